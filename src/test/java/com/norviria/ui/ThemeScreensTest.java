/*
 * Tests the theme menu, detail and creation screens under Robolectric. @Before points NorviRia's
 * static instance at this test's application, so the ThemeManager belongs to this test. Helpers
 * settle asynchronous work: await spins until a Task completes, click performs and drains the main
 * looper, and waitForDialog and waitForText poll for up to about 5 s. startBackend launches an
 * in-process LocalBackend and, through reflection, reconfigures EverestBackend2's repository onto
 * a gRPC channel to it. Each test seeds themes through a theme source or the backend, drives an
 * activity, then checks started intents, dialogs, broadcasts, counters or saved files.
 * ViewGroupText flattens the menu into joined section titles.
 */
package com.norviria.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImage;
import com.google.android.gms.tasks.Task;
import com.norviria.NorviRia;
import com.norviria.R;
import com.norviria.softkeyboard.LatinKeyboardView;
import com.norviria.theme.Theme2;
import com.norviria.theme.ThemeManager;
import com.norviria.ui.activity.ThemeCreationActivity;
import com.norviria.ui.activity.ThemeDetailActivity;
import com.norviria.ui.activity.ThemeMenuActivity;
import com.norviria.ui.view.ThemeThumbnailView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import backend.LocalBackend;
import text.CounterIncrementer;

@RunWith(RobolectricTestRunner.class)
public class ThemeScreensTest {
    private ThemeManager themes;

