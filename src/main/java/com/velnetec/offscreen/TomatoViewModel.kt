/*
 * Connects the lock screens to LockRepository. It passes through repository LiveData and suspend
 * reads, reads saved lock settings from SPUtils, fetches lock backgrounds and an emergency unlock
 * password into LiveData, and writes fasts, tomatoes, schedules, white apps and lock history. The
 * fast, tomato, schedule and white-app updates and deletes follow one sync rule. On update, a row
 * whose syncState is above zero is re-marked 1, gets its version raised by one and its syncTime
 * set to now; a row at zero or below is written as given. On delete, a row above zero stays in the
 * database marked -1 with the same version and time changes, and a row at zero or below is removed
 * outright. Tomato and schedule rows carry white-app lists that get this treatment row by row, and
 * a startSync event for each touched table is posted on LiveEventBus.
 */
package com.velnetec.offscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.SPUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velnetec.offscreen.mvvm.model.db.Fast
import com.velnetec.offscreen.mvvm.model.db.LockHistory
import com.velnetec.offscreen.mvvm.model.db.Schedule
import com.velnetec.offscreen.mvvm.model.db.ScheduleWithSub
import com.velnetec.offscreen.mvvm.model.db.Tomato
import com.velnetec.offscreen.mvvm.model.db.TomatoWithSub
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.mvvm.model.net.api.ForceUnlockPwd
import com.velnetec.offscreen.mvvm.model.net.api.LockBg
import com.velnetec.offscreen.mvvm.model.net.api.NetworkState
import com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp.AppInfo
import com.velnetec.offscreen.service.CheckService
import com.velnetec.offscreen.utils.getRandomIndexId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds one LockRepository for every read and write. The LiveData fields below are requested from
 * it once, when the view model is built, so all observers share those instances.
 */
class TomatoViewModel(val lockRepository: LockRepository) : BaseViewModel() {

    // The names the other callers use for lockRepository, whiteAppsLiveData and allAppsInfo
    val repository: LockRepository @JvmName("repositoryOf") get() = lockRepository
    fun getRepository() = lockRepository
    val whiteApps get() = whiteAppsLiveData
    fun getAppInfos() = allAppsInfo
    fun getLockBgState() = lockBgState

    private val tag = "LockViewModel"

    //锁屏背景图
    private val lockBgResult = MutableLiveData<NetworkState<List<LockBg>>>()

    //紧急解锁密码
    private val forceUnlockPwdResult = MutableLiveData<NetworkState<ForceUnlockPwd?>>()

    val fastsLiveData: LiveData<List<Fast>> = lockRepository.getFastsLiveData()

    val tomatoWithSubsLiveData: LiveData<List<TomatoWithSub>> = lockRepository.getTomatoWithSubsLiveData()


    val scheduleWithSubsLiveData: LiveData<List<ScheduleWithSub>> = lockRepository.getScheduleWithSubsLiveData()

    val whiteAppsLiveData: LiveData<List<WhiteApp>> = lockRepository.getWhiteAppsLiveData()

    /**
     * Backing holder that only allAppsInfo fills; nothing else in this class writes it.
     */
    private val appsInfo = MutableLiveData<List<AppInfo>>()

