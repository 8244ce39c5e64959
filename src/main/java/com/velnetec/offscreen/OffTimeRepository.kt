/*
 * Forwards ranking and lock-total requests to the Api. Each is a single suspend call, with no
 * local state or caching.
 */
package com.velnetec.offscreen

import com.velnetec.offscreen.mvvm.model.net.api.Api

/**
 * Rankings and lock totals that the server sums from the lock records it was sent.
 */
class OffTimeRepository(private val api: Api = ApiHolder.getApi()) {

    /** The user's place on a day: 0 today, -1 yesterday. */
    suspend fun getMyTrend(day: Int) = api.getMyTrend(day)

    suspend fun getTodayTop() = api.getTodayTop()

    suspend fun getYesterdayTop() = api.getYesterdayTop()

    suspend fun getTodayTrend() = api.getTodayTrend()

    suspend fun getLockLength() = api.getLockLength()
}
