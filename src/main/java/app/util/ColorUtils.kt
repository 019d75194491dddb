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
        // Only IllegalArgumentException is caught; an unparseable string yields the default, white
        // unless given.
        try {
            return Color.parseColor(colorString)
        } catch (e: IllegalArgumentException) {
            Log.d("ColorParse:", e.message, e)
        }
        return default
    }

    @JvmStatic
    fun toHexString(color: Int): String {
        // Alpha is dropped: 0x80FF0000 gives "#ff0000".
        return String.format("#%06x", color and 0xFFFFFF)
    }
}
