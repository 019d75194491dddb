package app.postdetail

import app.social.ContentKind

/**
 * Base [ContentActionListener] whose [onContentClick] does nothing.
 */
abstract class DefaultContentActionListener : ContentActionListener {
    /**
     * Card and reply-count taps do nothing unless a subclass overrides this.
     */
    override fun onContentClick(type: ContentKind, contentId: String) {}
}
