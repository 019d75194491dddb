/*
 * Binds one content item from a ContentWrapper into a recycled list row and routes taps on it to a
 * ContentActionListener. bind fills every view from the wrapper, choosing the business or the
 * personal identity by whether businessAccountId is set, then rebinds all click handlers so they
 * capture the wrapper now shown. The private click helpers turn those taps into listener calls
 * keyed by the wrapper's kind and contentId, with null ids sent as empty strings. setHighlighted
 * is separate from bind and only recolours the card.
 */
package app.postdetail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.social.Strings
import com.norvofen.everestdb.EverestBackend
import com.norvofen.everestdb.EverestEntity
import com.norvofen.everestdb.EverestUser
import com.norvofen.everestdb.IconColorRes
import com.norvofen.everestdb.ResourceIds
import com.norvofen.everestdb.ResourceIds3
import com.norvofen.everestdb.StringIds
import com.norvofen.sociallayer.ContentWrapper
import com.norvofen.sociallayer.ui.view.HighlightTextView
import com.norvofen.sociallayer.ui.view.ProfileNameView
import com.squareup.picasso.Picasso
import media.ImageUrlGenerator
import media.ResourceLookup
import text.RelativeTimeFormats
import java.util.Locale

class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each lookup may return null when the row layout lacks that id, and bind reaches these views
     * only through ?. so it skips any view the layout does not have.
     */
    private var avatarView: ImageView? = itemView.findViewById(ResourceIds.avatar)
    private var badgeView: ImageView? = itemView.findViewById(ResourceIds.badge)
    private var dividerView: View? = itemView.findViewById(ResourceIds.divider)
    private var cardView: CardView? = itemView.findViewById(ResourceIds.card)
    private var nameView: ProfileNameView? = itemView.findViewById(ResourceIds.name)
    private var metaView: TextView? = itemView.findViewById(ResourceIds.meta)
    private var bodyView: TextView? = itemView.findViewById(ResourceIds.body)
    private var reactionView: HighlightTextView? = itemView.findViewById(ResourceIds.reaction)
    private var replyCountView: TextView? = itemView.findViewById(ResourceIds.replyCount)

    init {
        // Runs once per holder, so the highlighted label colour stays the same across every later
        // bind.
        reactionView?.apply {
            labelHighlightedColor = iconColor
        }
    }

    private fun pauseHighlight() {
        reactionView?.showHighlighted()
    }

    private fun clearHighlight() {
        reactionView?.showNormal()
    }

    private fun onAvatarClick(wrapper: ContentWrapper, listener: ContentActionListener?, view: android.view.View) {
        // A null isAnonymous counts as not anonymous. Anonymous items report the business account
        // id instead of the author uid, and the flag is passed along so the listener can tell
        // which kind of id it received.
        val isAnonymous = wrapper.isAnonymous ?: false
        val accountId = if (isAnonymous) {
            wrapper.businessAccountId ?: ""
        } else {
            wrapper.authorUid ?: ""
        }
        listener?.onToggleExpand(accountId, isAnonymous)
    }

    private fun onCardClick(listener: ContentActionListener?, wrapper: ContentWrapper, view: android.view.View) {
        listener?.onContentClick(wrapper.kind, wrapper.contentId ?: "")
    }

    private fun onReplyCountClick(listener: ContentActionListener?, wrapper: ContentWrapper, view: android.view.View) {
        listener?.onContentClick(wrapper.kind, wrapper.contentId ?: "")
    }

    private fun onReactionClick(listener: ContentActionListener?, wrapper: ContentWrapper, view: android.view.View) {
        listener?.onLike(wrapper.kind, wrapper.contentId ?: "")
    }

    /**
     * Returning true consumes the long press, so the card's click handler does not also fire for
     * it.
     */
    private fun onCardLongClick(listener: ContentActionListener?, wrapper: ContentWrapper, view: android.view.View): Boolean {
        listener?.onSelect(wrapper.kind, wrapper.contentId ?: "")
        return true
    }

    fun bind(content: ContentWrapper, listener: ContentActionListener?) {
        val context = itemView.context
        // A missing createdAt is formatted from the current time.
        val postTime = RelativeTimeFormats.formatTimeAgo(content.createdAt ?: System.currentTimeMillis())
        bodyView?.text = content.body ?: ""
        var postedByDisplay = ""
        val nameDisplay: String?
        var verifiedBadge: String? = null
        val avatarImagePath: String?
        val isAccount = !content.businessAccountId.isNullOrEmpty()
        if (isAccount) {
            nameDisplay = content.businessName
            avatarImagePath = content.businessAvatarUrl
            val everestEntity = EverestEntity().apply {
                ownerId = nameDisplay
                isPublished = content.isVerified
            }
            nameView?.setBusinessProfile(everestEntity, postTime)
            // The individual poster is revealed only when the signed-in user belongs to this
            // business: their avatarUrl becomes the badge, and the meta line starts with By and
            // their display name.
            if (EverestBackend.getInstance().currentUser?.isBusinessMember(content.businessAccountId) == true) {
                verifiedBadge = content.avatarUrl
                postedByDisplay = "By " + content.displayName
            }
        } else {
            nameDisplay = content.displayName
            avatarImagePath = content.avatarUrl
            val everestUser = EverestUser().apply {
                displayName = nameDisplay
                isVerified = content.isVerified
            }
            nameView?.setUser(everestUser, postTime)
        }

        // This fallback is Picasso's placeholder and error image, and it is set directly when
        // there is no avatar path. It is a 36x36 letter avatar built from the name, or plain gray
        // when the name is null or empty.
        val defaultDrawable = if (!nameDisplay.isNullOrEmpty()) {
            LetterAvatarFactory.drawableFor(context, nameDisplay, 36, 36)!!
        } else {
            ColorDrawable(Color.GRAY)
        }
        val showEdited = content.isEdited ?: false
        // This builds the meta line. A member viewing an edited business item sees By
        // <displayName> - Edited, and a non-member sees only Edited. When neither part applies,
        // the line is hidden with GONE.
        if (showEdited) {
            if (postedByDisplay.isNotEmpty()) {
                postedByDisplay += " - "
            }
            postedByDisplay += "Edited"
        }
        if (postedByDisplay.isNotEmpty()) {
            metaView?.text = postedByDisplay
            metaView?.visibility = View.VISIBLE
        } else {
            metaView?.visibility = View.GONE
        }
        avatarView?.let {
            if (!avatarImagePath.isNullOrEmpty()) {
                Picasso.get().load(ImageUrlGenerator.getImageUrlInDpDefault(avatarImagePath, 32, 32)).placeholder(defaultDrawable).error(defaultDrawable).into(it)
            } else {
                it.setImageDrawable(defaultDrawable)
            }
        }
        badgeView?.let {
            if (!verifiedBadge.isNullOrEmpty()) {
                val placeholder = LetterAvatarFactory.avatarFor(content.displayName, 10, 10)
                Picasso.get().load(ImageUrlGenerator.getImageUrlInDpDefault(verifiedBadge, 10, 10)).placeholder(placeholder).error(placeholder).into(it)
                it.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the badge's space in the layout.
                it.visibility = View.INVISIBLE
            }
        }
        // The highlighted flag sets the reaction view's state and a floor for the shown count.
        // Highlighted with reactionCount 0 or null shows 1, highlighted with 5 shows 5, and not
        // highlighted with null shows 0.
        val highlightingApplicable = content.isHighlighted ?: false
        val viewCountFromServer = if (highlightingApplicable) {
            pauseHighlight()
            1L
        } else {
            clearHighlight()
            0L
        }
        val reactionCount = Math.max(viewCountFromServer, content.reactionCount ?: 0L)
        // Negative or null reply counts become 0 and get the no-replies label. Otherwise a count
        // of 3, for example, shows the formatted count, a space and the quantity string chosen for
        // 3, lowercased with Locale.ROOT.
        val replyCount = Math.max(content.replyCount ?: 0L, 0L)
        reactionView?.text = RelativeTimeFormats.formatCount(reactionCount)

        if (replyCount == 0L) {
            replyCountView?.text = Strings.getResourceString(context, StringIds.noRepliesLabel)
        } else {
            val replyText = RelativeTimeFormats.formatCount(replyCount) + " " + Strings.passThrough(context.resources.getQuantityString(ResourceIds3.quaternaryResId, replyCount.toInt()))!!.lowercase(Locale.ROOT)
            replyCountView?.text = replyText
        }
        // Listeners are set again on every bind because holders are recycled. The lambdas capture
        // this call's content and listener, so a tap reports the item currently shown.
        avatarView?.setOnClickListener { onAvatarClick(content, listener, it) }
        cardView?.setOnClickListener { onCardClick(listener, content, it) }
        replyCountView?.setOnClickListener { onReplyCountClick(listener, content, it) }
        reactionView?.setOnClickListener { onReactionClick(listener, content, it) }
        cardView?.setOnLongClickListener { v -> onCardLongClick(listener, content, v) }
    }

    fun setHighlighted(isHighlighted: Boolean) {
        // Unhighlighted cards get the themed cardBackground colour resolved from the card's
        // context. setCardBackgroundColor replaces the colour outright, so each call fully undoes
        // the previous one.
        val color = if (isHighlighted.not()) {
            ResourceLookup.resolveColor(cardView!!.context, IconColorRes.cardBackground)
        } else {
            // translucent black tint for the highlighted card
            0x31000000
        }
        cardView?.setCardBackgroundColor(color)
    }

}
