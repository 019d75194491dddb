/*
 * Describes Android processes as ProcessInfo records. getSameUidProcesses lists the running
 * processes that share the app's uid and flags the one whose name matches the app's main process
 * name as default. findCurrentProcess picks this process from that list by pid. When the process
 * is absent from the list, it builds a record from the platform-reported name instead.
 */
package process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import report.ProcessInfo

object ProcessHelper {

    fun forProcess(
        processName: String,
        pid: Int,
        importance: Int
    ): ProcessInfo {
        // Marks the process as non-default whatever its name.
        return buildProcessInfo(
            processName = processName,
            pid = pid,
            importance = importance,
            isDefaultProcess = false
        )
    }

    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): ProcessInfo =
        ProcessInfo.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefaultProcess)
            .build()

    @Suppress("DEPRECATION")
    private fun currentProcessName(): String =
        when {
            // Above Android 13 this uses Process.myProcessName, from Android 9 through 13 it uses
            // Application.getProcessName, and older versions yield an empty name.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU ->
                Process.myProcessName()

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
                Application.getProcessName() ?: ""

            else -> ""
        }

    fun getSameUidProcesses(context: Context): List<ProcessInfo> {
        val myUid = context.applicationInfo.uid
        val mainProcessName = context.applicationInfo.processName

        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        // runningAppProcesses may be null, and a missing ActivityManager also ends here, so the
        // result is an empty list.
        val runningAppProcesses =
            activityManager?.runningAppProcesses ?: emptyList()

        return runningAppProcesses
            .filterNotNull()
            .filter { it.uid == myUid }
            .map { info ->
                ProcessInfo.builder()
                    .setProcessName(info.processName)
                    .setPid(info.pid)
                    .setImportance(info.importance)
                    .setDefaultProcess(info.processName == mainProcessName)
                    .build()
            }
    }

    fun findCurrentProcess(context: Context): ProcessInfo {
        val pid = Process.myPid()
        return getSameUidProcesses(context)
            .firstOrNull { it.pid == pid }
            ?: buildProcessInfo(
                processName = currentProcessName(),
                pid = pid
            )
    }
}
