/*
 * Contract ThemeManager resolves keys through. getTheme returns null for unknown ids, and a store
 * may throw from delete and update, as the asset store does.
 */
package com.norviria.theme;

import com.google.android.gms.tasks.Task;

import java.util.Collection;

/**
 * A store of keyboard themes, registered with the ThemeManager under a name.
 */
public interface ThemeSource {
    Collection<Theme2> getThemes();

    /** The theme with this id, or null. */
    Theme2 getTheme(String key);

    Collection<String> getThemeKeys();

    /** Deletes the theme with this id; true on success. */
    boolean deleteTheme(String key);

    /** Saves the theme, off the main thread. */
    Task<Void> updateTheme(Theme2 theme);
}
