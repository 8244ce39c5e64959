package com.velnetec.offscreen.mvvm.model.net.api

/**
 * A study room the user has joined.
 */
data class MyJoinedRoom(
    val roomId: Long,
    val roomName: String,
    val roomOnlineNumbers: Int,
    val roomCoverUrl: String
)
