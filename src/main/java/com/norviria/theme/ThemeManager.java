/*
 * Central theme registry. When a key is resolved, the sources are asked in registration order; the
 * current key lives in the "themes" preferences; and every change of it is pushed to the
 * registered listeners. Sources report saves and deletions back, so the theme in use is redrawn or
 * replaced.
 */
package com.norviria.theme;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.ThemeUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the registered theme sources and the key of the theme in use, which is kept in
 * preferences.
 */
public class ThemeManager {
    private static final String PREFS = "themes";
    private static final String KEY_CURRENT_THEME = "current-theme";

    /**
     * Insertion order is lookup priority; adding a name again replaces its source but keeps its
     * place.
     */
    private final Map<String, ThemeSource> sources = new LinkedHashMap<>();
    private final List<OnThemeChangeListener> listeners = new ArrayList<>();
    private final SharedPreferences preferences;

    public ThemeManager(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void addThemeSource(String name, ThemeSource source) {
        sources.put(name, source);
    }

    public ThemeSource getThemeSource(String name) {
        return sources.get(name);
    }

    /** The theme with this key from the first source that has it, or null. */
    public Theme2 getThemeByKey(String key) {
        if (key == null) {
            return null;
        }
        for (ThemeSource source : sources.values()) {
            Theme2 theme = source.getTheme(key);
            if (theme != null) {
                return theme;
            }
        }
        return null;
    }

    public String getCurrentThemeKey() {
        // Null until a theme has been applied, which makes getCurrentTheme null too.
        return preferences.getString(KEY_CURRENT_THEME, null);
    }

    public Theme2 getCurrentTheme() {
        return getThemeByKey(getCurrentThemeKey());
    }

    public void applyThemeKey(String key) {
        // apply updates the in-memory value at once and writes to disk later, so the listeners
        // below already read the new key.
        preferences.edit().putString(KEY_CURRENT_THEME, key).apply();
        notifyThemeChanged(key);
    }

    /** Applies the theme chosen on a screen and tells the running keyboard to show it. */
    public void setCurrentTheme(Context context, String key) {
        applyThemeKey(key);
        // The broadcast is the extra step beyond applyThemeKey, which notifies only this object's
        // listeners.
        ThemeUtils.broadcastThemeChange(context, key);
    }

    public void addThemeChangeListener(OnThemeChangeListener listener) {
        listeners.add(listener);
    }

    public void removeThemeChangeListener(OnThemeChangeListener listener) {
        listeners.remove(listener);
    }

    /** Called by a source once it has saved a theme; the theme in use is shown again if it changed. */
    public void onThemeSaved(String key, ThemeSource source) {
        if (key.equals(getCurrentThemeKey())) {
            notifyThemeChanged(key);
        }
    }

    /** Called by a source once it has deleted a theme; the theme in use falls back to "classic". */
    public void removeTheme(String key) {
        if (key.equals(getCurrentThemeKey())) {
            // Applying the fallback also notifies listeners, but it is not broadcast the way
            // setCurrentTheme is.
            applyThemeKey("classic");
        }
    }

    private void notifyThemeChanged(String key) {
        // Iterating over a copy lets a listener add or remove listeners from inside its callback.
        for (OnThemeChangeListener listener : new ArrayList<>(listeners)) {
            listener.onThemeChanged(key);
        }
    }

    public interface OnThemeChangeListener {
        void onThemeChanged(String key);
    }
}
