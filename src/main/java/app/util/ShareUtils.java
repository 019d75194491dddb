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
        // Opening the destination truncates it, so copying a path onto itself returns early and
        // leaves the file intact.
        if (source.getAbsolutePath().equals(destination.getAbsolutePath())) {
            return;
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(source);
            outputStream = new FileOutputStream(destination);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                // read returns -1 at end of stream, which ends the loop.
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } finally {
            // Close failures are swallowed, so only read or write errors reach the caller.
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

    public static boolean isPackageInstalled(String str, Context context) {
        try {
            // Any exception, not just a missing package, is treated as not installed.
            context.getPackageManager().getPackageInfo(str, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openAppPage(String str, Context context) {
        if (isPackageInstalled(str, context)) {
            launchApp(str, context);
        } else {
            openPlayStore(str, context);
        }
    }

    public static void openPlayStore(String str, Context context) {
        openPlayStoreWithParams(str, context, null);
    }

    /**
     * params is appended verbatim after the id, so any extra query part needs its own leading "&".
     */
    public static void openPlayStoreWithParams(String str, Context context, String params) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("market://details?id=");
            sb.append(str);
            if (params != null) {
                sb.append(params);
            }
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(sb.toString()));
            intent.addFlags(268435456);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("https://play.google.com/store/apps/details?id=");
            sb2.append(str);
            if (params != null) {
                sb2.append(params);
            }
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(sb2.toString()));
            intent2.addFlags(268435456);
            try {
                context.startActivity(intent2);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(context, " You don't have any browser to open web page", 0).show();
            }
        }
    }

    public static void launchApp(String str, Context context) {
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(str);
        if (launchIntentForPackage != null) {
            launchIntentForPackage.addFlags(268435456);
            context.startActivity(launchIntentForPackage);
            return;
        }
        // No store fallback here; a missing launch intent is only logged.
        Log.w(LogTag.TAG, "launch intent null for " + str);
    }
}
