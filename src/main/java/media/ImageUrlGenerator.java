/*
 * Turns image URLs into resized, format-converting Thumbor URLs built with the pollexor library.
 * Each public method first calls ensureInitialized, which on first use reads two keys and a secret
 * from string resources and builds one signing client per key. getImageUrlInDp converts dp to
 * pixels and goes through buildImageUrlSimple to buildImageUrl, which sanitizes the URL, picks the
 * secure or standard client, and adds resize and format filters.
 */
package media;

import android.content.Context;
import android.text.TextUtils;

import text.DensityUtils;

import com.norvofen.everestdb.StringIds;
import com.squareup.pollexor.ThumborUrlBuilder;

import app.social.AppContextProvider;

public abstract class ImageUrlGenerator {
    private static String secret;
    private static String standardKey;
    private static String secureKey;
    private static boolean useWebp;
    private static boolean enabled;

    private static com.squareup.pollexor.Thumbor secureClient;
    private static com.squareup.pollexor.Thumbor standardClient;
    private static volatile Context appContext;

    /**
     * Removes every question mark and encodes spaces, so "a b?x=1" becomes "a%20bx=1"; the query
     * separator is dropped, not escaped.
     */
    private static String sanitizeUrl(String url) {
        if (url.contains("?")) {
            url = url.replaceAll("\\?", "");
        }
        if (url.contains(" ")) {
            url = url.replaceAll(" ", "%20");
        }
        return url;
    }

    /**
     * This method does not generate any secure url and creates image url in simplest possible form.
     * Generates url by using the default parameter values
     *
     * @param orgUrl Original image url
     * @param width  Width in dp
     * @param height Height in dp
     * @return imageUrl converted with imageUrlGenerator
     */
    public static String getImageUrlInDpDefault(String orgUrl, int width, int height) {
        ensureInitialized();
        return getImageUrlInDp(orgUrl, width, height, false);
    }

    public static String getImageUrlInDp(String originalUrl, int width, int height, boolean signedUrl) {
        ensureInitialized();
        // The pixel size depends on the device density read from appContext, which is why
        // initialization must run first; the cast drops any fractional part.
        width = (int) DensityUtils.dpToPx(appContext, width);
        height = (int) DensityUtils.dpToPx(appContext, height);
        return buildImageUrlSimple(originalUrl, width, height, signedUrl);
    }

    public static String buildImageUrl(String url, int width, int height, int quality, boolean secure) {
        ensureInitialized();
        // A null or empty URL, or a disabled generator, returns the input unchanged.
        if (enabled && !TextUtils.isEmpty(url)) {
            url = sanitizeUrl(url);

            com.squareup.pollexor.ThumborUrlBuilder builder = (secure ? secureClient : standardClient).buildImage(url);
            // Resizing is skipped only when both sizes are zero, so 200 by 0 still resizes with
            // smart cropping.
            if (width != 0 || height != 0) {
                builder = builder.resize(width, height).smart();
            }

            if (useWebp) {
                builder.filter(ThumborUrlBuilder.format(ThumborUrlBuilder.ImageFormat.WEBP));
            } else {
                builder.filter(
                        ThumborUrlBuilder.format(ThumborUrlBuilder.ImageFormat.JPEG),
                        ThumborUrlBuilder.quality(50)
                );
            }

            // A positive quality adds another quality filter after any default one, for either
            // format; zero, which buildImageUrlSimple passes, adds none.
            if (quality > 0) {
                builder.filter(ThumborUrlBuilder.quality(quality));
            }

            url = builder.toUrl();
            AppLog.debug("ImageURLGenerator", url);
        }
        return url;
    }

    public static String buildImageUrlSimple(String url, int width, int height, boolean secure) {
        ensureInitialized();
        return buildImageUrl(url, width, height, 0, secure);
    }

    private static void init(Context context) {
        secret = context.getResources().getString(StringIds.imageSecret);
        standardKey = context.getResources().getString(StringIds.imageStandardKey);
        secureKey = context.getResources().getString(StringIds.imageSecureKey);
        useWebp = true;
        enabled = true;
        secureClient = com.squareup.pollexor.Thumbor.create(secureKey, secret);
        standardClient = com.squareup.pollexor.Thumbor.create(standardKey, secret);
        // Set last, so a thread that sees it set also sees the clients.
        ImageUrlGenerator.appContext = context;
    }

    private static void ensureInitialized() {
        // Double-checked locking on the volatile appContext: the unlocked check skips the lock
        // once it is set, and the second check inside the lock stops two threads from both running
        // init.
        if (appContext == null) {
            synchronized (ImageUrlGenerator.class) {
                if (appContext == null) {
                    init(AppContextProvider.getContext());
                }
            }
        }
    }
}
