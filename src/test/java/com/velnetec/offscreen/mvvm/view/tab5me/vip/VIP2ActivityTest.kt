/*
 * Robolectric test of the second VIP purchase screen. It opens VIP2Activity with a source and a
 * toast text in its intent, picks the third of the loaded price rows and orders with the WeChat
 * button. It then hands WXPayEntryActivity a success answer. The order must appear in
 * VipRepository's buy history at price 128 but stay unpaid, the value stored under
 * jmhkjhktygjhjkhj must stay 0, and the screen must stay open.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.vip

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.SPUtils
import com.tencent.mm.opensdk.modelpay.PayResp
import com.velnetec.offscreen.R
import com.velnetec.offscreen.VipRepository
import com.velnetec.offscreen.mvvm.view.tab1lock.idleUntil
import com.velnetec.offscreen.signIn
import com.velnetec.offscreen.useStubServer
import com.velnetec.offscreen.wxapi.WXPayEntryActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VIP2ActivityTest {
    @Before
    fun server() {
        useStubServer()
        // Removed before each test so the final check that it reads 0 does not depend on an
        // earlier test.
        SPUtils.getInstance().remove("jmhkjhktygjhjkhj")
    }

    @Test
    fun theChosenPlanIsOrderedWithWechatAndStaysUnconfirmed() {
        signIn("13800000301")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val intent = Intent(app, VIP2Activity::class.java)
            .putExtra(FromWhereConstants.fromWhereKey, "whiteNoise").putExtra("toast", "该白噪声为VIP用户专享")
        val activity = Robolectric.buildActivity(VIP2Activity::class.java, intent).setup().get()
        // The toast extra is shown with an ℹ prefix during setup.
        assertTrue(ShadowToast.showedToast("ℹ 该白噪声为VIP用户专享"))
        assertEquals("whiteNoise", activity.getFromWhere())
        val prices = activity.findViewById<LinearLayout>(R.id.ll_vip2_money)
        // The price rows arrive after setup, so the test waits for all three before clicking index
        // 2, the plan whose order is priced 128 below.
        idleUntil { prices.childCount == 3 }
        prices.getChildAt(2).performClick()

        activity.findViewById<View>(R.id.btn_vip2_wxpay).performClick()
        // Each call reads the history again, blocking on the suspend call, so idleUntil can poll
        // it.
        val history = { runBlocking { VipRepository().getBuyHistory().data!! } }
        idleUntil { history().size == 1 }
        assertEquals(128, history()[0].price)

        // errCode 0 is the payment SDK's success code.
        Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get().onResp(PayResp().apply { errCode = 0 })
        // Even after a reported success the entry activity answers that there is no paid order.
        idleUntil { ShadowToast.showedToast("✘ 没有已支付的订单") }
        assertFalse(history()[0].paid)
        assertFalse(activity.isFinishing)
        assertEquals(0, SPUtils.getInstance().getInt("jmhkjhktygjhjkhj", 0))
    }
}
