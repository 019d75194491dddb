package com.norvofen.sociallayer

import app.social.ContentKind
import com.norvofen.everestdb.entities.Comment
import com.norvofen.everestdb.entities.Reply

/**
 * One row of a post's comment list or a comment's reply list: a comment or a reply, read through
 * the names the cards bind.
 */
class ContentWrapper private constructor(val comment: Comment?, val reply: Reply?) {
    constructor(comment: Comment) : this(comment, null)
    constructor(reply: Reply) : this(null, reply)

    val kind: ContentKind
        get() = if (comment != null) ContentKind.COMMENT else ContentKind.REPLY
    val contentId: String?
        get() = comment?.id ?: reply?.id
    val authorUid: String?
        get() = comment?.userId ?: reply?.userId
    val businessAccountId: String?
        get() = comment?.businessId ?: reply?.businessId
    /** True when the item was posted as a business account. */
    val isAnonymous: Boolean
        get() = !businessAccountId.isNullOrEmpty()
    val createdAt: Long?
        get() = comment?.timestamp ?: reply?.timestamp
    val body: String?
        get() = comment?.content ?: reply?.content
    val businessName: String?
        get() = comment?.businessName ?: reply?.businessName
    val businessAvatarUrl: String?
        get() = comment?.businessImage ?: reply?.businessImage
    val avatarUrl: String?
        get() = comment?.userImage ?: reply?.userImage
    val displayName: String?
        get() = comment?.userName ?: reply?.userName
    val isVerified: Boolean
        get() = comment?.isVerified ?: reply?.isVerified ?: false
    val isEdited: Boolean
        get() = comment?.isEdited ?: reply?.isEdited ?: false
    /** Liked by the acting account. */
    val isHighlighted: Boolean
        get() = comment?.isLiked ?: reply?.isLiked ?: false
    val reactionCount: Long
        get() = comment?.likes ?: reply?.likes ?: 0L
    val replyCount: Long
        get() = comment?.replies ?: 0L
}
