/*
 * Checks how DeeplinkActivity routes viewed links. open() creates the activity with an ACTION_VIEW
 * intent, takes the newest start, then clears the remaining starts so the next call begins empty.
 * The tests map app paths to their screens and extras, send foreign hosts to a plain view intent,
 * and send a root path with only a query to the main screen.
 */
package com.norviria.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.norviria.softkeyboard.ImePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeeplinkActivityTest {
    /** Opens the link as the system would and returns the last screen it started. */
    private static Intent open(String link) {
        // Only create() runs, so the routing done in onCreate is all that is exercised.
        Robolectric.buildActivity(DeeplinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).create();
        // the shadow hands back the newest start first; the rest (MainActivity below it) is dropped
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Without clearing, starts left over from this link would be returned for the next one.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return last;
    }

    @Test
    public void linksRouteToTheirScreensAndOthersToTheBrowser() {
        assertEquals(ThemeMenuActivity.class.getName(), open("https://norviria.com/themes").getComponent().getClassName());

        // The path segment after "themes" becomes key_theme_id, and the "from" query parameter is
        // copied into an extra of the same name.
        Intent detail = open("https://norviria.com/themes/classic?from=push");
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("classic", detail.getStringExtra("key_theme_id"));
        assertEquals("push", detail.getStringExtra("from"));

        assertEquals(ImePreferences.class.getName(), open("https://norviria.com/settings").getComponent().getClassName());
        Intent create = open("https://norviria.com/createTheme");
        assertTrue(create.getBooleanExtra("key_theme_add", false));
        assertEquals(HelpActivity.class.getName(), open("https://norviria.com/help").getComponent().getClassName());

        // A link outside the app's host is passed on unchanged as ACTION_VIEW with the same data.
        Intent browser = open("https://example.org/page");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/page", browser.getDataString());
    }

    @Test
    public void aLinkWithOnlyQueryParametersOpensTheMainScreen() {
        assertEquals(MainActivity.class.getName(), open("https://norviria.com/?from=push").getComponent().getClassName());
    }
}
