/*
 * Asks for notification permission when the observed lifecycle reaches ON_CREATE, and reacts to
 * the answer. The constructor adds the instance as an observer of the lifecycle. onCreate then
 * registers a launcher with the registry and, only if POST_NOTIFICATIONS is not granted yet,
 * launches the request. The result flows into handlePermissionResult. On denial, a settings dialog
 * is shown only when showSettingsPrompt is set and UpdatePreferences allows it. Both dialog
 * buttons call UpdatePreferences.setSettingsDialogShown(false). onDestroy detaches the observer;
 * the other callbacks only log.
 */
package com.norviria.messagingService

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import utils.TimeUtils
import utils.UpdatePreferences

class NotificationPermissionObserver(
    private val registry: ActivityResultRegistry,
    private val lifecycle: Lifecycle,
    private val context: Context,
    private val showSettingsPrompt: Boolean
) : DefaultLifecycleObserver {

    /**
     * Assigned only in onCreate, so touching it before ON_CREATE throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Tag shared by every log call in this class.
     */
    private val logTag = "pa2"

    init {
        // Register this observer as a lifecycle observer to handle lifecycle events
        lifecycle.addObserver(this)
    }

    private fun onPermissionGranted() {
        Log.d(logTag, "notification permission granted.")
    }

    /**
     * Launcher callback; a grant only logs, while a denial shows the dialog only if both
     * conditions hold, so with showSettingsPrompt false a denial is silent.
     */
    private fun handlePermissionResult(isGranted: Boolean) {
        if (isGranted) {
            onPermissionGranted()
        } else {
            if (showSettingsPrompt && UpdatePreferences.shouldShowSettingsDialog()) {
                AlertDialog.Builder(context).setTitle("Notification Permission")
                    .setMessage("Notification permission is required, Please allow notification permission from setting")
                    .setPositiveButton(
                        "Ok"
                    ) { di, it ->
                        onSettingsClicked(di, it)
                    }
                    .setNegativeButton(
                        "Cancel"
                    ) { di, it ->
                        onCancelClicked(di, it)
                    }
                    .show()
            }
        }
    }

    /**
     * Opens the notification settings through TimeUtils and then stores the same preference value
     * as the Cancel path, so both buttons leave that preference identical.
     */
    private fun onSettingsClicked(di: DialogInterface, it: Int) {
        TimeUtils.openNotificationSettings(context)
        UpdatePreferences.setSettingsDialogShown(false)
    }

    private fun onCancelClicked(di: DialogInterface, it: Int) {
        UpdatePreferences.setSettingsDialogShown(false)
    }


    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.d(logTag,"onResume: ")
    }

    // Called when the lifecycle owner is created
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Recorded before the launcher exists and before the permission check, so it runs on every
        // ON_CREATE whether or not the permission is already held. The register call below must
        // happen here because registering with a LifecycleOwner that is already STARTED throws
        // IllegalStateException. Its fixed key means two observers on one registry would share a
        // slot.
        UpdatePreferences.recordNotificationRequest(context)
        // Register the permission launcher
        requestPermissionLauncher = registry.register(
            "notificationPermission", // A unique key for this permission request
            owner,
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->  handlePermissionResult(isGranted)}

        // Check if permission is already granted
        if (hasNotificationPermission()) {
            // Already granted: the launcher is registered but never launched, so no result
            // callback or dialog follows.
            Log.d(logTag, "onCreate: notificationgranted")
            onPermissionGranted()
        } else {
            // Request permission
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        Log.d(logTag,"onCreate: ")
    }

    // Called when the lifecycle owner is paused
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Log.d(logTag,"onPause: ")
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Log.d(logTag,"onStop: ")
    }

    // Called when the lifecycle owner is destroyed
    override fun onDestroy(owner: LifecycleOwner) {
        // Removing the observer stops further callbacks; a launcher registered with an owner is
        // released by the registry itself on ON_DESTROY.
        super.onDestroy(owner)
        // Unregister this observer
        lifecycle.removeObserver(this)
        Log.d(logTag,"onDestroy: ")
    }

    // Check if notification permission is granted
    fun hasNotificationPermission(): Boolean {
        // Checks the permission at call time without asking for it, so it can be called from
        // outside before or after onCreate.
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Log.d(logTag,"onStart: ")
    }

}
