/*
 * Links event bus events to sync jobs for each table and runs them on the IO dispatcher under one
 * mutex. The table jobs share one pattern. First the unsynced rows are pushed one by one, and ok()
 * turns a failed response into a thrown exception. Then pull() fetches server changes from a
 * watermark kept in SPUtils under a key for each table. A throw ends only that table's job, and
 * run() logs it and goes on with the next.
 */
package com.velnetec.offscreen

import com.blankj.utilcode.util.SPUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velnetec.offscreen.mvvm.model.db.AppDatabase
import com.velnetec.offscreen.mvvm.model.db.AppLimit
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.mvvm.model.net.api.ApiResponse
import com.velnetec.offscreen.mvvm.model.net.api.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.random.Random

/**
 * Keeps the signed-in user's plans, allowed apps, app limits and lock records in step with the
 * server. Each "startSync..." event runs its table, "startSyncAll" every table, one run at a time:
 * the rows not synced yet are sent (syncState 0 new, 1 changed, -1 deleted: the tombstone, removed
 * here once the server has it) and stored back with syncState 100 and the server's version and
 * syncTime; then the rows the server changed after the table's watermark (the newest syncTime
 * taken) replace the local rows with their uuid, or are added, or remove them. Lock records only
 * go up.
 */
object SyncListener {
    /**
     * Rows with any other syncState count as unsynced and are pushed on the next run.
     */
    const val SYNCED = 100
    /**
     * Key prefix for the watermarks; pull appends the table name, such as "fast" or "applimit", so
     * each table keeps its own.
     */
    private const val WATERMARK = "ehkjhjdkhsjkdhsjkhjhjhj"

    /**
     * A getter, so every use calls ApiHolder.getApi() again and no Api is held here.
     */
    private val api get() = ApiHolder.getApi()
    /**
     * Only one run goes at a time. An event that arrives during a run suspends in withLock until
     * that run ends, then runs its own jobs.
     */
    private val mutex = Mutex()
    /**
     * Set in start() only, and never reset.
     */
    private var started = false

    // MyApp starts it; the events are observed once a process
    fun start() {
        // Later calls return here, so each event gets only one observer and a job is not run twice
        // for one event.
        if (started) return
        started = true
        // linkedMapOf keeps insertion order, so startSyncAll runs fasts, tomatoes, schedules,
        // white apps, app limits and then lock histories.
        val jobs = linkedMapOf<String, suspend () -> Unit>(
            "startSyncFast" to ::syncFasts,
            "startSyncTomato" to ::syncTomatoes,
            "startSyncSchedule" to ::syncSchedules,
            "startSyncWhiteApp" to ::syncWhiteApps,
            "startSyncAppLimit" to ::syncAppLimits,
            "startSyncHistory" to ::syncHistories,
        )
        // The event's String payload is ignored; any post starts the job.
        jobs.forEach { (event, job) ->
            LiveEventBus.get(event, String::class.java).observeForever { run(listOf(job)) }
        }
        // Queues every table as one run, all under a single hold of the mutex.
        LiveEventBus.get("startSyncAll", String::class.java).observeForever { run(jobs.values) }
    }

    /**
     * Each event launches its own coroutine in GlobalScope, so a run is not tied to any screen's
     * lifecycle.
     */
    private fun run(jobs: Collection<suspend () -> Unit>) = GlobalScope.launch(Dispatchers.IO) {
        mutex.withLock {
            // The run does nothing unless the int preference holds a value other than the -1
            // default and the string preference is not empty. The mutex is still taken and then
            // released.
            if (SPUtils.getInstance().getInt("jlkjlijidsajlkjds", -1) == -1 ||
                SPUtils.getInstance().getString("jmhkjhkvmvgbdhtfj", "").isEmpty()
            ) return@withLock
            jobs.forEach { job ->
                // A failed table is tried again on its next event
                try {
                    job()
                } catch (e: Exception) {
                    // The exception is logged and the loop goes on, so one failing table does not
                    // stop the tables after it.
                    ApiResponseHelper.logThrowable(e)
                }
            }
        }
    }

    /**
     * On Success it returns the data. On Failure it throws the converted exception, which stops
     * the sync method that called it.
     */
    private fun <T> ApiResponse<T>.ok(): T = when (val result = ApiResponseHelper.convert(this)) {
        is ApiResult.Success -> result.data
        is ApiResult.Failure -> throw result.exception
    }

    // Made for each run: the database is the one built then
    private fun lockRepository() = LockRepository(MyApp.appContext())

