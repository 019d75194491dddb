/*
 * Sends an edit to the data store for the repository's post URI and current commentId, with the
 * content and type held by the continuation, yielding the edited Comment; it runs on the network
 * executor.
 */
package com.norvofen.everestdb;

import com.norvofen.everestdb.entities.Comment;

import java.util.concurrent.Callable;

class EditCommentCallable implements Callable {
    final EditCommentContinuation continuation;

    EditCommentCallable(EditCommentContinuation editCommentContinuation) {
        continuation = editCommentContinuation;
    }

    @Override
    public Comment call() {
        return DatabaseManager.getInstance().getDataStore()
                .editComment(CommentRepository.postUriOf(continuation.repository),
                        CommentRepository.commentIdOf(continuation.repository),
                        continuation.content,
                        continuation.type);
    }
}
