/*
 * Sends the add to the data store with the repository's post URI and the content and type held by
 * the continuation, yielding the data store's Comment; it runs inside Tasks.call on the network
 * executor.
 */
package com.norvofen.everestdb;

import com.norvofen.everestdb.entities.Comment;

import java.util.concurrent.Callable;

class CreateCommentCallable implements Callable {
    final CreateCommentContinuation continuation;

    CreateCommentCallable(CreateCommentContinuation createCommentContinuation) {
        continuation = createCommentContinuation;
    }

    @Override
    public Comment call() {
        return DatabaseManager.getInstance().getDataStore()
                .addComment(CommentRepository.postUriOf(continuation.repository),
                        continuation.content,
                        continuation.type);
    }
}
