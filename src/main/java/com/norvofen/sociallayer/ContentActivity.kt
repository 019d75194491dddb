/*
 * Shows the detail screen for one post or one comment: a header, a tab pager with the replies list
 * and reaction lists, and an input for adding or editing comments and replies. Intent extras
 * choose the kind and target. setupContentView binds a CommentViewModel keyed by the current
 * account and picks the header layout, and changes to the store's post detail LiveData drive
 * updateContent, which switches between loading, error and content states. Submits, edits, likes
 * and deletes call the DatabaseManager social node, change the store's lists right away, and
 * republish them so the header and pager redraw. setupContentView must run before setupPager,
 * setupSubmitInput and setupAccountSwitch, because they read contentStore and the views it finds;
 * onAccountChanged repeats that sequence.
 */
package com.norvofen.sociallayer

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.postdetail.AccountSwitchSheet
import app.postdetail.CommentViewModel
import app.postdetail.ContentViewHolder
import app.postdetail.DefaultContentActionListener
import app.postdetail.LetterAvatarFactory
import app.postdetail.TabMediator
import text.DensityUtils
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.norvofen.everestdb.BusinessAccountInfo
import com.norvofen.everestdb.DatabaseManager
import com.norvofen.everestdb.EverestBackend
import com.norvofen.everestdb.EverestUser
import com.norvofen.everestdb.R
import com.norvofen.everestdb.Status
import com.norvofen.everestdb.entities.Comment
import com.norvofen.everestdb.entities.PostDetail
import com.norvofen.everestdb.entities.Reply
import com.norvofen.sociallayer.activity.StyledActivity
import com.norvofen.sociallayer.exception.AbusiveCommentException
import com.norvofen.sociallayer.ui.view.HighlightTextView
import com.norvofen.sociallayer.ui.view.ReactionCounterView
import com.squareup.picasso.Picasso
import app.social.ContentKind
import app.social.DeepLinkHandler
import app.social.SocialClientFactory
import app.social.Strings
import app.reactions.ReactionFragment
import media.ImageUrlGenerator

class ContentActivity : StyledActivity() {

    /**
     * Read from the intent on every access. A missing extra falls back to an empty name, which
     * valueOf rejects with IllegalArgumentException, so every intent must carry content_type; both
     * companion builders set it.
     */
    val kind: ContentKind
        get() = ContentKind.valueOf(intent.getStringExtra("content_type") ?: "")

    /**
     * Read from the intent on each access, so once setImmediate(false) is called, later reads
     * return false and the input is focused only once.
     */
    val isImmediate: Boolean
        get() = intent.getBooleanExtra("is_immediate", false)

    /**
     * Target of every database call here; setupContentView finishes the activity when it is null
     * or empty.
     */
    fun getPostUri(): String? {
        return intent.getStringExtra("uri")
    }

    /**
     * For comments it selects the alternate header layout; for posts it shows the indicator view
     * and makes the title card open the deep link.
     */
    val isIndependent: Boolean
        get() = intent.getBooleanExtra("is_independent", false)

    /**
     * Fallback title used by bindPostDetail when the post metadata has no title.
     */
    private val contentTitle: String?
        get() = intent.getStringExtra("content_title")

    /**
     * Tinted in onCreate and shown on the account icon while no user is signed in.
     */
    private var placeholderIcon: Drawable? = null
    /**
     * These header views are looked up inside the chosen header layout, so they all stay null when
     * the kind has no header or the layout lacks the id; every use goes through a safe call.
     */
    private var titleCard: CardView? = null
    private var titleView: TextView? = null
    private var thumbnailView: ImageView? = null
    private var thumbnailCard: CardView? = null
    private var indicatorView: TextView? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var actionLabel: TextView? = null
    /**
     * Public getter, private setter, so only setupSubmitInput assigns it.
     */
    var commentInput: EditText? = null
        private set
    var contentAddNewSubmit: View? = null
    private var accountSwitchIcon: ImageView? = null
    var contentAccountSwitchAnchor: View? = null
    private var likeButton: HighlightTextView? = null
    private var dislikeButton: HighlightTextView? = null
    private var emptyStateView: View? = null
    private var retryView: View? = null
    /**
     * Binds the comment shown in the header; null when no header layout was chosen.
     */
    private var contentHolder: ContentViewHolder? = null
    /**
     * Assigned in onCreate after setupContentView; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: SocialCommentManager
    lateinit var appBar: AppBarLayout
    lateinit var collapsingToolbar: CollapsingToolbarLayout
    lateinit var contentTabs: TabLayout
    lateinit var contentPager: ViewPager2
    lateinit var contentPagerAdapter: ContentPagerAdapter
    /**
     * Assigned in setupContentView and replaced there on account change, so code must not hold an
     * old reference across onAccountChanged.
     */
    private lateinit var contentStore: CommentViewModel

