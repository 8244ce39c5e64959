/*
 * Formats second counts as Chinese or English hour-and-minute text and as zero-padded clocks;
 * every function drops leftover seconds except formatHHMMSS.
 */
package com.velnetec.offscreen.utils

/**
 * 秒数转为 x小时x分钟，不足一小时为 x分钟，例如 5400 -> 1小时30分钟
 */
fun secondToHm(second: Long): String {
    val hour = second / 3600
    val minute = second % 3600 / 60
    return if (hour > 0) "${hour}小时${minute}分钟" else "${minute}分钟"
}

/**
 * 秒数转为 xhxm，不足一小时为 xm，例如 5400 -> 1h30m
 */
fun Long.secondToHmEnglish(): String {
    val hour = this / 3600
    val minute = this % 3600 / 60
    return if (hour > 0) "${hour}h${minute}m" else "${minute}m"
}

/**
 * 秒数转为 时:分，例如 30600 -> 08:30
 */
fun Long.secondToSimpleHm(): String {
    // Hours are not wrapped at 24: 90000 gives 25:00.
    return String.format("%02d:%02d", this / 3600, this % 3600 / 60)
}

/**
 * Int form for callers holding an Int, e.g. 30600 -> 08:30.
 */
fun secondToSimpleHm(second: Int): String = second.toLong().secondToSimpleHm()

/**
 * 秒数转为 时:分:秒，例如 3725 -> 01:02:05
 */
fun formatHHMMSS(second: Long): String {
    return String.format("%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60)
}
