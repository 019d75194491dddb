/*
 * Statuses passed to a DownloadStatusListener, such as download progress per host and version.
 */
package com.norvofen.hamroWebServer.updater

import androidx.annotation.Keep

@Keep
sealed class HWSDownloadStatus {
    data class Downloading(val host: String, val version: String, val percent: Int) : HWSDownloadStatus()
}
