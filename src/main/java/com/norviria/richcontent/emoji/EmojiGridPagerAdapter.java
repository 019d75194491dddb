/*
 * Supplies one GridView page per emoji category to a ViewPager. Each category gets one
 * ArrayAdapter, built once over that category's own data list, so changes to the list show after
 * the adapter is notified or rebound. ArrayAdapter renders each Emoji through toString, which is
 * its glyph. Clicking a cell wraps that emoji in a ContentMessage and passes it to the click
 * callback.
 */
package com.norviria.richcontent.emoji;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.norviria.R;

import java.util.List;

import content.ContentMessage;

public class EmojiGridPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Keyed by page index, which equals the category's position in emojiCategoryList.
     */
    private SparseArray<ArrayAdapter<Emoji>> adapters;
    /**
     * Holds every grid inflated so far, by page; onEnter uses it to rebind them.
     */
    private SparseArray<GridView> gridViews;
    private List<EmojiCategory> emojiCategoryList;
    private ContentMessage.ContentCallback emojiClickCallback = null;

    public EmojiGridPagerAdapter(Context context, List<EmojiCategory> objects) {
        this.context = context;
        this.emojiCategoryList = objects;
        adapters = new SparseArray<ArrayAdapter<Emoji>>();
        gridViews = new SparseArray<GridView>();
        for (int i = 0; i < objects.size(); i++) {
            adapters.put(i, new ArrayAdapter<>(context, R.layout.layout_emoji_item, objects.get(i).getData()));
        }
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return emojiCategoryList.size();
    }

    public ArrayAdapter<Emoji> getSubAdapterForPage(int position) {
        return adapters.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.emoji_grid,null);
        gridViews.put(position, (GridView) view);
        GridView gridView = (GridView) view;
        gridView.setAdapter(adapters.get(position));
        // The callback field is read at click time, so a callback set after the page was created
        // still takes effect; while none is set, clicks are ignored.
        gridView.setOnItemClickListener((parent, itemView, itemPosition, id) -> {
            if (emojiClickCallback != null)
                emojiClickCallback.onMessage(new ContentMessage(emojiCategoryList.get(position).getData().get(itemPosition)));
        });
        container.addView(view);
        return view;
    }

    /**
     * Setting each cached grid's adapter again makes it redraw from its category's current data.
     */
    void onEnter() {
        for (int i = 0; i < gridViews.size(); i++) {
            int page = gridViews.keyAt(i);
            gridViews.get(page).setAdapter(adapters.get(page));
        }
    }

    public void setEmojiClickCallback(ContentMessage.ContentCallback emojiClickCallback) {
        this.emojiClickCallback = emojiClickCallback;
    }
}
