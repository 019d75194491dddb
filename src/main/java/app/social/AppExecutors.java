/*
 * Pairs a single background thread executor with one that posts work to the Android main thread's
 * looper. Each create call builds a new pair, so callers meant to share the background thread must
 * share the instance.
 */
package app.social;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    private final Executor mainExecutor;
    private final Executor backgroundExecutor;
    private AppExecutors() {
        // Tasks given to the background executor run one at a time, in the order they were
        // submitted.
        backgroundExecutor = Executors.newSingleThreadExecutor();
        mainExecutor = MainThreadExecutor.create();
    }

    public static AppExecutors create() {
        return new AppExecutors();
    }

    public Executor getMainExecutor() {
        return mainExecutor;
    }

    public Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }

    private static class MainThreadExecutor extends Handler implements Executor {
        private MainThreadExecutor() {
            super(Looper.getMainLooper());
        }

        public static MainThreadExecutor create() {
            return new MainThreadExecutor();
        }

        @Override
        public void execute(Runnable command) {
            // The command runs later on the main thread, never inside execute.
            post(command);
        }
    }
}
