/*
 * Numbers reactions from VIEW at 0 to UNDISLIKE at 4; forNumber returns the matching constant, and
 * null for any other number, including UNRECOGNIZED's -1.
 */
package app.comment;

import com.google.protobuf.Internal;

public enum ReactionType implements Internal.EnumLite {
    VIEW(0), LIKE(1), DISLIKE(2), UNLIKE(3), UNDISLIKE(4), UNRECOGNIZED(-1);

    private final int value;

    ReactionType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    public static ReactionType forNumber(int value) {
        for (ReactionType v : values()) {
            if (v.value == value && v != UNRECOGNIZED) return v;
        }
        return null;
    }
}
