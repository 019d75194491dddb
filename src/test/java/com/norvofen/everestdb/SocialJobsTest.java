/*
 * Exercises the social features the screens use against a LocalBackend started fresh for each
 * test: posts, comments, replies, reactions, spam reports, the local comment cache and business
 * accounts. Each test instance works on its own post URL, so server data does not mix between
 * tests. Repository calls return Tasks, and await pumps the main looper while waiting for them.
 * Direct SocialKitClient calls block on the session token, so off runs them on another thread. The
 * server client seeds data and reads back what the repositories did.
 */
package com.norvofen.everestdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.norvofen.everestdb.entities.Comment;
import com.norvofen.everestdb.entities.ContentReactionUser;
import com.norvofen.everestdb.entities.EverestComment;
import com.norvofen.everestdb.entities.EverestPagedEntities;
import com.norvofen.everestdb.entities.PostDetail;
import com.norvofen.everestdb.entities.Reply;
import com.norvofen.sociallayer.exception.AbusiveCommentException;
import com.norvofen.sociallayer.exception.AbusiveReplyException;

import backend.LocalBackend;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The social jobs through the repositories the screens use, built by the app's start
 * (NorviRia, EverestBackend2.init) and talking to the stand-in backend on the manifest's loopback
 * address. The app's own SocialKitClient seeds and reads the server's side.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {
    /**
     * A random UUID gives every test its own post, because JUnit creates a new instance for each
     * test.
     */
    private final String POST = "https://example.org/post/" + java.util.UUID.randomUUID();
    private LocalBackend backend;
    private PostDetailRepository post;
    private SocialKitClient server;

    @Before
    public void setUp() throws Exception {
        // Started before the repositories are fetched, so the test's calls have a server to reach.
        backend = LocalBackend.start(50051);
        post = DatabaseManager.getInstance().getSocialNode(POST);
        server = DatabaseManager.getInstance().getDataStore();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Runs the main looper until the task is done; throws the task's exception. */
    @SuppressWarnings("unchecked")
    static <T> T await(Task task) throws Exception {
        // Polls every 2 ms for up to ten seconds and idles the main looper on each pass, so
        // results posted there are delivered.
        for (long end = System.currentTimeMillis() + 10_000; !task.isComplete() && System.currentTimeMillis() < end; Thread.sleep(2)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!task.isComplete()) throw new AssertionError("task did not finish");
        // A failed task rethrows its own exception unchanged, so callers can check its exact type.
        if (!task.isSuccessful()) throw task.getException();
        return (T) task.getResult();
    }

    /** Calls the server off the main thread: the client waits for the session token there. */
    static <T> T off(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    /**
     * Returns the exception a task fails with, and fails the test if the task succeeds. It is used
     * where the refusal, not the result, is under test.
     */
    static Exception failure(Task task) {
        try {
            await(task);
        } catch (Exception e) {
            return e;
        }
        throw new AssertionError("task succeeded");
    }

    @Test
    public void loadsPostSummaryCommentPagesAndReplies() throws Exception {
        // 41 comments are seeded so that listing needs two pages. The token after the first page
        // is 40, and the second page holds the last comment and ends with END.
        for (int i = 0; i < 41; i++) {
            String text = "comment " + i;
            off(() -> server.addComment(POST, text, "TEXT"));
        }
        // The reply goes on the first comment of the first page, which is read again further down.
        off(() -> server.addReply(POST, ((Comment) server.getComments(POST, "").getEntities().get(0)).getId(), "a reply", "TEXT"));

        PostDetail detail = await(post.loadPostDetail());
        assertEquals(41, detail.getTotalComments());
        // Loading the detail once records one view.
        assertEquals(1, detail.getViews());
        await(post.loadComments(""));
        assertEquals("40", post.getPageToken());
        await(post.loadComments(post.getPageToken()));
        assertEquals("END", post.getPageToken());

        Comment first = (Comment) off(() -> server.getComments(POST, "")).getEntities().get(0);
        CommentRepository comment = post.getCommentRef(first.getId());
        await(comment.loadPage(""));
        assertEquals("END", comment.getPageToken());
        // Replies are listed straight from the data source after loadPage has consumed the only
        // page.
        List<Reply> replies = await(comment.getDataSource().listReplies(first.getId()));
        assertEquals("a reply", replies.get(0).getContent());
    }

    @Test
    public void createsEditsAndDeletesCommentsAndReplies_refusesAbusiveText() throws Exception {
        CommentRepository comment = post.createComment();
        Comment created = await(comment.createNewComment("hello", "TEXT"));
        // Editing keeps the comment id, and the server marks the comment edited.
        Comment edited = await(comment.editComment("hello again", "TEXT"));
        assertEquals(created.getId(), edited.getId());
        assertEquals("hello again", off(() -> server.getCommentDetail(POST, created.getId())).getContent());
        assertTrue(off(() -> server.getCommentDetail(POST, created.getId())).isEdited());

        ReplyRepository reply = comment.createReplyHandle();
        Reply sent = await(reply.submitReply("a reply", "TEXT"));
        await(reply.editReplyContent("an edited reply", "TEXT"));
        assertEquals("an edited reply", off(() -> server.getReplyDetail(POST, created.getId(), sent.getId())).getContent());

        // Abusive text fails the create with AbusiveCommentException for comments and
        // AbusiveReplyException for replies, not a generic error.
        assertTrue(failure(post.createComment().createNewComment("you idiot", "TEXT")) instanceof AbusiveCommentException);
        assertTrue(failure(comment.createReplyHandle().submitReply("stupid reply", "TEXT")) instanceof AbusiveReplyException);

        // The reply is deleted before the comment, and both lists on the server end up empty.
        await(reply.deleteReply(sent));
        assertTrue(off(() -> server.getReplies(POST, created.getId(), "")).getEntities().isEmpty());
        await(comment.deleteComment(edited));
        assertTrue(off(() -> server.getComments(POST, "")).getEntities().isEmpty());
    }

    @Test
    public void reactsToPostCommentAndReply_listsWhoReacted_reportsSpam() throws Exception {
        // Each reaction is read back from the server. A dislike replaces the earlier like, so
        // likes fall to 0 as dislikes reach 1, and undislike brings dislikes back to 0.
        await(post.like());
        PostDetail detail = await(post.fetchRemoteDetail());
        assertEquals(1, detail.getLikes());
        assertTrue(detail.isLiked());
        await(post.dislike());
        detail = await(post.fetchRemoteDetail());
        assertEquals(0, detail.getLikes());
        assertEquals(1, detail.getDislikes());
        await(post.undislike());
        assertEquals(0, ((PostDetail) await(post.fetchRemoteDetail())).getDislikes());
        // Liking again leaves a single reaction, so the reaction search for the post lists one
        // user.
        await(post.like());
        EverestPagedEntities<ContentReactionUser> who = await(DatabaseManager.getInstance().getNode("").searchAsync(POST, ""));
        assertEquals(1, who.getEntities().size());

        Comment comment = off(() -> server.addComment(POST, "a comment", "TEXT"));
        CommentRepository comments = post.getCommentRef(comment.getId());
        await(comments.likeComment(comment));
        assertTrue(off(() -> server.getCommentDetail(POST, comment.getId())).isLiked());
        await(comments.dislikeComment(comment));
        Comment seen = off(() -> server.getCommentDetail(POST, comment.getId()));
        assertEquals(0, seen.getLikes());
        assertEquals(1, seen.getDislikes());
        await(comments.undislikeComment(comment));
        assertFalse(off(() -> server.getCommentDetail(POST, comment.getId())).isDisliked());

        Reply reply = off(() -> server.addReply(POST, comment.getId(), "a reply", "TEXT"));
        ReplyRepository replies = comments.replyHandle(reply.getId());
        await(replies.likeReply(reply));
        assertEquals(1, off(() -> server.getReplyDetail(POST, comment.getId(), reply.getId())).getLikes());
        await(replies.unlikeReply(reply));
        assertEquals(0, off(() -> server.getReplyDetail(POST, comment.getId(), reply.getId())).getLikes());

        // Reports mark the comment and the reply as spammed on the server.
        await(comments.reportComment(comment));
        assertTrue(off(() -> server.getCommentDetail(POST, comment.getId())).isSpammed());
        await(replies.reportReply(reply));
        assertTrue(off(() -> server.getReplyDetail(POST, comment.getId(), reply.getId())).isSpammed());
    }

    @Test
    public void localCacheSwapsThePendingCommentForTheConfirmedOne() throws Exception {
        // A comment handle has an id before anything is sent. Once the server confirms, the local
        // cache holds the comment under the confirmed id and no longer pending, and the pending id
        // no longer resolves.
        CommentRepository comment = post.createComment();
        String pendingId = comment.getCommentId();
        Comment confirmed = await(comment.createNewComment("hello", "TEXT"));
        EverestComment stored = await(SocialDatabaseService.getInstance().fetchComment(POST, confirmed.getId()));
        assertEquals("hello", stored.getContent());
        assertFalse(stored.isPending());
        failure(SocialDatabaseService.getInstance().fetchComment(POST, pendingId));

        // A refused comment leaves nothing cached under its pending id either.
        CommentRepository refused = post.createComment();
        failure(refused.createNewComment("idiot", "TEXT"));
        failure(SocialDatabaseService.getInstance().fetchComment(POST, refused.getCommentId()));
    }

    @Test
    public void profileAndBusinessAccounts_selectAndResetTheActingAccount() throws Exception {
        EverestBackend session = EverestBackend.getInstance();
        // Signing in and fetching a token first gives the session a current user, whose uid names
        // the node.
        FirebaseAuth.getInstance().signIn(new FirebaseUser("social-alice", null));
        off(() -> Tasks.await(session.getFreshAuthToken()));
        EverestRepository me = DatabaseManager.getInstance().getNode(session.getCurrentUser().getUid());
        EverestUser profile = await(me.loadUser());
        assertEquals(session.getCurrentUser().getUid(), profile.getUid());
        BusinessAccountInfo shop = new BusinessAccountInfo();
        shop.setId("shop-1");
        shop.setName("Shop");
        shop.setLogo("");
        shop.setRole(BusinessAccountInfo.Role.ADMIN);
        // The business account is added to the loaded profile and saved to the server.
        profile.getBusinessAccountInfoList().add(shop);
        await(me.updateUser(profile));

        // Signing out and back in reloads the user from the server, so the account list shows what
        // was saved.
        session.signOut();
        FirebaseAuth.getInstance().signIn(new FirebaseUser("social-alice", null));
        off(() -> Tasks.await(session.getFreshAuthToken()));
        assertEquals("shop-1", session.getCurrentUser().getBusinessAccountInfoList().get(0).getId());
        // Selecting an id that is in the list returns true and makes that account active.
        // Resetting clears the active account to null.
        assertTrue(session.selectBusinessAccount("shop-1"));
        assertEquals("Shop", session.getActiveBusinessAccount().getName());
        session.resetActiveBusinessAccount();
        assertNull(session.getActiveBusinessAccount());
        session.signOut();
    }
}
