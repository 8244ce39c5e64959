package com.velnetec.offscreen.mvvm.model.net.api

/**
 * The newest release the server knows of, and what it brings.
 */
data class AppVersion(val versionCode: Int, val versionName: String, val description: String)
