/*
 * Builds one CustomWebView for each manager while the manager is being constructed. On API 24 and
 * later it first applies service-worker settings, then lets the subclass configure the view, then
 * installs clients. Each client logs every callback and passes it to the optional listener before
 * calling the default handler. Mutable fields carry state between the clients and callers:
 * clearHistory is used up on the next page start, errorMessage is rewritten on every load error,
 * and title follows received titles except for the unavailable page.
 */
package webview

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.ServiceWorkerClient
import android.webkit.ServiceWorkerController
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import com.norvofen.miniapp.swipeRefresh.CustomWebView
import logging.Logger

abstract class WebViewManager(private val context: Context) {
    /**
     * Each callback reads the listener when it fires, so it can be set, replaced or cleared at any
     * time after construction.
     */
    var listener: WebViewListener? = null

    /**
     * Name of this web view manager for logging purposes
     */
    abstract val name: String

    /**
     * Assigned exactly once in initWebView during construction, and only this class can assign it.
     */
    lateinit var webView: CustomWebView
        private set

    var clearHistory: Boolean = false
    var errorMessage: String = ""
    var title: String = ""

    // Class to configure and set up WebView

    init {
        // Because this runs during base construction, an overriding configureSettings executes
        // before the subclass's own property initializers.
        initWebView()
    }

    private fun initWebView() {
        // ServiceWorkerController exists only from API 24. On older devices, service workers keep
        // their defaults and their requests are not logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            val swController = ServiceWorkerController.getInstance()
            val swSettings = swController.serviceWorkerWebSettings
            with(swSettings) {
                allowContentAccess = true
                allowFileAccess = true
                cacheMode = WebSettings.LOAD_DEFAULT
            }
            swController.setServiceWorkerClient(ServiceWorkerRequestLogger())
        }
        // Passing the application context keeps the WebView from holding the caller's context,
        // which may be an Activity.
        val context = context.applicationContext

        this.webView = CustomWebView(context)
        webView.apply {

            // The clients are attached after this call, so settings applied in configureSettings
            // are in place before any callback is wired.
            configureSettings()

            webViewClient = object : WebViewClientCompat() {
                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceErrorCompat
                ) {
                    val description = error.description
                    val errorCode = error.errorCode
                    val webViewUrl = view.url.toString()
                    val requestUrl = request.url.toString()
                    val isMainFrame = request.isForMainFrame
                    Logger.error(
                        name, "onReceivedError: $description," +
                            " errorCode: $errorCode, webViewUrl: $webViewUrl," +
                            " url: $requestUrl, isMainFrame:$isMainFrame"
                    )
                    // Only the unavailable-page title produces a message. Any other error,
                    // including subresource errors that also arrive here, resets errorMessage to
                    // empty, so it reflects only the latest error.
                    errorMessage = if (view.isWebpageUnavailable) {
                        error.defaultErrorMessage()
                    } else {
                        ""
                    }
                    listener?.onReceivedError(view, request, error)
                    super.onReceivedError(view, request, error)
                }

                override fun onPageCommitVisible(view: WebView, url: String) {
                    Logger.debug(name, "url: $url")
                    listener?.onPageCommitVisible(view, url)
                    super.onPageCommitVisible(view, url)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    Logger.debug(name, "url: $url")
                    listener?.onPageFinished(view, url)
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    Logger.debug(name, "url: $url")
                    // Acts as a one-shot flag: the first page start after it is set clears the
                    // back history and resets the flag, so later navigations keep their history.
                    if (clearHistory) {
                        clearHistory = false
                        view.clearHistory()
                    }
                    listener?.onPageStarted(view, url, favicon)
                    super.onPageStarted(view, url, favicon)
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    Logger.debug(name, "url: $url")
                    // With no listener, or a listener that returns false, the WebView loads the
                    // URL itself.
                    return listener?.shouldOverrideUrlLoading(view, url) ?: false
                }
            }

            webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    val lineNumber = consoleMessage?.lineNumber()
                    val sourceId = consoleMessage?.sourceId()
                    val message = consoleMessage?.message()
                    Logger.info("[webconsole] lineNumber: $lineNumber, sourceId: $sourceId, message: $message")
                    // Logs under the global logger without the manager name, then returns the
                    // default handler's result.
                    return super.onConsoleMessage(consoleMessage)
                }

                override fun onPermissionRequest(request: PermissionRequest?) {
                    Logger.debug(name, "onPermissionRequest: $request")
                    listener?.onPermissionRequest(request)
                    super.onPermissionRequest(request)
                }

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    Logger.debug(name, "onProgressChanged: $newProgress")
                    listener?.onProgressChanged(view, newProgress)
                    super.onProgressChanged(view, newProgress)
                }

                override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
                    val density = icon?.density
                    Logger.debug(name, "recieved Icon density =  $density")
                    listener?.onReceivedIcon(view, icon)
                    super.onReceivedIcon(view, icon)
                }

                override fun onReceivedTitle(view: WebView, title: String) {
                    Logger.debug(name, "onReceivedTitle: $title")
                    /**
                     * The stored title is not updated while the page shows
                     * "Webpage not available".
                     */
                    if (!view.isWebpageUnavailable) {
                        // The qualified receiver is needed because the parameter title shadows the
                        // manager's field, so while the unavailable page is shown, the previous
                        // title is kept.
                        this@WebViewManager.title = title
                    }
                    listener?.onReceivedTitle(view, title)
                    super.onReceivedTitle(view, title)
                }
            }
        }
    }

    /**
     * Called to configure settings of the WebView object
     */
    abstract fun configureSettings()

    /**
     * Logs each service-worker request under a fixed tag and returns null. WebView then fetches
     * the request normally, with no substitute response.
     */
    class ServiceWorkerRequestLogger : ServiceWorkerClient() {
        override fun shouldInterceptRequest(request: WebResourceRequest): WebResourceResponse? {

            Logger.info("MiniAppBrowserFragment", "in service worker. isMainFrame: ${request.isForMainFrame}: ${request.url}")
            return null
        }
    }
}
