/*
 * Shows a post, a comment or a reply in one RecyclerView, picking the mode from which intent
 * extras are non-empty. onCreate asks the ContentViewModel to load, then observes the post
 * LiveData in every mode. The post result sets the adapter's main item. It then either attaches
 * the comment-list callback (post mode) or starts observing the comment LiveData. The comment
 * result sets the header item and either attaches the reply-list callback (comment mode) or
 * observes the single reply (reply mode). Lists are turned into ContentItem objects and kept in
 * the view model, but reach the adapter only once the matching main or header item exists. Errors
 * mark the adapter empty and stop the refresh indicator, which serves only as a loading spinner.
 */
package com.norvofen.sociallayer.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.postdetail.ContentViewModel
import app.postdetail.ContentViewModel.ContentType
import app.social.SocialClientFactory
import app.social.Strings
import com.norvofen.everestdb.Resource
import com.norvofen.everestdb.Status
import com.norvofen.everestdb.StringIds
import com.norvofen.everestdb.entities.Comment
import com.norvofen.everestdb.entities.ContentItem
import com.norvofen.everestdb.entities.PostDetail
import com.norvofen.everestdb.entities.Reply
import com.norvofen.sociallayer.SocialCommentManager
import com.norvofen.sociallayer.adapter.CommentSyncedList
import com.norvofen.sociallayer.adapter.ReplyPagedListAdapter
import com.norvofen.sociallayer.adapter.SocialFeedAdapter
import com.norvofen.sociallayer.adapter.SyncedListController
import viewbinding.CommentsBinding

class ContentDetailActivity : StyledActivity() {

    private lateinit var binding: CommentsBinding
    lateinit var mContentList: RecyclerView
    /**
     * Observers are kept as fields so one instance per stream is passed to observe; each just
     * forwards the Resource to its handler.
     */
    private val postDetailObserver = Observer { resource: com.norvofen.everestdb.Resource<*> -> onPostResult(this, resource) }
    private val commentObserver = Observer { resource: com.norvofen.everestdb.Resource<*> -> onCommentResult(this, resource) }
    private val replyObserver = Observer { resource: com.norvofen.everestdb.Resource<*> -> onReplyResult(this, resource) }
    /**
     * Receives reply pages from mReplyServer, attached in onCommentResult in comment mode only.
     */
    private val commentCallback = object : SyncedListController.SyncCallback {
        override fun onLoaded(items: List<*>?) {
            if (items != null) {
                // Each element must be a non-null Reply, because toReplyItems casts every element
                // with as.
                mContentDetailStore.items = toReplyItems(items as List<Reply?>)
            }
            // The items go to the adapter only when the header item holds a comment; otherwise
            // they stay stored in the view model.
            if (!mContentAdapter.isEmpty() && mContentAdapter.getHeaderItem() != null) {
                if (mContentAdapter.getHeaderItem()!!.comment != null) {
                    mContentAdapter.setItems(mContentDetailStore.items as MutableList<ContentItem>)
                }
            }
            binding!!.refreshLayout.isRefreshing = false
        }

        // Leaves the refresh indicator as it is.
        override fun onEmpty() {}
        override fun onError(e: Exception?) {
            mContentAdapter.setEmpty(true)
            binding!!.refreshLayout.isRefreshing = false
        }
    }
    /**
     * Receives comment pages from mCommentServer, attached in onPostResult in post mode only; it
     * is gated on the main item holding a post.
     */
    private val postCallback = object : SyncedListController.SyncCallback {
        override fun onLoaded(items: List<*>?) {
            if (items != null) {
                mContentDetailStore.items = toCommentItems(items as List<Comment?>)
            }
            if (!mContentAdapter.isEmpty() && mContentAdapter.getMainItem() != null) {
                if (mContentAdapter.getMainItem()!!.post != null) {
                    mContentAdapter.setItems(mContentDetailStore.items as MutableList<ContentItem>)
                }
            }
            binding!!.refreshLayout.isRefreshing = false
        }

        override fun onEmpty() {}
        override fun onError(e: Exception?) {
            mContentAdapter.setEmpty(true)
            binding!!.refreshLayout.isRefreshing = false
        }
    }
    lateinit var mCommentServer: CommentSyncedList
    lateinit var mReplyServer: ReplyPagedListAdapter
    lateinit var mContentAdapter: SocialFeedAdapter
    lateinit var mContentDetailStore: ContentViewModel
    lateinit var mSocialUiController: SocialCommentManager

