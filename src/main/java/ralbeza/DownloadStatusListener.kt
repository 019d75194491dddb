/*
 * Single callback that receives an HWSDownloadStatus value each time a status is reported.
 */
package ralbeza

import com.norvofen.hamroWebServer.updater.HWSDownloadStatus

interface DownloadStatusListener {
    fun onDownloadStatus(status: HWSDownloadStatus)
}
