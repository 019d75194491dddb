/*
 * Keeps which detail level a screen shows (post, comment or reply) together with the repositories
 * and adapters for it, and starts loading through loadContent. One of loadPost, loadComment or
 * loadReply must run first. Each deeper call runs the shallower one, so loadReply fills all three
 * references and leaves the type as REPLY. The live-data getters need the matching load call too,
 * since the lateinit references throw until they are assigned.
 */
package app.postdetail

import android.app.Application
import android.os.Handler
import androidx.lifecycle.AndroidViewModel
import com.norvofen.everestdb.CommentRepository
import com.norvofen.everestdb.DatabaseManager
import com.norvofen.everestdb.PostDetailRepository
import com.norvofen.everestdb.ReplyRepository
import com.norvofen.sociallayer.adapter.CommentSyncedList
import com.norvofen.sociallayer.adapter.ReplyPagedListAdapter

class ContentViewModel(app:Application):AndroidViewModel(app){

    enum class ContentType{
        POST,COMMENT,REPLY;
    }

    var postAdapter:CommentSyncedList?=null
    var commentAdapter:ReplyPagedListAdapter?=null

    private lateinit var content:ContentType

    lateinit var postUrl:String
    lateinit var commentId:String
    lateinit var replyId:String

    var items:List<Any> = mutableListOf()

    lateinit var postReference:PostDetailRepository
    lateinit var commentReference:CommentRepository
    lateinit var replyReference:ReplyRepository

    /**
     * Called when the active adapter's list is still empty one second after loading completes. It
     * is never called for REPLY.
     */
    var emptyListener:(()->Unit)?=null

    fun loadContent(){
        // Post details load for every type, and both adapters are cleared before the chosen branch
        // starts one of them listening.
        postReference.loadPostDetail()
        postAdapter?.clearState()
        commentAdapter?.clearState()
        when(content){
            ContentType.POST->{
                postReference
                    .refreshFirstPage()
                    .addOnCompleteListener {
                        postAdapter?.startListening()
                        // Handler() binds to the looper of the thread running this completion
                        // callback. After 1000 ms an empty list triggers emptyListener, while a
                        // null list does not.
                        Handler().postDelayed({
                            postAdapter?.let {
                                if(it.createList()?.size==0){
                                    emptyListener?.invoke()
                                }
                            }
                        },1000)
                    }
            }
            ContentType.COMMENT->{
                commentReference.loadCommentDetail()
                // Unlike POST, the comment adapter starts listening before loading finishes rather
                // than inside the completion callback.
                commentAdapter?.startListening()
                commentReference
                    .ensureLoaded()
                    .addOnCompleteListener {
                        Handler().postDelayed({
                            commentAdapter?.let {
                                if(it.createList()?.size==0){
                                    emptyListener?.invoke()
                                }
                            }
                        },1000)
                    }
            }
            ContentType.REPLY->{
                commentReference.loadCommentDetail()
                replyReference.loadReply()
            }
        }
    }

    /**
     * Nulling the adapters after clearing them makes later loadContent calls skip them until new
     * ones are assigned.
     */
    fun clearAdapters(){
        postAdapter?.clearState()
        commentAdapter?.clearState()
        postAdapter = null
        commentAdapter = null
    }

    fun loadPost(postUrl:String){
        this.postUrl = postUrl
        postReference = DatabaseManager.getInstance().getSocialNode(postUrl)
        content = ContentType.POST
    }

    fun loadComment(postUrl: String, commentId:String){
        loadPost(postUrl)
        this.commentId = commentId
        commentReference = postReference.getCommentRef(commentId)
        content = ContentType.COMMENT
    }

    fun loadReply(postUrl: String,commentId:String, replyId:String){
        loadComment(postUrl, commentId)
        this.replyId = replyId
        replyReference = commentReference.replyHandle(replyId)
        content = ContentType.REPLY
    }

    fun getPostLiveData():PostLiveData{
        return postReference.cache
    }

    fun getCommentLiveData():CommentLiveData{
        return commentReference.status
    }

    fun getReplyLiveData():ReplyLiveData{
        return replyReference.statusReporter
    }


}
