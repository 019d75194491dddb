/*
 * Removes itself from the theme manager once it is told of a theme id different from the
 * activity's theme; a matching id keeps it registered.
 */
package com.norviria.ui.activity;

import com.norviria.theme.ThemeManager;

class ThemeChangeListener implements ThemeManager.OnThemeChangeListener {

    final ApplyThemeDialogListener dialogListener;

    ThemeChangeListener(ApplyThemeDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onThemeChanged(String themeId) {
        if (!themeId.equals(dialogListener.activity.getKeyboardTheme().getId())) {
            dialogListener.activity.getThemeManager().removeThemeChangeListener(this);
        }
    }
}
