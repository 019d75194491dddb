/*
 * Fills the fragment's two bound view fields from an inflated view and clears them again on
 * unbind.
 */
package com.norviria.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.norviria.R;

import butterknife.internal.Utils;

public class ThemeMenuFragment_ViewBinding implements Unbinder {
    private ThemeMenuFragment target;

    public ThemeMenuFragment_ViewBinding(ThemeMenuFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.themeMenuRecycler = Utils.findRequiredViewAsType(source, R.id.theme_menu_recycler, "field 'themeMenuRecycler'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    /**
     * A second unbind throws, because target is nulled on the first call before the fields are
     * cleared.
     */
    @Override
    public void unbind() {
        ThemeMenuFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.themeMenuRecycler = null;
       	target.swipeRefreshLayout = null;
    }
}
