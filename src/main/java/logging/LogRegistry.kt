/*
 * Holds one shared console sink that LogTree sends its messages to; the sink writes each message
 * to standard output.
 */
package logging

object LogRegistry {
    val sink: ConsoleSink = ConsoleSink()

    class ConsoleSink {
        fun logError(throwable: Throwable) {
            // DO NOTHING
        }

        fun logWarning(throwable: Throwable) {
            // DO NOTHING
        }

        // Ignores priority and tag and prints the message with a fixed prefix.
        fun print(priority: Int, tag: String?, message: String): kotlin.Unit {
            val msg = "Circular: $message"
            println(msg)
        }
    }
}
