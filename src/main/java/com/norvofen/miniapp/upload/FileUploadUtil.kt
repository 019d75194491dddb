/*
 * Helpers that let an activity pick an image from the gallery or capture a photo with the camera,
 * both gated on runtime permissions. launchCamera runs prepareCameraCapture, which checks for a
 * camera, asks for any missing permissions, and creates the output file before wrapping it in a
 * FileProvider URI inside an ACTION_IMAGE_CAPTURE intent. The destination depends on the platform
 * level: app-private DCIM on Q, a MediaStore row above Q, and the public Pictures folder below Q.
 * Whenever a permission request is launched, the flow returns early; the result arrives later in
 * the activity under the request codes here, and the caller must start again.
 * requestCameraPermissions and requestStoragePermissions share the requestedPermissions set, which
 * lets them tell a first request apart from a lasting denial that needs the settings dialog.
 */
package com.norvofen.miniapp.upload

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast

import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import sc.PermissionCallback

import java.io.File

class FileUploadUtil {
    companion object {

        /**
         * Creates the instance lazily on the first call and returns that same object afterwards.
         */
        fun getInstance(): FileUploadUtil {
            if (this.instance == null)
                this.instance = FileUploadUtil()

            return instance!!
        }

        private var instance: FileUploadUtil? = null

        /**
         * Shared by the whole process. It holds permissions asked for directly, so a later "no
         * rationale" answer for them is read as a lasting denial rather than a first request.
         */
        private val requestedPermissions = HashSet<String>()

        @Keep private val PERMISSION_TO_READ = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        /**
         * From Tiramisu on, image reads use READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE.
         */
        @Keep private val PERMISSION_TO_READ_ABOVE_T = arrayOf(Manifest.permission.READ_MEDIA_IMAGES)

        @Keep private val PERMISSION_TO_CAPTURE_CAMARA = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        /**
         * Below Q, the camera flow also asks for write access, because the photo goes to the
         * public Pictures directory by path.
         */
        @Keep private val PERMISSION_TO_CAPTURE_CAMARA_BELOW_Q = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        @Keep private val PERMISSION_TO_CAPTURE_CAMERA_ABOVE_T = arrayOf(Manifest.permission.CAMERA, PERMISSION_TO_READ_ABOVE_T.first())

        @Keep const val DOCTOR_PHOTO = "Doctor"
        @Keep const val SELECT_PICTURE = 449
        @Keep const val CAMERA_TAKE_REQUEST = 200

        @Keep const val PERMISSION_REQUEST_CAPTURE_PHOTO = 148
        @Keep const val PERMISSION_REQUEST_READ_STORAGE = 313
    }

