/*
 * Makes the web view held by the shared view model the whole content of the screen, so the web
 * view and its page survive when the activity is recreated. The URL from the extra is loaded only
 * if the web view has no page yet.
 */
package com.norvofen.miniapp.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.norvofen.miniapp.MiniAppViewModel2
import com.norvofen.sociallayer.activity.StyledActivity

/**
 * Shows the mini app's page (extra mini_app_url) in the browser state's pre-built web view.
 */
class MiniAppBrowserActivity : StyledActivity() {

    private lateinit var viewModel: MiniAppViewModel2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider returns the same view model to a recreated activity, and that view
        // model is what carries the web view across recreation.
        viewModel = ViewModelProvider(this).get(MiniAppViewModel2::class.java)
        val webView = viewModel.cachedWebViewManager.webView
        // The web view outlives a recreated activity with its view model, so it leaves the old
        // window first and keeps the page it shows.
        (webView.parent as ViewGroup?)?.removeView(webView)
        setContentView(webView)
        // getUrl() is null only before the first load. Checking it keeps a recreated activity from
        // reloading the page the web view already shows.
        if (webView.url == null) {
            intent.getStringExtra("mini_app_url")?.let { webView.loadUrl(it) }
        }
    }

}
