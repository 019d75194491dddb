/*
 * Runs the remote reply edit: call reads the post URI, comment id and current reply id from the
 * continuation's repository when it executes, then passes them with the new content and type to
 * the data store's editReply, returning its Reply.
 */
package com.norvofen.everestdb;

import com.norvofen.everestdb.entities.Reply;

import java.util.concurrent.Callable;

class ReplyEditCallable implements Callable {
    final ReplyEditContinuation continuation;

    ReplyEditCallable(ReplyEditContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public Reply call() {
        SocialKitClient client = DatabaseManager.getInstance().getDataStore();
        String postUri = ReplyRepository.readPostUri(continuation.repository);
        String commentId = ReplyRepository.readCommentId(continuation.repository);
        String replyId = ReplyRepository.readReplyId(continuation.repository);

        return client.
                editReply(postUri, commentId, replyId, continuation.content, continuation.type);
    }
}
