package com.norvofen.sociallayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.social.SocialClientFactory;

import com.google.android.gms.tasks.Task;
import com.norviria.R;
import com.norvofen.everestdb.DatabaseManager;
import com.norvofen.everestdb.PostDetailRepository;
import com.norvofen.everestdb.entities.ContentMetadata;
import com.norvofen.sociallayer.ui.view.CommentView;
import com.norvofen.sociallayer.ui.view.PostCommentingView;

import backend.LocalBackend;

import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 19: the comment section view, placed in an activity with its controller and a post url, shows the post's comments. */
@RunWith(RobolectricTestRunner.class)
public class PostCommentingViewTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.start(50051);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void await(Task<?> task) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !task.isComplete() && System.currentTimeMillis() < end; Thread.sleep(2)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String firstComment(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof CommentView && row.findViewById(R.id.comment_container).getVisibility() == View.VISIBLE) {
                return ((TextView) row.findViewById(R.id.comment_content)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void showsThePostTitleAndItsComments() throws Exception {
        String post = "https://example.org/post/" + UUID.randomUUID();
        PostDetailRepository node = DatabaseManager.getInstance().getSocialNode(post);
        await(node.saveMetadata(new ContentMetadata().title("A post")));
        await(node.createComment().createNewComment("first comment", "TEXT"));

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PostCommentingView view = new PostCommentingView(activity, null);
        activity.setContentView(view);
        view.setSocialController(SocialClientFactory.create(activity));
        view.setPostUrl(post);

        RecyclerView list = view.findViewById(R.id.commentList);
        for (long end = System.currentTimeMillis() + 10_000; firstComment(list) == null; Thread.sleep(2)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("no comment rows");
        }
        assertEquals("first comment", firstComment(list));
        assertEquals("A post", ((TextView) view.findViewById(R.id.title)).getText().toString());
    }
}
