/*
 * Scales dp to pixels by display density: 8 dp at density 2.0 gives 16.0 px.
 */
package text

import android.content.Context
import android.util.TypedValue

object DensityUtils {
    /**
     * Converts dp to pixels with the context's display metrics.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Number): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
}
