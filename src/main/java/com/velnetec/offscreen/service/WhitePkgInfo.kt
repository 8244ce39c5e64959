package com.velnetec.offscreen.service

/**
 * An app's package and the activity shown, e.g. the app in front.
 */
data class WhitePkgInfo(val pkgName: String, val activityName: String)
