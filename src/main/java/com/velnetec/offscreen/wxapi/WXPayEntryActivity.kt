/*
 * Receives WeChat Pay's callback: onCreate and onNewIntent pass the incoming intent to
 * IWXAPI.handleIntent, which reports back through onReq or onResp. A pay response ends in either a
 * bus post or an error toast.
 */
package com.velnetec.offscreen.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velnetec.offscreen.utils.MyToastUtil

/**
 * WeChat hands the result of a payment to this activity. A paid order is announced on
 * "payForVipSucceed", where the VIP pages ask the server to confirm it.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the callback being handled.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Responses of other types are ignored, yet the activity still finishes below.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The payload is empty; listeners act on the event alone.
                LiveEventBus.get("payForVipSucceed", String::class.java).post("")
            } else {
                // Any non-OK code lands here, a user cancel included.
                MyToastUtil.showError(applicationContext, "支付失败")
            }
        }
        // Runs on every callback, so this activity never stays open after handling one.
        finish()
    }
}
