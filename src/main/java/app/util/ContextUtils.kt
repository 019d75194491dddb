/*
 * Small extension and top-level helpers: current time in seconds, dp to px conversion, theme
 * drawables, dimension lookup and opening the system notification settings screen.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue

fun Any.currentTimeSeconds(): Long {
    // Integer division drops the fraction, so 1999 ms gives 1 second.
    return System.currentTimeMillis() / 1000
}

/**
 * Uses the system display metrics rather than a Context's. toInt truncates, so at density 1.5, 3
 * dp gives 4 px.
 */
fun dpToPx(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}

fun Context.getThemeDrawable(attrRes: Int): Drawable? {
    // The typed array must be recycled after use, so finally runs even if getDrawable throws.
    val typedArray = obtainStyledAttributes(intArrayOf(attrRes))
    try {
        return typedArray.getDrawable(0)
    } finally {
        typedArray.recycle()
    }
}

fun Context.getSelectableBackgroundDrawable(): Drawable? =
    getThemeDrawable(android.R.attr.selectableItemBackgroundBorderless)
/**
 * Truncates rather than rounds, so 10.7 px becomes 10.
 */
fun Context.getDimensionPixelSize(dimenResId: Int): Int =
    this.resources.getDimension(dimenResId).toInt()

fun Context.openNotificationSettings() {
    // NEW_TASK lets this start from a non-Activity context such as a service.
    this.startActivity(
        Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("android.provider.extra.APP_PACKAGE", this.packageName))
}
