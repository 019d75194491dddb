/*
 * Shows a bottom sheet of up to three actions for one content item, which newInstance passes in as
 * a parcelable argument. onCreateView reads that argument and computes permission bits for the
 * current user. It turns those bits into an ordered option list, then derives a highlight state
 * and an icon for each option and binds them to three fixed rows, hiding any unused row. Dislike
 * is always offered, while edit, delete and report follow the bits. A click forwards the option's
 * content kind and id to the listener, disables every row and dismisses the sheet half a second
 * later.
 */
package com.norvofen.sociallayer

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.postdetail.ContentActionListener
import app.social.Strings

import com.norvofen.everestdb.DrawableRes
import com.norvofen.everestdb.EverestBackend
import com.norvofen.everestdb.EverestUser
import com.norvofen.everestdb.IconColorRes
import com.norvofen.everestdb.LayoutIds2
import com.norvofen.everestdb.OtpColorRes
import com.norvofen.everestdb.ResourceIds
import com.norvofen.everestdb.StringIds

import media.ResourceLookup

class ContentOptionsSheet : BottomSheetDialogFragment() {

    enum class OptionType {
        DISLIKE, EDIT, DELETE, REPORT
    }

    /**
     * Stays 0. computePermissions starts from it and returns it unchanged only for a missing or
     * suspended user, because every other path sets at least one bit.
     */
    private var baseFlags = 0
    lateinit var availableOptions: List<OptionType>
    /**
     * Each pair holds an option and whether it is highlighted. It has the same order and length as
     * availableOptions and icons, so index i of each describes the same row.
     */
    lateinit var option: List<Pair<OptionType, Boolean>>
    lateinit var icons: List<Int>
    lateinit var optionViewFirst: OptionViewHolder
    lateinit var optionViewSecond: OptionViewHolder
    lateinit var optionViewThird: OptionViewHolder
    lateinit var optionViews: List<OptionViewHolder>
    lateinit var contentWrapper: ContentWrapper
    private var listener: ContentActionListener? = null

    // Permission bits deciding which options are offered
    private val EDIT_FLAG = 0x100
    /**
     * The bits are distinct, so each test in buildAllowedOptions is independent; for example,
     * 0x110 yields edit and delete. computePermissions never combines report with the others, so
     * there are at most three options, one for each row.
     */
    private val DELETE_FLAG = 0x10
    private val REPORT_FLAG = 0x1

