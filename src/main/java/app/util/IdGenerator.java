/*
 * Builds a random string id from a fresh UUID by writing each 64-bit half in base 36, dropping any
 * leading minus sign, and joining the two.
 */
package app.util;

import java.nio.ByteBuffer;
import java.util.UUID;

public abstract class IdGenerator {
    public static String randomId() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer buffer = ByteBuffer.wrap(new byte[16]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        String high = Long.toString(uuid.getMostSignificantBits(), 36);
        // Dropping the sign means a half and its negation produce the same text.
        if (high.charAt(0) == '-') {
            high = high.substring(1);
        }
        String low = Long.toString(uuid.getLeastSignificantBits(), 36);
        if (low.charAt(0) == '-') {
            low = low.substring(1);
        }
        return high + low;
    }
}
