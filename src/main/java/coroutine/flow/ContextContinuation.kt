package coroutine.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Continuation that forwards resumption to [delegate] while reporting [context] as its own context.
 * The caller frame is the delegate itself when it is a stack frame.
 */
@Suppress("LeakingThis")
internal class ContextContinuation(
    private val delegate: Continuation<Any?>,
    override val context: CoroutineContext
) : Continuation<Any?> by delegate, CoroutineStackFrame {
    /**
     * Linking to the delegate keeps the coroutine stack continuous through this wrapper for
     * debuggers.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    /**
     * Returning null adds no frame of its own to stack traces.
     */
    override fun getStackTraceElement(): StackTraceElement? = null
}
