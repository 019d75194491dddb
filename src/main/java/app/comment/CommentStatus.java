/*
 * Maps comment states to stable numbers: forNumber returns APPROVED, SPAM or DELETED for 0, 1 or
 * 2, and null for anything else, including -1.
 */
package app.comment;

import com.google.protobuf.Internal;

public enum CommentStatus implements Internal.EnumLite {
    APPROVED(0), SPAM(1), DELETED(2), UNRECOGNIZED(-1);

    private final int value;

    CommentStatus(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    public static CommentStatus forNumber(int value) {
        for (CommentStatus v : values()) {
            if (v.value == value && v != UNRECOGNIZED) return v;
        }
        return null;
    }
}
