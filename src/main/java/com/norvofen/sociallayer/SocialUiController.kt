/*
 * Coordinates social-feature UI for one FragmentActivity. Actions are gated on login and
 * suspension by showing dialogs, and detail activities are launched for result with fixed request
 * codes. It also offers keyboard helpers and relays active-account changes to its own listeners.
 * Through lifecycle annotations it registers with UserAccountManager on ON_CREATE and unregisters
 * on ON_DESTROY. A change that arrives while the activity is not RESUMED is held as a single
 * pending id and replayed on ON_RESUME. Each open or start method returns the request code it
 * used, so the caller can match it in onActivityResult.
 */
package com.norvofen.sociallayer

import android.content.Context
import android.content.DialogInterface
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
import com.norvofen.everestdb.ActiveAccountChangeListener
import com.norvofen.everestdb.EverestUser
import com.norvofen.everestdb.SocialAnalytics
import com.norvofen.everestdb.SocialKit
import com.norvofen.everestdb.SocialStrings
import com.norvofen.everestdb.UserAccountManager
import com.norvofen.sociallayer.activity.LogInActivity
import com.norvofen.sociallayer.activity.ReactionDetailActivity
import com.norvofen.sociallayer.activity.UserProfileDetailActivity
import localization.LocalizedText
import viewmodel.SocialViewModel

class SocialUiController : LifecycleObserver, ActiveAccountChangeListener {
    var lifecycleOwner: LifecycleOwner
        private set
    val activity: FragmentActivity
    private val socialKit: SocialKit
    /**
     * Only the latest id is kept: two changes while paused deliver just the second one on resume.
     */
    private var hasPendingAccount = false
    private var pendingAccountId: String? = null
    private var loginPromptDialog: AlertDialog? = null
    private var suspendedDialog: AlertDialog? = null
    private var infoDialog: AlertDialog? = null
    private lateinit var viewModel: SocialViewModel
    /**
     * A set, so adding the same listener twice still delivers each change to it once.
     */
    private val listeners: MutableSet<ActiveAccountChangeListener> = HashSet()

    /**
     * observeLifecycle runs in this body, so the annotated callbacks are attached before the
     * public constructor assigns viewModel.
     */
    private constructor(lifecycleOwner: LifecycleOwner, socialKit: SocialKit, activity: FragmentActivity) {
        this.lifecycleOwner = lifecycleOwner
        this.socialKit = socialKit
        this.activity = activity
        observeLifecycle()
    }

    /**
     * The activity serves as both lifecycle owner and context; the ViewModel is scoped to it, so
     * it survives configuration changes of that activity.
     */
    constructor(lo: FragmentActivity, socialKit: SocialKit) : this(lo, socialKit, lo) {
        this.lifecycleOwner = lo
        viewModel = ViewModelProviders.of(lo).get(SocialViewModel::class.java)
    }

    val isLoggedIn: Boolean
        get() = UserAccountManager.getInstance().getCurrentUser() != null

    /**
     * Same as checkAccess with dialogs enabled: returns false and shows the login or suspended
     * prompt when access is denied.
     */
    fun requireLogin(from: String): Boolean {
        return checkAccess(false, from)
    }

    /**
     * False when logged out; the !! depends on the isLoggedIn check just before having seen a
     * non-null user.
     */
    val isUserSuspended: Boolean
        get() {
            if (isLoggedIn) {
                val user: EverestUser = UserAccountManager.getInstance().getCurrentUser()!!
                if (user.isSuspended()) {
                    return true
                }
            }
            return false
        }

    /**
     * Login is checked before suspension, so a logged-out user only ever sees the login prompt.
     * Example: a logged-in suspended user with noDialog false gets the suspended dialog and false.
     * With noDialog true, the same checks run silently.
     */
    fun checkAccess(noDialog: Boolean, from: String): Boolean {
        if (!isLoggedIn) {
            if (!noDialog) {
                showLoginPrompt(from)
            }
            return false
        }
        if (isUserSuspended) {
            if (!noDialog) {
                showSuspendedDialog()
            }
            return false
        }
        return true
    }

