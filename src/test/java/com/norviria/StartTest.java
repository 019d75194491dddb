/*
 * Two checks on the NorviRia application. The first reads back what start-up must leave in place:
 * the keyboard_ads config value, a LogTree planted in Timber, EverestBackend2's store and
 * audience, and the theme manager with its asset source and classic theme. The second stores a
 * theme key that no source holds, runs onCreate again and expects the manager to fall back.
 */
package com.norviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norvofen.everestdb.EverestBackend2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import logging.LogTree;
import timber.log.Timber;

/** The Application's onCreate runs to its end. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void applicationStarts() {
        NorviRia app = (NorviRia) RuntimeEnvironment.getApplication();
        assertNotNull(app.getRemoteConfig().getString("keyboard_ads"));
        assertTrue(Timber.forest().stream().anyMatch(tree -> tree instanceof LogTree));
        assertNotNull(EverestBackend2.getInstance().getRemoteStore());
        assertNotNull(EverestBackend2.getInstance().getAudience());
        assertNotNull(app.getThemeManager().getThemeSource("asset-based-repository"));
        // On a first start, with no theme chosen before, the current key is expected to be
        // classic.
        assertEquals("classic", app.getThemeManager().getCurrentThemeKey());
        assertNotNull(app.getThemeManager().getCurrentTheme());
    }

    @Test
    public void storedThemeThatNoSourceHasFallsBack() {
        NorviRia app = (NorviRia) RuntimeEnvironment.getApplication();
        // Applying an unknown key stores it, so the next onCreate must handle a stored key that no
        // registered source can resolve.
        app.getThemeManager().applyThemeKey("gone");
        app.onCreate(); // the next start
        assertEquals("fallback", app.getThemeManager().getCurrentThemeKey());
    }
}
