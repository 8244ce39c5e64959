/*
 * Immutable value holding one app package's limit fields plus sync state, time and version,
 * compared field by field.
 */
package com.velnetec.offscreen.mvvm.model.net.api

data class PullAppLimitResult(
    val uuid:Long,
    val appPkg:String,
    val ifAllDay:Boolean,
    val startTime:Long,
    val endTime:Long,
    val limitLength:Long,
    val trend:Int,
    val syncState:Int,
    val syncTime:Long,
    val version:Int
)
