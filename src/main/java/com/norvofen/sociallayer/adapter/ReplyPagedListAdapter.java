/*
 * Loads the replies of one comment from the path that SocialDatabaseService gives for its post and
 * comment, and turns each DocumentSnapshot into a Reply through ReplyConverter. It gives
 * SyncedListController the list to fill, ordering by timestamp, matching by id or creation id, and
 * lookups by id.
 */
package com.norvofen.sociallayer.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norvofen.everestdb.CommentRepository;
import com.norvofen.everestdb.DocumentSnapshot;
import com.norvofen.everestdb.SocialDatabaseService;
import com.norvofen.everestdb.common.Converter;
import com.norvofen.everestdb.entities.Reply;
import com.norvofen.everestdb.ui.ClassDocumentConverter;

import java.util.ArrayList;
import java.util.List;

public class ReplyPagedListAdapter extends SyncedListController {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Reply prevItem = (Reply) oldItem;
        Reply nextItem = (Reply) newItem;
        return isSameReply(prevItem, nextItem);
    }

    @Override
    public void removeLastPending() {
        for (int i = this.replies.size() - 1; i >= 0; i--) {
            Reply reply = (Reply) this.replies.get(i);
            String creationId = reply.getCreationId();

            if (!TextUtils.isEmpty(creationId)) {
                this.removeById(creationId);
                return;
            }
        }
    }

    private static class ReplyConverter implements Converter {
        ClassDocumentConverter replyConverter = new ClassDocumentConverter(Reply.class);

        static ReplyConverter create() {
            return new ReplyConverter();
        }

        @Override
        public Object apply(Object snapshot) {
            return toReply((DocumentSnapshot) snapshot);
        }

        public Reply toReply(DocumentSnapshot snapshot) {
            return (Reply) replyConverter.fromSnapshot(snapshot);
        }
    }

    /**
     * Set on the first createList call; indexOfId and removeLastPending read it.
     */
    private List replies;

    public ReplyPagedListAdapter(androidx.lifecycle.LifecycleOwner lifecycleOwner, CommentRepository commentReference) {
        super(lifecycleOwner, SocialDatabaseService.getInstance().getUserRepliesPath(commentReference.getPostUri(), commentReference.getCommentId()), ReplyConverter.create());
    }


    @Override
    public int compareItems(Object first, Object second) {
        return compareReplies((Reply) first, (Reply) second);
    }


    /**
     * Null sorts first, then replies go in ascending timestamp order: 100 against 200 gives -1,
     * and two nulls compare equal.
     */
    public int compareReplies(Reply first, Reply second) {
        if (first == null && second == null) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return Long.valueOf(first.getTimestamp()).compareTo(second.getTimestamp());
    }

    public boolean isSameReply(Reply first, Reply second) {
        return first.getId().equals(second.getId()) || first.getId().equals(second.getCreationId());
    }


    @Override
    public int indexOfId(String itemId) {
        for (int i = 0; i < replies.size(); i++) {
            Reply r = (Reply) replies.get(i);
            if (r.getId().equals(itemId)) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public List createList() {
        // Returns the same list on every call rather than a new one.
        if (replies == null) {
            replies = new ArrayList<>();
        }
        return replies;
    }
}
