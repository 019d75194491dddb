/*
 * Exercises the post/comment screen against a local social backend with a signed-in user. Each
 * test seeds comments straight to the server and opens the screen through its own intent
 * factories. It then polls the main looper until the expected text shows. The helpers read shown
 * texts across the whole window, find a comment's card by its text, drive the long-press options
 * sheet and the confirm dialog, and type into the input. Setup starts the backend and signs in
 * alice; teardown signs out and stops it, and each instance uses its own random post URL.
 */
package com.norvofen.sociallayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.postdetail.CommentViewModel;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.android.material.tabs.TabLayout;
import com.norviria.R;
import com.norvofen.everestdb.BusinessAccountInfo;
import com.norvofen.everestdb.CommentRepository;
import com.norvofen.everestdb.DatabaseManager;
import com.norvofen.everestdb.EverestBackend;
import com.norvofen.everestdb.EverestRepository;
import com.norvofen.everestdb.EverestUser;
import com.norvofen.everestdb.entities.Comment;
import com.norvofen.sociallayer.activity.ReactionDetailActivity;

import backend.LocalBackend;
import backend.SocialBackend;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The post/comment screen started by its own intents, on data in the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ContentActivityTest {
    /**
     * A random UUID per test instance keeps each test's comments apart on the backend.
     */
    private final String post = "https://example.org/post/" + UUID.randomUUID();
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = SocialBackend.start();
        signIn("alice");
    }

    /**
     * Signs out first so no earlier session carries over. Tasks.await throws on the main thread,
     * which is the test thread under Robolectric, so the token wait runs on a one-off executor and
     * get() blocks until it arrives.
     */
    private static void signIn(String user) throws Exception {
        EverestBackend.getInstance().signOut();
        FirebaseAuth.getInstance().signIn(new FirebaseUser(user, null));
        Executors.newSingleThreadExecutor().submit(() -> Tasks.await(EverestBackend.getInstance().getFreshAuthToken())).get();
    }

    @After
    public void tearDown() {
        EverestBackend.getInstance().signOut();
        backend.stop();
    }

    /**
     * Each round idles 20 ms of looper time and sleeps 2 ms of real time so background work can
     * move on; after 10 s of wall time it fails with the given label.
     */
    static void until(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(2)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + what);
        }
    }

    /**
     * A failed task rethrows its own exception, so a server error surfaces here instead of as a
     * null result.
     */
    static Object await(Task<?> task) throws Exception {
        until("task", task::isComplete);
        if (!task.isSuccessful()) throw task.getException();
        return task.getResult();
    }

    /** A comment by the signed-in user, straight to the server. */
    private String seed(String text) throws Exception {
        // createComment gives a handle for a new top-level comment on this post; the pending TEXT
        // comment is sent with createCommentRemote, bypassing the screen.
        CommentRepository ref = DatabaseManager.getInstance().getSocialNode(post).createComment();
        return ((Comment) await(ref.createCommentRemote(ref.buildPendingComment(text, "TEXT")))).getId();
    }

    /**
     * Returns, in tree order, the texts of every view with this id that is currently shown, so
     * rows that are hidden or gone are left out.
     */
    private static List<String> shown(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> out) {
        // The cast expects every view with this id to be a TextView.
        if (view.getId() == id && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    /** The card showing this text in the list. */
    private static View card(Activity activity, String body) {
        List<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitive containment and takes an ArrayList<View>,
        // hence the cast through List<?>. Only the first match is used, so a body contained in
        // another comment's text could pick the wrong card.
        activity.findViewById(R.id.content_pager).findViewsWithText((ArrayList<View>) (List<?>) found, body, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (view.getId() != R.id.card) view = (View) view.getParent();
        return view;
    }

    /** Long-presses the card and picks the sheet's option at that row. */
    private static void pickOption(ContentActivity activity, String body, int row) throws Exception {
        card(activity, body).performLongClick();
        // The sheet fragment is added asynchronously, so the wait covers both its attachment and
        // its view.
        until("sheet", () -> sheet(activity) != null && sheet(activity).getView() != null);
        sheet(activity).requireView().findViewById(row).performClick();
        // Waiting for removal keeps the next action from overlapping the dismissal.
        until("sheet closed", () -> sheet(activity) == null);
    }

    /**
     * Returns null when no options sheet is attached.
     */
    private static ContentOptionsSheet sheet(ContentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContentOptionsSheet) return (ContentOptionsSheet) f;
        }
        return null;
    }

    /**
     * Clicks the positive button of the most recent dialog, the confirmation shown after delete or
     * report.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void send(ContentActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.comment_input)).setText(text);
        activity.findViewById(R.id.comment_submit).performClick();
    }

    /**
     * content_title is passed with the post intent; the first test checks it as the screen title.
     */
    private ContentActivity openPost() {
        Intent intent = ContentActivity.Companion.createPostIntent(RuntimeEnvironment.getApplication(), post, false, false)
                .putExtra("content_title", "A post");
        return Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
    }

    @Test
    public void aPostOpensWithItsHeaderAndComments_andPagesOnScroll() throws Exception {
        // 41 comments is one more than the first page, which the asserts below show holds 40, so
        // scrolling to row 39 must load a second page of one.
        for (int i = 0; i < 41; i++) seed("comment " + i);
        ContentActivity activity = openPost();
        until("comments shown", () -> shown(activity, R.id.content_body).contains("comment 40"));
        assertEquals("A post", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // An enabled submit button serves throughout these tests as the sign that the screen can
        // send again.
        assertTrue(activity.findViewById(R.id.comment_submit).isEnabled());
        TabLayout tabs = activity.findViewById(R.id.content_tabs);
        assertEquals("41 Comments", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(40, list.getAdapter().getItemCount());
        list.scrollToPosition(39);
        until("second page", () -> list.getAdapter().getItemCount() == 41);
    }

    @Test
    public void retriesAfterAnError() throws Exception {
        // Stopping the backend first makes the initial load fail, so the retry view appears; the
        // backend is then restarted and seeded.
        backend.stop();
        ContentActivity activity = openPost();
        View retry = activity.findViewById(R.id.retry);
        until("error shown", retry::isShown);
        backend = SocialBackend.start();
        seed("still here");
        // Retry is clicked in every round it is still shown, since a click can land before the
        // restarted backend answers.
        until("header", () -> {
            if (retry.isShown()) retry.performClick();
            return activity.findViewById(R.id.comment_submit).isEnabled();
        });
        View empty = activity.findViewById(R.id.empty_view);
        until("list", () -> {
            // If the list came back empty, clicking the empty view reloads it until the seeded
            // comment appears.
            if (empty.isShown()) empty.performClick();
            return shown(activity, R.id.content_body).contains("still here");
        });
    }

    @Test
    public void aCommentScreenWithoutItsCommentClosesAtOnce() {
        // An empty comment id leaves nothing to show, and setup() alone is enough for the activity
        // to finish itself.
        Intent intent = ContentActivity.Companion.createCommentIntent(RuntimeEnvironment.getApplication(), post, "", false, false);
        assertTrue(Robolectric.buildActivity(ContentActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void sendEditDeleteAndReportComments() throws Exception {
        signIn("bob");
        // Bob's comment id is kept for the server check at the end.
        String bobs = seed("spam from bob");
        signIn("alice");
        seed("mine");
        ContentActivity activity = openPost();
        until("list", () -> shown(activity, R.id.content_body).size() == 2);

        // A whitespace-only message is sent first; the next assertion shows it never appears, and
        // the second message's double space becomes one.
        send(activity, "  \n ");
        send(activity, "hello  there");
        until("sent", () -> shown(activity, R.id.content_body).contains("hello there")
                && activity.findViewById(R.id.comment_submit).isEnabled());
        // The newest comment is listed first.
        assertEquals(List.of("hello there", "mine", "spam from bob"), shown(activity, R.id.content_body));

        EditText input = activity.findViewById(R.id.comment_input);
        // On alice's own comment, option_second fills the input for editing; back then cancels the
        // edit, clears the input and keeps the activity open.
        pickOption(activity, "mine", R.id.option_second);
        assertEquals("mine", input.getText().toString());
        activity.onBackPressed();
        assertEquals("", input.getText().toString());
        assertTrue(!activity.isFinishing());
        pickOption(activity, "mine", R.id.option_second);
        send(activity, "mine, edited");
        until("edited", () -> shown(activity, R.id.content_body).contains("mine, edited"));

        // On alice's own comment option_third deletes it; on bob's comment option_second reports
        // it, and either needs the dialog confirmed.
        pickOption(activity, "hello there", R.id.option_third);
        confirm();
        until("deleted", () -> !shown(activity, R.id.content_body).contains("hello there"));
        pickOption(activity, "spam from bob", R.id.option_second);
        confirm();
        until("deleted and reported", () -> shown(activity, R.id.content_body).equals(List.of("mine, edited")));
        // A fresh screen reads the server again: the delete is gone for good, while bob's reported
        // comment is still stored and only flagged as spammed.
        ContentActivity reopened = openPost();
        until("server state", () -> shown(reopened, R.id.content_body).equals(List.of("mine, edited", "spam from bob")));
        assertTrue(((Comment) await(DatabaseManager.getInstance().getSocialNode(post).getCommentRef(bobs).getServerComment())).isSpammed());
    }

    @Test
    public void replyToAComment() throws Exception {
        seed("question");
        ContentActivity postScreen = openPost();
        until("list", () -> !shown(postScreen, R.id.content_body).isEmpty());
        card(postScreen, "question").performClick();
        Intent opened = shadowOf(postScreen).getNextStartedActivity();
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, opened).setup().get();
        // The comment screen shows the parent comment inside content_detail_a; its view model is
        // keyed by the acting user's uid.
        until("header", () -> ((TextView) activity.findViewById(R.id.content_detail_a).findViewById(R.id.content_body)).getText().toString().equals("question"));
        CommentViewModel store = new ViewModelProvider(activity).get(EverestBackend.getInstance().getCurrentUser().getUid(), CommentViewModel.class);
        // A next page token of NIL marks replies as fully loaded, so the send below does not
        // overlap a page load.
        until("replies loaded", () -> "NIL".equals(store.getContentResult().data.getNextPageToken()));

        send(activity, "an answer");
        until("reply", () -> shown(activity, R.id.content_body).contains("an answer") && activity.findViewById(R.id.comment_submit).isEnabled());
        assertEquals("1 reply", ((TextView) activity.findViewById(R.id.content_detail_a).findViewById(R.id.content_reply_count)).getText().toString());
    }

    private static String tab(ContentActivity activity, int position) {
        return ((TextView) ((TabLayout) activity.findViewById(R.id.content_tabs)).getTabAt(position).getCustomView()).getText().toString();
    }

    @Test
    public void reactionsChangeTheCountersAndTheTabsShowWhoReacted() throws Exception {
        String nice = seed("nice");
        ContentActivity activity = openPost();
        until("list", () -> !shown(activity, R.id.content_body).isEmpty());
        // The comment's own counter in content_reaction must read 1 after the click.
        card(activity, "nice").findViewById(R.id.content_reaction).performClick();
        until("comment liked", () -> shown(activity, R.id.content_reaction).equals(List.of("1")));

        View like = activity.findViewById(R.id.like_button);
        like.performClick();
        // Tab 1 counts likes and tab 2 dislikes; the like button re-enabling shows the request
        // finished.
        until("post liked", () -> tab(activity, 1).equals("1 Like") && like.isEnabled());
        ((ViewPager2) activity.findViewById(R.id.content_pager)).setCurrentItem(1, false);
        until("who liked", () -> shown(activity, R.id.account_name).size() == 1);
        // ReactionDetailActivity, opened alone with the post as its content extra, must list the
        // same one account.
        Activity likes = Robolectric.buildActivity(ReactionDetailActivity.class, new Intent().putExtra("content", post)).setup().get();
        until("reaction detail", () -> shown(likes, R.id.account_name).size() == 1);

        activity.findViewById(R.id.dislike_button).performClick();
        // Disliking replaces the like: tab 1 falls to 0 Likes and tab 2 becomes 1 Dislike.
        until("post disliked", () -> tab(activity, 1).equals("0 Likes") && tab(activity, 2).equals("1 Dislike") && like.isEnabled());
        ((ViewPager2) activity.findViewById(R.id.content_pager)).setCurrentItem(2, false);
        until("who disliked", () -> shown(activity, R.id.account_name).size() == 1);

        // Opened on the seeded comment's id, the comment screen's tab 1 lists who liked that
        // comment.
        ContentActivity comment = Robolectric.buildActivity(ContentActivity.class,
                ContentActivity.Companion.createCommentIntent(RuntimeEnvironment.getApplication(), post, nice, false, false)).setup().get();
        ((ViewPager2) comment.findViewById(R.id.content_pager)).setCurrentItem(1, false);
        until("who liked the comment", () -> shown(comment, R.id.account_name).size() == 1);
    }

    @Test
    public void switchingTheActingAccountReloadsForIt() throws Exception {
        EverestBackend session = EverestBackend.getInstance();
        // Adds an admin business account to alice's profile on the server, then signs in again so
        // the session sees it.
        EverestRepository me = DatabaseManager.getInstance().getNode(session.getCurrentUser().getUid());
        EverestUser profile = (EverestUser) await(me.loadUser());
        BusinessAccountInfo shop = new BusinessAccountInfo();
        shop.setId("shop-1");
        shop.setName("Shop");
        shop.setLogo("");
        shop.setRole(BusinessAccountInfo.Role.ADMIN);
        profile.getBusinessAccountInfoList().add(shop);
        await(me.updateUser(profile));
        signIn("alice");
        seed("before");
        ContentActivity activity = openPost();
        until("list", () -> !shown(activity, R.id.content_body).isEmpty());
        // Seeded after the list loaded, so it can only appear once the account switch reloads.
        seed("meanwhile");

        activity.findViewById(R.id.account_switch_icon).performClick();
        ListView accounts = (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        assertEquals(3, accounts.getCount());
        // Of the three rows, position 2 picks the shop and, later, position 1 the personal
        // account.
        accounts.performItemClick(null, 2, 2);
        until("reloaded", () -> shown(activity, R.id.content_body).contains("meanwhile"));
        assertEquals("Shop", session.getActiveBusinessAccount().getName());
        // View models are keyed by the acting account id, here shop-1, whose list holds both
        // before and meanwhile.
        assertEquals(2, new ViewModelProvider(activity).get("shop-1", CommentViewModel.class).getContentItems().size());

        send(activity, "as the shop");
        until("sent", () -> shown(activity, R.id.content_body).contains("as the shop") && activity.findViewById(R.id.comment_submit).isEnabled());
        pickOption(activity, "as the shop", R.id.option_second);
        assertEquals("as the shop", ((EditText) activity.findViewById(R.id.comment_input)).getText().toString());
        activity.onBackPressed();
        activity.findViewById(R.id.account_switch_icon).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)).performItemClick(null, 1, 1);
        CommentViewModel mine = new ViewModelProvider(activity).get(session.getCurrentUser().getUid(), CommentViewModel.class);
        // Back on the personal account, its own view model must reload to three comments,
        // including the one sent as the shop.
        until("personal list reloaded", () -> mine.getContentItems().size() == 3);
        // Clears the active business account so it does not carry into later tests on the shared
        // singleton.
        session.resetActiveBusinessAccount();
    }
}
