/*
 * Starts a local social backend, posts one comment under a fresh post URL, then loads it through
 * CommentViewModel and binds it into an inflated item_content card. Robolectric's main looper is
 * idled by hand while waiting, so that work posted to the main thread can run.
 */
package app.postdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.norviria.R;
import com.norvofen.everestdb.DatabaseManager;
import com.norvofen.everestdb.Status;
import com.norvofen.sociallayer.ContentWrapper;

import backend.LocalBackend;
import backend.SocialBackend;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A post's comment list loaded by CommentViewModel from the stand-in, bound into its cards. */
@RunWith(RobolectricTestRunner.class)
public class PostCommentsTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = SocialBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void loadsTheCommentsOfAPostIntoCards() throws Exception {
        // A random URL keeps this post's comments apart from any others the backend holds.
        String post = "https://example.org/post/" + java.util.UUID.randomUUID();
        Task<?> sent = DatabaseManager.getInstance().getSocialNode(post).createComment().createNewComment("first comment", "TEXT");
        // Waits up to 10 s for the send; on time-out the loop simply ends, and the load below
        // fails instead.
        for (long end = System.currentTimeMillis() + 10_000; !sent.isComplete() && System.currentTimeMillis() < end; Thread.sleep(2)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        CommentViewModel model = new CommentViewModel();
        model.bindPost(post);
        // An observer that does nothing keeps the content LiveData active while the page loads.
        model.getContentLiveData().observeForever(resource -> { });
        model.loadNextPage();
        // Loops until the result is SUCCESS and items exist, and fails after 10 s.
        for (long end = System.currentTimeMillis() + 10_000; model.getContentResult().status != Status.SUCCESS
                || model.getContentItems().isEmpty(); Thread.sleep(2)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("no comments loaded");
        }
        List<ContentWrapper> items = model.getContentItems();
        assertEquals(1, items.size());

        // The set-up activity only supplies the context for inflating the card.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View card = LayoutInflater.from(activity).inflate(R.layout.item_content, null);
        new ContentViewHolder(card).bind(items.get(0), null);
        assertEquals("first comment", ((TextView) card.findViewById(R.id.content_body)).getText().toString());
    }
}
