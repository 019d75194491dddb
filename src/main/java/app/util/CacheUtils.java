/*
 * Builds an OkHttp disk cache in a named subdirectory of the app's external cache, or of internal
 * cache storage when that is unavailable, sized from free space and clamped to caller bounds.
 */
package app.util;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

import okhttp3.Cache;

public abstract class CacheUtils {
    static long availableCacheSize(File file) {
        long size;
        try {
            StatFs statFs = new StatFs(file.getAbsolutePath());
            // Takes the smaller of 90% of free bytes and 25% of total bytes: 10 GB free on a 32 GB
            // volume gives min(9 GB, 8 GB) = 8 GB.
            size = (long) Math.min(statFs.getAvailableBytes() * 0.9f, statFs.getTotalBytes() * 0.25f);
        } catch (IllegalArgumentException e) {
            // On an invalid path the size becomes 0, so the clamp below returns minSize.
            size = 0;
        }
        return size;
    }

    static long clampCacheSize(File file, int minSize, int maxSize) {
        // Clamps into the bounds: 8 GB available with bounds of 5 MB and 20 MB yields 20 MB, and 0
        // yields 5 MB.
        return Math.max(Math.min(availableCacheSize(file), maxSize), minSize);
    }

    public static Cache createHttpCache(Context context, String directoryName, int minSize, int maxSize) {
        File cacheDirectory = getCacheDirectory(context, directoryName);
        return new Cache(cacheDirectory, clampCacheSize(cacheDirectory, minSize, maxSize));
    }

    static File getCacheDirectory(Context context, String directoryName) {
        File externalCacheDir = context.getApplicationContext().getExternalCacheDir();
        if (externalCacheDir == null) {
            externalCacheDir = context.getApplicationContext().getCacheDir();
        }
        File file = new File(externalCacheDir, directoryName);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
