/*
 * Gives the single null marker the number 0; forNumber returns NULL_VALUE for 0 and null
 * otherwise, so -1 does not map to UNRECOGNIZED.
 */
package app.everest;

import com.google.protobuf.Internal;

public enum NullValue implements Internal.EnumLite {
    NULL_VALUE(0), UNRECOGNIZED(-1);

    private final int value;

    NullValue(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    public static NullValue forNumber(int value) {
        for (NullValue v : values()) {
            if (v.value == value && v != UNRECOGNIZED) return v;
        }
        return null;
    }
}
