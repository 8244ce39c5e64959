package com.velnetec.offscreen.mvvm.model.net.api

/**
 * A lock background; pages run downward from the last [imgId] shown.
 */
data class LockBg(val imgId: Long, val imgUrl: String)
