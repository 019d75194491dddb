/*
 * Thin wrappers over Timber at debug, info and error levels. The tagged variants set the tag for
 * that one call only.
 */
package logging

import timber.log.Timber

/**
 * App log calls with an optional tag; each goes to Timber, whose planted trees (LogTree) print it.
 */
object Logger {
    fun log(message: String) = Timber.d(message)

    fun debug(tag: String, message: String) = Timber.tag(tag).d(message)

    fun info(message: String) = Timber.i(message)

    fun info(tag: String, message: String) = Timber.tag(tag).i(message)

    /**
     * A null message is logged as the text null.
     */
    fun error(message: String?) = Timber.e(message.toString())

    fun error(tag: String, message: String) = Timber.tag(tag).e(message)
}
