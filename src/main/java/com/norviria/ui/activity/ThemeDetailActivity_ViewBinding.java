/*
 * Connects ThemeDetailActivity's view fields and button handlers to the views in its inflated
 * layout, and releases them on unbind. The constructor looks up each required view by id, casts it
 * to the field's type and stores it on the activity. The four action buttons also get debouncing
 * click listeners that forward to the matching activity handlers. The button views are kept here
 * so that unbind can detach those listeners and null every field. unbind works once; calling it
 * again throws.
 */
package com.norviria.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviria.R;

public class ThemeDetailActivity_ViewBinding implements Unbinder {
    private ThemeDetailActivity target;
    /**
     * The button views are kept so that unbind can remove their listeners after the activity's
     * fields have been cleared.
     */
    private View downloadClickView;
    private View applyClickView;
    private View deleteClickView;
    private View editClickView;

    public ThemeDetailActivity_ViewBinding(final ThemeDetailActivity themeDetailActivity, View view) {
        this.target = themeDetailActivity;
        themeDetailActivity.llDemoKeyboardView = Utils.findRequiredViewAsType(view, R.id.llDemoKeyboardView, "field 'llDemoKeyboardView'", LinearLayout.class);
        // findRequiredView throws if the id is missing from the layout. The message names both the
        // field and the handler that needed it.
        View downloadView = Utils.findRequiredView(view, R.id.btnDownload, "field 'btnDownload' and method 'onBtnDownloadClicked'");
        themeDetailActivity.btnDownload = Utils.castView(downloadView, R.id.btnDownload, "field 'btnDownload'", AppCompatButton.class);
        this.downloadClickView = downloadView;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap cannot start a
        // download twice.
        downloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                themeDetailActivity.onBtnDownloadClicked(clickedView);
            }
        });
        View applyView = Utils.findRequiredView(view, R.id.btnApplyTheme, "field 'btnApplyTheme' and method 'onBtnApplyClicked'");
        themeDetailActivity.btnApplyTheme = Utils.castView(applyView, R.id.btnApplyTheme, "field 'btnApplyTheme'", AppCompatButton.class);
        this.applyClickView = applyView;
        applyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                themeDetailActivity.onBtnApplyClicked(clickedView);
            }
        });
        View deleteView = Utils.findRequiredView(view, R.id.btnDelete, "field 'btnDelete' and method 'onBtnDeleteClicked'");
        themeDetailActivity.btnDelete = Utils.castView(deleteView, R.id.btnDelete, "field 'btnDelete'", AppCompatButton.class);
        this.deleteClickView = deleteView;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                themeDetailActivity.onBtnDeleteClicked(clickedView);
            }
        });
        View editView = Utils.findRequiredView(view, R.id.btnEdit, "field 'btnEdit' and method 'onBtnEditClicked'");
        themeDetailActivity.btnEdit = Utils.castView(editView, R.id.btnEdit, "field 'btnEdit'", AppCompatButton.class);
        this.editClickView = editView;
        editView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                themeDetailActivity.onBtnEditClicked(clickedView);
            }
        });
        // The remaining views are only assigned to fields and get no listeners.
        themeDetailActivity.tvName = Utils.findRequiredViewAsType(view, R.id.tvName, "field 'tvName'", TextView.class);
        themeDetailActivity.root = Utils.findRequiredViewAsType(view, R.id.root, "field 'root'", LinearLayout.class);
        themeDetailActivity.tvDownloaded = Utils.findRequiredViewAsType(view, R.id.tvDownloaded, "field 'tvDownloaded'", TextView.class);
        themeDetailActivity.tvApplied = Utils.findRequiredViewAsType(view, R.id.tvApplied, "field 'tvApplied'", TextView.class);
    }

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
        // Removing the listeners stops the buttons from calling into the activity after unbind,
        // and dropping the view references lets them be released.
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
