/*
 * Static helper that turns a theme attribute into a colour int.
 */
package media;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads colours from the current theme by attribute id.
 */
public final class ResourceLookup {
    private ResourceLookup() {
    }

    public static int resolveColor(Context context, int attrId) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attrId, value, true);
        // A reference gives a non-zero resourceId, which getColor loads. Otherwise data holds the
        // colour itself, and a missing attribute yields 0.
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
