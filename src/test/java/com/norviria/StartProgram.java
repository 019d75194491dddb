/*
 * Runs the app under Robolectric with native graphics so that views draw real pixels. It builds
 * each activity named by an intent, draws its decor view into a bitmap and saves that as a PNG.
 * The intent comes from the package manager's launcher entry first, then from whatever the
 * previous activity started.
 */
package com.norviria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README), not a test: the Application named in the manifest is created, the
 * launcher activity is opened by the launcher intent, then the screen it routes to; a screenshot
 * of each is written to target/start and its path printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most two screens are taken. A null intent ends the loop early, whether the launcher
        // entry is missing or the activity started nothing.
        for (int i = 0; intent != null && i < 2; i++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            screenshot(activity);
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void screenshot(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if the width or
        // height is zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Files are named by simple class name, so each run overwrites the same screenshots.
        File file = new File("target/start", activity.getClass().getSimpleName() + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getName() + ": " + file);
    }
}
