/*
 * Timber tree that drops verbose and debug messages and forwards the rest to the shared console
 * sink, also passing on the throwable for errors and warnings.
 */
package logging

import android.util.Log
import timber.log.Timber

class LogTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return
        }
        val sink = LogRegistry.sink
        sink.print(priority, tag, message)
        // Only ERROR and WARN pass their throwable to the sink; INFO and ASSERT entries print the
        // message alone.
        if (throwable != null) {
            when (priority) {
                Log.ERROR -> sink.logError(throwable)
                Log.WARN -> sink.logWarning(throwable)
            }
        }
    }
}
