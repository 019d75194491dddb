/*
 * Receives the actions reported by content cards and their options sheets. Each action is keyed by
 * content kind and id, while the expand toggle carries only the id and the collapsed flag.
 */
package app.postdetail

import app.social.ContentKind

/**
 * What a post, comment or reply card and its options sheet report back. Every member has an empty
 * default body, so a handler overrides only what it acts on.
 */
interface ContentActionListener {
    fun onContentClick(type: ContentKind, contentId: String) {}
    fun onSelect(type: ContentKind, contentId: String) {}
    fun onLike(type: ContentKind, contentId: String) {}
    fun onDislike(type: ContentKind, contentId: String) {}
    fun onEdit(type: ContentKind, contentId: String) {}
    fun onDelete(type: ContentKind, contentId: String) {}
    fun onReport(type: ContentKind, contentId: String) {}
    fun onForward(type: ContentKind, contentId: String) {}
    fun onToggleExpand(id: String, collapsed: Boolean) {}
}
