/*
 * Runs the Play in-app update flow for one FragmentActivity, driven by its lifecycle events.
 * onStart asks Play for update info and starts a flexible update flow when one is available. An
 * install-state listener, registered in onCreate and removed in onDestroy, shows download progress
 * and failure snackbars and, once a flexible download finishes, either completes the install or
 * offers a restart. Cancelling the Play prompt opens a snooze dialog that stores a future
 * timestamp in UpdatePreferences, and checkForUpdates skips work until that time passes. Shared
 * boolean flags keep the prompt, dialog and snackbar from showing twice.
 */
package com.norviria.lifecyleObserver

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norviria.R
import logging.AppLog
import utils.UpdatePreferences
import utils.getCurrentTimestampInSec
import java.util.concurrent.TimeUnit

/**
 * view is the parent that snackbars attach to, and it also supplies layout params when the snooze
 * dialog is inflated.
 */
class AppUpdateHelper(private val activity: FragmentActivity, private val view: ViewGroup) : DefaultLifecycleObserver {
    private var appUpdateManager: AppUpdateManager =
        AppUpdateManagerFactory.create(activity)

    /**
     * Set only after a flow has started; it stops checkForUpdates from launching a second flow
     * until onActivityResult or the snooze dialog's dismissal clears it.
     */
    private var updateInProgress = false
    private var snoozeDialogShowing = false
    /**
     * Stays true after an indefinite snackbar, so repeated DOWNLOADING callbacks reuse one
     * snackbar instead of stacking new ones.
     */
    private var snackbarShowing = false
    /**
     * Held so dismissSnoozeDialog can close it from outside its buttons, such as in onDestroy.
     */
    private var snoozeDialog: AlertDialog? = null


    companion object {
        /**
         * Passed to startUpdateFlowForResult and matched in onActivityResult, so that method
         * ignores results from other requests.
         */
        private const val UPDATE_REQUEST_CODE = 1129
    }

    /**
     * Play calls this for every install state change while it is registered, which is between
     * onCreate and onDestroy.
     */
    private val installStateListener = InstallStateUpdatedListener { state ->
        when (state.installStatus()) {
            InstallStatus.UNKNOWN -> {
                AppLog.tag("AppUpdateHelper").d("unknown")
            }

            InstallStatus.PENDING -> {
                AppLog.tag("AppUpdateHelper").d("pending")
            }

            InstallStatus.DOWNLOADING -> {
                val bytesDownloaded = state.bytesDownloaded()
                val totalBytesToDownload = state.totalBytesToDownload()
                // Progress events arrive many times per download, but showDownloadingSnackbar
                // shows its snackbar only once per download.
                showDownloadingSnackbar()
                AppLog.tag("AppUpdateHelper").d("downloading: $bytesDownloaded/$totalBytesToDownload")
            }

            InstallStatus.DOWNLOADED -> {
                AppLog.tag("AppUpdateHelper").d("downloaded")
                // Cleared so that a later download can show its own downloading snackbar.
                snackbarShowing = false
                if (updateType == AppUpdateType.FLEXIBLE)
                    // Uses the default false, so a finished flexible download shows the restart
                    // snackbar rather than installing at once.
                    checkPendingUpdate()
            }

            InstallStatus.REQUIRES_UI_INTENT -> {
                AppLog.tag("AppUpdateHelper").d("required ui intent")
            }

            InstallStatus.FAILED -> {
                AppLog.tag("AppUpdateHelper").d("error: ${state.installErrorCode()}")
                showUpdateFailedSnackbar()
            }

            InstallStatus.CANCELED -> {
                AppLog.tag("AppUpdateHelper").d("canceled")
            }

            InstallStatus.INSTALLING -> {
                AppLog.tag("AppUpdateHelper").d("installing")
            }

            InstallStatus.INSTALLED -> {
                AppLog.tag("AppUpdateHelper").d("installed")
            }

            else -> {

            }
        }
    }

    init {
        // Lifecycle replays missed events to a new observer, so onCreate and onStart still run
        // here even when the helper is created after the activity has started.
        activity.lifecycle.addObserver(this)
        UpdatePreferences.init(activity)
    }

