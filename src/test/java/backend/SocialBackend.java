/*
 * Starts LocalBackend on port 50051, then keeps asking DatabaseManager's social node for a post
 * detail until one call succeeds. This avoids the calls that fail straight away while the channel
 * is still in back-off.
 */
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.norvofen.everestdb.DatabaseManager;

/** Starts the stand-in on the manifest's port for the social tests. */
public final class SocialBackend {
    private SocialBackend() {
    }

    /**
     * The app's channel outlives each test's server; a call made during its reconnect back-off
     * fails at once, so this waits until the social store answers again.
     */
    public static LocalBackend start() throws Exception {
        LocalBackend backend = LocalBackend.start(50051);
        for (long end = System.currentTimeMillis() + 20_000; ; Thread.sleep(50)) {
            Task<?> task = DatabaseManager.getInstance().getSocialNode("https://example.org/ready").getPostDetail();
            // The main looper is idled so the task's callbacks can run. The 20 s deadline bounds
            // both this wait and the outer retry, which sleeps 50 ms between attempts.
            while (!task.isComplete() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(2);
            }
            if (task.isSuccessful()) return backend;
            if (System.currentTimeMillis() > end) throw new AssertionError("stand-in not reachable");
        }
    }
}
