/*
 * Builds, in code, the emoji and sticker panel that replaces the keyboard. A page area fills the
 * space above a row of keys: ABC, one tab per provider and backspace. The tab index selected
 * decides which provider's view load() puts in the page, and selectTab tells providers when they
 * are entered or left. Callers must call setOnContentSelectedListener before load(), because that
 * call has each provider build its views. They must also call setPanelHeight, because the panel
 * measures to that height.
 */
package content;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.norviria.richcontent.emoji.EmojiRichContent;
import com.norviria.richcontent.stickers.ServerStickerRichContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji and sticker panel that takes the keyboard's place: a page per tab above a row with
 * the keys back to the keyboard, one per tab (emoji, stickers) and backspace.
 */
public class ContentLoader {
    private final LinearLayout view;
    private final FrameLayout page;
    private final Button keyboardButton;
    private final Button backspaceButton;
    private ContentMessage.ContentCallback contentListener;
    private final List<RichContentProvider> providers = new ArrayList<>();
    /**
     * The selected tab starts at 0, the first provider. A new panel therefore shows emoji.
     */
    private int selectedTab;
    /**
     * The height starts at 0, and the panel measures to that height until setPanelHeight is
     * called.
     */
    private int panelHeight;

    public ContentLoader(Context context) {
        // The panel's height is the one the keyboard sets, whatever layout params setInputView
        // gives it; leaving the window by any way (hide, the ABC key) stores the tabs' state.
        view = new LinearLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The height spec is always EXACTLY panelHeight, so the height the parent offers
                // is ignored.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(panelHeight, MeasureSpec.EXACTLY));
            }

            @Override
            protected void onDetachedFromWindow() {
                // This runs however the panel leaves its window, including through hide(), so
                // every provider gets onHide.
                super.onDetachedFromWindow();
                for (RichContentProvider provider : providers) {
                    provider.onHide();
                }
            }
        };
        view.setOrientation(LinearLayout.VERTICAL);
        page = new FrameLayout(context);
        // A height of 0 with weight 1 makes the page fill whatever height the key row leaves.
        view.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout keys = new LinearLayout(context);
        keys.setGravity(Gravity.CENTER_VERTICAL);
        keyboardButton = new Button(context);
        keyboardButton.setText("ABC");
        backspaceButton = new Button(context);
        backspaceButton.setText("\u232B");
        // Every key has weight 1, so with two providers the four keys (ABC, two tabs and
        // backspace) each take a quarter of the row.
        keys.addView(keyboardButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // The order in which providers are added sets the tab indexes: 0 is emoji and 1 is
        // stickers.
        providers.add(new EmojiRichContent(context, this));
        providers.add(new ServerStickerRichContent(context, this));
        for (int i = 0; i < providers.size(); i++) {
            ImageButton tab = new ImageButton(context);
            tab.setImageResource(providers.get(i).getIconResId());
            // Each loop pass captures its own final index, so each tab selects its own provider.
            final int position = i;
            tab.setOnClickListener(v -> selectTab(position));
            keys.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        keys.addView(backspaceButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        view.addView(keys);
    }

    public void setOnContentSelectedListener(ContentMessage.ContentCallback listener) {
        contentListener = listener;
        // Each provider hands its callback to the views it builds, so the views come after it.
        for (RichContentProvider provider : providers) {
            provider.setMessageCallback(listener);
            provider.initializeView();
        }
    }

    public void setOnShowKeyboardListener(View.OnClickListener listener) {
        keyboardButton.setOnClickListener(listener);
    }

    public void setOnBackspaceListener(View.OnClickListener listener) {
        backspaceButton.setOnClickListener(listener);
    }

    public View getView() {
        return view;
    }

    public boolean isShowing() {
        // Returns true while the panel has any parent, whichever container holds it.
        return view.getParent() != null;
    }

    public void hide() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Back to the first tab, as when the panel is new.
     */
    public void reset() {
        // This only selects tab 0 and calls its onEnter; load() must run afterwards to put that
        // tab's view into the page.
        selectTab(0);
    }

    public void selectTab(int position) {
        // An index past the last provider is ignored.
        if (position >= providers.size()) {
            return;
        }
        // onExit runs only when the tab actually changes. With tab 0 selected, selectTab(1) calls
        // onExit on 0 and onEnter on 1. Calling selectTab(1) again calls only onEnter.
        if (position != selectedTab) {
            providers.get(selectedTab).onExit();
        }
        selectedTab = position;
        providers.get(position).onEnter();
    }

    /**
     * Puts the selected tab's view in the panel.
     */
    public void load() {
        View tabView = providers.get(selectedTab).getStickerKeyboardView();
        // If the view is already in the page, nothing changes. Otherwise the page is cleared, and
        // the view is first removed from any old parent, because addView throws for a view that
        // already has one.
        if (tabView.getParent() != page) {
            page.removeAllViews();
            if (tabView.getParent() != null) {
                ((ViewGroup) tabView.getParent()).removeView(tabView);
            }
            page.addView(tabView);
        }
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
    }

    /**
     * Shows the selected tab's page again.
     */
    public void notifyDataChanged() {
        load();
        // The view is loaded before onKeyboardShow runs, so the provider is told about a view that
        // is already in the page.
        providers.get(selectedTab).onKeyboardShow();
    }
}