    /**
     * The dialog cannot be cancelled, so the user must press a button. With a null negative
     * listener, Cancel only dismisses it.
     */
    private fun showDialog(title: String, msg: String, positiveLabel: DialogInterface.OnClickListener, negativeLabel: DialogInterface.OnClickListener?, activity: Activity) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
            .setMessage(msg)
            .setPositiveButton("OK", positiveLabel)
            .setNegativeButton("Cancel", negativeLabel)
            .setCancelable(false)
        builder.create().show()
    }

    /**
     * Only the first permission's rationale flag is checked. When it is false, no dialog is shown
     * and nothing is requested. OK requests the whole list under the given code, and Cancel
     * reports onCancel to the listener.
     */
    private fun showRationaleAndRequest(permissions:List<String>, requestCode:Int, activity: Activity, listener: PermissionCallback?) {
        val result: Array<String> = permissions.toTypedArray()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.shouldShowRequestPermissionRationale(permissions[0])) {
                val title: String = when (requestCode){
                    PERMISSION_REQUEST_CAPTURE_PHOTO -> {
                        "Camera or Storage Permission"
                    }
                    PERMISSION_REQUEST_READ_STORAGE -> {
                        "Storage Permission"
                    }
                    else -> {
                        "Permission"
                    }
                }

                val msg: String = when (requestCode){
                    PERMISSION_REQUEST_CAPTURE_PHOTO -> {
                        "Camera or Storage permission is required to use this feature."
                    }
                    PERMISSION_REQUEST_READ_STORAGE -> {
                        "Storage permission is required to use this feature."
                    }
                    else -> {
                        "Permission is required to use this feature."
                    }
                }

                showDialog(title, msg, { _: DialogInterface?, _: Int ->
                    activity.requestPermissions(result, requestCode)
                }, { _: DialogInterface?, _: Int ->
                    listener?.onCancel()
                }, activity)
            }
        }
    }

    /**
     * Returns true when a request was just launched, so the caller must stop and wait for the
     * result.
     */
    private fun requestReadStoragePermission(activity: FragmentActivity): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requestMissingPermissions(activity, PERMISSION_TO_READ_ABOVE_T, PERMISSION_REQUEST_READ_STORAGE)
        else
            requestMissingPermissions(activity, PERMISSION_TO_READ, PERMISSION_REQUEST_READ_STORAGE)
    }

    private fun isRuntimePermissionSupported(): Boolean {
        // True from API 23 (M) on, the first level with runtime permissions.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
    }

    private fun hasCamera(activity: FragmentActivity): Boolean {
        return if (activity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            true
        } else {
            Toast.makeText(activity.baseContext, "Sorry, your device doesn't support camara", Toast.LENGTH_SHORT).show()
            false
        }
    }

    /**
     * Inserts a MediaStore image row under Pictures, named by the current time in milliseconds,
     * then reads back the file path the provider assigned. It returns null when that path cannot
     * be read.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun createPictureFileViaMediaStore(activity: FragmentActivity): File? {
        val realDocsPath = Environment.DIRECTORY_PICTURES + File.separator
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "${System.currentTimeMillis()}.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, realDocsPath)
        }

        val contentUri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val realProfilePath = getRealPathFromUri(contentUri, activity) ?: return null
        activity.contentResolver.openFileDescriptor(contentUri!!, "rw")
        return File(realProfilePath)
    }

    private fun createPublicPictureFile(): File {
        // Only builds the path, named by the current time in milliseconds. No file is created
        // here.
        val profileImagepath = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}${File.separator}${System.currentTimeMillis()}.jpg"
        return File(profileImagepath)
    }

    /**
     * Returns null when there is no camera, when capture is restricted, or when a permission
     * request was launched. The intent is null whenever the file could not be made.
     */
    private fun prepareCameraCapture(activity: FragmentActivity): Pair<Intent?, File?>? {
        val context = activity.baseContext
        if (!hasCamera(activity)) return null
        if (isCaptureRestricted(activity)) return null

        val permissionsRequested = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestMissingPermissions(activity, PERMISSION_TO_CAPTURE_CAMERA_ABOVE_T, PERMISSION_REQUEST_CAPTURE_PHOTO)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestMissingPermissions(activity, PERMISSION_TO_CAPTURE_CAMARA, PERMISSION_REQUEST_CAPTURE_PHOTO)
        } else {
            requestMissingPermissions(activity, PERMISSION_TO_CAPTURE_CAMARA_BELOW_Q, PERMISSION_REQUEST_CAPTURE_PHOTO)
        }

        // The request's outcome arrives asynchronously, so this attempt ends and the caller
        // retries after a grant.
        if (permissionsRequested) return null

        // Q alone uses the app-private DCIM file. Past this point the level is either above Q
        // (MediaStore) or below Q (public path).
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            return buildCameraCaptureForQ(activity)
        }

        val profileImageFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            createPictureFileViaMediaStore(activity)
        } else {
            createPublicPictureFile()
        }

        var imageCapture: Intent? = null
        if (profileImageFile != null) {
            // The authority is the package name plus ".provider". getUriForFile throws
            // IllegalArgumentException when the file lies outside the paths the provider exposes.
            val outputUri: Uri = FileProvider.getUriForFile(
                context,
                "${activity.applicationContext.packageName}.provider",
                profileImageFile
            )
            // The grant flags let the camera app write the photo to the URI.
            imageCapture = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
        }

        return Pair(imageCapture, profileImageFile)
    }

    private fun isCaptureRestricted(activity: FragmentActivity): Boolean {
        // Always false, so capture is never stopped at this step.
        return false
    }

    /**
     * Adds up the checkSelfPermission results. Since PERMISSION_GRANTED is 0 and PERMISSION_DENIED
     * is -1, two permissions with one denied give -1, which is not 0, so all of them are
     * requested. The result is true when a request was launched.
     */
    private fun requestMissingPermissions(activity: FragmentActivity, permissions: Array<String>, requestCode: Int): Boolean {
        var permissionNotGranted = 0
        for (permission in permissions) {
            permissionNotGranted += ContextCompat.checkSelfPermission(activity, permission)
        }

        if (permissionNotGranted != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
            return true
        }

        return false
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun createAppImageFile(activity: FragmentActivity): Pair<Uri, File> {
        val storageDir = File("${activity.getExternalFilesDir(Environment.DIRECTORY_DCIM)}")

        storageDir.mkdirs()

        val profileImagePath = "${System.currentTimeMillis()}.jpg"
        val imageFile = File(storageDir, profileImagePath)
        if (imageFile.exists()) imageFile.delete()
        imageFile.createNewFile()

        val outputUri: Uri = FileProvider.getUriForFile(
            activity.baseContext,
            "${activity.applicationContext.packageName}.provider",
            imageFile
        )
        return Pair(outputUri, imageFile)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun buildCameraCaptureForQ(activity: FragmentActivity): Pair<Intent, File>? {
        val (outputUri, profileImageFile) = createAppImageFile(activity)
        if (outputUri == null || profileImageFile == null) {
            return null
        }

        val imageCapture = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        return Pair(imageCapture, profileImageFile)
    }

    /**
     * Reads the DATA column of the first row. It returns null for a null URI, a null cursor, or
     * any exception, which is printed. use closes the cursor on every path.
     */
    private fun getRealPathFromUri(contentUri: Uri?, activity: FragmentActivity): String? {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        if (contentUri != null) {
            try {
                activity.contentResolver.query(contentUri, proj, null, null, null).use { cursor ->
                    cursor?.moveToFirst()
                    if (cursor == null) return null
                    val columnIndex = cursor.getColumnIndex(proj[0])
                    return cursor.getString(columnIndex)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    private fun hasPermission(permission: String, activity: Activity): Boolean {
        // Below M, permissions are granted at install time, so this is always true there.
        if (isRuntimePermissionSupported()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
            }
        }
        return true
    }

    /**
     * Only reports the button choice through the callback. Opening the settings screen is up to
     * onEnable.
     */
    private fun showSettingsDialog(context: Context, title: String, msg: String, callback: PermissionCallback) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton("Enable") { _, _ -> callback.onEnable()}
            .setNegativeButton("Cancel") { _, _ -> callback.onCancel()}
            .create()
            .show()
    }

    /**
     * Returns the file the camera will write to, which the caller keeps and reads once the
     * CAMERA_TAKE_REQUEST result comes back. It returns null when any step stopped the flow.
     */
    fun launchCamera(activity: FragmentActivity): File? {
        val captureRequest = prepareCameraCapture(activity)
        if (captureRequest == null || captureRequest.first == null || captureRequest.second == null) return null
        val imageFile = captureRequest.second
        activity.startActivityForResult(captureRequest.first!!, CAMERA_TAKE_REQUEST)
        return imageFile
    }

    /**
     * Returns true only when every permission is already held. If no missing permission is asked
     * for the first time and the last missing permission reports no rationale due, the settings
     * dialog is shown and nothing is requested.
     */
    fun requestCameraPermissions(activity: FragmentActivity, permissions: Array<String>, listener: PermissionCallback): Boolean {
        val notGranted: MutableList<String> = ArrayList()
        var hasAllPermssions = true
        var shouldRequestPermssions = true
        var firstRequest = false
        for(permssion in permissions) {
            if (!hasPermission(permssion, activity)) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // Overwritten for each missing permission, so only the last missing one
                    // decides the settings-dialog branch below.
                    shouldRequestPermssions = activity.shouldShowRequestPermissionRationale(permssion)
                    if (!shouldRequestPermssions && !requestedPermissions.contains(permssion)) {
                        // Example: CAMERA and storage are both missing, neither was asked before,
                        // and neither has a rationale due. That makes this a first request, so
                        // both are requested directly and remembered. If both are later denied
                        // with no rationale again, they are already in the set, and the settings
                        // dialog appears instead.
                        firstRequest = true
                    }
                }
                notGranted.add(permssion)
            }
        }

        // When nothing is missing, the flag keeps its starting value of true, so this branch is
        // skipped and true is returned.
        if(!shouldRequestPermssions && !firstRequest){
            // Ask the user to enable the permission from settings
            showSettingsDialog(activity, "Camera or Storage Permission", "Camera or Storage permission is required to use this feature. Please allow Contact permission from Settings.", listener)
            return false
        }

        if (notGranted.size > 0) {
            // A first request goes straight to the system prompt. Otherwise the rationale dialog
            // decides whether to ask again.
            if (firstRequest) {
                requestedPermissions.addAll(notGranted)
                ActivityCompat.requestPermissions(activity, notGranted.toTypedArray(), PERMISSION_REQUEST_CAPTURE_PHOTO)
            } else {
                showRationaleAndRequest(notGranted, PERMISSION_REQUEST_CAPTURE_PHOTO, activity, listener)
            }
            hasAllPermssions = false
        }

        return hasAllPermssions
    }

    /**
     * Same flow as requestCameraPermissions, but with the storage request code and storage texts.
     * It returns true only when every permission is already held.
     */
    fun requestStoragePermissions(activity: FragmentActivity, permissions: Array<String>, listener: PermissionCallback): Boolean {
        val notGranted: MutableList<String> = ArrayList()
        var hasAllPermssions = true
        var shouldRequestPermssions = true
        var firstRequest = false
        for(permssion in permissions) {
            if (!hasPermission(permssion, activity)) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    shouldRequestPermssions = activity.shouldShowRequestPermissionRationale(permssion)
                    if (!shouldRequestPermssions && !requestedPermissions.contains(permssion)) {
                        firstRequest = true
                    }
                }
                notGranted.add(permssion)
            }
        }

        if(!shouldRequestPermssions && !firstRequest){
            // Ask the user to enable the permission from settings
            showSettingsDialog(activity, "Storage Permission", "Storage permission is required to use this feature. Please allow Contact permission from Settings.", listener)
            return false
        }

        if (notGranted.size > 0) {
            if (firstRequest) {
                requestedPermissions.addAll(notGranted)
                ActivityCompat.requestPermissions(activity, notGranted.toTypedArray(), PERMISSION_REQUEST_READ_STORAGE)
            } else {
                showRationaleAndRequest(notGranted, PERMISSION_REQUEST_READ_STORAGE, activity, listener)
            }
            hasAllPermssions = false
        }

        return hasAllPermssions
    }

    /**
     * Stops after launching a storage permission request; the caller must call again after a
     * grant. The picked image comes back with SELECT_PICTURE.
     */
    fun pickImage(activity: FragmentActivity){
        if (requestReadStoragePermission(activity)) {
            return
        }

        val pickIntent = Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
            // Asks the picker to offer only images already on the device.
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        }

        activity.startActivityForResult(pickIntent, SELECT_PICTURE)
    }
}
