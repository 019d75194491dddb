/*
 * Holds either a plain success value or a Failure wrapping a throwable in one untyped field.
 * Success and failure are told apart only by a type check. createFailure and throwOnFailure in
 * Results build the failure form and unwrap it.
 */
package app.runtime

import java.io.Serializable

@JvmInline
value class Outcome<out T>(
    @PublishedApi internal val value: Any?
) : Serializable {
    val isSuccess: Boolean get() = value !is Failure
    val isFailure: Boolean get() = value is Failure

    fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    override fun toString(): String =
        when (value) {
            is Failure -> value.toString() // "Failure($exception)"
            else -> "Success($value)"
        }

    companion object

    internal class Failure(
        @JvmField val exception: Throwable
    ) : Serializable {
        /**
         * Two failures are equal when their exceptions are equal, and hashCode follows the
         * exception's hash to stay consistent with that.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
