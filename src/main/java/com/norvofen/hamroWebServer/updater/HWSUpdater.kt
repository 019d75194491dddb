/*
 * Starts DownloadService to fetch an app bundle into files/hws/<host>/<version> and listens for
 * the service's broadcasts through one shared receiver. A counter of active downloads registers
 * the receiver when the first download starts and unregisters it when the last one finishes.
 * onDownloadFinished must therefore be called exactly once for each call to download.
 */
package com.norvofen.hamroWebServer.updater

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import java.io.File

/**
 * Downloads app bundles with DownloadService into files/hws/<host>/<version> and hears its
 * broadcasts through an HWSUpdaterReceiver registered for this updater.
 */
class HWSUpdater(private val context: Context) : HWSUpdaterBase() {

    private val receiver = HWSUpdaterReceiver().also { it.updater = this }

    private var activeDownloads = 0

    private fun bundleDir(host: String) = File(File(context.filesDir, "hws"), host)

    fun download(bundle: HWSAppBundle) {
        val filter = IntentFilter("percent receiver").apply { addAction("service receiver") }
        // The increment happens after the comparison. With two downloads, the first moves the
        // count from 0 to 1 and registers the receiver, and the second moves it from 1 to 2 and
        // only starts the service.
        if (activeDownloads++ > 0) {
            // The receiver is already registered for an earlier download.
        } else if (Build.VERSION.SDK_INT >= 33) {
            // On API 33 and above a flag is required, and RECEIVER_NOT_EXPORTED lets only the
            // app's own broadcasts reach the receiver.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
        context.startService(Intent(context, DownloadService::class.java)
            .putExtra("URL", bundle.bundleDownloadUrl)
            .putExtra("id", bundle.bundleId)
            .putExtra("docdir", bundleDir(bundle.host).path)
            .putExtra("host", bundle.host)
            .putExtra("version", bundle.version))
    }

    /**
     * The download is over (the receiver hears no more of it); true when the bundle file is there.
     */
    override fun onDownloadFinished(host: String, version: String): Boolean {
        // Each finished download lowers the count from 2 to 1 and then from 1 to 0; the receiver
        // is unregistered only when the count reaches 0.
        if (--activeDownloads == 0) context.unregisterReceiver(receiver)
        // File.length() returns 0 for a file that does not exist, so both a missing file and an
        // empty file count as a failure.
        return File(bundleDir(host), version).length() > 0
    }
}
