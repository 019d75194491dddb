/*
 * Shows a scrolling list of comments under a post, or of replies under a comment, backed by a
 * CommentViewModel that is scoped to the activity and keyed by the acting account id. onCreateView
 * wires up the RecyclerView, picks an action handler from the view model's type, observes
 * contentLiveData and requests the first page. Each emitted Resource goes through updateContent,
 * which switches the empty view on or off, hands the page to ContentAdapter, may chain another
 * page load and scrolls to a selected item. Like, dislike, report and delete actions go from the
 * adapter to the handler. The handler calls repositories reached through DatabaseManager, edits
 * the view model's entity list in place and republishes it. Scroll callbacks also call
 * maybeLoadMore, so paging is driven both by data updates and by the user.
 */
package com.norvofen.sociallayer

import android.content.DialogInterface
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.postdetail.CommentViewModel
import app.postdetail.ContentActionListener
import app.postdetail.DefaultContentActionListener
import app.postdetail.GravityOffsetDecoration
import app.social.ContentKind
import app.social.SocialClientFactory
import app.social.Strings
import com.google.android.gms.tasks.Task
import com.norvofen.everestdb.BusinessAccountInfo
import com.norvofen.everestdb.CommentRepository
import com.norvofen.everestdb.DatabaseManager
import com.norvofen.everestdb.EverestBackend
import com.norvofen.everestdb.EverestUser
import com.norvofen.everestdb.LayoutIds2
import com.norvofen.everestdb.ReplyRepository
import com.norvofen.everestdb.Resource
import com.norvofen.everestdb.ResourceIds
import com.norvofen.everestdb.Status
import com.norvofen.everestdb.StringIds
import com.norvofen.everestdb.common.Logger
import com.norvofen.everestdb.entities.Comment
import com.norvofen.everestdb.entities.EverestPagedEntities
import com.norvofen.everestdb.entities.Reply
import com.norvofen.sociallayer.adapter.ContentAdapter
import text.DensityUtils

/**
 * Needs a hosting activity: the view model and the client come from requireActivity, and option
 * sheets go to parentFragmentManager. The activity-scoped view model outlives this fragment's
 * view, so list state carries over when the view is recreated.
 */
class ContentDetailFragment : Fragment() {

