/*
 * Exposes usage time, the daily limit and per-app limits to the UI by passing calls through to
 * three repositories. Usage queries are suspend functions that return the repository result
 * directly. Writes run as fire-and-forget coroutines on the IO dispatcher. App limit writes also
 * keep sync fields up to date: syncState, syncTime and version. After an app limit change they
 * post a "startSyncAppLimit" event, except when a never-synced limit is simply deleted.
 */
package com.velnetec.offscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velnetec.offscreen.mvvm.model.db.AppLimit
import com.velnetec.offscreen.mvvm.model.db.DayLimit
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.service.CheckService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MonitorViewModel(
    val dayLimitRepository: DayLimitRepository,
    val appLimitRepository: AppLimitRepository,
    val usageRepository: UsageRepository,
) : BaseViewModel() {
    private val TAG = "MonitorViewModel"

    suspend fun getTotalUsageTime(): Long {
        return usageRepository.getTodayTotalUsageLength()
    }

    suspend fun getUsageTime(packageName: String, startTime: Long, endTime: Long): Long {
        return usageRepository.getTodayUsageLength(packageName, startTime, endTime)
    }
    suspend fun getUsageTimeFromTrueTime(packageName: String, startTime: Long, endTime: Long): Long {
        return usageRepository.getTodayUsageLengthFromTrueTime(packageName, startTime, endTime)
    }
    suspend fun getUsageTimeWithoutWhite(whiteApps: List<WhiteApp>): Long {
        return usageRepository.getTodayUsageLengthWithoutWhite(whiteApps)
    }


    fun observeDayLimit(): LiveData<DayLimit> = dayLimitRepository.observeDayLimit()
    /**
     * Returns at once; the insert finishes later on an IO thread inside viewModelScope.
     */
    fun insertDayLimit(dayLimit: DayLimit) {
        viewModelScope.launch(Dispatchers.IO) {
            dayLimitRepository.insertDayLimit(dayLimit)
        }
    }
    fun updateDayLimit(dayLimit: DayLimit) {
        viewModelScope.launch(Dispatchers.IO) {
            dayLimitRepository.updateDayLimit(dayLimit)
            // This runs only after the update call returns in the same coroutine, so the -1 is set
            // once the new limit has been written.
            CheckService.setLastMinute(-1)
        }
    }


    fun observeAppLimits(): LiveData<List<AppLimit>> {
        return appLimitRepository.observeAppLimits()
    }
    suspend fun queryAppLimits(syncState: Int): List<AppLimit>{
        return appLimitRepository.queryAppLimits(syncState)
    }
    suspend fun getAppLimits(): List<AppLimit>{
        return appLimitRepository.getAppLimits()
    }
    fun createAppLimit(appLimit: AppLimit) {
        viewModelScope.launch(Dispatchers.IO) {
            val lastAppLimit = appLimitRepository.getLastAppLimit()
            // New limits go after the last one: a last trend of 4 gives 5, and with no existing
            // limit the trend starts at 0.
            appLimit.trend = lastAppLimit?.let{
                it.trend + 1
            }?: 0
            appLimitRepository.insertAppLimit(appLimit)
            // The event is posted after the insert in the same coroutine. The payload is an empty
            // string, so only the key carries meaning.
            LiveEventBus.get("startSyncAppLimit", String::class.java).post("")
        }
    }
    fun updateAppLimit(appLimit: AppLimit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Limits with syncState 0 or less are saved unchanged. Backed-up ones go back to state
            // 1 with a fresh sync time, and their version goes up by one, for example from 3 to 4.
            if (appLimit.syncState > 0) { // 已备份过
                appLimit.syncTime = System.currentTimeMillis()
                appLimit.syncState = 1
                appLimit.version += 1 // 云端同步需用
            }

            appLimitRepository.updateAppLimit(appLimit)
            LiveEventBus.get("startSyncAppLimit", String::class.java).post("")
        }
    }
    fun deleteAppLimit(appLimit: AppLimit) {
        viewModelScope.launch(Dispatchers.IO) {
            // A backed-up limit is not removed. It is marked with state -1 and a higher version
            // and kept, so the deletion can still be synced.
            if (appLimit.syncState <= 0) { // 未备份过可直接删除
                appLimitRepository.deleteAppLimit(appLimit)
            } else {
                appLimit.syncTime = System.currentTimeMillis()
                appLimit.syncState = -1
                appLimit.version += 1 // 云端同步需用
                appLimitRepository.updateAppLimit(appLimit)
                LiveEventBus.get("startSyncAppLimit", String::class.java).post("")
            }
        }
    }
}
