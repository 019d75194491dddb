/*
 * Counts the shared latch down once each time a task completes, whether it succeeded, failed or
 * was canceled, so a waiting thread can resume.
 */
package app.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class CompletionLatchListener implements OnCompleteListener {
    public final CountDownLatch latch;

    public CompletionLatchListener(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override
    public final void onComplete(Task task) {
        this.latch.countDown();
    }
}
