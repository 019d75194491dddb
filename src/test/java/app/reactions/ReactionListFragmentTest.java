/*
 * Runs the second tab of SocialTabsAdapter against a local backend: one guest comment, then 51 by
 * a signed-in user, then the first page, a second page on scroll, and a refresh after one more
 * comment.
 */
package app.reactions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.norviria.R;
import com.norvofen.everestdb.DatabaseManager;
import com.norvofen.everestdb.EverestBackend;
import com.norvofen.sociallayer.adapter.SocialTabsAdapter;

import backend.LocalBackend;
import backend.SocialBackend;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The signed-in user's "Activities" tab lists the comments it wrote, pages on scroll and refreshes on pull. */
@RunWith(RobolectricTestRunner.class)
public class ReactionListFragmentTest {
    private final String post = "https://example.org/post/" + java.util.UUID.randomUUID();
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = SocialBackend.start();
    }

    @After
    public void tearDown() {
        // Signing out keeps the next test from starting signed in.
        EverestBackend.getInstance().signOut();
        backend.stop();
    }

    private void comment(String text) throws Exception {
        Task<?> sent = DatabaseManager.getInstance().getSocialNode(post).createComment().createNewComment(text, "TEXT");
        waitFor(sent::isComplete);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(2)) {
            // Each turn advances the main looper's clock by 20 ms and sleeps 2 ms; after 10 s of
            // real time it fails.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
        }
    }

    private static String row(RecyclerView list, int position) {
        // The holder is null until that position is laid out, so callers wait for it first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.activity_description)).getText().toString();
    }

    @Test
    public void showsTheUsersCommentsPagesAndRefreshes() throws Exception {
        // Written before sign-in, this comment must stay out of the user's list: the counts below
        // only add up without it.
        comment("a guest's comment");
        FirebaseAuth.getInstance().signIn(new FirebaseUser("feed-bob", null));
        // Tasks.await may not run on the main thread, so the fresh token is awaited on another
        // thread while get() blocks here.
        Executors.newSingleThreadExecutor().submit(() -> Tasks.await(EverestBackend.getInstance().getFreshAuthToken())).get();
        // Comments 0 to 50: the first page of 50 is newest first, so row 0 reads "comment 50" and
        // "comment 0" only arrives with the next page.
        for (int i = 0; i < 51; i++) comment("comment " + i);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new SocialTabsAdapter(activity.getSupportFragmentManager(), "", false).createFragment(1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.contentList);
        waitFor(() -> list.getAdapter().getItemCount() == 50 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("comment 50", row(list, 0));

        list.scrollToPosition(49);
        waitFor(() -> list.getAdapter().getItemCount() == 51);

        comment("comment 51");
        // The fragment's root is the SwipeRefreshLayout; its private listener is read and called
        // to act as a pull.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.requireView())).onRefresh();
        list.scrollToPosition(0);
        // Refresh starts over from the first page: 50 of the user's 52 comments, with "comment 51"
        // on top.
        waitFor(() -> list.getAdapter().getItemCount() == 50 && list.findViewHolderForAdapterPosition(0) != null
                && row(list, 0).equals("comment 51"));
    }
}
