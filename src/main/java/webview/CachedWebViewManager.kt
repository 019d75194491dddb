/*
 * Provides a WebViewManager whose settings hook turns on JavaScript, DOM storage, database, file
 * access, third-party cookies and multiple windows, and turns off zoom and overscroll. Its
 * teardown destroys the view and then detaches it from its parent.
 */
package webview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import com.norvofen.miniapp.swipeRefresh.CustomWebView

class CachedWebViewManager(context: Context) : WebViewManager(context) {
    override val name: String
        get() = "CachedWebViewManager"

    /**
     * The base class calls this from its constructor right after assigning webView, so the view is
     * ready here but properties of this subclass are not yet initialized.
     */
    override fun configureSettings() {
        val cachedWebView: CustomWebView = webView
        cachedWebView.isNestedScrollingEnabled = true
        cachedWebView.overScrollMode = View.OVER_SCROLL_NEVER
        CookieManager.getInstance()
            .setAcceptThirdPartyCookies(cachedWebView, true)
        cachedWebView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            allowFileAccess = true
            databaseEnabled = true
            mediaPlaybackRequiresUserGesture = false
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
            setNeedInitialFocus(true)
            setSupportMultipleWindows(true)
        }
    }

    fun destroyWebView() {
        with(webView) {
            destroy()
            // A parent that is not a ViewGroup would make this cast throw. A view with no parent
            // is simply left as is after destroy.
            val parentViewGroup = parent as ViewGroup?
            parentViewGroup?.removeView(this)
        }
    }
}
