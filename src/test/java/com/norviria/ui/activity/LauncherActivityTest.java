/*
 * Checks LauncherActivity routing in one test that changes system state between launches. launch()
 * sets up the activity and returns its next started intent. With no keyboard enabled, the launcher
 * opens onboarding. Once the keyboard is both enabled and the default, it opens the main screen.
 * With a "deeplink" extra, the started intent must resolve to DeeplinkActivity.
 */
package com.norviria.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The launcher routes to onboarding, the main screen or the deeplink screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent launch(Intent intent) {
        return shadowOf(Robolectric.buildActivity(LauncherActivity.class, intent).setup().get()).getNextStartedActivity();
    }

    @Test
    public void routesByKeyboardStateAndDeeplink() {
        // The package's own launch intent, as the home screen would send it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(OnBoardingActivity.class.getName(), launch(launcher).getComponent().getClassName());

        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both the enabled input method list and the secure default setting name SoftKeyboard. The
        // test does not show which of the two the launcher checks.
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(app.getPackageName(), "com.norviria.softkeyboard.SoftKeyboard", "NorviRia", null)));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                new ComponentName(app, "com.norviria.softkeyboard.SoftKeyboard").flattenToShortString());
        assertEquals(MainActivity.class.getName(), launch(launcher).getComponent().getClassName());

        Intent viewed = launch(new Intent(launcher).putExtra("deeplink", "norviria://theme/classic"));
        // The intent is resolved through the package manager instead of reading its component, so
        // it passes whether the intent names DeeplinkActivity directly or only matches its filter.
        assertEquals(DeeplinkActivity.class.getName(), app.getPackageManager().resolveActivity(viewed, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
    }
}
