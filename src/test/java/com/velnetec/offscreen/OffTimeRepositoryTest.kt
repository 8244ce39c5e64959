package com.velnetec.offscreen

import com.velnetec.offscreen.mvvm.model.db.LockHistory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class OffTimeRepositoryTest {
    private val repository by lazy { OffTimeRepository() }
    private val api get() = ApiHolder.getApi()

    @Before
    fun server() = useStubServer()

    private fun lock(startTime: Long, seconds: Long) =
        LockHistory(0, "", startTime, startTime, seconds * 1000, seconds * 1000, 1, 0, "", "", true, false, false, false)

    @Test
    fun rankAndTotalsFollowTheLockRecordsSent() = runBlocking {
        val now = System.currentTimeMillis()
        val first = signIn("13800000031")
        api.uploadLockHistories(listOf(lock(now - 1000, 30_000), lock(now - 2000, 30_000)))
        val second = signIn("13800000032")
        api.uploadLockHistories(listOf(lock(now - 3000, 40_000)))
        assertEquals(listOf(first.username to 60_000L, second.username to 40_000L),
            repository.getTodayTop().data!!.take(2).map { it.username to it.length })
        assertEquals(2, repository.getMyTrend(0).data!!.myTrendNo)
        assertEquals(1000, repository.getMyTrend(-1).data!!.myTrendNo)
        assertEquals(first.username, repository.getTodayTrend().data!!.first().username)
        val lengths = repository.getLockLength().data!!
        assertEquals(14, lengths.size)
        assertEquals(40_000, lengths[7 + LocalDate.now().dayOfWeek.ordinal])
    }
}
