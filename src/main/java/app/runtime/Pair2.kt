/*
 * A serializable value pair that prints as (first, second) instead of the data-class form.
 */
package app.runtime

import java.io.Serializable

data class Pair2<out A, out B>(
    val first: A,
    val second: B
) : Serializable {
    override fun toString(): String = "($first, $second)"
}
