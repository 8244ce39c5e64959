/*
 * A single shared instance answers screen-time queries by asking UsageUtil for per-package usage
 * records over a millisecond interval, then filtering, ranking or summing them. Most queries
 * follow the same steps: find local midnight or a day offset, fetch records through
 * getPeriodTimeList, drop the launcher and "com.android.systemui", then either sort by duration in
 * descending order or add up durations and divide by 1000 to get seconds. getAppAnalyze builds on
 * the ranking to compare the last 24 hours with a seven-day daily average. Nothing is cached, so
 * each call reads the usage records again.
 */
package com.velnetec.offscreen

import android.content.Context
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.utils.UsageUtil
import java.util.Calendar

/**
 * The constructor is private, so instances come only from obtain.
 */
class UsageRepository private constructor(private val context: Context) {
    private val tag = "UsageRepository"

    companion object {
        @Volatile
        private var instance: UsageRepository? = null

        fun obtain(appContext: Context): UsageRepository {
            return instance ?: synchronized(this) {
                instance ?: UsageRepository(appContext).also { instance = it }
            }
        }
    }

    /**
     * 找到相同包名的应用使用记录
     * 1. 应用包名相同
     * @param record 被比较的数据
     * @param list 比较的列表，在此列表中进行查找
     * @return 包名相同则返回结果，否则返回null
     */
    private fun findMatchingUsage(record: AppUsageRecord, list: MutableList<AppUsageRecord>): AppUsageRecord? {
        // This is a linear scan that returns the first record with the same package name. If the
        // list has duplicates, any later ones are never matched.
        for (i in list) {
            if (i.packageName == record.packageName)
                return i
        }
        return null
    }

