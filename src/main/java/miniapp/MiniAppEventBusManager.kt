/*
 * Each instance claims the shared host slot on start and releases it on stop.
 */
package miniapp

import android.app.Activity

/**
 * Keeps the started host as the one mini-app events reach, from start() until stop().
 */
class MiniAppEventBusManager(private val activity: Activity) {

    fun start() {
        host = activity
    }

    fun stop() {
        // Leaves a newer host in place: A starts, B starts, A stops, and host stays B.
        if (host === activity) host = null
    }

    companion object {
        var host: Activity? = null
            private set
    }
}
