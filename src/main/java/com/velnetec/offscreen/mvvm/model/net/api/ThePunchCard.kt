/*
 * Holds one punch-card record as immutable values, with equality, hashing, copy and toString
 * generated from all seventeen constructor properties.
 */
package com.velnetec.offscreen.mvvm.model.net.api

/**
 * No property is nullable, so each one must be given a non-null value.
 */
data class ThePunchCard (
    val avatar: String,
    val brand: String,
    val goOnDays: Int,
    val imgUrl: String,
    val isStar: Boolean,
    val length: Int,
    val lockNumber: Int,
    val model: String,
    val starCount: Int,
    val style: Int,
    val totalLength: Int,
    val userId: Long,
    val username: String,
    val vipState: Int,
    val word: String,
    val punchCardId:Long,
    val punchCardTime:String
)
