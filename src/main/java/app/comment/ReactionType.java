package app.comment;

import com.google.protobuf.Internal;

public enum ReactionType implements Internal.EnumLite {
    LIKE(0), DISLIKE(1), UNLIKE(2), UNDISLIKE(3), VIEW(4), UNRECOGNIZED(-1);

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