    /**
     * Draws from 1 up to Long.MAX_VALUE, so the result is never 0, which marks a row that has no
     * uuid yet.
     */
    private fun newUuid() = Random.nextLong(1, Long.MAX_VALUE)

    /** Stores the rows changed after the table's watermark, then moves it to the newest of them. */
    private suspend fun <P> pull(
        table: String,
        fetch: suspend (Long) -> ApiResponse<List<P>>,
        syncTime: (P) -> Long,
        store: suspend (P) -> Unit
    ) {
        // With no watermark stored the default is 0, so the first pull asks for every row changed
        // after 0.
        val rows = fetch(SPUtils.getInstance().getLong(WATERMARK + table, 0)).ok()
        // The rows are stored before the watermark moves. A failed store leaves the old watermark,
        // and the next run fetches the same rows again.
        rows.forEach { store(it) }
        // For pulled syncTimes 5, 9 and 7 the watermark becomes 9, and the next fetch passes 9. An
        // empty reply leaves the watermark as it was.
        rows.maxOfOrNull(syncTime)?.let { SPUtils.getInstance().put(WATERMARK + table, it) }
    }

    /**
     * The push comes before the pull, so a local edit reaches the server before a pulled row with
     * the same uuid replaces it.
     */
    private suspend fun syncFasts() {
        val repository = lockRepository()
        // New, changed and deleted rows, anything not SYNCED, are sent one at a time. A failure
        // stops the loop, and the rows not yet sent stay unsynced for the next run.
        repository.getAllFasts().filter { it.syncState != SYNCED }.forEach { fast ->
            if (fast.uuid == 0L) {
                // The uuid is saved before the send, so a retry after a failed send uses the same
                // uuid and does not make a second server row.
                fast.uuid = newUuid()
                repository.updateFast(fast)
            }
            // Only syncTime and version are taken from the reply; every other field stays as it is
            // locally.
            val sent = api.updateFast(fast).ok()
            // fast still has its local syncState here, because only copies were changed. A -1 row
            // has been accepted by the server, so it is removed here.
            if (fast.syncState == -1) repository.deleteFast(fast)
            else repository.updateFast(fast.copy(syncState = SYNCED, syncTime = sent.syncTime, version = sent.version))
        }
        // Read again after the push, so the map has the uuids given just now and no longer has the
        // removed tombstones.
        val local = repository.getAllFasts().associateBy { it.uuid }
        // A pulled row takes the local id of the row with its uuid, so it overwrites that row. An
        // unknown uuid gets id 0.
        pull("fast", api::pullFasts, { it.syncTime }) { row ->
            val old = local[row.uuid]
            // A server tombstone removes the matching local row. If no row matches, nothing
            // happens.
            if (row.syncState == -1) old?.let { repository.deleteFast(it) }
            else repository.updateFast(row.copy(id = old?.id ?: 0, syncState = SYNCED))
        }
    }

    /**
     * Uses the same push and pull as syncFasts, except that the pull creates a row whose uuid is
     * not known here.
     */
    private suspend fun syncTomatoes() {
        val repository = lockRepository()
        repository.getAllTomatos().filter { it.syncState != SYNCED }.forEach { tomato ->
            if (tomato.uuid == 0L) {
                tomato.uuid = newUuid()
                repository.updateTomato(tomato)
            }
            val sent = api.updateTomato(tomato).ok()
            if (tomato.syncState == -1) repository.deleteTomato(tomato)
            else repository.updateTomato(tomato.copy(syncState = SYNCED, syncTime = sent.syncTime, version = sent.version))
        }
        val local = repository.getAllTomatos().associateBy { it.uuid }
        pull("tomato", api::pullTomatoes, { it.syncTime }) { row ->
            val old = local[row.uuid]
            when {
                row.syncState == -1 -> old?.let { repository.deleteTomato(it) }
                // id 0 lets the insert give the new row its own id.
                old == null -> repository.createTomato(row.copy(id = 0, syncState = SYNCED))
                else -> repository.updateTomato(row.copy(id = old.id, syncState = SYNCED))
            }
        }
    }

