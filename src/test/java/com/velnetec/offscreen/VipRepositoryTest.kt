/*
 * Checks that membership stays off (vipState 0) when a gift code is redeemed and when orders are
 * created but never paid. Each test signs in with its own number against the server that
 * useStubServer sets up before it, then calls ApiHolder.api() or VipRepository directly.
 */
package com.velnetec.offscreen

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VipRepositoryTest {
    private val repository by lazy { VipRepository() }

    @Before
    fun server() = useStubServer()

    @Test
    fun giftCodeIsRefused() = runBlocking {
        signIn("13800000021")
        assertNotEquals(200, ApiHolder.api().duihuanma("GIFT-2024").code)
        assertEquals(0, ApiHolder.api().refreshState().data!!.vipState)
    }

    @Test
    fun anOrderIsMadeButStaysUnpaid() = runBlocking {
        signIn("13800000022")
        // The last listed price is reused by every order below; price + 1 is the amount that must
        // be refused.
        val price = repository.getVipMoney().data!!.moneyList.last().currentPrice
        assertEquals(200, repository.getWxVipOrder(price, "", "", "").code)
        val order = repository.getAlipayVipOrder(price, "", "", "").data!!.order
        assertNotEquals(200, repository.getAlipayVipOrder(price + 1, "", "", "").code)
        assertNotEquals(200, repository.getOrderSuccess().code)
        val history = repository.getBuyHistory().data!!
        // Only the WeChat and Alipay orders that returned 200 count; the refused order adds no
        // entry.
        assertEquals(2, history.size)
        assertFalse(history.any { it.paid })
        // The last entry is the Alipay order, whose order string carries its id.
        assertEquals(true, order.contains(history.last().orderId))
        assertEquals(0, LoginRepository().refreshState().data!!.vipState)
    }
}
