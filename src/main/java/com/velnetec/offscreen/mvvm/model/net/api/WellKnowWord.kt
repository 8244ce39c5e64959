package com.velnetec.offscreen.mvvm.model.net.api

/**
 * The word of the day with its likes and shares, and the user's days since joining and the number
 * of people locking now.
 */
data class WellKnowWord(
    val wellKnowWordRepositoryId: Int,
    val isStar: Boolean,
    val star: Int,
    val share: Int,
    val hasJoinedDays: Int,
    val onlineNumber: Int,
    val word: String,
    val author: String,
    val imgUrl: String
)
