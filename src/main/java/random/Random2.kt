package random

import java.io.Serializable
import platform.platformImplementations

/**
 * A generator of random `Int` and `Double` values and random bit chunks.
 *
 * The `companion object` of `Random2` delegates to a default implementation.
 */
abstract class Random2 {

    /**
     * Returns a random `Int`.
     */
    abstract fun nextInt(): Int

    /**
     * Returns an `Int` random number between zero (inclusive) and [until] (exclusive).
     *
     * @param until the upper bound (exclusive).
     */
    abstract fun nextInt(until: Int): Int

    /**
     * Returns an `Int` random number between [from] (inclusive) and [until] (exclusive).
     *
     * @param from the lower bound (inclusive).
     * @param until the upper bound (exclusive).
     */
    open fun nextInt(from: Int, until: Int): Int {
        checkRangeBounds(from, until)
        val n = until - from
        // n is positive when until - from fits in an Int. It equals Int.MIN_VALUE when the range
        // holds exactly 2^31 values, for example from = -2^30 and until = 2^30.
        if (n > 0 || n == Int.MIN_VALUE) {
            // n and -n keeps only the lowest set bit, so equality means n has one bit set; for
            // example 8 and -8 = 8.
            if (n and -n == n) { // n is a power of 2
                return from + nextBits(fastLog2(n))
            }
            while (true) {
                val bits = nextInt().ushr(1) // can be treated as an unsigned value
                val result = bits % n
                // This is negative only when bits lies in the last, incomplete block of n values.
                // Rejecting that block makes every remainder equally likely.
                if (bits - result + (n - 1) >= 0) return from + result
            }
        } else {
            // The range is wider than 2^31 values, so full Ints are drawn until one lands inside
            // it. More than half of all draws succeed.
            var result: Int
            do {
                result = nextInt()
            } while (result !in from until until)
            return result
        }
    }

    /**
     * Returns a random `Double`.
     */
    abstract fun nextDouble(): Double

    /**
     * Returns an `Int` random number made of [bitCount] random low bits.
     *
     * @param bitCount the number of low bits to generate.
     */
    abstract fun nextBits(bitCount: Int): Int

    companion object Default : Random2(), Serializable {
        private val defaultImpl: Random2 = platformImplementations.defaultPlatformRandom()

        /**
         * Serialization writes SerializedDefault, whose readResolve returns Default, so
         * deserializing never yields a second instance.
         */
        private fun writeReplace(): Any = SerializedDefault

        private object SerializedDefault : Serializable {
            private fun readResolve(): Any = Default
        }

        override fun nextBits(bitCount: Int): Int = defaultImpl.nextBits(bitCount)

        override fun nextDouble(): Double = defaultImpl.nextDouble()

        override fun nextInt(): Int = defaultImpl.nextInt()

        override fun nextInt(until: Int): Int = defaultImpl.nextInt(until)

        override fun nextInt(from: Int, until: Int): Int = defaultImpl.nextInt(from, until)
    }
}
