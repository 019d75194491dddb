/*
 * An unchecked exception with a fixed message that stores the post uri and the reply id it is
 * given, so the code that catches it can locate the refused reply.
 */
package com.norvofen.sociallayer.exception;

/**
 * The server refused a reply's text as abusive (status PERMISSION_DENIED).
 */
public class AbusiveReplyException extends RuntimeException {
    private final String postUri;
    private final String replyId;

    public AbusiveReplyException(String postUri, String replyId) {
        super("Reply refused as abusive");
        this.postUri = postUri;
        this.replyId = replyId;
    }

    public String getPostUri() {
        return postUri;
    }

    public String getReplyId() {
        return replyId;
    }
}
