package app.analytics

import android.content.Context
import android.os.Bundle
import kotlin.random.Random
import u3.m0_2

class GpsEventLogger(context: Context) {

    private val analytics = m0_2(context);

    companion object {
        // Decided once per process, so only about one process in ten thousand logs these events.
        private val enabled: Boolean = Random.nextDouble() <= 0.0001;
    }

    private fun isGpsEvent(name: String?): Boolean {
        return name?.let { we.n_2.P(it, "gps", false, 2, null) } ?: false;
    }

    /**
     * Logs only when this process was sampled and the name passes the "gps" check; a null name
     * never logs.
     */
    fun logEvent(name: String?, params: Bundle?) {
        if (enabled && this.isGpsEvent(name)) {
            this.analytics.g(name, params);
        }
    }
}
