package com.velnetec.offscreen.mvvm.model.net.api

/**
 * The profile the account screen shows; the three sign-in flags tell which accounts are bound.
 */
data class UserInfo(
    val avatar: String?,
    val username: String,
    val gender: String?,
    val word: String,
    val mobile: Boolean,
    val mobileNumber: String,
    val qq: Boolean,
    val wx: Boolean,
    val sina: Boolean
)
