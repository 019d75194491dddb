/*
 * Adds a top gap, with topOffset passed through DensityUtils.dpToPx, above one chosen adapter
 * position. With headerPosition -1, the gap goes above every item after the first.
 */
package app.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import text.DensityUtils

class SpacingDecoration(
    private val headerPosition: Int,
    private val topOffset: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view);
        // Example: headerPosition 3 gives only item 3 the gap. headerPosition 0 gives no gap at
        // all, because position 0 is excluded.
        if (position != 0 && ((position == headerPosition) or (headerPosition == -1))) {
            val offset = DensityUtils.dpToPx(view.context, topOffset)
            outRect.set(0, offset.toInt(), 0, 0)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }
}