    companion object {
        fun newInstance(contentWrapper: ContentWrapper, listener: ContentActionListener?): ContentOptionsSheet {
            return ContentOptionsSheet().apply {
                // The listener lives only in this field, not in the arguments bundle, so a sheet
                // recreated from its arguments has none and its clicks dispatch nothing.
                this.listener = listener
                arguments = Bundle().apply {
                    putParcelable("content", contentWrapper)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds2.contentOptionsSheet, container, false)

        optionViewFirst = OptionViewHolder(view.findViewById(ResourceIds.optionFirst))
        optionViewSecond = OptionViewHolder(view.findViewById(ResourceIds.optionSecond))
        optionViewThird = OptionViewHolder(view.findViewById(ResourceIds.optionThird))
        optionViews = listOf(optionViewFirst, optionViewSecond, optionViewThird)

        // newInstance always stores this key; without it the !! throws.
        contentWrapper = arguments?.getParcelable<ContentWrapper>("content")!!

        availableOptions = buildAllowedOptions(contentWrapper, currentUser)
        option = buildOptionStates(availableOptions, contentWrapper)
        icons = buildIconIds(availableOptions, contentWrapper)

        // Rows past the option count are hidden; for example, with no user only dislike exists, so
        // the second and third rows are hidden.
        optionViews.forEachIndexed { idx, holder ->
            holder.view.isVisible = if (idx < option.size) {
                // This local shadows the field and is the value the click lambda captures for this
                // row.
                val option = this.option[idx]
                holder.bind(option, icons[idx])
                holder.view.setOnClickListener { onOptionClicked(option, holder) }
                true
            } else false
        }


        return view
    }

    override fun getTheme(): Int = com.google.android.material.R.style.ThemeOverlay_MaterialComponents_BottomSheetDialog

    inner class OptionViewHolder(val view: View) {
        private val icon: AppCompatImageView = view.findViewById(ResourceIds.optionIcon)
        private val label: TextView = view.findViewById(ResourceIds.optionLabel)

        fun bind(option: Pair<OptionType, Boolean>, iconRes: Int) {
            // Only an option marked true, meaning already disliked, gets the highlight colour, and
            // the same tint is applied to both the label and the icon.
            val tint = if (option.second) {
                ContextCompat.getColor(context!!, OtpColorRes.highlight)
            } else {
                ResourceLookup.resolveColor(requireContext(), IconColorRes.defaultTint)
            }

            label.setTextColor(tint)

            // If the drawable lookup returns null, tinting is skipped and the icon view is
            // cleared.
            val iconDrawable = AppCompatResources.getDrawable(context!!, iconRes)
            iconDrawable?.let { DrawableCompat.setTint(it, tint) }
            icon.setImageDrawable(iconDrawable)
            label.text = Strings.passThrough(resolveLabel(option.first))
        }
    }

    private fun onOptionClicked(option: Pair<OptionType, Boolean>, holder: OptionViewHolder) {
        dispatchAction(contentWrapper, option.first)
        // Removing every row's click listener stops a second dispatch during the 500 ms before
        // dismiss runs.
        optionViews.forEach { it.view.setOnClickListener(null) }
        holder.view.postDelayed({ dismiss() }, 500)
    }

    private fun buildAllowedOptions(content: ContentWrapper, user: EverestUser?): List<OptionType> {
        val result = mutableListOf<OptionType>()
        val flags = computePermissions(content, user)

        // Dislike/Undo-dislike always available
        result.add(OptionType.DISLIKE)

        // This is true only for a missing or suspended user, who gets dislike alone.
        if (flags == baseFlags) {
            // no user, or the user is suspended
            return result
        }
        // The order of these checks fixes the row order: edit, then delete, then report.
        if (flags and EDIT_FLAG == EDIT_FLAG) result.add(OptionType.EDIT)
        if (flags and DELETE_FLAG == DELETE_FLAG) result.add(OptionType.DELETE)
        if (flags and REPORT_FLAG == REPORT_FLAG) result.add(OptionType.REPORT)

        return result
    }

    private fun buildOptionStates(options: List<OptionType>, content: ContentWrapper): List<Pair<OptionType, Boolean>> {
        return options.map { option ->
            option to when (option) {
                // A null disliked value counts as not disliked, both here and in the icon and
                // label choices.
                OptionType.DISLIKE -> content.disliked == true // already disliked
                OptionType.EDIT, OptionType.DELETE -> false
                OptionType.REPORT -> false
            }
        }
    }

    private fun buildIconIds(options: List<OptionType>, content: ContentWrapper): List<Int> {
        return options.map { option ->
            when (option) {
                OptionType.DISLIKE -> if (content.disliked == true) DrawableRes.icDislikeActive else DrawableRes.icDislike
                OptionType.EDIT -> DrawableRes.icEdit
                OptionType.DELETE -> DrawableRes.icDelete
                OptionType.REPORT -> DrawableRes.icReport
            }
        }
    }

    private fun resolveLabel(option: OptionType): String {
        return when (option) {
            OptionType.DISLIKE -> {
                // The label switches to undo once the content is already disliked, matching the
                // active icon.
                val resId = if (contentWrapper.disliked == true)
                    StringIds.undoDislike
                else StringIds.dislike
                Strings.getResourceString(requireContext(), resId)
            }

            OptionType.EDIT -> {
                Strings.getResourceString(requireContext(), StringIds.edit)
            }

            OptionType.DELETE -> {
                Strings.getResourceString(requireContext(), StringIds.delete)
            }

            OptionType.REPORT -> {
                Strings.getResourceString(requireContext(), StringIds.report)
            }
        }
    }

    /**
     * A missing or suspended user gets no bits. The post counts as personal when both its business
     * id and the active business id are empty. In a personal or matching context, the author gets
     * edit plus delete (0x110). A member of the post's business, in a non-personal context, gets
     * delete. An app admin, or an active business matching the content's host, also gets delete,
     * and anyone else gets report. Outside that context, admin or host match gives delete and
     * everyone else gets report. For example, an author viewing their own post under the same
     * business gets dislike, edit and delete.
     */
    private fun computePermissions(content: ContentWrapper, user: EverestUser?): Int {
        var flags = baseFlags
        if (user == null || user.isSuspended()) {
            return flags
        }

        val activeBusinessAccount = EverestBackend.getInstance().getActiveBusinessAccount()
        val uid = user.getUid()
        // Null ids become empty strings, so null and empty compare alike in the context checks
        // below.
        val activeBusinessAccountId = activeBusinessAccount?.getId() ?: ""
        val contentBusinessAccountId = content.businessAccountId ?: ""
        val isPersonalPost = contentBusinessAccountId.isEmpty() && activeBusinessAccountId.isEmpty()
        if (isPersonalPost || activeBusinessAccountId == contentBusinessAccountId) {
            if (uid == content.authorUid) {
                flags = flags or EDIT_FLAG or DELETE_FLAG
            } else if (!isPersonalPost && user.isBusinessMember(content.businessAccountId)) {
                flags = flags or DELETE_FLAG
            } else if (user.isAppAdmin() || (!TextUtils.isEmpty(activeBusinessAccountId) && activeBusinessAccountId == content.hostBusinessAccountId)) {
                flags = flags or DELETE_FLAG
            } else {
                flags = flags or REPORT_FLAG
            }
        } else {
            if (user.isAppAdmin() ||
                (!TextUtils.isEmpty(activeBusinessAccountId) && activeBusinessAccountId == content.hostBusinessAccountId)
            ) {
                flags = flags or DELETE_FLAG
            } else {
                flags = flags or REPORT_FLAG
            }
        }

        return flags
    }

    private fun dispatchAction(content: ContentWrapper, option: OptionType) {
        val contentKind = content.kind
        // A missing content id is dispatched as an empty string.
        val id: String = content.id ?: ""

        when (option) {
            OptionType.DISLIKE -> {
                listener?.onDislike(contentKind, id)

            }

            OptionType.EDIT -> {
                listener?.onEdit(contentKind, id)
            }

            OptionType.DELETE -> {
                listener?.onDelete(contentKind, id)
            }

            OptionType.REPORT -> {
                listener?.onReport(contentKind, id)

            }
        }
    }

    /**
     * This is read from the backend on every access; onCreateView reads it once to build the
     * options.
     */
    val currentUser: EverestUser?
        get() = EverestBackend.getInstance().getCurrentUser()
}
