/*
 * Emits each value into the wrapped collector under the given context without dispatching. The
 * context's thread elements and the emit lambda are both built once at construction and reused on
 * every emit.
 */
package coroutine.flow

import threading.threadContextElements
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that emits each value into [collector] inside [context] without dispatching.
 */
internal class ScopedFlowCollector(
    collector: FlowCollector<Any?>,
    private val context: CoroutineContext
) : FlowCollector<Any?> {
    private val contextState = context.threadContextElements()
    private val block: suspend (Any?) -> Unit = { collector.emit(it) }

    override suspend fun emit(value: Any?) {
        return withContextUndispatched(context, value, contextState, block)
    }
}
