package com.norvofen.hamroWebServer

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import logging.AppLogger

/**
 * Parcelize builds the Parcel code from the constructor properties, so appId and isActive travel
 * with it.
 */
@Keep
@Parcelize
data class HWSHostInfo(
    val host: String,
    val path: String,
    val version: String,
    val isAsset: Boolean,
    var appId: String? = null,
    val isActive: Boolean = false,
) : Parcelable {
    init {
        // A missing appId never gets past here: the fallback does not return
        appId = appId ?: AppLogger.caller()
    }
}
