package com.norvofen.everestdb;

import com.google.protobuf.h_2;

import java.io.Serializable;
import java.util.Objects;

/**
 * An immutable Blob object.
 * <p>
 * an immutable binary data.
 */
public final class Blob implements Serializable {
    private final h_2 bytes;

    /**
     * Stores the given bytes reference as is. Equality and hash follow that value, so blobs with
     * equal bytes are equal.
     */
    private Blob(h_2 bytes) {
        this.bytes = bytes;
    }

    public static Blob of(h_2 bytes) {
        return new Blob(bytes);
    }

    public h_2 getBytes() {
        return bytes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Blob blob = (Blob) o;
        return Objects.equals(bytes, blob.bytes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bytes);
    }
}
