/*
 * Drives SoftKeyboard the way the system does. It is created as a service, handed an EditText's
 * input connection, marked shown through InputMethodService's private flags and hosted in an
 * activity's window. The tests then tap the emoji panel, sticker panel, voice key and top bar.
 * start() must run before anything else and builds a fresh keyboard and editor each time; panel()
 * forces a layout so that pager pages exist for page() and firstStickerPage() to search. For the
 * sticker test, EverestBackend2's repository is pointed at an in-process gRPC LocalBackend, and
 * the image is served over loopback HTTP.
 */
package com.norviria.richcontent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.norviria.R;
import com.norviria.softkeyboard.SoftKeyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norviria.NorviRia;
import com.norviria.theme.FallbackThemeRepository;
import com.norviria.theme.Theme2;
import com.norviria.ui.activity.MainActivity;
import com.norviria.ui.activity.ThemeMenuActivity;
import com.norviria.ui.activity.VoiceInputNotInstalledActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.android.gms.tasks.Task;
import com.norvofen.everestdb.EverestBackend2;

import com.sun.net.httpserver.HttpServer;

import backend.LocalBackend;
import io.grpc.ClientInterceptor;
import io.grpc.ManagedChannel;
import io.grpc.inprocess.InProcessChannelBuilder;

import content.ContentLoader;