    private fun showUpdateFailedSnackbar() {
        Snackbar.make(
            view, "Something went wrong while updating.", Snackbar.LENGTH_SHORT
        ).show()
        snackbarShowing = true
    }

    /**
     * Written only by startUpdateFlow, after a flow starts; checkPendingUpdate and the DOWNLOADED
     * branch read it to choose how to finish.
     */
    private var updateType = 0


    private fun showDownloadingSnackbar() {
        if (snackbarShowing) {
            AppLog.tag("AppUpdateHelper")
                .d("Update snackbar is already showing so no need to show")
            return
        }

        Snackbar.make(
            view, "New update is being downloaded.", Snackbar.LENGTH_INDEFINITE
        ).show()
        snackbarShowing = true

    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both flags are cleared whatever the result, so the next onStart may check again unless a
        // snooze is set below.
        if (requestCode == UPDATE_REQUEST_CODE) {
            updateInProgress = false
            snoozeDialogShowing = false

            when (resultCode) {
                RESULT_OK -> {
                    AppLog.tag("AppUpdateHelper").d("user pressed \"Update\"")
                    showDownloadingSnackbar()
                }
                RESULT_CANCELED -> {
                    AppLog.tag("AppUpdateHelper").d("user pressed \"No Thanks\"")
                    // Cancelling the Play prompt leads to the snooze choice rather than leaving
                    // the update pending.
                    showSnoozeDialog()
                }
                RESULT_IN_APP_UPDATE_FAILED -> {
                    AppLog.tag("AppUpdateHelper").d("Update Failure")
                }
            }
        }
    }

    fun showSnoozeDialog() {
        if (snoozeDialogShowing) {
            AppLog.tag("AppUpdateHelper").d("Update Snooze dialog is already showing")
            return
        }

        // Drops any earlier dialog reference so that snoozeDialog always points at the dialog
        // currently on screen.
        dismissSnoozeDialog()
        // Not cancelable, so the user has to pick a snooze button to close it.
        val dialog = AlertDialog.Builder(activity, R.style.AppTheme_BottomSheetDialog_Bottom)
            .setCancelable(false)
            .create()

        val view =
            LayoutInflater.from(activity).inflate(R.layout.custom_dialog_app_snooze_update, this.view, false)

        val btnFirst: TextView = view.findViewById(R.id.btnFirst)
        val btnSecond: TextView = view.findViewById(R.id.btnSecond)
        val btnThird: TextView = view.findViewById(R.id.btnThird)

        // Each button stores now plus a delay in seconds: at time 1000 this stores 4600, 1 hour
        // later, and the other buttons store 87400 and 173800.
        btnFirst.setOnClickListener {
            UpdatePreferences.setUpdateSnoozeTimeStamp(
                dialog.getCurrentTimestampInSec() + TimeUnit.HOURS.toSeconds(1)
            )
            dismissSnoozeDialog()

        }
        btnSecond.setOnClickListener {
            UpdatePreferences.setUpdateSnoozeTimeStamp(
                dialog.getCurrentTimestampInSec() + TimeUnit.DAYS.toSeconds(1),
            )
            dismissSnoozeDialog()

        }
        btnThird.setOnClickListener {
            UpdatePreferences.setUpdateSnoozeTimeStamp(
                dialog.getCurrentTimestampInSec() + TimeUnit.DAYS.toSeconds(2),
            )
            dismissSnoozeDialog()

        }

        dialog.setView(view)
        // The flag is set on show, not before show(), so it reflects the dialog actually being on
        // screen.
        dialog.setOnShowListener {
            AppLog.tag("AppUpdateHelper").d("on dialog shown")
            snoozeDialogShowing = true
        }
        // Dismissal from any path, whether a button or onDestroy, resets both flags so the snooze
        // timestamp alone gates the next check.
        dialog.setOnDismissListener {
            AppLog.tag("AppUpdateHelper").d("on dialog dismiss")
            snoozeDialogShowing = false
            updateInProgress = false
        }

        snoozeDialog = dialog
        dialog.show()
    }


