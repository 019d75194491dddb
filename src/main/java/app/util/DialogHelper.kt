/*
 * Shows AlertDialogs and routes button presses to a DialogCallback. showConfirmDialog delegates to
 * showDialog with the default yes/no labels, while showAlert shows a single OK button and takes no
 * callback.
 */
package app.util

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.norviria.R

object DialogHelper {
    /**
     * A negative click and a cancel both end up in onNegativeClicked, so implementations cannot
     * tell the two apart.
     */
    interface DialogCallback {
        fun onPositiveClicked(dialog: DialogInterface, which: Int)
        fun onNegativeClicked()
    }

    @JvmStatic
    fun showDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String = context.getString(R.string.yes),
        negativeButtonText: String = context.getString(R.string.no),
        callback: DialogCallback
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { dialog, which ->
                callback.onPositiveClicked(dialog, which)
            }
            .setNegativeButton(negativeButtonText) { dialog, _ ->
                callback.onNegativeClicked()
                dialog.dismiss()
            }
            .setOnCancelListener {
                // Dismissing by back press fires cancel, which is reported as a negative answer.
                callback.onNegativeClicked()
            }
            .show()
    }

    @JvmStatic
    fun showConfirmDialog(context: Context, title: String, message: String, callback: DialogCallback) {
        // The named argument is required because the label parameters with defaults come before
        // callback.
        showDialog(context, title, message, callback = callback)
    }

    @JvmStatic
    fun showAlert(context: Context, title: String, message: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
}
