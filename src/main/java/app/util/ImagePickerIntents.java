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
        // Computed before the result check, so the images directory is created even when
        // resultCode is not -1.
        File tempImageFile = getTempImageFile(context);
        if (resultCode != -1) {
            return null;
        }
        // No data, or data naming the temp file, is treated as a capture into tempImageFile, and
        // its FileProvider URI is returned.
        return (intent == null || intent.getData() == null || intent.getData().toString().contains(tempImageFile.toString())) ? FileProvider.getUriForFile(context, "com.norviria.fileProvider", tempImageFile) : intent.getData();
    }

    public static Intent createImagePickerIntent(Context context, String str) {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
        intent2.putExtra("return-data", true);
        Uri uri = FileProvider.getUriForFile(context, "com.norviria.fileProvider", getTempImageFile(context));
        intent2.putExtra("output", uri);
        // On SDK 21 and below the output URI is also attached as clip data, with flags 3.
        if (Build.VERSION.SDK_INT <= 21) {
            intent2.setClipData(ClipData.newRawUri("", uri));
            intent2.addFlags(3);
        }
        Intent createChooser = Intent.createChooser(intent, str);
        createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", new Intent[]{intent2});
        return createChooser;
    }

    private static File getTempImageFile(Context context) {
        File file = new File(context.getCacheDir(), "images");
        file.mkdirs();
        // A fixed name, so each capture overwrites the previous one.
        File file2 = new File(file, "tempImage");
        file2.getParentFile().mkdirs();
        return file2;
    }
}
