/*
 * Connects ThemeCreationActivity's annotated fields and click handlers to the views of its layout.
 * The constructor finds each required view, stores the six view fields in the activity, and
 * attaches debounced click listeners that call the matching activity methods. unbind reverses this
 * only once: it nulls the activity's fields, detaches every listener and drops its own references.
 */
package com.norviria.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviria.R;

public class ThemeCreationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private ThemeCreationActivity target;

  /**
   * Held only so unbind can remove the click listeners set here.
   */
  private View keyBorderSwitch;

  private View btnChooseImage;

  private View btnChooseBackgroundColor;

  private View btnChooseKeyColor;

  private View btnChooseKeyBackgroundColor;

  private View btnApplyTheme;

  public ThemeCreationActivity_ViewBinding(ThemeCreationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing from the layout or the view has
    // another type, so layout changes surface here at creation.
    target.demoKeyboardFrame = Utils.findRequiredViewAsType(source, R.id.demo_keyboard_view_background, "field 'demoKeyboardFrame'", LinearLayout.class);
    target.backgroundOpacityBar = Utils.findRequiredViewAsType(source, R.id.background_opacity_seek_bar, "field 'backgroundOpacityBar'", AppCompatSeekBar.class);
    target.backgroundOpacityPercentageText = Utils.findRequiredViewAsType(source, R.id.background_opacity_percentage_text_view, "field 'backgroundOpacityPercentageText'", TextView.class);
    target.keyBackgroundOpacityBar = Utils.findRequiredViewAsType(source, R.id.key_background_opacity_seek_bar, "field 'keyBackgroundOpacityBar'", AppCompatSeekBar.class);
    target.keyBackgroundOpacityPercentageText = Utils.findRequiredViewAsType(source, R.id.key_background_opacity_percentage_text_view, "field 'keyBackgroundOpacityPercentageText'", TextView.class);
    // The switch is both a bound field and a click target; the description names both for error
    // messages.
    view = Utils.findRequiredView(source, R.id.keyBorderSwitch, "field 'keyBorderSwitch' and method 'onKeyBackgroundSwitched'");
    target.keyBorderSwitch = Utils.castView(view, R.id.keyBorderSwitch, "field 'keyBorderSwitch'", SwitchCompat.class);
    keyBorderSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to SwitchCompat and passed in, so the handler reads its checked
        // state.
        target.onKeyBackgroundSwitched(Utils.castParam(p0, "doClick", 0, "onKeyBackgroundSwitched", 0, SwitchCompat.class));
      }
    });
    // Views bound only for clicks are kept in this class, not in the activity.
    view = Utils.findRequiredView(source, R.id.btnChooseImage, "method 'onBtnChooseImageClicked'");
    btnChooseImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnChooseImageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChooseBackgroundColor, "method 'onBtnChooseBackgroundColorClicked'");
    btnChooseBackgroundColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnChooseBackgroundColorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChooseKeyColor, "method 'onBtnChooseKeyColorClicked'");
    btnChooseKeyColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnChooseKeyColorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChooseKeyBackgroundColor, "method 'onBtnChooseKeyBackgroundColorClicked'");
    btnChooseKeyBackgroundColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnChooseKeyBackgroundColorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnApplyTheme, "method 'onBtnApplyThemeClicked'");
    btnApplyTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler and the switch's receive the clicked view.
        target.onBtnApplyThemeClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThemeCreationActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the check above catches any later call.
    this.target = null;

    // After this the activity's view fields are null, so its code must not touch them after
    // onDestroy.
    target.demoKeyboardFrame = null;
    target.backgroundOpacityBar = null;
    target.backgroundOpacityPercentageText = null;
    target.keyBackgroundOpacityBar = null;
    target.keyBackgroundOpacityPercentageText = null;
    target.keyBorderSwitch = null;

    // The listeners capture the activity, so removing them stops the views from referring to it.
    keyBorderSwitch.setOnClickListener(null);
    keyBorderSwitch = null;
    btnChooseImage.setOnClickListener(null);
    btnChooseImage = null;
    btnChooseBackgroundColor.setOnClickListener(null);
    btnChooseBackgroundColor = null;
    btnChooseKeyColor.setOnClickListener(null);
    btnChooseKeyColor = null;
    btnChooseKeyBackgroundColor.setOnClickListener(null);
    btnChooseKeyBackgroundColor = null;
    btnApplyTheme.setOnClickListener(null);
    btnApplyTheme = null;
  }
}
