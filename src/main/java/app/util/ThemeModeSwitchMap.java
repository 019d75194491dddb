/*
 * Builds once, at class load, an array indexed by ThemeShade ordinal holding 1 for DARK, 2 for
 * LIGHT and 0 for any other shade.
 */
package app.util;

import com.norviria.theme.Theme2;

// Lookup table from Theme2.ThemeShade ordinals to switch case numbers.
abstract class ThemeModeSwitchMap {
    static final int[] MODE_ORDINALS = new int[Theme2.ThemeShade.values().length];

    static {
        try {
            MODE_ORDINALS[Theme2.ThemeShade.DARK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            MODE_ORDINALS[Theme2.ThemeShade.LIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
