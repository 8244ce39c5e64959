/*
 * onCreate puts the service in the foreground, creates the lock, rest and drop windows, registers
 * the screen receiver, and observes the unfinished history, the day limit and several bus events.
 * onStartCommand starts, only once, the app-limit loop and a one-second tick loop on the lifecycle
 * scope. State is shared through the companion's fields and this service's public fields, which
 * the loop and helpers such as StartLockFromHistory read and write. tick does the schedule and
 * day-limit work once a minute and runs lockTick every second while a lock is on. finishLock
 * closes a lock and resets the shared states.
 */
package com.velnetec.offscreen.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velnetec.offscreen.ApiHolder
import com.velnetec.offscreen.AppLimitRepository
import com.velnetec.offscreen.DayLimitRepository
import com.velnetec.offscreen.MonitorViewModel
import com.velnetec.offscreen.R
import com.velnetec.offscreen.UsageRepository
import com.velnetec.offscreen.mvvm.model.db.AppDatabase
import com.velnetec.offscreen.mvvm.model.db.AppLimit
import com.velnetec.offscreen.mvvm.model.db.DayLimit
import com.velnetec.offscreen.mvvm.model.db.LockConfig
import com.velnetec.offscreen.mvvm.model.db.LockHistory
import com.velnetec.offscreen.mvvm.model.db.Tomato
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.service.floatwindow.DenyDropFloatWindow
import com.velnetec.offscreen.service.floatwindow.LockFloatWindow
import com.velnetec.offscreen.service.floatwindow.MonitorFloatWindow
import com.velnetec.offscreen.service.floatwindow.NoticeFloatWindow
import com.velnetec.offscreen.service.floatwindow.RestFloatWindow
import com.velnetec.offscreen.utils.UsageUtil
import com.velnetec.offscreen.utils.WorkUtil
import com.velnetec.offscreen.utils.formatHHMMSS
import com.velnetec.offscreen.utils.getAppIcon
import com.velnetec.offscreen.utils.getAppName
import com.velnetec.offscreen.utils.isSystemBlackApp
import com.velnetec.offscreen.utils.isSystemWhiteApp
import com.velnetec.offscreen.utils.performHome
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * The lock engine: a foreground service that runs the unfinished LockHistory as a lock (the
 * overlay while working, the rest window while a pomodoro rests), starts the schedules that fall
 * due and keeps the app and day limits.
 */
class CheckService : LifecycleService() {
    companion object {
        /**
         * Shared by the tick loop, AppLimitCheckLoop and the receiver, all of which branch on it.
         */
        var runState = CheckServiceKt.RUN_STATE_CHECK_SCHEDULE
        /**
         * The getter is named isRemoveNotify for Java callers.
         */
        @get:JvmName("isRemoveNotify")
        var removeNotify = false
        // The minute last checked for schedules and the day limit; -1 checks again at once.
        @set:JvmName("putLastMinute")
        var lastMinute = -1
        var workState = CheckServiceKt.WORK_STATE_ENDING
        /**
         * Epoch milliseconds of the last home-key press; lockTick shows the countdown for 5000 ms
         * after it.
         */
        var lastClickHomeTime = 0L
        var checkServiceInitOk = false
        // Sent when a lock ends, to close the pages that end it early
        const val ACTION_LOCK_END = "com.velnetec.offscreen.LOCK_END"

        /**
         * The property's setter is renamed putLastMinute so that this explicit setLastMinute does
         * not clash with it on the JVM. Setting -1 makes the next tick redo the minute work.
         */
        fun setLastMinute(minute: Int) {
            lastMinute = minute
        }

        fun isPortrait() = ScreenUtils.isPortrait()
    }

