/*
 * Handles the two buttons of the dialog offered after a theme is saved. Apply reports the theme
 * when it came from a server, download or default source, logs the selection, makes it the current
 * theme, registers a ThemeChangeListener and shows a toast; cancel does none of this. Both buttons
 * set RESULT_OK and finish the activity.
 */
package com.norviria.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import app.util.AnalyticsEvents;
import app.util.DialogHelper;
import app.util.NumberFormatUtils;

import com.norviria.theme.Theme2;
import com.norviria.theme.ThemeManager;

class ApplyThemeDialogListener implements DialogHelper.DialogCallback {

    final ThemeCreationActivity activity;

    ApplyThemeDialogListener(ThemeCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClicked(DialogInterface dialogInterface, int which) {

        // User-made themes skip the applied request; only the three listed sources send it.
        if (activity.getKeyboardTheme().getSource() == Theme2.ThemeSource.SERVER ||
                activity.getKeyboardTheme().getSource() == Theme2.ThemeSource.DOWNLOADED ||
                activity.getKeyboardTheme().getSource() == Theme2.ThemeSource.DEFAULT) {
            NumberFormatUtils.enqueueRequestNow("theme/applied", activity.getKeyboardTheme().getId());
        }

        AnalyticsEvents.logThemeSelected(activity, activity.getKeyboardTheme());

        ThemeManager themeManager = activity.getThemeManager();
        themeManager.setCurrentTheme(activity, activity.getKeyboardTheme().getId());
        activity.getThemeManager().addThemeChangeListener(
                new ThemeChangeListener(this)
        );
        // A null name is shown as Custom.
        Toast.makeText(activity, (activity.getKeyboardTheme().getName() == null ? "Custom" : activity.getKeyboardTheme().getName()) + " theme applied.", Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onNegativeClicked() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
