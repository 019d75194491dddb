/*
 * Creates raw Failure values for Outcome and rethrows the exception held by one.
 */
package app.runtime

fun createFailure(exception: Throwable): Any = Outcome.Failure(exception)

fun throwOnFailure(value: Any?) {
    if (value is Outcome.Failure) throw value.exception
}