    var fastSyncSecondsLeft = 0
    /**
     * An online sync happens every syncOnlineMax locking ticks. At one tick a second, the default
     * of 60 syncs about once a minute.
     */
    var syncOnlineMax = 60
    private var syncOnlineIndex = 0
    lateinit var lockFloatWindow: LockFloatWindow
    lateinit var monitorFloatWindow: MonitorFloatWindow
    lateinit var noticeFloatWindow: NoticeFloatWindow
    lateinit var restFloatWindow: RestFloatWindow
    lateinit var denyDropFloatWindow: DenyDropFloatWindow
    /**
     * While this is set, every locking tick with the screen on shows the drop window.
     */
    var ifShouldShowDenyWindow = false
    /**
     * Kept current by InnerReceiver from the screen broadcasts. Both loops skip the top-app checks
     * while it is false.
     */
    var isScreenOn = true

    // The unfinished history last seen, and the lock made of it once checked
    var lockHistory: LockHistory? = null
    /**
     * Set by checkLockHistory before any locking tick. finishLock and lockTick read it, so neither
     * may run before it is set.
     */
    lateinit var runningLockHistory: LockHistory
    var runningLockConfig = LockConfig()
    var runningWhiteAppList: List<WhiteApp> = listOf()
    private var runningTomato: Tomato? = null
    /**
     * The last disallowed app brought to the front during the current lock. It is cleared when a
     * lock starts, and uploadDeny sends it.
     */
    private var denyPkgInfo: WhitePkgInfo? = null
    /**
     * Epoch milliseconds of the minute in which a schedule last started a lock. It keeps the same
     * minute from inserting a second history.
     */
    private var scheduleLockStart = 0L

    var appLimits: List<AppLimit> = listOf()
    private var dayLimit: DayLimit? = null
    /**
     * Recomputed once a minute in tick from dayLimit and today's usage.
     */
    private var dayLimitUsedUp = false
    private var globalWhiteApps: List<WhiteApp> = listOf()

    /**
     * onStartCommand runs on every start request, so this flag keeps the two loops from starting
     * more than once.
     */
    private var started = false
    private val db by lazy { AppDatabase.getDatabase(this) }
    /**
     * First built in onCreate, where observeDayLimit is called.
     */
    val monitorViewModel by lazy {
        MonitorViewModel(DayLimitRepository(db.planDao()), AppLimitRepository(db.appLimitDao()), UsageRepository.obtain(applicationContext))
    }
    private val receiver = InnerReceiver()

