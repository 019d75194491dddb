package resources;

/**
 * Ids class reflecting the string resource ids.
 */
public abstract class StringIds {
    /**
     * These ids go stale if the string resource table is regenerated with different ids.
     */
    public static final int titleText = 2131951757;
    public static final int messageText = 2131951758;
    public static final int okText = 2131951759;
    public static final int cancelText = 2131951760;
}
