/*
 * Opens the mini-app detail screen by slug against a local backend. A known slug must forward to
 * the browser activity with the app's URL, which the browser's WebView then loads. An unknown slug
 * must show the error container with a fixed message. The open helper treats a disabled
 * swipe-refresh layout as the sign that loading has finished.
 */
package com.norvofen.miniapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import backend.LocalBackend;
import com.norviria.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import com.norvofen.everestdb.EverestBackend2;
import com.norvofen.everestdb.MiniAppRepository;
import com.norvofen.everestdb.ServerConfig;
import webview.ShadowServiceWorkerController;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServiceWorkerController.class)
public class MiniAppDetailActivityTest {
    private static MiniAppDetailActivity open(String slug) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniAppDetailActivity.class)
                .putExtra("mini_app_slug", slug);
        MiniAppDetailActivity activity = Robolectric.buildActivity(MiniAppDetailActivity.class, intent).setup().get();
        // At most 250 rounds of 20 ms, about 5 s; if loading never ends, the activity is returned
        // anyway and the assertions fail instead.
        for (int i = 0; i < 250 && activity.findViewById(R.id.swipeRefreshLayout).isEnabled(); i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void opensMiniAppBySlugInTheBrowser() throws Exception {
        int port;
        // The probe socket is closed by try-with-resources before LocalBackend binds the same
        // port.
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) { port = free.getLocalPort(); }
        LocalBackend backend = LocalBackend.start(port);
        // The app's mini-app channel, as NorviRia built it, now aims at this backend's port.
        ReflectionHelpers.setField(EverestBackend2.getInstance(), "remoteStore",
                new MiniAppRepository(new ServerConfig("127.0.0.1:" + port, port, "norviria", "local-api-key", null)));
        // The backend is stopped in finally, so a failed assertion does not leave its port bound
        // for later tests.
        try {
            backend.accounts.putMiniApp("m1", "shop", "Shop", "http://127.0.0.1:8080/shop/");
            Intent browserIntent = shadowOf(open("shop")).getNextStartedActivity();
            assertEquals("http://127.0.0.1:8080/shop/", browserIntent.getStringExtra("mini_app_url"));
            MiniAppBrowserActivity browser = Robolectric.buildActivity(MiniAppBrowserActivity.class, browserIntent).setup().get();
            // The WebView is taken as the first child of the content frame, so the browser
            // activity must set it as its only content view.
            assertEquals("http://127.0.0.1:8080/shop/", shadowOf((WebView) ((android.view.ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());

            // The missing slug also ends loading through the same helper, after which the error
            // container must be visible.
            MiniAppDetailActivity missing = open("no-such-app");
            assertEquals(View.VISIBLE, missing.findViewById(R.id.errorContainer).getVisibility());
            assertEquals("Sorry requested mini app does not exist.", ((TextView) missing.findViewById(R.id.errorMessage)).getText().toString());
        } finally {
            backend.stop();
        }
    }
}