/** The keyboard's emoji and sticker panel, voice key and top bar, driven as the system runs the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class RichContentTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private SoftKeyboard ime;
    private EditText editor;

    private Uri received; // content the editor took

    /** FileProvider keeps each authority's roots in a static cache, but every test has a new data dir: an earlier test's roots are dropped. */
    public static void clearFileProviderRoots() throws Exception {
        // The cache is a private static field, so it is read by reflection with get(null) and
        // emptied in place rather than replaced.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * accepts lists the MIME types for which the editor registers a receive-content listener. With
     * none, the editor has no listener, and the sticker test relies on that to see a share instead
     * of a commit.
     */
    private void start(String... accepts) {
        ime = Robolectric.buildService(SoftKeyboard.class).create().get();
        ime.onCreateInputView();
        editor = new EditText(app);
        editor.setInputType(InputType.TYPE_CLASS_TEXT);
        // The listener keeps only the first clip item's URI. Returning null tells the framework
        // that all the content was consumed.
        if (accepts.length > 0) editor.setOnReceiveContentListener(accepts, (v, content) -> {
            received = content.getClip().getItemAt(0).getUri();
            return null;
        });
        EditorInfo info = new EditorInfo();
        // This package name is what the share intent is later expected to target.
        info.packageName = "com.example.chat";
        // Through the InputMethod interface, startInput hands the keyboard the editor's connection
        // before onStartInputView, in the framework's order.
        ime.onCreateInputMethodInterface().startInput(editor.onCreateInputConnection(info), info);
        ime.onStartInputView(info, false);
        // These private flags are set so that updateInputViewShown treats the keyboard as
        // requested and visible. Without them the input area would stay hidden.
        ReflectionHelpers.setField(ime, "mDecorViewVisible", true);
        ReflectionHelpers.setField(ime, "mShowInputRequested", true);
        ime.updateInputViewShown(); // the input area shown, as when the system asks for the keyboard
        // the system shows the keyboard's window: here an activity's window holds it
        Robolectric.setupActivity(android.app.Activity.class).setContentView(ime.getWindow().getWindow().getDecorView());
        ime.setCandidatesView(ime.onCreateCandidatesView());
    }

    private View panel() {
        // The panel is measured and laid out by hand at 1080x800 so that its ViewPager creates its
        // pages as children before they are searched.
        View view = ((ContentLoader) ReflectionHelpers.getField(ime, "richContentPanel")).getView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 800);
        return view;
    }

    /** The grid of the emoji page whose first emoji is the given one. */
    private GridView page(View panel, String first) {
        ViewPager pager = panel.findViewById(R.id.emoji_viewpager);
        // Only pages the pager currently holds as children are searched; the result is null when
        // none starts with first.
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i);
            // Empty grids are skipped because getItemAtPosition(0) needs at least one item.
            if (grid.getCount() > 0 && first.equals(grid.getItemAtPosition(0).toString())) return grid;
        }
        return null;
    }

    @Test
    public void emojiPanelCommitsTappedEmojiAndKeepsItInRecent() {
        start();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Key code -55 brings up the rich content panel, whose height and attachment are checked
        // next.
        ime.onKey(-55, null);
        // laid out in the keyboard's window at the height the keyboard computes: five rows of 50 px
        // keys, the 48 px top bar and 30 px, less 40 dp
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // 250 + 48 + 30 - 40 = 288. The 40 dp counts as 40 px here because the test runs at a
        // density of 1.
        assertEquals(250 + 48 + 30 - 40, ((ContentLoader) ReflectionHelpers.getField(ime, "richContentPanel")).getView().getHeight());
        View panel = panel();
        assertTrue(panel.isAttachedToWindow());
        // Recent plus one tab per emoji file in the assets
        assertEquals(9, ((ViewGroup) panel.findViewById(R.id.emoji_tab_container)).getChildCount());
        // The smileys page is found by its first emoji rather than by its position among the
        // pager's children.
        GridView smileys = page(panel, "\uD83D\uDE00");
        // Tapping position 2 on that page commits the emoji that the editor is then checked for.
        smileys.performItemClick(null, 2, 0);
        assertEquals("\uD83D\uDE0D", editor.getText().toString());
        // back to the letters by the panel's ABC key
        ((View) ReflectionHelpers.getField(ReflectionHelpers.getField(ime, "richContentPanel"), "keyboardButton")).performClick();
        // Input is ended and the service destroyed before a second start, so the recent emoji must
        // outlive the keyboard instance.
        ime.onFinishInputView(true);
        ime.onDestroy();

        start();
        ime.onKey(-55, null);
        // the Recent page, next to the last tab shown
        assertTrue(page(panel(), "\uD83D\uDE0D") != null);
    }

    private View topBar(int id) {
        // Top-bar views are looked up in the keyboard window's decor view, so start() must have
        // run first.
        return ime.getWindow().getWindow().getDecorView().findViewById(id);
    }

    private Intent started() {
        // Each call takes the next activity intent started from the application, so successive
        // calls see them in start order. It returns null when none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the sticker tab and waits for the server pack's page. */
    private GridView firstStickerPage() throws Exception {
        topBar(R.id.ivStickerIcon).performClick();
        // The pack arrives asynchronously. Every 10 ms for up to 10 s, the main looper is idled
        // and the panel laid out again, until the sticker pager has a page.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            ViewPager pager = panel().findViewById(R.id.sticker_viewpager);
            if (pager != null && pager.getChildCount() > 0) return (GridView) pager.getChildAt(0);
        }
        throw new AssertionError("no sticker pack shown");
    }

    @Test
    public void stickerPanelShowsServerPackAndCommitsOrSharesTappedSticker() throws Exception {
        // The backend serves an in-process transport named stickers, and the channel below
        // connects to it by that name.
        LocalBackend backend = LocalBackend.startInProcess("stickers");
        ManagedChannel channel = InProcessChannelBuilder.forName("stickers").build();
        // configure is called by reflection on EverestBackend2's private repository, pointing it
        // at this channel with an empty interceptor array.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(EverestBackend2.getInstance(), "repository"), "configure",
                ReflectionHelpers.ClassParameter.from(ManagedChannel.class, channel),
                ReflectionHelpers.ClassParameter.from(ClientInterceptor[].class, new ClientInterceptor[0]));
        // the sticker's image, served over HTTP on this machine
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The image bytes are made with ImageIO on the JVM and later compared byte for byte with
        // what the editor receives.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sticker.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/sticker.png";
            // The pack document holds a name, a cover image and one sticker, with both of the
            // sticker's image fields on the same URL.
            Map<String, Object> sticker = new HashMap<>();
            sticker.put("photoUrl", url);
            sticker.put("photoWhiteBgUrl", url);
            Map<String, Object> pack = new HashMap<>();
            pack.put("name", "Local");
            pack.put("coverImage", Collections.singletonMap("photoUrl", url));
            pack.put("stickers", Collections.singletonList(sticker));
            // The pack is written as document p1 under app/keyboard/stickers. The sticker tab
            // below shows it as its one page.
            Task<?> put = EverestBackend2.getInstance().document("app/keyboard/stickers").document("p1").set(pack);
            // The write is a Task finished through the main looper, so the looper is idled until
            // the task completes or 10 s pass.
            for (long end = System.currentTimeMillis() + 10_000; !put.isComplete() && System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            assertTrue(put.isSuccessful());

            // the editor takes PNG content: the sticker is committed into it
            clearFileProviderRoots();
            // The FileProvider roots are cleared before this keyboard shares any file, so the URI
            // it builds uses this test's directories.
            start("image/png");
            GridView page = firstStickerPage();
            // One sticker in the pack gives exactly one grid item.
            assertEquals(1, page.getCount());
            page.performItemClick(null, 0, 0);
            // The commit runs asynchronously, so the loop waits until the listener has recorded a
            // URI.
            for (long end = System.currentTimeMillis() + 10_000; received == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            // the app's own content, holding the sticker's bytes
            assertEquals("content", received.getScheme());
            // Reading through the content resolver shows that the URI really serves the image
            // bytes.
            try (InputStream in = app.getContentResolver().openInputStream(received)) {
                assertArrayEquals(png.toByteArray(), in.readAllBytes());
            }

            // a plain text field: the sticker is shared with the editor's app
            start();
            firstStickerPage().performItemClick(null, 0, 0);
            Intent share;
            // Each poll consumes one started intent; the loop ends on the first one or after 10 s.
            for (long end = System.currentTimeMillis() + 10_000; (share = started()) == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("com.example.chat", share.getPackage());
            // The share carries the same content URI that the commit produced.
            assertEquals(received, share.getParcelableExtra(Intent.EXTRA_STREAM));
        } finally {
            // Teardown runs even when an assertion fails: the HTTP server, then the channel, then
            // the backend.
            server.stop(0);
            channel.shutdownNow();
            backend.stop();
        }
    }

    @Test
    public void voiceKeyAndMicStartVoiceInputOrSayItIsNotInstalled() {
        start();
        // With no speech recogniser registered, key -4 opens the not-installed screen.
        ime.onKey(-4, null);
        assertEquals(VoiceInputNotInstalledActivity.class.getName(), started().getComponent().getClassName());

        Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        ResolveInfo recogniser = new ResolveInfo();
        recogniser.activityInfo = new ActivityInfo();
        recogniser.activityInfo.packageName = "com.example.speech";
        recogniser.activityInfo.name = "Recogniser";
        // Registering a resolver for ACTION_RECOGNIZE_SPEECH lets the next keyboard find a
        // recogniser through the package manager.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(speech, recogniser);
        start();
        // With a recogniser present, the top bar's mic starts the recognise intent itself.
        topBar(R.id.ivVoiceTyping).performClick();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started().getAction());
    }

    @Test
    public void topBarOpensThemesAndTheBannerLink() {
        // The banner's title and deeplink come from the keyboard_ads remote config value, set as a
        // default before start() so the new keyboard reads it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("keyboard_ads",
                "{\"title\":\"Offer\",\"deeplink\":\"https://example.org/offer\"}"));
        start();
        topBar(R.id.ivThemeIcon).performClick();
        // the theme menu on top of MainActivity
        assertEquals(ThemeMenuActivity.class.getName(), started().getComponent().getClassName());
        // The second intent started is MainActivity, so intents are read back in the order they
        // were started.
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        topBar(R.id.tvTitle).performClick();
        assertEquals("https://example.org/offer", started().getDataString());

        // With an empty JSON object there is no banner link, and the icon opens a link whose query
        // names the package id checked below.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("keyboard_ads", "{}"));
        start();
        topBar(R.id.ivHamroIcon).performClick();
        assertTrue(started().getDataString().endsWith("id=com.norvofen"));
    }

    @Test
    public void appliedThemeRebuildsTheOpenKeyboard() {
        // Registering FallbackThemeRepository under the key fallback lets setCurrentTheme select
        // it below.
        NorviRia.getInstance().getThemeManager().addThemeSource("fallback", new FallbackThemeRepository());
        start();
        ViewGroup root = (ViewGroup) ReflectionHelpers.getField(ime, "rootView");
        View before = ReflectionHelpers.getField(ime, "keyboardView");
        // Applying a theme while the keyboard is open rebuilds keyboardView once the main looper
        // runs.
        NorviRia.getInstance().getThemeManager().setCurrentTheme(app, "fallback");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View after = ReflectionHelpers.getField(ime, "keyboardView");
        // The old view is detached and a new one is added to the same root, rather than the old
        // one being restyled in place.
        assertTrue(after != before && after.getParent() == root && before.getParent() == null);
        assertEquals("fallback", ((Theme2) ReflectionHelpers.getField(after, "theme")).getId());
    }
}
