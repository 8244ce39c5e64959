package com.velnetec.offscreen

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.mvvm.model.db.roomOnCallingThread
import com.velnetec.offscreen.mvvm.model.db.AppDatabase
import com.velnetec.offscreen.mvvm.model.db.Fast
import com.velnetec.offscreen.mvvm.model.db.LockHistory
import com.velnetec.offscreen.mvvm.model.db.Schedule
import com.velnetec.offscreen.mvvm.model.db.ScheduleWithSub
import com.velnetec.offscreen.mvvm.model.db.Tomato
import com.velnetec.offscreen.mvvm.model.db.TomatoWithSub
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.service.CheckService
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LockViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var db: AppDatabase
    private lateinit var model: LockViewModel

    @Before
    fun open() {
        roomOnCallingThread()
        useStubServer()
        // utilcode keeps its preferences across tests: start signed out
        SPUtils.getInstance().clear()
        AppDatabase.setInstance(null)
        db = AppDatabase.getDatabase(app)
        model = ViewModelFactories.provideLockViewModelFactory(app).create(LockViewModel::class.java)
    }

    @After
    fun close() {
        db.close()
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    /** Waits for the view model's coroutines, running what they hand to the main thread. */
    private fun settle() {
        val job = model.viewModelScope.coroutineContext[Job]!!
        while (job.children.any { it.isActive }) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        ShadowLooper.idleMainLooper()
    }

    private fun <T> LiveData<T>.now(): T? {
        observeForever { }
        return value
    }

    @Test
    fun quickLockStartWritesTheRecordTheServiceWatches() {
        val now = System.currentTimeMillis()
        model.createLockHistory(LockHistory(0L, "一键锁机中：00:25", now, now, 1_500_000L, 1_500_000L, 1, 25, "", "", false, false, false, false))
        settle()
        // CheckService observes the newest unfinished record
        val running = db.lockHistoryDao().getUnfinishedHistories().now()!!
        assertEquals(listOf(1, 25), listOf(running.lockType, running.simpleLockLength))
        assertEquals(1_500_000L, running.timeLength)
        assertEquals(running, model.lockHistoryLiveData.now())
    }

    @Test
    fun pomodoroPlanIsCreatedAfterTheLastWithItsOwnAllowedApps() = runBlocking {
        db.tomatoDao().insert(Tomato(title = "Old", trend = 4, tomatoIndexId = "old"))
        val plan = TomatoWithSub(Tomato(title = "Read", tomatoWorkLength = 25), listOf(WhiteApp("a.pkg", "A", -1), WhiteApp("b.pkg", "B", -1)))
        model.createTomatoWithSub(plan)
        settle()

        val created = db.tomatoDao().getAll().last()
        assertEquals(listOf("Read", 5), listOf(created.title, created.trend))
        assertNotEquals("", created.tomatoIndexId)
        val apps = model.getTomatoWhiteAppsLiveData(created.tomatoIndexId).now()!!
        assertEquals(listOf("a.pkg" to 0, "b.pkg" to 1), apps.map { it.pkg to it.trend })
        // the global list and the caller's plan stay as they were
        assertTrue(db.whiteAppDao().getUnbound().isEmpty())
        assertEquals("", plan.tomato.tomatoIndexId)
    }

    @Test
    fun schedulesTakeTheNextTrendAndSyncedOnesAreMarkedChanged() = runBlocking {
        CheckService.setLastMinute(600)
        model.createScheduleWithSub(ScheduleWithSub(null, listOf(WhiteApp("a.pkg", "A", -1)), Schedule(startHour = 8)))
        settle()
        val first = db.scheduleDao().getAll().single()
        assertEquals(0, first.trend)
        assertEquals(listOf("a.pkg"), model.getScheduleWhiteAppsLiveData(first.scheduleIndexId).now()!!.map { it.pkg })
        // the service checks its schedules again at once
        assertEquals(-1, CheckService.lastMinute)

        val synced = first.copy(syncState = 100, version = 3)
        db.scheduleDao().update(synced)
        CheckService.setLastMinute(600)
        model.updateSchedule(synced.copy(startHour = 9))
        settle()
        val changed = db.scheduleDao().getAll().single()
        assertEquals(listOf(9, 1, 4), listOf(changed.startHour, changed.syncState, changed.version))
        assertEquals(-1, CheckService.lastMinute)

        model.updateSchedule(changed.copy(syncState = 0, startHour = 10))
        settle()
        assertEquals(listOf(10, 0, 4), db.scheduleDao().getAll().single().let { listOf(it.startHour, it.syncState, it.version) })
    }

    @Test
    fun deletesLeaveTombstonesOnlyForSyncedRows() = runBlocking {
        val synced = Fast(length = 25, syncState = 100, version = 2).apply { id = db.fastDao().insert(this) }
        val local = Fast(length = 5, trend = 1).apply { id = db.fastDao().insert(this) }
        model.deleteFast(synced)
        model.deleteFast(local)
        settle()
        assertEquals(listOf(Triple(25, -1, 3)), db.fastDao().getAll().map { Triple(it.length, it.syncState, it.version) })
        assertTrue(model.fastsLiveData.now()!!.isEmpty())

        val schedule = Schedule(scheduleIndexId = "s1", syncState = 0)
        schedule.id = db.scheduleDao().insert(schedule)
        val kept = WhiteApp(scheduleIndexId = "s1", pkg = "a.pkg", syncState = 100).apply { id = db.whiteAppDao().insertApp(this) }
        val dropped = WhiteApp(scheduleIndexId = "s1", pkg = "b.pkg").apply { id = db.whiteAppDao().insertApp(this) }
        model.deleteScheduleWithSub(ScheduleWithSub(null, listOf(kept, dropped), schedule))
        settle()
        assertTrue(db.scheduleDao().getAll().isEmpty())
        assertEquals(listOf("a.pkg" to -1), db.whiteAppDao().getAll().map { it.pkg to it.syncState })
    }

    @Test
    fun launchersAppendFastsAndAllowedAppsAndRewriteAScheduleList() = runBlocking {
        db.fastDao().insert(Fast(length = 25, trend = 4))
        CreateFastLauncher(model, Fast(length = 45)).start(this).join()
        assertEquals(listOf(25 to 4, 45 to 5), db.fastDao().getAll().map { it.length to it.trend })

        CreateWhiteAppLauncher(model, WhiteApp("a.pkg", "A", -1)).start(this).join()
        CreateWhiteAppLauncher(model, WhiteApp("b.pkg", "B", -1)).start(this).join()
        CreateWhiteAppLauncher(model, WhiteApp("a.pkg", "A", -1)).start(this).join()
        assertEquals(listOf("a.pkg" to 0, "b.pkg" to 1), db.whiteAppDao().getUnbound().map { it.pkg to it.trend })

        val schedule = Schedule(scheduleIndexId = "s1", syncState = 100, version = 1)
        schedule.id = db.scheduleDao().insert(schedule)
        val synced = WhiteApp(scheduleIndexId = "s1", pkg = "old.synced", syncState = 100).apply { id = db.whiteAppDao().insertApp(this) }
        val local = WhiteApp(scheduleIndexId = "s1", pkg = "old.local").apply { id = db.whiteAppDao().insertApp(this) }
        CheckService.setLastMinute(600)
        UpdateScheduleLauncher(model, ScheduleWithSub(null, listOf(local, WhiteApp("new.pkg", "N", -1)), schedule)).start(this).join()

        // the synced app that left the list stays as its tombstone; the others are the new list
        assertEquals(listOf("old.synced" to -1), db.whiteAppDao().getAll().filter { it.syncState < 0 }.map { it.pkg to it.syncState })
        assertEquals(listOf("old.local" to 0, "new.pkg" to 1), db.whiteAppDao().findBySchedule("s1").map { it.pkg to it.trend })
        val saved = db.scheduleDao().getAll().single()
        assertEquals(listOf(1, 2), listOf(saved.syncState, saved.version))
        assertEquals(-1, CheckService.lastMinute)
    }

    @Test
    fun launchableAppsAreListed() {
        val component = ComponentName("org.example.reader", "org.example.reader.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        model.allAppsInfo
        settle()
        val apps = model.allAppsInfo.value!!
        assertTrue(apps.any { it.pkg == "org.example.reader" && it.mainActivity == "org.example.reader.Main" && !it.select })
    }

    @Test
    fun forceUnlockPasswordComesBackOrFails() {
        model.refreshForceUnlockPwd("246810")
        settle()
        assertEquals(2, model.forceUnlockPwdState.value!!.state)
        assertNull(model.forceUnlockPwdState.value!!.data)

        signIn("13800000061")
        model.refreshForceUnlockPwd("246810")
        settle()
        assertEquals(0, model.forceUnlockPwdState.value!!.state)
        assertEquals("246810", model.forceUnlockPwdState.value!!.data!!.unlockPwd)
    }

    @Test
    fun lockBackgroundsPageOnUntilTheServerHasNoMore() {
        model.refreshLockBg(0, 100000000)
        settle()
        assertEquals(2, model.getLockBgState().value!!.state)
        assertTrue(model.lockBgState.value!!.data.isEmpty())

        signIn("13800000062")
        model.refreshLockBg(0, 5)
        settle()
        assertEquals(listOf(4L, 3L, 2L, 1L), model.lockBgState.value!!.data.map { it.imgId })
        model.refreshLockBg(0, 1)
        settle()
        val end = model.lockBgState.value!!
        assertEquals(1, end.state)
        assertEquals(4, end.data.size)
        SPUtils.getInstance().remove("jmhkjhkvmvgbdhtfj")
        model.refreshLockBg(0, 1)
        settle()
        assertEquals(2, model.lockBgState.value!!.state)
        assertEquals(4, model.lockBgState.value!!.data.size)
    }
}
