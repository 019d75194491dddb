/*
 * Base for updaters: HWSUpdaterReceiver sends progress to the optional listener and finished
 * downloads to onDownloadFinished.
 */
package com.norvofen.hamroWebServer.updater

import ralbeza.DownloadStatusListener
import java.security.SecureRandom

abstract class HWSUpdaterBase {

    var listener: DownloadStatusListener? = null

    companion object HWSUpdaterBaseCompanion {
        private val random = SecureRandom()
    }

    /**
     * Called when the download service reports a finished download.
     */
    abstract fun onDownloadFinished(host: String, version: String): Boolean

}
