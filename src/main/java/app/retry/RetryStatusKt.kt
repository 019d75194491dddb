package app.retry

import app.context.ExecutionContext

/**
 * Throws IllegalStateException instead of returning null when the context holds no RetryStatus.
 */
val ExecutionContext.retryStatus: RetryStatus
    get() = checkNotNull(get(RetryStatus.Key)) { "No RetryStatus in context" }
