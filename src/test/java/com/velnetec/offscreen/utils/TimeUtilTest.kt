/*
 * Pins TimeUtil's formatters and the top-level second conversions to fixed examples. These include
 * the Chinese-unit and short English forms and where a part is left out: 120 minutes gives 2小时,
 * and 150 seconds gives 2m with its 30 seconds dropped.
 */
package com.velnetec.offscreen.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TimeUtilTest {
    @Test
    fun timeUtilFormats() {
        assertEquals("01:30", TimeUtil.formatHHMM(90L))
        assertEquals("08:05", TimeUtil.formatHHMM(8, 5))
        assertEquals("1小时30分钟", TimeUtil.formatHHMMSimple(90))
        assertEquals("2小时", TimeUtil.formatHHMMSimple(120))
        assertEquals("25分钟", TimeUtil.formatHHMMSimple(25))
        // formatHHMMSimple takes minutes but formatHHMMSimpleEn takes seconds, so 90 and 5400 both
        // stand for an hour and a half.
        assertEquals("1h30m", TimeUtil.formatHHMMSimpleEn(5400))
        assertEquals("2m", TimeUtil.formatHHMMSimpleEn(150))
        assertEquals("45s", TimeUtil.formatHHMMSimpleEn(45))
    }

    @Test
    fun formatTimeLikeQQByDay() {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        // Today at 00:07 shows as the bare time and the day before gets 昨天. The second case runs
        // only when today is not the first day of the year, so yesterday stays in the same year.
        val time = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 7) }
        assertEquals("00:07", TimeUtil.formatTimeLikeQQ(format.format(time.time)))
        if (time[Calendar.DAY_OF_YEAR] > 1) {
            time.add(Calendar.DAY_OF_YEAR, -1)
            assertEquals("昨天 00:07", TimeUtil.formatTimeLikeQQ(format.format(time.time)))
        }
        // An older date shows only the date, and text that does not parse comes back unchanged.
        assertEquals("2019-03-04", TimeUtil.formatTimeLikeQQ("2019-03-04 12:00:00"))
        assertEquals("not a time", TimeUtil.formatTimeLikeQQ("not a time"))
    }

    @Test
    fun secondFormats() {
        assertEquals("1小时30分钟", secondToHm(5400))
        assertEquals("59分钟", secondToHm(3599))
        assertEquals("1h30m", 5400L.secondToHmEnglish())
        assertEquals("20m", 1200L.secondToHmEnglish())
        assertEquals("08:30", 30600L.secondToSimpleHm())
        assertEquals("01:30", secondToSimpleHm(90 * 60))
        assertEquals("01:02:05", formatHHMMSS(3725))
    }
}
