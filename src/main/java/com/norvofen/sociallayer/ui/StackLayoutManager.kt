/*
 * A horizontal LinearLayoutManager whose attach() adds an item decoration. The decoration gives
 * every item after the first a negative left offset, pulling it back over the item before it.
 * attach() must be called once; each call adds another decoration, and RecyclerView adds up the
 * offsets of all decorations.
 */
package com.norvofen.sociallayer.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the items out in one row, each over the one before it (a stack of avatars): each item starts
 * [spacing] pixels after the previous one, or, with a negative spacing, [scale] of an item's width.
 */
class StackLayoutManager(private val recyclerView: RecyclerView, private val spacing: Int, private val scale: Float) :
    LinearLayoutManager(recyclerView.context, HORIZONTAL, false) {

    /** Adds the overlap to the list it lays out. */
    fun attach() {
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Position 0 gets no offset. A view with no adapter position, which is -1, gets
                // none either.
                if (parent.getChildAdapterPosition(view) <= 0) return
                // A fixed width set in the layout params is used first; otherwise the measured
                // width is used.
                val width = if (view.layoutParams.width > 0) view.layoutParams.width else view.measuredWidth
                val step = if (spacing >= 0) spacing else (width * scale).toInt()
                // With width 40 and spacing 10, left is -30, so each item starts 10 px after the
                // previous one. With spacing -1 and scale 0.5, the step is 20 and left is -20.
                outRect.left = step - width
            }
        })
    }
}