    /**
     * Uses the same push and pull as syncTomatoes, for schedules.
     */
    private suspend fun syncSchedules() {
        val repository = lockRepository()
        repository.getAllSchedules().filter { it.syncState != SYNCED }.forEach { schedule ->
            if (schedule.uuid == 0L) {
                schedule.uuid = newUuid()
                repository.updateSchedule(schedule)
            }
            val sent = api.updateSchedule(schedule).ok()
            if (schedule.syncState == -1) repository.deleteSchedule(schedule)
            else repository.updateSchedule(schedule.copy(syncState = SYNCED, syncTime = sent.syncTime, version = sent.version))
        }
        val local = repository.getAllSchedules().associateBy { it.uuid }
        pull("schedule", api::pullSchedules, { it.syncTime }) { row ->
            val old = local[row.uuid]
            when {
                row.syncState == -1 -> old?.let { repository.deleteSchedule(it) }
                // A schedule first seen here is created with a fresh id and stored as synced.
                old == null -> repository.createSchedule(row.copy(id = 0, syncState = SYNCED))
                else -> repository.updateSchedule(row.copy(id = old.id, syncState = SYNCED))
            }
        }
    }

    /**
     * Uses the same push and pull as syncFasts, but the fields are sent one by one and the pull
     * builds a new WhiteApp instead of copying.
     */
    private suspend fun syncWhiteApps() {
        val repository = lockRepository()
        repository.getAllWhiteApps().filter { it.syncState != SYNCED }.forEach { app ->
            if (app.uuid == 0L) {
                app.uuid = newUuid()
                // Goes through updateWhiteAppSync, as the synced store below does.
                repository.updateWhiteAppSync(app)
            }
            val sent = app.run {
                // id and syncTime are not sent; the uuid names the row to the server.
                api.updateWhiteApp(uuid, tomatoIndexId, scheduleIndexId, pkg, mainActivity, maxLen, trend, syncState, version).ok()
            }
            if (app.syncState == -1) repository.deleteWhiteApp(app)
            else repository.updateWhiteAppSync(app.copy(syncState = SYNCED, syncTime = sent.syncTime, version = sent.version))
        }
        val local = repository.getAllWhiteApps().associateBy { it.uuid }
        pull("white", api::pullWhiteApps, { it.syncTime }) { row ->
            val old = local[row.uuid]
            if (row.syncState == -1) old?.let { repository.deleteWhiteApp(it) }
            else repository.updateWhiteApp(row.run {
                // The arguments follow the constructor's property order. They keep the local id,
                // set syncState to SYNCED, and take syncTime, uuid and version from the server.
                WhiteApp(old?.id ?: 0, tomatoIndexId, scheduleIndexId, pkg, mainActivity, maxLen, trend, SYNCED, syncTime, uuid, version)
            })
        }
    }

    /**
     * Builds its repository directly from AppDatabase instead of through lockRepository().
     */
    private suspend fun syncAppLimits() {
        val repository = AppLimitRepository(AppDatabase.getDatabase(MyApp.appContext()).appLimitDao())
        repository.getAppLimits().filter { it.syncState != SYNCED }.forEach { limit ->
            if (limit.uuid == 0L) {
                limit.uuid = newUuid()
                repository.updateAppLimit(limit)
            }
            val sent = limit.run {
                // As for white apps, the local id and syncTime are not sent.
                api.updateAppLimit(uuid, appPkg, ifAllDay, startTime, endTime, limitLength, trend, syncState, version).ok()
            }
            // Unlike the other tables, the synced row is stored by changing limit itself with
            // apply, not a copy.
            if (limit.syncState == -1) repository.deleteAppLimit(limit)
            else repository.updateAppLimit(limit.apply { syncState = SYNCED; syncTime = sent.syncTime; version = sent.version })
        }
        val local = repository.getAppLimits().associateBy { it.uuid }
        pull("applimit", api::pullAppLimits, { it.syncTime }) { row ->
            val old = local[row.uuid]
            if (row.syncState == -1) old?.let { repository.deleteAppLimit(it) }
            else repository.insertAppLimit(row.run {
                // Built in the same positional order as the AppLimit constructor, keeping the
                // local id when the uuid is known.
                AppLimit(old?.id ?: 0, appPkg, ifAllDay, startTime, endTime, limitLength, trend, SYNCED, syncTime, uuid, version)
            })
        }
    }

    /**
     * Lock records are only sent; nothing is pulled for them.
     */
    private suspend fun syncHistories() {
        val repository = lockRepository()
        val histories = repository.getLockHistories()
        // With nothing to send, no request is made.
        if (histories.isEmpty()) return
        // The whole list goes in one request. If it fails, none are marked and all are sent again
        // on the next run.
        api.uploadLockHistories(histories).ok()
        histories.forEach {
            // Each record is marked and stored only after the upload has succeeded.
            it.setSynced(true)
            repository.updateLockHistory(it)
        }
    }
}
