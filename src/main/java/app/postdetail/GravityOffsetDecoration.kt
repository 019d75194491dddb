/*
 * Adds a fixed spacing to the sides of RecyclerView items named by a gravity, either for every
 * item or only for one adapter position.
 */
package app.postdetail

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView

class GravityOffsetDecoration(
    private val offset:Int,
    private val position:Int?=null,
    private val gravity:Int=Gravity.START
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // When a position is given, only that item gets the offset
        position?.let {
            if(parent.getChildAdapterPosition(view) != it){
                return
            }
        }

        // With the inherit direction, which is not RTL, START resolves to LEFT. For example,
        // Gravity.TOP combined with Gravity.START and offset 16 sets top and left to 16, and the
        // other sides keep what RecyclerView passed in.
        val absGravity = GravityCompat.getAbsoluteGravity(gravity, View.LAYOUT_DIRECTION_INHERIT)
        if(absGravity and Gravity.LEFT == Gravity.LEFT){
            outRect.left = offset
        }
        if(absGravity and Gravity.RIGHT == Gravity.RIGHT){
            outRect.right = offset
        }
        if(absGravity and Gravity.TOP == Gravity.TOP){
            outRect.top = offset
        }
        if(absGravity and Gravity.BOTTOM == Gravity.BOTTOM){
            outRect.bottom = offset
        }
    }
}
