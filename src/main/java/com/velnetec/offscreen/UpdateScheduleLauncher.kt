/*
 * Runs on the IO dispatcher inside the caller's scope and uses one timestamp for every write. The
 * schedule's stored white apps are first marked or deleted. Each app in whiteList is then copied
 * with the schedule's id, the timestamp and its list index as trend, and the copies are saved
 * together. The schedule itself is saved last, followed by two sync events and a reset of
 * CheckService's last minute.
 */
package com.velnetec.offscreen

import com.jeremyliao.liveeventbus.LiveEventBus
import com.velnetec.offscreen.mvvm.model.db.ScheduleWithSub
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.service.CheckService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Saves an edited schedule, handles its previous white apps, and stores copies of the current list.
 */
class UpdateScheduleLauncher(
    private val lockViewModel: LockViewModel,
    private val scheduleWithSub: ScheduleWithSub,
) {

    fun start(scope: CoroutineScope) = scope.launch {
        withContext(Dispatchers.IO) {
            val repository = lockViewModel.repository
            val whiteAppList = ArrayList<WhiteApp>()
            // The old apps, the new copies and the schedule all share this value as syncTime.
            val nowTime = System.currentTimeMillis()

            // Apps that were synced get syncState -1 and a new version; the others are deleted.
            val originWhiteApps = repository.getWhiteAppsBySchedule(
                scheduleWithSub.schedule.scheduleIndexId
            )
            originWhiteApps.forEach { whiteApp ->
                if (whiteApp.syncState > 0) {
                    whiteApp.syncState = -1
                    whiteApp.version += 1
                    whiteApp.syncTime = nowTime
                    repository.updateWhiteAppSync(whiteApp)
                } else {
                    repository.deleteWhiteApp(whiteApp)
                }
            }

            val currentList = scheduleWithSub.whiteList
            currentList.forEachIndexed { index, whiteApp ->
                val newApp = whiteApp.copy()
                newApp.scheduleIndexId = scheduleWithSub.schedule.scheduleIndexId
                newApp.syncTime = nowTime
                // Trend follows list order, so the first app gets 0 and the third gets 2.
                newApp.trend = index
                whiteAppList.add(newApp)
            }

            repository.updateWhiteApps(whiteAppList)

            // Only a schedule with a positive syncState is set to 1 with a bumped version; one
            // that was never synced is saved with its state unchanged.
            if (scheduleWithSub.schedule.syncState > 0) {
                scheduleWithSub.schedule.syncState = 1
                scheduleWithSub.schedule.version += 1
                scheduleWithSub.schedule.syncTime = nowTime
            }
            repository.updateSchedule(scheduleWithSub.schedule)

            LiveEventBus.get("startSyncSchedule", String::class.java).post("")
            LiveEventBus.get("startSyncWhiteApp", String::class.java).post("")

            CheckService.setLastMinute(-1)
        }
    }
}
