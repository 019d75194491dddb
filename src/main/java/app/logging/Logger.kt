/*
 * Sends debug messages through Timber, with each Tagged object holding the one tag that every
 * message it logs is written under.
 */
package app.logging

import timber.log.Timber

/**
 * The app's tagged debug log, written through Timber: `Logger.forTag(tag).log(message)`.
 */
object Logger {
    fun forTag(tag: String): Tagged = Tagged(tag)

    class Tagged(private val tag: String) {
        fun log(message: String) {
            Timber.tag(tag).d(message)
        }
    }
}
