/*
 * Checks the app's Room DAOs under Robolectric: each test writes rows through one DAO, reads them
 * back through plain queries and LiveData, then updates and deletes them. A new database is built
 * before every test and closed after it. Room's executor is swapped for one that runs work at once
 * on the calling thread, so every read sees the writes before it without waiting. LiveData values
 * are read by attaching an empty observer, which starts Room's query; under that executor the
 * value is set before the read returns.
 */
package com.velnetec.offscreen.mvvm.model.db

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Room's queries and LiveData run on the calling thread, so each read sees the writes before it. */
fun roomOnCallingThread() {
    // The delegate replaces the executor for every ArchTaskExecutor user in the process until
    // close() sets it back to null. isMainThread returns true so that LiveData's main-thread
    // checks in observeForever and setValue pass on the test thread.
    ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
        override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
        override fun postToMainThread(runnable: Runnable) = runnable.run()
        override fun isMainThread() = true
    })
}

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        roomOnCallingThread()
        Utils.init(RuntimeEnvironment.getApplication())
        // Clearing the singleton makes getDatabase build a new database instead of handing back
        // the one closed by the previous test's close().
        AppDatabase.setInstance(null)
        db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
    }

    @After
    fun close() {
        db.close()
        // A null delegate restores ArchTaskExecutor's default executor, so later tests in the same
        // JVM no longer run Room work on the calling thread.
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    /**
     * observeForever makes the LiveData active, which makes Room run its query before value is
     * read. The observer is never removed, so each call adds one more observer for the rest of the
     * test.
     */
    private fun <T> LiveData<T>.now(): T? {
        observeForever { }
        return value
    }

    @Test
    fun getInstanceReturnsTheBuiltDatabase() {
        assertSame(db, AppDatabase.getInstance())
        assertSame(db, AppDatabase.getDatabase(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun fastIsStoredChangedAndRemoved() = runBlocking {
        val dao = db.fastDao()
        val id = dao.insert(Fast(length = 25, trend = 2))
        dao.insert(Fast(length = 5, trend = 1))
        // The row inserted second (length 5, trend 1) is listed before the first one (length 25,
        // trend 2), so getAll does not return rows in insertion order.
        assertEquals(listOf(5, 25), dao.getAll().map { it.length })
        dao.update(Fast(id = id, length = 40, trend = 3))
        // Room's update matches on the primary key, so the row that had length 25 now reads 40 and
        // is the one getLatest returns.
        assertEquals(40, dao.getLatest()!!.length)
        // A Fast with only its id set is enough for the delete, because Room's delete also matches
        // on the primary key alone.
        dao.delete(Fast(id = id))
        assertEquals(listOf(5), dao.observeSynced().now()!!.map { it.length })
    }

    @Test
    fun tomatoIsStoredWithItsWhiteApps() = runBlocking {
        // LockConfig is stored as part of the Tomato row; the equality check below shows that all
        // five set fields are read back unchanged.
        val config = LockConfig(bgUrl = "bg.png", isSilent = true, startVoiceNotify = 2, endShakeNotify = 300L, whiteFollowGlobal = false)
        val id = db.tomatoDao().insert(Tomato(tomatoIndexId = "t1", title = "Study", tomatoWorkLength = 25, tomatoRestLength = 5, tomatoCount = 4, lockConfig = config))
        // The second WhiteApp has no tomatoIndexId, so the single "a.b" in whiteList shows that
        // only apps with a matching tomatoIndexId are attached to the tomato.
        db.whiteAppDao().insertApps(listOf(WhiteApp(tomatoIndexId = "t1", pkg = "a.b", mainActivity = "a.b.Main"), WhiteApp(pkg = "free.app")))

        val read = db.tomatoDao().getById(id)!!
        assertEquals("Study", read.tomato.title)
        assertEquals(config, read.tomato.lockConfig)
        assertEquals(listOf("a.b"), read.whiteList.map { it.pkg })
        // A lookup by the string key "t1" returns the same Tomato as the lookup by generated id.
        assertEquals(read.tomato, db.tomatoDao().getByTomatoIndexId("t1")!!.tomato)

        db.tomatoDao().update(read.tomato.copy(title = "Work"))
        assertEquals(listOf("Work"), db.tomatoDao().getAllLive().now()!!.map { it.tomato.title })
        db.tomatoDao().delete(read.tomato)
        assertNull(db.tomatoDao().getById(id))
    }

    @Test
    fun scheduleIsStoredWithItsTomatoAndWhiteApps() = runBlocking {
        db.tomatoDao().insert(Tomato(tomatoIndexId = "t1", title = "Pomodoro"))
        // The schedule refers to the tomato only through tomatoIndexId "t1", which getById
        // resolves into tomatoWithSub (checked by its title below).
        val id = db.scheduleDao().insert(Schedule(tomatoIndexId = "t1", scheduleIndexId = "s1", startHour = 8, endHour = 9, monday = true, useTomato = true))
        // This app is tied to the schedule by scheduleIndexId "s1" and has no tomato key, so it
        // appears in the schedule's whiteList.
        db.whiteAppDao().insertApp(WhiteApp(scheduleIndexId = "s1", pkg = "a.b"))

        val read = db.scheduleDao().getById(id)!!
        assertEquals(8, read.schedule.startHour)
        assertTrue(read.schedule.monday)
        assertEquals("Pomodoro", read.tomatoWithSub!!.tomato.title)
        assertEquals(listOf("a.b"), read.whiteList.map { it.pkg })
        assertEquals(id, db.scheduleDao().getByScheduleIndexId("s1")!!.schedule.id)

        // copy keeps the id, so the update changes the same row, and observeAllWithSub then
        // reports validate as true.
        db.scheduleDao().update(read.schedule.copy(validate = true))
        assertTrue(db.scheduleDao().observeAllWithSub().now()!!.single().schedule.validate)
        db.scheduleDao().delete(read.schedule)
        assertTrue(db.scheduleDao().getAll().isEmpty())
    }

    @Test
    fun whiteAppIsStoredChangedAndRemoved() = runBlocking {
        val dao = db.whiteAppDao()
        // The app is inserted without a tomato or schedule key. The check below finds it by
        // passing empty strings in the first two positions.
        val id = dao.insertApp(WhiteApp("a.b", "a.b.Main", 30))
        assertTrue(dao.exists("", "", "a.b", "a.b.Main"))
        // getUnbound returns exactly this app; the copy keeps its id, so the update changes the
        // third value from 30 to 60 on the same row.
        dao.updateApp(dao.getUnbound().single().copy(maxLen = 60))
        assertEquals(60, dao.observeUnbound().now()!!.single().maxLen)
        dao.deleteApp(WhiteApp(id = id))
        assertTrue(dao.getAll().isEmpty())
    }

    @Test
    fun unfinishedLockHistoryIsObserved() = runBlocking {
        val dao = db.lockHistoryDao()
        // The LiveData is taken before anything is inserted; the later now() calls show that it
        // picks up rows written afterwards.
        val live = dao.getUnfinishedHistories()
        val id = dao.insert(LockHistory(0, "Quick lock", 1000L, 1000L, 60_000L, 0L, 1, 1, "", "", false, false, false, false))
        assertEquals(id, live.now()!!.id)
        assertEquals(id, dao.getLatestUnfinished()!!.id)

        // Only the sixth value (0 to 60 000) and the eleventh (false to true) differ from the
        // insert. After this the row is no longer unfinished, so the LiveData holds null, and it
        // appears among the unsynced finished rows instead.
        dao.update(LockHistory(id, "Quick lock", 1000L, 1000L, 60_000L, 60_000L, 1, 1, "", "", true, false, false, false))
        assertNull(live.now())
        assertEquals(listOf(id), dao.getUnsyncedFinished().map { it.id })
        dao.delete(dao.getUnsyncedFinished().single())
        assertTrue(dao.getUnsyncedFinished().isEmpty())
    }

    @Test
    fun dayLimitIsStoredChangedAndRemoved() = runBlocking {
        val dao = db.planDao()
        // The row uses the fixed id 1, so the update below replaces it instead of adding a second
        // row.
        dao.insert(DayLimit(1, 3600L, true, false))
        assertEquals(3600L, dao.getDayLimit().now()!!.allDayLimit)
        dao.update(DayLimit(1, 7200L, false, true))
        val changed = dao.getDayLimit().now()!!
        assertEquals(7200L, changed.allDayLimit)
        // isDenyChange is the fourth constructor value, which the update changed from false to
        // true.
        assertTrue(changed.isDenyChange)
        dao.deleteAll()
        // After deleteAll, the query yields null rather than an empty object.
        assertNull(dao.getDayLimit().now())
    }

    @Test
    fun appLimitIsStoredChangedAndRemoved() = runBlocking {
        val dao = db.appLimitDao()
        dao.insert(AppLimit(0, "a.b", true, 0L, 0L, 1800L, 1, 0, 0L, 0L, 0))
        // The insert passes id 0, and the id generated for the row is read back so that the update
        // targets the same row.
        val stored = dao.getAll().single()
        dao.update(AppLimit(stored.id, "a.b", false, 60L, 120L, 900L, 1, 0, 0L, 0L, 0))
        // limitLength is the sixth constructor value, changed from 1800 to 900 by the update.
        assertEquals(900L, dao.getAllLive().now()!!.single().limitLength)
        dao.delete(dao.getLatest()!!)
        assertTrue(dao.getAll().isEmpty())
    }
}
