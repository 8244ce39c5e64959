package com.velnetec.offscreen.mvvm.model.net.api

/**
 * An Alipay order string, as PayTask takes it.
 */
data class AlipayOrder(val order: String)
