/*
 * A RecyclerView that builds a StackLayoutManager from XML scale and spacing attributes during
 * construction, then ignores later layout manager assignments.
 */
package com.norvofen.sociallayer.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.norvofen.everestdb.CounterAttributes
import com.norvofen.sociallayer.ui.StackLayoutManager

class StackRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    init {
        val array = context.obtainStyledAttributes(
            attrs,
            CounterAttributes.stackRecyclerView,
            defStyle, 0
        )
        try {
            // Absent attributes give scale 0.5 and spacing -1.
            val scale = array.getFloat(CounterAttributes.stackRecyclerViewScale, 0.5f)
            val spacing =
                array.getDimensionPixelSize(CounterAttributes.stackRecyclerViewSpacing, -1)
            val lm = StackLayoutManager(this, spacing, scale)
            // Calls super since the override below discards all assignments; attach follows
            // installation.
            super.setLayoutManager(lm)
            lm.attach()
        } finally {
            // In finally so attributes are released even when manager setup throws.
            array.recycle()
        }
    }

    // The stack layout manager is fixed; external replacements are ignored.
    override fun setLayoutManager(layout: LayoutManager?) {}

}
