package resources;

/**
 * Ids class reflecting the dimen resource ids.
 */
public abstract class DimensionIds {

    /**
     * Fixed ids that must equal the generated resource ids, or lookups resolve to other resources.
     */
    public static final int dimenSmall = 2131165308;
    public static final int dimenLarge = 2131165310;
}