    /**
     * Hides all four header layouts first, so a rerun from onAccountChanged leaves only the newly
     * chosen one visible. POST uses bodyD. COMMENT uses bodyA, or bodyB when isIndependent. Any
     * other kind gets no header, and every header view lookup below yields null.
     */
    private fun setupContentView() {
        val bodyA = findViewById<View?>(R.id.content_detail_a)
        val bodyB = findViewById<View?>(R.id.content_detail_b)
        val bodyC = findViewById<View?>(R.id.content_detail_c)
        val bodyD = findViewById<View?>(R.id.content_detail_d)
        bodyA?.visibility = View.GONE
        bodyB?.visibility = View.GONE
        bodyC?.visibility = View.GONE
        bodyD?.visibility = View.GONE
        val uri = getPostUri()
        // Without a uri nothing can load; onCreate checks isFinishing right after this call,
        // because contentStore would still be uninitialized.
        if (uri.isNullOrEmpty()) {
            finish()
            return
        }
        // The store is scoped per account so switching accounts never reuses stale state
        contentStore = ViewModelProvider(this).get(currentAccountId, CommentViewModel::class.java)
        // Replaced on each run so the store's callbacks reach this activity instance.
        contentStore.listener = ContentActionListener()
        // Every change of the post detail value redraws header, inputs and status views through
        // updateContent.
        contentStore.postDetailLiveData.observe(this) {
            updateContent()
        }
        var func: View? = bodyA
        when (kind) {
            ContentKind.POST -> {
                // The store loads the post; it fills postDetailResult and the comment list.
                contentStore.bindPost(getPostUri() ?: "")
                setTitle(Strings.getResourceString(this, R.string.title_post))
                func = bodyD
            }

            ContentKind.COMMENT -> {
                val id = getCommentId()
                // A comment screen needs both the post uri and the comment id; without the id it
                // closes.
                if (id.isNullOrEmpty()) {
                    finish()
                    return
                }
                // The store loads the comment; it fills commentResult and the replies list.
                contentStore.bindComment(getPostUri() ?: "", id)
                setTitle(Strings.getResourceString(this, R.string.title_comment))
                if (isIndependent) func = bodyB
            }

            else -> func = null
        }
        func?.visibility = View.VISIBLE
        appBar = findViewById(R.id.app_bar)
        collapsingToolbar = findViewById(R.id.collapsing_toolbar)
        swipeRefresh = findViewById(R.id.swipe_refresh)
        // Pull to refresh reloads the detail and the first page of the list.
        swipeRefresh?.setOnRefreshListener {
            refreshStore()
            contentStore.refreshFirstPage()
        }
        // Returning true tells SwipeRefreshLayout that the child can still scroll up, which blocks
        // the pull. isReady is true whenever the app bar is offset, so pulling only works with the
        // bar fully expanded. Example: offset -120 sets isReady true, so the pull is ignored;
        // offset 0 sets it false and the pull starts.
        swipeRefresh?.setOnChildScrollUpCallback { _, _ ->
            contentStore.isReady
        }
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            contentStore.isReady = offset != 0
        })
        // Header views come from the chosen layout, while the lookups after them come from the
        // activity layout and exist for every kind.
        contentHolder = func?.let { ContentViewHolder(it) }
        titleCard = func?.findViewById(R.id.title_card)
        titleView = func?.findViewById(R.id.title)
        thumbnailView = func?.findViewById(R.id.thumbnail)
        thumbnailCard = func?.findViewById(R.id.thumbnail_card)
        indicatorView = func?.findViewById(R.id.independent_indicator)
        likeButton = func?.findViewById(R.id.like_button)
        dislikeButton = func?.findViewById(R.id.dislike_button)
        contentTabs = findViewById(R.id.content_tabs)
        contentPager = findViewById(R.id.content_pager)
        actionLabel = findViewById(R.id.empty_label)
        emptyStateView = findViewById(R.id.empty_state)
        retryView = findViewById(R.id.retry)
    }

    /**
     * Read from the backend on every access, so it always reflects the account currently selected.
     */
    private val currentBusinessAccount: BusinessAccountInfo?
        get() {
            return EverestBackend.getInstance().activeBusinessAccount
        }

    private val currentUser: EverestUser?
        get() = EverestBackend.getInstance().getCurrentUser()

    /**
     * Prefers the business account id, then the signed-in user's uid, then the literal
     * "anonymous". Example: a business account whose id is null, with user uid "u1", yields "u1".
     * This value keys the store.
     */
    private val currentAccountId: String
        get() {
            val account: BusinessAccountInfo? = currentBusinessAccount
            if (account != null) {
                val id = account.id
                if (id != null) return id
            }
            val user = currentUser
            return user?.uid ?: "anonymous"
        }

    /**
     * Opens the options sheet for the item, tagged with its id, with the store's listener so sheet
     * actions come back to ContentActionListener.
     */
    private fun onShareResult(wrapper: ContentWrapper) {
        ContentOptionsSheet.newInstance(wrapper, contentStore.listener)
            .show(supportFragmentManager, wrapper.id)
    }

    /**
     * Each tab gets the reaction layout with a plural label. POST shows comments, likes, dislikes;
     * COMMENT shows replies, likes, dislikes; other kinds label position 0 likes and the rest
     * dislikes. updateIndicator later fills the counts by the same positions.
     */
    private fun setupPager() {
        val mediator = TabMediator(
            contentTabs, contentPager, false, 1,
            object : TabMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    tab.setCustomView(R.layout.tab_reaction)
                    val counterView =
                        tab.customView?.findViewById<ReactionCounterView?>(R.id.reaction_counter)

                    if (counterView != null) {
                        counterView.setReactionZero("")
                        val reactionId: Int
                        when (kind) {
                            ContentKind.POST -> when (position) {
                                0 -> reactionId = R.plurals.reaction_comment
                                1 -> reactionId = R.plurals.reaction_like
                                else -> reactionId = R.plurals.reaction_dislike
                            }

                            ContentKind.COMMENT -> when (position) {
                                0 -> reactionId = R.plurals.reaction_reply
                                1 -> reactionId = R.plurals.reaction_like
                                else -> reactionId = R.plurals.reaction_dislike
                            }

                            else -> if (position == 0) reactionId = R.plurals.reaction_like
                            else reactionId = R.plurals.reaction_dislike
                        }

                        counterView.setReaction(reactionId)
                    }
                }
            })
        // The adapter takes the same kind and store, so its page count and reaction targets match
        // the tab labels above.
        contentPagerAdapter = ContentPagerAdapter(this, kind, contentStore)
        contentPager.setAdapter(contentPagerAdapter)
        mediator.attach()
    }

    fun getCommentId(): String? {
        return intent.getStringExtra("comment")
    }

    /**
     * Written back into the intent so that isImmediate reads false from then on.
     */
    fun setImmediate(immediate: Boolean) {
        intent.putExtra("is_immediate", immediate)
    }

    /**
     * Handles the result of a screen started with request code 13 that reports a deleted or edited
     * item with the same extras that onDeleteResult and onResultContent produce. The item is
     * matched by id in the current list: "result_deleted" removes it, "result_content" replaces
     * it, and the list is republished.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 13 && resultCode == RESULT_OK) {
            if (data?.hasExtra("result_deleted") == true) {
                val wrapper = data.getParcelableExtra<ContentWrapper?>("content")
                if (wrapper != null) {
                    val contentId = wrapper.id
                    if (contentId != null) {
                        val list = contentStore.contentResult.data?.entities
                        // Yields null when there is no list and -1 when no item matches; both skip
                        // the change. Example: ids [a, b, c] with wrapper id b give index 1, so
                        // removeAt(1) leaves [a, c].
                        val index =
                            if ((list != null)) list.withIndex()
                                .find { it.value.id == contentId }?.index ?: -1 else null
                        if (index != null && index != -1) {
                            list?.removeAt(index)
                            contentStore.publishContent()
                        }
                    }
                }
            } else if (data?.hasExtra("result_content") == true) {
                val wrapper = data.getParcelableExtra<ContentWrapper?>("content")
                if (wrapper != null) {
                    val contentId = wrapper.id
                    if (contentId != null) {
                        val list = contentStore.contentResult.data?.entities
                        // Same lookup as the delete branch; on a match, the item at that index is
                        // replaced by the returned wrapper so the list shows the edited version.
                        val index =
                            if ((list != null)) list.withIndex()
                                .find { it.value.id == contentId }?.index ?: -1 else null
                        if (index != null && index != -1) {
                            list?.let {
                                it[index] = wrapper
                                contentStore.publishContent()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With an item selected for editing, back cancels the edit instead of leaving. It clears the
     * selection, republishes whichever list holds that item (header comment or content list) so
     * its highlight goes away, and empties the input. Only a back press with no selection leaves
     * the screen.
     */
    override fun onBackPressed() {
        val selectedId = contentStore.selectedContentId
        if (!selectedId.isNullOrEmpty()) {
            contentStore.selectedContentId = null
            if (selectedId == contentStore.commentResult.data?.id) {
                val comment = contentStore.commentResult.data
                contentStore.publishComment(comment)
            } else {
                contentStore.publishContent()
            }
            commentInput?.setText("")
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The setup order matters: setupContentView creates contentStore and the header views, and the
     * later steps read both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content)
        setSupportActionBar(findViewById<Toolbar?>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Tinted once here and reused by updateAvatar whenever no user is signed in.
        placeholderIcon = AppCompatResources.getDrawable(this, R.drawable.ic_account_placeholder)?.apply {
            DrawableCompat.setTint(this, -0xaa9187)
        }
        setupContentView()
        // setupContentView may have called finish; nothing after it may run, because contentStore
        // would be uninitialized.
        if (isFinishing) return
        retryView?.setOnClickListener {
            refreshStore()
        }
        // Each reaction button gets a normal and a highlighted label; bindPostDetail switches
        // between them from the post's like state.
        likeButton?.setNormalLabel(Strings.passThrough(getString(R.string.like)))
        likeButton?.setHighlightLabel(Strings.passThrough(getString(R.string.liked)))
        dislikeButton?.setNormalLabel(Strings.passThrough(getString(R.string.dislike)))
        dislikeButton?.setHighlightLabel(Strings.passThrough(getString(R.string.disliked)))
        controller = SocialClientFactory.create(this)
        // An account switch rebinds the whole screen to the new account's store.
        controller.addAccountListener { _ ->
            onAccountChanged()
        }
        setupPager()
        setupSubmitInput()
        setupAccountSwitch()
        // The empty-list label says comments for posts and replies otherwise.
        actionLabel?.text = Strings.getResourceString(
            this,
            if (contentStore.type == ContentKind.POST) R.string.no_comments else R.string.no_replies
        )

        // An optional "tab" extra opens page 0 for "content" or page 1 for "like", without
        // animation. It is removed after use so the same intent does not jump again.
        val tab = intent.getStringExtra("tab")
        if (tab == "content") {
            contentPager.setCurrentItem(0, false)
            intent.removeExtra("tab")
        } else if (tab == "like") {
            contentPager.setCurrentItem(1, false)
            intent.removeExtra("tab")
        }

        // When the store already has its detail loaded, it is shown as is. Otherwise a load
        // starts, unless a submission is still running.
        val hasMoreData = contentStore.isDetailLoaded
        // A load that is still submitting will publish its own result, so a second load is not
        // started.
        val isSubmitting = contentStore.isSubmitting
        if (hasMoreData) {
            // Already loaded data is shown until it is refreshed
            retryView?.visibility = View.GONE
            emptyStateView?.visibility = View.GONE
            updateContent()
        } else if (!isSubmitting) {
            refreshStore()
        }
    }

    /**
     * The toolbar home button goes through onBackPressed, so its first tap also cancels an edit in
     * progress.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Tapping the account icon opens the account switch sheet for signed-in users and the login
     * flow otherwise, then the icon is drawn for the current account.
     */
    private fun setupAccountSwitch() {
        accountSwitchIcon = findViewById(R.id.account_switch_icon)
        contentAccountSwitchAnchor = findViewById(R.id.account_switch_anchor)
        accountSwitchIcon?.setOnClickListener {
            if (controller.isLoggedIn()) {
                AccountSwitchSheet(this, contentAccountSwitchAnchor).show()
            } else {
                controller.openLogin("post-detail")
            }
        }
        updateAvatar()
    }

    /**
     * The new account's own store takes over the header and a fresh list, both reloaded, and the
     * avatar is refreshed.
     */
    private fun onAccountChanged() {
        // Rerunning this picks the store keyed by the new account id and rebinds the header views.
        setupContentView()
        // A new adapter is needed because the old one holds the previous account's store.
        contentPagerAdapter = ContentPagerAdapter(this, kind, contentStore)
        contentPager.adapter = contentPagerAdapter
        refreshStore()
        contentStore.refreshFirstPage()
        setupAccountSwitch()
    }

    /**
     * The input and submit button start disabled; updateContent enables them once the post or
     * comment data is present.
     */
    private fun setupSubmitInput() {
        commentInput = findViewById(R.id.comment_input)
        contentAddNewSubmit = findViewById(R.id.comment_submit)
        contentAddNewSubmit?.isEnabled = false
        commentInput?.isEnabled = false
        // The hint says comment on post screens and reply on comment screens.
        commentInput?.hint = Strings.getResourceString(
            this,
            if (kind == ContentKind.POST) R.string.hint_add_comment else R.string.hint_add_reply
        )
        contentAddNewSubmit?.setOnClickListener {
            onSubmitClicked()
        }
    }

    /**
     * Guests are sent to login. The text is normalized, and empty text does nothing. With an item
     * selected, the header comment or a list item is edited according to its kind. Without a
     * selection, a new comment (post screen) or reply (comment screen) is created. While the task
     * runs, input is disabled; success clears and unfocuses the input, failure goes to
     * onSubmitFailure, and completion re-enables input, clears the selection and republishes.
     */
    private fun onSubmitClicked() {
        val user = currentUser
        if (user == null) {
            controller.openLogin("content_detail")
            return
        }
        val value = commentInput?.text?.toString()?.let { normalizeText(it) } ?: ""
        if (value.isNotEmpty()) {
            val editId = contentStore.selectedContentId
            val isCommentType = kind == ContentKind.COMMENT
            // Editing the comment shown in the header rather than one of its replies
            val editingHeader = isCommentType && contentStore.commentId == editId
            // Stays null when the edit target is not found or the kind matches no branch; then
            // nothing is disabled and the input keeps its text.
            var pending: Task<*>? = null

            if (!editId.isNullOrEmpty()) {
                val header = contentStore.commentResult.data
                // The header comment is not in the content list, so it is checked first by id; any
                // other id is looked up in the list.
                val target = if (header != null && editId == header.id) {
                    ContentWrapper(header)
                } else {
                    contentStore.findContent(editId)
                }
                if (target != null) {
                    when (target.kind) {
                        ContentKind.COMMENT -> pending = updateComment(value, target)
                        ContentKind.REPLY -> pending = editReply(value, target)
                        else -> {}
                    }
                }
            } else {
                when (kind) {
                    ContentKind.POST -> pending = postComment(value)
                    ContentKind.COMMENT -> pending = replyComment(value)
                    else -> {}
                }
            }

            if (pending != null) {
                contentAddNewSubmit?.isEnabled = false
                commentInput?.isEnabled = false
                @Suppress("UNCHECKED_CAST")
                val task = pending as Task<Any?>
                task.addOnSuccessListener {
                    commentInput?.setText("")
                    setInputFocus(commentInput, false)
                    if (isCommentType) {
                        // On comment screens the header comment is handed back to the caller as
                        // the activity result, so its counts or text reach the previous screen.
                        contentStore.commentResult.data?.let { onResultContent(ContentWrapper(it)) }
                    }
                }
                task.addOnFailureListener { e -> onSubmitFailure(value, e) }
                task.addOnCompleteListener {
                    contentAddNewSubmit?.isEnabled = true
                    commentInput?.isEnabled = true
                    contentStore.selectedContentId = null
                    // editingHeader was captured before the selection is cleared, so the republish
                    // still goes to the header when the header comment was edited.
                    if (editingHeader) {
                        contentStore.publishComment(contentStore.commentResult.data)
                    } else {
                        contentStore.publishContent()
                    }
                }
            }
        }
    }

    /**
     * A pending comment with a placeholder id is put at the top of the list right away. On success
     * it is replaced by the stored comment and approvedComments is increased; on failure it is
     * removed. Example: [x, y] becomes [placeholder, x, y]; on success it becomes [posted, x, y]
     * and a count of 4 becomes 5.
     */
    private fun postComment(value: String): Task<*> {
        val handle = DatabaseManager.getInstance().getSocialNode(getPostUri()).createComment()
        val comment = handle.buildPendingComment(value, "TEXT")
        // Temporary id until the server returns the stored comment
        comment.id = "placeholder_comment_id"
        contentStore.contentResult.data?.entities?.add(0, ContentWrapper(comment))
        contentStore.publishContent()
        // hasMore is set to true after the insert.
        contentStore.hasMore = true
        return handle.createNewComment(value, "TEXT")
            .addOnSuccessListener(this) { posted ->
                val entities = contentStore.contentResult.data!!.entities!!
                // The placeholder is found again by id instead of by position, since the list may
                // have been republished or reordered in the meantime.
                val index = entities.indexOfFirst { it.id == "placeholder_comment_id" }
                if (index != -1) {
                    entities[index] = ContentWrapper(posted as Comment)
                }
                contentStore.publishContent()
                // Treats a missing count as 0 before adding the new comment.
                val count = contentStore.postDetailResult.data?.approvedComments ?: 0L
                contentStore.postDetailResult.data?.approvedComments = count + 1L
                contentStore.publishPostDetail(contentStore.postDetailResult.data)
            }
            .addOnFailureListener(this) {
                val entities = contentStore.contentResult.data!!.entities!!
                val index = entities.indexOfFirst { it.id == "placeholder_comment_id" }
                if (index != -1) {
                    entities.removeAt(index)
                }
                contentStore.publishContent()
            }
    }

    /**
     * Same optimistic flow as postComment, but for a reply under the comment from the intent; on
     * success the header comment's replies count goes up. The success and failure listeners fall
     * back to an empty list, so a missing list makes them no-ops.
     */
    private fun replyComment(value: String): Task<*> {
        val handle = DatabaseManager.getInstance().getSocialNode(getPostUri())
            .getCommentRef(getCommentId()).createReplyHandle()
        val reply = handle.newPendingReply(value, "TEXT")
        // Temporary id until the server returns the stored reply
        reply.id = "placeholder_reply_id"
        contentStore.contentResult.data?.entities?.add(0, ContentWrapper(reply))
        contentStore.publishContent()
        contentStore.hasMore = true
        return handle.submitReply(value, "TEXT")
            .addOnSuccessListener(this) { posted ->
                val items = contentStore.contentResult.data?.entities ?: ArrayList()
                val index = items.indexOfFirst { it.id == "placeholder_reply_id" }
                if (index != -1) {
                    items[index] = ContentWrapper(posted as Reply)
                }
                contentStore.publishContent()
                val count = contentStore.commentResult.data?.replies ?: 0L
                contentStore.commentResult.data?.replies = count + 1L
                contentStore.publishComment(contentStore.commentResult.data)
            }
            .addOnFailureListener(this) {
                val items = contentStore.contentResult.data?.entities ?: ArrayList()
                val index = items.indexOfFirst { it.id == "placeholder_reply_id" }
                if (index != -1) {
                    items.removeAt(index)
                }
                contentStore.publishContent()
            }
            .addOnCompleteListener(this) {
                // Re-enables the submit button on completion and on cancellation; the listener in
                // onSubmitClicked also does this on completion.
                contentAddNewSubmit?.isEnabled = true
            }
            .addOnCanceledListener(this) {
                contentAddNewSubmit?.isEnabled = true
            }
    }

    /**
     * The edited text is written into the existing wrapper and the item is marked pending before
     * the call. Then the screen's visible holder redraws it: the content list on post screens, the
     * header on comment screens. Both redraws run again on completion and on cancellation.
     */
    private fun updateComment(value: String, target: ContentWrapper): Task<*> {
        val handle =
            DatabaseManager.getInstance().getSocialNode(getPostUri()).getCommentRef(target.id)
        target.setText(value)
        target.setPending(true)
        val commentData = target.asComment()
        if (kind == ContentKind.POST) {
            contentStore.publishContent()
        } else {
            contentStore.publishComment(commentData)
        }
        return handle.updateCommentRemote(commentData)
            .addOnCompleteListener(this) {
                if (kind == ContentKind.POST) {
                    contentStore.publishContent()
                } else {
                    contentStore.publishComment(commentData)
                }
            }
            .addOnCanceledListener(this) {
                if (kind == ContentKind.POST) {
                    contentStore.publishContent()
                } else {
                    contentStore.publishComment(commentData)
                }
            }
    }

    /**
     * Updates the reply in place, marks it pending and redraws the list. The final redraw and the
     * selection reset come from onSubmitClicked's completion listener.
     */
    private fun editReply(value: String, target: ContentWrapper): Task<*> {
        val handle = DatabaseManager.getInstance().getSocialNode(getPostUri())
            .getCommentRef(getCommentId()).replyHandle(target.id)
        target.setText(value)
        target.setPending(true)
        val replyEntity = target.asReply()
        contentStore.publishContent()
        return handle.editReply(replyEntity)
    }

    /**
     * Only an AbusiveCommentException gets handling here: a confirm dialog, the rejected text put
     * back and the input refocused so it can be changed. Other failures rely on the rollbacks in
     * postComment and replyComment.
     */
    private fun onSubmitFailure(value: String, it: Exception) {
        if (it is AbusiveCommentException) {
            controller.showConfirmDialog(false)
            commentInput?.setText(value)
            setInputFocus(commentInput, true)
        }
    }

    /**
     * Suspended users never get focus or the soft keyboard, whatever shouldFocus says. Otherwise
     * the view takes focus and the keyboard is shown, or the keyboard is hidden and focus cleared.
     */
    private fun setInputFocus(view: View?, shouldFocus: Boolean) {
        if (view == null) {
            return
        }
        val user = currentUser
        val focusable = if (user != null && user.isSuspended) false else shouldFocus
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (focusable) {
            view.requestFocus()
            imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS)
        } else {
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
            view.clearFocus()
        }
    }

    /**
     * Runs of newlines become one newline, runs of spaces become one space, and leading and
     * trailing characters up to the space code are trimmed. Example: "  hi\n\n\nthere   you "
     * becomes "hi\nthere you". A newline, a space and another newline stay as they are, because
     * the newline rule only merges adjacent newlines.
     */
    private fun normalizeText(value: String): String {
        if (TextUtils.isEmpty(value)) {
            return ""
        }
        return value.replace("(\\n)+".toRegex(), "\n").replace(" +".toRegex(), " ").trim { it <= ' ' }
    }

    /**
     * Tab c gets reactionCounts[c], so the first three tabs show the list count, likes and
     * dislikes in the order setupPager labeled them.
     */
    private fun updateIndicator(commentsCount: Long, likeCount: Long, dislikeCount: Long) {
        val tabCount = contentTabs.tabCount
        val reactionCounts = longArrayOf(commentsCount, likeCount, dislikeCount)

        for (c in 0 until tabCount) {
            val tab = contentTabs.getTabAt(c)
            val customView = tab?.customView
            val counterView =
                (if (customView != null) customView.findViewById<View?>(R.id.reaction_counter) else null) as ReactionCounterView?

            counterView?.setCount(reactionCounts[c])
        }
    }

    private fun handleCommentIndicatorUpdate(comment: Comment) {
        updateIndicator(comment.replies, comment.likes, comment.dislikes)
    }

    private fun handlePostIndicatorUpdate(postDetail: PostDetail) {
        updateIndicator(postDetail.approvedComments, postDetail.likes, postDetail.dislikes)
    }

    /**
     * Retry, pull to refresh, the first load in onCreate and account changes all reload through
     * this one call.
     */
    private fun refreshStore() {
        contentStore.submitComment()
    }

    private fun showContentViews() {
        for (view in arrayOf(findViewById<View?>(R.id.app_bar), findViewById<View?>(R.id.content_pager))) {
            view?.visibility = View.VISIBLE
        }
    }

    /**
     * The app bar and pager are hidden and the empty state with the retry button is shown.
     */
    private fun showErrorState() {
        for (view in arrayOf(findViewById<View?>(R.id.app_bar), findViewById<View?>(R.id.content_pager))) {
            view?.visibility = View.GONE
        }
        for (view in arrayOf(emptyStateView, retryView)) {
            view?.visibility = View.VISIBLE
        }
    }

    /**
     * The empty state is shown without the retry button while the app bar and pager stay hidden.
     */
    private fun showLoadingState() {
        for (view in arrayOf(findViewById<View?>(R.id.app_bar), findViewById<View?>(R.id.content_pager), retryView)) {
            view?.visibility = View.GONE
        }
        emptyStateView?.visibility = View.VISIBLE
    }

    /**
     * Each status view fades out over a time proportional to its current alpha: alpha 1 takes 300
     * ms, alpha 0.5 takes 150 ms. At the end its alpha is reset to 1 for the next time it shows,
     * it is set to GONE, and the content is revealed.
     */
    private fun hideStatusViews() {
        for (view in arrayOf(retryView, emptyStateView)) {
            if (view != null) {
                ViewCompat.animate(view)
                    .setDuration((view.alpha * 300).toLong())
                    .alpha(0.0f)
                    .withEndAction {
                        view.alpha = 1.0f
                        view.visibility = View.GONE
                        showContentViews()
                    }
            }
        }
    }

    /**
     * Handles the post detail and the header comment separately. When the data matching the
     * screen's kind is present, input and refresh are enabled and the status views fade out; when
     * it is absent, input is disabled. An absent value then shows the loading or error state from
     * its status, and other statuses leave the views as they are. Post detail binds on both kinds,
     * so comment screens also show the post title and buttons.
     */
    private fun updateContent() {
        val postDetail = contentStore.postDetailResult.data
        if (postDetail != null) {
            if (kind == ContentKind.POST) {
                if (isImmediate) {
                    // Focusing once and clearing the flag turns an immediate open into a single
                    // keyboard prompt.
                    setInputFocus(commentInput, isImmediate)
                    setImmediate(false)
                }
                indicatorView?.visibility = if (isIndependent) View.VISIBLE else View.GONE
                swipeRefresh?.isRefreshing = false
                swipeRefresh?.isEnabled = true
                for (view in arrayOf(commentInput, contentAddNewSubmit, accountSwitchIcon)) {
                    view?.isEnabled = true
                }
                hideStatusViews()
            }
            bindPostDetail(postDetail)
            if (kind == ContentKind.POST) {
                handlePostIndicatorUpdate(postDetail)
            }
        } else {
            if (kind == ContentKind.POST) {
                for (view in arrayOf(commentInput, contentAddNewSubmit, accountSwitchIcon)) {
                    view?.isEnabled = false
                }
            }
            // LOADING keeps the refresh spinner running; ERROR also disables pull to refresh so
            // the retry button is the way back.
            if (contentStore.postDetailResult.status == Status.LOADING) {
                showLoadingState()
                swipeRefresh?.isRefreshing = true
            } else if (contentStore.postDetailResult.status == Status.ERROR) {
                showErrorState()
                swipeRefresh?.isRefreshing = false
                swipeRefresh?.isEnabled = false
            }
        }
        val comment = contentStore.commentResult.data
        if (comment != null) {
            if (kind == ContentKind.COMMENT) {
                if (isImmediate) {
                    setInputFocus(commentInput, isImmediate)
                    setImmediate(false)
                }
                for (view in arrayOf(commentInput, contentAddNewSubmit, accountSwitchIcon)) {
                    view?.isEnabled = true
                }
                swipeRefresh?.isRefreshing = false
                swipeRefresh?.isEnabled = true
                hideStatusViews()
            }
            updateContentViewHolder(ContentWrapper(comment))
            if (kind == ContentKind.COMMENT) {
                handleCommentIndicatorUpdate(comment)
            }
        } else {
            if (kind == ContentKind.COMMENT) {
                for (view in arrayOf(commentInput, contentAddNewSubmit, accountSwitchIcon)) {
                    view?.isEnabled = false
                }
            }
            if (contentStore.commentResult.status == Status.LOADING) {
                showLoadingState()
                swipeRefresh?.isRefreshing = true
            } else if (contentStore.commentResult.status == Status.ERROR) {
                showErrorState()
                swipeRefresh?.isRefreshing = false
                swipeRefresh?.isEnabled = false
            }
        }
    }

    private fun updateContentViewHolder(wrapper: ContentWrapper) {
        contentHolder?.bind(wrapper, contentStore.listener)
        // The header is highlighted while it is the item selected for editing.
        contentHolder?.setHighlighted(wrapper.id == contentStore.selectedContentId)
    }

    /**
     * The title falls back to the content_title extra, and the title card is hidden when both are
     * empty. The thumbnail is requested through ImageUrlGenerator at 56 by 42 dp and hidden
     * without an image. Liked takes precedence over disliked when both flags are set.
     */
    private fun bindPostDetail(detail: PostDetail) {
        var title: CharSequence? = detail.metadata.title
        if (title.isNullOrEmpty()) {
            title = contentTitle
        }
        val card = titleCard
        if (card != null) {
            val visibility: Int
            if (!title.isNullOrEmpty()) {
                titleView?.text = title
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
            card.visibility = visibility
        }
        val imageCard = thumbnailCard
        if (imageCard != null) {
            var visibility = View.GONE
            val image = detail.metadata.image
            if (!image.isNullOrEmpty()) {
                val url = ImageUrlGenerator.getImageUrlInDpDefault(image, 56, 42)
                Picasso.get().load(url).into(thumbnailView)
                visibility = View.VISIBLE
            }
            imageCard.visibility = visibility
        }
        if (isIndependent) {
            // In independent mode a title tap opens the post's deep link and closes this screen;
            // any exception from parsing or opening is swallowed and the screen stays open.
            titleCard?.setOnClickListener {
                try {
                    val uri = Uri.parse(detail.metadata.deeplink)
                    DeepLinkHandler.open(this, uri)
                    finish()
                } catch (e: Exception) {
                }
            }
        }
        if (detail.isLiked) {
            likeButton?.showHighlighted()
            dislikeButton?.showNormal()
        } else if (detail.isDisliked) {
            likeButton?.showNormal()
            dislikeButton?.showHighlighted()
        } else {
            likeButton?.showNormal()
            dislikeButton?.showNormal()
        }
        // The click listeners are replaced on every bind and share one array, so either handler
        // can disable both buttons.
        val reactionButtons = arrayOf(likeButton, dislikeButton)
        likeButton?.setOnClickListener {
            onPostLikeClicked(reactionButtons)
        }
        dislikeButton?.setOnClickListener {
            onPostDislikeClicked(reactionButtons)
        }
    }

    /**
     * Guests go to login. Both buttons are disabled until the task completes, so the toggle cannot
     * run twice. The current detail is republished right after the call starts and again with the
     * task's result, so the header reflects the change before and after the server replies.
     */
    private fun onPostLikeClicked(buttons: Array<HighlightTextView?>) {
        if (currentUser == null) {
            controller.openLogin("content_detail")
            return
        }
        val detail = contentStore.postDetailResult.data ?: return
        for (button in buttons) {
            button?.isEnabled = false
        }
        val task = if (detail.isLiked) {
            contentStore.postReference.unlikeOptimistic(detail)
        } else {
            contentStore.postReference.likeOptimistic(detail)
        }
        contentStore.publishPostDetail(detail)
        task.addOnSuccessListener { updated ->
            contentStore.publishPostDetail(updated as PostDetail?)
        }.addOnCompleteListener(this) {
            for (button in buttons) {
                button?.isEnabled = true
            }
        }
    }

    /**
     * Mirror of onPostLikeClicked for dislikes, choosing undislike or dislike from the current
     * flag.
     */
    private fun onPostDislikeClicked(buttons: Array<HighlightTextView?>) {
        if (currentUser == null) {
            controller.openLogin("content_detail")
            return
        }
        val detail = contentStore.postDetailResult.data ?: return
        for (button in buttons) {
            button?.isEnabled = false
        }
        val task = if (detail.isDisliked) {
            contentStore.postReference.undislikeOptimistic(detail)
        } else {
            contentStore.postReference.dislikeOptimistic(detail)
        }
        contentStore.publishPostDetail(detail)
        task.addOnSuccessListener { updated ->
            contentStore.publishPostDetail(updated as PostDetail?)
        }.addOnCompleteListener(this) {
            for (button in buttons) {
                button?.isEnabled = true
            }
        }
    }

    /**
     * A business account's logo and name take precedence over the user's own. A letter avatar at
     * 32 dp is shown when there is no photo, and is also the placeholder and error image while the
     * photo loads at 36 dp.
     */
    private fun updateAvatar(user: EverestUser? = currentUser) {
        if (user == null) {
            accountSwitchIcon?.setImageDrawable(placeholderIcon)
        } else {
            val info = EverestBackend.getInstance().activeBusinessAccount
            val photoUrl: String?
            val displayName: String?
            if (info == null) {
                photoUrl = user.photoUrl
                displayName = user.displayName
            } else {
                photoUrl = info.logo
                displayName = info.name
            }
            val size = DensityUtils.dpToPx(this, 32.0f).toInt()
            val avatar = LetterAvatarFactory.create(displayName, size, size)
            val icon = accountSwitchIcon
            if (icon != null) {
                if (photoUrl.isNullOrEmpty()) {
                    icon.setImageDrawable(avatar)
                } else {
                    Picasso.get().load(ImageUrlGenerator.getImageUrlInDpDefault(photoUrl, 36, 36))
                        .placeholder(avatar)
                        .error(avatar)
                        .into(icon)
                }
            }
        }
    }

    /**
     * Writes into the store's arguments bundle and returns it with the "result_deleted" and
     * "content" keys that onActivityResult reads.
     */
    private fun onDeleteResult(wrapper: ContentWrapper) {
        val bundle = contentStore.arguments
        bundle.putBoolean("result_deleted", true)
        bundle.putParcelable("content", wrapper)
        setResult(RESULT_OK, Intent().putExtras(bundle))
    }

    /**
     * Same as onDeleteResult, but with "result_content", so the caller replaces the item instead
     * of removing it.
     */
    private fun onResultContent(wrapper: ContentWrapper) {
        val bundle = contentStore.arguments
        bundle.putBoolean("result_content", true)
        bundle.putParcelable("content", wrapper)
        setResult(RESULT_OK, Intent().putExtras(bundle))
    }

    /**
     * Action listener wired into the [CommentViewModel] for the comment shown
     * in the header.
     */
    inner class ContentActionListener : DefaultContentActionListener() {

        /**
         * Replies go to onReplyDelete. Comments need a signed-in user and a confirmed dialog
         * before deleteComment runs.
         */
        override fun onDelete(type: ContentKind, contentId: String) {
            if (type == ContentKind.REPLY) return onReplyDelete(contentId)
            if (currentUser == null) {
                controller.openLogin("content_detail")
                return
            }
            val message = Strings.getResourceString(this@ContentActivity, R.string.confirm_delete_comment)
            val deletable = Strings.getResourceString(this@ContentActivity, R.string.delete)
            val cancel = Strings.getResourceString(this@ContentActivity, R.string.cancel)
            AlertDialog.Builder(this@ContentActivity)
                .setMessage(message)
                .setPositiveButton(deletable) { _, _ -> deleteComment() }
                .setNegativeButton(cancel, null)
                .show()
        }

        /**
         * The options sheet of the header comment opens only when checkAccess passes and no item
         * is selected for editing.
         */
        override fun onSelect(type: ContentKind, contentId: String) {
            // The sheet always receives the header comment, whatever contentId names.
            if (controller.checkAccess("content_detail")) {
                val selected = contentStore.selectedContentId
                if (selected.isNullOrEmpty()) {
                    val item = contentStore.commentResult.data
                    if (item != null) {
                        onShareResult(ContentWrapper(item))
                    }
                }
            }
        }

        /**
         * The new selection is stored before the previous item's list is republished, so the old
         * item redraws without its highlight. The input is then filled with the text being edited:
         * the header text when a comment is edited on a comment screen, otherwise the matching
         * list item's body. Editing with type POST on a post screen finds no text and leaves the
         * input empty.
         */
        override fun onEdit(type: ContentKind, contentId: String) {
            if (currentUser == null) {
                controller.openLogin("content_detail")
                return
            }
            var text: String? = null
            val selectedContentId = contentStore.selectedContentId
            contentStore.selectedContentId = contentId
            if (!selectedContentId.isNullOrEmpty()) {
                if (contentStore.commentResult.data?.id == selectedContentId) {
                    contentStore.publishComment()
                } else {
                    contentStore.publishContent()
                }
            }
            contentStore.selectedContentId = contentId
            if (type == kind) {
                if (type == ContentKind.COMMENT) {
                    val tempComment = contentStore.commentResult.data
                    contentStore.publishComment(tempComment)
                    text = tempComment?.comment?.content
                }
            } else {
                contentStore.publishContent()
                val items: MutableList<ContentWrapper>? = contentStore.contentResult.data?.entities
                val item: ContentWrapper? = items?.find { it.id == contentId }
                text = item?.body
            }
            if (text == null) {
                text = ""
            }
            commentInput?.setText(text)
        }

        /**
         * Acts on the header comment whatever contentId names. It picks undislike or dislike from
         * the current flag, republishes right away and again on success, and each republish also
         * sets the activity result. An IllegalArgumentException from the database path is
         * swallowed, which leaves the comment unchanged.
         */
        override fun onDislike(type: ContentKind, contentId: String) {
            if (currentUser == null) {
                controller.openLogin("content_detail")
                return
            }
            val comment = contentStore.commentResult.data
            if (comment != null) {
                try {
                    val data = DatabaseManager.getInstance().getSocialNode(comment.postUri!!)
                        .getCommentRef(comment.id)
                    val apiCall = if (comment.isDisliked) {
                        data.undislikeComment(comment)
                    } else {
                        data.dislikeComment(comment)
                    }
                    updatePostResult(comment)
                    apiCall.addOnSuccessListener {
                        updatePostResult(comment)
                    }
                } catch (ignore: IllegalArgumentException) {
                }
            }
        }

        /**
         * Same confirm-then-delete flow as comments, with the reply-specific message.
         */
        private fun onReplyDelete(contentId: String) {
            if (currentUser == null) {
                controller.openLogin("content_detail")
                return
            }
            val message = Strings.getResourceString(this@ContentActivity, R.string.confirm_delete_reply)
            val deletable = Strings.getResourceString(this@ContentActivity, R.string.delete)
            val cancel = Strings.getResourceString(this@ContentActivity, R.string.cancel)
            AlertDialog.Builder(this@ContentActivity)
                .setMessage(message)
                .setPositiveButton(deletable) { _, _ -> deleteReply(contentId) }
                .setNegativeButton(cancel, null)
                .show()
        }

        /**
         * Passes the id and the collapsed flag unchanged to controller.openUserProfile.
         */
        override fun onToggleExpand(id: String, collapsed: Boolean) {
            controller.openUserProfile(id, collapsed)
        }

        /**
         * This toggles the like on the header comment, with the same republish-twice pattern as
         * onDislike.
         */
        override fun onLike(type: ContentKind, contentId: String) {
            // Guests are sent to login before the header comment is touched.
            if (currentUser == null) {
                controller.openLogin("content_detail")
                return
            }
            val comment = contentStore.commentResult.data
            if (comment != null) {
                try {
                    val data = DatabaseManager.getInstance().getSocialNode(comment.postUri!!)
                        .getCommentRef(comment.id)
                    val apiCall = if (comment.isLiked) {
                        data.unlikeComment(comment)
                    } else {
                        data.likeComment(comment)
                    }
                    updatePostResult(comment)
                    apiCall.addOnSuccessListener {
                        updatePostResult(comment)
                    }
                } catch (ignore: IllegalArgumentException) {
                }
            }
        }

        /**
         * The delete is started without waiting for its result; the caller is told of the deletion
         * and the screen closes at once.
         */
        private fun deleteComment() {
            val comment = contentStore.commentResult.data
            if (comment != null) {
                try {
                    DatabaseManager.getInstance().getSocialNode(comment.postUri!!)
                        .getCommentRef(comment.id)
                        .deleteComment(comment)
                    onDeleteResult(ContentWrapper(comment))
                    finish()
                } catch (exception: IllegalArgumentException) {
                }
            }
        }

        /**
         * Does nothing when the id is not in the list. The delete is started without waiting, and
         * every list item with that id is removed at once and republished.
         */
        private fun deleteReply(contentId: String) {
            val reply = contentStore.findContent(contentId)?.reply ?: return
            DatabaseManager.getInstance().getSocialNode(reply.postUri)
                .getCommentRef(reply.commentId).replyHandle(contentId)
                .deleteReply(reply)
            contentStore.contentResult.data?.entities?.removeAll { it.id == contentId }
            contentStore.publishContent()
        }

        /**
         * Republishes the header and sets the activity result, so the caller's list picks up the
         * new like or dislike state.
         */
        private fun updatePostResult(comment: Comment) {
            contentStore.publishComment(comment)
            onResultContent(ContentWrapper(comment))
        }
    }

    /**
     * Pager adapter that hosts the detail and reactions tabs of the content.
     */
    inner class ContentPagerAdapter(
        fm: FragmentActivity,
        private val type: ContentKind,
        private val store: CommentViewModel
    ) : FragmentStateAdapter(fm) {
        /**
         * The list sizes give the page count: three pages for posts and comments, none for
         * replies. The strings at positions 1 and 2 go to ReactionFragment.
         */
        private val tabs: Map<ContentKind, List<String>> = mapOf(
            ContentKind.POST to listOf("Comment", "Like", "Dislike"),
            ContentKind.COMMENT to listOf("Reply", "Like", "Dislike"),
            ContentKind.REPLY to emptyList()
        )

        /**
         * Page 0 is always the detail list. Later pages are reaction lists aimed at the post url
         * on post screens and the comment id otherwise.
         */
        override fun createFragment(position: Int): Fragment {
            if (position == 0) {
                return ContentDetailFragment.newInstance()
            }
            return ReactionFragment.newInstance(
                tabs[type]!![position],
                if (type == ContentKind.POST) store.url else store.commentId
            )
        }

        override fun getItemCount(): Int {
            val tabItems = tabs[type]
            return if (tabItems != null) tabItems.size else 0
        }

        /**
         * Each page gets its own view type, so page views are never recycled into another
         * position.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }

    companion object {
        /**
         * Sets every extra the comment screen reads, including content_type, which kind requires.
         */
        fun createCommentIntent(
            context: Context,
            postUri: String,
            commentId: String,
            isIndependent: Boolean,
            isImmediate: Boolean
        ): Intent {
            return Intent(context, ContentActivity::class.java)
                .putExtra("uri", postUri)
                .putExtra("comment", commentId)
                .putExtra("is_independent", isIndependent)
                .putExtra("content_type", ContentKind.COMMENT.name)
                .putExtra("is_immediate", isImmediate)
        }

        /**
         * Omits the comment extra, which only comment screens need.
         */
        fun createPostIntent(
            context: Context,
            postUri: String,
            isIndependent: Boolean,
            isImmediate: Boolean
        ): Intent {
            return Intent(context, ContentActivity::class.java)
                .putExtra("uri", postUri)
                .putExtra("content_type", ContentKind.POST.name)
                .putExtra("is_independent", isIndependent)
                .putExtra("is_immediate", isImmediate)
        }
    }
}
