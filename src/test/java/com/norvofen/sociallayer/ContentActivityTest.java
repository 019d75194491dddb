package com.norvofen.sociallayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.android.material.tabs.TabLayout;
import com.norviria.R;
import com.norvofen.everestdb.CommentRepository;
import com.norvofen.everestdb.DatabaseManager;
import com.norvofen.everestdb.EverestBackend;

import backend.LocalBackend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 12: the post/comment screen started by its own intents, on data in the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {
    private final String post = "https://example.org/post/" + UUID.randomUUID();
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.start(50051);
        FirebaseAuth.getInstance().signIn(new FirebaseUser("alice", null));
        Executors.newSingleThreadExecutor().submit(() -> Tasks.await(EverestBackend.getInstance().getFreshAuthToken())).get();
    }

    @After
    public void tearDown() {
        EverestBackend.getInstance().signOut();
        backend.stop();
    }

    static void until(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(2)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + what);
        }
    }

    static Object await(Task<?> task) throws Exception {
        until("task", task::isComplete);
        if (!task.isSuccessful()) throw task.getException();
        return task.getResult();
    }

    /** A comment by the signed-in user, straight to the server. */
    private void seed(String text) throws Exception {
        CommentRepository ref = DatabaseManager.getInstance().getSocialNode(post).createComment();
        await(ref.createCommentRemote(ref.buildPendingComment(text, "TEXT")));
    }

    private static List<String> shown(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        collect(activity.findViewById(R.id.content_pager), id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> out) {
        if (view.getId() == id && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    private ContentActivity openPost() {
        Intent intent = ContentActivity.Companion.createPostIntent(RuntimeEnvironment.getApplication(), post, false, false)
                .putExtra("content_title", "A post");
        return Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
    }

    @Test
    public void job1_aPostOpensWithItsHeaderAndComments_andPagesOnScroll() throws Exception {
        for (int i = 0; i < 41; i++) seed("comment " + i);
        ContentActivity activity = openPost();
        until("comments shown", () -> shown(activity, R.id.content_body).contains("comment 40"));
        assertEquals("A post", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertTrue(activity.findViewById(R.id.comment_submit).isEnabled());
        TabLayout tabs = activity.findViewById(R.id.content_tabs);
        assertEquals("41 Comments", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(40, list.getAdapter().getItemCount());
        list.scrollToPosition(39);
        until("second page", () -> list.getAdapter().getItemCount() == 41);
    }
}
