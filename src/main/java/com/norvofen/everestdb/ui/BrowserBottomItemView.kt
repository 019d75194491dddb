/*
 * Custom bottom-bar item that inflates its own icon-and-label layout and configures it from XML
 * attributes. Setup reads the icon, label and enabled flag from styled attributes and shows them.
 * setIsEnabled then switches focus, enabled and click handling, and tints the icon with one of two
 * theme colors. The drawable field is shared by setup and setIsEnabled, and setIsEnabled changes
 * nothing while it is null.
 */
package com.norvofen.everestdb.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.norvofen.everestdb.CounterAttributes
import com.norvofen.everestdb.DrawableRes
import com.norvofen.everestdb.IconColorRes
import com.norvofen.everestdb.LayoutIds2
import com.norvofen.everestdb.ResourceIds

class BrowserBottomItemView : FrameLayout {
    var drawable: Drawable? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setup(context, attrs)
    }

    private fun setup(context: Context, attrs: AttributeSet?) {
        // The layout is inflated into this view first, so the icon and label child views can be
        // found below.
        View.inflate(context, LayoutIds2.browserBottomItem, this)
        val array = context.obtainStyledAttributes(
            attrs,
            CounterAttributes.browserBottomItem,
            0,
            0
        )
        var label: String? = null
        var enabled: Boolean = false
        drawable = ContextCompat.getDrawable(context, DrawableRes.defaultIcon)
        try {
            drawable = array.getDrawable(CounterAttributes.browserBottomItemIcon)
                ?: ContextCompat.getDrawable(context, DrawableRes.defaultIcon)
            // A missing label falls back to "Back" and a missing enabled flag to false, so an item
            // declared without attributes starts disabled.
            label = array.getString(CounterAttributes.browserBottomItemLabel) ?: "Back"
            enabled = array.getBoolean(CounterAttributes.browserBottomItemEnabled, false)
        } finally {
            // Runs even when reading an attribute throws. The TypedArray must not be used after
            // recycle.
            array.recycle()
        }
        val iconView = findViewById<ImageView>(ResourceIds.icon)
        drawable?.let {
            iconView.setImageDrawable(it)
            // Enabled state and tint are applied only when some drawable was obtained.
            setIsEnabled(enabled)
        }
        val textView = findViewById<TextView>(ResourceIds.label)
        textView.text = label
    }

    // Resolves a color from the given theme attribute
    fun resolveColor(context: Context, attrColor: Int): Int {
        val typedValue = IntArray(1)
        typedValue[0] = attrColor
        val typedArray = context.obtainStyledAttributes(null, typedValue)
        try {
            // Index 0 is the single requested attribute. 0 is returned when the theme does not
            // resolve it to a color.
            return typedArray.getColor(0, 0)
        } finally {
            typedArray.recycle()
        }
    }

    fun setIsEnabled(isEnabled: Boolean) {
        val drawable = drawable ?: return
        setFocusable(isEnabled)
        setEnabled(isEnabled)
        setClickable(isEnabled)
        // The color attribute is resolved against this view's context on each call.
        val color = if (isEnabled) resolveColor(
            context,
            IconColorRes.enabledColor
        ) else resolveColor(context, IconColorRes.disabledColor)
        DrawableCompat.setTint(drawable, color)
    }
}
