/*
 * Provides the emoji keyboard: a row of category tabs above a ViewPager of emoji grids. The
 * constructor puts the Recent list first and then one JSON asset category per file. initializeView
 * builds the tabs and the pager and restores the last tab. The message callback must be set before
 * initializeView, because the adapter copies it at that point. initializeView must also run before
 * onEnter or onHide, which use the adapter and the pager. Picked emoji are recorded in Recent
 * before they reach the outer callback.
 */
package com.norviria.richcontent.emoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.norviria.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import content.ContentLoader;
import content.ContentMessage;
import content.RichContentProvider;

public class EmojiRichContent implements RichContentProvider {
    private static final String TAG = EmojiRichContent.class.getSimpleName();
    private Context context;
    private List<EmojiCategory> emojiCategoryList;
    /**
     * Parallel to emojiFiles: entry i is the tab icon for file i, so both arrays must keep the
     * same length and order.
     */
    private final static int[] emojiCategoryIcons = {R.drawable.ic_mood_white_24dp, R.drawable.ic_local_cafe_white_24dp,
            R.drawable.ic_local_florist_white_24dp, R.drawable.ic_lightbulb_outline_white_24dp,
            R.drawable.ic_golf_course_white_24dp, R.drawable.ic_directions_car_white_24dp,
            R.drawable.ic_flag_white_24dp, R.drawable.ic_font_download_white_24dp
    };
    private SharedPreferences emojiPreferences;
    private static final String EMOJI_PREFS = "emoji-prefs";
    private static final String LAST_TAB = "last-tab";
    // location of each emoji file
    private final static String[] emojiFiles = {"smileys-people.json", "food-drink.json", "animals-nature.json", "objects.json",
                              "activities.json", "travel-places.json", "flags.json", "symbols.json"};
    private Recent recentEmoji;
    private ContentLoader loader;
    private EmojiGridPagerAdapter adapter;
    private ContentMessage.ContentCallback emojiCallback;
    private View emojiKeyboardView = null;
    private ViewPager emojiPager;

    private void deactivateAll(List<? extends View> toDeactivate) {
        for (View v : toDeactivate) {
            v.setActivated(false);}
    }

    public EmojiRichContent(Context context, ContentLoader loader) {
        this.context = context;
        this.loader = loader;
        emojiPreferences = context.getSharedPreferences (EMOJI_PREFS, Context.MODE_PRIVATE);
        recentEmoji = new Recent (emojiPreferences);

        emojiCategoryList = new ArrayList<>();
        emojiCategoryList.add (recentEmoji);
        try {
            // Categories loaded before a failing file stay in the list and Smileys is appended
            // after them, so the tab count then depends on where loading stopped.
            for (int i = 0; i < emojiFiles.length; i++) {
                emojiCategoryList.add(new JsonBasedEmojiCategory(context, "emoji/" + emojiFiles[i], emojiCategoryIcons[i]));
            }
        } catch (IOException e) {
            Toast.makeText (context, R.string.cant_load_emoji, Toast.LENGTH_SHORT).show ();
            Log.e(TAG, "Exception while constructing JsonBasedEmojiCategory", e);
            // fall back to Smileys if the stored JSON files couldn't be loaded:
            emojiCategoryList.add (new Smileys ());
        }
    }

    @Override
    public View getStickerKeyboardView() {
        return emojiKeyboardView;
    }

    @Override
    public void initializeView() {

        LayoutInflater lf = LayoutInflater.from(context);
        emojiKeyboardView = lf.inflate(R.layout.layout_emoji_keyboard, null);
        LinearLayout emojiButtonLayout = emojiKeyboardView.findViewById(R.id.emoji_tab_container);
        emojiPager = emojiKeyboardView.findViewById(R.id.emoji_viewpager);
        // The default of 1 is the first asset category, since 0 is Recent. A stored index past the
        // end of the current list, as can happen after the fallback, is reset to 1. The list
        // always holds at least two entries, so 1 is valid.
        int last_tab = emojiPreferences.getInt(LAST_TAB, 1);
        if (last_tab >= emojiCategoryList.size()) last_tab = 1;
        final List<View> buttons = new ArrayList<>();

        for (int i = 0; i < emojiCategoryList.size(); i++) {
            final EmojiCategory p = emojiCategoryList.get(i);
            View tab = lf.inflate(R.layout.layout_emoji_category_tab_icon, null);

            ImageButton emojiCategoryButton = tab.findViewById(R.id.emoji_category_tab_button);
            emojiCategoryButton.setImageResource(p.getIconResId());

            final int finalI = i;
            // A tab tap jumps to its page without animation; the page listener below also moves
            // the highlight when the user swipes.
            tab.setOnClickListener(v -> {
                // jump to the correct page:
                emojiPager.setCurrentItem(finalI, false /* instantly */);
                deactivateAll(buttons);
                tab.setActivated(true);
            });
            emojiButtonLayout.addView(tab);
            buttons.add(tab);
        }

        // the last loaded tab should be activated:
        buttons.get (last_tab).setActivated (true);

        adapter = new EmojiGridPagerAdapter(context, emojiCategoryList);
        // Copies the current value of emojiCallback, so a callback set later does not reach the
        // grids.
        adapter.setEmojiClickCallback(emojiCallback);
        // Page 0 is Recent, so Recent gets the adapter that displays its list.
        recentEmoji.setRecentAdapter(adapter.getSubAdapterForPage(0));
        emojiPager.setAdapter(adapter);
        emojiPager.setCurrentItem(last_tab);
        final int finalLast_tab = last_tab;
        emojiPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                         // Starts at the restored tab so that the first page change exits the
                         // right category; entering or leaving Recent triggers its deferred
                         // reordering.
                         private int currentPage = finalLast_tab;
                         @Override
                         public void onPageSelected(int position) {
                             deactivateAll(buttons);
                             buttons.get (position).setActivated (true);
                             if (currentPage != position) {
                                 emojiCategoryList.get(currentPage).onExit();
                                 emojiCategoryList.get(position).onEnter();
                                 currentPage = position;
                             }
                         }
                         @Override
                         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                         }
                         @Override
                         public void onPageScrollStateChanged(int state) {
                         }
                     });

    }

    @Override
    public void onEnter() {
        // Rebinds every grid created so far to its category's data before the loader runs.
        adapter.onEnter();
        loader.load();
    }

    @Override
    public void onHide() {
        // Persists the recent list and the page to reopen on.
        recentEmoji.store();
        saveLastTab();
    }
    @Override
    public void onExit() {
    }

    @Override
    public void onKeyboardShow() {

    }

    private void saveLastTab() {
        emojiPreferences.edit().putInt(LAST_TAB, emojiPager.getCurrentItem()).apply();
    }

    @Override
    public void setMessageCallback(ContentMessage.ContentCallback callback) {
        // Records the emoji in Recent before forwarding it; the cast holds because the grids only
        // send ContentMessages built from an Emoji.
        this.emojiCallback = contentMessage -> {
            recentEmoji.emojiEntered((Emoji) contentMessage.getContent());
            callback.onMessage(contentMessage);
        };
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_mood_white_24dp;
    }
}
