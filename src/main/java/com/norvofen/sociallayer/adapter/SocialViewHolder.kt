/*
 * Holds the four kinds of row used by SocialFeedAdapter, all built on one base class that keeps
 * the SocialCommentManager. The message row switches between a loading text, chosen by content
 * type, and an empty state. Comment and reply rows just expose their custom views for the adapter
 * to fill. The post row looks up its child views once, then turns like and dislike clicks into
 * calls on the post repository. Local liked and disliked flags track the user's reaction between
 * binds, and an actionPending flag blocks new reactions until the current task completes.
 */
package com.norvofen.sociallayer.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.norvofen.everestdb.AnalyticsTracker
import com.norvofen.everestdb.DrawableRes
import com.norvofen.everestdb.PostDetailRepository
import com.norvofen.everestdb.ResourceIds
import com.norvofen.everestdb.StringIds
import com.norvofen.sociallayer.SocialCommentManager
import com.norvofen.sociallayer.ui.view.CommentView
import com.norvofen.sociallayer.ui.view.IconTextView
import com.norvofen.sociallayer.ui.view.ReactionCounterView
import com.norvofen.sociallayer.ui.view.ReplyView
import com.norvofen.sociallayer.ui.view.StackRecyclerView
import app.postdetail.ContentViewModel.ContentType
import app.social.Strings

