/*
 * Shows a mini app's loading and error screen and, once the app's details arrive successfully,
 * opens the app in MiniAppBrowserActivity. onCreate reads which identifier the intent carries. It
 * then either posts a passed MiniApp straight to MiniAppViewModel or asks it to load by id or
 * slug, with the refresh spinner on while loading. Each value the view model's detail LiveData
 * emits goes to onDetailLoaded, which either opens the app with the stored label appended to its
 * URL or fills the error views through showError. The button label that showError sets for the
 * status then decides whether a tap finishes or recreates the activity.
 */
package com.norvofen.miniapp.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvofen.everestdb.DrawableRes
import com.norvofen.everestdb.LayoutIds
import com.norvofen.everestdb.ResourceIds
import com.norvofen.miniapp.MiniApp
import com.norvofen.miniapp.MiniAppDetail
import com.norvofen.miniapp.MiniAppViewModel
import com.norvofen.miniapp.Status
import com.norvofen.sociallayer.activity.StyledActivity

class MiniAppDetailActivity : StyledActivity() {

    /**
     * Nullable because findViewById gives null when the layout lacks the view; every use goes
     * through a safe call.
     */
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private lateinit var viewModel: MiniAppViewModel
    private var imageView: ImageView? = null
    private var messageView: TextView? = null
    private var retryButton: Button? = null

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.layoutMiniAppDetailActivity)

        swipeRefreshLayout = findViewById(ResourceIds.swipeRefreshLayout)
        // Obtained through ViewModelProvider, so the same instance and its detail outlive
        // configuration changes of this activity.
        viewModel = ViewModelProvider(this).get(MiniAppViewModel::class.java)

        swipeRefreshLayout?.let { refreshLayout ->
            refreshLayout.isEnabled = true
            refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
            )
            // A pull reloads by the id of the mini app currently held in the view model; see
            // reloadDetail.
            refreshLayout.setOnRefreshListener { reloadDetail(this) }
        }
        bindViews()
        setupToolbar()

        intent?.apply {
            // Only the first matching extra is used, in the order detail, id, slug; an intent with
            // both mini_app_id and mini_app_slug loads by id alone. With none of the three, the
            // MissingParameter error shows and nothing is loaded.
            when {
                this@MiniAppDetailActivity.intent.hasExtra("mini_app_detail") ->
                    (getSerializableExtra("mini_app_detail") as MiniApp).let {
                        viewModel.postMiniApp(it)
                    }
                this@MiniAppDetailActivity.intent.hasExtra("mini_app_id") ->
                    getStringExtra("mini_app_id")?.let { loadDetailById(it) }
                this@MiniAppDetailActivity.intent.hasExtra("mini_app_slug") ->
                    getStringExtra("mini_app_slug")?.let { loadDetailBySlug(it) }
                else -> showError(Status.MissingParameter)
            }
            if (hasExtra("mini_app_uri")){
                // Kept as is and appended to the mini app URL in openMiniApp; a url ending in
                // "/app" with label "?q=1" opens "/app?q=1".
                viewModel.label = getStringExtra("mini_app_uri") ?: ""
            }
            if (hasExtra("calendar_call_back")) {
                // The passed callback is read but not kept; the view model's value is cleared.
                getSerializableExtra("calendar_call_back")
                viewModel.setAttachment(null)
            }
        }

        // Registered after the intent has set up the view model; LiveData also hands a newly
        // active observer the value it already holds, so a detail posted above still reaches
        // onDetailLoaded.
        observeDetail()
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(ResourceIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Title stays empty while loading; showError changes it to "MiniApp".
        supportActionBar?.setTitle("")
    }

    private fun loadDetailById(appID: String) {
        // The spinner stays on until onDetailLoaded receives a value.
        swipeRefreshLayout?.isRefreshing = true
        viewModel.loadById(appID)
    }

    private fun loadDetailBySlug(appSlug: String) {
        swipeRefreshLayout?.isRefreshing = true
        viewModel.loadBySlug(appSlug)
    }

    private fun observeDetail() {
        viewModel.detail.observe(this, Observer { detail -> onDetailLoaded(this, detail) })
    }

    private fun bindViews() {
        imageView = findViewById(ResourceIds.errorImage)
        messageView = findViewById(ResourceIds.errorMessage)
        retryButton = findViewById(ResourceIds.actionButton)
    }

    private fun openMiniApp() {
        // Does nothing when the held detail has no mini app.
        val miniAppDetail = viewModel.detail.value
        val miniApp = miniAppDetail?.miniApp
        if (miniApp != null) {
            Intent(this, MiniAppBrowserActivity::class.java).apply {
                putExtra("mini_app_url", miniApp.url + viewModel.label)
                viewModel.onMiniAppLaunched()
                startActivity(this)
            }
        }
    }

    private fun showError(status: Status) {
        // Reveals the error container; the button label starts as "Cancel" and only Unavailable
        // switches it to "Retry".
        findViewById<View>(ResourceIds.errorContainer).visibility = View.VISIBLE
        var buttonActionLabel = "Cancel"
        supportActionBar?.setTitle("MiniApp")

        // Only the server-error and Unavailable branches set an image; the other statuses leave
        // whatever image the layout already shows.
        when (status) {
            Status.MiniAppNotFound, Status.NoData -> {
                messageView?.setText("Sorry requested mini app does not exist.")
            }
            Status.MethodNotImplemented, Status.ServerError -> {
                messageView?.setText("Something went wrong.")
                imageView?.setImageResource(DrawableRes.serverError)
            }
            Status.MissingParameter -> messageView?.setText("Input parameter missing. Please check your request before calling.")
            Status.Unavailable -> {
                messageView?.setText("Something went wrong. Please, check your internet connection.")
                buttonActionLabel = "Retry"
                imageView?.setImageResource(DrawableRes.noConnection)
            }
            else -> messageView?.setText("Something went wrong. Please, check your internet connection.")
        }
        retryButton?.setText(buttonActionLabel)
        // The label chosen above is captured here and alone decides the click action in
        // onRetryClicked.
        retryButton?.setOnClickListener { onRetryClicked(buttonActionLabel, this, it) }
    }

    companion object {
        /**
         * Any delivered value stops the spinner and turns pull-to-refresh off, so refreshing is
         * only possible until the first result. The app opens only when the status is OK and a
         * mini app is present. An OK detail without a mini app goes to showError with OK, which
         * falls to the generic message. A null value is shown as NoData.
         */
        private fun onDetailLoaded(activity: MiniAppDetailActivity, detail: MiniAppDetail?) {
            activity.swipeRefreshLayout?.isRefreshing = false
            activity.swipeRefreshLayout?.isEnabled = false

            if (detail != null) {
                if (detail.status == Status.OK && detail.miniApp != null) {
                    activity.openMiniApp()
                } else {
                    activity.showError(detail.status)
                }
            } else {
                activity.showError(Status.NoData)
            }
        }

        private fun reloadDetail(activity: MiniAppDetailActivity) {
            // Reloads only when the held detail has a mini app id; otherwise the pull does not
            // reach the view model.
            if (activity.viewModel.detail.value?.miniApp?.id != null) {
                activity.loadDetailById(activity.viewModel.detail.value?.miniApp?.id!!)
            }
        }

        private fun onRetryClicked(buttonActionLabel: String, activity: MiniAppDetailActivity, view: View?) {
            // Matches on the label text: "Cancel" closes the activity, and anything else, in
            // practice "Retry", recreates it, which runs onCreate again with the same intent.
            when (buttonActionLabel) {
                "Cancel" -> activity.finish()
                else -> activity.recreate()
            }
        }
    }
}
