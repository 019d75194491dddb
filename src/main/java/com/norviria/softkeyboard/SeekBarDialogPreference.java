/*
 * A DialogPreference showing a seek bar limited by min, max and step attributes. It stores nothing
 * itself: reading, formatting and saving the value all go through a bound ValueAccessor. The seek
 * bar's progress runs from 0 to max - min and is converted to a value by adding min and snapping.
 * bindAccessor must be called before the dialog opens or a button is pressed, because those paths
 * use the accessor without a null check.
 */
package com.norviria.softkeyboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norviria.R;

import app.ui.resources.StyleableIds;

/** Integer seek bar dialog preference */
class SeekBarDialogPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {

    /**
     * Callers supply storage and display through this interface. removeValue is used for the
     * "default" button, and onValueSelected is called when the user lifts a finger from the bar.
     */
    public interface ValueAccessor {
        public abstract int getDefault(String key);

        public abstract int getValue(String key);

        public abstract String formatValue(int value);

        public abstract void removeValue(String key);

        public abstract void putValue(int value, String key);

        public abstract void onValueSelected(int value);
    }

    private final int max;
    private final int min;
    private final int step;

    private TextView valueView;
    private SeekBar seekBar;

    private ValueAccessor accessor;

    public SeekBarDialogPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray seekBarDialogPreference =
                context.obtainStyledAttributes(
                        attrs, StyleableIds.SEEK_BAR_DIALOG_PREFERENCE, 0, 0);
        // The attributes are read by index from the StyleableIds array, in the order max, min,
        // step, each defaulting to 0.
        max = seekBarDialogPreference.getInt(0, 0);
        min = seekBarDialogPreference.getInt(1, 0);
        step = seekBarDialogPreference.getInt(2, 0);
        seekBarDialogPreference.recycle();
        setDialogLayoutResource(R.layout.seek_bar_dialog);
    }

    private int snapValue(final int value) {
        // The value is clamped to the min..max range, then rounded down to a multiple of step. For
        // example, with min 50, max 120 and step 5, 133 becomes 120, 47 becomes 50, and 63 becomes
        // 60. A step of 0 or 1 means clamp only.
        final int limitedValue = Math.min(max, Math.max(min, value));
        if (step <= 1) {
            return limitedValue;
        } else {
            return limitedValue - (limitedValue % step);
        }
    }

    private int progressToValue(final int progress) {
        // For example, with min 50, a progress of 13 gives 63, which snaps to 60 with step 5.
        return snapValue(addMin(progress));
    }

    private int valueToProgress(final int value) {
        return value - min;
    }

    private int addMin(final int progress) {
        return progress + min;
    }

    public void bindAccessor(final ValueAccessor accessor) {
        this.accessor = accessor;
        final String key = getKey();
        final int value = this.accessor.getValue(key);
        setSummary(this.accessor.formatValue(value));
    }

    @Override
    protected void onBindDialogView(final View view) {
        final String key = getKey();
        final int value = accessor.getValue(key);
        valueView.setText(accessor.formatValue(value));
        // The stored value is snapped before the seek bar is positioned, so an out-of-range stored
        // value still gives a valid position.
        seekBar.setProgress(valueToProgress(snapValue(value)));
        super.onBindDialogView(view);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        super.onClick(dialog, which);

        final String key = getKey();
        // "Default" removes the stored key and shows the default value's label. OK stores the
        // snapped value. Cancel changes nothing.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            final int defaultValue = accessor.getDefault(key);
            setSummary(accessor.formatValue(defaultValue));
            accessor.removeValue(key);
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            final int fromProgress = progressToValue(seekBar.getProgress());
            setSummary(accessor.formatValue(fromProgress));
            accessor.putValue(fromProgress, key);
        }
    }

    @Override
    protected View onCreateDialogView() {
        final View view = super.onCreateDialogView();
        seekBar = (SeekBar) view.findViewById(R.id.seek_bar_dialog_bar);
        // The bar's range is offset by min, so progress 0 stands for min.
        seekBar.setMax(max - min);
        seekBar.setOnSeekBarChangeListener(this);
        valueView = (TextView) view.findViewById(R.id.seek_bar_dialog_value);
        return view;
    }

    @Override
    protected void onPrepareDialogBuilder(final AlertDialog.Builder builder) {
        builder.setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, this)
                .setNeutralButton(R.string.button_default, this);
    }

    @Override
    public void onProgressChanged(
            final SeekBar seekBar, final int progress, final boolean fromUser) {
        final int valueProgress = progressToValue(progress);
        valueView.setText(accessor.formatValue(valueProgress));
        // The label always shows the snapped value. When the change did not come from the user,
        // the bar is also moved to the snapped position, so bar and label agree.
        if (!fromUser) {
            this.seekBar.setProgress(valueToProgress(valueProgress));
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // The listener is told the snapped value once a drag ends; nothing is saved until OK is
        // pressed.
        accessor.onValueSelected(progressToValue(seekBar.getProgress()));
    }
}
