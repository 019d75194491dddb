/*
 * Detects a run of quick taps at nearly the same spot on a view. It calls back once the run
 * reaches exactly requiredTaps and no further tap follows. onTouch records downs and ups in
 * snapshots, then grows or restarts tapCount. It also posts a delayed check that fires the
 * callback only if the count is unchanged by then.
 */
package text

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

class TapDetector(
    view: View,
    private val requiredTaps: Int = 7,
    private val tapTimeout: Long = ViewConfiguration.getTapTimeout().toLong(),
    private val doubleTapTimeout: Long = ViewConfiguration.getDoubleTapTimeout().toLong(),
    private val callback: (result: MotionEvent) -> Unit

) {

    /**
     * This three-argument form can be called from Java, where the primary constructor's defaults
     * are not available. It fills both timeouts from ViewConfiguration.
     */
    constructor(
        view: View,
        requiredTaps: Int,
        callback: (result: MotionEvent) -> Unit
    ) : this(
        view,
        requiredTaps,
        ViewConfiguration.getTapTimeout().toLong(),
        ViewConfiguration.getDoubleTapTimeout().toLong(),
        callback
    )

    class TouchSnapshot(
        private var time: Long = 0,
        private var x: Float = 0f,
        private var y: Float = 0f
    ) {

        fun reset() {
            // A time of 0 is the "nothing recorded" mark that onTouch checks; x and y keep their
            // old values.
            time = 0
        }

        fun update(motionEvent: MotionEvent) {
            time = motionEvent.eventTime
            x = motionEvent.x
            y = motionEvent.y
        }

        fun getTime(): Long {
            return time
        }

        fun getX(): Float {
            return x
        }

        fun getY(): Float {
            return y
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TouchSnapshot) return false

            if (time != other.time) return false
            if (x.compareTo(other.x) != 0) return false
            if (y.compareTo(other.y) != 0) return false

            return true
        }

        override fun hashCode(): Int =
            (time.hashCode() * 31 + x.hashCode()) * 31 + y.hashCode()

        override fun toString(): String {
            return "Event(time=$time, x=$x, y=$y)"
        }
    }

    private val longPressTimeout: Long = ViewConfiguration.getLongPressTimeout().toLong()

    private val lastDown: TouchSnapshot = TouchSnapshot()
    private val lastUp: TouchSnapshot = TouchSnapshot()

    private val viewConfiguration: ViewConfiguration = ViewConfiguration.get(view.context)

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the detector must
     * be built on a looper thread.
     */
    private val handler: Handler = Handler()

    private var tapCount = 0

    private fun onTouch(motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                when (motionEvent.pointerCount) {
                    1 -> lastDown.update(motionEvent)
                    else -> lastDown.reset()
                }
            }
            MotionEvent.ACTION_UP -> {
                // An up counts as a tap only if a single-pointer down was recorded and not
                // cancelled, and the press was shorter than the long-press timeout.
                if (lastDown.getTime() > 0 && motionEvent.eventTime - motionEvent.downTime < longPressTimeout) {

                    // add the new tap to our tap counter if it was on nearly the same physical x,y coordinates, and it was within the double-tap timeout
                    if (lastUp.getTime() > 0 && motionEvent.eventTime - lastUp.getTime() < doubleTapTimeout && abs(
                            motionEvent.x - lastUp.getX()
                        ) < viewConfiguration.scaledDoubleTapSlop && abs(
                            motionEvent.y - lastUp.getY()
                        ) < viewConfiguration.scaledDoubleTapSlop) {
                        tapCount += 1
                    } else {
                        tapCount = 1
                    }

                    lastUp.update(motionEvent)

                    // this checks if we are at the end of a tap sequence, e.g: timeout reached without another tap
                    val currentTapCount = tapCount
                    // A copy is needed because the framework recycles the original event after
                    // dispatch, while this one is used after the delay.
                    val eventCopy = MotionEvent.obtain(motionEvent)
                    // Example with 7 required: the seventh tap's check still sees 7 and fires. If
                    // an eighth tap came first, both checks see 8 and nothing fires.
                    handler.postDelayed({
                        dispatchIfComplete(currentTapCount, eventCopy)
                    }, doubleTapTimeout)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Cancels only when both axes moved beyond the touch slop within the tap timeout.
                if (motionEvent.eventTime - motionEvent.downTime < tapTimeout && abs(
                        motionEvent.x - lastDown.getX()
                    ) > viewConfiguration.scaledTouchSlop && abs(
                        motionEvent.y - lastDown.getY()
                    ) > viewConfiguration.scaledTouchSlop
                ) {
                    // cancel tap gesture if the touch has moved considerably before completion of the tap
                    lastDown.reset()
                }
            }
        }

        // Returning true consumes every event, so the view's own click and scroll handling
        // receives none.
        return true
    }
    private fun dispatchIfComplete(tapCount: Int, motionEvent: MotionEvent) {
        if (tapCount == this.tapCount) {
            if (tapCount == requiredTaps) {
                callback(motionEvent)
            }
        }
    }

    init {
        // Replaces any touch listener already set on the view.
        view.setOnTouchListener { _, motionEvent -> onTouch(motionEvent) }
    }
}
