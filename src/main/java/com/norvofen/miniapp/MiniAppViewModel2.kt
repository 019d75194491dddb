/*
 * Keeps the state of one mini-app web screen in LiveData: the loaded MiniApp, navigation flags,
 * bookmark status, errors and requests for UI interaction. Consent and bookmark work runs in
 * viewModelScope and reads the app's id from miniAppLive, so miniAppLive must be set before either
 * is used. Backend failures are mapped to JSError values with toJsError and sent back through the
 * bridge callback. The model also holds the upload file and the WebView file-chooser callback
 * between calls, so the screen can read them back later.
 */
package com.norvofen.miniapp

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.miniapp.PinnedState
import bookmark.BookmarkRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.norvofen.everestdb.EverestBackend2
import com.norvofen.everestdb.MiniAppBackendAuth
import com.norvofen.miniapp.exception.MiniAppNotConsentedException
import com.norvofen.miniapp.exception.MiniAppNotFoundException
import com.norvofen.miniapp.exception.NotLoggedInException
import ralbeza.HostsStore
import io.grpc.Status
import io.grpc.StatusRuntimeException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.WebViewRepository
import userdata.UserDataManager
import java.io.File
import webview.CachedWebViewManager
import webview.WebViewManagerFactory
import webview.WebViewType

class MiniAppViewModel2(private val app: Application) : AndroidViewModel(app) {
    private val notConsentedMessage: String = "FAILED_PRECONDITION: NOT_CONSENTED"
    private var pendingAction: String = ""
    private val loadingState = MutableLiveData<Boolean>()
    val pageTitleLive = MutableLiveData<String>()
    private val errorStateLive = MutableLiveData<JSError>()
    private val retryLive = MutableLiveData<Boolean>()
    private lateinit var bookmarkRepository: BookmarkRepository
    private lateinit var webViewRepository: WebViewRepository
    private var currentUrl: String? = null
    private var savedState: Bundle? = null
    private var uploadFile: File? = null
    private val bridge:MiniAppCallback? = null


    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private var lastAction = ""
    private var lastPayload = ""
    private var title = ""
    private var firstLoad = true
    private var mode = MiniAppMode.default
    private var ready = true

    val interactionRequests = MutableLiveData<InteractionRequest>()
    private val consentLive = MutableLiveData<Boolean>()
    private val navigationLive = MutableLiveData(WebViewNavigation())
    private val bookmarkStatusLive = MutableLiveData(BookmarkStatus.UNKNOWN)

    val bookmarkedLive = MutableLiveData(false)
    private val eventLive = MutableLiveData<Any>()

    /**
     * Known app exceptions map one to one. A gRPC StatusRuntimeException is tested for
     * not-consented first, then for UNAVAILABLE and NOT_FOUND. Any other throwable, gRPC or not,
     * becomes a server error.
     */
    private fun toJsError(e: Throwable): JSError {
        return when (e) {
            is MiniAppNotFoundException -> getMiniAppNotFoundError()
            is NoSuchMethodException -> getNotImplementedError()
            is NotLoggedInException -> getUserNotLoggedInError()
            is MiniAppNotConsentedException -> getNotConsentedError()
            else -> {
                if (e !is StatusRuntimeException) {
                    return getServerError()
                }
                if (isNotConsentedError(e)) {
                    return getNotConsentedError()
                }
                if (e.status.code == Status.Code.UNAVAILABLE) {
                    return getServiceUnavailableError()
                }
                if (e.status.code == Status.Code.NOT_FOUND) {
                    return getMiniAppNotFoundError()
                }
                return getServerError()
            }
        }
    }

