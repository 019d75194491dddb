/*
 * Throwable helpers. suppressWith skips self-suppression, which addSuppressed rejects, and
 * stackTraceText returns the printed stack trace as a String.
 */
package app.runtime

import java.io.PrintWriter
import java.io.StringWriter

fun Throwable.suppressWith(exception: Throwable) {
    if (this !== exception) {
        addSuppressed(exception)
    }
}
fun Throwable.stackTraceText(): String {
    val sw = StringWriter()
    val pw = PrintWriter(sw)
    printStackTrace(pw)
    pw.flush()
    return sw.toString()
}
