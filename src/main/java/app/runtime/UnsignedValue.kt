/*
 * A Comparable base whose fromRaw returns the given Int unchanged.
 */
package app.runtime

abstract class UnsignedValue : Comparable<UnsignedValue> {
    companion object {
        @JvmStatic
        fun fromRaw(raw: Int): Int = raw
    }
}
