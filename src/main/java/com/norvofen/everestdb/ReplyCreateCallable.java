/*
 * Runs the remote reply creation: call reads the post URI and comment id from the continuation's
 * repository and passes them, with the continuation's content and type, to the data store's
 * addReply, returning its Reply.
 */
package com.norvofen.everestdb;

import com.norvofen.everestdb.entities.Reply;

import java.util.concurrent.Callable;

class ReplyCreateCallable implements Callable {
    final ReplyCreateContinuation continuation;

    ReplyCreateCallable(ReplyCreateContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public Reply call() {
        SocialKitClient client = DatabaseManager.getInstance().getDataStore();
        String postUri = ReplyRepository.readPostUri(continuation.repository);
        String commentId = ReplyRepository.readCommentId(continuation.repository);
        return client.addReply(postUri, commentId, continuation.content, continuation.type);
    }
}
