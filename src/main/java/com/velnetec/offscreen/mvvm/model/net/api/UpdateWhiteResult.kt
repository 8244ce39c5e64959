/*
 * Immutable value holder pairing two index ids with a package, main activity, length, trend,
 * version and sync time.
 */
package com.velnetec.offscreen.mvvm.model.net.api

data class UpdateWhiteResult(
    val tomatoIndexId: String,
    val scheduleIndexId: String,
    val pkg: String,
    val mainActivity: String,
    val maxLen: Int,
    val trend: Int,
    val version: Int,
    val syncTime: Long,
)
