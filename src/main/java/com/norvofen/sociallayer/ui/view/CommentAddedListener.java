/*
 * Success callback for a fetched comment. It stores the comment's id as the view model's pending
 * comment, toggles the keyboard and puts the comment text into the focused input. It then posts a
 * CommentScrollRunnable, so the scroll to that comment happens on a later turn of the view's
 * message queue.
 */
package com.norvofen.sociallayer.ui.view;

import com.google.android.gms.tasks.OnSuccessListener;
import com.norvofen.everestdb.entities.Comment;

class CommentAddedListener implements OnSuccessListener<Comment> {
    final String commentId;
    final PostCommentingView view;

    CommentAddedListener(PostCommentingView view, String commentId) {
        this.view = view;
        this.commentId = commentId;
    }

    public void applyPostedComment(Comment comment) {
        PostCommentingView.getViewModel(view).setPendingCommentId(commentId);
        PostCommentingView.getSocialController(view).toggleKeyboard();
        PostCommentingView.getCommentInput(view).setText(comment.getContent());
        PostCommentingView.getCommentInput(view).requestFocus();
        view.post(new CommentScrollRunnable(this));
    }

    @Override
    public void onSuccess(Comment comment) {
        applyPostedComment(comment);
    }
}
