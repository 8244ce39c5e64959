/*
 * run assigns the two float windows to the service's lateinit fields, then loops for as long as
 * its scope lives. It wakes every 100 ms, and once per new wall-clock second it reads the top app
 * and checks it against two kinds of limit. While a lock runs, whitelist entries with a time cap
 * come first; otherwise the day's time-window limits apply. A matching limit with time left
 * updates the countdown window on the main thread; one with none shows the deny window and sends
 * the user home; no match hides both windows.
 */
package com.velnetec.offscreen.service

import android.graphics.drawable.Drawable
import com.velnetec.offscreen.service.floatwindow.MonitorFloatWindow
import com.velnetec.offscreen.service.floatwindow.NoticeFloatWindow
import com.velnetec.offscreen.utils.UsageUtil
import com.velnetec.offscreen.utils.getAppIcon
import com.velnetec.offscreen.utils.performHome
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 首次进入监听服务时初始化浮窗并循环检测应用使用情况，每秒更新一次显示状态。
 */
class AppLimitCheckLoop(private val service: CheckService) {

    suspend fun run(scope: CoroutineScope) {
        // Both windows are assigned before the first suspension. CheckService launches this loop
        // ahead of its tick loop, which also uses noticeFloatWindow.
        service.noticeFloatWindow = NoticeFloatWindow(service)
        service.monitorFloatWindow = MonitorFloatWindow(service)

        // Starting at -1 makes the first pass check immediately, since a real second is never -1.
        var lastSecond = -1
        // The loop never ends by itself; delay is cancellable, so cancelling the scope stops it.
        while (true) {
            // While the screen is off, checks are skipped and the loop sleeps a full second.
            if (!service.isScreenOn) {
                delay(1000)
                continue
            }
            val nowSecond = Calendar.getInstance().get(Calendar.SECOND)
            // Checks run at most once per wall-clock second, while the loop itself wakes every 100
            // ms.
            if (nowSecond != lastSecond) {
                var isLimited = false
                // Read once per checked second and shared by both kinds of limit below.
                val topInfo = UsageUtil.getTopPkgInfo(service.applicationContext)
                // Whitelist caps apply only during a lock; runningWhiteAppList is the list that
                // checkLockHistory chose for that lock.
                if (CheckService.runState == CheckServiceKt.RUN_STATE_LOCKING) {
                    for (limit in service.runningWhiteAppList) {
                        // A maxLen of -1 means this entry has no time limit.
                        if (limit.maxLen == -1) continue
                        if (limit.pkg != topInfo.pkgName) continue
                        isLimited = true
                        val monitorViewModel = service.monitorViewModel
                        val history = service.lockHistory!!
                        // Usage is counted from the history's readStartTime up to the current
                        // time.
                        val usage = monitorViewModel.getUsageTimeFromTrueTime(
                            limit.pkg,
                            history.readStartTime(),
                            System.currentTimeMillis()
                        )
                        // maxLen is scaled by 60 before subtracting usage, e.g. maxLen 5 and usage
                        // 200 leave 100.
                        val remain = limit.maxLen * 60 - usage
                        if (remain > 0) {
                            val appIcon = getAppIcon(topInfo.pkgName)
                            withContext(Dispatchers.Main) {
                                // Each value goes into a fresh Ref holder, together with a fresh
                                // BooleanRef. The update runs on the main thread because it
                                // touches the window's views.
                                leftTimeWindowUpdate(Ref.LongRef().apply { element = remain }, Ref.ObjectRef<Drawable>().apply { element = appIcon }, service, topInfo, Ref.BooleanRef())
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                denyWindowShow(limit, service, topInfo, Ref.BooleanRef())
                            }
                            // Sends the user home on every checked second that the capped app
                            // stays in front.
                            performHome(service)
                        }
                    }
                }
                // Time-window limits are checked only when no whitelist limit matched the top app.
                if (!isLimited) {
                    val now = Calendar.getInstance()
                    // Seconds since midnight, e.g. 14:30:15 gives 52215.
                    val nowSec = (now[Calendar.HOUR_OF_DAY] * 60 * 60 +
                            now[Calendar.MINUTE] * 60).toLong() +
                            now[Calendar.SECOND]
                    for (limit in service.appLimits) {
                        if (limit.appPkg != topInfo.pkgName) continue
                        // A limit applies inside its window, both ends included, or at any time
                        // when ifAllDay is set. A start of 32400 and an end of 36000 cover
                        // 09:00:00 to 10:00:00.
                        if ((nowSec < limit.startTime || nowSec > limit.endTime) && !limit.ifAllDay) {
                            continue
                        }
                        isLimited = true
                        // All-day limits count from midnight.
                        val start = if (limit.ifAllDay) 0L else limit.startTime.toLong()
                        // The counting window ends at the current time, so usage is never counted
                        // past now.
                        val end = if (limit.ifAllDay) nowSec else min(limit.endTime.toLong(), nowSec)
                        // For a 09:00-10:00 window at 09:20:00, the range passed is 32400 to
                        // 33600.
                        val usage = service.monitorViewModel.getUsageTime(limit.appPkg, start, end)
                        // A limitLength of 1800 with a usage of 1200 leaves 600 to show in the
                        // countdown.
                        val remain = limit.limitLength - usage
                        if (remain > 0) {
                            val appIcon = getAppIcon(topInfo.pkgName)
                            withContext(Dispatchers.Main) {
                                leftTimeWindowUpdateWithSecond(Ref.LongRef().apply { element = remain }, Ref.ObjectRef<Drawable>().apply { element = appIcon }, service, topInfo, nowSec, Ref.BooleanRef())
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                denyWindowShowWithLimit(limit, service, topInfo, nowSec, Ref.BooleanRef())
                            }
                            performHome(service)
                        }
                    }
                }
                // When the top app has no active limit, both windows are hidden.
                if (!isLimited) {
                    withContext(Dispatchers.Main) {
                        service.noticeFloatWindow.hideWindow()
                        service.monitorFloatWindow.hideWindow()
                    }
                }
                // The second is recorded only after the checks, so a pass that runs long does not
                // repeat within the same second.
                lastSecond = nowSecond
            }
            // Waking every 100 ms notices a new second within about a tenth of a second of its
            // start.
            delay(100)
        }
    }
}
