/*
 * Serves a single theme built in memory with the id fallback and reads no files. Lookups answer
 * from that one object, while deleteTheme and updateTheme always throw
 * UnsupportedOperationException.
 */
package com.norviria.theme;

import com.google.android.gms.tasks.Task;

import java.util.Collection;
import java.util.Collections;

public class FallbackThemeRepository implements ThemeSource {
    /**
     * Built once per repository instance. Fields the builder does not set keep Theme2's
     * constructor defaults.
     */
    private Theme2 fallbackTheme = Theme2.builder()
            .id("fallback")
            .name("Fallback-Classic")
            .backgroundColor(0xff263238)
            .showKeyBorders(true)
            .textShade(Theme2.ThemeShade.LIGHT).build();


    public FallbackThemeRepository() {
    }

    @Override
    public Collection getThemes() {
        return Collections.singleton(this.fallbackTheme);
    }

    @Override
    public Theme2 getTheme(String key) {
        // A null key throws NullPointerException, and any key other than the fallback id yields
        // null.
        return key.equals(this.fallbackTheme.getId()) ? this.fallbackTheme : null;
    }

    @Override
    public Collection getThemeKeys() {
        return Collections.singleton(this.fallbackTheme.getId());
    }

    @Override
    public boolean deleteTheme(String key) {
        throw new UnsupportedOperationException("Fallback themes cannot be deleted!");
    }

    @Override
    public Task updateTheme(Theme2 theme) {
        throw new UnsupportedOperationException("Fallback themes cannot be updated!");
    }
}