    override fun onCreate() {
        super.onCreate()
        // startForeground is reached through initNotification before any other setup.
        initNotification(AppUtils.getAppName(), "守护中")
        lockFloatWindow = LockFloatWindow(this)
        restFloatWindow = RestFloatWindow(this)
        denyDropFloatWindow = DenyDropFloatWindow(this)
        // The screen on and off broadcasts reach only receivers registered at run time, so
        // registration happens here in code.
        registerReceiver(receiver, IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
            addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        })
        db.lockHistoryDao().getUnfinishedHistories().observe(this) {
            // Other writes to the table bring the running lock again: it goes on as it is
            if (runState == CheckServiceKt.RUN_STATE_LOCKING && it?.id == lockHistory?.id) return@observe
            lockHistory = it
            // Each new unfinished history runs StartLockFromHistory in its own coroutine.
            lifecycleScope.launch { StartLockFromHistory(this@CheckService).run() }
        }
        // dayLimit stays null until the first emission, and tick treats a null limit as not used
        // up.
        monitorViewModel.observeDayLimit().observe(this) { dayLimit = it }
        LiveEventBus.get("forceQuite", String::class.java).observe(this) {
            // Ends the running lock as a forced quit; outside a lock the event is ignored.
            if (runState == CheckServiceKt.RUN_STATE_LOCKING) lifecycleScope.launch { finishLock(true) }
        }
        LiveEventBus.get("uploadDeny", String::class.java).observe(this) {
            // Nothing is uploaded while no app has been denied in the current lock.
            denyPkgInfo?.let { lifecycleScope.launch { DenyPkgInfoUpload(it).run() } }
        }
        // A lock that has just started is synced online every second for its first minute
        LiveEventBus.get("closeMainActivity", String::class.java).observe(this, LockStartSyncObserver(this))
        // Passes an interval of 60 × 1000 = 60000 ms.
        WorkUtil.startCheckScheduleTaskJob(this, 60 * 1000L)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (!started) {
            started = true
            // Both loops run on the lifecycle scope, which is cancelled when the service is
            // destroyed.
            lifecycleScope.launch { AppLimitCheckLoop(this@CheckService).run(this) }
            lifecycleScope.launch {
                while (true) {
                    tick()
                    delay(1000)
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        lockFloatWindow.stopAllWhitePlaying()
        lockFloatWindow.hideLockWindow()
        restFloatWindow.hideWindow()
        denyDropFloatWindow.hideDenyWindow()
        // The monitor and notice windows are assigned only once the limit loop starts, and
        // touching the lateinit fields before that would throw.
        if (started) {
            monitorFloatWindow.hideWindow()
            noticeFloatWindow.hideWindow()
        }
        super.onDestroy()
    }

    /**
     * Later calls reuse id 1, so they replace the text of the same foreground notification.
     */
    fun initNotification(title: String, content: String) {
        // Notification channels exist only from Android 8.0 on; creating the same channel again on
        // later calls has no further effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(NotificationChannel("checkService", "锁机服务", NotificationManager.IMPORTANCE_LOW))
        }
        startForeground(
            1, NotificationCompat.Builder(this, "checkService").setSmallIcon(R.drawable.ic_notify)
                .setContentTitle(title).setContentText(content).setOngoing(true).build()
        )
    }

    /**
     * Makes the unfinished history the running lock, with the config and allowed apps of its
     * schedule or pomodoro (the global ones otherwise). A history whose time is over ends instead.
     */
    suspend fun checkLockHistory(): Boolean {
        // With no unfinished history there is no lock to start, and false tells the caller so.
        val history = lockHistory ?: return false
        runningLockHistory = history
        // A history whose start plus length is already past ends as completed, not as a forced
        // quit.
        if (System.currentTimeMillis() >= history.startTime + history.timeLength) {
            finishLock(false)
            return false
        }
        // An empty index id means the lock has no pomodoro or schedule.
        val tomato = if (history.tomatoIndexId != "") db.tomatoDao().getByTomatoIndexId(history.tomatoIndexId) else null
        val schedule = if (history.scheduleIndexId != "") db.scheduleDao().getByScheduleIndexId(history.scheduleIndexId) else null
        runningTomato = tomato?.tomato
        // A schedule's config comes before a pomodoro's, and a default LockConfig is used when
        // neither exists.
        runningLockConfig = schedule?.schedule?.lockConfig ?: tomato?.tomato?.lockConfig ?: LockConfig()
        // The plan's own background, else the one chosen for all locks
        lockFloatWindow.loadBg(runningLockConfig.bgUrl.takeUnless { it == "" || runningLockConfig.bgUrlFollowGlobal }
            ?: SPUtils.getInstance().getString("ghjkddkd73jdhjkhkjhjklj2", ""))
        val whiteList = schedule?.whiteList ?: tomato?.whiteList
        // With no list, or with whiteFollowGlobal set, the unbound allowed apps are used.
        runningWhiteAppList = if (whiteList == null || runningLockConfig.whiteFollowGlobal) db.whiteAppDao().getUnbound() else whiteList
        workState = CheckServiceKt.WORK_STATE_WORKING
        // Cleared so that a denial from an earlier lock is neither shown nor uploaded.
        denyPkgInfo = null
        return true
    }

    /**
     * The shared states are reset and the windows refreshed before the history row is written.
     * startSyncHistory is posted only after the update.
     */
    private suspend fun finishLock(forceQuit: Boolean) {
        val history = runningLockHistory
        history.setFinish(true)
        history.setForceQuit(forceQuit)
        // A lock with trueStartTime at 10:00 that ends at 10:25 records 1500000 ms.
        history.setTrueTimeLength(System.currentTimeMillis() - history.trueStartTime)
        runState = CheckServiceKt.RUN_STATE_CHECK_SCHEDULE
        workState = CheckServiceKt.WORK_STATE_ENDING
        restFloatWindow.showRest = false
        stopAllWhitePlayingOnFinish(this)
        refreshWindows(this)
        SPUtils.getInstance().put("hasLocked", true)
        if (!forceQuit) {
            // MainActivity offers the punch card for a lock that ran its full length
            SPUtils.getInstance().put("kklkekwkelkrjejr", true)
            SPUtils.getInstance().put("jkjeklwjklejklwjekljw", history.timeLength)
        }
        LiveEventBus.get("forceUnlockPageFinish", String::class.java).post("")
        // setPackage limits the broadcast to this app.
        sendBroadcast(Intent(ACTION_LOCK_END).setPackage(packageName))
        // Puts back the idle notification text once the lock is over.
        initNotification(AppUtils.getAppName(), "守护中")
        db.lockHistoryDao().update(history)
        LiveEventBus.get("startSyncHistory", String::class.java).post("")
    }

    private suspend fun tick() {
        val now = Calendar.getInstance()
        // Minute of the day: 14:30 gives 870. Any change, including the return to 0 at midnight,
        // triggers the minute work.
        val minute = now[Calendar.HOUR_OF_DAY] * 60 + now[Calendar.MINUTE]
        if (minute != lastMinute) {
            lastMinute = minute
            refreshDestinyWidgets()
            appLimits = monitorViewModel.getAppLimits()
            globalWhiteApps = db.whiteAppDao().getUnbound()
            // Used up when a limit is set (not -1) and today's usage has reached it. Usage counts
            // the globally allowed apps only when isIncludeWhite is set. A usage equal to the
            // limit already counts as used up.
            dayLimitUsedUp = dayLimit?.let {
                it.allDayLimit != -1L && it.allDayLimit <= if (it.isIncludeWhite) monitorViewModel.getTotalUsageTime()
                else monitorViewModel.getUsageTimeWithoutWhite(globalWhiteApps)
            } ?: false
            // Schedules are not checked during a lock, so a new lock never starts over a running
            // one.
            if (runState != CheckServiceKt.RUN_STATE_LOCKING) checkSchedules(now)
        }
        if (runState == CheckServiceKt.RUN_STATE_LOCKING) {
            lockTick()
        } else if (dayLimitUsedUp && isScreenOn) {
            // Once the day's time is used up only the launcher, this app and the allowed apps open
            val top = UsageUtil.getTopPkgInfo(this)
            // The launcher, this app and the system-allowed apps always stay open. The globally
            // allowed apps stay open too when they are not counted in the limit.
            if (top.pkgName == packageName || top.pkgName == UsageUtil.getLauncherPackageName(this) || top.isSystemWhiteApp() ||
                (!dayLimit!!.isIncludeWhite && globalWhiteApps.any { it.pkg == top.pkgName })
            ) return
            // Shows the notice and sends the user home on every tick while a blocked app is in
            // front.
            noticeFloatWindow.showDenyWindow("今日可用时长已用完", 1000)
            performHome(this)
        }
    }

    /**
     * Starts the first valid schedule whose start is this minute, on its weekdays (a one-off
     * schedule on any day, once).
     */
    private suspend fun checkSchedules(now: Calendar) {
        // Cut back to the start of the minute: 14:30:42.500 becomes 14:30:00.000. A recheck in the
        // same minute, as after lastMinute is reset to -1, then matches scheduleLockStart and
        // starts nothing.
        val start = now.timeInMillis / 60000 * 60000
        if (start == scheduleLockStart) return
        for (schedule in db.scheduleDao().getAll()) {
            // Skips schedules that are not valid, those with a syncState below 0, those not
            // starting this minute, and repeating ones not set for today's weekday.
            if (!schedule.validate || schedule.syncState < 0 || schedule.startHour != now[Calendar.HOUR_OF_DAY] ||
                schedule.startMinute != now[Calendar.MINUTE] ||
                (schedule.isRecycle && !CheckServiceKt.weekValid(now[Calendar.DAY_OF_WEEK], schedule))
            ) continue
            // A pomodoro schedule whose pomodoro cannot be found is skipped, and the loop moves on
            // to the next schedule.
            val tomato = if (schedule.useTomato) db.tomatoDao().getByTomatoIndexId(schedule.tomatoIndexId)?.tomato ?: continue else null
            // An end at or before the start is on the next day: 22:00-06:00 is 480 minutes
            val length = if (tomato != null) tomatoPhase(tomato, 0, Long.MAX_VALUE).second
            else ((schedule.endHour * 60 + schedule.endMinute - schedule.startHour * 60 - schedule.startMinute + 1439) % 1440 + 1) * 60000L
            // Recorded before the insert, so a second pass in the same minute returns early.
            scheduleLockStart = start
            val title = "计划锁机中：%02d:%02d-%02d:%02d".format(schedule.startHour, schedule.startMinute, schedule.endHour, schedule.endMinute)
            // The new unfinished row reaches the history observer in onCreate, which then starts
            // the lock.
            db.lockHistoryDao().insert(
                LockHistory(0, title, start, start, length, length, 3, -1, tomato?.tomatoIndexId ?: "", schedule.scheduleIndexId, false, false, false, false)
            )
            if (!schedule.isRecycle) {
                // A one-off schedule is marked invalid once it starts, so it fails the validate
                // check on every later day.
                schedule.validate = false
                db.scheduleDao().update(schedule)
            }
            // Only the first matching schedule starts.
            return
        }
    }

    /**
     * The phase of a pomodoro started at [start] at the time [now]: whether it rests, and when the
     * phase ends (the end of the whole pomodoro once it is over).
     */
    private fun tomatoPhase(tomato: Tomato, start: Long, now: Long): Pair<Boolean, Long> {
        // Walks the work and rest spans forward from start and stops at the first span that ends
        // after now. With 2 rounds of 25 minutes and a 5-minute rest, minute 27 gives (true,
        // minute 30) and minute 60 gives (false, minute 55).
        var end = start
        for (i in 1..tomato.tomatoCount) {
            end += tomato.tomatoWorkLength * 60000L
            if (now < end) return Pair(false, end)
            // No rest follows the last round.
            if (i < tomato.tomatoCount) {
                // With tomatoLongRestPerCount at 4, the rests after rounds 4, 8 and so on are
                // long; a value of 0 or less turns long rests off.
                val longRest = tomato.tomatoLongRestPerCount > 0 && i % tomato.tomatoLongRestPerCount == 0
                end += (if (longRest) tomato.tomatoLongRestLength else tomato.tomatoRestLength) * 60000L
                if (now < end) return Pair(true, end)
            }
        }
        return Pair(false, end)
    }

    /**
     * One second of a running lock: ends it when its time is over, switches the pomodoro phases,
     * shows the time left and keeps the overlay over every app that is not allowed.
     */
    private suspend fun lockTick() {
        val history = runningLockHistory
        val now = System.currentTimeMillis()
        var phaseEnd = history.startTime + history.timeLength
        // finishLock returns Unit, so returning its call also ends this tick.
        if (now >= phaseEnd) return finishLock(false)
        runningTomato?.let {
            val (rest, end) = tomatoPhase(it, history.startTime, now)
            phaseEnd = end
            // Acts only when the phase changes, so windows and white noise are switched once per
            // phase, not every second.
            if (rest && workState != CheckServiceKt.WORK_STATE_RESTING) {
                workState = CheckServiceKt.WORK_STATE_RESTING
                restFloatWindow.showRest = true
                stopAllWhitePlaying(this)
                refreshWindows(this)
            } else if (!rest && workState == CheckServiceKt.WORK_STATE_RESTING) {
                workState = CheckServiceKt.WORK_STATE_WORKING
                restFloatWindow.showRest = false
                hideRestWindow(this)
                startWhiteNoise(this)
            }
        }
        // The time left in the current phase, or in the whole lock when there is no pomodoro.
        // Integer division drops the part second.
        val left = formatHHMMSS((phaseEnd - now) / 1000)
        // Every syncOnlineMax-th locking tick starts an online sync in its own coroutine. Errors
        // are dropped so the tick goes on.
        if (++syncOnlineIndex >= syncOnlineMax) {
            syncOnlineIndex = 0
            lifecycleScope.launch {
                try {
                    ApiHolder.instance.getApi().syncOnline()
                } catch (e: Exception) {
                }
            }
        }
        // While resting, only the rest window's time is updated; the overlay and the top-app
        // checks are skipped.
        if (workState == CheckServiceKt.WORK_STATE_RESTING) return restFloatWindow.refreshTime("休息中 $left")
        lockFloatWindow.refreshTime(history.title, left)
        // The overlay's time keeps updating with the screen off, but the top app is not checked.
        if (!isScreenOn) return
        if (ifShouldShowDenyWindow) showDenyDropWindow(this)
        val top = UsageUtil.getTopPkgInfo(this)
        when {
            // System-blocked apps are sent home without showing the overlay.
            top.isSystemBlackApp() -> performHome(this)
            top.isSystemWhiteApp() || runningWhiteAppList.any { it.pkg == top.pkgName } -> hideLockWindow(this)
            else -> {
                showLockWindow(this)
                // A newly denied app is recorded once, compared with != (equals). Empty names,
                // this app and the launcher are never recorded.
                if (top.pkgName.isNotEmpty() && top != denyPkgInfo && top.pkgName != packageName && top.pkgName != UsageUtil.getLauncherPackageName(this)) {
                    denyPkgInfo = top
                    lockFloatWindow.shouldShowDeny = true
                }
            }
        }
        val deny = denyPkgInfo
        if (lockFloatWindow.shouldShowDeny && deny != null) {
            showDenyDetails(deny, getAppIcon(deny.pkgName), getAppName(deny.pkgName))
        } else hideDeny()
        // The countdown shows within 5000 ms of the last home-key press and is hidden after that.
        if (now - lastClickHomeTime < 5000) showCountdown(now) else hideNotify()
    }

    /**
     * True only while locked and in a work phase, not during a pomodoro rest.
     */
    private fun lockWindowShouldShow() =
        runState == CheckServiceKt.RUN_STATE_LOCKING && workState == CheckServiceKt.WORK_STATE_WORKING

    inner class InnerReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    isScreenOn = false
                    // The helper hides the limit windows, and both loops skip their top-app checks
                    // until the screen is back on.
                    ScreenOffHideMonitorWindow(this@CheckService).run()
                }
                Intent.ACTION_SCREEN_ON -> {
                    isScreenOn = true
                    if (lockWindowShouldShow()) ScreenOnShowLockWindow(this@CheckService).run()
                }
                Intent.ACTION_USER_PRESENT -> if (lockWindowShouldShow()) UserPresentShowLockWindow(this@CheckService).run()
                // The home key: an app started within 5 s of it may not come to the front
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS -> if (intent.getStringExtra("reason") == "homekey") {
                    // The press time is recorded even outside a lock; the overlay is brought back
                    // only while a lock is in a work phase.
                    lastClickHomeTime = System.currentTimeMillis()
                    if (lockWindowShouldShow()) HomeKeyShowLockWindow(this@CheckService).run()
                }
            }
        }
    }
}
