/*
 * Resolves the icon colour for the given context through ResourceLookup and returns it as an int.
 */
package app.social;

import android.content.Context;

import com.norvofen.everestdb.IconColorRes;

import media.ResourceLookup;

public abstract class ResourceHelper {
    public static int getResourceId(Context context) {
        return ResourceLookup.resolveColor(context, IconColorRes.iconColor);
    }
}
