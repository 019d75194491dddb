/*
 * Maps each role to a fixed number and back; forNumber scans the constants, skips UNRECOGNIZED,
 * and returns null for any other number, such as 3 or -1.
 */
package app.business;

import com.google.protobuf.Internal;

public enum Role implements Internal.EnumLite {
    MEMBER(0), ADMIN(1), OWNER(2), UNRECOGNIZED(-1);

    private final int value;

    Role(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    public static Role forNumber(int value) {
        for (Role v : values()) {
            if (v.value == value && v != UNRECOGNIZED) return v;
        }
        return null;
    }
}