    /**
     * Runs only while the status is UNKNOWN, so once a status is resolved, later calls do nothing
     * until refreshBookmarkStatus resets it. With no app loaded, it returns without changing
     * anything.
     */
    private suspend fun resolveBookmarkStatusInternal() {
        if (bookmarkStatusLive.value != BookmarkStatus.UNKNOWN) {
            return
        }
        val app = miniAppLive.value ?: return
        try {
            val resp = EverestBackend2.getInstance().getRemoteStore()
                .fetchUserDiscoveries(app.id ?: "")
            // A null response leaves the status at UNKNOWN.
            if (resp != null) {
                bookmarkStatusLive.value =
                    if (resp.pinned) BookmarkStatus.BOOKED else BookmarkStatus.NOT_BOOKED
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            // A missing record leaves the status undecided rather than unbooked
            if (e is StatusRuntimeException) {
                val status: StatusRuntimeException = e
                if (status.status.code == Status.Code.NOT_FOUND) {
                    bookmarkStatusLive.value = BookmarkStatus.UNKNOWN
                    return
                }
            }
            // Any failure other than NOT_FOUND is shown as not bookmarked.
            bookmarkStatusLive.value = BookmarkStatus.NOT_BOOKED
        }
    }

    /**
     * The message must equal the constant exactly. A FAILED_PRECONDITION with any other
     * description is not treated as a consent failure.
     */
    private fun isNotConsentedError(e: Throwable): Boolean {
        return e is StatusRuntimeException && e.status.code == Status.Code.FAILED_PRECONDITION && notConsentedMessage == e.message
    }

    /**
     * The reset comes before the launch so that the UNKNOWN guard in resolveBookmarkStatusInternal
     * lets the fetch run.
     */
    fun refreshBookmarkStatus() {
        bookmarkStatusLive.value = BookmarkStatus.UNKNOWN
        viewModelScope.launch {
            resolveBookmarkStatusInternal()
        }
    }

    /**
     * Reports the login result to the bridge. A refusal gives a cancel error, a missing app id
     * gives a not-initialised error, and success passes the fetched user.
     */
    fun applyConsent(consented: Boolean) {
        if (bridge == null) {
            return
        }
        viewModelScope.launch {
            // The refusal is answered right away, without a backend call.
            if (!consented) {
                bridge.onAuthResult(null, getLoginCancelError())
                return@launch
            }
            val app = miniAppLive.value
            // A null app, a null id and a blank id all end at the not-initialised error.
            val itemId = app?.id ?: ""
            if (itemId.isBlank()) {
                bridge.onAuthResult(null, getMiniappNotInitError())
                return@launch
            }
            try {
                val user = MiniAppBackendAuth.getInstance().getUser(itemId)
                bridge.onAuthResult(user, null)
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
                // A missing consent is not reported as an error. Instead the UI is asked to show
                // the permission-grant flow, and the bridge gets no answer on this path.
                if (isNotConsentedError(e) || e is MiniAppNotConsentedException) {
                    interactionRequests.postValue(InteractionRequest.REQUEST_PERMISSION_GRANT)
                } else {
                    bridge.onAuthResult(null, toJsError(e))
                }
            }
        }
    }

    fun postMessage(payload: String) {
        bridge?.onText(payload)
    }

    fun setUploadFile(file: File?) {
        uploadFile = file
    }

    fun getUploadFile() = uploadFile

    /**
     * Publishes only when a flag changes or no value exists yet. For example, calling it twice
     * with back=true, forward=false notifies observers once.
     */
    fun updateNavigation(navigation: WebViewNavigation) {
        val current: WebViewNavigation? =  navigationLive.value
        if (current == null ||
            navigation.canMoveBack != current.canMoveBack ||
            navigation.canMoveForward != current.canMoveForward
        ) {
            navigationLive.value = navigation
        }
    }

    fun setSavedState(bundle: Bundle?) {
        savedState = bundle
    }

    fun setFilePathCallback(callback: ValueCallback<Array<Uri>>?) {
        filePathCallback = callback
    }

    fun getFilePathCallback() = filePathCallback

    fun onReady() {

    }

    fun getCurrentUrl() = currentUrl

    fun getMode() = mode

    private val gson = Gson()
    /**
     * Built on first use, so the phone-number metadata is only loaded if a caller needs it.
     */
    private val phoneNumberUtil: PhoneNumberUtil by lazy {
        PhoneNumberUtil.createInstance(app)
    }
    private val bookmarkAdapter = BookmarkAdapter()
    private val bookmarkedState = MutableLiveData(false)
    private val loadingLive = MutableLiveData<Boolean>()
    private val errorLive = MutableLiveData<JSError>()
    /**
     * Created on first access from the application context.
     */
    private val permissionManager: HostsStore by lazy {
        HostsStore(app)
    }
    private val userDataManager = UserDataManager(app)
    /**
     * Lazy, but the init block reads it at once, so it is always built when the view model is
     * constructed.
     */
    val preCacheManager: WebViewManagerFactory by lazy {
        WebViewManagerFactory(app)
    }
    val miniAppLive = MutableLiveData<MiniApp>()
    val cachedWebViewManager: CachedWebViewManager

    init {
        viewModelScope.launch(Dispatchers.IO) {
        }
        // The PRECACHED manager is cast to CachedWebViewManager. If the factory returns another
        // type, construction fails with a ClassCastException.
        cachedWebViewManager = preCacheManager.create(WebViewType.PRECACHED) as CachedWebViewManager
    }
    fun getBridgeOrNull() = bridge
    fun isReady() = ready

    companion object
}
