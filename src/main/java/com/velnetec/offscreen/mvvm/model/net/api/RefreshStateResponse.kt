/*
 * Immutable six-field record; data-class equality compares all six fields, including unlockPwd.
 */
package com.velnetec.offscreen.mvvm.model.net.api

data class RefreshStateResponse(
    val userId: Int,
    val username: String,
    val vipState: Int,
    val unlockPwd: String,
    val avatar: String,
    val vipEndTime: String
)
