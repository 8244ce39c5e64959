package com.velnetec.offscreen.mvvm.model.net.api

/**
 * The password that ends a lock early.
 */
data class ForceUnlockPwd(val unlockPwd: String)