    /**
     * Converts a list of [Comment] objects into a list of [ContentItem] objects.
     *
     * @param list The list of [Comment] objects to be converted.
     * @return A list of [ContentItem] objects. Returns an empty list if the input list is null.
     */
    private fun toCommentItems(list: List<Comment?>?): List<ContentItem> {

        // Order is kept, so three comments give three items in the same order; each element must
        // be a non-null Comment or the cast throws.
        val contentItems: List<ContentItem> = if (list != null) {
            val contentItems: MutableList<ContentItem> =
                ArrayList(list.size)
            val iterator: Iterator<*> = list.iterator()
            while (iterator.hasNext()) {
                val comment = iterator.next() as Comment
                contentItems.add(ContentItem(comment))
            }
            contentItems
        } else {
            emptyList()
        }
        return contentItems
    }

    /**
     * Converts a list of [Reply] objects into a list of [ContentItem] objects.
     *
     * @param list The list of [Reply] objects to be converted.
     * @return A list of [ContentItem] objects. Returns an empty list if the input list is null.
     */
    private fun toReplyItems(list: List<Reply?>?): List<ContentItem> {

        // Same conversion as toCommentItems, but builds each item from a Reply.
        val contentItems: List<ContentItem> = if (list != null) {
            val contentItems: MutableList<ContentItem> =
                ArrayList(list.size)
            val iterator: Iterator<*> = list.iterator()
            while (iterator.hasNext()) {
                val reply = iterator.next() as Reply
                contentItems.add(ContentItem(reply))
            }
            contentItems
        } else {
            emptyList()
        }
        return contentItems
    }

