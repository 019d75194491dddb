/*
 * Picks a gray color resource for dark or light theme shades, and announces theme changes through
 * an in-process local broadcast.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.norviria.R;
import com.norviria.theme.Theme2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class ThemeUtils {
    public static int getThemeColor(Resources resources, Theme2.ThemeShade themeMode, int fallbackColor) {
        // Any shade other than DARK or LIGHT returns fallbackColor; a null themeMode throws when
        // the switch reads its ordinal.
        switch (themeMode) {
            case DARK:
                return resources.getColor(R.color.very_dark_gray);
            case LIGHT:
                return resources.getColor(R.color.second_shade_of_gray);
            default:
                return fallbackColor;
        }
    }

    public static void broadcastThemeChange(Context context, String themeKey) {
        Intent intent = new Intent("com.norviria.THEME_CHANGE");
        intent.putExtra("current-theme", themeKey);
        // Receivers registered with LocalBroadcastManager for this action get the key in the
        // current-theme extra.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
