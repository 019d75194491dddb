/*
 * Two answers a permission dialog reports back: enable or cancel.
 */
package sc

/**
 * Answers of FileUploadUtil's permission dialogs: Enable in the settings dialog, Cancel in either dialog.
 */
interface PermissionCallback {
    fun onEnable()

    fun onCancel()
}
