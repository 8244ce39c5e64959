package com.velnetec.offscreen.mvvm.model.net.api

/**
 * One VIP price: [currentPrice] in yuan, sent back to order it.
 */
data class Money(val title: String, val text: String, val currentPrice: Int)
