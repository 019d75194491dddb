/*
 * Holds the state of a post-detail screen: the post itself, an optional focused comment, and a
 * paged list of either comments on the post or replies to that comment. bindPost or bindComment
 * must run first, since every fetch reads the lateinit repositories and type. Post and comment
 * results are written to postDetailResult and commentResult, and postDetailLiveData fires when
 * either changes. Pages are merged into contentResult and emitted through contentState. A cooldown
 * timestamp allows only one page request at a time and keeps a short gap after each one.
 */
package app.postdetail

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.social.ContentKind
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.norvofen.everestdb.CommentRepository
import com.norvofen.everestdb.DatabaseManager
import com.norvofen.everestdb.PostDetailRepository
import com.norvofen.everestdb.Resource
import com.norvofen.everestdb.Status
import com.norvofen.everestdb.common.Logger
import com.norvofen.everestdb.entities.Comment
import com.norvofen.everestdb.entities.EverestPagedEntities
import com.norvofen.everestdb.entities.PostDetail
import com.norvofen.everestdb.entities.Reply
import com.norvofen.sociallayer.ContentWrapper
import java.util.concurrent.TimeUnit

class CommentViewModel : ViewModel() {
    /**
     * Chooses what the page methods load: comments of the post for POST, replies of commentId for
     * COMMENT. Reading it before a bind call throws.
     */
    lateinit var type: ContentKind
    lateinit var url: String
    lateinit var commentId: String
    lateinit var postReference: PostDetailRepository
    lateinit var commentReference: CommentRepository

    var listener: ContentActionListener? = null

    var isReady = false
    /**
     * This is 10 ms. It is the gap kept after a page request ends before the next one may start.
     */
    private val cacheMillis: Long = TimeUnit.MILLISECONDS.toMillis(10L)
    var isSubmitting: Boolean = false
        private set
    var isDetailLoaded: Boolean = false
        private set

    val arguments = Bundle()
    var hasMore = true
    private val postDetailState = MutableLiveData<Resource<PostDetail>>()
    private val commentState = MutableLiveData<Resource<Comment>>()
    private val contentState = MutableLiveData<Resource<EverestPagedEntities<ContentWrapper>>>()
    /**
     * Long.MIN_VALUE means no cooldown has started, so the first fetch is allowed. Fetches set it
     * to Long.MAX_VALUE while a request is in flight.
     */
    private var cooldownUntil: Long = Long.MIN_VALUE
    private val isCoolingDown: Boolean
        get() {
            return cooldownUntil > System.currentTimeMillis()
        }

    /**
     * Only signals a change. Observers read postDetailResult and commentResult, which both sources
     * write just before it fires.
     */
    val postDetailLiveData =
        MediatorLiveData<Any>()

    var postDetailResult: Resource<PostDetail> =
        Resource.success(null)
        private set

    var commentResult: Resource<Comment> =
        Resource.success(null)
        private set

    /**
     * The map runs updateErrorCount on each emitted page resource, so errorCount changes only
     * while this LiveData is observed.
     */
    val contentLiveData: LiveData<Resource<EverestPagedEntities<ContentWrapper>>> = contentState.map { resource ->
        updateErrorCount(resource)
    }

    var contentResult: Resource<EverestPagedEntities<ContentWrapper>> =
        Resource.success(EverestPagedEntities(arrayListOf(), ""))
    var selectedContentId : String? = null

    /**
     * Copying each source's value into a field first lets one observer see both the post and the
     * comment state.
     */
    init {
        postDetailLiveData.addSource(postDetailState) { resource ->
            postDetailResult = resource
            postDetailLiveData.value = postDetailLiveData
        }

        postDetailLiveData.addSource(commentState) { resource ->
            commentResult = resource
            postDetailLiveData.value = postDetailLiveData
        }
    }

    var errorCount = 0
        private set
    /**
     * Counts consecutive errors. A success resets the count to 0, and LOADING leaves it unchanged,
     * so ERROR, LOADING, ERROR gives 2.
     */
    private fun updateErrorCount(resource: Resource<EverestPagedEntities<ContentWrapper>>): Resource<EverestPagedEntities<ContentWrapper>> {
        if (resource.status == Status.SUCCESS) {
            errorCount = 0
        } else if (resource.status == Status.ERROR) {
            errorCount += 1
        }
        return resource
    }

