/*
 * Static null checks that throw with a fixed or caller-supplied message; three of the four return
 * their argument so they can be used inline.
 */
package app.di;

public abstract class Preconditions {
    public static void checkBuilderRequirement(Object requirement, Class cls) {
        if (requirement == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    public static Object requireNonNullObject(Object reference) {
        // Calling getClass dereferences the reference, so a null argument throws
        // NullPointerException here, with no message.
        reference.getClass();
        return reference;
    }

    public static Object checkNotNullWithMessage(Object reference, String message) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(message);
    }

    public static Object checkProvidesNonNull(Object reference) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
