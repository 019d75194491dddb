/*
 * Ties a comment screen to its FragmentActivity. It gates actions on login and suspension, shows
 * login, suspended and confirm dialogs, starts other screens for a result with fixed request
 * codes, and relays account events to registered listeners. Construction registers the instance as
 * a lifecycle observer. ON_CREATE subscribes it to the backend's events, ON_RESUME flushes a
 * deferred account id, and ON_DESTROY unsubscribes it and detaches it. Events that arrive while
 * the screen is not resumed are kept in one pending slot, where a later id overwrites an earlier
 * one, and are delivered on resume.
 */
package com.norvofen.sociallayer

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders
import app.postdetail.ReactOnCommentReplyResponse
import app.social.Strings
import com.norvofen.everestdb.AnalyticsTracker
import com.norvofen.everestdb.DatabaseManager
import com.norvofen.everestdb.EventListener
import com.norvofen.everestdb.EverestBackend
import com.norvofen.everestdb.StringIds
import com.norvofen.sociallayer.activity.LogInActivity
import com.norvofen.sociallayer.activity.ReactionDetailActivity
import com.norvofen.sociallayer.activity.UserProfileDetailActivity

/**
 * The primary constructor is private, so instances come only from the secondary constructor, which
 * passes one activity as both owner and host.
 */