    class TimeDiffComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val n1 = with(o1 as AppAnalyzeItem) { this.usageTime7Days - this.usageTime3Days }
            val n2 = with(o2 as AppAnalyzeItem) { this.usageTime7Days - this.usageTime3Days }
            // Arguments are swapped, so items sort by usageTime7Days minus usageTime3Days in descending
            // order. The casts throw ClassCastException for any other element type.
            return compareValues(n2, n1)
        }
    }

    class UsageTimeComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val n1 = with(o1 as AppUsageRecord) { this.duration }
            val n2 = with(o2 as AppUsageRecord) { this.duration }
            // The arguments are swapped, so records sort by duration in descending order. The cast
            // throws ClassCastException for any other element type.
            return compareValues(n2, n1)
        }
    }

    suspend fun getAppAnalyze(): MutableList<AppAnalyzeItem> {
        val zeroClock = Calendar.getInstance()
        // Subtracting one day from now gives a rolling 24-hour window, not a window that starts at
        // midnight.
        zeroClock.add(Calendar.DAY_OF_MONTH, -1)
        val today = zeroClock.timeInMillis
        val stopTime = System.currentTimeMillis()
        val thisTime = getPeriodAppUsageTimeRank(today, stopTime)
        //获取一周前的数据
        zeroClock.add(Calendar.DAY_OF_MONTH, (7 - 1) * -1)
        val lastTime = zeroClock.timeInMillis
        val weekTime = getPeriodAppUsageTimeRank(lastTime, stopTime)
        val resultList = mutableListOf<AppAnalyzeItem>()
        // A package is kept only if it also appears in the week list. Packages with no match are
        // dropped.
        for (i in thisTime) {
            val usage = findMatchingUsage(i, weekTime)
            if (usage != null) {
                // type is true when the last 24 hours exceed the seven-day daily average. For
                // example, 14 h over the week averages 2 h, so 3 h today gives type true and a
                // diff of 1 h, in milliseconds. Integer division truncates the average.
                val type = usage.duration / 7 < i.duration / 1
                val diff =
                    if (type) (i.duration / 1) - (usage.duration / 7)
                    else (usage.duration / 7) - (i.duration / 1)
                val aai = AppAnalyzeItem(
                    usage.duration / 7,
                    i.duration / 1,
                    i.appName,
                    i.icon,
                    i.packageName,
                    type,
                    diff
                )
                resultList.add(aai)
            }
        }
        // The sort relies on TimeDiffComparator, which casts each element to AppAnalyzeItem.
        return resultList.sortedWith(TimeDiffComparator()).toMutableList()
    }

    /**
     * 查询时间段内的各应用使用时长
     * @param startTime 查询的开始时间（毫秒）
     * @param endTime 查询的结束时间（毫秒）
     */
    suspend fun getPeriodTimeList(startTime: Long, endTime: Long): MutableList<AppUsageRecord> {
        // Both bounds are absolute epoch milliseconds, and the records come straight from
        // UsageUtil.
        return UsageUtil.getPeriodTimeList(context, startTime, endTime)
    }

    internal suspend fun getPeriodAppUsageTimeRank(startTime: Long, endTime: Long): MutableList<AppUsageRecord> {
        val usageTimeList = getPeriodTimeList(startTime, endTime)
        val usageTimeListTmp: MutableList<AppUsageRecord> = mutableListOf()
        // The launcher package is looked up again on every call. The launcher and system UI are
        // left out of all rankings.
        val launcherPackageName = UsageUtil.getLauncherPackageName(context)
        for (i in usageTimeList) {
            if (i.packageName != launcherPackageName &&
                i.packageName != "com.android.systemui"
            )
                usageTimeListTmp.add(i)
        }
        // 根据 使用时间 降序排序
        return usageTimeListTmp.sortedWith(UsageTimeComparator()).toMutableList()
    }

    /**
     * 查询今天零点至今的各应用使用时长，按使用时间降序排序
     */
    suspend fun getTodayAppUsageTimeRank(): MutableList<AppUsageRecord> {
        /* 重置 Calendar 为零点 */
        val zeroTime = Calendar.getInstance()
        // Clearing the hour, minute, second and millisecond fields moves the time to local
        // midnight in the default time zone.
        zeroTime[Calendar.HOUR_OF_DAY] = 0
        zeroTime[Calendar.MINUTE] = 0
        zeroTime[Calendar.SECOND] = 0
        zeroTime[Calendar.MILLISECOND] = 0
        return getPeriodAppUsageTimeRank(zeroTime.timeInMillis, System.currentTimeMillis())
    }

    /**
     * 查询今天的总使用时长，返回以秒为单位的数据
     * @return 查询返回的使用时长，单位：秒
     */
    suspend fun getTodayTotalUsageLength(): Long {
        val time = System.currentTimeMillis()
        /* 重置 Calendar 为零点 */
        val zeroTime = Calendar.getInstance()
        zeroTime[Calendar.HOUR_OF_DAY] = 0
        zeroTime[Calendar.MINUTE] = 0
        zeroTime[Calendar.SECOND] = 0
        zeroTime[Calendar.MILLISECOND] = 0
        val startTime = zeroTime.timeInMillis
        val usageTimeList = getPeriodTimeList(startTime, time)
        var totalUsageTime: Long = 0
        val launcherPackageName = UsageUtil.getLauncherPackageName(context)
        // Every remaining record is summed, including duplicate packages.
        for (i in usageTimeList) {
            if (i.packageName != launcherPackageName &&
                i.packageName != "com.android.systemui"
            )
                totalUsageTime += i.duration
        }
        // Milliseconds are converted to seconds with truncation, so 1999 ms counts as 1 s.
        return totalUsageTime / 1000
    }

    /**
     * 查询今天的总使用时长，剔除所有白名单中的应用
     * @param whiteList List<WhiteApp>: 已定义的应用白名单列表
     * @return Long:今天的总使用时长，单位:秒
     */
    suspend fun getTodayUsageLengthWithoutWhite(whiteList: List<WhiteApp>): Long {
        val time = System.currentTimeMillis()
        /* 重置 Calendar 为零点 */
        val zeroTime = Calendar.getInstance()
        zeroTime[Calendar.HOUR_OF_DAY] = 0
        zeroTime[Calendar.MINUTE] = 0
        zeroTime[Calendar.SECOND] = 0
        zeroTime[Calendar.MILLISECOND] = 0
        val startTime = zeroTime.timeInMillis
        val usageTimeList = getPeriodTimeList(startTime, time)
        var totalUsageTime: Long = 0
        val launcherPackageName = UsageUtil.getLauncherPackageName(context)
        for (i in usageTimeList) {
            // The launcher and system UI are skipped here, as in the plain total. Whitelisted
            // packages are then skipped by the inner loop.
            if (i.packageName == launcherPackageName || i.packageName == "com.android.systemui")
                continue
            // flag stays true unless some whitelist entry's pkg equals this package, and only then
            // is the duration counted.
            var flag: Boolean = true
            for (j in whiteList) {
                if(j.pkg == i.packageName){
                    flag = false
                    break
                }
            }
            if (flag) {
                totalUsageTime += i.duration
            }
        }
        return totalUsageTime / 1000
    }

    /**
     * 查询时间段内单一应用（包名）的使用时长（秒）
     * @param pkg 查询的应用包名
     * @param startTime 开始时间，距今天零点的秒数
     * @param endTime 结束时间，距今天零点的秒数
     * @return 查询时段内的使用时长，零点重置
     */
    suspend fun getTodayUsageLength(pkg: String, startTime: Long, endTime: Long): Long {
        /* 重置 Calendar 为零点 */
        val zeroTime = Calendar.getInstance()
        zeroTime[Calendar.HOUR_OF_DAY] = 0
        zeroTime[Calendar.MINUTE] = 0
        zeroTime[Calendar.SECOND] = 0
        zeroTime[Calendar.MILLISECOND] = 0
        // The offsets are seconds after today's midnight. For example, startTime 3600 and endTime
        // 7200 query from 01:00 to 02:00 local time.
        val startTrueTime = zeroTime.timeInMillis + startTime * 1000
        val endTrueTime = zeroTime.timeInMillis + endTime * 1000
        val usageTimeList = getPeriodTimeList(startTrueTime, endTrueTime)
        var usedTime: Long = 0
        for (i in usageTimeList) {
            if (i.packageName == pkg) {
                // Only the first matching record is used, with no summing, so duplicate records
                // for the same package are ignored.
                usedTime = i.duration
                break
            }
        }
        return usedTime / 1000
    }

    /**
     * 查询绝对时间段（毫秒）内单一应用（包名）的使用时长（秒）
     */
    suspend fun getTodayUsageLengthFromTrueTime(pkg: String, startTime: Long, endTime: Long): Long {
        // Here the bounds are absolute epoch milliseconds, with no midnight offset.
        val usageTimeList = getPeriodTimeList(startTime, endTime)
        var usedTime: Long = 0
        for (i in usageTimeList) {
            if (i.packageName == pkg) {
                usedTime = i.duration
                break
            }
        }
        // A package with no matching record returns 0.
        return usedTime / 1000
    }

}
