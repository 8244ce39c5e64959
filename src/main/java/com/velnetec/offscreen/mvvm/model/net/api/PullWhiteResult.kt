/*
 * Immutable ten-field record; as a data class, its equals, hashCode and copy work on every field.
 */
package com.velnetec.offscreen.mvvm.model.net.api

data class PullWhiteResult(
    val uuid:Long,
    val mainActivity: String,
    val maxLen: Int,
    val pkg: String,
    val scheduleIndexId: String,
    val trend: Int,
    val syncState: Int,
    val syncTime:Long,
    val tomatoIndexId: String,
    val version: Int
)
