package com.velnetec.offscreen

import kotlinx.coroutines.internal.threadContextElements

private class UndispatchedCollector<T>(
    downstream: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {
    // Thread context state of the emit context, computed once
    private val contextState = threadContextElements(context)
    /**
     * Bound once so each emit reuses the same reference.
     */
    private val emitBlock: suspend (T) -> Unit = downstream::emit

    /**
     * Emits in the captured context without dispatching, reusing the precomputed thread context
     * state.
     */
    override suspend fun emit(value: T) =
        emitUndispatched(context, contextState, emitBlock, value)
}
