/*
 * Converts dp and sp values to pixels using the display metrics, and reads the screen width in
 * pixels.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

public abstract class DisplayUtils {
    public static int dpToPixels(int dp, Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        // Without a window manager the dp value is returned unscaled.
        if (windowManager == null) {
            return dp;
        }
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // The cast truncates: 10 dp at density 2.625 gives 26.25, returned as 26.
        return (int) (dp * displayMetrics.density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float spToPixels(int sp, Context context) {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the scaled density, including the user's font
        // scale, applies.
        return TypedValue.applyDimension(2, sp, context.getResources().getDisplayMetrics());
    }
}
