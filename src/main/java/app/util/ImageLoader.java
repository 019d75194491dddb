/*
 * Lazily created singleton that installs the global Picasso instance with an OkHttp disk cache and
 * an RGB_565 bitmap default, keeping Picasso's memory cache so shutdownInstance can empty it.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.norviria.NorviRia;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import com.squareup.picasso.OkHttp3Downloader;

import okhttp3.OkHttpClient;

public class ImageLoader {
    private static ImageLoader instance;
    /**
     * The LruCache given to Picasso as its memory cache; clear() on it drops the bitmaps Picasso
     * holds.
     */
    private LruCache picasso;

    public ImageLoader(Context context) {
        // Disk cache lives in the picasso-big-cache directory, sized between 5 MB and 20 MB.
        OkHttpClient client = new OkHttpClient.Builder().cache(CacheUtils.createHttpCache(context, "picasso-big-cache", 5242880, 20971520)).build();
        LruCache memoryCache = new LruCache(context);
        this.picasso = memoryCache;
        Picasso built = new Picasso.Builder(context).downloader(new OkHttp3Downloader(client)).defaultBitmapConfig(Bitmap.Config.RGB_565).memoryCache(memoryCache).build();
        try {
            // Picasso throws when a global instance already exists; the stack trace is printed and
            // the new instance is not installed.
            Picasso.setSingletonInstance(built);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shutdownInstance() {
        try {
            ImageLoader imageLoader = instance;
            if (imageLoader != null) {
                imageLoader.picasso.clear();
            }
        } catch (Exception e) {
        }
    }

    public static ImageLoader getInstance() {
        ImageLoader imageLoader;
        // Locking on the class lets concurrent first calls build only one loader.
        synchronized (ImageLoader.class) {
            if (instance == null) {
                instance = new ImageLoader(NorviRia.getInstance());
            }
            imageLoader = instance;
        }
        return imageLoader;
    }
}
