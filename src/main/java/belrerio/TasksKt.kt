package belrerio

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Awaits the completion of the [Task] without blocking the thread in which it is called.
 *
 * If the [Task] completes normally the resulting value is returned from this suspending
 * function. If the [Task] completes exceptionally, then the resulting exception is thrown
 * from this suspending function.
 *
 * If the [Job] of the current coroutine is cancelled or completed while this suspending
 * function is waiting, this function *stops waiting* for the completion stage and
 * immediately resumes with [CancellationException].
 */
suspend fun <T> Task<T>.await(): T = awaitInternal(null)

/**
 * When given, source is cancelled if the awaiting coroutine is cancelled. await passes null, so
 * its Task keeps running.
 */
private suspend fun <T> Task<T>.awaitInternal(source: CancellationTokenSource?): T =
    if (isComplete) { // fast path
        val error = exception
        when {
            // The exception is checked before cancellation, so a Task with an exception always
            // rethrows it.
            error != null -> throw error
            isCanceled -> throw CancellationException("Task $this was cancelled normally.")
            else -> result
        }
    } else {
        suspendCancellableCoroutine<T> { cont ->
            addOnCompleteListener(
                DirectExecutor, OnCompleteListener { task ->
                    val taskError = task.exception
                    when {
                        taskError != null -> cont.resumeWithException(taskError)
                        // A cancelled Task cancels the coroutine instead of resuming it with a
                        // result.
                        task.isCanceled -> cont.cancel()
                        else -> cont.resume(task.result)
                    }
                },
            )

            if (source != null) {
                cont.invokeOnCancellation { source.cancel() }
            }
        }
    }

/** Runs the completion listener on the thread that completes the Task. */
private object DirectExecutor : java.util.concurrent.Executor {
    override fun execute(command: Runnable) = command.run()
}
