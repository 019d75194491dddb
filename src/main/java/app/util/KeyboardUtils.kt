/*
 * Computes keyboard height from the key_height dimension and controls key preview visibility on a
 * LatinKeyboardView. The public height helpers all funnel into computeKeyboardHeight.
 * updatePreview turns the preview off, then turns it back on unless the key code is in a fixed
 * list.
 */
package app.util

import android.content.Context
import com.norviria.R
import com.norviria.softkeyboard.DemoKeyboard
import com.norviria.softkeyboard.LatinKeyboardView

object KeyboardUtils {

    @JvmStatic
    fun getKeyboardHeight(context: Context): Int = computeKeyboardHeight(context)

    @JvmStatic
    fun getKeyboardHeightScaled(context: Context, scale: Float): Int =
        computeKeyboardHeight(context, scale)

    @JvmStatic
    fun computeKeyboardHeight(context: Context, scale: Float = 1f, rowCount: Int = 5): Int {
        // The height is key height × rows × scale, truncated, and the key height is already
        // truncated to whole pixels. For example, 40 px keys with 5 rows and scale 0.9 give 180.
        return (context.getDimensionPixelSize(R.dimen.key_height) * rowCount * scale).toInt()
    }

    /**
     * Returns the BCP 47 language tag for a given [keyboard layout][DemoKeyboard.KeyboardLayout].
     */
    @JvmStatic
    fun getLocaleTag(keyboardType: DemoKeyboard.KeyboardLayout): String {
        // The else branch returns the same tag, so layouts not listed also get "ne-NP".
        return when (keyboardType) {
            DemoKeyboard.KeyboardLayout.MPP,
            DemoKeyboard.KeyboardLayout.QWERTY_TRANSLITERATED,
            DemoKeyboard.KeyboardLayout.STANDARD,
            DemoKeyboard.KeyboardLayout.STANDARD_SHIFTED -> "ne-NP"
            else -> "ne-NP"
        }
    }

    /**
     * Updates the keyboard preview: it stays disabled for special keys
     * (shift, delete, mode change, newline, space and similar).
     */
    @JvmStatic
    fun updatePreview(keyboardView: LatinKeyboardView, keyCode: Int) {
        disablePreview(keyboardView)
        // The listed codes keep the preview off; any other code turns it on.
        when (keyCode) {
            -100, -55, -22, -7, 10, 32, -5, -4, -2, -1 -> keyboardView.setPreviewEnabled(false)
            else -> keyboardView.setPreviewEnabled(true)
        }
    }

    @JvmStatic
    fun disablePreview(keyboardView: LatinKeyboardView) {
        keyboardView.setPreviewEnabled(false)
    }
}
