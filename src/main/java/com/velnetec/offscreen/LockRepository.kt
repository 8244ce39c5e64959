/*
 * Gathers the lock feature's data access in one object: the DAOs of AppDatabase, the
 * PackageManager for installed apps, and the Api for server calls. Observers get LiveData streams,
 * and writes and one-off reads are suspend functions for coroutines. getScheduleWithSub and
 * getWhiteAppsBySchedule are plain calls, so the thread they may run on depends on what their DAO
 * methods return. Plans (Fast, Tomato, Schedule), allowed apps and lock records are looked up by
 * row id, index id or sync state.
 */
package com.velnetec.offscreen

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import com.velnetec.offscreen.mvvm.model.db.AppDatabase
import com.velnetec.offscreen.mvvm.model.db.Fast
import com.velnetec.offscreen.mvvm.model.db.LockHistory
import com.velnetec.offscreen.mvvm.model.db.Schedule
import com.velnetec.offscreen.mvvm.model.db.ScheduleWithSub
import com.velnetec.offscreen.mvvm.model.db.Tomato
import com.velnetec.offscreen.mvvm.model.db.TomatoWithSub
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.mvvm.model.net.api.Api
import com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp.AppInfo

/**
 * The lock view model's repository: the plans, allowed apps and lock records in the database, the
 * apps installed on the phone, and the lock's server calls. Allowed apps with both index ids empty
 * are the global list.
 */
class LockRepository(private val context: Context, private val api: Api = ApiHolder.getApi()) {
    /**
     * Opened once per repository, when it is constructed.
     */
    private val db = AppDatabase.getDatabase(context)

    fun getFastsLiveData(): LiveData<List<Fast>> = db.fastDao().observeSynced()

    fun getTomatoWithSubsLiveData(): LiveData<List<TomatoWithSub>> = db.tomatoDao().getAllLive()

    fun getScheduleWithSubsLiveData(): LiveData<List<ScheduleWithSub>> = db.scheduleDao().observeAllWithSub()

    fun getWhiteAppsLiveData(): LiveData<List<WhiteApp>> = db.whiteAppDao().observeUnbound()

    /**
     * Emits a single LockHistory per change, not a list.
     */
    fun getLockHistoryLiveData(): LiveData<LockHistory> = db.lockHistoryDao().getUnfinishedHistories()

    fun getScheduleWhiteAppsLiveData(scheduleId: String) = db.whiteAppDao().observeBySchedule(scheduleId)

    fun getTomatoWhiteAppsLiveData(tomatoId: String) = db.whiteAppDao().observeByTomato(tomatoId)

    /** The launchable apps other than this one: one entry per launcher activity. */
    fun getAppsInfo(): List<AppInfo> {
        val pm = context.packageManager
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // With flags 0, this lists every activity that matches MAIN plus LAUNCHER. An app with two
        // launcher icons yields two AppInfo entries with different activity names.
        return pm.queryIntentActivities(launcher, 0).filter { it.activityInfo.packageName != context.packageName }.map {
            // The package manager loads an icon and a label for every entry, so this belongs off
            // the main thread when many apps are installed.
            AppInfo(it.activityInfo.packageName, it.activityInfo.name, it.loadIcon(pm), it.loadLabel(pm).toString(), false)
        }
    }

    suspend fun getWhiteApps() = db.whiteAppDao().getUnbound()

    suspend fun getSchedules(state: Int) = db.scheduleDao().getBySyncState(state)

    fun getScheduleWithSub(scheduleIndexId: String) = db.scheduleDao().getByScheduleIndexId(scheduleIndexId)

    suspend fun getTomatos(state: Int) = db.tomatoDao().getBySyncState(state)

    suspend fun getTomatoWithSub(id: Long) = db.tomatoDao().getById(id)

    suspend fun getTomatoWithSubById(id: String) = db.tomatoDao().getByTomatoIndexId(id)

    /** The finished records not yet sent to the server. */
    suspend fun getLockHistories() = db.lockHistoryDao().getUnsyncedFinished()

    /**
     * Loads every app and filters in memory. For example, trend 1 keeps the apps whose trend is 1
     * from every list, global or bound.
     */
    suspend fun getWhiteAppsByTrend(trend: Int) = db.whiteAppDao().getAll().filter { it.trend == trend }

    suspend fun getForceUnlockPwd(pwd: String) = api.getForceUnlockPwd(pwd)

    suspend fun getLockBgs(page: Int, cursor: Long, count: Int) = api.getLockBgs(page, cursor, count)

