package com.velnetec.offscreen.mvvm.model.net.api

/**
 * One order of the user's, paid or not.
 */
data class BuyHistory(val orderId: String, val title: String, val price: Int, val paid: Boolean, val time: Long)
