/*
 * Holds the theme, language, optional user profile and location sent when an app bundle starts;
 * omitted fields take the defaults shown.
 */
package com.norvofen.hamroWebServer.model

import androidx.annotation.Keep

import com.norvofen.everestdb.EverestUser
import com.norvofen.miniapp.getMiniAppVersion

@Keep
data class InitAppBundleResponse(
    val uiTheme: String,
    val uiLanguage: String,
    val userProfile: EverestUser?,
    val location: AppBundleLocation? = null,
    val isStandalone: Boolean = false,
    val installationId:String?=null,
    val host_version: Int = getMiniAppVersion(),
    val platform: String = "ANDROID"
)
