/*
 * Immutable value record for one room; data class supplies equals, hashCode and copy.
 */
package com.velnetec.offscreen.mvvm.model.net.api

data class AllRoom(
    val hasLock: Boolean,
    val roomId: Long,
    val roomOnlineNumbers: Int,
    val roomName: String,
    val roomCoverUrl: String,
    val isJoined: Boolean,
    val levelCount: Long
)