    val contentItems: List<ContentWrapper>?
        get() {
            return contentResult.data?.entities
        }

    private fun mergeComments(
        cursor: String?,
        entities: EverestPagedEntities<Comment>
    ) {
        val currentItems = contentResult.data?.entities ?: emptyList()
        val items = ArrayList(currentItems)
        // A null or empty cursor is a refresh: the existing items are dropped and the list
        // restarts with this page.
        val isRefresh = cursor.isNullOrEmpty()
        if (isRefresh) items.clear()
        items.addAll(entities.entities.map {
            ContentWrapper(it)
        })
        // A server token equal to the cursor sent means the list has no more pages. For example,
        // cursor "p2" answered with token "p2" is stored as "NIL", so later calls to loadNextPage
        // skip the fetch.
        val isLastPage = cursor == entities.nextPageToken
        // "NIL" marks that there are no more pages to load
        val nextPage = if (isLastPage) "NIL" else entities.nextPageToken
        contentResult = Resource.success(EverestPagedEntities(items, nextPage))
        contentState.value = contentResult
    }

    /**
     * Works like mergeComments for reply pages. Each page replaces or extends the same
     * contentResult list.
     */
    private fun mergeReplyPage(
        cursor: String?,
        entities: EverestPagedEntities<Reply>
    ) {
        val currentItems = contentResult.data?.entities ?: emptyList()
        val items = ArrayList(currentItems)
        val isRefresh = cursor.isNullOrEmpty()
        if (isRefresh) items.clear()
        items.addAll(entities.entities.map {
            ContentWrapper(it)
        })
        val isLastPage = (cursor == entities.nextPageToken)
        val nextPage = if (isLastPage) "NIL" else entities.nextPageToken
        contentResult = Resource.success(EverestPagedEntities(items, nextPage))
        contentState.value = contentResult
    }

    private fun onFetchComplete(task: Task<*>) {
        startCooldown()
    }

    private fun onFetchCanceled() {
        startCooldown()
    }

    /**
     * Keeps the items already loaded in the error resource. contentResult itself is left
     * unchanged.
     */
    private fun onFetchError(e: Exception) {
        contentState.value = Resource.error(e.message, contentResult.data)
    }

    private fun startCooldown() {
        cooldownUntil = System.currentTimeMillis() + cacheMillis
    }

    fun findContent(contentId: String): ContentWrapper? {
        return contentItems?.firstOrNull { it.contentId == contentId }
    }

    /**
     * bindPost must run first because getCommentRef is called on the postReference it sets. It
     * also sets type to POST, which is then replaced by COMMENT.
     */
    fun bindComment(url: String, commentId: String) {
        bindPost(url)
        this.commentId = commentId
        commentReference = postReference.getCommentRef(commentId)
        type = ContentKind.COMMENT
    }

    fun bindPost(url: String) {
        this.url = url
        postReference = DatabaseManager.getInstance().getSocialNode(url)
        type = ContentKind.POST
    }

    /**
     * For a comment, it fetches the comment and then the post detail. If the comment fetch fails,
     * its exception is passed down the chain and the post detail is not fetched. isSubmitting is
     * cleared on success and failure alike, but isDetailLoaded is set only on success.
     */
    fun submitComment() {
        isSubmitting = true
        val task: Task<*> =
            if (type == ContentKind.COMMENT) {
                fetchComment()
            } else {
                // An already-completed successful task, so a post goes straight to fetching its
                // detail.
                Tasks.forResult(null)
            }
        task
            .continueWithTask {
                if (it.isSuccessful)
                    fetchPostDetail()
                else
                    Tasks.forException(it.exception!!)
            }
            .addOnSuccessListener {
                onDetailLoaded(it)
            }
            .addOnCompleteListener {
                onPostFinished(it)
            }
    }

    private fun onPostFinished(it: Task<PostDetail>) {
        isSubmitting = false
    }

    private fun onDetailLoaded(it: PostDetail?) {
        isDetailLoaded = true
    }

    /**
     * An empty cursor makes the merge step treat the response as a refresh and clear the list.
     */
    fun refreshFirstPage() {
        if (type == ContentKind.POST) {
            fetchComments("")
        } else if (type == ContentKind.COMMENT) {
            fetchReplies("")
        }
    }

