/*
 * Robolectric tests of CheckService. The service turns LockHistory, Tomato, Schedule, AppLimit,
 * DayLimit and WhiteApp rows into lock, rest and monitor overlay windows, and sends the user home.
 * Before each test the service's static runState, workState and lastMinute are reset, AppDatabase
 * is rebuilt with Room on the calling thread, and a launcher is put in front through shadowed
 * UsageStatsManager events. A lock starts when startLock inserts a row and idles a second of
 * looper time. Where the service counts real seconds, tests sleep and idle in steps, and shown
 * times are checked with a one-second margin.
 */
package com.velnetec.offscreen.service

import android.app.usage.UsageEvents.Event
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.recyclerview.widget.RecyclerView
import com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp.AppInfoAdapter
import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.signIn
import com.velnetec.offscreen.useStubServer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.db.roomOnCallingThread
import com.velnetec.offscreen.mvvm.model.db.AppDatabase
import com.velnetec.offscreen.mvvm.model.db.AppLimit
import com.velnetec.offscreen.mvvm.model.db.DayLimit
import com.velnetec.offscreen.mvvm.model.db.LockHistory
import com.velnetec.offscreen.mvvm.model.db.Schedule
import com.velnetec.offscreen.mvvm.model.db.Tomato
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.mvvm.view.PayForceUnlockActivity
import com.velnetec.offscreen.mvvm.view.PwdForceUnlockActivity
import com.velnetec.offscreen.utils.formatHHMMSS
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowUsageStatsManager.EventBuilder
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CheckServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var db: AppDatabase
    /**
     * Null until startService, so tearDown destroys the service only in tests that started it.
     */
    private var controller: ServiceController<CheckService>? = null
    /**
     * Reads the live service through the controller and throws if it is used before startService.
     */
    private val service get() = controller!!.get()

    @Before
    fun setUp() {
        // Routes Room's work to the calling thread so that inserts are visible at once. tearDown
        // undoes this by clearing ArchTaskExecutor's delegate.
        roomOnCallingThread()
        useStubServer()
        // signed out: no sync takes the finished records away
        SPUtils.getInstance().clear()
        // Drops the cached instance so each test opens a fresh database instead of the one the
        // previous test closed.
        AppDatabase.setInstance(null)
        db = AppDatabase.getDatabase(app)
        // These states are static and outlive a test, so they are put back to checking schedules
        // with no work phase running.
        CheckService.runState = CheckServiceKt.RUN_STATE_CHECK_SCHEDULE
        CheckService.workState = CheckServiceKt.WORK_STATE_ENDING
        // Set to -1, the same value the day-limit test sets to have the minute's checks run again.
        CheckService.lastMinute = -1
        val home = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.launcher"; name = "Home" } }
        // Registers com.launcher as the home activity, and the next line puts it in front a second
        // ago, so every test starts from the home screen.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home)
        toFront("com.launcher", System.currentTimeMillis() - 1000)
    }

    @After
    fun tearDown() {
        // The service is destroyed before the database closes, and the Room delegate is cleared
        // last.
        controller?.destroy()
        db.close()
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    /**
     * Adds one MOVE_TO_FOREGROUND event for pkg with class pkg.Main. The tests rely on a later
     * event replacing the app counted as in front.
     */
    private fun toFront(pkg: String, time: Long) = shadowOf(app.getSystemService(UsageStatsManager::class.java)).addEvent(
        EventBuilder.buildEvent().setPackage(pkg).setClass("$pkg.Main").setTimeStamp(time).setEventType(Event.MOVE_TO_FOREGROUND).build()
    )

    /**
     * Advances the main looper's clock by ms and runs whatever falls due, without real time
     * passing.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    // The per-second loop of the limits checks once a second of the wall clock
    private fun <T> waitFor(get: () -> T?): T? {
        // Twenty rounds of 100 ms real sleep plus 100 ms of looper time cover about two wall-clock
        // seconds, so at least one per-second tick happens. It returns the first non-null value,
        // or null if none appears.
        for (i in 0 until 20) {
            Thread.sleep(100)
            idle(100)
            get()?.let { return it }
        }
        return null
    }

    private fun startService() {
        // startCommand(0, 1) passes flags 0 and start id 1. idle(0) then runs the work posted
        // during create and start without moving the clock.
        controller = Robolectric.buildService(CheckService::class.java).create().startCommand(0, 1)
        idle(0)
    }

    private fun startLock(history: LockHistory) {
        runBlocking { db.lockHistoryDao().insert(history) }
        // Idles a second after the insert so the service's next tick sees the new row.
        idle(1000)
    }

    /**
     * Builds the one-key lock row the tests share, with start and length each filled into two
     * fields. The title is the text the overlay's title view must show.
     */
    private fun quickLock(start: Long, length: Long) =
        LockHistory(0, "一键锁机中：00:30", start, start, length, length, 1, 30, "", "", false, false, false, false)

    /**
     * Looks views up in the lock overlay's container, so it fails unless the service was started.
     */
    private fun lockView(id: Int) = service.lockFloatWindow.containerLayout.findViewById<View>(id)

    // The time the overlay shows is the whole seconds left at the last tick, which was at most a second ago
    private fun assertTimeLeft(end: Long) {
        // For example, 1,799,400 ms to go gives 1799 whole seconds, and the overlay may show
        // either 1799 or 1800.
        val left = (end - System.currentTimeMillis()) / 1000
        val shown = (lockView(R.id.tv_lock_time) as TextView).text.toString()
        assertTrue(shown, shown == formatHHMMSS(left) || shown == formatHHMMSS(left + 1))
    }

    @Test
    fun quickLockShowsTheOverlayWithTheTimeLeft() {
        startService()
        val start = System.currentTimeMillis()
        // 30 × 60 × 1000 = 1,800,000 ms, the 00:30 in the title.
        startLock(quickLock(start, 30 * 60 * 1000L))

        assertEquals(CheckServiceKt.RUN_STATE_LOCKING, CheckService.runState)
        assertTrue(service.lockFloatWindow.isShowing)
        // Being attached proves the overlay view was really added to a window, not only flagged as
        // showing.
        assertTrue(service.lockFloatWindow.containerLayout.isAttachedToWindow)
        assertEquals("一键锁机中：00:30", (lockView(R.id.tv_lock_title) as TextView).text)
        assertTimeLeft(start + 30 * 60 * 1000L)
    }

    @Test
    fun pomodoroLockShowsTheTimeLeftOfItsWorkPhase() {
        // Two work phases of 25 minutes with a 5-minute rest between them add up to 25 + 5 + 25 =
        // 55 minutes, the length the lock gets below.
        runBlocking { db.tomatoDao().insert(Tomato(tomatoIndexId = "ms_t", title = "读书", tomatoWorkLength = 25, tomatoRestLength = 5, tomatoCount = 2)) }
        startService()
        val start = System.currentTimeMillis()
        // This row links to the Tomato row through ms_t and has -1 where the quick lock has 30.
        // The overlay counts down only the first work phase, to start + 25 minutes, not the whole
        // 55.
        startLock(LockHistory(0, "番茄锁机中：读书", start, start, 55 * 60000L, 55 * 60000L, 2, -1, "ms_t", "", false, false, false, false))

        assertEquals(CheckServiceKt.WORK_STATE_WORKING, CheckService.workState)
        assertTrue(service.lockFloatWindow.isShowing)
        assertTimeLeft(start + 25 * 60000L)
    }

    @Test
    fun pomodoroRestsBetweenItsWorkPhases() {
        runBlocking { db.tomatoDao().insert(Tomato(tomatoIndexId = "ms_t", tomatoWorkLength = 25, tomatoRestLength = 5, tomatoCount = 2)) }
        startService()
        // Starting 26 minutes ago puts now in minute 26, inside the rest from minute 25 to 30. So
        // the rest window shows and the lock window hides.
        val start = System.currentTimeMillis() - 26 * 60000L
        startLock(LockHistory(0, "番茄锁机中", start, start, 55 * 60000L, 55 * 60000L, 2, -1, "ms_t", "", false, false, false, false))

        assertEquals(CheckServiceKt.WORK_STATE_RESTING, CheckService.workState)
        assertFalse(service.lockFloatWindow.isShowing)
        assertTrue(service.restFloatWindow.isShowing)
    }

    @Test
    fun scheduleThatFallsDueStartsTheLock() {
        // A start in the last two seconds of a minute could let the minute change between reading
        // now and the service's tick, so the test waits into the next minute first.
        if (Calendar.getInstance()[Calendar.SECOND] >= 58) Thread.sleep(2500)
        val now = Calendar.getInstance()
        val end = now.clone() as Calendar
        // The end is an hour after the start, so the scheduled lock lasts 60 minutes.
        end.add(Calendar.HOUR_OF_DAY, 1)
        runBlocking {
            db.scheduleDao().insert(
                Schedule(
                    scheduleIndexId = "ms_s", startHour = now[Calendar.HOUR_OF_DAY], startMinute = now[Calendar.MINUTE],
                    endHour = end[Calendar.HOUR_OF_DAY], endMinute = end[Calendar.MINUTE], validate = true
                )
            )
        }
        startService()
        idle(1000)

        assertEquals(CheckServiceKt.RUN_STATE_LOCKING, CheckService.runState)
        assertTrue(service.lockFloatWindow.isShowing)
        // The lock counts from the whole minute: dividing by 60000 and multiplying back drops the
        // seconds, so for example 125,000 ms becomes 120,000 ms. Sixty minutes are then added.
        assertTimeLeft(now.timeInMillis / 60000 * 60000 + 60 * 60000L)
        // a one-off schedule runs once
        assertFalse(runBlocking { db.scheduleDao().getAll() }.single().validate)
    }

    @Test
    fun allowedAppOpensFromTheOverlay() {
        runBlocking { db.whiteAppDao().insertApp(WhiteApp("com.example.allowed", "com.example.allowed.Main", -1)) }
        val main = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.allowed"; name = "com.example.allowed.Main" } }
        // The allowed app is also registered as a launcher activity of its package, which the
        // click below must start.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.allowed"), main
        )
        startService()
        startLock(quickLock(System.currentTimeMillis(), 30 * 60000L))

        lockView(R.id.linear_lock_view_apps).performClick()
        val root = service.lockFloatWindow.containerLayout
        // A RecyclerView has no child views until it is measured and laid out, so the overlay gets
        // a 1080×1920 layout before its first row is clicked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        root.findViewById<RecyclerView>(R.id.rv_lock_view_apps).getChildAt(0).performClick()

        assertEquals("com.example.allowed", shadowOf(app).nextStartedActivity.component!!.packageName)
    }

    @Test
    fun theOverlaysAppsAreTheRunningLocksOnEveryOpen() {
        startService()
        val length = 30 * 60000L
        // The first lock starts with 1.5 s left and its app list is opened while no app is
        // allowed. After 1.6 s of real sleep and a tick it has ended, and a second lock starts
        // once an app is allowed.
        startLock(quickLock(System.currentTimeMillis() - length + 1500, length))
        lockView(R.id.linear_lock_view_apps).performClick()
        Thread.sleep(1600)
        idle(1000)
        runBlocking { db.whiteAppDao().insertApp(WhiteApp("com.example.allowed", "com.example.allowed.Main", -1)) }
        startLock(quickLock(System.currentTimeMillis(), length))

        lockView(R.id.linear_lock_view_apps).performClick()
        val apps = service.lockFloatWindow.containerLayout.findViewById<RecyclerView>(R.id.rv_lock_view_apps).adapter as AppInfoAdapter
        // The list opened in the second lock must hold the app added after the first opening, so
        // the list is built again on each opening.
        assertEquals(listOf("com.example.allowed"), apps.data.map { it.pkg })
    }

    @Test
    fun blockedAppIsShownOnTheOverlayAndCanBeReported() {
        signIn("13800000005")
        startService()
        startLock(quickLock(System.currentTimeMillis(), 30 * 60000L))
        // The game comes to the front after the lock started, so the next second of ticks shows
        // the deny card with its package name.
        toFront("com.example.game", System.currentTimeMillis() - 100)
        idle(1000)
        assertEquals(View.VISIBLE, lockView(R.id.mcv_app_deny).visibility)
        assertEquals("包名：com.example.game", (lockView(R.id.tv_lock_app_lock_pkg) as TextView).text)

        // The report is detected by its package/class text appearing on System.out. So System.out
        // is redirected to a buffer and restored in finally, even if the assertion fails.
        val out = System.out
        val printed = ByteArrayOutputStream()
        System.setOut(PrintStream(printed, true))
        try {
            lockView(R.id.linear_lock_view_apps).performClick()
            lockView(R.id.btn_lock_view_upload_to_official).performClick()
            // The upload runs off the click, so the buffer is polled for up to about two seconds.
            assertTrue(waitFor { printed.toString().takeIf { "com.example.game/com.example.game.Main" in it } } != null)
        } finally {
            System.setOut(out)
        }
        idle(1000)
        // Once reported, the deny card is hidden again on the next tick.
        assertEquals(View.GONE, lockView(R.id.mcv_app_deny).visibility)
    }

    @Test
    fun noAppKnownInFrontShowsNoBlockedAppCard() {
        // An empty package, 500 ms ago, is newer than the launcher event from setUp, so no app
        // counts as in front and no deny card appears.
        toFront("", System.currentTimeMillis() - 500)
        startService()
        startLock(quickLock(System.currentTimeMillis(), 30 * 60000L))
        assertTrue(service.lockFloatWindow.isShowing)
        assertEquals(View.GONE, lockView(R.id.mcv_app_deny).visibility)
    }

    @Test
    fun appWhoseLimitIsUsedUpSendsTheUserHome() {
        runBlocking { db.appLimitDao().insert(AppLimit(0, "com.example.game", true, 0, 0, 60, 0, 0, 0, 0, 0)) }
        // in front for two minutes, the last of its screens opened just now
        toFront("com.example.game", System.currentTimeMillis() - 120 * 1000)
        // The second event, 500 ms ago, keeps the game in front when the service starts.
        toFront("com.example.game", System.currentTimeMillis() - 500)
        startService()
        // Two minutes in front use up the game's limit, so within about two seconds the service
        // starts an intent with the home category.
        assertTrue(waitFor { shadowOf(app).nextStartedActivity }!!.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun usedUpDayLimitSendsTheUserHomeFromAllButTheAllowedApps() {
        runBlocking {
            // The day limit is used up by the game's two minutes in front, but the reader is now
            // in front and is allowed.
            db.planDao().insert(DayLimit(0, 60, false, false))
            db.whiteAppDao().insertApp(WhiteApp("com.example.reader", "com.example.reader.Main", -1))
        }
        toFront("com.example.game", System.currentTimeMillis() - 120 * 1000)
        toFront("com.example.reader", System.currentTimeMillis() - 500)
        startService()
        // Activities started during startup are cleared, so only what the next tick starts is
        // checked.
        shadowOf(app).clearNextStartedActivities()
        // as after the limit is set
        CheckService.setLastMinute(-1)
        // With the allowed reader in front, the used-up day limit starts nothing.
        idle(1000)
        assertEquals(null, shadowOf(app).nextStartedActivity)

        // Once the game is back in front, the next tick sends the user home.
        toFront("com.example.game", System.currentTimeMillis() - 100)
        idle(1000)
        assertTrue(shadowOf(app).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun allowedAppLimitCountsOnlyTheUseSinceTheLockStarted() {
        // The reader is allowed 5 during a lock, and the 4 minutes left below show that this value
        // is in minutes.
        runBlocking { db.whiteAppDao().insertApp(WhiteApp("com.example.reader", "com.example.reader.Main", 5)) }
        val start = System.currentTimeMillis() - 60 * 1000L
        // an hour of use before the lock, and the minute since it started
        toFront("com.example.reader", start - 3600 * 1000L)
        // A background event a millisecond before the lock closes the hour-long session, so only
        // the use from the lock's start onward counts.
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addEvent(
            EventBuilder.buildEvent().setPackage("com.example.reader").setTimeStamp(start - 1).setEventType(Event.MOVE_TO_BACKGROUND).build()
        )
        toFront("com.example.reader", start)
        toFront("com.example.reader", System.currentTimeMillis() - 500)
        startService()
        startLock(quickLock(start, 30 * 60000L))
        shadowOf(app).clearNextStartedActivities()

        // With an allowed app in front, the lock overlay stays hidden and the monitor window shows
        // the time left.
        assertFalse(service.lockFloatWindow.isShowing)
        val shown = waitFor { service.monitorFloatWindow.containerLayout.findViewById<TextView>(R.id.tv_monitor_text).text.toString().ifEmpty { null } }
        // 5 minutes less the 60 s since the lock started leaves 240 s, or 239 s if another tick
        // has passed. The hour of use before the lock is not counted.
        assertTrue(shown, shown == "剩余 " + formatHHMMSS(4 * 60) || shown == "剩余 " + formatHHMMSS(4 * 60 - 1))
        // Nothing was started, so the reader is not sent home while time is left.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun passwordForceUnlockEndsTheLock() {
        startService()
        startLock(quickLock(System.currentTimeMillis(), 30 * 60000L))
        val activity = Robolectric.buildActivity(PwdForceUnlockActivity::class.java).setup().get()
        // The tests rely on the activity accepting this text as the password that ends the lock.
        activity.findViewById<TextView>(R.id.et_force_unlock_pwd).text = "jlkjkljklj2kljkl2jkl2"
        activity.findViewById<View>(R.id.btn_force_unlock_pwd).performClick()
        idle(1000)

        // The ended lock is kept as a finished, unsynced record marked force-quit, because setUp
        // left the user signed out.
        val history = runBlocking { db.lockHistoryDao().getUnsyncedFinished() }.single()
        assertTrue(history.isForceQuit)
        assertEquals(CheckServiceKt.RUN_STATE_CHECK_SCHEDULE, CheckService.runState)
        assertFalse(service.lockFloatWindow.isShowing)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fineIsNeverPaidSoTheLockGoesOnUntilItEnds() {
        startService()
        startLock(quickLock(System.currentTimeMillis(), 30 * 60000L))
        val activity = Robolectric.buildActivity(PayForceUnlockActivity::class.java).setup().get()
        // Pressing pay leaves the lock running and the activity open, since no payment is
        // confirmed.
        activity.findViewById<View>(R.id.btn_force_unlock_pay).performClick()
        idle(1000)
        assertEquals(CheckServiceKt.RUN_STATE_LOCKING, CheckService.runState)
        assertFalse(activity.isFinishing)

        // A post on the forceQuite channel is what finishes the pay activity. The lock state is
        // not checked after it.
        LiveEventBus.get("forceQuite", String::class.java).post("")
        idle(1000)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun lockEndsByItselfWhenItsTimeRunsOut() {
        startService()
        val length = 30 * 60000L
        // The lock is inserted with 1.5 s left, so after 1.6 s of real sleep and a tick it has run
        // out.
        startLock(quickLock(System.currentTimeMillis() - length + 1500, length))
        assertTrue(service.lockFloatWindow.isShowing)
        Thread.sleep(1600)
        idle(1000)

        val history = runBlocking { db.lockHistoryDao().getUnsyncedFinished() }.single()
        // A lock that ends on time is recorded as not force-quit, and the service goes back to
        // checking schedules.
        assertFalse(history.isForceQuit)
        assertEquals(CheckServiceKt.RUN_STATE_CHECK_SCHEDULE, CheckService.runState)
        assertFalse(service.lockFloatWindow.isShowing)
    }
}
