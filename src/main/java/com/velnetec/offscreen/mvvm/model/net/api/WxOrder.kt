package com.velnetec.offscreen.mvvm.model.net.api

/**
 * A WeChat pay order, as PayReq takes it.
 */
data class WxOrder(
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val packageValue: String,
    val nonceStr: String,
    val timeStamp: String,
    val sign: String
)
