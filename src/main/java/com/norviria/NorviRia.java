/*
 * Application subclass that stores the first created instance in a static field and sets up
 * process-wide services in onCreate in a fixed order. That order is the security provider update,
 * the image loader, the messaging topic, Timber logging, remote config, the backend, and finally a
 * ThemeManager. The manager is fed by asset, local and downloaded theme repositories. If no loaded
 * source knows the current theme key, a fallback repository is added and its first key is applied.
 * onTrimMemory drops the image loader on most trim levels.
 */
package com.norviria;

import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norviria.softkeyboard.DefaultSettings;
import com.norviria.theme.AssetThemeRepository;
import com.norviria.theme.DownloadedThemeRepository;
import com.norviria.theme.FallbackThemeRepository;
import com.norviria.theme.LocalThemeRepository;
import com.norviria.theme.ThemeManager;
import com.norvofen.everestdb.EverestBackend2;

import config.ConfigSettings;

import app.util.ImageLoader;

import timber.log.Timber;

import logging.LogTree;

import com.google.android.gms.security.ProviderInstaller;

import java.io.IOException;

public class NorviRia extends MultiDexApplication {
    private static final String   LOG_TAG = "NorviRia";
    /**
     * Null until onCreate runs; getInstance returns whatever is stored here.
     */
    private static NorviRia instance;

    private FirebaseRemoteConfig remoteConfig;
    private ThemeManager themeManager;

    public static NorviRia getInstance() {
        return instance;
    }

    static {
        // Runs at class load, so AppCompat vector support is enabled before onCreate or any UI.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private void initRemoteConfig() {
        ConfigSettings.Builder settings = new ConfigSettings.Builder();
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Both calls start asynchronous tasks that are not awaited, so these settings and defaults
        // may not be applied yet when onCreate returns.
        remoteConfig.setConfigSettingsAsync(settings.build());
        remoteConfig.setDefaultsAsync(DefaultSettings.getDefaults());
    }

    public void clearImageCache() {
        ImageLoader.shutdownInstance();
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return this.remoteConfig;
    }

    public long getCacheDuration() {
        // Twelve hours in seconds: 12 * 3600 = 43200.
        return 12 * 3600;
    }

    public ThemeManager getThemeManager() {
        return themeManager;
    }

    @Override
    public void onCreate() {
        // Keeps the first instance if onCreate ever runs again.
        if (instance == null) {
            instance = this;
        }

        super.onCreate();

        try {
            // Both failure kinds are only printed, and startup goes on without the provider
            // update.
            ProviderInstaller.installIfNeeded( this );
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }

        ImageLoader.getInstance();
        FirebaseMessaging.getInstance().subscribeToTopic( "keyboard" );


        // Planted before the later setup steps, so their Timber logging reaches LogTree.
        Timber.plant( new LogTree() );

        initRemoteConfig();

        EverestBackend2.init( this );

        themeManager = new ThemeManager(this);
        try {
            final AssetThemeRepository assetBasedRepository = new AssetThemeRepository(this);
            themeManager.addThemeSource("asset-based-repository", assetBasedRepository);
            // The asset source is added first so that "classic" can be applied on a first run; if
            // that repository throws IOException, this default is skipped and the fallback check
            // below covers it.
            if (themeManager.getCurrentThemeKey() == null) {
                themeManager.applyThemeKey("classic");// apply the classic theme on first run
            }
        } catch (IOException e) {
            Log.e(LOG_TAG, "Couldn't create asset based theme repository!", e);
        }

        try {
            final LocalThemeRepository localRepository = new LocalThemeRepository(this, themeManager);
            themeManager.addThemeSource("local-repository", localRepository);
        } catch (IOException e) {
            Log.e(LOG_TAG, "Couldn't create local theme repository!", e);
        }

        try {
            final DownloadedThemeRepository downloadedRepository = new DownloadedThemeRepository(this, themeManager);
            themeManager.addThemeSource("downloaded-repository", downloadedRepository);
        } catch (IOException e) {
            Log.e(LOG_TAG, "Couldn't create downloaded theme repository!", e);
        }

        // Runs only after all three sources were tried, so it catches both a missing key and a key
        // that none of them provides.
        if (themeManager.getThemeByKey(themeManager.getCurrentThemeKey()) == null) {
            Log.e(LOG_TAG, "Current theme could not be found, using fallback theme.");
            final FallbackThemeRepository fallbackRepository = new FallbackThemeRepository();
            themeManager.addThemeSource("fallback-repository", fallbackRepository);
            // Takes the first key in the fallback source's key set; iterator().next() throws
            // NoSuchElementException if that set is empty.
            final String nextThemeKey = themeManager.getThemeSource("fallback-repository").getThemeKeys().iterator().next();
            themeManager.applyThemeKey(nextThemeKey);
        }

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.w(LOG_TAG, "On Trim Memory Level:" + level);
        // BACKGROUND clears the image loader without the extra log, while the four levels below
        // also log; any other level, such as UI_HIDDEN, does nothing beyond the first warning.
        switch (level) {
            case TRIM_MEMORY_BACKGROUND:
                clearImageCache();
                break;
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
            case TRIM_MEMORY_COMPLETE:
            case TRIM_MEMORY_MODERATE:
                clearImageCache();
                Log.w(LOG_TAG, "Clearing Picaso Cache");
                break;
        }
    }
}
