/*
 * Starts a lock from the saved history when the service's check passes, moving runState to
 * locking. Otherwise it puts the service back into schedule checking. The service fields set here
 * are read by other parts of CheckService.
 */
package com.velnetec.offscreen.service

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velnetec.offscreen.ApiHolder
import com.velnetec.offscreen.utils.performHome

class StartLockFromHistory(private val service: CheckService) {

    suspend fun run() {
        // A passing check starts the lock: home, close main activity, show notification.
        if (service.checkLockHistory()) {
            // The stored drop_down setting, false when absent, decides whether the service shows
            // the deny window during this lock.
            service.ifShouldShowDenyWindow = SPUtils.getInstance().getBoolean("drop_down", false)
            // Follows the running lock's config, so each lock can keep or remove its notification.
            CheckService.removeNotify = service.runningLockConfig.isRemoveNotification
            CheckService.runState = CheckServiceKt.RUN_STATE_LOCKING
            performHome(service)
            LiveEventBus.get("closeMainActivity", String::class.java).post("")
            // The notification carries the app's own name and the running lock history's title.
            service.initNotification(AppUtils.getAppName(),service.runningLockHistory.title)
            // Sync errors are ignored because the lock steps above have already run.
            try {
                ApiHolder.instance.getApi().syncOnline()
            } catch (e: Exception) {
            }
        } else {
            // Failed check: back to checking schedules, and lastMinute reset to -1.
            CheckService.runState = CheckServiceKt.RUN_STATE_CHECK_SCHEDULE
            // This is the same -1 reset that JobScheduleService makes through setLastMinute(-1).
            CheckService.lastMinute = -1
        }

    }

}
