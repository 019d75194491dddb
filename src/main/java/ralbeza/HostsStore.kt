/*
 * Builds paths for two files, hosts and hws, inside the context's files directory.
 */
package ralbeza

import android.content.Context
import java.io.File

class HostsStore(context: Context) {
    companion object

    private val hostsFile: File = File(context.filesDir, "hosts")
    private val hwsFile: File = File(context.filesDir, "hws")
}