    override fun onPause(owner: LifecycleOwner) {
        AppLog.tag("AppUpdateHelper").d("onPause")
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        AppLog.tag("AppUpdateHelper").d("onResume")
        // Passes false, so a download that finished while the app was in the background shows the
        // restart snackbar.
        checkPendingUpdate(false)
        super.onResume(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        AppLog.tag("AppUpdateHelper").d("onCreate")
        appUpdateManager.registerListener(installStateListener)
        // Passes true, so a download already finished at creation time is installed right away,
        // with no prompt.
        checkPendingUpdate(true)
        super.onCreate(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        AppLog.tag("AppUpdateHelper").d("onStop")
        super.onStop(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        AppLog.tag("AppUpdateHelper").d("onStart")
        checkForUpdates()
        super.onStart(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AppLog.tag("AppUpdateHelper").d("onDestroy")
        // Unregistered here, paired with onCreate, so the listener does not outlive the activity.
        appUpdateManager.unregisterListener(installStateListener)
        dismissSnoozeDialog()
        activity.lifecycle.removeObserver(this)
        super.onDestroy(owner)
    }

    /**
     * A method to check for app updates
     */
    fun checkForUpdates() {
        val currentTimeInSec = getCurrentTimestampInSec()

        if (updateInProgress) {
            AppLog.tag("AppUpdateHelper")
                .d("Updates is already showing")
            return
        }

        if (snoozeDialogShowing) {
            AppLog.tag("AppUpdateHelper")
                .d("Update Snooze dialog is already showing")
            return
        }
        val updateSnoozeTimeStamp = UpdatePreferences.getUpdateSnoozeTimeStamp()

        // With a stored snooze of 4600, a check at time 4000 returns here, and one at 4600 or
        // later goes on to query Play.
        if (currentTimeInSec < updateSnoozeTimeStamp) {
            AppLog.tag("AppUpdateHelper")
                .d("Cannot check updates as currentTimeInSec($currentTimeInSec) < updateSnoozeTimeStamp($updateSnoozeTimeStamp)")
            return
        }

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // This path only ever requests FLEXIBLE; IMMEDIATE is reached only through
                // checkPendingUpdate.
                startUpdateFlow(appUpdateInfo, AppUpdateType.FLEXIBLE)
            } else {
                AppLog.tag("AppUpdateHelper").d("update is not available")
            }
        }.addOnFailureListener {
            it.localizedMessage?.let { it1 -> AppLog.tag("AppUpdateHelper").d(it1) }
        }
    }



    private fun dismissSnoozeDialog() {
        snoozeDialog?.dismiss()
        snoozeDialog = null
    }

    /**
     * Asks Play for the current state and finishes whatever type of update this helper last
     * started; it does nothing if Play reports no matching state.
     */
    private fun checkPendingUpdate(userPrompt: Boolean = false) {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (updateType == AppUpdateType.FLEXIBLE) {
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    installOrPromptRestart(userPrompt)
                }
            } else if (updateType == AppUpdateType.IMMEDIATE) {
                // Resumes an immediate update that Play reports as still in progress, so the
                // full-screen flow reappears after returning to the app.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE)
                }
            }
        }
    }

    // true completes the update right away, false asks the user to restart first
    private fun installOrPromptRestart(promptRestart: Boolean) {
        if (promptRestart) {
            appUpdateManager.completeUpdate()
            return
        }

        Snackbar.make(
            view,
            "Download completed. Restart the app to implement the changes.",
            Snackbar.LENGTH_INDEFINITE
        ).setAction("RESTART") {
            appUpdateManager.completeUpdate()
        }.show()
    }

    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, appUpdateType: Int) {
        try {
            // The flow starts only if Play allows this update type for the given info; otherwise
            // nothing changes and no flags are set.
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(appUpdateType))) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo, activity, AppUpdateOptions.defaultOptions(appUpdateType), UPDATE_REQUEST_CODE
                )
                // Set after the call returns, so a throwing call leaves updateType and
                // updateInProgress unchanged.
                updateType = appUpdateType
                updateInProgress = true
            }
        } catch (e: Exception) {
            // Failures are logged and sent to Crashlytics instead of being rethrown, so a failed
            // flow does not crash the lifecycle callback that started it.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
