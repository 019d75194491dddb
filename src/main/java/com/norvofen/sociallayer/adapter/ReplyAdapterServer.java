/*
 * ReplyAdapterServer fills an AdapterServer with the replies under one comment of a post, mapping
 * documents to Reply through a DocumentConverter. Replies are ordered oldest first, with null
 * entries first. An item matches either an existing id or an existing creation id.
 */
package com.norvofen.sociallayer.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.norvofen.everestdb.DocumentSnapshot;
import com.norvofen.everestdb.EverestDB;
import com.norvofen.everestdb.ReplyRequest;
import com.norvofen.everestdb.entities.Reply;
import com.norvofen.everestdb.ui.DocumentConverter;

import java.util.ArrayList;
import java.util.List;

import utils.DocumentMapper;

public class ReplyAdapterServer extends AdapterServer<Reply> {
    public ReplyAdapterServer(@NonNull final LifecycleOwner owner, final ReplyRequest request) {
        super(owner, EverestDB.getInstance().getReplyListenerFactory(request.getCommentId(), request.getPostId()), ReplyMapper.create());
    }

    @Override
    public void removePendingItem() {
        for (int i = replies.size() - 1; i >= 0; i--) {
            final Reply reply = replies.get(i);
            final String creationId = reply.getCreationId();
            if (!TextUtils.isEmpty(creationId)) {
                removeById(creationId);
                break;
            }
        }
    }

    private static class ReplyMapper implements DocumentMapper<DocumentSnapshot, Reply> {

        DocumentConverter<Reply> converter = new DocumentConverter<>(Reply.class);

        static ReplyAdapterServer.ReplyMapper create() {
            return new ReplyMapper();
        }

        @Override
        public Reply map(DocumentSnapshot document) {
            return converter.convert(document);
        }
    }

    @Override
    public int compareItems(Reply item1, Reply item2) {
        if (item1 == null && item2 == null) {
            return 0;
        }
        if (item1 == null) {
            return -1;
        }
        if (item2 == null) {
            return 1;
        }
        return Long.valueOf(item1.getTimestamp()).compareTo(item2.getTimestamp());
    }

    @Override
    public boolean areItemsTheSame(Reply newItem, Reply oldItem) {
        // Throws if newItem has a null id.
        return newItem.getId().equals(oldItem.getId()) || newItem.getId().equals(oldItem.getCreationId());
    }

    @Override
    public int indexOfId(String id) {
        for (int i = 0; i < replies.size(); i++) {
            final Reply reply = replies.get(i);
            if (reply.getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * No initializer on purpose: createItems fills this field during the super constructor, and an
     * initializer would run afterwards and replace it.
     */
    private List<Reply> replies;

    @Override
    public List<Reply> createItems() {
        if (replies == null) {
            replies = new ArrayList<>();
        }
        return replies;
    }
}
