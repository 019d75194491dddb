/*
 * Maps each WebViewType to a new manager: PRECACHED and DEFAULT both get a CachedWebViewManager,
 * and PAYMENT gets a PaymentWebViewManager.
 */
package webview

import android.content.Context

class WebViewManagerFactory(private val context: Context) {

    fun create(webViewType: WebViewType): WebViewManager {
        return when (webViewType) {
            WebViewType.PRECACHED, WebViewType.DEFAULT -> CachedWebViewManager(context)
            WebViewType.PAYMENT -> PaymentWebViewManager(context)
        }
    }
}
