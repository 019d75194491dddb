/*
 * Loads a user's activity feed page by page, with retries, and appends each page to items.
 * setAccount or setAccountWithSync chooses the account, the activity type and whether the user id
 * is sent. reset clears the list and starts again from the first page. loadNextPage continues from
 * the stored token, and state reports LOADING, SUCCESS or an error. A generation counter makes any
 * response to a request started before the latest reset be ignored.
 */
package app.postdetail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.norvofen.everestdb.DatabaseManager
import com.norvofen.everestdb.EverestRepository
import com.norvofen.everestdb.NetworkState
import com.norvofen.everestdb.entities.EverestPagedEntities
import com.norvofen.everestdb.entities.EverestUserActivity

class PagedContentViewModel(application: Application) : AndroidViewModel(application) {

    val state = MutableLiveData<NetworkState>()
    private var accountId: String? = null
    val items = mutableListOf<EverestUserActivity>()
    private var nextPageToken = ""
    private var syncEnabled = false
    private var activityType = -1
    /**
     * Raised by reset. Each request captures the value at its start, and a response whose captured
     * value no longer matches is dropped.
     */
    private var generation = 0

    /**
     * Only activity type 0 reads by parent, and on a first page it also refreshes notifications
     * from the last item's timestamp. Other types go through loadEntities(). The user id is sent only
     * when sync was enabled.
     */
    fun requestPage(cursor: String = nextPageToken): Task<EverestPagedEntities<EverestUserActivity>> {
        val userId = if (syncEnabled) accountId else null
        val repo = DatabaseManager.getInstance().getNode(accountId)
        return if (activityType == 0) {
            repo.fetchByParentAsync(userId, cursor).addOnSuccessListener {
                restoreLastTimestamp(cursor, repo, it)
            }
        } else {
            repo.loadEntities(activityType, userId, cursor)
        }
    }

    private fun restoreLastTimestamp(
        cursor: String,
        repo: EverestRepository,
        entities: EverestPagedEntities<EverestUserActivity>
    ) {
        // Only a first page, which has an empty cursor, triggers this. An empty page has no last
        // timestamp, so nothing is fetched.
        if (cursor.isEmpty())
            entities.entities.map { it.timestamp }
                .lastOrNull()
                ?.let { repo.fetchLatestNotifications(it) }
    }

    private fun fetchPage(cursor: String, retries: Int) {
        val gen = generation
        requestPage(cursor)
            .addOnSuccessListener { entities ->
                if (gen == generation) appendPage(cursor, entities)
            }
            .addOnFailureListener { e ->
                if (gen == generation) retryOrFail(retries, cursor, e)
            }
    }

    /**
     * Appends without clearing, so a refresh relies on reset having emptied items beforehand.
     */
    private fun appendPage(
        cursor: String,
        entities: EverestPagedEntities<EverestUserActivity>
    ) {
        items.addAll(entities.entities)
        // "NA" marks that there are no more pages to load
        nextPageToken = if (entities.nextPageToken == cursor) "NA" else entities.nextPageToken
        state.value = NetworkState.SUCCESS
    }

    private fun retryOrFail(retries: Int, cursor: String, e: Exception) {
        // Retries counts the attempts left. Starting from 3 allows three attempts in all (3, then
        // 2, then 1) before the error is reported.
        if (retries > 1)
            fetchPage(cursor, retries - 1)
        else
            state.value = NetworkState.error(e.localizedMessage)
    }

    /**
     * Sets LOADING directly, which skips the loadNextPage guard, so a reset can start while an
     * older request is still running.
     */
    fun reset() {
        items.clear()
        nextPageToken = ""
        generation++
        state.value = NetworkState.LOADING
        fetchPage(nextPageToken, 3)
    }

    fun hasNoMorePages(): Boolean {
        return nextPageToken == "NA"
    }

    fun loadNextPage(
        cursor: String = nextPageToken,
        retries: Int = 3
    ) {
        // While a request is loading, further calls do nothing, so only one page request runs at a
        // time.
        if (state.value != NetworkState.LOADING) {
            state.value = NetworkState.LOADING
            fetchPage(cursor, retries)
        }
    }

    /**
     * Use this method to fetch entity keeping user sync
     */
    fun setAccountWithSync(accountId: String, type: Int) {
        this.accountId = accountId
        this.syncEnabled = true
        this.activityType = type
    }


    fun setAccount(accountId: String, type: Int) {
        this.accountId = accountId
        this.syncEnabled = false
        this.activityType = type
    }
}
