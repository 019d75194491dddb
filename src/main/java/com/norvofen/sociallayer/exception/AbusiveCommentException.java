/*
 * An unchecked exception with a fixed message that carries the id of the refused comment, so the
 * code that catches it can find which comment the refusal concerns.
 */
package com.norvofen.sociallayer.exception;

/**
 * The server refused a comment's text as abusive (status PERMISSION_DENIED).
 */
public class AbusiveCommentException extends RuntimeException {
    private final String commentId;

    public AbusiveCommentException(String commentId) {
        super("Comment refused as abusive");
        this.commentId = commentId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getReason() {
        return commentId;
    }
}
