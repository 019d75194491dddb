/*
 * Subclass of WebViewManager that overrides only the name and the settings step, leaving the rest
 * of the web view's handling to the base class.
 */
package webview

import android.content.Context

/**
 * The payment gateway page: scripts and DOM storage on, no file access, no zoom.
 */
class PaymentWebViewManager(context: Context) : WebViewManager(context) {
    override val name: String
        get() = "PaymentWebViewManager"

    override fun configureSettings() {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = false
            setSupportZoom(false)
        }
    }
}
