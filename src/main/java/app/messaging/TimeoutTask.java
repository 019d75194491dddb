/*
 * Runnable that fails the shared completion source with an IOException whose message is TIMEOUT;
 * if the task already finished, trySetException returns false and nothing is logged.
 */
package app.messaging;

import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

public final class TimeoutTask implements Runnable {
    public final TaskCompletionSource completionSource;

    public TimeoutTask(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        TaskCompletionSource taskCompletionSource = this.completionSource;
        IOException exception = new IOException("TIMEOUT");
        if (taskCompletionSource.trySetException(exception)) {
            Log.w("Rpc", "No response");
        }
    }
}
