package com.velnetec.offscreen.mvvm.model.net.api

/**
 * A login or sign-up: the user and the token later requests send; [type] is 1 for a new account.
 */
data class LoginResponse(
    val userId: Int,
    val username: String,
    val token: String,
    val vipState: Int,
    val vipEndTime: String,
    val avatar: String,
    val unlockPwd: String,
    val type: Int
)
