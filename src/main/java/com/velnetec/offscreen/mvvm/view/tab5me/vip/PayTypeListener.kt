/*
 * Reacts to a pay-type pick on VIP2Activity. Position 0 requests an Alipay order and position 1 a
 * WeChat order, each for the price at the activity's selected money index plus the three
 * constructor strings. Order requests run on the IO dispatcher, then switch to Main to either
 * start the payment or toast the server's msg. Alipay's result returns to the activity through
 * payHandler, while WeChat is started through the activity's WX API. In every branch an analytics
 * event then records the pick, the price if one is selected, and the activity's fromWhere value.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.vip

import android.os.Message
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.velnetec.offscreen.PayTypeSelector
import com.velnetec.offscreen.mvvm.model.net.api.WxOrder
import com.velnetec.offscreen.utils.MyToastUtil
import com.velnetec.offscreen.utils.MyUtil
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles the chosen pay type (0 = Alipay, 1 = WeChat): creates the order, starts the payment
 * and reports the choice to analytics.
 */
class PayTypeListener(
    private val activity: VIP2Activity,
    private val param1: String,
    private val param2: String,
    private val param3: String
) : PayTypeSelector.OnPayTypeSelectedListener {

    override fun onPayTypeSelected(position: Int) {
        // Collects analytics fields that the branches below fill in and that are sent at the end;
        // a position other than 0 or 1 sends the event without payType.
        val params = HashMap<String, Any>()
        when (position) {
            0 -> {
                params["payType"] = "支付宝"
                // Stores false under this preference key before the install check, whether or not
                // the check passes.
                SPUtils.getInstance().put("jhdsdsd3jkl3jkljkh4", false)
                // If the check returns false, no order is requested, but the analytics event below
                // is still sent.
                if (MyUtil.checkPackageInstalled(
                        activity, "com.eg.android.AlipayGphone", "https://redpacket.example/index.html"
                    )
                ) {
                    // A negative index means no price is selected yet, so an error toast is shown
                    // instead of requesting an order.
                    if (activity.getSelectedMoneyIndex() >= 0) {
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            // Exceptions from the order request or from the Main-thread block end
                            // up in this catch and are shown as a toast.
                            try {
                                val res = activity.vipViewModel!!.vipRepository.getAlipayVipOrder(
                                    activity.getMoneyList()[activity.getSelectedMoneyIndex()].currentPrice,
                                    param1, param2, param3
                                )
                                withContext(Dispatchers.Main) {
                                    // Only code 200 goes on to payment; any other code shows the
                                    // server's msg.
                                    if (res.code == 200) {
                                        // PayTask blocks, so it runs off the main thread
                                        val payRunnable = Runnable {
                                            val alipay = PayTask(activity)
                                            // payV2 returns the result as a map, which is passed
                                            // to the activity's payHandler tagged with
                                            // getPayResultWhat so the activity can pick out this
                                            // message.
                                            val result = alipay.payV2(
                                                res.data!!.order, true
                                            ) as Map<String, String>
                                            val msg = Message()
                                            msg.what = activity.getPayResultWhat()
                                            msg.obj = result
                                            activity.payHandler.sendMessage(msg)
                                        }
                                        val payThread = Thread(payRunnable)
                                        payThread.start()
                                    } else MyToastUtil.showError(activity.applicationContext, res.msg)
                                }
                            } catch (e: Exception) {
                                ToastUtils.showShort(e.message)
                            }
                        }
                    } else MyToastUtil.showError(activity.applicationContext, "正在拉取VIP价格，请稍候...")
                }
            }

            1 -> {
                params["payType"] = "微信"
                SPUtils.getInstance().put("jhdsdsd3jkl3jkljkh4", false)
                if (MyUtil.checkPackageInstalled(activity, "com.tencent.mm", "https://weixin.qq.com/")) {
                    if (activity.getSelectedMoneyIndex() >= 0) {
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            try {
                                val res = activity.vipViewModel!!.vipRepository.getWxVipOrder(
                                    activity.getMoneyList()[activity.getSelectedMoneyIndex()].currentPrice,
                                    param1, param2, param3
                                )
                                withContext(Dispatchers.Main) {
                                    // On success, each WxOrder field is copied into the PayReq of
                                    // the same name, and the request is sent through the
                                    // activity's WeChat API.
                                    if (res.code == 200) {
                                        val req: PayReq = PayReq()
                                        req.appId = (res.data as WxOrder?)!!.appId
                                        req.partnerId = (res.data as WxOrder?)!!.partnerId
                                        req.prepayId = (res.data as WxOrder?)!!.prepayId
                                        req.packageValue =
                                            (res.data as WxOrder?)!!.packageValue
                                        req.nonceStr = (res.data as WxOrder?)!!.nonceStr
                                        req.timeStamp = (res.data as WxOrder?)!!.timeStamp
                                        req.sign = (res.data as WxOrder?)!!.sign
                                        activity.getWxApi().sendReq(req)
                                    } else MyToastUtil.showError(activity.applicationContext, res.msg)
                                }
                            } catch (e: Exception) {
                                ToastUtils.showShort(e.message)
                            }
                        }
                    } else MyToastUtil.showError(activity.applicationContext, "正在拉取VIP价格，请稍候...")
                }
            }
        }

        // The index is checked again because the price fields are added to the analytics map only
        // when a price is selected; moneyStr holds the same price as a string.
        if (activity.getSelectedMoneyIndex() >= 0) {
            val moneyEntity = activity.getMoneyList()[activity.getSelectedMoneyIndex()]
            params["money"] = moneyEntity.currentPrice
            params["moneyStr"] = moneyEntity.currentPrice.toString() + ""
        }
        // The event is sent right after the request is launched rather than after it completes, so
        // it records the choice, not the payment outcome.
        params["fromWhere"] = activity.getFromWhere()
        MobclickAgent.onEventObject(activity, "selectPayType", params)
    }
}
