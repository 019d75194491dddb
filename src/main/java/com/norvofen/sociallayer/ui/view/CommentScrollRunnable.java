/*
 * Deferred step posted by CommentAddedListener that scrolls the commenting view to that listener's
 * comment id through the package accessor.
 */
package com.norvofen.sociallayer.ui.view;

class CommentScrollRunnable implements Runnable {
    final CommentAddedListener listener;

    CommentScrollRunnable(CommentAddedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CommentAddedListener commentAddedListener = listener;
        PostCommentingView.scrollToComment(commentAddedListener.view, commentAddedListener.commentId);
    }
}
