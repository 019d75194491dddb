/*
 * Sends app events to Firebase Analytics through one singleton object. Most public methods put a
 * single id or URL into a Bundle under a fixed key. They then pass it, with a fixed event name, to
 * logEvent, which forwards it to FirebaseAnalytics; logLogout sends an empty bundle.
 * logSelectContent logs the standard select-content event and then a second event whose name is
 * built from its shortened arguments. The FirebaseAnalytics instance is looked up from
 * AppContextProvider.context on each access, so that context must be set before any method here is
 * called.
 */
package com.norvofen.everestdb

import android.os.Bundle
import android.text.TextUtils
import app.social.AppContextProvider
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsTracker {
    private const val ANALYTICS_KEY = "analytics"
    /**
     * Custom getter, so getInstance runs on every use rather than once when the object is first
     * created.
     */
    private val firebaseAnalytics: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(AppContextProvider.context)

    /**
     * Single path to Firebase for the per-action methods; logSelectContent calls the instance
     * directly instead.
     */
    private fun logEvent(eventName: String, bundle: Bundle) {
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    fun logPostComment(post: String) {
        val eventName = "social_post_comment"
        // Social_PostComment
        val bundle = Bundle()
        // Posts are identified by URL under social_post_url, while comments and replies below use
        // social_comment_id and social_reply_id.
        bundle.putString("social_post_url", post)
        logEvent(eventName, bundle)
    }

    fun logPostDislike(post: String) {
        val eventName = "social_post_dislike"
        // Social_PostDislike
        val bundle = Bundle()
        bundle.putString("social_post_url", post)
        logEvent(eventName, bundle)
    }

    fun logCommentDislike(comment: String) {
        val eventName = "social_comment_dislike"
        // Social_CommentDislike
        val bundle = Bundle()
        bundle.putString("social_comment_id", comment)
        logEvent(eventName, bundle)
    }

    fun logReplyDislike(reply: String) {
        val eventName = "social_reply_dislike"
        // Social_ReplyDislike
        val bundle = Bundle()
        bundle.putString("social_reply_id", reply)
        logEvent(eventName, bundle)
    }

    fun logCommentEdit(comment: String) {
        val eventName = "social_comment_edit"
        // Social_CommentEdit
        val bundle = Bundle()
        bundle.putString("social_comment_id", comment)
        logEvent(eventName, bundle)
    }

    fun logReplyEdit(reply: String) {
        val eventName = "social_reply_edit"
        // Social_ReplyEdit
        val bundle = Bundle()
        bundle.putString("social_reply_id", reply)
        logEvent(eventName, bundle)
    }

    fun logCommentLike(comment: String) {
        val eventName = "social_comment_like"
        // Social_CommentLike
        val bundle = Bundle()
        bundle.putString("social_comment_id", comment)
        logEvent(eventName, bundle)
    }

    fun logPostLike(post: String) {
        val eventName = "social_post_like"
        // Social_PostLike
        val bundle = Bundle()
        bundle.putString("social_post_url", post)
        logEvent(eventName, bundle)
    }

    fun logReplyLike(reply: String) {
        val eventName = "social_reply_like"
        // Social_ReplyLike
        val bundle = Bundle()
        bundle.putString("social_reply_id", reply)
        logEvent(eventName, bundle)
    }

    fun logLogout() {
        val eventName = "social_logout"
        // Social_Logout
        val bundle = Bundle()
        // No parameters are attached: the event name alone records the logout.
        logEvent(eventName, bundle)
    }

    fun logCommentReply(comment: String) {
        val eventName = "social_comment_reply"
        // Social_CommentReply
        val bundle = Bundle()
        bundle.putString("social_comment_id", comment)
        logEvent(eventName, bundle)
    }

    /**
     * Each argument goes into the bundle only when non-empty, cut to 25 characters by truncate,
     * under the standard content-type, item-id and item-name keys.
     */
    fun logSelectContent(from: String, item: String, name: String) {
        val bundle = Bundle()
        if (!TextUtils.isEmpty(name)) bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, truncate(name))
        if (!TextUtils.isEmpty(from)) bundle.putString(FirebaseAnalytics.Param.ITEM_ID, truncate(from))
        if (!TextUtils.isEmpty(item)) bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, truncate(item))
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        // A second event name is joined as item_from_name, skipping empty parts: for item "Video",
        // from "Home" and name "" it is "Video_Home". With an empty item no second event is sent;
        // the same bundle is reused for it.
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(truncate(item))) {
            sb.append(truncate(item))
            if (!TextUtils.isEmpty(truncate(from))) {
                sb.append("_").append(truncate(from))
            }
            if (!TextUtils.isEmpty(truncate(name))) {
                sb.append("_").append(truncate(name))
            }
            firebaseAnalytics.logEvent(sb.toString(), bundle)
        }
    }

    fun logCommentUndislike(comment: String) {
        val eventName = "social_comment_undislike"
        // Social_CommentUndislike
        val bundle = Bundle()
        bundle.putString("social_comment_id", comment)
        logEvent(eventName, bundle)
    }

    fun logPostDislikeAlt(post: String) {
        val eventName = "social_post_dislike"
        // Social_PostDislike
        val bundle = Bundle()
        bundle.putString("social_post_url", post)
        logEvent(eventName, bundle)
    }

    fun logReplyUndislike(reply: String) {
        val eventName = "social_reply_undislike"
        // Social_ReplyUndislike
        val bundle = Bundle()
        bundle.putString("social_reply_id", reply)
        logEvent(eventName, bundle)
    }

    fun logCommentUnlike(comment: String) {
        val eventName = "social_comment_unlike"
        // Social_CommentUnlike
        val bundle = Bundle()
        bundle.putString("social_comment_id", comment)
        logEvent(eventName, bundle)
    }

    fun logPostLikeAlt(post: String) {
        val eventName = "social_post_like"
        // Social_PostLike
        val bundle = Bundle()
        bundle.putString("social_post_url", post)
        logEvent(eventName, bundle)
    }

    fun logReplyUnlike(reply: String) {
        val eventName = "social_reply_unlike"
        // Social_ReplyUnlike
        val bundle = Bundle()
        bundle.putString("social_reply_id", reply)
        logEvent(eventName, bundle)
    }

    /**
     * Returns the first 25 characters of a longer string, the string itself at 25 characters or
     * fewer, and an empty string for empty input; a 30-character input loses its last five
     * characters.
     */
    fun truncate(str: String): String {
        return if (!TextUtils.isEmpty(str)) {
            if (str.length > 25) {
                str.substring(0, 25)
            } else {
                str
            }
        } else ""
    }
}
