/*
 * Opens ImePreferences, clicks list entries and checks the default SharedPreferences under the
 * keys the keyboard reads. Clicking the first entry turns pref_sound on, and confirming the height
 * dialog stores a float scale.
 */
package com.norviria.softkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.SeekBar;

import com.norviria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ImePreferencesTest {
    @Test
    public void changedSettingsAreStoredUnderTheKeysTheKeyboardReads() {
        ImePreferences activity = Robolectric.buildActivity(ImePreferences.class).setup().get();
        ListView list = activity.getListView();
        // Six entries are expected; positions 0 and 5 below depend on this order.
        assertEquals(6, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0); // sound
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        assertTrue(sp.getBoolean("pref_sound", false));

        shadowOf(list).performItemClick(5); // keyboard height: 50..150 %, step 5
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seek_bar_dialog_bar)).setProgress(73);
        // The positive button saves the value; idling lets any posted work finish before the
        // preference is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The stored value is a scale factor, 1.2 for 120 %, not the bar's raw progress; 1.0 is
        // only the default for the read.
        assertEquals(1.2f, sp.getFloat("pref_keyboard_height", 1.0f), 1e-6);
    }
}
