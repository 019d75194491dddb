/*
 * Converts between color strings and packed ARGB ints, and falls back to a default color instead
 * of throwing on bad input.
 */
package app.util

import android.graphics.Color
import android.util.Log

object ColorUtils {
    @JvmStatic
    fun parseColor(colorString: String): Int {
        return parseColorOr(colorString)
    }

    @JvmStatic
    fun parseColorOr(colorString: String, default: Int = Color.WHITE): Int {
        // Input such as "#12" or "blueish" is logged at debug level, and the default is returned;
        // that default is white unless the caller passes another.
        try {
            return Color.parseColor(colorString)
        } catch (e: IllegalArgumentException) {
            Log.d("ColorParse:", e.message, e)
        }
        return default
    }

    @JvmStatic
    fun toHexString(color: Int): String {
        // Keeps alpha: 0x80FF0000 gives "#80ff0000", which Color.parseColor reads back.
        return String.format("#%08x", color)
    }
}
