/*
 * Passes each call straight to the Api held from construction and returns its result unchanged: no
 * caching, conversion or error handling happens here.
 */
package com.velnetec.offscreen

import com.velnetec.offscreen.mvvm.model.net.api.Api

/**
 * VIP prices and orders. An order is paid only when the server says so: getOrderSuccess answers
 * 200 only for an order the server holds as paid.
 */
class VipRepository(private val api: Api = ApiHolder.getApi()) {

    /** An order for a fine of [bId] yuan. */
    suspend fun getAlipayOrder(bId: Int) = api.getAlipayOrder(bId)

    /**
     * Takes the same bId as getAlipayOrder; only the Api method differs.
     */
    suspend fun getWxOrder(bId: Int) = api.getWxOrder(bId)

    /** A VIP order at the listed price [bannerId]. */
    suspend fun getAlipayVipOrder(bannerId: Int, p1: String, p2: String, p3: String) =
        api.getAlipayVipOrder(bannerId, p1, p2, p3)

    suspend fun getWxVipOrder(bannerId: Int, p1: String, p2: String, p3: String) =
        api.getWxVipOrder(bannerId, p1, p2, p3)

    /**
     * No order is passed, so the server alone decides which order the answer is about.
     */
    suspend fun getOrderSuccess() = api.getOrderSuccess()

    suspend fun getVipMoney() = api.getVipMoney()

    suspend fun getBuyHistory() = api.getBuyHistory()
}
