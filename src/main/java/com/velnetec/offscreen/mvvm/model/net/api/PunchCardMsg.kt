package com.velnetec.offscreen.mvvm.model.net.api

/**
 * The user's punch card: locks so far, days in a row, total seconds locked and how often cards were
 * shared.
 */
data class PunchCardMsg(
    val lockNumber: Int,
    val imgUrl: String,
    val goOnLock: Int,
    val totalLength: Long,
    val shareCount: Int
)
