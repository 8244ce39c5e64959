/*
 * Calls the Api against the stub server before each test and signs in by phone number, so counts
 * kept per user can be told apart from shared ones. Tests take a reading first, act, then compare
 * against that reading instead of fixed totals. Values that other users have left on the server
 * therefore do not change the outcome. Sync calls are checked by version numbers and by pulling
 * rows changed after a given syncTime.
 */
package com.velnetec.offscreen.mvvm.model.net.api

import com.velnetec.offscreen.ApiHolder
import com.velnetec.offscreen.mvvm.model.db.LockHistory
import com.velnetec.offscreen.signIn
import com.velnetec.offscreen.useStubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

/** The server jobs that LockRepository, the lock service and the punch-card screen reach through the Api. */
@RunWith(RobolectricTestRunner::class)
class ApiTest {
    /**
     * The getter asks ApiHolder for the Api on every access instead of keeping one instance in the
     * test.
     */
    private val api get() = ApiHolder.getApi()

    @Before
    fun server() = useStubServer()

    @Test
    fun aLikeCountsOnceAndSharesAddUp() = runBlocking {
        signIn("13800000051")
        val id = api.getWellKnowWord().data!!.wellKnowWordRepositoryId
        api.starWellKnowWord(id)
        api.shareWellKnowWord(id)
        // The baseline is read as a second user after the first has already liked and shared. A
        // second user's like then shows whether likes are counted once per user.
        signIn("13800000052")
        val before = api.getWellKnowWord().data!!
        api.starWellKnowWord(id)
        api.shareWellKnowWord(id)
        val liked = api.getWellKnowWord().data!!
        // A like adds one to star and sets isStar for this user; a share adds one to share.
        assertEquals(listOf(before.star + 1, before.share + 1, true), listOf(liked.star, liked.share, liked.isStar))
        api.starWellKnowWord(id)
        // A second like by the same user takes the like back, so star returns to the baseline.
        assertEquals(before.star, api.getWellKnowWord().data!!.star)
    }

    @Test
    fun punchCardsCountLocksAndAreListed() = runBlocking {
        signIn("13800000053")
        val now = System.currentTimeMillis()
        // One finished lock of 90 000 ms is uploaded before the punch card. totalLength reads 90
        // afterwards, so lengths come back in seconds: 90 000 / 1000 = 90.
        api.uploadLockHistories(listOf(LockHistory(1, "", now, now, 90_000, 90_000, 1, 0, "", "", true, false, false, false)))
        val shares = api.getPunchCardMsg().data!!.shareCount
        // The last argument true is what raises shareCount by one over the value read just before.
        api.punchCard(90_000, "done", true)
        val msg = api.getPunchCardMsg().data!!
        assertEquals(listOf(1, 1, 90L, shares + 1), listOf(msg.lockNumber, msg.goOnLock, msg.totalLength, msg.shareCount))
        // Long.MAX_VALUE as the starting point gives the list from the top; the new card carries
        // the word, a length of 90 and a lock count of 1.
        val card = api.getPunchCards(Long.MAX_VALUE, true).data!!.punchCards.single()
        assertEquals(listOf("done", 90, 1), listOf(card.word, card.length, card.lockNumber))
        api.starPunchCard(card.punchCardId)
        assertEquals(1, api.getPunchCards(Long.MAX_VALUE, false).data!!.punchCards.first().starCount)
    }

    @Test
    fun lockBackgroundsPageDownAndAreServed() = runBlocking {
        signIn("13800000054")
        val first = api.getLockBgs(0, 100000000L, 5).data!!
        // The next page starts from the last imgId of the first page; the check below shows that
        // ids decrease from page to page.
        val next = api.getLockBgs(0, first.last().imgId, 5).data!!
        assertEquals(5, first.size)
        assertTrue(next.first().imgId < first.last().imgId)
        val png = URL(first.first().imgUrl).openStream().use { it.readBytes() }
        // Bytes 1 to 3 of any PNG file are the ASCII letters "PNG" of the PNG signature, so this
        // shows the served URL returns a real image.
        assertEquals("PNG", String(png, 1, 3))
    }

    @Test
    fun lockCallsSetThePasswordAndCountTheOnline() = runBlocking {
        signIn("13800000055")
        assertEquals("2468", api.getForceUnlockPwd("2468").data!!.unlockPwd)
        // refreshState reports the unlock password that getForceUnlockPwd has just set.
        assertEquals("2468", api.refreshState().data!!.unlockPwd)
        val online = api.getWellKnowWord().data!!.onlineNumber
        api.syncOnline()
        // syncOnline adds exactly one to onlineNumber, compared with the count read just before.
        assertEquals(online + 1, api.getWellKnowWord().data!!.onlineNumber)
        assertEquals(200, api.uploadDenyPkgInfo("Pay", "com.pay", "com.pay.Main").code)
    }

    @Test
    fun syncedRowsComeBackNewerThanTheLastPull() = runBlocking {
        signIn("13800000056")
        // Passing version 0 creates the row at version 1. Passing that version on the next update
        // raises it to 2 and changes the value from 60 to 30.
        val first = api.updateWhiteApp(7, "t1", "", "com.a", "com.a.Main", 60, 1, 0, 0).data!!
        assertEquals(1, first.version)
        val second = api.updateWhiteApp(7, "t1", "", "com.a", "com.a.Main", 30, 1, 0, first.version).data!!
        // Pulling from the first syncTime returns only the second write. Pulling from the second
        // syncTime returns nothing, so a row stamped at that exact syncTime is not included.
        assertEquals(listOf(30, 2), api.pullWhiteApps(first.syncTime).data!!.map { it.maxLen to it.version }.single().toList())
        assertTrue(api.pullWhiteApps(second.syncTime).data!!.isEmpty())
        val limit = api.updateAppLimit(9, "com.b", false, 0, 3600, 600, 1, 0, 0).data!!
        // Subtracting 1 from syncTime is needed to include the row written at that time.
        assertEquals(listOf(9L to 600L), api.pullAppLimits(limit.syncTime - 1).data!!.map { it.uuid to it.limitLength })
    }
}
