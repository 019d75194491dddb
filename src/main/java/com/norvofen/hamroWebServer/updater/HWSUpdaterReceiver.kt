/*
 * Turns DownloadService broadcasts into calls on updater, which is lateinit and must be assigned
 * before the first broadcast arrives. A progress action becomes a Downloading status for the
 * optional listener, and a result action calls onDownloadFinished. Intents without extras are
 * ignored.
 */
package com.norvofen.hamroWebServer.updater

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.Logger

class HWSUpdaterReceiver : BroadcastReceiver() {

    lateinit var updater: HWSUpdaterBase

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val result = intent.extras
        if (result != null) {
            if (action === "percent receiver") {
                val percent = result.getInt("percent")
                val host = result.getString("host")
                val version = result.getString("version")
                // A missing host or version throws at the !! before the listener is reached.
                updater.listener?.onDownloadStatus(
                    HWSDownloadStatus.Downloading(
                        host = host!!,
                        version = version!!,
                        percent = percent
                    )
                )
            } else if (action === "service receiver") {
                val host = result.getString("host")
                val version = result.getString("version")
                // The error extra is not read here, so completed and failed downloads both reach
                // onDownloadFinished.
                updater.onDownloadFinished(host!!, version!!)
            } else {
                Logger.log("Unknown action $action")
            }
        }
    }
}
