package com.velnetec.offscreen

import android.graphics.drawable.Drawable

/**
 * One app's time in front over a period; duration is in milliseconds.
 */
data class AppUsageRecord(
    val packageName: String,
    val duration: Long,
    val appName: String,
    val icon: Drawable?
)
