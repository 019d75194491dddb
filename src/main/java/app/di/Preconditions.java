package app.di;

public abstract class Preconditions {
    /**
     * The message is cls's canonical name followed by " must be set".
     */
    public static void checkBuilderRequirement(Object obj, Class cls) {
        if (obj == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    public static Object requireNonNullObject(Object obj) {
        // Calling getClass makes null input throw NullPointerException.
        obj.getClass();
        return obj;
    }

    public static Object checkNotNullWithMessage(Object obj, String message) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(message);
    }

    public static Object checkProvidesNonNull(Object obj) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
