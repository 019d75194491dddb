/*
 * Runs a RecyclerView list for one piece of social content, laid out as a main post at position 0,
 * an optional header at 1, the list items, and an optional footer after them. The main, header and
 * footer slots are held apart from the item list. getPositionInfo maps each adapter position to
 * one of these slots, and both getItemViewType and onBindViewHolder go through it. The setters for
 * each slot call notifyDataSetChanged at once, unless a batch is open; in that case they raise
 * pendingRefresh, and closing the batch refreshes once. Both lateinit repositories must be set
 * before any post, comment or reply row is created or bound.
 */
package com.norvofen.sociallayer.adapter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.norvofen.everestdb.CommentRepository
import com.norvofen.everestdb.DatabaseManager
import com.norvofen.everestdb.LayoutIds
import com.norvofen.everestdb.PostDetailRepository
import com.norvofen.everestdb.entities.ContentItem
import com.norvofen.everestdb.entities.PostDetail
import com.norvofen.sociallayer.SocialCommentManager
import com.norvofen.sociallayer.ui.view.CommentView
import com.norvofen.sociallayer.ui.view.ReplyView
import com.squareup.picasso.Picasso
import media.ImageUrlGenerator
import app.postdetail.ContentViewModel.ContentType
import app.social.DeepLinkHandler
import text.ListUtils

/**
 * The controller is handed to every holder it creates. contentType picks the text for the loading
 * message.
 */
