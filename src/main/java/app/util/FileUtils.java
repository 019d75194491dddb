/*
 * Deletes cache files chosen by a path substring, and decodes a Bitmap from a content Uri through
 * the application's content resolver.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.norviria.NorviRia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public abstract class FileUtils {
    public static void clearCacheFiles(Activity activity, String pattern, boolean matching) {
        try {
            // Exceptions from the deletion are swallowed, so the caller is never told when cleanup
            // stopped partway.
            deleteFilesMatching(activity.getCacheDir(), pattern, matching);
        } catch (Exception e) {
        }
    }

    // Recursively removes directories and deletes the files selected by pattern and matching.
    public static void deleteFilesMatching(File file, String pattern, boolean matching) {
        if (file != null && file.isDirectory()) {
            // Children go first because File.delete fails on a non-empty directory, so a directory
            // is removed only if everything under it was deleted.
            for (String child : file.list()) {
                deleteFilesMatching(new File(file, child), pattern, matching);
            }
            file.delete();
        } else if ((file != null && file.isFile() && matching) == file.getAbsolutePath().contains(pattern)) {
            file.delete();
        }
    }

    public static Bitmap loadBitmapFromUri(Uri uri) {
        InputStream inputStream = null;
        try {
            inputStream = NorviRia.getInstance().getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeStream(inputStream, null, options);
        } catch (FileNotFoundException e) {
            // An unopenable Uri yields null; a stream the decoder cannot read also yields null
            // from decodeStream.
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
