package resources;

/**
 * Ids class reflecting the drawable resource ids.
 */
public abstract class DrawableIds {
    /**
     * These hard-coded ids must stay equal to the built drawable ids to resolve correctly.
     */
    public static final int drawableIcon = 2131230948;
    public static final int drawableBackground = 2131230952;
}
