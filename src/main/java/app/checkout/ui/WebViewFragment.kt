/*
 * Hosts the payment page in a WebView and turns messages the page posts through a JavaScript
 * bridge into PaymentStatus values on the activity-scoped ShippingAddressViewModel. loadUrl builds
 * the WebView, records the origin of the first URL as the only allowed origin and loads it. The
 * web client updates the current page origin on each navigation, and the bridge drops any message
 * unless the two origins match. A swipe-to-refresh layout reloads the page and shows a spinner
 * from page start to finish, while the chrome client drives a progress bar. Clearing savedState in
 * onDestroyView lets the next view load the page again.
 */
package app.checkout.ui

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.webkit.WebViewClientCompat

import com.google.gson.Gson
import com.norvofen.everestdb.LayoutIds2
import com.norvofen.everestdb.ResourceIds
import com.norvofen.miniapp.JSRequest
import com.norvofen.miniapp.MethodName
import com.norvofen.miniapp.ShippingAddressViewModel
import com.norvofen.miniapp.activity.PaymentStatus

class WebViewFragment : Fragment() {

    companion object {
        /**
         * Name under which the bridge object is exposed to page script; the page calls postMessage
         * on this global.
         */
        private const val HAMROPAY_WEB_INTERFACE = "HamropayWebInterface"
    }

    private lateinit var viewModel: ShippingAddressViewModel
    private
    var webView: WebView? = null
    /**
     * Both origins are written on the main thread and read in postMessage, which WebView calls on
     * its own background thread, so they are volatile.
     */
    @Volatile
    private var allowedOrigin: String? = null
    @Volatile
    private var pageOrigin: String? = null
    lateinit var webViewContainer: ViewGroup
    lateinit var progressBar: ProgressBar
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private fun configureWebView() {
        webView?.apply {
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            settings.domStorageEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.allowFileAccess = true
            overScrollMode = View.OVER_SCROLL_NEVER
            // The bridge is added before any load, so the page sees it from its first script run.
            addJavascriptInterface(
                WebAppInterface(),
                HAMROPAY_WEB_INTERFACE
            )
            webViewClient = RemitWebViewClient()
            webChromeClient = ProgressChromeClient()
        }

    }


    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            progressBar.progress = newProgress
            // 100 hides the bar and any value from 1 to 99 shows it; 0 leaves visibility as it
            // was.
            when {
                newProgress == 100 -> {
                    progressBar.visibility = View.INVISIBLE
                }
                newProgress > 0 -> {
                    progressBar.visibility = View.VISIBLE
                }
            }
        }
    }


    inner class RemitWebViewClient : WebViewClientCompat() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // Returning false lets the WebView follow every navigation itself. The origin check in
            // postMessage is what keeps the bridge tied to the allowed site.
            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Tracking the origin of each started page means that after a move to another host,
            // messages are ignored until a page from the allowed origin starts again.
            pageOrigin = originOf(url)
            swipeRefreshLayout.isRefreshing = true
            swipeRefreshLayout.isRefreshing = true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            swipeRefreshLayout.isRefreshing = false
            swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    inner class WebAppInterface {
        /**
         * The page posts a JSRequest as JSON: paymentComplete ends the payment, failed when its
         * params carry an errorMessage; close goes back to checkout. Other names are ignored.
         */
        @JavascriptInterface
        fun postMessage(req: String) {
            // The volatile is read once, so the null test and the comparison use the same
            // snapshot.
            val current = pageOrigin
            if (current == null || current != allowedOrigin) return
            // Malformed JSON or any Gson failure yields null, and the message is dropped without
            // an error.
            val request = runCatching { Gson().fromJson(req, JSRequest::class.java) }.getOrNull() ?: return
            when (request.name) {
                // An errorMessage that is missing, empty or not a String counts as success.
                MethodName.PAYMENT_COMPLETE -> viewModel.paymentStatus.postValue(
                    if ((request.params?.get("errorMessage") as? String).isNullOrEmpty()) PaymentStatus.PAYMENT_SUCCESS
                    else PaymentStatus.PAYMENT_FAILED
                )
                MethodName.CLOSE -> viewModel.paymentStatus.postValue(PaymentStatus.PAYMENT_START_UP)
            }
        }

    }


    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? =
        inflater.inflate(LayoutIds2.webViewFragment, group, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        viewModel =
            ViewModelProvider(requireActivity()).get(ShippingAddressViewModel::class.java)
        webViewContainer = view.findViewById<ViewGroup>(ResourceIds.webViewContainer)
        progressBar = view.findViewById<ProgressBar>(ResourceIds.progressBar)
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefreshLayout)
        swipeRefreshLayout.apply {
            isEnabled = true
            // The spinner shows from the start until the first onPageFinished clears it.
            isRefreshing = true

            // Returning true tells SwipeRefreshLayout that the child can still scroll up. A pull
            // therefore starts a refresh only when the page is within 10 pixels of the top.
            setOnChildScrollUpCallback { _, _ ->
                return@setOnChildScrollUpCallback ((webView?.scrollY ?: 0) > 10)
            }

            // A reload fires onPageStarted and onPageFinished, which set and clear the spinner;
            // with no WebView the spinner is stopped at once.
            setOnRefreshListener {
                if (webView != null) {
                    webView?.reload()
                } else {
                    isRefreshing = false
                }
            }
        }

        loadUrl("https://remit.example/")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.savedState = null
    }

    fun loadUrl(url: String) {
        // Each call builds and adds a fresh WebView, and the field points to the newest one.
        webView = WebView(requireContext())
        configureWebView()
        when {
            // savedState works as a first-load flag on the activity-scoped view model: only the
            // first call for this view loads the URL, and later calls add the new WebView without
            // loading anything. onDestroyView clears it, so a new visit loads again.
            viewModel.savedState == null -> {
                viewModel.savedState = Bundle()
                allowedOrigin = originOf(url)
                // pageOrigin is primed to match, so the page can post before onPageStarted has
                // run.
                pageOrigin = allowedOrigin
                webView?.loadUrl(url, LinkedHashMap())
            }
        }
        webViewContainer.addView(webView)
    }

    private fun originOf(url: String?): String? {
        val uri = url?.let { Uri.parse(it) } ?: return null
        // A null url, or one without a scheme or host such as about:blank, gives null, and
        // postMessage rejects a null page origin.
        if (uri.scheme == null || uri.host == null) return null
        return "${uri.scheme}://${uri.host}:${uri.port}"
    }
}
