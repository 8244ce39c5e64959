package com.velnetec.offscreen.mvvm.model.net.api

/**
 * The user's place in a day's ranking; 1000 stands for no place.
 */
data class MyTrend(val myTrendNo: Int)
