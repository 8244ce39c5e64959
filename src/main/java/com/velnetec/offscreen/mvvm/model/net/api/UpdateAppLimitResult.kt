/*
 * Immutable value holder for one app limit update; the data class generates equals, hashCode, copy
 * and toString from all eight fields.
 */
package com.velnetec.offscreen.mvvm.model.net.api

data class UpdateAppLimitResult(
    val appPkg: String,
    val ifAllDay: Boolean,
    val startTime: Long,
    val endTime: Long,
    val limitLength: Long,
    val trend: Int,
    val version: Int,
    val syncTime: Long,
)
