package com.velnetec.offscreen

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.coroutineContext

/**
 * Base class for [Flow] implementations whose collectors are wrapped in a [SafeCollector].
 */
@FlowPreview
public abstract class AbstractFlow<T> : Flow<T> {
    @InternalCoroutinesApi
    final override suspend fun collect(collector: FlowCollector<T>) {
        // The collector runs with the caller's coroutine context.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            collect(safeCollector)
        } finally {
            // Runs even when collection throws or is cancelled, so the intercepted continuation is
            // always released.
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * Collects into the wrapping [SafeCollector]; called from the `collect` method above.
     */
    public abstract suspend fun collect(collector: SafeCollector<T>)
}