    // Loads the installed apps once, on first access
    val allAppsInfo: MutableLiveData<List<AppInfo>> by lazy {
        // The load is launched and appsInfo is returned at once, so the first observer has no
        // value until postValue delivers the list. Later reads of allAppsInfo return the same
        // holder without loading again.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val list = lockRepository.getAppsInfo()
                appsInfo.postValue(list)
            }
        }
        appsInfo
    }


    /**
     * This is the same object as lockBgResult. A value a caller sets here is the one the next page
     * of refreshLockBg appends to.
     */
    @get:JvmName("lockBgStateOf")
    val lockBgState: MutableLiveData<NetworkState<List<LockBg>>> = lockBgResult

    val lockHistoryLiveData: LiveData<LockHistory> = lockRepository.getLockHistoryLiveData()

    /**
     * Same object as forceUnlockPwdResult, which refreshForceUnlockPwd posts into.
     */
    val forceUnlockPwdState: MutableLiveData<NetworkState<ForceUnlockPwd?>> = forceUnlockPwdResult


    /**
     * These suspend reads go straight to the repository and return one snapshot per call. They
     * must be called from a coroutine.
     */
    suspend fun getWhiteApps(): List<WhiteApp> {
        return lockRepository.getWhiteApps()
    }

    suspend fun getSchedules(state: Int): List<Schedule> {
        return lockRepository.getSchedules(state)
    }

    suspend fun getScheduleWithSub(scheduleIndexId: String): ScheduleWithSub? {
        return lockRepository.getScheduleWithSub(scheduleIndexId)
    }

    suspend fun getTomatos(state: Int): List<Tomato> {
        return lockRepository.getTomatos(state)
    }

    /**
     * The two getTomatoWithSub variants differ only in key type: a Long here and a String in
     * getTomatoWithSubById.
     */
    suspend fun getTomatoWithSub(id: Long): TomatoWithSub? {
        return lockRepository.getTomatoWithSub(id)
    }

    suspend fun getTomatoWithSubById(id: String): TomatoWithSub? {
        return lockRepository.getTomatoWithSubById(id)
    }

    suspend fun getLockHistories(): List<LockHistory> {
        return lockRepository.getLockHistories()
    }


    /**
     * Each call asks the repository for a new LiveData for that schedule id. It does not reuse the
     * shared fields above.
     */
    fun getScheduleWhiteAppsLiveData(scheduleId: String): LiveData<List<WhiteApp>> {
        return lockRepository.getScheduleWhiteAppsLiveData(scheduleId)
    }


    suspend fun getWhiteAppsByTrend(trend: Int): List<WhiteApp> {
        return lockRepository.getWhiteAppsByTrend(trend)
    }

    fun getTomatoWhiteAppsLiveData(tomatoId: String): LiveData<List<WhiteApp>> {
        return lockRepository.getTomatoWhiteAppsLiveData(tomatoId)
    }

    /**
     * Reads five saved lock settings from the default SPUtils store and falls back to the given
     * default for any missing key: lockType and simpleLockLength default to 3, startTime and
     * timeLength to 0L. Nothing here suspends, so it returns at once inside a coroutine.
     */
    suspend fun loadLockConfig(): LockConfig {
        val lockConfig = LockConfig().apply {
            lockBg =
                SPUtils.getInstance().getString("ghjkddkd73jdhjkhkjhjklj2", "https://cdn.example/default_bg.jpg")
            lockType =
                SPUtils.getInstance().getInt("jkjkljkl32323222222222222323kl2jklj2", 3)
            simpleLockLength =
                SPUtils.getInstance().getInt("jkjkljkl5435435435jkl2sdsdsdsdsdsdsjklj2", 3)
            startTime =
                SPUtils.getInstance().getLong("jkjkljkl323232323kl2jklj2aaaa2", 0L)
            timeLength =
                SPUtils.getInstance().getLong("jkjkljkl5435435435jkl2jklj2ssss2", 0L)
        }
        return lockConfig
    }


    /**
     * Posts tag 0 with the returned data on success. It posts tag 2 with null data both when the
     * response is handled as an error and when the call throws, so observers cannot tell the two
     * failures apart.
     */
    fun refreshForceUnlockPwd(pwd: String) {
        launchOnIO({
            val data = lockRepository.getForceUnlockPwd(pwd)
            val result = ApiResponseHelper.convert(data)
            ApiResponseHelper.handle(result, {
                forceUnlockPwdResult.postValue(NetworkState(tag = 0, data = it))
            }, {
                ApiResponseHelper.logError(it)
                forceUnlockPwdResult.postValue(NetworkState(tag = 2, data = null))
            })
        }, {
            ApiResponseHelper.logThrowable(it)
            forceUnlockPwdResult.postValue(NetworkState(tag = 2, data = null))
        })
    }


    /**
     * Pages accumulate: each non-empty page is appended to the list already set. The tag is 0
     * for a new page and 1 when a page comes back empty, which sets the current list unchanged.
     * The answer is handled on Main, where the value is the list set last, so no page is lost.
     */
    fun refreshLockBg(page: Int, cursor: Long) {
        // Asks for 20 backgrounds per page. Example: with 20 already held, a page of 20 sets tag 0
        // with 40, an empty page sets tag 1 with the same 20, and a handled error sets tag 2 with
        // the same 20.
        launchOnIO({
            val data = lockRepository.getLockBgs(page, cursor, 20)
            val result = ApiResponseHelper.convert(data)

            // Handling on Main lets each read of lockBgResult.value see the previous setValue at
            // once, which postValue would delay.
            withContext(Dispatchers.Main) { ApiResponseHelper.handle(result, {
                if (it.size == 0) {
                    lockBgResult.value = NetworkState(1, lockBgResult.value?.data ?: ArrayList())
                } else {
                    val lockBgs = ArrayList<LockBg>()
                    lockBgResult.value?.run {
                        // Every value this method sets carries a non-null list, which this line
                        // relies on.
                        lockBgs.addAll(this.data!!)
                    }
                    lockBgs.addAll(it)
                    lockBgResult.value = NetworkState(tag = 0, data = lockBgs)
                }
            }, {
                ApiResponseHelper.logError(it)
                lockBgResult.value = NetworkState(2, lockBgResult.value?.data ?: ArrayList())
            }) }
        }, {
            // A thrown failure replaces the whole list with an empty one under tag 2. The handled
            // error above keeps the pages already loaded.
            ApiResponseHelper.logThrowable(it)
            lockBgResult.postValue(NetworkState(2, ArrayList<LockBg>()))
        })
    }

    /**
     * startSyncFast is posted even when the fast was at zero or below and went to the database
     * unchanged.
     */
    fun updateFast(fast: Fast) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (fast.syncState > 0) {
                    fast.syncTime = System.currentTimeMillis()
                    fast.syncState = 1
                    fast.version += 1
                }
                lockRepository.updateFast(fast)
                LiveEventBus.get("startSyncFast", String::class.java).post("")
            }
        }
    }

    /**
     * Lock history has no sync fields here: the row is written as given, and startSyncHistory is
     * posted afterwards.
     */
    fun updateLockHistory(lockHistory: LockHistory) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                lockRepository.updateLockHistory(lockHistory)
                LiveEventBus.get("startSyncHistory", String::class.java).post("")
            }
        }
    }

    fun updateSchedule(schedule: Schedule) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (schedule.syncState > 0) {
                    schedule.syncState = 1
                    schedule.version += 1
                    schedule.syncTime = System.currentTimeMillis()
                }
                lockRepository.updateSchedule(schedule)
                LiveEventBus.get("startSyncSchedule", String::class.java).post("")
                CheckService.setLastMinute(-1)
            }
        }
    }

    /**
     * The schedule is written first, then each white app with its own update call, and both events
     * are posted only after every row is written. If any update throws, the remaining rows, the
     * events and the CheckService call are skipped.
     */
    fun updateScheduleWithSub(scheduleWithSub: ScheduleWithSub) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val schedule = scheduleWithSub.schedule
                if (schedule.syncState > 0) {
                    schedule.syncState = 1
                    schedule.version += 1
                    schedule.syncTime = System.currentTimeMillis()
                }
                lockRepository.updateSchedule(schedule)
                scheduleWithSub.whiteList.forEach { apps ->
                    if (apps.syncState > 0) {
                        apps.syncState = 1
                        apps.version += 1
                        apps.syncTime = System.currentTimeMillis()
                    }
                    lockRepository.updateWhiteApp(apps)
                }
                LiveEventBus.get("startSyncSchedule", String::class.java).post("")
                LiveEventBus.get("startSyncWhiteApp", String::class.java).post("")
                CheckService.setLastMinute(-1)
            }
        }
    }

    /**
     * This update launches directly on Dispatchers.IO instead of switching with withContext inside
     * a default launch.
     */
    fun updateTomato(tomato: Tomato) {
        viewModelScope.launch(Dispatchers.IO) {
            if (tomato.syncState > 0) {
                tomato.syncState = 1
                tomato.version += 1
                tomato.syncTime = System.currentTimeMillis()
            }
            lockRepository.updateTomato(tomato)
            LiveEventBus.get("startSyncTomato", String::class.java).post("")
        }
    }

    /**
     * Uses the same order as updateScheduleWithSub: tomato first, then each white app, then
     * startSyncTomato and startSyncWhiteApp. No CheckService call follows.
     */
    fun updateTomatoWithSub(tomatoWithSub: TomatoWithSub) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val tomato = tomatoWithSub.tomato
                if (tomato.syncState > 0) {
                    tomato.syncState = 1
                    tomato.version += 1
                    tomato.syncTime = System.currentTimeMillis()
                }
                lockRepository.updateTomato(tomato)
                tomatoWithSub.whiteList.forEach { apps ->
                    if (apps.syncState > 0) {
                        apps.syncState = 1
                        apps.version += 1
                        apps.syncTime = System.currentTimeMillis()
                    }
                    lockRepository.updateWhiteApp(apps)
                }
                LiveEventBus.get("startSyncTomato", String::class.java).post("")
                LiveEventBus.get("startSyncWhiteApp", String::class.java).post("")
            }
        }
    }


    /**
     * startSyncWhiteApp is posted whether or not the app's sync fields were changed.
     */
    fun updateWhiteApp(whiteApp: WhiteApp) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (whiteApp.syncState > 0) {
                    whiteApp.syncState = 1
                    whiteApp.version += 1
                    whiteApp.syncTime = System.currentTimeMillis()
                }
                lockRepository.updateWhiteApp(whiteApp)
                LiveEventBus.get("startSyncWhiteApp", String::class.java).post("")
            }
        }
    }

    /**
     * Hands this view model and the fast to CreateFastLauncher, which is started on
     * viewModelScope.
     */
    fun createFast(fast: Fast) {
        CreateFastLauncher(this, fast).start(viewModelScope)
    }

    /**
     * Only inserts the row. Unlike updateLockHistory, it posts no sync event.
     */
    fun createLockHistory(lockHistory: LockHistory) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                lockRepository.createLockHistory(lockHistory)
            }
        }
    }

    /**
     * Gives the new schedule the next trend after the last stored one and a fresh scheduleIndexId.
     * Example: a last trend of 4 gives trend 5, and with no stored schedule the trend starts at 0.
     * The repository calls here run inside viewModelScope.launch with no switch to IO.
     */
    fun createScheduleWithSub(scheduleWithSub: ScheduleWithSub) {
        viewModelScope.launch {
            val lastSchedule = lockRepository.getLastSchedule()
            var trend = 0
            if (lastSchedule != null) {
                trend = lastSchedule.trend + 1
            }

            val schedule = scheduleWithSub.schedule.copy().apply {
                this.trend = trend
                this.scheduleIndexId = getRandomIndexId()
            }
            lockRepository.createSchedule(schedule)

            val whiteList = ArrayList<WhiteApp>()

            // Each white app takes the new schedule's scheduleIndexId and a trend equal to its
            // list position, so three apps get trends 0, 1 and 2.
            scheduleWithSub.whiteList.forEachIndexed { index, whiteApp ->
                whiteList.add(whiteApp.copy().apply {
                    scheduleIndexId = schedule.scheduleIndexId
                    this.trend = index
                })
            }
            lockRepository.createWhiteApps(whiteList)
            LiveEventBus.get("startSyncSchedule", String::class.java).post("")
            LiveEventBus.get("startSyncWhiteApp", String::class.java).post("")
            CheckService.setLastMinute(-1)
        }
    }

    /**
     * Works like createScheduleWithSub, except that the tomato copy and each white-app copy also
     * have id, syncState and uuid set to 0. None of the source rows' ids or sync marks carry over
     * to the new rows.
     */
    fun createTomatoWithSub(tomatoWithSub: TomatoWithSub) {
        viewModelScope.launch {
            val last = lockRepository.getLastTomato()
            var trend = 0
            if (last != null) {
                trend = last.trend + 1
            }
            val tomato = tomatoWithSub.tomato.copy().apply {
                this.id = 0
                this.trend = trend
                this.tomatoIndexId = getRandomIndexId()
                // a new row: not yet synced, and a uuid of its own
                this.syncState = 0
                this.uuid = 0

            }
            lockRepository.createTomato(tomato)

            val whiteList = ArrayList<WhiteApp>()

            tomatoWithSub.whiteList.forEachIndexed { index, whiteApp ->
                whiteList.add(whiteApp.copy().apply {
                    this.id = 0
                    this.tomatoIndexId = tomato.tomatoIndexId
                    this.trend = index
                    this.syncState = 0
                    this.uuid = 0
                })
            }
            lockRepository.createWhiteApps(whiteList)
            LiveEventBus.get("startSyncTomato", String::class.java).post("")
            LiveEventBus.get("startSyncWhiteApp", String::class.java).post("")
        }
    }

    fun createWhiteApp(whiteApp: WhiteApp) {
        CreateWhiteAppLauncher(this, whiteApp).start(viewModelScope)
    }

    /**
     * A fast at zero or below is deleted and no event is posted. Otherwise it is kept marked -1
     * and startSyncFast is posted.
     */
    fun deleteFast(fast: Fast) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (fast.syncState <= 0) {
                    lockRepository.deleteFast(fast)
                } else {
                    fast.syncTime = System.currentTimeMillis()
                    fast.syncState = -1
                    fast.version += 1
                    lockRepository.updateFast(fast)
                    LiveEventBus.get("startSyncFast", String::class.java).post("")
                }
            }
        }
    }

    /**
     * startSyncWhiteApp is posted only in the -1 branch; an outright delete posts nothing.
     */
    fun deleteGlobalWhiteApp(whiteApp: WhiteApp) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (whiteApp.syncState > 0) {
                    whiteApp.syncState = -1
                    whiteApp.version += 1
                    whiteApp.syncTime = System.currentTimeMillis()
                    lockRepository.updateWhiteApp(whiteApp)
                    LiveEventBus.get("startSyncWhiteApp", String::class.java).post("")
                } else {
                    lockRepository.deleteWhiteApp(whiteApp)
                }
            }
        }
    }


    /**
     * Removes the row whatever its contents and posts no sync event.
     */
    fun deleteLockHistory(lockHistory: LockHistory) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                lockRepository.deleteLockHistory(lockHistory)
            }
        }
    }

    /**
     * The schedule and each white app are decided separately, so one may be removed outright while
     * another stays marked -1. Both sync events are posted in every case, and CheckService is not
     * called.
     */
    fun deleteScheduleWithSub(scheduleWithSub: ScheduleWithSub) {
        viewModelScope.launch(Dispatchers.IO) {
            val item = scheduleWithSub.schedule
            if (item.syncState > 0) {
                item.syncState = -1
                item.version += 1
                item.syncTime = System.currentTimeMillis()
                lockRepository.updateSchedule(item)
            } else {
                lockRepository.deleteSchedule(item)
            }
            scheduleWithSub.whiteList.forEach { apps ->
                if (apps.syncState > 0) {
                    apps.syncState = -1
                    apps.version += 1
                    apps.syncTime = System.currentTimeMillis()
                    lockRepository.updateWhiteApp(apps)
                } else {
                    lockRepository.deleteWhiteApp(apps)
                }
            }
            LiveEventBus.get("startSyncSchedule", String::class.java).post("")
            LiveEventBus.get("startSyncWhiteApp", String::class.java).post("")
        }
    }

    /**
     * Makes the same per-row choice as deleteScheduleWithSub, but it is launched without
     * Dispatchers.IO, so the repository calls run on viewModelScope's own dispatcher, which is
     * Main.
     */
    fun deleteTomatoWithSub(tomatoWithSub: TomatoWithSub) {
        viewModelScope.launch {
            val item = tomatoWithSub.tomato
            if (item.syncState > 0) {
                item.syncState = -1
                item.version += 1
                item.syncTime = System.currentTimeMillis()
                lockRepository.updateTomato(item)
            } else {
                lockRepository.deleteTomato(item)
            }
            tomatoWithSub.whiteList.forEach { apps ->
                if (apps.syncState > 0) {
                    apps.syncState = -1
                    apps.version += 1
                    apps.syncTime = System.currentTimeMillis()
                    lockRepository.updateWhiteApp(apps)
                } else {
                    lockRepository.deleteWhiteApp(apps)
                }
            }
            LiveEventBus.get("startSyncTomato", String::class.java).post("")
            LiveEventBus.get("startSyncWhiteApp", String::class.java).post("")
        }
    }

    /**
     * One-shot reads of whole tables, for callers that need a list now rather than a LiveData to
     * observe.
     */
    suspend fun getAllFasts():List<Fast> {
        return lockRepository.getAllFasts()
    }

    suspend fun getAllSchedules():List<Schedule> {
        return lockRepository.getAllSchedules()
    }

    suspend fun getAllTomatos():List<Tomato> {
        return lockRepository.getAllTomatos()
    }

    suspend fun getAllWhiteApps():List<WhiteApp> {
        return lockRepository.getAllWhiteApps()
    }

    /**
     * Same one-shot style as the getAll reads, narrowed to the fasts whose state matches.
     */
    suspend fun getFastsByState(state: Int): List<Fast> {
        return lockRepository.getFastsByState(state)

    }
}
