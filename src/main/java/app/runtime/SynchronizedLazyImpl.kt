/*
 * Computes a value once using double-checked locking. A volatile read returns the value without
 * locking once it is set. Otherwise the initializer runs inside a lock, which is the given object
 * or else this instance.
 */
package app.runtime

import app.runtime.d_2
import app.runtime.t_2
import java.io.Serializable

internal class SynchronizedLazyImpl<out T>(
    initializer: () -> T, lock: Any? = null
) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = t_2.a
    private val lock = lock ?: this

    override val value: T
        get() {
            val currentValue = _value
            if (currentValue !== t_2.a) {
                @Suppress("UNCHECKED_CAST")
                return currentValue as T
            }

            return synchronized(lock) {
                // Read again under the lock, since another thread may have finished initialization
                // between the first check and acquiring the lock.
                val lockedValue = _value
                if (lockedValue !== t_2.a) {
                    @Suppress("UNCHECKED_CAST") (lockedValue as T)
                } else {
                    // If the initializer throws, _value keeps the sentinel and the initializer
                    // stays in place, so the next access tries again.
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== t_2.a

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = d_2(value)
}
