package com.velnetec.offscreen

import androidx.room.Room
import com.blankj.utilcode.util.SPUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velnetec.offscreen.mvvm.model.db.AppDatabase
import com.velnetec.offscreen.mvvm.model.db.AppLimit
import com.velnetec.offscreen.mvvm.model.db.Fast
import com.velnetec.offscreen.mvvm.model.db.LockHistory
import com.velnetec.offscreen.mvvm.model.db.Schedule
import com.velnetec.offscreen.mvvm.model.db.ScheduleWithSub
import com.velnetec.offscreen.mvvm.model.db.Tomato
import com.velnetec.offscreen.mvvm.model.db.TomatoWithSub
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What one phone makes and syncs reaches another install of the same account. */
@RunWith(RobolectricTestRunner::class)
class SyncListenerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun server() = useStubServer()

    /** A phone with nothing on it yet, signed in to [phone]'s account. */
    private fun install(phone: String): AppDatabase {
        SPUtils.getInstance().clear()
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        AppDatabase.setInstance(db)
        signIn(phone)
        return db
    }

    private fun lockViewModel() = ViewModelFactories.provideLockViewModelFactory(app).create(LockViewModel::class.java)

    private fun <T> now(query: suspend () -> T) = runBlocking { query() }

    /**
     * The newest syncTime the table's last pull took: once set, that run is over, so switching to
     * another install leaves no run behind to write into the new one.
     */
    private fun watermark(table: String) = SPUtils.getInstance().getLong("ehkjhjdkhsjkdhsjkhjhjhj$table", 0)

    private fun post(event: String) = LiveEventBus.get(event, String::class.java).post("")

    @Test
    fun plansReachAFreshInstall() {
        val first = install("13800000061")
        val model = lockViewModel()
        model.createFast(Fast(length = 25))
        model.createTomatoWithSub(TomatoWithSub(Tomato(title = "study", tomatoWorkLength = 25), listOf(WhiteApp("com.dict", "com.dict.Main", 10))))
        model.createScheduleWithSub(ScheduleWithSub(null, listOf(), Schedule(startHour = 8, monday = true)))
        idleUntil { listOf("fast", "tomato", "schedule", "white").all { watermark(it) > 0 } }

        val fresh = install("13800000061")
        post("startSyncAll")
        idleUntil { now { fresh.whiteAppDao().getAll() }.isNotEmpty() }
        val tomato = now { fresh.tomatoDao().getAll() }.single()
        assertEquals(listOf(25), now { fresh.fastDao().getAll() }.map { it.length })
        assertEquals(listOf("study", "com.dict"), listOf(tomato.title, now { fresh.tomatoDao().getByTomatoIndexId(tomato.tomatoIndexId) }!!.whiteList.single().pkg))
        assertEquals(listOf(8 to true), now { fresh.scheduleDao().getAll() }.map { it.startHour to it.monday })
    }

    @Test
    fun allowedAppsReachAFreshInstall() {
        val first = install("13800000062")
        lockViewModel().createWhiteApp(WhiteApp("com.music", "com.music.Main", -1))
        idleUntil { now { first.whiteAppDao().getAll() }.isNotEmpty() }
        // the allowed-app sheet posts this as it closes
        post("startSyncWhiteApp")
        idleUntil { watermark("white") > 0 }
        assertEquals(SyncListener.SYNCED, now { first.whiteAppDao().getAll() }.single().syncState)

        val fresh = install("13800000062")
        post("startSyncAll")
        idleUntil { now { fresh.whiteAppDao().getUnbound() }.isNotEmpty() }
        assertEquals(listOf("com.music.Main"), now { fresh.whiteAppDao().getUnbound() }.map { it.mainActivity })
    }

    @Test
    fun appLimitsReachAFreshInstall() {
        val first = install("13800000063")
        ViewModelFactories.provideMonitorViewModelFactory(app).create(MonitorViewModel::class.java)
            .createAppLimit(AppLimit(0, "com.video", false, 3600, 7200, 1800, 0, 0, 0, 0, 0))
        idleUntil { watermark("applimit") > 0 }

        val fresh = install("13800000063")
        post("startSyncAll")
        idleUntil { now { fresh.appLimitDao().getAll() }.isNotEmpty() }
        assertEquals(listOf("com.video" to 1800L), now { fresh.appLimitDao().getAll() }.map { it.appPkg to it.limitLength })
    }

    @Test
    fun aDeletionReachesTheOtherInstall() {
        val first = install("13800000064")
        lockViewModel().createFast(Fast(length = 40))
        idleUntil { watermark("fast") > 0 }
        val firstWatermark = watermark("fast")

        val second = install("13800000064")
        post("startSyncAll")
        idleUntil { now { second.fastDao().getAll() }.isNotEmpty() }
        lockViewModel().deleteFast(now { second.fastDao().getAll() }.single())
        // the tombstone is removed once the server has it, and then pulled back
        idleUntil { now { second.fastDao().getAll() }.isEmpty() && watermark("fast") > firstWatermark }

        AppDatabase.setInstance(first)
        SPUtils.getInstance().put("ehkjhjdkhsjkdhsjkhjhjhjfast", firstWatermark)
        post("startSyncFast")
        idleUntil { now { first.fastDao().getAll() }.isEmpty() }
    }

    @Test
    fun aFinishedLockReachesTheServer() {
        val db = install("13800000065")
        val start = System.currentTimeMillis()
        now { db.lockHistoryDao().insert(LockHistory(0, "", start, start, 60_000, 60_000, 1, 0, "", "", true, false, false, false)) }
        post("startSyncHistory")
        idleUntil { now { db.lockHistoryDao().getUnsyncedFinished() }.isEmpty() }
        assertEquals(1, now { ApiHolder.getApi().getPunchCardMsg() }.data!!.lockNumber)
    }
}