class SocialFeedAdapter(private val controller: SocialCommentManager, private val contentType: ContentType) :
        RecyclerView.Adapter<SocialViewHolder>() {
    /**
     * While true, slot setters only set pendingRefresh instead of refreshing.
     */
    private var updating = false
    private var pendingRefresh = false
    private var mainItem: ContentItem? = null
    private var headerItem: ContentItem? = null
    private var footerItem: ContentItem? = null
    private var loading = false
    /**
     * Read in onCreateViewHolder for post rows and in onBindViewHolder for comment rows; if either
     * runs before this is assigned, it throws.
     */
    lateinit var postReference: PostDetailRepository
    lateinit var commentReference: CommentRepository

    /**
     * Turning loading on drops every list item and puts a blank footer in their place, the same as
     * setEmpty(true).
     */
    private fun setLoadingFooter(b: Boolean) {
        if (b) {
            items.clear()
            setFooterItem(ContentItem())
        } else {
            setFooterItem(null)
        }
    }

    private fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Uses the metadata deeplink first and falls back to the post URL; when both are empty,
     * nothing happens.
     */
    private fun openPostLink(post: PostDetail, controller: SocialFeedAdapter, view: View) {
        var deeplink: String? = post.metadata?.deeplink
        if (TextUtils.isEmpty(deeplink)) {
            deeplink = post.url
        }
        val context = view.context
        val finalDeeplink = deeplink
        if (!TextUtils.isEmpty(deeplink)) {
            // The fetch is keyed by post.url even when the link opened comes from metadata; the
            // follow-up runs when the fetch completes, and the task's result is not read.
            DatabaseManager.getInstance().getSocialNode(post.url)
                    .fetchRemoteDetail()
                    .addOnCompleteListener {
                        onPostLinkResolved(context, finalDeeplink, controller, it)
                    }

        }
    }

    /**
     * Opens the link and then finishes the activity owned by the SocialCommentManager that the
     * given adapter holds.
     */
    private fun onPostLinkResolved(
            context: Context,
            deeplink: String?,
            controller: SocialFeedAdapter,
            task: Task<*>
    ) {
        DeepLinkHandler.open(context, Uri.parse(deeplink))
        controller.controller.getActivity().finish()
    }

    /**
     * Returns the slot code of the position (0 = main post, 1 = header,
     * 2 = list item, 3 = footer) paired with the offset of the list items.
     */
    private fun getPositionInfo(position: Int): Pair<Int, Int> {
        // Position 0 is always the main slot, so list items start at 1, or at 2 when a header is
        // present.
        var itemOffset = 1
        val headerPosition: Int
        if (headerItem != null) {
            itemOffset++
            headerPosition = 1
        } else {
            headerPosition = -1
        }
        var footerPosition = -1
        if (footerItem != null) {
            // For example, with a header and 3 items the offset is 2, the items fill positions 2
            // to 4 and the footer sits at 5.
            footerPosition = itemOffset + items.size
        }
        var type: Int
        if (position == 0) {
            type = 0
        } else if (position == headerPosition) {
            type = 1
        } else if (position == footerPosition) {
            type = 3
        } else {
            type = 2
        }

        return Pair(type, itemOffset)
    }

    /**
     * List positions are turned into list indexes by subtracting the offset, so position 3 with a
     * header gives items[1].
     */
    private fun getItemAt(position: Int): ContentItem? {
        val posTypeInfo: Pair<Int, Int> = getPositionInfo(position)
        return when (posTypeInfo.first) {
            0 -> {
                mainItem
            }
            1 -> {
                headerItem
            }
            3 -> {
                footerItem
            }
            else -> {
                items.get(position - posTypeInfo.second)
            }
        }
    }

    /**
     * Sets the footer, then refreshes now or defers the refresh to the end of the open batch.
     */
    private fun setFooterItem(item: ContentItem?) {
        footerItem = item
        if (!updating) {
            refresh()
        } else {
            pendingRefresh = true
        }
    }

    override fun onBindViewHolder(holder: SocialViewHolder, position: Int) {

        val item: ContentItem? = getItemAt(position)

        // A message row shows the empty state first; it is filled with the loading text only when
        // the adapter is not empty and is loading.
        if (holder is SocialViewHolder.MessageViewHolder) {
            if (isEmpty()) {
                holder.showEmptyState()
            } else if (loading) {
                holder.showMessage(contentType)
            }
        } else if (holder is SocialViewHolder.PostViewHolder) {
            // A blank PostDetail stands in when the slot holds no item, so every field read below
            // has a default.
            val post: PostDetail = item?.post ?: PostDetail()

            holder.titleView?.setText(post.metadata?.title ?: "")

            val thumb = post.metadata?.image ?: ""

            if (!TextUtils.isEmpty(thumb)) {
                val thumbUrl = ImageUrlGenerator.getImageUrlInDpDefault(thumb, 100, 100)
                Picasso.get()
                        .load(thumbUrl)
                        .into(holder.thumbnail)
            }

            // Holders are configured by earlier binds, so both flags are cleared before the post's
            // own state is applied.
            holder.setLiked(false)
            holder.setDisliked(false)

            // The user's own reaction counts as at least one: a liked post whose likes field is 0
            // shows 1, while likes of 7 stay 7.
            var likes = 0L
            var dislikes = 0L
            if (post.isLiked) {
                likes = 1L
                holder.setLiked(true)
                holder.likeButton?.showHighlighted()
                holder.dislikeButton?.showNormal()
            } else {
                if (post.isDisliked) {
                    dislikes = 1L
                    holder.setDisliked(true)
                    holder.likeButton?.showNormal()
                    holder.dislikeButton?.showHighlighted()
                } else {
                    holder.likeButton?.showNormal()
                    holder.dislikeButton?.showNormal()

                }
            }


            likes = Math.max(likes, post.likes)
            dislikes = Math.max(dislikes, post.dislikes)
            // A negative comment total is shown as 0.
            val comments = Math.max(0L, post.totalComments)


            holder.likesCounter?.setCount(likes)
            holder.dislikesCounter?.setCount(dislikes)
            holder.commentsCounter?.setCount(comments)



            // The strip of users who liked the post is hidden when the list is empty.
            if (!ListUtils.isEmpty(post.likedUsers)) {
                holder.likedUsersView?.visibility = View.VISIBLE
                holder.likedUsersAdapter.setAccounts(post.likedUsers)
            } else {
                holder.likedUsersView?.visibility = View.GONE
            }

            // Each bind replaces the listener, so a click opens the post captured at the most
            // recent bind.
            holder.linkView?.setOnClickListener {
                openPostLink(post, this, it)
            }


        } else if (holder is SocialViewHolder.CommentViewHolder) {
            // Comment and reply rows take a handle looked up by their id; a missing item passes a
            // null id.
            holder.commentView.setCommentReference(
                    postReference.getCommentRef(item?.comment?.id)
            )
            holder.commentView.setComment(item?.comment)
        } else if (holder is SocialViewHolder.ReplyViewHolder) {
            holder.replyView.setReplyReference(commentReference.replyHandle(item?.reply?.id))
            holder.replyView.setReply(item?.reply)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialViewHolder {


        var holder: SocialViewHolder

        // View types are the hashCode of the item's ContentType, so matching against the same
        // constants' hashCode picks the comment and reply views.
        if (viewType == ContentType.COMMENT.hashCode()) {
            val commentView = CommentView(parent.context)
            commentView.setSelfControlEnabled(false)
            commentView.setSocialController(controller)
            commentView.setContextEnabled(false)
            holder = SocialViewHolder.CommentViewHolder(commentView, controller)
        } else if (viewType == ContentType.REPLY.hashCode()) {
            val replyView = ReplyView(parent.context)
            replyView.setSelfControlEnabled(false)
            replyView.setSocialController(controller)
            replyView.setContextEnabled(false)
            holder = SocialViewHolder.ReplyViewHolder(replyView, controller)
        } else if (viewType == 3) {
            val inflater = LayoutInflater.from(parent.context)
            val footerView =
                    inflater.inflate(LayoutIds.messageLayout, parent, false)
            holder = SocialViewHolder.MessageViewHolder(footerView, controller)
        } else {
            val inflater = LayoutInflater.from(parent.context)
            val postView =
                    inflater.inflate(LayoutIds.postLayout, parent, false)
            val postHolder = SocialViewHolder.PostViewHolder(postView, controller)
            // Post holders get the shared post repository for their like, dislike and reaction
            // actions.
            postHolder.setPostReference(postReference)
            holder = postHolder


        }



        return holder
    }

    /**
     * Marking the adapter empty clears the list and installs a blank footer, so that the footer
     * can show the empty state. Unmarking it removes the footer.
     */
    fun setEmpty(b: Boolean) {
        empty = b

        if (b) {
            items.clear()
            setFooterItem(ContentItem())
        } else {
            setFooterItem(null)
        }

    }

    fun setLoading(b: Boolean) {
        loading = b
        setLoadingFooter(b)
    }

    fun setMainItem(item: ContentItem?) {
        mainItem = item
        if (!updating) {
            refresh()
        } else {
            pendingRefresh = true
        }
    }

    fun setHeaderItem(item: ContentItem?) {
        headerItem = item
        if (!updating) {
            refresh()
        } else {
            pendingRefresh = true
        }
    }

    /**
     * The main slot is always counted, even when mainItem is null; for example, 3 items with a
     * header and footer give 6.
     */
    override fun getItemCount(): Int {
        var count = items.size + 1

        if (headerItem != null) {
            count++
        }

        if (footerItem != null) {
            count++
        }

        return count
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach the adapter.
     */
    fun setItems(items: MutableList<ContentItem>) {
        this.items.clear()
        this.items.addAll(items)
        // The empty and loading setters each clear the footer; batching them turns their two
        // refreshes into one.
        setUpdating(true)
        setEmpty(false)
        setLoading(false)
        setUpdating(false)
    }

    /**
     * Closing a batch runs at most one refresh, and only if a setter asked for one while the batch
     * was open.
     */
    private fun setUpdating(b: Boolean) {
        updating = b
        if (!updating) {
            if (pendingRefresh) {
                refresh()
                pendingRefresh = false
            }
        }
    }

    /**
     * Closes a batch only if one is open, and so does nothing when called twice.
     */
    fun finishUpdate() {
        if (updating) {
            setUpdating(false)
        }
    }

    /**
     * Must agree with onCreateViewHolder: the main slot returns 0, and the other slots return the
     * hashCode of their item's type.
     */
    override fun getItemViewType(position: Int): Int {

        val posTypeInfo: Pair<Int, Int> = getPositionInfo(position)
        return when (posTypeInfo.first) {
            0 -> {
                0
            }
            1 -> {
                // The hashCode of a null header type is 0, the same as the main slot.
                headerItem?.type.hashCode()
            }
            3 -> {
                // A footer without a type falls back to 3, which selects the message layout.
                footerItem?.type?.hashCode() ?: 3
            }
            else -> {
                items.get(position - posTypeInfo.second).type.hashCode()
            }
        }


    }

    /**
     * Getters
     */

    fun getMainItem(): ContentItem? {
        return mainItem
    }

    fun getHeaderItem(): ContentItem? {
        return headerItem
    }

    fun isEmpty(): Boolean {
        return empty
    }

    private var empty = false
    private val items = mutableListOf<ContentItem>()

    companion object
}
