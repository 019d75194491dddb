/*
 * Computes a value on first access with no locking or volatile fields. It then clears the
 * initializer, so later reads return the stored result.
 */
package app.runtime

import app.runtime.d_2
import app.runtime.t_2
import java.io.Serializable

internal class UnsafeLazyImpl<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    private var _value: Any? = t_2.a

    override val value: T
        get() {
            if (_value === t_2.a) {
                val v = initializer
                // An exception here leaves _value at the sentinel and the initializer in place, so
                // a later read runs the initializer again.
                _value = v!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== t_2.a

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = d_2(value)
}
