/*
 * Turns backend mini-app records and screen values into the forms the UI uses. It builds a MiniApp
 * model from a MiniApp2 record and keeps only the usable allowed-field names. It also converts
 * density-independent sizes to pixels and reads a WebView's back and forward state.
 */
package com.norvofen.miniapp

import android.content.Context
import android.webkit.WebView
import app.miniapp.MiniApp2

object MiniAppHelper {

    @JvmStatic
    fun toMiniApp(miniApp: MiniApp2): MiniApp {
        // Null or empty entries are dropped, so ["a", null, ""] becomes ["a"], and a null source
        // list gives an empty list.
        val allowedFieldList = arrayListOf<String>()
        miniApp.allowedFieldsList?.forEach { allowedField ->
            if (!allowedField.isNullOrEmpty()) {
                allowedFieldList.add(allowedField)
            }
        }
        return MiniApp(
            id = miniApp.id,
            name = miniApp.name,
            logo = miniApp.logo,
            about = miniApp.about,
            everestAppId = miniApp.everestAppId,
            url = miniApp.url,
            uri_slug = miniApp.uriSlug,
            loginRequired = miniApp.isLoginRequired,
            isInternalApp = miniApp.isInternalApp,
            isSuspended = miniApp.isSuspended,
            isPinned = miniApp.isPinned,
            priority = miniApp.priority,
            allowdedFields = allowedFieldList
        )
    }
    @JvmStatic
    fun Context.dpToPx(dp: Number): Float {
        // The scale is densityDpi divided by the 160 dpi baseline, so 16 dp on a 480 dpi screen is
        // 16 × 3 = 48 px.
        return dp.toFloat() * (this.resources.displayMetrics.densityDpi.toFloat() / 160)
    }
    /**
     * A null view reports both directions as unavailable.
     */
    fun createNavigation(view: WebView?): WebViewNavigation {
        return WebViewNavigation(
            canMoveBack = view?.canGoBack() ?: false,
            canMoveForward = view?.canGoForward() ?: false
        )
    }
}
