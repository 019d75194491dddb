/*
 * RecyclerView adapter over a list of menu sections, with one vertical row each, rebuilt from
 * scratch on every bind. It owns the list and issues the matching item notifications. While
 * binding, it reads the current theme key from the app's ThemeManager to mark the active
 * thumbnail, and it sends thumbnail taps to the listener.
 */
package com.norviria.theme;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norviria.NorviRia;
import com.norviria.R;
import com.norviria.ui.view.ThemeThumbnailView;

import java.util.ArrayList;
import java.util.List;

import app.util.DisplayUtils;

/**
 * The theme menu's sections, one row each: the title, then the section's themes as thumbnails in a
 * horizontal strip, with a create button when the section has a create action.
 */
public class ThemeMenuAdapter extends RecyclerView.Adapter<ThemeMenuAdapter.CategoryHolder> {
    private final List<ThemeCategory> categories = new ArrayList<>();
    private final OnThemeClickListener listener;

    public ThemeMenuAdapter(OnThemeClickListener listener) {
        this.listener = listener;
    }

    public void addCategory(ThemeCategory category) {
        categories.add(category);
        // The new section is appended, so its position is the last index.
        notifyItemInserted(categories.size() - 1);
    }

    public void removeCategory(ThemeCategory category) {
        // indexOf uses equals, which ThemeCategory does not override, so only the same instance
        // matches.
        int position = categories.indexOf(category);
        if (position >= 0) {
            categories.remove(position);
            notifyItemRemoved(position);
        }
    }

    /** Adds the category at the position when it isn't listed yet; otherwise shows it again. */
    public void notifyCategoryChanged(ThemeCategory category, int position) {
        int index = categories.indexOf(category);
        if (index < 0) {
            // The requested position is clamped to the end: position 7 with 3 sections inserts at
            // 3.
            index = Math.min(position, categories.size());
            categories.add(index, category);
            notifyItemInserted(index);
        } else {
            notifyItemChanged(index);
        }
    }

    public void refresh() {
        // Rebinding every row is what updates the checked thumbnail after the current theme
        // changes.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // Rows are built in code; RecyclerView.LayoutParams is needed because the row's parent is
        // the RecyclerView.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CategoryHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        ThemeCategory category = categories.get(position);
        Context context = holder.itemView.getContext();
        LinearLayout row = (LinearLayout) holder.itemView;
        // Recycled rows still hold the previous section's views, so they are cleared before
        // rebuilding.
        row.removeAllViews();
        TextView title = new TextView(context);
        title.setText(category.getTitle());
        title.setTextSize(18);
        row.addView(title);

        LinearLayout strip = new LinearLayout(context);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(strip);
        row.addView(scroll);
        String currentKey = NorviRia.getInstance().getThemeManager().getCurrentThemeKey();
        // Thumbnails and the create button share this 100 by 66 dp size.
        int width = DisplayUtils.dpToPixels(100, context);
        int height = DisplayUtils.dpToPixels(66, context);
        if (category.getListener() != null) {
            Button create = new Button(context);
            create.setText(R.string.create_theme);
            // The button appears only if the section had an action at bind time.
            create.setOnClickListener(v -> category.getListener().run());
            strip.addView(create, new LinearLayout.LayoutParams(width, height));
        }
        for (Theme2 theme : category.getThemes()) {
            ThemeThumbnailView thumbnail = new ThemeThumbnailView(context, null);
            thumbnail.setTheme(theme);
            // A theme with a null id is never shown as checked.
            thumbnail.setChecked(theme.getId() != null && theme.getId().equals(currentKey));
            thumbnail.setOnClickListener(v -> listener.onThemeClicked(theme));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            // setMargins takes pixels, unlike the dp size above.
            params.setMargins(8, 8, 8, 8);
            strip.addView(thumbnail, params);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public interface OnThemeClickListener {
        void onThemeClicked(Theme2 theme);
    }

    /**
     * The holder keeps nothing beyond its row; each bind looks everything up again.
     */
    static class CategoryHolder extends RecyclerView.ViewHolder {
        CategoryHolder(LinearLayout itemView) {
            super(itemView);
        }
    }
}
