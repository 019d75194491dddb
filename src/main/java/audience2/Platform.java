/*
 * A protobuf enum of platforms with their wire numbers; forNumber maps a number back to a constant
 * and returns null for numbers it does not know.
 */
package audience2;

import com.google.protobuf.Internal;

public enum Platform implements Internal.EnumLite {
    PLATFORM_UNSPECIFIED(0), ANDROID(1), UNRECOGNIZED(-1);

    private final int value;

    Platform(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    public static Platform forNumber(int value) {
        for (Platform v : values()) {
            // UNRECOGNIZED is skipped, so -1 also gives null.
            if (v.value == value && v != UNRECOGNIZED) return v;
        }
        return null;
    }
}
