/*
 * Exposes an item's content as a Uri and its thumbnail as a plain string.
 */
package content;

import android.net.Uri;

/**
 * An item of the emoji and sticker panel.
 */
public interface RichContentItem {
    Uri getContentUri();

    String getThumbnailUri();
}
