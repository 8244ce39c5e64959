/*
 * Schedules one persisted JobScheduler job with id 1024 that runs JobScheduleService once, about
 * period milliseconds later; calling again replaces any pending job.
 */
package com.velnetec.offscreen.utils

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.velnetec.offscreen.service.JobScheduleService

/**
 * Description: 任务工具类
 */
class WorkUtil {

    companion object {

        //定时检查定时任务
        fun startCheckScheduleTaskJob(context: Context, period: Long) {
            val jobScheduler: JobScheduler =
                context.applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.cancel(1024)
            val builder: JobInfo.Builder = JobInfo.Builder(
                1024,
                ComponentName(
                    context.applicationContext.packageName,
                    JobScheduleService::class.java.name
                )
            )
            builder.setMinimumLatency(period)
            // The job runs no earlier than period and no later than period + 1000 ms, so period
            // 60000 gives a window of 60 to 61 seconds, and nothing here repeats it.
            builder.setOverrideDeadline(period + 1000)
            // If the job asks to be retried, each retry waits 30 seconds longer than the last.
            builder.setBackoffCriteria(30000, JobInfo.BACKOFF_POLICY_LINEAR)
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE) // 无需网络
            builder.setPersisted(true)
            val resultCode: Int = jobScheduler.schedule(builder.build())
            // schedule returns JobScheduler.RESULT_FAILURE, which is 0, on failure, and that
            // failure is only logged.
            if (resultCode <= 0) {
                LogUtils.w("WorkUtil", "schedule error！")
            }
        }
    }
}
