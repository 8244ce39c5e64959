package com.velnetec.offscreen.mvvm.model.net.api

/**
 * One row of a ranking or of the day's locks: [length] in seconds.
 */
data class OffTimeDetail(
    val username: String,
    val length: Long,
    val brand: String,
    val avatar: String,
    val vipState: Int
)
