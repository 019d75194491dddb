/*
 * Numbers comment kinds. TEXT is 0 and is the only value forNumber returns, since UNRECOGNIZED is
 * skipped and every other number gives null.
 */
package app.comment;

import com.google.protobuf.Internal;

public enum CommentType implements Internal.EnumLite {
    TEXT(0), UNRECOGNIZED(-1);

    private final int value;

    CommentType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    public static CommentType forNumber(int value) {
        for (CommentType v : values()) {
            if (v.value == value && v != UNRECOGNIZED) return v;
        }
        return null;
    }
}
