/*
 * Drives Google Play in-app updates for one activity and lets the user postpone them. Once
 * constructed, the helper observes the activity lifecycle. onCreate registers an install-state
 * listener and checks for a finished download. onStart runs checkForUpdates, which starts a
 * flexible update flow when Play reports one available, and onResume checks again for a completed
 * download. The host activity must forward onActivityResult, so that a declined update opens the
 * snooze dialog; its buttons store a future timestamp in AppPreferences, which checkForUpdates
 * compares against. Boolean flags shared by these paths stop a second flow, dialog or downloading
 * snackbar from starting while one is active.
 */
package app.update

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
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
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norviria.R

import app.util.AppPreferences
import app.util.currentTimeSeconds

import app.logging.Logger

import java.util.concurrent.TimeUnit

/**
 * Constructing an instance is enough to wire it up, because init adds it as a lifecycle observer
 * of the activity. parentView anchors every snackbar and is the inflation parent for the dialog
 * layout.
 */
class AppUpdateHelper(
    //the activity that hosts this helper
    private val activity: FragmentActivity,
    //view from the activity that is used to present the update dialog
    private val parentView: ViewGroup
) : DefaultLifecycleObserver {
    /**
     * Kept in a field so that the same listener instance registered in onCreate can be
     * unregistered in onDestroy.
     */
    private val installStateListener =
        InstallStateUpdatedListener { installState: InstallState -> onInstallStateUpdated(installState) }
    private val appUpdateManager: AppUpdateManager
    /**
     * Set by a successful startUpdateFlow and cleared by onActivityResult or by the snooze
     * dialog's dismissal; while it is true, checkForUpdates does nothing.
     */
    private var updateInProgress = false
    /**
     * Set by the dialog's show listener and cleared on dismiss and in onActivityResult;
     * showSnoozeDialog and checkForUpdates both return early while it is true.
     */
    private var snoozeDialogShowing = false
    /**
     * Stops indefinite snackbars from stacking; only the DOWNLOADED status clears it.
     */
    private var snackbarShowing = false
    private var snoozeDialog: AlertDialog? = null
    /**
     * Update type passed to the last started flow; handleUpdateInfo branches on it to choose
     * between a restart prompt and resuming an immediate flow.
     */
    private var updateType = 0
    /**
     * Called by Play Core for each install state change after onCreate registers the listener;
     * most statuses are only logged.
     */
    private fun onInstallStateUpdated(installState: InstallState) {
        when (installState.installStatus()) {
            InstallStatus.UNKNOWN -> Logger.forTag(TAG).log("unknown")
            InstallStatus.PENDING -> Logger.forTag(TAG).log("pending")
            // This status arrives repeatedly during a download, so the snackbar call relies on
            // snackbarShowing to show only once.
            InstallStatus.DOWNLOADING -> {
                val bytesDownloaded = installState.bytesDownloaded()
                val bytesToDownload = installState.totalBytesToDownload()
                showDownloadingSnackbar()
                Logger.forTag(TAG)
                    .log("downloading: $bytesDownloaded/$bytesToDownload")
            }
            InstallStatus.INSTALLING -> Logger.forTag(TAG).log("installing")
            // For a flexible update, fetches fresh update info with completeUpdateNow false, so
            // handleUpdateInfo offers a restart snackbar instead of installing at once.
            InstallStatus.DOWNLOADED -> {
                Logger.forTag(TAG).log("downloaded")
                snackbarShowing = false
                if (updateType == AppUpdateType.FLEXIBLE) {
                    requestAppUpdateInfo(false)
                }
            }
            InstallStatus.INSTALLED -> Logger.forTag(TAG).log("installed")
            InstallStatus.FAILED -> {
                Logger.forTag(TAG)
                    .log("error: " + installState.installErrorCode())
                showErrorSnackbar()
            }
            InstallStatus.REQUIRES_UI_INTENT -> Logger.forTag(TAG).log("required ui intent")
            InstallStatus.CANCELED -> Logger.forTag(TAG).log("canceled")
        }
    }

    private fun showErrorSnackbar() {
        Snackbar.make(
            parentView,
            "Something went wrong while updating.",
            Snackbar.LENGTH_SHORT
        ).show()
        // Setting the flag here also keeps showDownloadingSnackbar from showing anything until a
        // DOWNLOADED status clears it.
        snackbarShowing = true
    }

    /**
     * The snackbar is indefinite and stays until replaced, which is why the flag guards against
     * showing it twice.
     */
    private fun showDownloadingSnackbar() {
        if (snackbarShowing) {
            Logger.forTag(TAG)
                .log("Update snackbar is already showing so no need to show")
            return
        }
        val snackbar = Snackbar.make(
            parentView,
            "New update is being downloaded.",
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.show()
        snackbarShowing = true
    }

    //click listener for snooze dialog for hour
    private fun snoozeForHour(dialog: AlertDialog, view: View) {
        // Stores the end of the snooze in seconds. For example, with a current time of 1000 this
        // writes 1000 + 3600 = 4600, and checkForUpdates skips every check until the current time
        // reaches 4600. The day and two-day handlers below add 86400 and 172800 seconds in the
        // same way.
        AppPreferences.setUpdateSnoozeTimestamp(
            dialog.currentTimeSeconds()
                + TimeUnit.HOURS.toSeconds(1))
        dismissSnoozeDialog()
    }

    //click listener for snooze dialog for day
    private fun snoozeForDay(dialog: AlertDialog, view: View) {
        AppPreferences.setUpdateSnoozeTimestamp(
            dialog.currentTimeSeconds()
                + TimeUnit.DAYS.toSeconds(1))
        dismissSnoozeDialog()
    }

    //click listener for snooze dialog for two days
    private fun snoozeForTwoDays(dialog: AlertDialog, view: View) {
        AppPreferences.setUpdateSnoozeTimestamp(
            dialog.currentTimeSeconds()
                + TimeUnit.DAYS.toSeconds(2))
        dismissSnoozeDialog()
    }

    private fun onSnoozeDialogShown(di: DialogInterface) {
        Logger.forTag(TAG).log("on dialog shown")
        snoozeDialogShowing = true
    }

    /**
     * Clearing updateInProgress here lets a later checkForUpdates, for instance on the next
     * onStart, query Play again once the snooze has expired.
     */
    private fun onSnoozeDialogDismissed(di: DialogInterface) {
        Logger.forTag(TAG).log("on dialog dismiss")
        snoozeDialogShowing = false
        updateInProgress = false
    }

    /**
     * Starts the Play update UI only if the given type is allowed for this info; otherwise nothing
     * changes. The result comes back through onActivityResult under UPDATE_REQUEST_CODE.
     */
    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, updateType: Int) {
        try {
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(updateType))) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    activity,
                    AppUpdateOptions.defaultOptions(updateType),
                    UPDATE_REQUEST_CODE
                )
                // These fields are set only after the call returns, so a thrown exception leaves
                // the helper ready to try again.
                this.updateType = updateType
                updateInProgress = true
            }
        } catch (e: Exception) {
            // Failures are printed and reported to Firebase Crashlytics instead of propagating
            // into the lifecycle callback that started the check.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The host activity has to forward its results here; other request codes are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == UPDATE_REQUEST_CODE) {
            // Both flags are reset for every result, so that a later check can start a new flow.
            updateInProgress = false
            snoozeDialogShowing = false
            when (resultCode) {
                // Accepting a flexible update starts a background download, so the downloading
                // snackbar appears at once. The listener's later DOWNLOADING callbacks then find
                // it already showing.
                RESULT_OK -> {
                    Logger.forTag(TAG).log("user pressed \"Update\"")
                    //for flexible update
                    showDownloadingSnackbar()
                }
                // Declining opens the snooze dialog, where the user picks how long to wait before
                // being asked again.
                RESULT_CANCELED -> {
                    Logger.forTag(TAG).log("user pressed \"No Thanks\"")
                    showSnoozeDialog()
                }
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> Logger.forTag(TAG)
                    .log("Update Failure")
            }
        }
    }

    /**
     * Builds a fresh dialog on every call; the early return and the dismissal of any earlier
     * instance keep at most one on screen.
     */
    fun showSnoozeDialog() {
        if (snoozeDialogShowing) {
            Logger.forTag(TAG).log("Update Snooze dialog is already showing")
            return
        }
        dismissSnoozeDialog()
        // The dialog is not cancelable, so back presses and outside touches do not close it; it
        // closes through a snooze button or dismissSnoozeDialog.
        val dialog = AlertDialog.Builder(activity, R.style.AppTheme_BottomSheetDialog_Bottom)
            .setCancelable(false)
            .create()
        val layoutInflater = LayoutInflater.from(activity)
        // Inflated against parentView for layout params but not attached, because the dialog owns
        // the view.
        val view = layoutInflater.inflate(R.layout.custom_dialog_app_snooze_update, parentView, false)
        // With !!, a layout that lacks one of the button ids throws here.
        val btnFirst = view.findViewById<TextView>(R.id.btnFirst)!!
        val btnSecond = view.findViewById<TextView>(R.id.btnSecond)!!
        val btnThird = view.findViewById<TextView>(R.id.btnThird)!!
        btnFirst.setOnClickListener { button: View -> snoozeForHour(dialog, button) }
        btnSecond.setOnClickListener { button: View -> snoozeForDay(dialog, button) }
        btnThird.setOnClickListener { button: View -> snoozeForTwoDays(dialog, button) }
        dialog.setView(view)
        dialog.setOnShowListener { di: DialogInterface -> onSnoozeDialogShown(di) }
        dialog.setOnDismissListener { di: DialogInterface -> onSnoozeDialogDismissed(di) }
        // Stored so that dismissSnoozeDialog, including the call from onDestroy, can close it
        // later.
        snoozeDialog = dialog
        dialog.show()
    }

    override fun onPause(owner: LifecycleOwner) {
        Logger.forTag(TAG).log("onPause")
        super.onPause(owner)
    }

    /**
     * Each time the activity becomes visible, asks Play for a new update, subject to the
     * in-progress and snooze guards.
     */
    override fun onStart(owner: LifecycleOwner) {
        Logger.forTag(TAG).log("onStart")
        checkForUpdates()
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        Logger.forTag(TAG).log("onStop")
        super.onStop(owner)
    }

    /**
     * Rechecks on every resume, so a download that finished while the app was in the background
     * still gets its restart prompt.
     */
    override fun onResume(owner: LifecycleOwner) {
        Logger.forTag(TAG).log("onResume")
        requestAppUpdateInfo(false)
        super.onResume(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Logger.forTag(TAG).log("onDestroy")
        // Unregisters the install listener, closes the dialog and stops observing, so that
        // install-state callbacks and the dialog do not outlive the activity.
        appUpdateManager.unregisterListener(installStateListener)
        dismissSnoozeDialog()
        activity.lifecycle.removeObserver(this)
        super.onDestroy(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        Logger.forTag(TAG).log("onCreate")
        appUpdateManager.registerListener(installStateListener)
        // Passing true means a flexible download that has already finished is installed straight
        // away through completeUpdate, without a prompt.
        requestAppUpdateInfo(true)
        super.onCreate(owner)
    }

    /**
     * Guards run in order: a flow already started, the snooze dialog on screen, then an unexpired
     * snooze timestamp. Update info is requested from Play only when all three pass.
     */
    fun checkForUpdates() {
        val currentTimeInSec = currentTimeSeconds()
        if (updateInProgress) {
            Logger.forTag(TAG).log("Updates is already showing")
            return
        }
        if (snoozeDialogShowing) {
            Logger.forTag(TAG).log("Update Snooze dialog is already showing")
            return
        }
        if (currentTimeInSec < AppPreferences.getUpdateSnoozeTimestamp()) {
            Logger.forTag(TAG).log(
                "Cannot check updates as currentTimeInSec(" + currentTimeInSec + ")" +
                        " < updateSnoozeTimeStamp(" + AppPreferences.getUpdateSnoozeTimestamp() + ")"
            )
            return
        }
        // The request is asynchronous: success goes to checkUpdateAvailability and failure goes to
        // logUpdateError.
        appUpdateManager
            .appUpdateInfo
            .addOnSuccessListener { appUpdateInfo: AppUpdateInfo -> checkUpdateAvailability(appUpdateInfo) }
            .addOnFailureListener { e: Exception -> logUpdateError(e) }
    }

    /**
     * Only UPDATE_AVAILABLE starts a flow, and always as FLEXIBLE; any other availability is only
     * logged.
     */
    private fun checkUpdateAvailability(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == (UpdateAvailability.UPDATE_AVAILABLE)) {
            startUpdateFlow(appUpdateInfo, AppUpdateType.FLEXIBLE)
        } else {
            Logger.forTag(TAG).log("update is not available")
        }
    }

    /**
     * Logs only when a message exists; an exception without a message leaves no log entry.
     */
    private fun logUpdateError(e: Exception) {
        val msg = e.localizedMessage
        if (msg != null) {
            Logger.forTag(TAG).log(msg)
        }
    }

    /**
     * Dismissing a shown dialog runs its dismiss listener, which clears snoozeDialogShowing and
     * updateInProgress; the reference is dropped either way.
     */
    private fun dismissSnoozeDialog() {
        if (snoozeDialog != null) {
            snoozeDialog!!.dismiss()
        }
        snoozeDialog = null
    }

    /**
     * With completeUpdateNow true, the downloaded update is installed at once through
     * completeUpdate; otherwise an indefinite snackbar offers a RESTART action that does the same.
     */
    private fun showRestartSnackbar(completeUpdateNow: Boolean) {
        if (completeUpdateNow) {
            appUpdateManager.completeUpdate()
        } else {
            val snackbar = Snackbar.make(
                parentView,
                "Download completed. Restart the app to implement the changes.",
                Snackbar.LENGTH_INDEFINITE
            )
            snackbar.setAction("RESTART") { view: View -> onRestartClicked(view) }
            snackbar.show()
        }
    }

    private fun onRestartClicked(view: View) {
        appUpdateManager.completeUpdate()
    }

    /**
     * Fetches current update info and passes it, together with the flag, to handleUpdateInfo.
     */
    private fun requestAppUpdateInfo(completeUpdateNow: Boolean) {
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                handleUpdateInfo(completeUpdateNow, appUpdateInfo)
            }
    }

    /**
     * Acts only on the update type stored by the last startUpdateFlow. A finished flexible
     * download leads to the restart path, and an immediate update that Play still reports as in
     * progress is resumed by starting its flow again.
     */
    private fun handleUpdateInfo(completeUpdateNow: Boolean, appUpdateInfo: AppUpdateInfo) {
        //checks if a previous flexible update has been downloaded
        if (updateType == AppUpdateType.FLEXIBLE) {
            //if download is complete show the button to restart
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showRestartSnackbar(completeUpdateNow)
            }
        } else if (updateType == AppUpdateType.IMMEDIATE) {
            //checks if a previous immediate is still in progress(for eg.
//when the device didn't have enough storage)
            if (appUpdateInfo.updateAvailability()
                == (UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
            ) {
                startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE)
            }
        }
    }

    companion object {
        private const val TAG = "AppUpdateHelper"
        /**
         * Request code that ties the update flow's activity result back to onActivityResult.
         */
        private const val UPDATE_REQUEST_CODE = 1129
    }

    /**
     * appUpdateManager is assigned before addObserver, because adding an observer to an activity
     * that is already created dispatches onCreate at once, and onCreate uses the manager.
     * AppPreferences is initialised with the activity before the snooze buttons store any
     * timestamp.
     */
    init {
        appUpdateManager = AppUpdateManagerFactory.create(activity)
        activity.lifecycle.addObserver(this)
        AppPreferences.init(activity)
    }
}
