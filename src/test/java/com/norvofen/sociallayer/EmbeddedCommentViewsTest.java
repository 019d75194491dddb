/*
 * Places the embeddable comment section and comment thread views straight into a bare activity.
 * Each view gets a social controller made from that activity and a post or comment reference, then
 * the test waits for rows from the local backend. Rows are read from the list's children,
 * unwrapping a nested commentView where present and keeping only rows whose container is visible.
 * One test also sends a comment through the section's input. Another checks that the section
 * accepts a controller from a second activity, and the third shows a comment with its reply.
 */
package com.norvofen.sociallayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.social.SocialClientFactory;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.norviria.R;
import com.norvofen.everestdb.CommentRepository;
import com.norvofen.everestdb.DatabaseManager;
import com.norvofen.everestdb.EverestBackend;
import com.norvofen.everestdb.PostDetailRepository;
import com.norvofen.everestdb.entities.ContentMetadata;
import com.norvofen.sociallayer.ui.view.CommentDetailView;
import com.norvofen.sociallayer.ui.view.CommentView;
import com.norvofen.sociallayer.ui.view.PostCommentingView;
import com.norvofen.sociallayer.ui.view.ReplyView;

import backend.LocalBackend;
import backend.SocialBackend;

import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The embeddable comment section and comment thread views, placed in an activity with their controller and a post/comment, show their content. */
@RunWith(RobolectricTestRunner.class)
public class EmbeddedCommentViewsTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = SocialBackend.start();
    }

    @After
    public void tearDown() {
        EverestBackend.getInstance().signOut();
        backend.stop();
    }

    /**
     * Bounded wait that ignores the task's result; a failed write shows up only as missing rows.
     */
    private static void await(Task<?> task) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !task.isComplete() && System.currentTimeMillis() < end; Thread.sleep(2)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The text of the first shown row of the given kind (CommentView or ReplyView) in the list. */
    private static String firstRow(RecyclerView list, Class<? extends View> kind, int container, int content) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // A list item may wrap the comment view or be it; the nested commentView is used when
            // present, so both layouts are read the same way.
            View row = list.getChildAt(i).findViewById(R.id.commentView) != null ? list.getChildAt(i).findViewById(R.id.commentView) : list.getChildAt(i);
            // Rows are kept only when their container is visible, so bound but hidden rows are
            // skipped.
            if (kind.isInstance(row) && row.findViewById(container).getVisibility() == View.VISIBLE) {
                return ((TextView) row.findViewById(content)).getText().toString();
            }
        }
        return null;
    }

    private static void waitFor(RecyclerView list, Class<? extends View> kind, int container, int content) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; firstRow(list, kind, container, content) == null; Thread.sleep(2)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the synced list dispatches after 50 ms
            if (System.currentTimeMillis() > end) throw new AssertionError("no rows");
        }
    }

    @Test
    public void showsThePostTitleAndItsCommentsAndSendsOne() throws Exception {
        String post = "https://example.org/post/" + UUID.randomUUID();
        PostDetailRepository node = DatabaseManager.getInstance().getSocialNode(post);
        await(node.saveMetadata(new ContentMetadata().title("A post")));
        await(node.createComment().createNewComment("first comment", "TEXT"));
        // The sign-in happens after the seed writes; the token wait runs off the main thread
        // because Tasks.await throws there.
        FirebaseAuth.getInstance().signIn(new FirebaseUser("section-carol", null));
        Executors.newSingleThreadExecutor().submit(() -> Tasks.await(EverestBackend.getInstance().getFreshAuthToken())).get();

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PostCommentingView view = new PostCommentingView(activity, null);
        activity.setContentView(view);
        // The controller is made from the same activity that hosts the view and is set before the
        // post URL.
        view.setSocialController(SocialClientFactory.create(activity));
        view.setPostUrl(post);

        RecyclerView list = view.findViewById(R.id.commentList);
        waitFor(list, CommentView.class, R.id.comment_container, R.id.comment_content);
        assertEquals("first comment", firstRow(list, CommentView.class, R.id.comment_container, R.id.comment_content));
        TextView title = view.findViewById(R.id.title);
        // This wait does not fail on timeout; the assertion below reports a missing title.
        for (long end = System.currentTimeMillis() + 10_000; title.getText().length() == 0 && System.currentTimeMillis() < end; Thread.sleep(2)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the post's detail loads apart from its comments
        }
        assertEquals("A post", title.getText().toString());

        ((EditText) view.findViewById(R.id.commentInput)).setText("  second   comment ");
        view.findViewById(R.id.sendButton).performClick();
        // The sent comment must become the first comment row, so newer comments come first.
        for (long end = System.currentTimeMillis() + 10_000; !"second comment".equals(firstRow(list, CommentView.class, R.id.comment_container, R.id.comment_content)); Thread.sleep(2)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() > end) throw new AssertionError("sent comment not shown");
        }
    }

    @Test
    public void theCommentSectionTakesAControllerFromAnotherActivity() {
        AppCompatActivity first = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PostCommentingView view = new PostCommentingView(first, null);
        view.setSocialController(SocialClientFactory.create(first));
        view.setPostUrl("https://example.org/post/" + UUID.randomUUID());
        AppCompatActivity second = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The call must complete without throwing; the test asserts nothing beyond that.
        view.setSocialController(SocialClientFactory.create(second)); // threw: the post's cache was still observed for the first
    }

    @Test
    public void showsTheCommentAndItsReplies() throws Exception {
        String post = "https://example.org/post/" + UUID.randomUUID();
        CommentRepository comment = DatabaseManager.getInstance().getSocialNode(post).createComment();
        await(comment.createNewComment("a comment", "TEXT"));
        // createReplyHandle on the same handle adds the reply under the comment just created.
        await(comment.createReplyHandle().submitReply("a reply", "TEXT"));

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommentDetailView view = new CommentDetailView(activity, null);
        activity.setContentView(view);
        view.setSocialController(SocialClientFactory.create(activity));
        // The thread view takes the post URL and the comment id together.
        view.setCommentReferenceByIds(post, comment.getCommentId());

        RecyclerView list = view.findViewById(R.id.comment_items);
        // The wait is on the reply row; the comment row is then read once without a wait of its
        // own.
        waitFor(list, ReplyView.class, R.id.reply_container, R.id.reply_content);
        assertEquals("a comment", firstRow(list, CommentView.class, R.id.comment_container, R.id.comment_content));
        assertEquals("a reply", firstRow(list, ReplyView.class, R.id.reply_container, R.id.reply_content));
    }
}