    /**
     * Set once per view creation from the view model's type. It stays null when the type is
     * neither POST nor COMMENT, and the adapter then receives null.
     */
    private var actionListener: ContentActionListener? = null
    private var recyclerView: RecyclerView? = null
    private var emptyView: View? = null
    private var emptyText: TextView? = null
    private var adapter: ContentAdapter? = null
    /**
     * Kept as a field so maybeLoadMore can read visible positions; it is null until onCreateView
     * runs.
     */
    private var layoutManager: LinearLayoutManager? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val v: View = inflater.inflate(LayoutIds2.fragment_content_detail, container, false)
        recyclerView = v.findViewById(ResourceIds.recycler_view)
        emptyView = v.findViewById(ResourceIds.empty_view)
        emptyText = emptyView?.findViewById<TextView>(ResourceIds.empty_text)
        // Returning false means RecyclerView runs no pre-layout pass for predictive item
        // animations when the list changes.
        layoutManager = object : LinearLayoutManager(context) {
            override fun supportsPredictiveItemAnimations(): Boolean {
                return false
            }
        }
        // The controller must be assigned here, before any handler or listener is created, because
        // it is lateinit and every handler calls it.
        controller = SocialClientFactory.create(requireActivity())
        reactionArgument
        // The key is actorId, so each account gets its own view model inside the activity. For
        // example, an active business account with id "b1" uses key "b1". With no business account
        // and no signed-in user, the key is "anonymous" and all such sessions share one instance.
        contentStore = ViewModelProvider(requireActivity())
            .get(actorId, CommentViewModel::class.java)
        // contentStore must be assigned before this check. The check also decides the empty text
        // and whether the 44dp start decoration is added, so the type must already be set on the
        // view model when the view is created.
        if (contentStore.type ===
            ContentKind.POST
        ) {
            actionListener = CommentActionHandler()
        } else if (contentStore.type ===
            ContentKind.COMMENT
        ) {
            actionListener = ReplyActionHandler()
        } else {
            actionListener = null
        }
        // Tapping the empty view reloads the first page rather than asking for the next one.
        emptyView?.setOnClickListener(this::onEmptyClick)
        // Type POST shows the empty-comments text; every other type, including null or unknown
        // kinds, shows the empty-replies text.
        emptyText?.setText(
            Strings.getResourceString(requireContext(), if (contentStore.type ===
                ContentKind.POST
            ) StringIds.empty_comments else StringIds.empty_replies)
        )
        // The adapter receives the view model itself and the handler chosen above, so the handler
        // must be picked before this line.
        adapter =
            ContentAdapter(contentStore, actionListener)
        recyclerView!!.setLayoutManager(layoutManager)
        recyclerView!!.setAdapter(adapter)
        // Each scroll callback runs the same threshold check that updateContent uses, so pages can
        // also be requested while the user scrolls.
        recyclerView!!.addOnScrollListener(LoadMoreScrollListener())
        recyclerView!!.addItemDecoration(
            GravityOffsetDecoration(
                DensityUtils.dpToPx(
                    requireContext(),
                    8f
                ).toInt(), gravity = Gravity.TOP
            )
        )
        recyclerView!!.addItemDecoration(
            GravityOffsetDecoration(
                DensityUtils.dpToPx(
                    requireContext(),
                    8f
                ).toInt(), 0, Gravity.TOP
            )
        )
        // Added after the decorations, so the list claims touch events from its parent while it is
        // being dragged.
        recyclerView!!.addOnScrollListener(DisallowInterceptScrollListener())
        if (contentStore.type ===
            ContentKind.COMMENT
        ) {
            // Only the replies list gets this extra 44dp decoration with Gravity.START.
            recyclerView!!.addItemDecoration(
                GravityOffsetDecoration(
                    DensityUtils.dpToPx(
                        requireContext(),
                        44f
                    ).toInt(), gravity = Gravity.START
                )
            )
        }
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed. A
        // new view's observer receives the current value again when it starts.
        contentStore.contentLiveData
            .observe(getViewLifecycleOwner(), this::onResourceChanged)
        // The first page is requested only on a fresh creation. After recreation the
        // activity-scoped view model already holds data, and the observer redelivers it.
        if (savedInstanceState == null) {
            loadContent()
        }
        return v
    }

    /**
     * Read from the backend each time it is accessed; nothing is cached in the fragment.
     */
    private val businessAccount: BusinessAccountInfo?
        get() = EverestBackend.getInstance().activeBusinessAccount
    /**
     * The business account id wins when present. Otherwise the signed-in user's uid is used, and
     * "anonymous" is the fallback when both are missing. For example, an account with a null id
     * and a user "u9" gives "u9".
     */
    private val actorId: String
        get() {
            val account = businessAccount
            if (account != null) {
                val bid = account.getId()
                if (bid != null) {
                    return bid
                }
            }
            val currentUser = user
            var id: String? = null
            if (currentUser != null) {
                id = currentUser.getUid()
            }
            return id ?: "anonymous"
        }
    private lateinit var controller: SocialCommentManager
    private val user: EverestUser?
        get() = EverestBackend.getInstance().getCurrentUser()
    private lateinit var contentStore: CommentViewModel
    /**
     * Reads the "REACTION" entry from the fragment arguments. newInstance supplies Bundle.EMPTY,
     * so this yields null for fragments made through it.
     */
    private val reactionArgument: String?
        get() {
            val arguments = arguments
            return arguments?.getString("REACTION")
        }

    /**
     * The result is worked out from the status first and the entity list second. An error with no
     * items shows the empty view; any other case shows the list, even an error that still has
     * cached items.
     */
    private fun updateContent(resourceString: Resource<*>) {
        Logger.logVerbose("CommentUI", "Change in content items " + resourceString.status + " " + resourceString.data + "")
        if (resourceString.status === Status.ERROR) {
            val pagedList = resourceString.data as EverestPagedEntities<ContentWrapper?>?
            val entities = pagedList?.getEntities()
            // A null page and an empty page are handled alike. The list is made INVISIBLE rather
            // than GONE, so it keeps its place in the layout.
            if (entities == null || entities.isEmpty()) {
                emptyView?.setVisibility(View.VISIBLE)
                recyclerView?.setVisibility(View.INVISIBLE)
                return
            }
        }
        emptyView?.setVisibility(View.GONE)
        recyclerView?.setVisibility(View.VISIBLE)
        // The adapter receives the loading flag together with the items, so one emission can show
        // both the data and a loading state.
        val loading =
            resourceString.status === Status.LOADING
        adapter!!.setItems(resourceString.data as EverestPagedEntities<ContentWrapper?>?, loading)
        // After five recorded errors, updates stop chaining page loads. Scrolling still reaches
        // maybeLoadMore through LoadMoreScrollListener.
        if (contentStore.errorCount < 5) {
            maybeLoadMore()
        }
        // A non-empty selected id is looked up in contentItems. If contentItems is null, or the id
        // is not found, the result is -1. For example, a selected id at index 3 gives 3, and the
        // list scrolls there on every update while it stays selected.
        var position = contentStore.selectedContentId
            ?.takeIf { it.isNotEmpty() }
            ?.let { contentStore.contentItems?.indexOfFirst { item -> item.id == contentStore.selectedContentId } }
            ?: -1
        // With nothing selected and hasMore equal to true, the list scrolls to the top once. A
        // null hasMore counts as not true.
        if (position == -1 && contentStore.hasMore == true) {
            position = 0
        }
        if (position != -1) {
            smoothScrollTo(recyclerView, position, -1)
        }
        // Cleared after every update, so the scroll to position 0 above happens at most once each
        // time hasMore is set to true again.
        contentStore.hasMore = false
    }

    private fun onResourceChanged(resource: Resource<*>) {
        updateContent(resource)
    }

    /**
     * Loads another page once the last visible position falls within the last two items. With 20
     * items the threshold is 17, so positions 18 and 19 trigger it. With no layout manager the
     * count is Int.MAX_VALUE and nothing loads. This runs on every scroll callback and after every
     * update, so loadNextPage can be called many times in a row.
     */
    fun maybeLoadMore() {
        // findLastVisibleItemPosition returns -1 when nothing is laid out. With 0 items the check
        // becomes -1 > -3, so an empty list still asks for a page.
        val visiblePos =
            if (layoutManager != null) layoutManager!!.findLastVisibleItemPosition() else 0
        val itemCount = if (layoutManager != null) layoutManager!!.itemCount else Int.Companion.MAX_VALUE
        if (visiblePos > itemCount - 3) {
            loadContent()
        }
    }

    /**
     * Bound as a method reference in onCreateView; the clicked view is ignored.
     */
    private fun onEmptyClick(view: View) {
        contentStore.refreshFirstPage()
    }

    /**
     * All page requests from this fragment go through here to loadNextPage; any deduplication of
     * repeated calls is left to the view model.
     */
    private fun loadContent() {
        Logger.logVerbose("CommentUI", "Requesting new content items")
        contentStore.loadNextPage()
    }

    /**
     * Positions outside 0 until itemCount are dropped without any effect. The check uses the
     * RecyclerView's own layout manager, not the field.
     */
    private fun smoothScrollTo(view: RecyclerView?, position: Int, offset: Int) {
        val layoutManager = view?.layoutManager
        if (layoutManager is LinearLayoutManager && position >= 0 && position < layoutManager
                .itemCount
        ) {
            // updateContent passes -1 as the offset, which is LinearSmoothScroller.SNAP_TO_START,
            // so the target item ends up aligned with the top edge.
            val smoothScroller = SnapToPositionScroller(offset, context)
            smoothScroller.targetPosition = position
            // Posted to the view's message queue instead of starting the scroll inside the
            // observer callback where the adapter has just received new items.
            view!!.post { layoutManager.startSmoothScroll(smoothScroller) }
        }
    }

    /**
     * Used when the view model's type is COMMENT, so each row is a reply. Each reply is reached
     * through the social node for its url, the comment ref for its parentId and then its own reply
     * handle.
     */
    inner class ReplyActionHandler : DefaultContentActionListener() {
        override fun onEdit(type: ContentKind, contentId: String) {
            contentStore.listener?.onEdit(type, contentId)
        }

        /**
         * Without a signed-in user, nothing happens here, and unlike the other actions no access
         * check is shown.
         */
        override fun onSelect(type: ContentKind, contentId: String) {
            val user = user
            if (user == null) {
                return
            }
            val content = contentStore.findContent(contentId)
            if (content != null) {
                showContentDialog(content)
            }
        }

        /**
         * Both handlers open a user profile with the id and the collapsed flag, instead of
         * expanding or collapsing a row.
         */
        override fun onToggleExpand(id: String, collapsed: Boolean) {
            controller.openUserProfile(
                id,
                collapsed
            )
        }

        /**
         * A signed-out user is sent to checkAccess and nothing changes. Otherwise the dislike is
         * toggled: a reply already disliked has it removed, and any other reply gets one.
         */
        override fun onDislike(type: ContentKind, contentId: String) {
            val user = user
            if (user == null) {
                // not logged in
                // ask for login
                controller.checkAccess("content_detail")
                return
            }
            val content = contentStore.findContent(contentId) ?: return
            try {
                val comment = content.asReply()
                // A null url throws NullPointerException, which the IllegalArgumentException catch
                // below does not cover. Only IllegalArgumentException thrown in this block is
                // swallowed, and then the list is left as it was.
                val userBookNode = DatabaseManager.getInstance().getSocialNode(content.url!!)
                val postId = content.parentId
                val commentManager: ReplyRepository = userBookNode.getCommentRef(postId).replyHandle(content.id)
                val task: Task<*>
                task = if (comment.isDisliked) {
                    commentManager.removeDislikeReply(comment)
                } else {
                    commentManager.dislikeReply(comment)
                }
                // The row is replaced before the task finishes, so the list updates at once. Only
                // success is observed, so a failed task leaves the local row as it is.
                replaceInList(content, comment)
                // The cast result is passed along but the success path only reapplies the local
                // reply, publishing the list a second time.
                task.addOnSuccessListener { fetchedComment: Any? ->
                    onReplyDislikeDone(
                        content,
                        comment,
                        fetchedComment as Reply?
                    )
                }
            } catch (e: IllegalArgumentException) {
            }
        }

        /**
         * Same flow as onDislike, but it toggles likes with unlikeReply or likeReply.
         */
        override fun onLike(type: ContentKind, contentId: String) {
            val user = user
            if (user == null) {
                // not logged in
                // ask for login
                controller.checkAccess("content_detail")
                return
            }
            val content = contentStore.findContent(contentId) ?: return
            try {
                val comment = content.asReply()
                val userBookNode = DatabaseManager.getInstance().getSocialNode(content.url!!)
                val postId = content.parentId
                val commentManager: ReplyRepository = userBookNode.getCommentRef(postId).replyHandle(content.id)
                val commentTask: Task<*>
                commentTask = if (comment.isLiked) {
                    commentManager.unlikeReply(comment)
                } else {
                    commentManager.likeReply(comment)
                }
                replaceInList(content, comment)
                commentTask.addOnSuccessListener { fetchedComment: Any? ->
                    onReplyLikeDone(
                        content,
                        comment,
                        fetchedComment as Reply?
                    )
                }
            } catch (e: IllegalArgumentException) {
            }
        }

        override fun onReport(type: ContentKind, contentId: String) {
            val user = user
            if (user == null) {
                // not logged in
                // ask for login
                controller.checkAccess("content_detail")
                return
            }
            val content = contentStore.findContent(contentId) ?: return
            try {
                val reply = content.asReply()
                val userBookNode = DatabaseManager.getInstance().getSocialNode(content.url!!)
                val postId = content.parentId
                val commentManager: ReplyRepository = userBookNode.getCommentRef(postId).replyHandle(content.id)
                // Reporting a reply sends the report and drops it from the list straight away,
                // without a confirmation or waiting for the result.
                commentManager.reportReply(reply)
                removeFromList(content)
            } catch (e: IllegalArgumentException) {
                // prevents abrupt error
            }
        }

        /**
         * Like reporting, deleting a reply has no confirmation dialog. The row is removed right
         * after deleteReply is called, without waiting for the result.
         */
        override fun onDelete(type: ContentKind, contentId: String) {
            val user = user
            if (user == null) {
                // not logged in
                // ask for login
                controller.checkAccess("content_detail")
                return
            }
            val content = contentStore.findContent(contentId) ?: return
            try {
                val reply = content.asReply()
                val userBookNode = DatabaseManager.getInstance().getSocialNode(content.url!!)
                val postId = content.parentId
                val commentManager: ReplyRepository = userBookNode.getCommentRef(postId).replyHandle(content.id)
                commentManager.deleteReply(reply)
                removeFromList(content)
            } catch (e: IllegalArgumentException) {
                // prevents abrupt error
            }
        }

        /**
         * Edits the mutable entity list inside the view model's current result in place, then
         * republishes it. Both data and getEntities must be non-null here, or the !! throws.
         */
        private fun removeFromList(content: ContentWrapper) {
            val pagedList = contentStore.contentResult.data!!
            val entities: MutableList<ContentWrapper> = pagedList.getEntities()!!
            // With duplicate ids only the first match is removed. A missing id removes nothing,
            // but the list is still republished.
            val index = entities.indexOfFirst({ entity: ContentWrapper -> entity.id == content.id })
            if (index != -1) {
                entities.removeAt(index)
            }
            contentStore.publishContent()
        }

        /**
         * A signed-out user is sent to checkAccess. Otherwise forwarding is handed to the view
         * model's listener, and nothing happens if that listener is null.
         */
        override fun onForward(type: ContentKind, contentId: String) {
            val user = user
            if (user == null) {
                // not logged in
                // ask for login
                controller.checkAccess("content_detail")
                return
            }
            contentStore.listener?.onForward(type, contentId)
        }

        // The locally updated reply is kept; the fetched one is not used
        private fun onReplyLikeDone(content: ContentWrapper, actual: Reply, fetchedReply: Reply?) {
            replaceInList(content, actual)
        }

        /**
         * Same as onReplyLikeDone: the reply held before the request is written back, and
         * fetchedReply is ignored.
         */
        private fun onReplyDislikeDone(
            content: ContentWrapper,
            actual: Reply,
            fetchedReply: Reply?
        ) {
            replaceInList(content, actual)
        }

        /**
         * Wraps the reply in a new ContentWrapper at the first matching index, so the adapter sees
         * a new object for that row. The list is republished even when no row matched.
         */
        private fun replaceInList(old: ContentWrapper, reply: Reply) {
            val pagedList = contentStore.contentResult.data!!
            val entities: MutableList<ContentWrapper> = pagedList.getEntities()!!
            val index = entities.indexOfFirst({ entity: ContentWrapper -> entity.id == old.id })
            if (index != -1) {
                entities[index] = ContentWrapper(reply)
            }
            contentStore.publishContent()
        }
    }

    /**
     * The wrapper id is used as the fragment tag, so each sheet is tagged with the item it belongs
     * to.
     */
    private fun showContentDialog(wrapper: ContentWrapper) {
        ContentOptionsSheet.newInstance(wrapper, actionListener)
            .show(parentFragmentManager, wrapper.id)
    }

    private inner class LoadMoreScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            maybeLoadMore()
        }
    }

    /**
     * Used when the view model's type is POST, so each row is a comment on the post. Its
     * repository is reached by the comment's own id, and report and delete ask for confirmation
     * first.
     */
    inner class CommentActionHandler : DefaultContentActionListener() {
        override fun onEdit(type: ContentKind, contentId: String) {
            contentStore.listener?.onEdit(type, contentId)
        }

        /**
         * The result of checkAccess gates this action. When the screen is focused on a selected
         * item, taps open no sheet at all.
         */
        override fun onSelect(type: ContentKind, contentId: String) {
            val app = controller.checkAccess("content_detail")
            if (!app) {
                return
            }
            if (contentStore.selectedContentId.isNullOrEmpty()) {
                val content = contentStore.findContent(contentId)
                if (content != null) {
                    showContentDialog(content)
                }
            }
        }

        override fun onToggleExpand(id: String, collapsed: Boolean) {
            controller.openUserProfile(id, collapsed)
        }

        /**
         * Opens a separate activity for the comment with the view model's url. The third argument
         * is always false from here.
         */
        override fun onContentClick(type: ContentKind, contentId: String) {
            controller.openContentActivity(contentStore.url, contentId, false)
        }

        override fun onForward(type: ContentKind, contentId: String) {
            val user = user
            if (user == null) {
                // not logged in
                // ask for login
                controller.checkAccess("content_detail")
                return
            }
            contentStore.listener?.onForward(type, contentId)
        }

        override fun onDislike(type: ContentKind, contentId: String) {
            val user = user
            if (user == null) {
                // not logged in
                // ask for login
                controller.checkAccess("content_detail")
                return
            }
            val content = contentStore.findContent(contentId) ?: return
            try {
                val comment = content.asComment()
                val userBookNode = DatabaseManager.getInstance().getSocialNode(
                    content.url!!
                )
                // Unlike replies, the comment repository is keyed by content.id alone, with no
                // parent id.
                val commentManager = userBookNode.getCommentRef(content.id)
                val task: Task<*>
                task = if (comment.isDisliked) {
                    commentManager.undislikeComment(comment)
                } else {
                    commentManager.dislikeComment(comment)
                }
                // The row is updated before the request finishes, as with replies; the success
                // listener writes the same local comment back.
                replaceInList(content, comment)
                task.addOnSuccessListener { fetchedComment: Any? ->
                    onDislikeDone(
                        content,
                        comment,
                        fetchedComment as Comment?
                    )
                }
            } catch (e: IllegalArgumentException) {
            }
        }

        override fun onLike(type: ContentKind, contentId: String) {
            val user = user
            if (user == null) {
                // not logged in
                // ask for login
                controller.checkAccess("content_detail")
                return
            }
            val content = contentStore.findContent(contentId) ?: return
            try {
                val comment = content.asComment()
                val userBookNode = DatabaseManager.getInstance().getSocialNode(content.url!!)
                val commentManager: CommentRepository = userBookNode.getCommentRef(content.id)
                val task: Task<*>
                task = if (comment.isLiked) {
                    commentManager.unlikeComment(comment)
                } else {
                    commentManager.likeComment(comment)
                }
                replaceInList(content, comment)
                task.addOnSuccessListener { fetchedComment: Any? ->
                    onLikeDone(
                        content,
                        comment,
                        fetchedComment as Comment?
                    )
                }
            } catch (e: IllegalArgumentException) {
            }
        }

        /**
         * Reporting waits for the positive button; the negative button has a null listener, so it
         * only closes the dialog.
         */
        override fun onReport(type: ContentKind, contentId: String) {
            val user = user
            if (user == null) {
                // not logged in
                // ask for login
                controller.checkAccess("content_detail")
                return
            }
            // Requires the fragment to be attached, since context!! throws otherwise.
            val context = this@ContentDetailFragment.context!!
            val title = Strings.getResourceString(context, StringIds.report_confirmation)
            val yes = Strings.getResourceString(context, StringIds.yes)
            val no = Strings.getResourceString(context, StringIds.no)
            AlertDialog.Builder(context)
                .setMessage(title)
                .setPositiveButton(yes, DialogInterface.OnClickListener { dialog: DialogInterface, which: Int -> confirmReport(contentId, dialog, which) })
                .setNegativeButton(no, null)
                .show()
        }

        /**
         * The dialog and which arguments are ignored; only the id matters.
         */
        private fun confirmReport(id: String, dialog: DialogInterface?, which: Int) {
            reportComment(id)
        }

        override fun onDelete(type: ContentKind, contentId: String) {
            val user = user
            if (user == null) {
                // not logged in
                // ask for login
                controller.checkAccess("content_detail")
                return
            }
            val context = this@ContentDetailFragment.context!!
            val message = Strings.getResourceString(context, StringIds.delete_confirmation)
            val title = Strings.getResourceString(context, StringIds.yes)
            val no = Strings.getResourceString(context, StringIds.no)
            AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(title, DialogInterface.OnClickListener { dialog: DialogInterface, which: Int -> confirmDelete(contentId, dialog, which) })
                .setNegativeButton(no, null)
                .show()
        }

        private fun confirmDelete(id: String, dialog: DialogInterface?, which: Int) {
            deleteComment(id)
        }

        /**
         * The lookup happens again when the button is tapped, so an item that left the list while
         * the dialog was open is skipped.
         */
        private fun deleteComment(id: String) {
            val content = contentStore.findContent(id) ?: return
            try {
                val comment = content.asComment()
                val userBookNode = DatabaseManager.getInstance().getSocialNode(content.url!!)
                val commentManager: CommentRepository = userBookNode.getCommentRef(content.id)
                commentManager.deleteComment(comment)
                removeFromList(content)
            } catch (e: IllegalArgumentException) {
                // prevents abrupt error
            }
        }

        /**
         * The row is removed right after reportComment is called, without waiting for its task.
         */
        private fun reportComment(id: String) {
            val content = contentStore.findContent(id) ?: return
            try {
                val comment = content.asComment()
                val userBookNode = DatabaseManager.getInstance().getSocialNode(content.url!!)
                val commentManager: CommentRepository = userBookNode.getCommentRef(content.id)
                commentManager.reportComment(comment)
                removeFromList(content)
            } catch (e: IllegalArgumentException) {
                // prevents abrupt error
            }
        }

        /**
         * Same in-place edit and republish as the reply handler's removeFromList, with the same
         * need for non-null data and entities.
         */
        private fun removeFromList(content: ContentWrapper) {
            val pagedList = contentStore.contentResult.data!!
            val entities: MutableList<ContentWrapper> = pagedList.getEntities()!!
            val index = entities.indexOfFirst({ entity: ContentWrapper -> entity.id == content.id })
            if (index != -1) {
                entities.removeAt(index)
            }
            contentStore.publishContent()
        }

        // The locally updated comment is kept; the fetched one is not used
        private fun onDislikeDone(
            content: ContentWrapper,
            actual: Comment,
            fetchedComment: Comment?
        ) {
            replaceInList(content, actual)
        }

        /**
         * As with dislikes, the fetched comment is ignored and the local one is written back.
         */
        private fun onLikeDone(content: ContentWrapper, actual: Comment, fetchedComment: Comment?) {
            replaceInList(content, actual)
        }

        /**
         * The first row with a matching id gets a fresh wrapper around the given comment.
         * publishContent runs whether or not a row matched.
         */
        private fun replaceInList(old: ContentWrapper, comment: Comment) {
            val pagedList = contentStore.contentResult.data!!
            val entities: MutableList<ContentWrapper> = pagedList.getEntities()!!
            val index = entities.indexOfFirst({ entity: ContentWrapper -> entity.id == old.id })
            if (index != -1) {
                entities[index] = ContentWrapper(comment)
            }
            contentStore.publishContent()
        }
    }

    /**
     * The constructor value becomes the vertical snap preference. For example, -1 aligns the
     * target's top edge with the list's top, and 1 aligns its bottom edge with the bottom.
     */
    class SnapToPositionScroller(private val snapPreference: Int, context: Context?) :
        LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return snapPreference
        }
    }

    /**
     * While the user drags, the parent is told not to intercept touch events. Any other scroll
     * state (idle or settling) passes false and hands touch handling back to the parent.
     */
    class DisallowInterceptScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            recyclerView.parent.requestDisallowInterceptTouchEvent(newState == RecyclerView.SCROLL_STATE_DRAGGING)
        }
    }

    companion object {
        /**
         * Arguments are set to Bundle.EMPTY, so they are non-null but hold no "REACTION" entry.
         */
        fun newInstance(): ContentDetailFragment {
            val f = ContentDetailFragment()
            f.arguments = Bundle.EMPTY
            return f
        }
    }
}
