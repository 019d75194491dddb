/*
 * Keeps a process-wide started flag that markStarted sets, doing nothing when CrashGuard reports
 * this class disabled and handing any thrown error to CrashGuard.
 */
package app.gps

import app.crashguard.CrashGuard
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

object GpsTopicsManager {

  private val tag = GpsTopicsManager::class.java.toString()

  private val executor by lazy { Executors.newCachedThreadPool() }

  private val started = AtomicBoolean(false)

  @JvmStatic
  fun markStarted() {
    if (CrashGuard.isDisabled(GpsTopicsManager::class.java)) return
    kotlin.runCatching {
      started.set(true)
    }.onFailure {
      CrashGuard.handleError(it, GpsTopicsManager::class.java)
    }
  }
}
