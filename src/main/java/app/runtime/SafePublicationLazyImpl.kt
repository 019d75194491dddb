/*
 * Computes a value lazily where several threads may each run the initializer. Only the first
 * result stored by compare-and-set is kept, and every caller gets that result. Field b holds t_2.a
 * until then, and any other reference in b counts as initialized.
 */
package app.runtime

import app.runtime.d_2
import app.runtime.t_2
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class SafePublicationLazyImpl<out T>(initializer: () -> T) : Lazy<T>, Serializable {

    @Volatile
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var b: Any? = t_2.a

    private val initialValue: Any = t_2.a

    override val value: T
        get() {
            val b = this.b
            if (b !== initialValue) {
                @Suppress("UNCHECKED_CAST")
                return b as T
            }

            // A null initializer means another thread already stored its result and cleared the
            // initializer, so b is read directly.
            val f = this.initializer
            if (f != null) {
                val initializedValue = f()

                // Only the thread whose swap from the sentinel succeeds clears the initializer.
                // Other threads discard their own result and return the stored one.
                if (updater.compareAndSet(this, initialValue, initializedValue)) {
                    initializer = null
                    return initializedValue
                }
            }

            @Suppress("UNCHECKED_CAST")
            return this.b as T
        }

    override fun isInitialized(): Boolean = b !== initialValue

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Serialization writes d_2(value) in place of this object, so writing it forces initialization
     * first.
     */
    private fun writeReplace(): Any = d_2(value)

    companion object {
        // Looks up the field "b" by name, so that field keeps its name.
        private val updater =
            AtomicReferenceFieldUpdater.newUpdater(
                SafePublicationLazyImpl::class.java,
                Any::class.java,
                "b"
            )
    }
}
