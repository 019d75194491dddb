package app.retry

import com.github.michaelbull.retry.saturatedAdd
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Context element that tracks the retry attempt count and the delays between attempts.
 */
class RetryStatus(
    private var attempt: Int = 0,
    private var previousDelay: Long = 0,
    private var cumulativeDelay: Long = 0,
) : AbstractCoroutineContextElement(Key) {
    private fun setAttempt(value: Int) {
        require(value >= 0) { "attempt must be non-negative: $value" }
        attempt = value
    }

    fun getAttempt(): Int {
        return attempt
    }

    fun setPreviousDelay(value: Long) {
        require(value >= 0) { "previousDelay must be non-negative: $value" }
        previousDelay = value
    }

    private fun setCumulativeDelay(value: Long) {
        require(value >= 0) { "cumulativeDelay must be non-negative: $value" }
        cumulativeDelay = value
    }

    override fun toString(): String {
        return "RetryStatus(attempt=$attempt, previousDelay=$previousDelay, cumulativeDelay=$cumulativeDelay)"
    }

    /**
     * Increment the retry [attempt] count.
     */
    fun incrementAttempt() {
        // At Int.MAX_VALUE the sum wraps to a negative number, so setAttempt throws instead of
        // storing it.
        setAttempt(attempt + 1)
    }

    /**
     * Add to the total [cumulativeDelay] time.
     */
    fun addDelay(delayMillis: Long) {
        // Zero and negative delays are refused, so cumulativeDelay only grows.
        require(delayMillis > 0) { "delayMillis must be positive: $delayMillis" }
        // Goes through saturatedAdd rather than plain +, and setCumulativeDelay still rejects a
        // negative result.
        setCumulativeDelay(cumulativeDelay.saturatedAdd(delayMillis))
    }

    /**
     * The companion object is the key under which this element is looked up in an
     * ExecutionContext.
     */
    companion object Key : CoroutineContext.Key<RetryStatus>
}
