/*
 * Formats minute and second counts as clock text or as Chinese or English durations, and shows a
 * server timestamp relative to today, the way chat lists show message times.
 */
package com.velnetec.offscreen.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Description: 时间格式化工具类
 */
class TimeUtil {
    companion object {
        /**
         * 分钟数转为 时:分，例如 90 -> 01:30
         */
        fun formatHHMM(minutes: Long): String {
            // Hours are not wrapped at 24: 1500 minutes gives 25:00.
            return String.format("%02d:%02d", minutes / 60, minutes % 60)
        }

        fun formatHHMM(hour: Int, minute: Int): String {
            return String.format("%02d:%02d", hour, minute)
        }

        /**
         * 分钟数转为 x小时x分钟，为0的部分省略，例如 90 -> 1小时30分钟，60 -> 1小时
         */
        fun formatHHMMSimple(minutes: Int): String {
            val hour = if (minutes >= 60) "${minutes / 60}小时" else ""
            // The zero check keeps 0 from giving empty text: 0 -> 0分钟, while 120 -> 2小时 with no
            // minutes part.
            val minute = if (minutes % 60 > 0 || minutes == 0) "${minutes % 60}分钟" else ""
            return hour + minute
        }

        /**
         * 秒数转为 xhxm，不足一分钟时为 xs，例如 5400 -> 1h30m，150 -> 2m，45 -> 45s
         */
        fun formatHHMMSimpleEn(seconds: Int): String {
            return when {
                seconds >= 3600 -> "${seconds / 3600}h${seconds % 3600 / 60}m"
                // Between one minute and one hour the seconds are dropped (150 -> 2m); from an
                // hour up only hours and minutes show (3725 -> 1h2m).
                seconds >= 60 -> "${seconds / 60}m"
                else -> "${seconds}s"
            }
        }

        /**
         * 像QQ一样显示时间：今天 HH:mm，昨天 HH:mm，今年 MM-dd HH:mm，更早 yyyy-MM-dd；
         * time 形如 yyyy-MM-dd HH:mm:ss，无法解析时原样返回
         */
        fun formatTimeLikeQQ(time: String): String {
            // A new formatter per call, since SimpleDateFormat is not thread-safe; the text is
            // read in the device's default time zone.
            val date = try {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time)
            } catch (e: Exception) {
                // Unparseable text makes parse throw, and the input is then returned unchanged.
                null
            } ?: return time
            val then = Calendar.getInstance().apply { this.time = date }
            val now = Calendar.getInstance()
            val sameYear = then[Calendar.YEAR] == now[Calendar.YEAR]
            // A day-of-year difference is only meaningful within one year, so it is used only with
            // sameYear; e.g. 31 Dec seen on 1 Jan falls to yyyy-MM-dd, not 昨天.
            val days = now[Calendar.DAY_OF_YEAR] - then[Calendar.DAY_OF_YEAR]
            val pattern = when {
                // Today shows just HH:mm, with no prefix.
                sameYear && days == 0 -> "HH:mm"
                sameYear && days == 1 -> "昨天 HH:mm"
                // A later date in the same year gives negative days and also lands here.
                sameYear -> "MM-dd HH:mm"
                else -> "yyyy-MM-dd"
            }
            return SimpleDateFormat(pattern, Locale.CHINA).format(date)
        }
    }
}
