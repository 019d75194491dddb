/*
 * Builds a chooser offering gallery picking plus camera capture into a fixed temp file, then reads
 * the result: a returned data Uri is used as is, unless it is absent or points at the temp file,
 * in which case the temp file's FileProvider Uri is returned.
 */
package app.util;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public abstract class ImagePickerIntents {
    public static Uri getPickedImageUri(Context context, int resultCode, Intent intent) {
        File tempImageFile = getTempImageFile(context);
        // -1 is Activity.RESULT_OK; any other result code yields null.
        if (resultCode != -1) {
            return null;
        }
        return (intent == null || intent.getData() == null || intent.getData().toString().contains(tempImageFile.toString())) ? FileProvider.getUriForFile(context, "com.norviria.fileProvider", tempImageFile) : intent.getData();
    }

    public static Intent createImagePickerIntent(Context context, String title) {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        captureIntent.putExtra("return-data", true);
        Uri uri = FileProvider.getUriForFile(context, "com.norviria.fileProvider", getTempImageFile(context));
        // The output extra makes the camera write into the temp file through its FileProvider Uri.
        captureIntent.putExtra("output", uri);
        // On API 21 and below the Uri is also attached as ClipData with flags 3, read and write
        // Uri permission, so the camera app may write to it.
        if (Build.VERSION.SDK_INT <= 21) {
            captureIntent.setClipData(ClipData.newRawUri("", uri));
            captureIntent.addFlags(3);
        }
        Intent createChooser = Intent.createChooser(intent, title);
        // Adds the camera intent alongside the pick targets listed by the chooser.
        createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", new Intent[]{captureIntent});
        return createChooser;
    }

    private static File getTempImageFile(Context context) {
        File file = new File(context.getCacheDir(), "images");
        file.mkdirs();
        File tempImageFile = new File(file, "tempImage");
        tempImageFile.getParentFile().mkdirs();
        return tempImageFile;
    }
}
