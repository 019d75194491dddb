/*
 * Callbacks mirroring WebViewClient and WebChromeClient events, all with empty defaults, so a
 * screen implements only the ones it needs.
 */
package webview

import android.graphics.Bitmap
import android.webkit.PermissionRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.webkit.WebResourceErrorCompat

/**
 * Page events a WebViewManager passes on to its screen; each does nothing unless overridden.
 */
interface WebViewListener {
    fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceErrorCompat) {}
    fun onPageCommitVisible(view: WebView, url: String) {}
    fun onPageFinished(view: WebView, url: String) {}
    fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {}
    /**
     * The default false reports the URL as not handled, which under WebViewClient's meaning lets
     * the web view load it.
     */
    fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false
    fun onPermissionRequest(request: PermissionRequest?) {}
    fun onProgressChanged(view: WebView, newProgress: Int) {}
    fun onReceivedIcon(view: WebView, icon: Bitmap?) {}
    fun onReceivedTitle(view: WebView, title: String) {}
}
