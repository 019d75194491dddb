/*
 * Reserves room after every row for a divider and paints the divider into that room.
 * getItemOffsets adds the divider's intrinsic height below each row in a vertical list, or its
 * intrinsic width to the right of each row otherwise, and onDraw paints into exactly that strip.
 * When there is no drawable, nothing is reserved and nothing is drawn.
 */
package app.postdetail

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Divider between list rows, drawn after each row in the given orientation (the shape of
 * DividerItemDecoration, which can't be built from a drawable alone).
 */
class CommentType(private var divider: Drawable?, private val orientation: Int) : RecyclerView.ItemDecoration() {

    /** Starts with the theme's android:listDivider. */
    constructor(context: Context, orientation: Int) : this(context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        // Reads the single theme attribute, then recycles the TypedArray before handing back the
        // drawable, which may be null.
        val drawable = getDrawable(0)
        recycle()
        drawable
    }, orientation)

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        // Any orientation value other than VERTICAL is treated as horizontal.
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, 0, 0, divider.intrinsicHeight) else outRect.set(0, 0, divider.intrinsicWidth, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The decorated bounds include the offsets set in getItemOffsets as well as the
            // margins, so the divider lands in the reserved strip.
            parent.getDecoratedBoundsWithMargins(child, bounds)
            if (orientation == RecyclerView.VERTICAL) {
                // Adding translationY keeps the divider attached to a row while it animates. The
                // divider runs across the parent inside its padding and ends at the row's
                // decorated bottom.
                val bottom = bounds.bottom + child.translationY.roundToInt()
                divider.setBounds(parent.paddingLeft, bottom - divider.intrinsicHeight, parent.width - parent.paddingRight, bottom)
            } else {
                val right = bounds.right + child.translationX.roundToInt()
                divider.setBounds(right - divider.intrinsicWidth, parent.paddingTop, right, parent.height - parent.paddingBottom)
            }
            divider.draw(canvas)
        }
    }
}
