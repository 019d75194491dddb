/*
 * Copies files and opens other apps or their store listings through intents. openAppPage launches
 * an installed package or falls back to the store; openPlayStoreWithParams tries the market scheme
 * first, then the web listing, then shows a toast. Each launch adds flag 268435456,
 * FLAG_ACTIVITY_NEW_TASK, so a non-Activity context can start the activity.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class ShareUtils {
    static {
        String tag = LogTag.TAG;
    }

    public static void copyFile(File source, File destination) throws IOException {
        // Opening the output stream truncates the destination, so copying a file onto itself would
        // erase it; identical absolute paths return early.
        if (source.getAbsolutePath().equals(destination.getAbsolutePath())) {
            return;
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(source);
            outputStream = new FileOutputStream(destination);
            // Copies in 1024-byte chunks until read reports end of stream.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } finally {
            // Both streams are closed and close failures ignored, while an exception from read or
            // write still reaches the caller.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            // getPackageInfo throws for a package it cannot find, which the catch turns into
            // false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openAppPage(String packageName, Context context) {
        if (isPackageInstalled(packageName, context)) {
            launchApp(packageName, context);
        } else {
            openPlayStore(packageName, context);
        }
    }

    public static void openPlayStore(String packageName, Context context) {
        openPlayStoreWithParams(packageName, context, null);
    }

    public static void openPlayStoreWithParams(String packageName, Context context, String params) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("market://details?id=");
            sb.append(packageName);
            // params is appended directly after the id, with no separator added.
            if (params != null) {
                sb.append(params);
            }
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(sb.toString()));
            intent.addFlags(268435456);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app for the market scheme, the same id and params go to the web listing.
            StringBuilder webUrl = new StringBuilder();
            webUrl.append("https://play.google.com/store/apps/details?id=");
            webUrl.append(packageName);
            if (params != null) {
                webUrl.append(params);
            }
            Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse(webUrl.toString()));
            webIntent.addFlags(268435456);
            try {
                context.startActivity(webIntent);
            } catch (ActivityNotFoundException e2) {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, " You don't have any browser to open web page", 0).show();
            }
        }
    }

    public static void launchApp(String packageName, Context context) {
        // Null when the package is missing or has no launcher activity; that case is only logged.
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntentForPackage != null) {
            launchIntentForPackage.addFlags(268435456);
            context.startActivity(launchIntentForPackage);
            return;
        }
        Log.w(LogTag.TAG, "launch intent null for " + packageName);
    }
}