    suspend fun getWellKnowWord() = api.getWellKnowWord()

    suspend fun starWellKnowWord(id: Int) = api.starWellKnowWord(id)

    suspend fun shareWellKnowWord(id: Int) = api.shareWellKnowWord(id)

    /** Writes the row whether or not it is stored yet, so a new Fast is appended. */
    suspend fun updateFast(fast: Fast) {
        // The returned row id is written back into fast, so the caller's object carries its key
        // after the first save. What happens to an id that is already stored depends on the DAO's
        // insert strategy.
        fast.id = db.fastDao().insert(fast)
    }

    suspend fun updateLockHistory(lockHistory: LockHistory) = db.lockHistoryDao().update(lockHistory)

    suspend fun updateSchedule(schedule: Schedule) = db.scheduleDao().update(schedule)

    /** Updates a stored app; a new one (id 0) is inserted. */
    suspend fun updateWhiteApp(whiteApp: WhiteApp) {
        // id 0 marks an unsaved row. The new key is stored back, so a second call updates the row
        // instead of inserting it again.
        if (whiteApp.id == 0L) whiteApp.id = db.whiteAppDao().insertApp(whiteApp) else db.whiteAppDao().updateApp(whiteApp)
    }

    /**
     * Update only: a WhiteApp with id 0 matches no stored row and is not added.
     */
    suspend fun updateWhiteAppSync(whiteApp: WhiteApp) = db.whiteAppDao().updateApp(whiteApp)

    /** Writes each app in place of the row with its id, or as a new row. */
    suspend fun updateWhiteApps(whiteApps: List<WhiteApp>) {
        // Deleting first means each id is written once with its new values. Apps whose ids match
        // no row are simply inserted.
        db.whiteAppDao().deleteApps(whiteApps)
        db.whiteAppDao().insertApps(whiteApps)
    }

    suspend fun updateTomato(tomato: Tomato) = db.tomatoDao().update(tomato)

    /**
     * Returns the new row id without storing it on fast, unlike updateFast.
     */
    suspend fun createFast(fast: Fast) = db.fastDao().insert(fast)

    suspend fun createLockHistory(lockHistory: LockHistory) = db.lockHistoryDao().insert(lockHistory)

    suspend fun createSchedule(schedule: Schedule) = db.scheduleDao().insert(schedule)

    suspend fun createWhiteApps(whiteApps: List<WhiteApp>) = db.whiteAppDao().insertApps(whiteApps)

    suspend fun createTomato(tomato: Tomato) = db.tomatoDao().insert(tomato)

    suspend fun getLastSchedule() = db.scheduleDao().getLatest()

    suspend fun getLastTomato() = db.tomatoDao().getLatest()

    suspend fun getLastFast() = db.fastDao().getLatest()

    suspend fun getLastWhiteApp(tomatoIndexId: String, scheduleIndexId: String) =
        db.whiteAppDao().findLatest(tomatoIndexId, scheduleIndexId)

    /**
     * An app is identified by its package and its launcher activity together, the same pair that
     * getAppsInfo gives each entry.
     */
    suspend fun checkWhiteAppExists(tomatoIndexId: String, scheduleIndexId: String, pkg: String, mainActivity: String) =
        db.whiteAppDao().exists(tomatoIndexId, scheduleIndexId, pkg, mainActivity)

    fun getWhiteAppsBySchedule(scheduleIndexId: String) = db.whiteAppDao().findBySchedule(scheduleIndexId)

    suspend fun deleteFast(fast: Fast) = db.fastDao().delete(fast)

    suspend fun deleteWhiteApp(whiteApp: WhiteApp) = db.whiteAppDao().deleteApp(whiteApp)

    suspend fun deleteLockHistory(lockHistory: LockHistory) = db.lockHistoryDao().delete(lockHistory)

    suspend fun deleteSchedule(schedule: Schedule) = db.scheduleDao().delete(schedule)

    suspend fun deleteTomato(tomato: Tomato) = db.tomatoDao().delete(tomato)

    suspend fun getAllFasts() = db.fastDao().getAll()

    suspend fun getAllSchedules() = db.scheduleDao().getAll()

    suspend fun getAllTomatos() = db.tomatoDao().getAll()

    suspend fun getAllWhiteApps() = db.whiteAppDao().getAll()

    /**
     * Selects fasts by sync state, as getSchedules and getTomatos do for their plans.
     */
    suspend fun getFastsByState(state: Int) = db.fastDao().getAllBySyncState(state)
}
