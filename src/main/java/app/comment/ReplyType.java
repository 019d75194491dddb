/*
 * Numbers reply kinds. TEXT is 0 and is the only constant forNumber can return; -1 and every other
 * number give null.
 */
package app.comment;

import com.google.protobuf.Internal;

public enum ReplyType implements Internal.EnumLite {
    TEXT(0), UNRECOGNIZED(-1);

    private final int value;

    ReplyType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    public static ReplyType forNumber(int value) {
        for (ReplyType v : values()) {
            if (v.value == value && v != UNRECOGNIZED) return v;
        }
        return null;
    }
}
