package com.norviria.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviria.R;

/**
 * Binds ThemeDetailActivity's views and click handlers. The click views are kept so unbind can
 * detach their listeners.
 */
public class ThemeDetailActivity_ViewBinding implements Unbinder {
    private ThemeDetailActivity target;
    private View downloadClickView;
    private View applyClickView;
    private View deleteClickView;
    private View editClickView;

    /**
     * Every lookup is required, so a layout missing any of these ids throws here. The quoted field
     * and method names are used only in that error message. DebouncingOnClickListener drops rapid
     * repeat taps, so a double tap cannot start two downloads or two applies.
     */
    public ThemeDetailActivity_ViewBinding(final ThemeDetailActivity themeDetailActivity, View view) {
        this.target = themeDetailActivity;
        themeDetailActivity.llDemoKeyboardView = Utils.findRequiredViewAsType(view, R.id.llDemoKeyboardView, "field 'llDemoKeyboardView'", LinearLayout.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.btnDownload, "field 'btnDownload' and method 'onBtnDownloadClicked'");
        themeDetailActivity.btnDownload = Utils.castView(findRequiredView, R.id.btnDownload, "field 'btnDownload'", AppCompatButton.class);
        this.downloadClickView = findRequiredView;
        // The passed-in View is forwarded to the handler, which reads its Context.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                themeDetailActivity.onBtnDownloadClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.btnApplyTheme, "field 'btnApplyTheme' and method 'onBtnApplyClicked'");
        themeDetailActivity.btnApplyTheme = Utils.castView(findRequiredView2, R.id.btnApplyTheme, "field 'btnApplyTheme'", AppCompatButton.class);
        this.applyClickView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                themeDetailActivity.onBtnApplyClicked(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.btnDelete, "field 'btnDelete' and method 'onBtnDeleteClicked'");
        themeDetailActivity.btnDelete = Utils.castView(findRequiredView3, R.id.btnDelete, "field 'btnDelete'", AppCompatButton.class);
        this.deleteClickView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                themeDetailActivity.onBtnDeleteClicked(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.btnEdit, "field 'btnEdit' and method 'onBtnEditClicked'");
        themeDetailActivity.btnEdit = Utils.castView(findRequiredView4, R.id.btnEdit, "field 'btnEdit'", AppCompatButton.class);
        this.editClickView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                themeDetailActivity.onBtnEditClicked(view2);
            }
        });
        themeDetailActivity.tvName = Utils.findRequiredViewAsType(view, R.id.tvName, "field 'tvName'", TextView.class);
        themeDetailActivity.root = Utils.findRequiredViewAsType(view, R.id.root, "field 'root'", LinearLayout.class);
        themeDetailActivity.tvDownloaded = Utils.findRequiredViewAsType(view, R.id.tvDownloaded, "field 'tvDownloaded'", TextView.class);
        themeDetailActivity.tvApplied = Utils.findRequiredViewAsType(view, R.id.tvApplied, "field 'tvApplied'", TextView.class);
    }

    /**
     * Can run only once: a second call throws IllegalStateException because target is cleared
     * first. After this, all of the activity's bound fields are null and the buttons no longer
     * call back into it.
     */
    @Override
    public void unbind() {
        ThemeDetailActivity themeDetailActivity = this.target;
        if (themeDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        themeDetailActivity.llDemoKeyboardView = null;
        themeDetailActivity.btnDownload = null;
        themeDetailActivity.btnApplyTheme = null;
        themeDetailActivity.btnDelete = null;
        themeDetailActivity.btnEdit = null;
        themeDetailActivity.tvName = null;
        themeDetailActivity.root = null;
        themeDetailActivity.tvDownloaded = null;
        themeDetailActivity.tvApplied = null;
        this.downloadClickView.setOnClickListener(null);
        this.downloadClickView = null;
        this.applyClickView.setOnClickListener(null);
        this.applyClickView = null;
        this.deleteClickView.setOnClickListener(null);
        this.deleteClickView = null;
        this.editClickView.setOnClickListener(null);
        this.editClickView = null;
    }
}
