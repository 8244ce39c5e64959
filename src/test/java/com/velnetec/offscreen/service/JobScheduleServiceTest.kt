/*
 * Runs one JobScheduleService job in Robolectric and checks three effects: CheckService is
 * started, CheckService.lastMinute is reset to -1, and exactly one job is left pending, with id
 * 1024 and a minimum delay of 60,000 ms.
 */
package com.velnetec.offscreen.service

import android.app.job.JobScheduler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JobScheduleServiceTest {
    @Test
    fun checkJobBringsTheLockServiceBackAndPlansTheNextCheck() {
        val app = RuntimeEnvironment.getApplication()
        // Any value but -1 will do here, because it is what makes the reset done by onStartJob
        // visible.
        CheckService.lastMinute = 600
        Robolectric.buildService(JobScheduleService::class.java).create().get().onStartJob(null)

        assertEquals(CheckService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(-1, CheckService.lastMinute)
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single()
        assertEquals(1024, job.id)
        assertEquals(60 * 1000L, job.minLatencyMillis)
    }
}
