/*
 * Lifecycle observer that requests the notification-posting permission when its owner is created
 * and, if the user refuses, may show a dialog that leads to notification settings. It adds itself
 * to the given lifecycle on construction and removes itself on destroy. onCreate initializes
 * AppPreferences and registers the launcher whose callback feeds handlePermissionResult. The
 * dialog appears only when rationaleEnabled is true and the stored first-denial flag is set, and
 * either dialog button clears that flag.
 */
package notifications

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
import app.util.AppPreferences
import app.util.openNotificationSettings

class NotificationPermissionObserver(
    private val registry: ActivityResultRegistry,
    private val lifecycle: Lifecycle,
    private val context: Context,
    private val rationaleEnabled: Boolean
) :
    DefaultLifecycleObserver {
    private val tag = "pa2"

    /**
     * Assigned in onCreate; it is lateinit, so reading it before then throws.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * Adding the observer here means the caller need not do it; if the lifecycle is already past
     * CREATED, onCreate is dispatched right away.
     */
    init {
        lifecycle.addObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        Log.d(tag, "onPause: ")
    }

    override fun onStart(owner: LifecycleOwner) {
        Log.d(tag, "onStart: ")
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.d(tag, "onStop: ")
    }


    /**
     * Checks the current grant state only and never prompts the user.
     */
    fun isPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            context, android.Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun onPermissionGranted() {
        Log.d(tag, "notification permission granted.")
    }

    /**
     * Receives the user's answer from the launcher; a denial does nothing when rationale is
     * disabled or the first-denial flag is already cleared.
     */
    private fun handlePermissionResult(granted: Boolean) {
        if (granted) {
            onPermissionGranted()
        } else {
            if (rationaleEnabled) {
                if (AppPreferences.isFirstNotificationDenied()) {
                    AlertDialog.Builder(context).setTitle("Notification Permission")
                        .setMessage("Notification permission is required, Please allow notification permission from setting")
                        .setPositiveButton("Ok") { di, i ->
                            goToSettings(di, i)
                        }.setNegativeButton("Cancel") { di, i ->
                            declineRationale(di, i)
                        }.show()
                }
            }
        }
    }

    /**
     * Clears the first-denial flag after opening settings, so the dialog is not shown again on a
     * later denial.
     */
    private fun goToSettings(di: DialogInterface, i: Int) {
        context.openNotificationSettings()
        AppPreferences.setFirstNotificationDenied(false)
    }

    private fun declineRationale(di: DialogInterface, i: Int) {
        AppPreferences.setFirstNotificationDenied(false)
    }

    override fun onResume(owner: LifecycleOwner) {
        Log.d(tag, "onResume: ")
    }

    /**
     * Removing itself here stops any further callbacks from this lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        lifecycle.removeObserver(this)
        Log.d(tag, "onDestroy: ")
    }

    override fun onCreate(owner: LifecycleOwner) {
        AppPreferences.init(context)
        // Registering with an owner must happen before it reaches STARTED, which holds in
        // onCreate; the registration is then dropped automatically when the owner is destroyed.
        permissionLauncher = registry.register(
            "notificationPermission",
            owner,
            ActivityResultContracts.RequestPermission(),
        ) { granted -> handlePermissionResult(granted) }
        // When already granted, the system prompt is skipped; otherwise the answer arrives later
        // through handlePermissionResult.
        if (isPermissionGranted()) {
            Log.d(tag, "onCreate: notificationgranted")
            onPermissionGranted()
        } else {
            permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }
        Log.d(tag, "onCreate: ")
    }
}
