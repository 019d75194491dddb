/*
 * Gives the app's views and preferences one place to reach the generated styleable arrays from.
 */
package app.ui.resources;

import com.norviria.R;

/**
 * Styleable attribute arrays used by the app's own views and preferences.
 */
public final class StyleableIds {

    /** maxValue, minValue, stepValue: indices 0, 1, 2. */
    public static final int[] SEEK_BAR_DIALOG_PREFERENCE = R.styleable.SeekBarDialogPreference;

    /**
     * Holder only; no instances are created.
     */
    private StyleableIds() {}
}