abstract class SocialViewHolder(view: View, val controller: SocialCommentManager) :
        RecyclerView.ViewHolder(view) {


    /**
     * Used by the adapter for the footer row; both views are found once in init.
     */
    class MessageViewHolder(view: View, controller: SocialCommentManager) :
            SocialViewHolder(view, controller) {
        fun showMessage(type: ContentType) {
            val iconResource = DrawableRes.messageIcon
            iconView.setImageResource(iconResource);
            val messageId: Int
            // Any type other than POST or COMMENT uses the reply label.
            if (type == ContentType.POST) {
                messageId = StringIds.postLabel
            } else if (type == ContentType.COMMENT) {
                messageId = StringIds.commentLabel
            } else {
                messageId = StringIds.replyLabel
            }
            val message = Strings.getResourceString(itemView.context, messageId)
            messageView.setText(message)
        }

        fun showEmptyState() {
            val iconResource = DrawableRes.emptyIcon
            iconView.setImageResource(iconResource)
            val emptyMessage = Strings.getResourceString(itemView.context, StringIds.emptyMessage)
            messageView.setText(emptyMessage)
        }


        private val messageView: TextView
        private val iconView: ImageView

        init {
            messageView = view.findViewById(ResourceIds.messageTextView)
            iconView = view.findViewById(ResourceIds.messageIconView)
        }
    }

    /**
     * Binding is done by the adapter, directly through commentView.
     */
    class CommentViewHolder(val commentView: CommentView, controller: SocialCommentManager) : SocialViewHolder(commentView, controller) {

    }

    class ReplyViewHolder(val replyView: ReplyView, controller: SocialCommentManager) : SocialViewHolder(replyView, controller) {

    }

    /**
     * Every child view is optional, so each use goes through a safe call.
     */
    class PostViewHolder(view: View, controller: SocialCommentManager) : SocialViewHolder(view, controller),
            View.OnClickListener {


        /**
         * Assigned by the adapter right after construction. Until then, clicks do not reach a
         * repository and the likes view opens nothing.
         */
        private var postReference: PostDetailRepository? = null

        val thumbnail: ImageView? = view.findViewById(ResourceIds.postThumbnailView)
        val titleView: TextView? = view.findViewById(ResourceIds.postTitleView)
        val commentsCounter: ReactionCounterView? = view.findViewById(ResourceIds.commentsCounterView)
        val likesCounter: ReactionCounterView? = view.findViewById(ResourceIds.likesCounterView)
        val dislikesCounter: ReactionCounterView? = view.findViewById(ResourceIds.dislikesCounterView)
        val likedUsersView: StackRecyclerView? = view.findViewById(ResourceIds.likedUsersView)
        val linkView: View? = view.findViewById(ResourceIds.postLinkView)

        val likeButton: IconTextView? = view.findViewById(ResourceIds.likeButtonView)
        val dislikeButton: IconTextView? = view.findViewById(ResourceIds.dislikeButtonView)
        /**
         * Fills the liked-users strip; picking any entry opens the full reaction list and ignores
         * which user was chosen.
         */
        val likedUsersAdapter = SimpleCommentAdapter()

        init {
            likedUsersAdapter.setListener(this::onLikedUserSelected)
            likedUsersView?.setAdapter(likedUsersAdapter)
            likesCounter?.setOnClickListener(this)
            likeButton?.setOnClickListener(this)
            dislikeButton?.setOnClickListener(this)
            likeButton?.setNormalText(Strings.passThrough(itemView.context.getString(StringIds.likeText)))
            likeButton?.setHighlightText(Strings.passThrough(itemView.context.getString(StringIds.likeHighlightText)))
            dislikeButton?.setNormalText(Strings.passThrough(itemView.context.getString(StringIds.dislikeText)))
            dislikeButton?.setHighlightText(
                    Strings.passThrough(itemView.context.getString(StringIds.dislikeHighlightText))
            )
            // Keeps RecyclerView from reusing this holder at another position, so its repository
            // and flags stay with one row.
            setIsRecyclable(false)
        }

        fun setPostReference(postReference: PostDetailRepository) {
            this.postReference = postReference
        }


        private fun onLikedUserSelected(s: String) {
            openPostLikes()
        }

        /**
         * Completion clears the guard whatever the outcome; the flag is cleared nowhere else.
         */
        private fun onLikeComplete(task: Task<Void>) {
            actionPending = false
        }

        private fun onDislikeComplete(task: Task<Void>) {
            actionPending = false
        }

        private fun openPostLikes() {
            val url = postReference?.postUrl;
            if (url != null) {
                controller.openReactionDetail(url)
            }
        }


        /**
         * Seeded from the post on each bind and flipped on click; the buttons and counters are
         * only redrawn on the next bind.
         */
        private var liked = false
        private var disliked = false
        private var actionPending = false


        fun setLiked(liked: Boolean) {
            this.liked = liked
        }

        fun setDisliked(disliked: Boolean) {
            this.disliked = disliked
        }



        /**
         * Clicks are matched by identity against the child views. Only the like button, the
         * dislike button and the likes counter act.
         */
        override fun onClick(v: View?) {
            if (v === likeButton) {
                // When access is refused, the click is dropped and no state changes.
                if (!controller.checkAccess("activity-post")) {
                    return
                }
                // A second tap while a reaction task is still running is ignored.
                if (actionPending) {
                    return
                }
                this.actionPending = true
                var likeTask: Task<Void>? = null
                // A liked post is unliked. Otherwise any dislike is cleared locally and a like is
                // sent, so at most one of the two flags is set.
                if (liked) {
                    likeTask = postReference?.unlike() as Task<Void>?
                    postReference?.postUrl?.let { AnalyticsTracker.logPostLikeAlt(it) }
                } else {
                    if (disliked) {
                        disliked = false
                    }
                    likeTask = postReference?.like() as Task<Void>?
                    postReference?.postUrl?.let { AnalyticsTracker.logPostLike(it) }
                }
                // The flag flips right away, without waiting for the task to finish.
                liked = !liked
                if (likeTask != null) {
                    likeTask.addOnCompleteListener(this::onLikeComplete)
                }
            } else if (v === dislikeButton) {
                if (controller.checkAccess("activity-post")) {
                    if (actionPending) {
                        return
                    }
                    this.actionPending = true
                    var dislikeTask: Task<Void>? = null
                    if (disliked) {
                        dislikeTask = postReference?.undislike() as Task<Void>?
                        postReference?.postUrl?.let { AnalyticsTracker.logPostDislikeAlt(it) }
                    } else {
                        // The reverse of the like path: a dislike clears any local like.
                        if (liked) {
                            liked = false
                        }
                        dislikeTask = postReference?.dislike() as Task<Void>?
                        postReference?.postUrl?.let { AnalyticsTracker.logPostDislike(it) }
                    }
                    disliked = !disliked
                    if (dislikeTask != null) {
                        dislikeTask.addOnCompleteListener(this::onDislikeComplete)
                    }

                }
            } else if (v === likesCounter) {
                // The likes counter opens the same reaction detail as the liked-users strip.
                openPostLikes()
            } else if (v === dislikesCounter) {
                // no action
            } else if (v === linkView) {
                // no action
            }
        }

    }

}
