/*
 * Keeps the comments of one post in step with the database on top of SyncedListController. The
 * constructor points the controller at the post's comment path and at a converter from documents
 * to Comment. This subclass supplies the shared list, a newest-first ordering, and matching rules.
 * Those rules let a server copy of a comment replace the local pending copy it was created from.
 */
package com.norvofen.sociallayer.adapter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.norvofen.everestdb.DocumentSnapshot;
import com.norvofen.everestdb.PostDetailRepository;
import com.norvofen.everestdb.SocialDatabaseService;
import com.norvofen.everestdb.common.Converter;
import com.norvofen.everestdb.entities.Comment;
import com.norvofen.everestdb.ui.ClassDocumentConverter;

import java.util.ArrayList;
import java.util.List;

public class CommentSyncedList extends SyncedListController {

    /**
     * The same list the controller edits; createList creates it and hands it to the superclass.
     */
    private List items;

    public CommentSyncedList(
            LifecycleOwner lifecycleOwner,
            PostDetailRepository repository
    ) {
        super(lifecycleOwner,
                SocialDatabaseService.getInstance().getUserCommentsPath(repository.getPostUrl()),
                CommentConverter.create()
        );
    }

    public boolean areItemsTheSame(Object current, Object last) {
        return isSameComment((Comment) current, (Comment) last);
    }

    public void removeLastPending() {
        // Walks back from the end of the list, where upsertItem appends new comments, to the first
        // comment that carries a creation id. It then removes the item whose id equals that
        // creation id, and stops after that one comment even when no such item exists.
        for (int i = items.size() - 1; i >= 0; i--) {
            Comment last = (Comment) items.get(i);
            String pendingId = last.getCreationId();
            if (!TextUtils.isEmpty(pendingId)) {
                removeById(pendingId);
                break;
            }
        }
    }

    // newest first
    public int compareComments(Comment current, Comment last) {
        // Null comments sort after all others; otherwise larger timestamps come first. With
        // timestamps 100 and 200, comparing (100, 200) gives a positive result, so 200 is placed
        // first.
        if (current == null && last == null) return 0;
        if (last == null) return -1;
        if (current == null) return 1;
        return Long.valueOf(last.getTimestamp())
                .compareTo(current.getTimestamp());
    }

    /**
     * upsertItem calls this as (existing, incoming). An incoming server comment whose creation id
     * equals a local pending comment's id therefore replaces that entry in place.
     */
    public boolean isSameComment(Comment current, Comment last) {
        return current.getId().equals(last.getId())
                // also matches by the other comment's creation id
                || current.getId().equals(last.getCreationId());
    }

    public int compareItems(Object current, Object last) {
        return compareComments((Comment) current, (Comment) last);
    }

    public int indexOfId(String id) {
        for (int i = 0; i < this.items.size(); i++) {
            Comment comment = (Comment) this.items.get(i);
            // Matches on id only, not on creation id.
            if (comment.getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public List createList() {
        // Created lazily so it works when called from the superclass constructor; every later call
        // returns the same instance.
        if (items == null) {
            this.items = new ArrayList();
        }
        return items;
    }

    /**
     * Turns a DocumentSnapshot into a Comment through a ClassDocumentConverter bound to
     * Comment.class. Passing apply anything other than a DocumentSnapshot throws
     * ClassCastException.
     */
    private static class CommentConverter implements Converter {

        ClassDocumentConverter adapter;

        static CommentConverter create() {
            return new CommentConverter();
        }

        CommentConverter() {
            adapter = new ClassDocumentConverter(Comment.class);
        }

        @Override
        public Object apply(Object doc) {
            return toComment((DocumentSnapshot) doc);
        }

        public Comment toComment(DocumentSnapshot input) {
            return (Comment) adapter.fromSnapshot(input);
        }

    }

}
