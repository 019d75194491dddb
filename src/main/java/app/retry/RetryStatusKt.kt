/*
 * Looks up the context's RetryStatus and throws IllegalStateException when none is present.
 */
package app.retry

import kotlin.coroutines.CoroutineContext

val CoroutineContext.retryStatus: RetryStatus
    get() = checkNotNull(get(RetryStatus.Key)) { "No RetryStatus in context" }
