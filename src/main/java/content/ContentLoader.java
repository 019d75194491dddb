package content;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The emoji and sticker panel that takes the keyboard's place: a page per tab above a row with
 * the keys back to the keyboard and backspace.
 */
public class ContentLoader {
    private final LinearLayout view;
    private final FrameLayout page;
    private final Button keyboardButton;
    private final Button backspaceButton;
    private ContentMessage.ContentCallback contentListener;
    private int selectedTab;

    public ContentLoader(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        page = new FrameLayout(context);
        view.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout keys = new LinearLayout(context);
        keys.setGravity(Gravity.CENTER_VERTICAL);
        keyboardButton = new Button(context);
        keyboardButton.setText("ABC");
        backspaceButton = new Button(context);
        backspaceButton.setText("\u232B");
        keys.addView(keyboardButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        keys.addView(backspaceButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        view.addView(keys);
    }

    public void setOnContentSelectedListener(ContentMessage.ContentCallback listener) {
        contentListener = listener;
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
        selectTab(0);
    }

    public void selectTab(int position) {
        selectedTab = position;
        notifyDataChanged();
    }

    public void setPanelHeight(int height) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Shows the selected tab's page again.
     */
    public void notifyDataChanged() {
        page.setTag(selectedTab);
        page.invalidate();
    }
}
