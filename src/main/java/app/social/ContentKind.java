/*
 * Distinguishes posts, comments and replies as three kinds of content.
 */
package app.social;

public enum ContentKind {
    POST,
    COMMENT,
    REPLY
}
