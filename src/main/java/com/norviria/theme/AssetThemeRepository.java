/*
 * Read-only theme source that parses every file in the themes asset folder at construction and
 * serves the themes from memory by id. An IOException from any file aborts the whole constructor.
 */
package com.norviria.theme;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The built-in themes, one JSON file each under assets/themes. They can be neither deleted nor
 * saved.
 */
public class AssetThemeRepository implements ThemeSource {
    private static final String DIRECTORY = "themes";
    /**
     * Keyed by theme id in file-listing order; a later file with a duplicate id replaces the theme
     * but keeps the first position.
     */
    private final Map<String, Theme2> themes = new LinkedHashMap<>();

    public AssetThemeRepository(Context context) throws IOException {
        AssetManager assets = context.getAssets();
        String[] files = assets.list(DIRECTORY);
        if (files == null) {
            throw new IOException("No theme assets");
        }
        for (String file : files) {
            // try-with-resources closes each stream even when parsing throws.
            try (InputStream is = assets.open(DIRECTORY + "/" + file)) {
                Theme2 theme = Theme2.readFromStream(is);
                themes.put(theme.getId(), theme);
            }
        }
    }

    @Override
    public Collection<Theme2> getThemes() {
        // Returns an unmodifiable live view, not a copy, so callers cannot add or remove themes.
        return Collections.unmodifiableCollection(themes.values());
    }

    @Override
    public Theme2 getTheme(String key) {
        return themes.get(key);
    }

    @Override
    public Collection<String> getThemeKeys() {
        return Collections.unmodifiableCollection(themes.keySet());
    }

    @Override
    public boolean deleteTheme(String key) {
        // Both mutators always throw, so callers must not offer delete or save for these themes.
        throw new UnsupportedOperationException("Built-in themes cannot be deleted!");
    }

    @Override
    public Task<Void> updateTheme(Theme2 theme) {
        throw new UnsupportedOperationException("Built-in themes cannot be updated!");
    }
}