    /**
     * When called with no argument, it re-emits the current comment as a success.
     */
    fun publishComment(comment: Comment? = commentResult.data) {
        commentState.value = Resource.success(comment)
    }

    fun publishContent() {
        contentState.value = Resource.success(contentResult.data)
    }

    fun publishPostDetail(detail: PostDetail?) {
        postDetailState.value = Resource.success(detail)
    }

    /**
     * First emits LOADING with the previous comment so the screen can keep showing it. The
     * listeners then write the result into commentState.
     */
    fun fetchComment(): Task<Comment> {
        commentState.value = Resource.loading(commentResult.data)
        @Suppress("UNCHECKED_CAST")
        val reference = commentReference.getServerComment() as Task<Comment>
        return reference
            .addOnSuccessListener {
                onCommentAdded(it)
            }
            .addOnFailureListener {
                onCommentError(it)
            }
    }

    private fun onCommentAdded(comment: Comment?) {
        commentState.value = Resource.success(comment)
    }

    private fun onCommentError(it: Exception) {
        commentState.value =
            Resource.error(it.message, commentResult.data)
    }
    /**
     * Continues from the stored token. A null token, before any page has loaded, is handled like a
     * refresh.
     */
    fun loadNextPage() {
        if (type == ContentKind.POST) {
            fetchComments(contentResult.data?.nextPageToken)
        } else if (type == ContentKind.COMMENT) {
            fetchReplies(contentResult.data?.nextPageToken)
        }
    }

    fun fetchPostDetail(): Task<PostDetail> {
        postDetailState.value = Resource.loading(postDetailResult.data)
        @Suppress("UNCHECKED_CAST")
        val reference = postReference.getPostDetail() as Task<PostDetail>
        return reference
            .addOnSuccessListener {
                onPostLoaded(it)
            }
            .addOnFailureListener {
                onPostError(it)
            }
    }

    private fun onPostLoaded(it: PostDetail?) {
        postDetailState.value = Resource.success(it)
    }

    private fun onPostError(it: Exception) {
        postDetailState.value =
            Resource.error(it.message, postDetailResult.data)
    }

    private fun fetchComments(cursor: String?) {
        // Skips the request while one is in flight or cooling down, and skips it when the end
        // marker was reached.
        if (!isCoolingDown && cursor != "NIL") {
            // Blocks further fetches until this request completes or is canceled, at which point
            // the cooldown is set to now plus cacheMillis.
            cooldownUntil = Long.MAX_VALUE
            Logger.logVerbose(
                "CommentUI",
                "Fetching new content items"
            )
            contentState.value = Resource.loading(contentResult.data)
            (postReference.getComments(cursor) as Task<EverestPagedEntities<Comment>>)
                .addOnSuccessListener { entities ->
                    mergeComments(cursor, entities)
                }
                .addOnCompleteListener {
                    // The completion listener also fires on failure, so the cooldown ends even
                    // when the request fails.
                    onReplyComplete(it)
                }
                .addOnCanceledListener {
                    onReplyCanceled()
                }
                .addOnFailureListener {
                    onReplyError(it)
                }
        }
    }

    private fun onReplyComplete(it: Task<EverestPagedEntities<Comment>>) {
        startCooldown()
    }

    private fun onReplyCanceled() {
        startCooldown()
    }

    private fun onReplyError(it: Exception) {
        contentState.value =
            Resource.error(it.message, contentResult.data)
    }

    /**
     * Works like fetchComments, but reads reply pages of the bound comment and so needs
     * bindComment.
     */
    private fun fetchReplies(cursor: String?) {
        if (!isCoolingDown && cursor != "NIL") {
            cooldownUntil = Long.MAX_VALUE
            Logger.logVerbose(
                "CommentUI",
                "Fetching new content items"
            )
            contentState.value = Resource.loading(contentResult.data)
            (commentReference.getPagedReplies(cursor) as Task<EverestPagedEntities<Reply>>)
                .addOnSuccessListener { entities ->
                    mergeReplyPage(cursor, entities)
                }
                .addOnCompleteListener {
                    onFetchComplete(it)
                }
                .addOnCanceledListener {
                    onFetchCanceled()
                }
                .addOnFailureListener {
                    onFetchError(it)
                }
        }
    }
}
