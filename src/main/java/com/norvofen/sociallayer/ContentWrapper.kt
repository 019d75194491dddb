/*
 * Wraps exactly one of a Comment or a Reply: each public constructor sets one and leaves the other
 * null. Every shared property reads the comment first and falls back to the reply, and the setters
 * write to whichever one is present. The object is parceled as two Gson JSON strings, comment
 * first and then reply, and is rebuilt by reading them in the same order.
 */
package com.norvofen.sociallayer

import android.os.Parcel
import android.os.Parcelable
import app.social.ContentKind
import com.google.gson.Gson
import com.norvofen.everestdb.entities.Comment
import com.norvofen.everestdb.entities.Reply

/**
 * One row of a post's comment list or a comment's reply list: a comment or a reply, read through
 * the names the cards bind.
 */
class ContentWrapper private constructor(val comment: Comment?, val reply: Reply?) : Parcelable {
    constructor(comment: Comment) : this(comment, null)
    constructor(reply: Reply) : this(null, reply)

    /**
     * id returns the same value as contentId.
     */
    val id: String?
        get() = contentId
    val url: String?
        get() = comment?.postUri ?: reply?.postUri
    /** The comment a reply answers. */
    val parentId: String?
        get() = reply?.commentId
    /**
     * Returns false when neither object gives a value.
     */
    val disliked: Boolean
        get() = comment?.isDisliked ?: reply?.isDisliked ?: false
    val hostBusinessAccountId: String?
        get() = comment?.postOwnerId ?: reply?.postOwnerId

    /**
     * Throws IllegalArgumentException when the wrapper holds a reply; asReply does the same when
     * it holds a comment.
     */
    fun asComment(): Comment = comment ?: throw IllegalArgumentException("not a comment")
    fun asReply(): Reply = reply ?: throw IllegalArgumentException("not a reply")

    fun setText(text: String) {
        comment?.content = text
        reply?.content = text
    }

    fun setPending(pending: Boolean) {
        comment?.isPending = pending
        reply?.isPending = pending
    }

    /**
     * Any wrapper without a comment counts as a REPLY.
     */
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
    /**
     * Returns 0 when neither object gives a value.
     */
    val reactionCount: Long
        get() = comment?.likes ?: reply?.likes ?: 0L
    /**
     * Only comments count replies, so a wrapped reply always returns 0.
     */
    val replyCount: Long
        get() = comment?.replies ?: 0L

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Gson turns a null into the JSON text "null", and fromJson reads that text back as null,
        // so the side that was absent stays absent after parceling.
        dest.writeString(Gson().toJson(comment))
        dest.writeString(Gson().toJson(reply))
    }

    /**
     * The companion object is named CREATOR because Parcelable looks up a static field with that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<ContentWrapper> {
        override fun createFromParcel(source: Parcel): ContentWrapper =
            ContentWrapper(Gson().fromJson(source.readString(), Comment::class.java), Gson().fromJson(source.readString(), Reply::class.java))

        override fun newArray(size: Int): Array<ContentWrapper?> = arrayOfNulls(size)
    }
}
