/*
 * Downloads one file in the background and reports its progress and outcome as broadcasts.
 * onHandleIntent reads URL, id, docdir, host and version from the intent and writes the download
 * to docdir/version. Progress goes out through broadcastPercent on the "percent receiver" action,
 * starting at 10 and scaled into 10..70 while bytes arrive. The final outcome goes out through
 * broadcastResult on "service receiver". Any exception ends the run with a result that carries its
 * message.
 */
package com.norvofen.hamroWebServer.updater

import android.app.IntentService
import android.content.Intent
import java.io.DataInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import logging.Logger

class DownloadService : IntentService("Background DownloadService") {

    // Maps a 0..100 percentage onto the range min..max.
    private fun scalePercent(p: Int, min: Int, max: Int): Int {
        // Integer arithmetic truncates, so p=50, min=10 and max=70 give 10 + 50*60/100 = 40.
        return min + p * (max - min) / 100
    }

    private fun broadcastPercent(id: String?, host: String?, version: String?, percent: Int) {
        Logger.log("id: $id, percent: $percent")
        val intent = Intent("percent receiver")
        intent.putExtra("id", id)
        intent.putExtra("host", host)
        intent.putExtra("version", version)
        intent.putExtra("percent", percent)
        sendBroadcast(intent)
    }

    /**
     * The error extra is the outcome: empty after a completed download, the exception message
     * after a failure; host and version let the receiver tell downloads apart.
     */
    private fun broadcastResult(host: String?, version: String?, error: String?) {
        val intent = Intent("service receiver")
        if (error != null && error.isNotEmpty()) intent.putExtra("error", error)
        intent.putExtra("host", host)
        intent.putExtra("version", version)
        intent.putExtra("error", error)
        sendBroadcast(intent)
    }

    override fun onHandleIntent(intent: Intent?) {
        val url = intent!!.getStringExtra("URL")
        val id: String? = intent.getStringExtra("id")
        val docdir: String? = intent.getStringExtra("docdir")
        val host: String? = intent.getStringExtra("host")
        val version: String? = intent.getStringExtra("version")
        try {
            val url1 = URL(url)
            val urlConnection = url1.openConnection()
            val assetFile = File(docdir, version)
            val baseDir = File(docdir, ".").canonicalFile
            val targetFile = assetFile.canonicalFile
            // Rejects a version that resolves to docdir itself or leaves it after
            // canonicalisation. For example, docdir /d with version ../x resolves to /x, which
            // does not start with /d, so a SecurityException is thrown and reported as a failure
            // result.
            if (targetFile == baseDir || !targetFile.startsWith(baseDir)) {
                throw SecurityException("Invalid asset path: $version")
            }
            assetFile.parentFile.mkdirs()
            assetFile.createNewFile()
            // URLConnection gives -1 when the length is unknown, and the length > 1 check below
            // then suppresses progress during the download.
            val length = urlConnection.contentLength.toLong()
            val buffer = ByteArray(1024)
            var lastPercent = 0
            var total = 0
            broadcastPercent(id, host, version, 10)
            url1.openStream().use { inputStream ->
                DataInputStream(inputStream).use { dataInputStream ->
                    FileOutputStream(assetFile).use { fileOutputStream ->
                        while (true) {
                            val nRead = dataInputStream.read(buffer)
                            if (nRead <= 0) {
                                break
                            }
                            fileOutputStream.write(buffer, 0, nRead)
                            total += nRead
                            val percent = (total.toFloat() / length * 100).toInt()
                            // Progress is broadcast only when the whole percent changes. For
                            // example, 1000 of 2000 bytes gives 50, which is sent as 40.
                            if (length > 1 && percent != lastPercent) {
                                broadcastPercent(id, host, version, scalePercent(percent, 10, 70))
                                lastPercent = percent
                            }
                        }
                        // Reached only at end of stream; a read or write failure skips it and goes
                        // to the catch instead.
                        broadcastResult(host, version, "")
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(e.localizedMessage)
            e.printStackTrace()
            broadcastResult(host, version, e.localizedMessage)
        }
    }

    companion object DownloadServiceCompanion
}
