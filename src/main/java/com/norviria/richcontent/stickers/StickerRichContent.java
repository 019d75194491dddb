/*
 * Sticker keyboard provider. The constructor reads the packs once; initializeView builds the tab
 * strip and the pager; and selectTab keeps the pager page, the tab highlight and the saved last
 * tab in step. The message callback must be set before initializeView, because the pager adapter
 * takes the value held at that moment.
 */
package com.norviria.richcontent.stickers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.norviria.R;

import java.util.ArrayList;
import java.util.List;

import content.ContentLoader;
import content.ContentMessage;
import content.RichContentProvider;

/**
 * Sticker keyboard page with one tab per sticker pack shipped in the assets
 * (stickerpacks/&lt;pack&gt;/meta.json). The panel's last tab is kept in "sticker-prefs".
 */
public class StickerRichContent implements RichContentProvider {
    private static final String STICKER_PREFS = "sticker-prefs";
    private static final String LAST_TAB = "last-tab";
    private final Context context;
    private final ContentLoader loader;
    private final SharedPreferences preferences;
    private final List<StickerPack> stickerPacks;
    private ContentMessage.ContentCallback callback;
    private StickerPackPagerAdapter adapter;
    private View keyboardView;

    public StickerRichContent(Context context, ContentLoader loader) {
        this.context = context;
        this.loader = loader;
        preferences = context.getSharedPreferences(STICKER_PREFS, Context.MODE_PRIVATE);
        stickerPacks = AssetBasedStickerPack.readFromDefaultDirectory(context);
    }

    /**
     * Shows the pack at position and marks its tab (tab, one of tabs) as the only active one.
     */
    public static void selectTab(StickerRichContent content, ViewPager viewPager, int position, List tabs,
                                 View tab, View clicked) {
        // Passing false skips the smooth scroll, so the restored tab appears at once.
        viewPager.setCurrentItem(position, false);
        // Every tab is cleared first, so exactly one stays activated.
        for (Object other : tabs) {
            ((View) other).setActivated(false);
        }
        tab.setActivated(true);
        // Written asynchronously with apply; the next initializeView restores it.
        content.preferences.edit().putInt(LAST_TAB, position).apply();
    }

    @Override
    public View getStickerKeyboardView() {
        return keyboardView;
    }

    @Override
    public void initializeView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        keyboardView = inflater.inflate(R.layout.layout_sticker_keyboard, null);
        LinearLayout tabContainer = keyboardView.findViewById(R.id.sticker_tab_container);
        ViewPager viewPager = keyboardView.findViewById(R.id.sticker_viewpager);
        int lastTab = preferences.getInt(LAST_TAB, 0);
        // A saved index can outlive a removed pack: for example, 5 saved with only 3 packs now
        // falls back to 0.
        if (lastTab >= stickerPacks.size()) lastTab = 0;
        List<View> tabs = new ArrayList<>();
        for (int i = 0; i < stickerPacks.size(); i++) {
            View tab = inflater.inflate(R.layout.layout_stickerpack_tab_icon, null);
            ((ImageButton) tab.findViewById(R.id.sticker_pack_tab_button)).setImageDrawable(stickerPacks.get(i).getPackIcon());
            // The listener gets the same tabs list that is still being filled; by the time a tab
            // is tapped, the list holds every tab.
            tab.setOnClickListener(new StickerClickListener(this, viewPager, i, tabs, tab));
            // Zero width with weight 1 splits the strip evenly among the tabs.
            tabContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            tabs.add(tab);
        }
        adapter = new StickerPackPagerAdapter(context, stickerPacks, callback);
        viewPager.setAdapter(adapter);
        // With no packs there is no tab to fetch, so selection is skipped.
        if (!tabs.isEmpty()) selectTab(this, viewPager, lastTab, tabs, tabs.get(lastTab), null);
    }

    @Override
    public void onEnter() {
        // Loading runs on every enter, not once.
        loader.load();
    }

    @Override
    public void onExit() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onKeyboardShow() {
        // The adapter is null until initializeView has run.
        if (adapter != null) adapter.onKeyboardShow(context);
    }

    @Override
    public void setMessageCallback(ContentMessage.ContentCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_sticker_icon_wrapper;
    }
}