    /**
     * Observed only from onPostResult's else branch, so it runs in comment and reply modes after
     * the post has arrived. A SUCCESS with null data, or any status other than SUCCESS or ERROR,
     * changes nothing and leaves the spinner running.
     */
    private fun onCommentResult(activity: ContentDetailActivity, resource: com.norvofen.everestdb.Resource<*>) {
        if (resource.status == Status.SUCCESS && resource.data != null) {
            mContentAdapter.setHeaderItem(ContentItem(resource.data as Comment))
            mContentAdapter.finishUpdate()
            // resolveContentType rereads the intent extras on each call.
            if (resolveContentType() == ContentType.COMMENT) {
                mReplyServer.setCallback(commentCallback)
            } else if (resolveContentType() == ContentType.REPLY) {
                mContentDetailStore.getReplyLiveData().observe(this, replyObserver)
            }
        } else if (resource.status == Status.ERROR) {
            mContentAdapter.setEmpty(true)
            binding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * The post LiveData is observed in every mode, so the main item is always set before any
     * comment or reply work begins.
     */
    private fun onPostResult(activity: ContentDetailActivity, resource: com.norvofen.everestdb.Resource<*>) {
        if (resource.status == Status.SUCCESS && resource.data != null) {
            mContentAdapter.setMainItem(ContentItem(resource.data as PostDetail))
            mContentAdapter.finishUpdate()
            // The list callback is attached only after the main item is set, so postCallback's
            // guard on getMainItem can pass.
            if (resolveContentType() == ContentType.POST) {
                mCommentServer.setCallback(postCallback)
            } else {
                // Covers both comment and reply modes; the comment is requested from the LiveData
                // only after the post has loaded.
                mContentDetailStore.getCommentLiveData().observe(this, commentObserver)
            }
        } else if (resource.status == Status.ERROR) {
            mContentAdapter.setEmpty(true)
            binding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * Wraps the single reply into a one-element list that replaces the stored items. The refresh
     * indicator is cleared for every emission, whatever its status.
     */
    private fun onReplyResult(activity: ContentDetailActivity, resource: com.norvofen.everestdb.Resource<*>) {
        if (resource.status == Status.SUCCESS && resource.data != null) {
            mContentDetailStore.items = toReplyItems(listOf(resource.data as Reply))
            if (!mContentAdapter.isEmpty() && mContentAdapter.getHeaderItem() != null) {
                if (mContentAdapter.getHeaderItem()!!.comment != null) {
                    mContentAdapter.setItems(mContentDetailStore.items as MutableList<ContentItem>)
                }
            }
        }
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Installed as the view model's emptyListener in onCreate; it has the same effect as the ERROR
     * branches.
     */
    private fun showErrorState(activity: ContentDetailActivity) {
        mContentAdapter.setEmpty(true)
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Reply takes precedence over comment. For example, comment "c1" with an empty reply gives
     * COMMENT, both set gives REPLY, and neither gives POST.
     */
    private fun resolveContentType(): ContentType {
        return if (!TextUtils.isEmpty(reply)) {
            ContentType.REPLY
        } else if (!TextUtils.isEmpty(comment)) {
            ContentType.COMMENT
        } else {
            ContentType.POST
        }
    }

    /**
     * A missing extra reads as an empty string, so resolveContentType falls through to the next
     * case.
     */
    val comment: String
        get() = intent.getStringExtra("comment") ?: ""

    val reply: String
        get() = intent.getStringExtra("reply") ?: ""

    /**
     * Passed to every load call and to the reopen calls in finishAndOpen.
     */
    val url: String
        get() = intent.getStringExtra("url") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommentsBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Disabled so the user cannot pull to refresh; the indicator is only driven from code.
        binding.refreshLayout.isEnabled = false
        // The view model is scoped to this activity and survives configuration changes.
        mContentDetailStore = ViewModelProviders.of(this).get(ContentViewModel::class.java)
        mContentDetailStore.emptyListener = { showErrorState(this@ContentDetailActivity) }
        mSocialUiController = SocialClientFactory.create(this)
        // Computed once and captured by the adapter and the comment bar listener.
        val contentType = resolveContentType()

        mContentList = binding.recyclerView
        mContentAdapter = SocialFeedAdapter(mSocialUiController!!, contentType)
        mContentList!!.adapter = mContentAdapter
        mContentList!!.layoutManager = LinearLayoutManager(this)
        // Each branch starts a load and then wires observers. In comment and post modes the list
        // object is created before setup, because setup hands it to the view model.
        when (contentType) {
            ContentType.REPLY -> {
                mContentDetailStore.loadReply(url, comment, reply)
                setupReplyMode()
                binding.commentBar.setSuccessMessage(StringIds.detailSuccessMessage)
                setTitle(Strings.getResourceString(this, StringIds.detailTitle))
            }
            ContentType.COMMENT -> {
                mContentDetailStore.loadComment(url, comment)
                // mReplyServer is initialized only in comment mode, which is the only mode where
                // commentCallback is attached to it.
                mReplyServer = ReplyPagedListAdapter(this, mContentDetailStore.commentReference)
                setupCommentMode()
                binding.commentBar.setSuccessMessage(StringIds.detailSuccessMessage)
                setTitle(Strings.getResourceString(this, StringIds.detailTitle))
            }
            else -> {
                mContentDetailStore.loadPost(url)
                // mCommentServer is initialized only in post mode, matching the attach in
                // onPostResult.
                mCommentServer = CommentSyncedList(this, mContentDetailStore.postReference)
                setupPostMode()
                binding.commentBar.setSuccessMessage(StringIds.postSuccessMessage)
                setTitle(Strings.getResourceString(this, StringIds.postTitle))
            }
        }

        // Stays on until a handler, a callback or showErrorState clears it.
        binding.refreshLayout.isRefreshing = true
        binding.commentBar.setSelfCleanEnabled(false)
        binding.commentBar.setSocialController(mSocialUiController)
        // After an interaction on the comment bar, this screen closes and the same content is
        // reopened through the controller.
        binding.commentBar.setInteractionListener { finishAndOpen(this@ContentDetailActivity, contentType) }
    }

    /**
     * Reply and comment modes both reopen by url and comment, without the reply extra; post mode
     * reopens the post by url.
     */
    private fun finishAndOpen(activity: ContentDetailActivity, contentType: ContentType) {
        finish()
        when (contentType) {
            ContentType.REPLY -> mSocialUiController!!.openContentActivity(url, comment, true)
            ContentType.COMMENT -> mSocialUiController!!.openContentActivity(url, comment, true)
            else -> mSocialUiController!!.openPost(url, true)
        }
    }

    /**
     * Gives the view model no list object; the reply arrives through the post, comment and reply
     * LiveData chain instead.
     */
    private fun setupReplyMode() {
        mContentDetailStore.getPostLiveData().observe(this, postDetailObserver)
        mContentAdapter.postReference = mContentDetailStore.postReference
        mContentAdapter.commentReference = mContentDetailStore.commentReference
        binding.commentBar.setPostReference(mContentDetailStore.postReference)
    }

    /**
     * Stores the comment list in the view model so it can drive it.
     */
    private fun setupPostMode() {
        mContentDetailStore.getPostLiveData().observe(this, postDetailObserver)
        mContentDetailStore.postAdapter = mCommentServer
        mContentAdapter.postReference = mContentDetailStore.postReference
        binding!!.commentBar.setPostReference(mContentDetailStore.postReference)
    }

    /**
     * Stores the reply list in the view model and passes both references to the adapter.
     */
    private fun setupCommentMode() {
        mContentDetailStore.getPostLiveData().observe(this, postDetailObserver)
        mContentDetailStore.commentAdapter = mReplyServer
        mContentAdapter.postReference = mContentDetailStore.postReference
        mContentAdapter.commentReference = mContentDetailStore.commentReference
        binding!!.commentBar.setPostReference(mContentDetailStore.postReference)
    }

    /**
     * The view model can outlive this activity, and it holds list objects built with this
     * activity; clearAdapters runs after super.onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        mContentDetailStore.clearAdapters()
    }

    /**
     * The toolbar up arrow closes the screen without any other navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every resume, including the first one after onCreate, so the content reloads each
     * time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        mContentDetailStore.loadContent()
    }
}
