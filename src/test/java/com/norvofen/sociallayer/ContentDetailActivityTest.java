/*
 * Checks the older post detail screen started with a url extra. After the post's title and one
 * comment are written to the local backend, the list must hold a title row and a comment row. The
 * comment bar must then start the newer content screen with the same post and finish the old one.
 * A post with no comments must end with the empty-message row. Each test starts and stops its own
 * backend and polls the main looper with a 10 s wall-clock limit.
 */
package com.norvofen.sociallayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.tasks.Task;
import com.norviria.R;
import com.norvofen.everestdb.DatabaseManager;
import com.norvofen.everestdb.PostDetailRepository;
import com.norvofen.everestdb.entities.ContentMetadata;
import com.norvofen.sociallayer.activity.ContentDetailActivity;
import com.norvofen.sociallayer.ui.view.CommentView;

import backend.LocalBackend;
import backend.SocialBackend;

import java.time.Duration;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older detail screen, started by its own extras, shows a post of the stand-in with its comments. */
@RunWith(RobolectricTestRunner.class)
public class ContentDetailActivityTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = SocialBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Waits up to 10 s while idling the looper but never checks the outcome; a failed or timed-out
     * write shows up only later as missing rows.
     */
    private static void await(Task<?> task) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !task.isComplete() && System.currentTimeMillis() < end; Thread.sleep(2)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the text of the first child that is a CommentView, or null while none is laid out;
     * the title row and other rows are skipped.
     */
    private static String firstComment(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof CommentView) {
                return ((TextView) row.findViewById(R.id.comment_content)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void showsThePostWithItsCommentsAndTheBarOpensTheNewScreen() throws Exception {
        String post = "https://example.org/post/" + UUID.randomUUID();
        PostDetailRepository node = DatabaseManager.getInstance().getSocialNode(post);
        await(node.saveMetadata(new ContentMetadata().title("A post")));
        // createComment gives a handle for a new top-level comment, and createNewComment writes it
        // with type TEXT.
        await(node.createComment().createNewComment("first comment", "TEXT"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailActivity.class).putExtra("url", post);
        ContentDetailActivity activity = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The loop ends only once a comment row is laid out, or fails after 10 s.
        for (long end = System.currentTimeMillis() + 10_000; firstComment(list) == null; Thread.sleep(2)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("no comment rows");
        }
        assertEquals("first comment", firstComment(list));
        // The title is found inside the list, so it is one of the adapter's rows.
        assertEquals("A post", ((TextView) list.findViewById(R.id.postTitleView)).getText().toString());

        activity.findViewById(R.id.bar_comment).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
        // The newer screen receives the post under the uri extra, while this one took it under
        // url.
        assertEquals(post, next.getStringExtra("uri"));
        // Starting the newer screen also finishes this one.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPostWithoutCommentsEndsInTheEmptyMessage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailActivity.class)
                .putExtra("url", "https://example.org/post/" + UUID.randomUUID());
        ContentDetailActivity activity = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // With no comments the list must still settle, on the message row instead of comment rows.
        for (long end = System.currentTimeMillis() + 10_000; list.findViewById(R.id.messageTextView) == null; Thread.sleep(2)) {
            // Idles 100 ms of looper time per round so delayed posts run until the message row
            // appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (System.currentTimeMillis() > end) throw new AssertionError("no message row");
        }
        assertEquals(activity.getString(R.string.oldscreen_empty), ((TextView) list.findViewById(R.id.messageTextView)).getText().toString());
    }
}
