/*
 * Wraps one picked RichContentItem so a provider can pass it on, whole, to a ContentCallback
 * through onMessage.
 */
package content;

/**
 * An item the user picked in the emoji and sticker panel.
 */
public class ContentMessage {
    private final RichContentItem content;

    public ContentMessage(RichContentItem content) {
        this.content = content;
    }

    public RichContentItem getContent() {
        return content;
    }

    public interface ContentCallback {
        void onMessage(ContentMessage message);
    }
}
