/*
 * Keeps a minute-by-minute chain of checks going, with each job scheduling the next one.
 */
package com.velnetec.offscreen.service

import android.app.job.JobParameters
import android.app.job.JobService
import com.velnetec.offscreen.utils.ServiceUtil
import com.velnetec.offscreen.utils.WorkUtil

/**
 * The one-shot job of WorkUtil: brings the lock service back if it was stopped, has it check the
 * schedules at once, and plans the next check a minute on.
 */
class JobScheduleService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean {
        ServiceUtil.checkAndStartService(this, CheckService::class.java)
        // The scheduled job makes the same -1 reset of lastMinute that StartLockFromHistory makes
        // after a failed history check.
        CheckService.setLastMinute(-1)
        // The delay is 60 * 1000 = 60000 ms.
        WorkUtil.startCheckScheduleTaskJob(this, 60 * 1000L)
        // Returning false tells the system the work is finished, so no jobFinished call follows.
        return false
    }

    /**
     * Returning false asks the system not to reschedule a job it stopped.
     */
    override fun onStopJob(params: JobParameters?) = false
}
