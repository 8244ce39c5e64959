/*
 * Robolectric tests of the main VIP screen. The open button's label follows the value stored under
 * jmhkjhktygjhjkhj, and a gift code entered in the redemption dialog is refused. A WeChat order
 * placed from the bottom sheet lands in VipRepository's buy history but stays unpaid. Each test
 * starts from a removed preference and calls useStubServer. open() builds a fresh VIPActivity, so
 * one test can open the screen twice under different stored values.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.vip

import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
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
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VIPActivityTest {
    @Before
    fun server() {
        useStubServer()
        SPUtils.getInstance().remove("jmhkjhktygjhjkhj")
    }

    /** utilcode's toasts carry their text in a view of their own. */
    private fun toastText(): String? =
        ShadowToast.getTextOfLatestToast() ?: ShadowToast.getLatestToast()?.view?.let { textIn(it) }

    /**
     * Searches depth-first and returns the text of the first TextView found, visiting children in
     * index order. Any view that is neither a TextView nor a ViewGroup yields null, and so does a
     * group with no children.
     */
    private fun textIn(view: View): String? = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textIn(view.getChildAt(it)) }
        else -> null
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and click
     * listeners exist when it returns.
     */
    private fun open() = Robolectric.buildActivity(VIPActivity::class.java).setup().get()

    private fun openButton(activity: VIPActivity) = activity.findViewById<TextView>(R.id.btn_vip_open)

    @Test
    fun theOpenButtonFollowsTheStoredStateAndAPermanentVipGetsNoSheet() {
        assertEquals("立即开通", openButton(open()).text.toString())
        // Stored before the second open(), so only the activity built after the put shows 已开通.
        SPUtils.getInstance().put("jmhkjhktygjhjkhj", 2)
        val activity = open()
        assertEquals("已开通", openButton(activity).text.toString())
        openButton(activity).performClick()
        // Runs the queued main-thread work, so a sheet would already be in the fragment manager if
        // the click had shown one.
        ShadowLooper.idleMainLooper()
        assertNull(activity.supportFragmentManager.findFragmentByTag("VIPBottomSheetDialogFragment"))
    }

    @Test
    fun aGiftCodeIsRefused() {
        signIn("13800000201")
        val activity = open()
        activity.findViewById<View>(R.id.tv_duihuanma).performClick()
        ShadowLooper.idleMainLooper()
        // The redemption dialog is a MaterialDialog with an input field, taken here as the latest
        // dialog shown.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText("GIFT-2024")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // The refusal toast arrives after the positive button's work, so its text is polled
        // through toastText.
        idleUntil { toastText() == "兑换码无效" }
        // A refused code leaves the stored value at the default 0.
        assertEquals(0, SPUtils.getInstance().getInt("jmhkjhktygjhjkhj", 0))
    }

    @Test
    fun theSheetShowsTheServersPricesAndAWechatPaymentStaysUnconfirmed() {
        signIn("13800000202")
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val activity = open()
        openButton(activity).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.findFragmentByTag("VIPBottomSheetDialogFragment")!!
        val prices = sheet.requireView().findViewById<LinearLayout>(R.id.rg_money)
        // The sheet's price rows are filled in after it appears. The second of the three must read
        // 68, the price the order carries below.
        idleUntil { prices.childCount == 3 }
        assertEquals("68", prices.getChildAt(1).findViewById<TextView>(R.id.tv_money_item).text.toString())

        sheet.requireView().findViewById<View>(R.id.btn_vip_wxpay).performClick()
        val history = { runBlocking { VipRepository().getBuyHistory().data!! } }
        idleUntil { history().size == 1 }
        assertEquals(68, history()[0].price)

        // WeChat's answer that it was paid: the server knows of no paid order
        Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get().onResp(PayResp().apply { errCode = 0 })
        // The answer was success, yet the toast reports no paid order.
        idleUntil { ShadowToast.showedToast("✘ 没有已支付的订单") }
        assertFalse(history()[0].paid)
        // With no paid order the stored value stays 0.
        assertEquals(0, SPUtils.getInstance().getInt("jmhkjhktygjhjkhj", 0))
    }
}
