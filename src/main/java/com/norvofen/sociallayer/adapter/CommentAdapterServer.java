/*
 * CommentAdapterServer fills an AdapterServer with the comments of one post, mapping documents to
 * Comment through a DocumentConverter. Comments are ordered newest first, with null entries last.
 * An item matches either an existing id or an existing creation id.
 */
package com.norvofen.sociallayer.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.norvofen.everestdb.CommentRequest;
import com.norvofen.everestdb.DocumentSnapshot;
import com.norvofen.everestdb.EverestDB;
import com.norvofen.everestdb.entities.Comment;
import com.norvofen.everestdb.ui.DocumentConverter;

import java.util.ArrayList;
import java.util.List;

import utils.DocumentMapper;

public class CommentAdapterServer extends AdapterServer<Comment> {
    public CommentAdapterServer(@NonNull final LifecycleOwner owner, final CommentRequest request) {
        super(owner, EverestDB.getInstance().getCommentListenerFactory(request.getPostId()), CommentMapper.create());
    }

    private static class CommentMapper implements DocumentMapper<DocumentSnapshot, Comment> {
        DocumentConverter<Comment> converter = new DocumentConverter<>(Comment.class);

        static CommentMapper create() {
            return new CommentMapper();
        }

        @Override
        public Comment map(DocumentSnapshot document) {
            return converter.convert(document);
        }
    }

    /**
     * Left without an initializer because the super constructor calls createItems before this
     * class's field initializers run. An initializer here would replace the list the base class
     * already holds.
     */
    private List<Comment> comments;

    @Override
    public void removePendingItem() {
        for (int i = comments.size() - 1; i >= 0; i--) {
            final Comment comment = comments.get(i);
            final String creationId = comment.getCreationId();
            if (!TextUtils.isEmpty(creationId)) {
                removeById(creationId);
                break;
            }
        }
    }

    @Override
    public int compareItems(Comment item1, Comment item2) {
        if (item1 == null && item2 == null) {
            return 0;
        }
        if (item2 == null) {
            return -1;
        }
        if (item1 == null) {
            return 1;
        }
        return Long.valueOf(item2.getTimestamp()).compareTo(item1.getTimestamp());
    }

    @Override
    public boolean areItemsTheSame(Comment newItem, Comment oldItem) {
        // Throws if newItem has a null id.
        return newItem.getId().equals(oldItem.getId()) || newItem.getId().equals(oldItem.getCreationId());
    }

    @Override
    public int indexOfId(String id) {
        for (int i = 0; i < comments.size(); i++) {
            final Comment comment = comments.get(i);
            if (comment.getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public List<Comment> createItems() {
        if (comments == null) {
            comments = new ArrayList<>();
        }
        return comments;
    }
}
