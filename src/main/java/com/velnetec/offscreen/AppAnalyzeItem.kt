package com.velnetec.offscreen

import android.graphics.drawable.Drawable

/**
 * One app's last 24 hours against its daily average over 7 days, all in milliseconds; changeTime
 * is the difference between the two and isUp tells whether the last 24 hours are above the average.
 */
data class AppAnalyzeItem(
    val usageTime7Days: Long,
    val usageTime3Days: Long,
    val appName: String,
    val icon: Drawable?,
    val packageName: String,
    val isUp: Boolean,
    val changeTime: Long
)
