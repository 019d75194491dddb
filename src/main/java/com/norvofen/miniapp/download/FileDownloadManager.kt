/*
 * Listens for system download-complete broadcasts from construction until unregister() is called.
 * For each broadcast with a download id, it looks that id up in DownloadManager, dismisses
 * progressDialog if a row exists, and shows a toast when the status is successful.
 */
package com.norvofen.miniapp.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.widget.Toast
import gd.SpellingModel
import gd.WordModel
import kc.Logger
import pc.DownloadNotifier
import pc.FrequencyIndex

class FileDownloadManager constructor(private val context: Context) {
    companion object {
        private val TAG = "AndroidDownloadManager"
    }

    private val fileHelper = FrequencyIndex(context)

    private val downloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Built on first access, so the receiver's dismiss call creates it if nothing has shown it
     * yet.
     */
    val progressDialog: WordModel by lazy {
        SpellingModel.create(
            context,
            "Downloading please wait..."
        )
    }

    private val notifier: DownloadNotifier by lazy {
        DownloadNotifier(context)
    }

    private val downloadReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent) {
            //check if the broadcast message is for our Enqueued download
            val referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            // -1 is the fallback when the broadcast carries no download id, and such broadcasts
            // are ignored.
            if (referenceId == -1L) {
                return
            }

            val query = DownloadManager.Query()
            query.setFilterById(referenceId)
            val cursor: Cursor = downloadManager.query(query)
            // An empty cursor means DownloadManager no longer knows the id, so nothing is
            // dismissed or shown.
            if (cursor.moveToFirst()) {
                progressDialog.dismiss()
                // A missing status column throws here and is logged instead of escaping onReceive.
                runCatching {
                    val index: Int = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                    val status: Int = cursor.getInt(index)
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        Toast.makeText(context, "Download successful.", Toast.LENGTH_SHORT)
                            .show()
                    }
                }.onFailure {
                    Logger.error("error: ", it)
                }
            }
        }
    }

    init {
        context.registerReceiver(
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    /**
     * Balances the registration made in init and should be called once per instance.
     */
    fun unregister() {
        context.unregisterReceiver(downloadReceiver)
    }

}
