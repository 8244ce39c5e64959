/*
 * Fetches one page of punch cards for PunchCardActivity off the main thread and hands the outcome
 * back on the main thread: the response goes to fillPunchCards and any exception to
 * showPunchCardError. loadPunchCards launches it on the IO dispatcher after storing the same
 * ageId.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.punch_card

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.net.api.ApiResponse
import com.velnetec.offscreen.ApiHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the punch-card fetch and always stops the pull-to-refresh spinner, whether the fetch
 * succeeds or throws.
 */
suspend fun PunchCardActivity.fetchPunchCards(ageId: Long) {
    try {
        val result = Ref.ObjectRef<ApiResponse<PunchCardsBean>>()
        result.element = ApiHolder.getApi().getPunchCards(ageId, false)
        // UI updates are switched to the main thread because the fetch may run on another
        // dispatcher.
        withContext(Dispatchers.Main) {
            fillPunchCards(result)
        }
    } catch (e: Exception) {
        // An exception thrown by fillPunchCards itself also lands here, since that call sits
        // inside the try.
        withContext(Dispatchers.Main) {
            showPunchCardError(e)
        }
    } finally {
        withContext(Dispatchers.Main) {
            findViewById<SwipeRefreshLayout>(R.id.srl_punch_card).isRefreshing = false
        }
    }

}
