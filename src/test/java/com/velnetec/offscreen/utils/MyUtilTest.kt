/*
 * Checks how MyUtil.isVIP reads three stored SPUtils values. With nothing stored it is false. A
 * stored state of 1 or 2 makes it true, but 3 does not. starvip counts only when popularizeMode is
 * also on.
 */
package com.velnetec.offscreen.utils

import com.blankj.utilcode.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyUtilTest {
    /**
     * Writes all three values on every call, so no case inherits a value left by the one before.
     */
    private fun vipWith(state: Int, starVip: Boolean, popularizeMode: Boolean): Boolean {
        SPUtils.getInstance().put("jmhkjhktygjhjkhj", state)
        SPUtils.getInstance().put("starvip", starVip)
        SPUtils.getInstance().put("popularizeMode", popularizeMode)
        return MyUtil.isVIP(RuntimeEnvironment.getApplication())
    }

    @Test
    fun vipFollowsTheStoredStateOrTheStarPromotion() {
        assertEquals(false, MyUtil.isVIP(RuntimeEnvironment.getApplication()))
        assertEquals(true, vipWith(1, false, false))
        assertEquals(true, vipWith(2, false, false))
        assertEquals(false, vipWith(3, false, false))
        assertEquals(false, vipWith(0, true, false))
        assertEquals(true, vipWith(0, true, true))
    }
}