    /** NorviRia keeps the first instance it sees; each test runs on its own application. */
    @Before
    public void useThisTestsApplication() throws Exception {
        // The private static field is written with a null target, because static fields ignore the
        // instance argument.
        Field instance = NorviRia.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, RuntimeEnvironment.getApplication());
        themes = NorviRia.getInstance().getThemeManager();
    }

    private static void await(Task<?> task) throws InterruptedException {
        // No timeout: a task that never completes keeps this loop spinning. Idling afterwards runs
        // completion listeners posted to the main thread.
        while (!task.isComplete()) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks, then lets the click's debounce reset run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForDialog() throws InterruptedException {
        // At most 500 rounds of 10 ms. Each round drains the main looper so dialogs posted there
        // can appear.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The message is the latest toast text, so a failure shows what the screen reported
        // instead of a dialog.
        assertNotNull(ShadowToast.getTextOfLatestToast(), ShadowDialog.getLatestDialog());
    }

    /** An in-process stand-in; the app's store is pointed at it as EverestStoreTest does (other tests repoint it too). */
    private static LocalBackend startBackend() throws Exception {
        // The nanoTime suffix gives every started backend its own in-process name, so a channel
        // never reaches another test's server.
        String name = "themes-" + System.nanoTime();
        LocalBackend backend = LocalBackend.startInProcess(name);
        // Reads the private repository of the EverestBackend2 singleton and calls its private
        // configure(ManagedChannel, ClientInterceptor[]) with an empty interceptor array, which
        // means no interceptors.
        Field repository = com.norvofen.everestdb.EverestBackend2.class.getDeclaredField("repository");
        repository.setAccessible(true);
        Object store = repository.get(com.norvofen.everestdb.EverestBackend2.getInstance());
        java.lang.reflect.Method configure = store.getClass().getDeclaredMethod("configure",
                io.grpc.ManagedChannel.class, io.grpc.ClientInterceptor[].class);
        configure.setAccessible(true);
        configure.invoke(store, io.grpc.inprocess.InProcessChannelBuilder.forName(name).build(), new io.grpc.ClientInterceptor[0]);
        return backend;
    }

    private static void waitForText(TextView view, String text) throws InterruptedException {
        // contentEquals compares characters, because getText may return a Spannable that never
        // equals a String. The final assertEquals reports the last text seen.
        for (int i = 0; i < 500 && !text.contentEquals(view.getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, view.getText().toString());
    }

    private static Theme2 theme(String id, Theme2.ThemeSource source) {
        // A minimal theme whose name equals its id, with key borders on.
        return Theme2.builder().id(id).name(id).source(source).showKeyBorders(true).build();
    }

    private static Intent detail(Theme2 theme) {
        // The whole Theme2 travels as the Serializable extra "key_theme", which the menu test also
        // reads back from the started intent.
        return new Intent(NorviRia.getInstance(), ThemeDetailActivity.class).putExtra("key_theme", theme);
    }

    @Test
    public void menuListsSectionsAndOpensTheTappedTheme() throws Exception {
        // Seeding one downloaded theme makes a Downloaded section appear, which gives three
        // adapter items: Default, My themes and Downloaded.
        await(themes.getThemeSource("downloaded-repository").updateTheme(theme("d1", Theme2.ThemeSource.DOWNLOADED)));
        ThemeMenuActivity activity = Robolectric.buildActivity(ThemeMenuActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.theme_menu_recycler);
        // measure(0, 0) means UNSPECIFIED with size 0 in both directions. The layout at 1080x1920
        // makes the RecyclerView bind children that ViewGroupText can then walk.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        ViewGroupText titles = new ViewGroupText(list);
        // startsWith allows more text after the three titles. The failure message is the whole
        // joined text.
        assertTrue(titles.text, titles.text.startsWith("Default|My themes|Downloaded"));

        // The first thumbnail in traversal order, expected to be the built-in classic theme.
        ThemeThumbnailView classic = titles.thumbnail;
        assertEquals("classic", ((Theme2) classic.getTag()).getId());
        classic.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("classic", ((Theme2) started.getSerializableExtra("key_theme")).getId());
    }

    @Test
    public void menuShowsServerCategoriesAndRefreshes() throws Exception {
        LocalBackend backend = startBackend();
        java.util.Map<String, Object> ocean = new java.util.HashMap<>();
        ocean.put("name", "Ocean");
        ocean.put("backgroundColor", "#0000ff");
        ocean.put("fontBackgroundColor", "#ffffff");
        ocean.put("fontColor", "#000000");
        // The category is a nested map, so the theme is listed under the section named in it.
        ocean.put("category", java.util.Collections.singletonMap("name", "Nature"));
        await(com.norvofen.everestdb.EverestBackend2.getInstance().document("app/keyboard/themes").document("o1").set(ocean));
        ThemeMenuActivity activity = Robolectric.buildActivity(ThemeMenuActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.theme_menu_recycler);
        // Waits for at least three items: Default, My themes and the Nature category from the
        // server.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The same map is stored again under key o2, now with a second category.
        ocean.put("category", java.util.Collections.singletonMap("name", "Sports")); // the backend gains a theme
        await(com.norvofen.everestdb.EverestBackend2.getInstance().document("app/keyboard/themes").document("o2").set(ocean));
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        // The refreshing state is set as the gesture would set it, and onRefresh is called
        // directly. The screen must clear the state once the reload ends.
        swipe.setRefreshing(true);
        ((com.norviria.ui.fragment.ThemeMenuFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.theme_menu_container)).onRefresh(); // pull-to-refresh
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() < 4; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(false, swipe.isRefreshing());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(4, list.getAdapter().getItemCount());
        // The regex accepts the two server categories in either order.
        assertTrue(new ViewGroupText(list).text, new ViewGroupText(list).text.matches("Default\\|My themes\\|(Nature\\|Sports|Sports\\|Nature).*"));
        backend.stop();
    }

    @Test
    public void detailDownloadsAServerThemeAndAppliesIt() throws Exception {
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class,
                detail(theme("s1", Theme2.ThemeSource.SERVER))).setup().get();
        View preview = activity.findViewById(R.id.llDemoKeyboardView);
        // The keyboard preview is the second child of the preview container.
        assertTrue(((android.view.ViewGroup) preview).getChildAt(1) instanceof LatinKeyboardView);
        // Apply stays hidden for a server theme until it has been downloaded.
        assertEquals(View.GONE, activity.findViewById(R.id.btnApplyTheme).getVisibility());
        click(activity.findViewById(R.id.btnDownload));
        // After the download a dialog offers to apply the copy, and its positive button applies
        // it.
        waitForDialog();
        assertNotNull(themes.getThemeSource("downloaded-repository").getTheme("s1"));
        // A one-element array lets the anonymous receiver hand the intent out. The receiver is
        // registered before the click so it catches the theme-change broadcast.
        Intent[] broadcast = new Intent[1];
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast[0] = intent;
            }
        }, new IntentFilter("com.norviria.THEME_CHANGE"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // LocalBroadcastManager delivers through the main looper, so idling is needed before the
        // broadcast and the current key are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("s1", themes.getCurrentThemeKey());
        assertEquals("s1", broadcast[0].getStringExtra("current-theme")); // the keyboard rebuilds on it
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailPreviewPaintsKeysInTheThemesKeyColour() throws Exception {
        Theme2 orange = Theme2.builder().id("k1").name("k1").source(Theme2.ThemeSource.SERVER).showKeyBorders(true)
                .keyBackgroundColor(0xffff6f00).keyBackgroundOpacity(255).build();
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class, detail(orange)).setup().get();
        LatinKeyboardView keyboard = (LatinKeyboardView) ((android.view.ViewGroup) activity.findViewById(R.id.llDemoKeyboardView)).getChildAt(1);
        // The bitmap takes the size the view got from setup(), which already laid it out.
        Bitmap bitmap = Bitmap.createBitmap(keyboard.getWidth(), keyboard.getHeight(), Bitmap.Config.ARGB_8888);
        keyboard.draw(new android.graphics.Canvas(bitmap));
        android.inputmethodservice.Keyboard.Key key = keyboard.getKeyboard().getKeys().get(0);
        // Samples the first key at its horizontal centre and a quarter of its height. With opacity
        // 255, the exact opaque colour is expected.
        assertEquals(0xffff6f00, bitmap.getPixel(key.x + key.width / 2, key.y + key.height / 4)); // not the framework's grey key
    }

    @Test
    public void detailShowsServerCountersAndCountsDownloadAndApply() throws Exception {
        LocalBackend backend = startBackend();
        // Applied is counted once on the server before the screen opens, so the screen must read 1
        // and 0.
        await(CounterIncrementer.INSTANCE.incrementCounter("theme/applied", "s2"));
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class,
                detail(theme("s2", Theme2.ThemeSource.SERVER))).setup().get();
        TextView applied = activity.findViewById(R.id.tvApplied);
        TextView downloaded = activity.findViewById(R.id.tvDownloaded);
        waitForText(applied, "Applied 1 times");
        waitForText(downloaded, "Downloaded 0 times");
        click(activity.findViewById(R.id.btnDownload));
        // Download raises the downloaded counter from 0 to 1, and applying from the dialog raises
        // applied from 1 to 2.
        waitForText(downloaded, "Downloaded 1 times");
        waitForDialog(); // apply the downloaded copy
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForText(applied, "Applied 2 times");
        backend.stop();
    }

    @Test
    public void detailDeletesAfterConfirmAndEditOpensCreation() throws Exception {
        // The user theme is saved, then read back through getThemeByKey, so the screen gets the
        // stored copy.
        await(themes.getThemeSource("local-repository").updateTheme(theme("u1", Theme2.ThemeSource.USER)));
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class,
                detail(themes.getThemeByKey("u1"))).setup().get();
        click(activity.findViewById(R.id.btnEdit));
        // getNextStartedActivity consumes this intent, so it is not returned again later.
        assertEquals(ThemeCreationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity.findViewById(R.id.btnDelete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog must carry this title, and its positive button deletes the theme and
        // finishes the screen.
        assertEquals("Delete theme?", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, themes.getThemeByKey("u1"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletingTheThemeInUseOnlyWarns() throws Exception {
        await(themes.getThemeSource("local-repository").updateTheme(theme("u2", Theme2.ThemeSource.USER)));
        // Making u2 current means delete only shows a "Theme in use" dialog and leaves the theme
        // stored.
        themes.applyThemeKey("u2");
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class,
                detail(themes.getThemeByKey("u2"))).setup().get();
        click(activity.findViewById(R.id.btnDelete));
        assertEquals("Theme in use", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        assertNotNull(themes.getThemeByKey("u2"));
    }

    @Test
    public void createsAThemeFromACroppedPhotoAndAppliesIt() throws Exception {
        com.norviria.richcontent.RichContentTest.clearFileProviderRoots();
        ThemeCreationActivity activity = Robolectric.buildActivity(ThemeCreationActivity.class).setup().get();
        click(activity.findViewById(R.id.btnChooseImage));
        // Choosing an image starts a chooser for a result. Answering it with a content URI makes
        // the activity start the cropper.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.canhub.cropper.CropImageActivity", crop.getComponent().getClassName());

        // A real 40x20 JPEG is written to the cache, so the activity can read the file named by
        // the crop result.
        File photo = new File(activity.getCacheDir(), "cropped.jpg");
        try (FileOutputStream os = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // Only the URI points at something real; the other constructor arguments are nulls and
        // zeros.
        CropImage.ActivityResult cropped = new CropImage.ActivityResult(null, Uri.fromFile(photo), null, new float[8], null, 0, null, 1);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", cropped));
        activity.onColorSelected(103, 0x80ff0000); // key background colour from the picker, half transparent
        click(activity.findViewById(R.id.keyBorderSwitch));
        ((android.widget.SeekBar) activity.findViewById(R.id.background_opacity_seek_bar)).setProgress(200);

        click(activity.findViewById(R.id.btnApplyTheme));
        waitForDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The applied theme is the newly saved one, with source USER, and its files are under
        // filesDir/themes/<id>.
        Theme2 saved = themes.getCurrentTheme();
        assertEquals(Theme2.ThemeSource.USER, saved.getSource());
        File dir = new File(activity.getFilesDir(), "themes/" + saved.getId());
        assertTrue(new File(dir, "background.jpg").length() > 0);
        String json = new String(Files.readAllBytes(new File(dir, "theme.json").toPath()));
        // The picked ARGB int 0x80ff0000 is stored as the hex string "#80ff0000", with alpha 0x80
        // (128) kept. The switch click turns key borders off, and seek bar progress 200 is saved
        // as backgroundOpacity 200.
        assertTrue(json, json.contains("\"keyBackgroundColor\":\"#80ff0000\"") && json.contains("\"showKeyBorders\":false")
                && json.contains("\"backgroundOpacity\":200"));
        assertEquals("Custom theme applied.", ShadowToast.getTextOfLatestToast());
    }

    /** The section titles of the menu, joined by "|", and the first theme thumbnail. */
    private static class ViewGroupText {
        /**
         * Starts empty, and a "|" is added only between entries.
         */
        String text = "";
        ThemeThumbnailView thumbnail;

        ViewGroupText(View view) {
            visit(view);
        }

        private void visit(View view) {
            if (view instanceof ThemeThumbnailView) {
                // Only the first thumbnail is kept, and thumbnails are never searched inside.
                thumbnail = thumbnail == null ? (ThemeThumbnailView) view : thumbnail;
                return;
            }
            // Buttons are skipped even though Button extends TextView, so only the titles get
            // joined.
            if (view instanceof TextView && !(view instanceof android.widget.Button)) {
                text += (text.isEmpty() ? "" : "|") + ((TextView) view).getText();
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    visit(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
