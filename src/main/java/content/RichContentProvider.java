/*
 * Declares the view, icon resource and lifecycle hooks a panel tab must answer, and the callback
 * through which it reports picked items.
 */
package content;

import android.view.View;

/**
 * A tab of the emoji and sticker panel: builds its own view and hands picked items to the callback.
 */
public interface RichContentProvider {
    View getStickerKeyboardView();

    void initializeView();

    void onEnter();

    void onExit();

    void onHide();

    void onKeyboardShow();

    void setMessageCallback(ContentMessage.ContentCallback callback);

    int getIconResId();
}
