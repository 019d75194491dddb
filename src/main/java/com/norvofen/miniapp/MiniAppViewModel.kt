/*
 * Loads a mini app record from the remote store, by cache slug or by id, on the view model's
 * coroutine scope and publishes the outcome through detail as a MiniAppDetail that pairs an
 * optional mini app with a Status. Found records go through postResult, and thrown exceptions go
 * through postError, which maps exception types and gRPC codes to Status values. label holds a
 * value for a single launch, and onMiniAppLaunched clears it.
 */
package com.norvofen.miniapp

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.miniapp.MiniAppRef

import attachment.Attachment

import com.norvofen.everestdb.EverestBackend2
import com.norvofen.miniapp.exception.MiniAppNotFoundException

import io.grpc.StatusRuntimeException

import kotlinx.coroutines.launch

class MiniAppViewModel(app: Application) : AndroidViewModel(app) {

    var label = ""

    val detail = MutableLiveData<MiniAppDetail>()

    fun getAttachment(): Attachment? = null

    fun setAttachment(attachment: Attachment?) {
    }

    /**
     * The uri label belongs to one launch, so it is cleared once the browser is opened with it.
     */
    fun onMiniAppLaunched() {
        label = ""
    }

    fun postMiniApp(miniApp: MiniApp) {
        // setValue delivers synchronously and must be called on the main thread, unlike the
        // postValue calls used for loaded results.
        detail.setValue(MiniAppDetail(miniApp, Status.OK))
    }

    private fun postError(throwable: Exception) {
        when (throwable) {
            is MiniAppNotFoundException -> {
                postStatus(Status.MiniAppNotFound)
            }
            is NoSuchMethodException -> {
                postStatus(Status.MethodNotImplemented)
            }
            is StatusRuntimeException -> {
                // A gRPC failure is split by status code: NOT_FOUND is reported the same way as
                // MiniAppNotFoundException, UNAVAILABLE gets its own status, and every other code
                // becomes ServerError.
                when {
                    throwable.status.code == io.grpc.Status.Code.UNAVAILABLE -> {
                        postStatus(Status.Unavailable)
                    }
                    throwable.status.code == io.grpc.Status.Code.NOT_FOUND -> {
                        postStatus(Status.MiniAppNotFound)
                    }
                    else -> {
                        postStatus(Status.ServerError)
                    }
                }
            }
        }
    }


    private fun postStatus(status: Status) {
        // Failure results carry no mini app, so observers can only read the status.
        detail.postValue(MiniAppDetail(null, status))
    }

    private fun postResult(data: MiniAppRef?) {
        // A null reference means the store found nothing for the key, and this is reported as
        // NoData rather than as an error.
        if (data != null) {
            val mi = data.miniApp
            detail.postValue(MiniAppDetail(MiniAppHelper.toMiniApp(mi), Status.OK))
        } else {
            detail.postValue(MiniAppDetail(null, Status.NoData))
        }
    }

    fun loadBySlug(slug: String) {
        // The store call runs inside the coroutine so the caller is not blocked, and any exception
        // it throws is routed to postError.
        viewModelScope.launch {
            try {
                val data = EverestBackend2.getInstance().remoteStore.getMiniAppByCacheSlug(slug)
                postResult(data)
            } catch (e: Exception) {
                postError(e)
            }
        }
    }

    fun loadById(miniAppId: String) {
           viewModelScope.launch {
            try {
                // Follows the same flow as loadBySlug, but looks the record up by id.
                val data = EverestBackend2.getInstance().remoteStore.getMiniAppById(miniAppId)
                postResult(data)
            } catch (e: Exception) {
                postError(e)
            }
        }
    }
}
