/*
 * Reads UsageStatsManager's foreground and background events. getTopPkgInfo keeps state between
 * calls: it caches the last foreground app and the query time, so each poll scans only recent
 * events and returns the cached app when none arrive. getPeriodTimeList pairs each app's
 * MOVE_TO_FOREGROUND with its next MOVE_TO_BACKGROUND to sum time in front, then labels each app
 * through PackageManager.
 */
package com.velnetec.offscreen.utils

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.velnetec.offscreen.AppUsageRecord
import com.velnetec.offscreen.service.WhitePkgInfo

/**
 * Description: 应用使用情况工具类，读取 UsageStatsManager 的前后台事件（需要使用情况访问权限）
 */
object UsageUtil {
    /**
     * Kept across calls; it changes only when a newer foreground event is seen, so a quiet poll
     * returns the previous app.
     */
    private var topPkgInfo = WhitePkgInfo("", "")
    private var lastQueryTime = 0L

    /**
     * 当前在前台的应用和界面：最后一个进入前台的事件。首次回看一天，之后从上次查询前 5 秒起查
     */
    fun getTopPkgInfo(context: Context): WhitePkgInfo {
        val manager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val now = System.currentTimeMillis()
        // The 5-second overlap re-reads events logged just before the last query; e.g. a last
        // query at 10:00:00 scans from 09:59:55.
        val begin = if (lastQueryTime == 0L) now - 24 * 3600 * 1000 else lastQueryTime - 5000
        val events = manager.queryEvents(begin, now)
        val event = UsageEvents.Event()
        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            // Events come in time order, so the last foreground event in the window wins.
            if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                topPkgInfo = WhitePkgInfo(event.packageName, event.className ?: "")
            }
        }
        lastQueryTime = now
        return topPkgInfo
    }

    /**
     * 时间段内各应用在前台的时长（毫秒）。在开始前已在前台的从 startTime 算起，仍在前台的算到结束（不晚于现在）
     */
    fun getPeriodTimeList(context: Context, startTime: Long, endTime: Long): MutableList<AppUsageRecord> {
        val manager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val events = manager.queryEvents(startTime, endTime)
        val event = UsageEvents.Event()
        // Insertion-ordered, so apps are listed in the order their time was first recorded.
        val durations = LinkedHashMap<String, Long>()
        val resumed = HashMap<String, Long>()
        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            val pkg = event.packageName
            if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                // Only the first foreground is kept, so another activity of the same app coming up
                // does not reset its start.
                if (!resumed.containsKey(pkg)) resumed[pkg] = event.timeStamp
            } else if (event.eventType == UsageEvents.Event.MOVE_TO_BACKGROUND) {
                // A background event with no open foreground: if the app already has time it is
                // skipped; otherwise the app was in front before startTime and counts from it,
                // e.g. start 9:00, background at 9:10 gives 10 minutes.
                val from = resumed.remove(pkg) ?: if (durations.containsKey(pkg)) continue else startTime
                durations[pkg] = (durations[pkg] ?: 0L) + event.timeStamp - from
            }
        }
        // Apps still in front count up to endTime but never past now; e.g. endTime at midnight and
        // now 15:00 counts only to 15:00.
        val end = minOf(endTime, System.currentTimeMillis())
        for ((pkg, from) in resumed) {
            durations[pkg] = (durations[pkg] ?: 0L) + end - from
        }
        val pm = context.packageManager
        // Zero-length entries are dropped; a package PackageManager cannot find keeps its package
        // name as label and gets no icon.
        return durations.filter { it.value > 0 }.map { (pkg, duration) ->
            try {
                val info = pm.getApplicationInfo(pkg, 0)
                AppUsageRecord(pkg, duration, info.loadLabel(pm).toString(), info.loadIcon(pm))
            } catch (e: PackageManager.NameNotFoundException) {
                AppUsageRecord(pkg, duration, pkg, null)
            }
        }.toMutableList()
    }

    fun getLauncherPackageName(context: Context): String? {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        // The package of the activity that answers the home intent; null when none resolves.
        return context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName
    }
}
