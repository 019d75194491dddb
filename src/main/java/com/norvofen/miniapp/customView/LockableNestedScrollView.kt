/*
 * A NestedScrollView whose touch scrolling can be switched off; while disabled, both touch hooks
 * return false without calling the parent.
 */
package com.norvofen.miniapp.customView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class LockableNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Starts true, so the view acts like a plain NestedScrollView until a caller clears it.
     */
    var scrollingEnabled: Boolean = true
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return scrollingEnabled.takeIf { it }?.run { super.onInterceptTouchEvent(ev) } ?: false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return scrollingEnabled.takeIf { it }?.run { super.onTouchEvent(ev) } ?: false
    }
}
