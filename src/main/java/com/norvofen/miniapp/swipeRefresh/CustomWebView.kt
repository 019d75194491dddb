/*
 * Makes a WebView take part in nested scrolling, so that a parent such as a pull-to-refresh
 * container can share each vertical drag with the page. All nested-scroll calls go to one
 * NestedScrollingChildHelper. A touch goes through onTouchEvent on a copied event: ACTION_DOWN
 * clears state, the first move past the slop starts a nested scroll, and each move offers the
 * delta to the parent before and after the WebView scrolls. UP or CANCEL stops the nested scroll.
 * Top overscroll is recorded in atTop, which canPullToRefresh reads.
 */
package com.norvofen.miniapp.swipeRefresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.webkit.WebView

import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

import kotlin.math.abs

class CustomWebView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    private val nestedScrollHelper = NestedScrollingChildHelper(this)
    /**
     * Uses the paging slop. Moves shorter than this reach the WebView without any nested dispatch,
     * and it also pads the scrollability threshold.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledPagingTouchSlop

    /**
     * Reused output arrays that the helper fills on each dispatch. Index 1 holds the vertical
     * value.
     */
    private val offsetInWindow = IntArray(2)
    private val consumedScroll = IntArray(2)

    /**
     * Stays -1 until the range is first computed, which lets getVerticalScrollRange tell "never
     * computed" apart from a real value.
     */
    private var cachedScrollRange = -1

    private var canScroll = false
    private var pendingReset = true
    private var touchActive = false
    private var atTop = false
    private var scrolledNested = false

    /**
     * How far the parent has moved this view in the window during the current gesture; later moves
     * shift their event by it so coordinates stay consistent.
     */
    private var accumulatedOffset = 0
    private var downY = 0
    private var lastY = 0
    private var startScrollY = 0
    private var slopPending = false

    // Supplies extra height that is added to the scrollability threshold
    var scrollableHeightProvider: (() -> Number)? = null

    init {
        isNestedScrollingEnabled = true
        overScrollMode = OVER_SCROLL_IF_CONTENT_SCROLLS
    }

    override fun startNestedScroll(axes: Int): Boolean = nestedScrollHelper.startNestedScroll(axes)
    override fun stopNestedScroll() = nestedScrollHelper.stopNestedScroll()
    override fun hasNestedScrollingParent(): Boolean = nestedScrollHelper.hasNestedScrollingParent()
    override fun isNestedScrollingEnabled(): Boolean = nestedScrollHelper.isNestedScrollingEnabled()

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean = nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean = nestedScrollHelper.dispatchNestedScroll(
        dxConsumed,
        dyConsumed,
        dxUnconsumed,
        dyUnconsumed,
        offsetInWindow
    )

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
        nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY)

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean = nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun onOverScrolled(
        scrollX: Int,
        scrollY: Int,
        clampedX: Boolean,
        clampedY: Boolean
    ) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // Set only when the page is clamped at or above the top, meaning the drag tried to go past
        // the top edge.
        atTop = scrollY <= 0 && clampedY
    }

    override fun scrollBy(x: Int, y: Int) {
        // Sends relative scrolls through scrollTo so they are clamped as well.
        scrollTo(scrollX + x, scrollY + y)
    }

    override fun scrollTo(x: Int, y: Int) {
        // The limit is range minus extent. For example, with a range of 3000 and an extent of
        // 1000, a request for y = 2500 lands at 2000.
        val maxX = computeHorizontalScrollRange() - computeHorizontalScrollExtent()
        val maxY = computeVerticalScrollRange() - computeVerticalScrollExtent()

        super.scrollTo(
            x.coerceIn(0, maxX),
            y.coerceIn(0, maxY)
        )
    }

    override fun computeVerticalScrollRange(): Int {
        val webViewRange = super.computeVerticalScrollRange()
        // Every call refreshes the cache that getVerticalScrollRange returns.
        cachedScrollRange = webViewRange

        val fallbackRange =
            scrollableHeightProvider?.invoke()?.toInt() ?: 0

        val effectiveRange = webViewRange

        // With a height of 1000, a slop of 16 and 200 from the provider, the range must be above
        // 1216 to count as scrollable. The provider only raises this threshold; the range returned
        // is the WebView's own.
        canScroll = effectiveRange > height + touchSlop + fallbackRange

        if (canScroll && !isNestedScrollingEnabled) {
            isNestedScrollingEnabled = true
        }

        return effectiveRange
    }

    override fun onTouchEvent(original: MotionEvent?): Boolean {
        original ?: return super.onTouchEvent(original)

        // Works on a copy, because offsetLocation later changes its coordinates. The copy is
        // recycled in finally on every path.
        val event = MotionEvent.obtain(original)
        val action = event.actionMasked
        val y = event.y.toInt()

        return try {
            when (action) {
                MotionEvent.ACTION_MOVE -> handleMove(event, y, original)
                MotionEvent.ACTION_DOWN -> handleDown(event, y)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handleUp(event)
                else -> super.onTouchEvent(event)
            }
        } finally {
            event.recycle()
        }
    }

    private fun handleDown(event: MotionEvent, y: Int): Boolean {
        // Each gesture starts from zero offsets, since the arrays and offset carry values over
        // from the last gesture.
        resetTouchState()
        touchActive = true
        slopPending = true
        downY = y
        startScrollY = scrollY

        if (pendingReset) {
            pendingReset = false
        }

        lastY = y
        return super.onTouchEvent(event)
    }

    private fun handleMove(
        event: MotionEvent,
        y: Int,
        original: MotionEvent
    ): Boolean {

        if (event.pointerCount != 1)
            return super.onTouchEvent(event)

        // The event passes straight to the WebView while the finger is still inside the slop, or
        // when the gesture began away from the top and the page has not moved since down.
        if (slopPending && abs(downY - y) < touchSlop ||
            startScrollY != 0 && startScrollY == scrollY
        ) {
            lastY = y
            return super.onTouchEvent(original)
        }

        event.offsetLocation(0f, accumulatedOffset.toFloat())

        // Moving the finger up gives a positive delta: lastY 500 and y 480 give 20, a scroll
        // toward the bottom.
        var deltaY = lastY - y
        lastY = y

        if (slopPending) {
            slopPending = false
            // Runs once per gesture, on the first move past the slop.
            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
        }

        // Pre-scroll
        if (dispatchNestedPreScroll(
                0,
                deltaY,
                consumedScroll,
                offsetInWindow
            )) {

            // The parent takes its share first. If it consumed 8 of 20, the WebView is offered 12.
            // lastY and the event are corrected by how far the parent shifted this view.
            deltaY -= consumedScroll[1]
            lastY = y - offsetInWindow[1]
            event.offsetLocation(0f, -offsetInWindow[1].toFloat())
            accumulatedOffset = offsetInWindow[1]
        }

        val oldScrollY = scrollY
        val result = super.onTouchEvent(event)

        // Post-scroll
        val scrolledY = scrollY - oldScrollY
        val dispatched = dispatchNestedScroll(
            0,
            scrolledY,
            0,
            deltaY - scrolledY,
            offsetInWindow
        )

        if (dispatched) {
            event.offsetLocation(0f, offsetInWindow[1].toFloat())
            accumulatedOffset = offsetInWindow[1]
            lastY -= offsetInWindow[1]
        }

        scrolledNested = dispatched
        return result
    }

    private fun handleUp(event: MotionEvent): Boolean {
        touchActive = false
        atTop = false
        stopNestedScroll()
        return super.onTouchEvent(event)
    }

    private fun resetTouchState() {
        accumulatedOffset = 0
        atTop = false
        consumedScroll.fill(0)
        offsetInWindow.fill(0)
    }

    val canPullToRefresh: Boolean
        get() = atTop && scrollY <= 0

    fun getVerticalScrollRange(): Int {
        // Computes once if nothing has been cached yet. After that it returns whatever the last
        // computeVerticalScrollRange call stored.
        if (cachedScrollRange == -1) {
            cachedScrollRange = computeVerticalScrollRange()
        }
        return cachedScrollRange
    }
}
