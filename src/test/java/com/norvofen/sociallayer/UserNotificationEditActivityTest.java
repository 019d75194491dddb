/*
 * A Robolectric test that starts UserNotificationEditActivity, checks its title and that the
 * toggle starts on, clicks the row, and then starts a second instance to show that the off state
 * and its "Off" subtitle carry over to it.
 */
package com.norvofen.sociallayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;
import com.norviria.R;
import com.norvofen.sociallayer.activity.UserNotificationEditActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserNotificationEditActivityTest {
    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, so the
     * layout is inflated and bound before the test calls findViewById.
     */
    private static UserNotificationEditActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserNotificationEditActivity.class);
        return Robolectric.buildActivity(UserNotificationEditActivity.class, intent).setup().get();
    }

    @Test
    public void tapOnTheRowTogglesAndSavesTheChoice() {
        UserNotificationEditActivity activity = open();
        assertEquals("Notification settings", activity.getTitle().toString());
        assertTrue(((Switch) activity.findViewById(R.id.toggle)).isChecked());

        // The click goes to the row, not to the switch, so the test depends on the row's click
        // handler flipping the toggle and rewriting the subtitle.
        activity.findViewById(R.id.switchRow).performClick();
        assertFalse(((Switch) activity.findViewById(R.id.toggle)).isChecked());
        assertEquals("Off", ((TextView) activity.findViewById(R.id.switchSubtitle)).getText().toString());

        // A separate instance only shows "Off" if the first one stored the choice somewhere that
        // outlives it.
        UserNotificationEditActivity reopened = open();
        assertFalse(((Switch) reopened.findViewById(R.id.toggle)).isChecked());
        assertEquals("Off", ((TextView) reopened.findViewById(R.id.switchSubtitle)).getText().toString());
    }
}