    /**
     * Uses request code 15 and logs a profile event with an empty label.
     */
    fun openUserProfile(owner: String, verifiedBusinessOrg: Boolean): Int {
        val intent = Intent(activity, UserProfileDetailActivity::class.java)
        intent.putExtra("id", owner)
        intent.putExtra("is_business_account", verifiedBusinessOrg)
        activity.startActivityForResult(intent, 15)
        SocialAnalytics.logEvent("social_commenting", "social_profile", "")
        return 15
    }

    /**
     * pendingAccountId becomes an empty string rather than null; only the flag decides whether
     * anything is replayed.
     */
    private fun clearPendingAccount() {
        hasPendingAccount = false
        pendingAccountId = ""
    }

    private fun setPendingAccount(accountId: String?) {
        hasPendingAccount = true
        pendingAccountId = accountId
    }

    private fun observeLifecycle() {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    private fun onInfoDialogDismissed(dialogInterface: DialogInterface) {
        infoDialog = null
    }

    /**
     * Any visible earlier info dialog is dismissed and the field is replaced, so the caller gets
     * the new dialog each time.
     */
    fun showInfoDialog(ownerPost: Boolean): AlertDialog {
        if (infoDialog != null) {
            if (infoDialog!!.isShowing()) {
                infoDialog!!.dismiss()
            }
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        if (ownerPost) {
            builder.setMessage(LocalizedText.getString(activity, SocialStrings.ownerPostInfoMessage))
        } else {
            builder.setMessage(LocalizedText.getString(activity, SocialStrings.postInfoMessage))
        }
        builder.setPositiveButton(
            LocalizedText.getString(activity, SocialStrings.ok),  /* listener = */
            null
        )
            .setOnDismissListener { dialogInterface -> onInfoDialogDismissed(dialogInterface) }
        infoDialog = builder.create()
        // The window feature must be requested before show(), because show() adds the content.
        infoDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        infoDialog!!.show()
        return infoDialog!!
    }

    fun startLogIn(from: String): Int {
        return startLogInActivity(false, from)
    }

    /**
     * Toggles rather than shows, so calling it while the keyboard is up hides it.
     */
    fun toggleKeyboard() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Request code 14; the defaults make startLogInActivity() a manual start reported as source
     * "unknown".
     */
    fun startLogInActivity(autoStart: Boolean = false, from: String = "unknown"): Int {
        val intent = Intent(activity, LogInActivity::class.java)
        intent.putExtra("auto-start", autoStart)
        intent.putExtra("source", from)
        activity.startActivityForResult(intent, 14)
        return 14
    }

    /**
     * Returns null and does nothing while a prompt is already visible, so repeated checkAccess
     * calls do not stack dialogs. OK starts login with the same source.
     */
    fun showLoginPrompt(from: String): AlertDialog? {
        if (loginPromptDialog != null && loginPromptDialog!!.isShowing()) {
            return null
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setMessage(LocalizedText.getString(activity, SocialStrings.loginRequiredMessage))
            .setPositiveButton(
                LocalizedText.getString(activity, SocialStrings.ok)
            ) { dialogInterface, i -> startLogIn(from) }
            .setOnDismissListener { dialogInterface -> loginPromptDialog = null }
        loginPromptDialog = builder.create()
        loginPromptDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loginPromptDialog!!.show()
        return loginPromptDialog
    }

    /**
     * Same single-instance rule as the login prompt, but OK only closes the dialog.
     */
    fun showSuspendedDialog(): AlertDialog? {
        if (suspendedDialog != null && suspendedDialog!!.isShowing()) {
            return null
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setMessage(LocalizedText.getString(activity, SocialStrings.suspendedAccountMessage))
            .setPositiveButton(
                LocalizedText.getString(activity, SocialStrings.ok),  /* listener = */
                null
            )
            .setOnDismissListener { dialogInterface -> suspendedDialog = null }
        suspendedDialog = builder.create()
        suspendedDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        suspendedDialog!!.show()
        return suspendedDialog
    }

    /**
     * Undoes the ON_CREATE registration and drops any pending change, so nothing is replayed after
     * destruction.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun cleanup() {
        UserAccountManager.getInstance().removeActiveAccountChangeListener(this)
        clearPendingAccount()
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    /**
     * Routed through dispatchAccountChange so that changes arriving while not resumed are deferred
     * instead of delivered.
     */
    override fun onAccountChanged(accountId: String) {
        dispatchAccountChange(accountId)
    }

    fun addListener(listener: ActiveAccountChangeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ActiveAccountChangeListener) {
        listeners.remove(listener)
    }

    val isResumed: Boolean
        get() = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /**
     * Registering on ON_CREATE rather than in the constructor ties the account listener to the
     * activity's lifecycle, matching the removal in cleanup.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun registerActiveAccountChangeListener() {
        UserAccountManager.getInstance().addActiveAccountChangeListener(this)
    }

    /**
     * The registry already reports RESUMED while it delivers ON_RESUME. Example: change "a1"
     * arrives while paused, so it is stored; on resume, dispatchAccountChange sees isResumed,
     * delivers "a1" to the listeners and clears the pending state.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun notifyPendingAccountNotifications() {
        if (hasPendingAccount) {
            dispatchAccountChange(pendingAccountId)
            clearPendingAccount()
        }
    }

    /**
     * Listeners must not add or remove themselves during the callback, since the HashSet is being
     * iterated and would throw ConcurrentModificationException. Delivery order across listeners is
     * unspecified.
     */
    fun dispatchAccountChange(accountId: String?) {
        if (isResumed) {
            clearPendingAccount()
            for (listener in listeners) {
                listener.onAccountChanged(accountId)
            }
        } else {
            setPendingAccount(accountId)
        }
    }

    fun hideKeyboard() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Request code 13; the comment text itself is logged as the analytics label.
     */
    fun openCommentActivity(
        url: String,
        comment: String,
        replyBoxFocused: Boolean = false,
        hideKeyboard: Boolean = false
    ): Int {
        val intent: Intent = ContentActivity.createCommentIntent(activity, url, comment, replyBoxFocused, hideKeyboard)
        activity.startActivityForResult(intent, 13)
        SocialAnalytics.logEvent("social_commenting", "social_comment", comment)
        return 13
    }

    /**
     * Delegates with replyBoxFocused and hideKeyboard both false, so results share code 13 with
     * openCommentActivity.
     */
    fun openCommentEditor(
        url: String,
        comment: String
    ): Int {
        return openCommentActivity(url, comment)
    }

    /**
     * Request code 12 and the url as the analytics label.
     */
    fun openContent(
        url: String,
        ownerPost: Boolean = false,
        showReactions: Boolean = false
    ): Int {
        val intent: Intent = ContentActivity.createContentIntent(activity, url, ownerPost, showReactions)
        activity.startActivityForResult(intent, 12)
        SocialAnalytics.logEvent("social_commenting", "social_post", url)
        return 12
    }

    /**
     * Also uses code 12, so its result cannot be told apart from openContent by request code; the
     * only difference is the extra title.
     */
    fun openContentWithTitle(
        url: String,
        ownerPost: Boolean,
        showReactions: Boolean,
        title: String
    ): Int {
        val intent: Intent = ContentActivity.createContentIntent(activity, url, ownerPost, showReactions)
        intent.putExtra("content_title", title)
        activity.startActivityForResult(intent, 12)
        SocialAnalytics.logEvent("social_commenting", "social_post", url)
        return 12
    }

    /**
     * Request code 16; logged under the comment event with the content string as label.
     */
    fun openReactionDetail(content: String): Int {
        val intent = Intent(activity, ReactionDetailActivity::class.java)
        intent.putExtra("content", content)
        activity.startActivityForResult(intent, 16)
        SocialAnalytics.logEvent("social_commenting", "social_comment", content)
        return 16
    }

    companion object
}
