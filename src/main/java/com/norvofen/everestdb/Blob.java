/*
 * Wraps a protobuf ByteString as a final value object, which DocumentData returns for byte-typed
 * values. Equality and hash code follow the wrapped bytes, so two Blobs with the same content are
 * equal; of() neither copies the bytes nor rejects null.
 */
package com.norvofen.everestdb;

import com.google.protobuf.ByteString;

import java.io.Serializable;
import java.util.Objects;

/**
 * An immutable Blob object.
 * <p>
 * an immutable binary data.
 */
public final class Blob implements Serializable {
    private final ByteString bytes;

    private Blob(ByteString bytes) {
        this.bytes = bytes;
    }

    public static Blob of(ByteString bytes) {
        return new Blob(bytes);
    }

    public ByteString getBytes() {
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
