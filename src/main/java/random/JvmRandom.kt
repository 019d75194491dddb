/*
 * Backs RandomBase with the java.util.Random that randomHolder returns on each access.
 */
package random

internal class JvmRandom : RandomBase() {
    private val randomHolder = ThreadLocalRandomHolder()
    override val random: java.util.Random get() = randomHolder.get()
}
