/*
 * Within the caller's scope on the IO dispatcher, sets the fast's trend one past getLastFast's
 * result, saves it, then posts startSyncFast.
 */
package com.velnetec.offscreen

import com.jeremyliao.liveeventbus.LiveEventBus
import com.velnetec.offscreen.mvvm.model.db.Fast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Inserts one fast row at the end of the current sort order. */
class CreateFastLauncher(
    private val lockViewModel: LockViewModel,
    private val fast: Fast,
) {

    fun start(scope: CoroutineScope) = scope.launch {
        withContext(Dispatchers.IO) {
            val last = lockViewModel.repository.getLastFast()
            // A null result gives trend 0, and a last trend of 4 gives 5.
            fast.trend = (last?.trend ?: -1) + 1
            lockViewModel.repository.updateFast(fast)
            LiveEventBus.get("startSyncFast", String::class.java).post("")
        }
    }
}
