/*
 * Null check that throws IllegalArgumentException, not NullPointerException, and returns the
 * argument so it can be used inline.
 */
package com.norvofen.everestdb.common;

public abstract class Preconditions {
    public static Object requireNonNull(Object nonNullReference) {
        if (nonNullReference == null) {
            throw new IllegalArgumentException("Argument cannot be null.");
        }

        return nonNullReference;
    }
}