class SocialCommentManager private constructor(lifecycleOwner: LifecycleOwner, SocialKit: DatabaseManager, activity: FragmentActivity) :
    LifecycleObserver, EventListener {
    private var lifecycleOwner: LifecycleOwner = lifecycleOwner
    private val socialKit: DatabaseManager
    private val activity: FragmentActivity
    /**
     * A separate flag is needed because a deferred id may itself be null, so pendingAccountId
     * cannot mark whether anything is waiting.
     */
    private var hasPendingAccount = false
    private var pendingAccountId: String? = null
    private var loginDialog: AlertDialog? = null
    private var suspendedDialog: AlertDialog? = null
    private var actionDialog: AlertDialog? = null
    private var viewModel: ReactOnCommentReplyResponse? = null
    /**
     * A set ignores a listener added twice, so each listener gets one onEvent per notification, in
     * no defined order.
     */
    private val accountListeners = HashSet<EventListener>()

    /**
     * The primary constructor and its init block run before this body, so the observer is already
     * registered and ON_CREATE may already have fired while viewModel is still null.
     */
    constructor(lo: FragmentActivity, socialKit: DatabaseManager) : this(lo, socialKit, lo) {
        lifecycleOwner = lo
        viewModel = ViewModelProviders.of(lo).get(ReactOnCommentReplyResponse::class.java)
    }

    /**
     * Uses an empty string rather than null, so only hasPendingAccount tells whether an id is
     * waiting.
     */
    private fun resetPendingAccount() {
        hasPendingAccount = false
        pendingAccountId = ""
    }

    private fun deferPendingAccount(accountId: String?) {
        hasPendingAccount = true
        pendingAccountId = accountId
    }

    private fun observeLifecycle() {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun checkAccess(from: String): Boolean {
        return checkAccessOrPrompt(false, from)
    }

    /**
     * Login is checked before suspension, so a logged-out user only ever sees the login dialog.
     * Silent mode skips both dialogs but returns the same result, which is true only when a user
     * exists and is not suspended.
     */
    fun checkAccessOrPrompt(silent: Boolean, from: String): Boolean {
        if (!isLoggedIn()) {
            if (!silent) {
                showLoginDialog(from)
            }
            return false
        }
        if (isSuspended()) {
            if (!silent) {
                showSuspendedDialog()
            }
            return false
        }
        return true
    }

    /**
     * Returns the request code it used, so the caller can match the result in onActivityResult.
     * The other launchers follow the same pattern.
     */
    fun openUserProfile(owner: String, isBusinessAccount: Boolean): Int {
        val intent = Intent(activity, UserProfileDetailActivity::class.java)
        intent.putExtra("id", owner)
        intent.putExtra("is_business_account", isBusinessAccount)
        activity.startActivityForResult(intent, UPDATE_PROFILE)
        AnalyticsTracker.logSelectContent("social_commenting", "social_profile", "")
        return UPDATE_PROFILE
    }

    /**
     * A confirm dialog that is already showing is dismissed and replaced, so each call shows a
     * fresh dialog and returns a non-null one. The login and suspended dialogs instead refuse
     * while one is showing.
     */
    fun showConfirmDialog(isAlternate: Boolean): AlertDialog {
        if (actionDialog != null) {
            if (actionDialog!!.isShowing) {
                actionDialog!!.dismiss()
            }
        }
        val builder = AlertDialog.Builder(activity)
        val message = Strings.getResourceString(
            activity,
            if (isAlternate) StringIds.actionMessageAlternate else StringIds.actionMessage
        )
        builder.setMessage(message)
        builder.setPositiveButton(Strings.getResourceString(activity, StringIds.okLabel), null)
            .setOnDismissListener { actionDialog = null }
        actionDialog = builder.create()
        // The title feature must be requested before show; requesting it afterwards would throw.
        actionDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        actionDialog!!.show()
        return actionDialog!!
    }

    fun toggleKeyboard() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
    }

    /**
     * Returns null when a login dialog is already visible, so repeated access checks never stack
     * dialogs. The OK button opens login with the same source tag.
     */
    fun showLoginDialog(from: String): AlertDialog? {
        if (loginDialog != null) {
            if (loginDialog!!.isShowing) {
                return null
            }
        }
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(
            Strings.getResourceString(
                activity,
                StringIds.loginRequiredMessage
            )
        )
            .setPositiveButton(
                Strings.getResourceString(
                    activity,
                    StringIds.okLabel
                )
            ) { dialog, which -> openLogin(from) }
            .setOnDismissListener { loginDialog = null }
        loginDialog = builder.create()
        loginDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loginDialog!!.show()
        return loginDialog
    }

    fun showSuspendedDialog(): AlertDialog? {
        if (suspendedDialog != null) {
            if (suspendedDialog!!.isShowing) {
                return null
            }
        }
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(
            Strings.getResourceString(
                activity,
                StringIds.accountSuspendedMessage
            )
        )
            .setPositiveButton(Strings.getResourceString(activity, StringIds.okLabel), null)
            .setOnDismissListener { suspendedDialog = null }
        suspendedDialog = builder.create()
        suspendedDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        suspendedDialog!!.show()
        return suspendedDialog
    }

    /**
     * Dropping the pending id here means a deferred account id is never delivered after
     * destruction.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cleanup() {
        EverestBackend.getInstance().removeListener(this)
        resetPendingAccount()
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    fun addAccountListener(listener: EventListener) {
        accountListeners.add(listener)
    }

    fun getActivity(): FragmentActivity {
        return activity
    }

    fun getLifecycleOwner(): LifecycleOwner {
        return lifecycleOwner
    }

    fun hideKeyboard() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            (activity.currentFocus ?: View(activity)).windowToken,
            0
        )
    }

    /**
     * Backend account events go through the same resume gate as direct calls.
     */
    override fun onEvent(accountId: String) {
        notifyAccountListeners(accountId)
    }

    fun isResumed(): Boolean {
        return lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    fun isLoggedIn(): Boolean {
        return EverestBackend.getInstance().getCurrentUser() != null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun notifyPendingAccountNotifications() {
        if (hasPendingAccount) {
            notifyAccountListeners(pendingAccountId)
            resetPendingAccount()
        }
    }

    fun isSuspended(): Boolean {
        // isLoggedIn is checked first, so the non-null assertion is only reached when a current
        // user exists.
        return if (isLoggedIn()) EverestBackend.getInstance().getCurrentUser()!!.isSuspended else false
    }

    fun notifyAccountListeners(s: String?) {
        // Listeners are only notified while resumed; otherwise the account id waits for ON_RESUME
        if (isResumed()) {
            // Clearing first discards any older deferred id, so it is not delivered a second time
            // on the next resume. For example, if "a" then "b" arrive while paused, only "b" is
            // delivered on resume.
            resetPendingAccount()
            for (eventListener in accountListeners) {
                eventListener.onEvent(s)
            }
        } else {
            // Overwrites any id already waiting, so only the latest account change survives a
            // pause.
            deferPendingAccount(s)
        }
    }

    fun removeAccountListener(listener: EventListener) {
        accountListeners.remove(listener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerActiveAccountChangeListener() {
        // Pairs with removeListener in cleanup. Because addObserver replays past events, this also
        // runs when construction happens after the activity has been created.
        EverestBackend.getInstance().addListener(this)
    }

    fun openContent(url: String, comment: String): Int {
        return openContentActivity(url, comment)
    }

    /**
     * The default arguments let openContent start the comment screen with both comment-only and
     * reaction-focus turned off.
     */
    fun openContentActivity(
        url: String,
        comment: String,
        commentsOnly: Boolean = false,
        reactionFocus: Boolean = false
    ): Int {
        val intent =
            ContentActivity.createCommentIntent(activity, url, comment, commentsOnly, reactionFocus)
        activity.startActivityForResult(intent, UPDATE_CONTENT)
        AnalyticsTracker.logSelectContent("social_commenting", "social_comment", comment)
        return UPDATE_CONTENT
    }

    fun openReactionDetail(content: String): Int {
        val intent = Intent(activity, ReactionDetailActivity::class.java)
        intent.putExtra("content", content)
        activity.startActivityForResult(intent, UPDATE_LIKE)
        AnalyticsTracker.logSelectContent("social_commenting", "social_comment", content)
        return UPDATE_LIKE
    }

    fun openLogin(from: String): Int {
        return openLoginActivity(false, from)
    }

    fun openLoginActivity(autoStart: Boolean, from: String): Int {
        val intent = Intent(activity, LogInActivity::class.java)
        intent.putExtra("auto-start", autoStart)
        intent.putExtra("source", from)
        activity.startActivityForResult(intent, UPDATE_ACCOUNT)
        return UPDATE_ACCOUNT
    }

    fun openPost(
        url: String,
        commentsOnly: Boolean = false,
        reactionsOnly: Boolean = false
    ): Int {
        val intent = ContentActivity.createPostIntent(activity, url, commentsOnly, reactionsOnly)
        activity.startActivityForResult(intent, UPDATE_SOCIAL)
        AnalyticsTracker.logSelectContent("social_commenting", "social_post", url)
        return UPDATE_SOCIAL
    }

    fun openPostWithTitle(
        url: String,
        commentsOnly: Boolean,
        reactionsOnly: Boolean,
        title: String
    ): Int {
        val intent = ContentActivity.createPostIntent(activity, url, commentsOnly, reactionsOnly)
        // The only difference from openPost is the extra "content_title" value; the request code
        // and the analytics event are the same.
        intent.putExtra("content_title", title)
        activity.startActivityForResult(intent, UPDATE_SOCIAL)
        AnalyticsTracker.logSelectContent("social_commenting", "social_post", url)
        return UPDATE_SOCIAL
    }

    /**
     * These are the request codes passed to startActivityForResult, one per kind of screen; they
     * must stay distinct so results can be told apart.
     */
    companion object {
        const val UPDATE_SOCIAL = 12
        const val UPDATE_CONTENT = 13
        const val UPDATE_ACCOUNT = 14
        const val UPDATE_PROFILE = 15
        const val UPDATE_LIKE = 16
    }

    /**
     * Runs as part of the primary constructor, after the property initializers above, so
     * accountListeners exists before a replayed ON_CREATE can reach this observer.
     */
    init {
        socialKit = SocialKit
        this.activity = activity
        observeLifecycle()
    }
}
