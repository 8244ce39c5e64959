/*
 * onCreate reads the extras, creates the WeChat API handle and the view model, then observes the
 * price list before asking for it. Each emission rebuilds the price rows and keeps the user's pick
 * across refreshes. The public getters expose the pick, the list, the message code, the WeChat
 * handle and the source tag, and PayTypeListener is given this activity. A success arrives either
 * as an Alipay message to payHandler or as a payForVipSucceed event. Both lead to paySucceed,
 * which checks the order with the server, stores the refreshed user state and closes the page.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.vip

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velnetec.offscreen.ApiHolder
import com.velnetec.offscreen.BaseActivity
import com.velnetec.offscreen.PayTypeSelector
import com.velnetec.offscreen.R
import com.velnetec.offscreen.VipViewModel
import com.velnetec.offscreen.ViewModelFactories
import com.velnetec.offscreen.mvvm.model.net.api.Money
import com.velnetec.offscreen.utils.MyToastUtil
import com.velnetec.offscreen.utils.PayResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The VIP page that the VIP-only features send a user to (the extra fromWhereKey tells which, the
 * extra "toast" why): the server's prices, and Alipay or WeChat to pay for the one picked, through
 * PayTypeListener. A payment counts once the server confirms it; then the state is fetched again.
 */
class VIP2Activity : BaseActivity() {
    var vipViewModel: VipViewModel? = null
    private var moneyList: List<Money> = ArrayList()
    /**
     * -1 means nothing is picked yet. The first good price list then applies the server's
     * selectIndex; later lists keep the user's pick.
     */
    private var selectedMoneyIndex = -1
    /**
     * The what that Alipay results are sent with. payHandler ignores messages with any other what.
     */
    private val payResultWhat = 1
    private lateinit var wxApi: IWXAPI
    private var fromWhere = ""

    // Receives the map Alipay's PayTask answers, sent from the payment thread
    val payHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == payResultWhat) {
            // Only resultStatus "9000" leads on to the server check in paySucceed; every other
            // status shows the failure toast.
            @Suppress("UNCHECKED_CAST")
            if (PayResult(msg.obj as Map<String, String>).resultStatus == "9000") paySucceed()
            else MyToastUtil.showError(applicationContext, "支付失败")
        }
        // Returning true marks every message as handled.
        true
    }

    fun getSelectedMoneyIndex() = selectedMoneyIndex
    fun getMoneyList() = moneyList
    fun getPayResultWhat() = payResultWhat
    fun getWxApi() = wxApi
    fun getFromWhere() = fromWhere

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip2)
        // A missing extra becomes the empty string, so getFromWhere never returns null.
        fromWhere = intent.getStringExtra(FromWhereConstants.fromWhereKey) ?: ""
        intent.getStringExtra("toast")?.let { MyToastUtil.showInfo(applicationContext, it) }
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        findViewById<ImageView>(R.id.iv_return_vip2).setOnClickListener { finish() }
        val moneyContainer = findViewById<LinearLayout>(R.id.ll_vip2_money)
        // Also kept in the nullable field, because paySucceed reaches the repository through it.
        val model = ViewModelProvider(this, ViewModelFactories.vipViewModelFactory(applicationContext))
            .get(VipViewModel::class.java)
        vipViewModel = model
        model.vipMoneyData.observe(this, Observer {
            val vipMoney = it.data
            // A non-zero state or missing data leaves the existing rows and pick as they were.
            if (it.state != 0 || vipMoney == null) {
                MyToastUtil.showError(applicationContext, "VIP价格获取失败")
                return@Observer
            }
            moneyList = vipMoney.moneyList
            if (selectedMoneyIndex == -1) selectedMoneyIndex = vipMoney.selectIndex
            // The rows are rebuilt from scratch, so child i of the container always matches
            // moneyList[i] and the selected index.
            moneyContainer.removeAllViews()
            moneyList.forEachIndexed { index, money ->
                val row = LayoutInflater.from(this).inflate(R.layout.item_money, moneyContainer, false)
                row.findViewById<TextView>(R.id.tv_days).text = money.title
                row.findViewById<TextView>(R.id.tv_text_item).text = money.text
                row.findViewById<TextView>(R.id.tv_money_item).text = money.currentPrice.toString()
                row.setOnClickListener {
                    selectedMoneyIndex = index
                    highlightMoney(moneyContainer)
                }
                moneyContainer.addView(row)
            }
            // Highlighting runs after every row exists. A selectIndex outside the list highlights
            // no row.
            highlightMoney(moneyContainer)
        })
        PayTypeSelector(listOf(findViewById(R.id.btn_vip2_alipay), findViewById(R.id.btn_vip2_wxpay)))
            .setOnPayTypeSelectedListener(PayTypeListener(this, "", "", ""))
        // A payForVipSucceed event, whatever its payload, runs the same server check as an Alipay
        // success.
        LiveEventBus.get("payForVipSucceed", String::class.java).observe(this, Observer { paySucceed() })
        // Requested after the observer is attached, so the answer reaches it.
        model.refreshVipMoney()
    }

    private fun highlightMoney(moneyContainer: LinearLayout) {
        // Every row's background is reset, so the previous pick loses its highlight.
        for (i in 0 until moneyContainer.childCount) {
            moneyContainer.getChildAt(i).findViewById<View>(R.id.cl_vip_money_item).setBackgroundResource(
                if (i == selectedMoneyIndex) R.drawable.shape_vip_money_select else R.drawable.shape_vip_money_not_select
            )
        }
    }

    /**
     * Asks the server whether the order is paid; only then is the VIP state fetched and stored.
     */
    private fun paySucceed() {
        // Runs in the activity's lifecycle scope, so leaving the page cancels the checks wherever
        // they are.
        lifecycleScope.launch {
            try {
                // Both network calls run on the IO dispatcher and resume on the main thread for
                // the toasts and the SPUtils writes.
                val paid = withContext(Dispatchers.IO) { vipViewModel!!.vipRepository.getOrderSuccess() }
                // Any code other than 200 shows the server's message and stops before the state
                // refresh.
                if (paid.code != 200) {
                    MyToastUtil.showError(applicationContext, paid.msg)
                    return@launch
                }
                MyToastUtil.showSuccess(applicationContext, "支付成功")
                val state = withContext(Dispatchers.IO) { ApiHolder.api().refreshState() }
                val data = state.data
                // The five values are stored only when the code is 200 and data is present.
                // Otherwise the page stays open with the server's message.
                if (state.code == 200 && data != null) {
                    SPUtils.getInstance().put("gjhggkgggkjkjhkj", data.username)
                    SPUtils.getInstance().put("jmhkjhktygjhjkhj", data.vipState)
                    SPUtils.getInstance().put("jmhhjhjhjkhjkhjkhjkhjkhj", data.vipEndTime)
                    SPUtils.getInstance().put("jsjskskdkdjeud", data.avatar)
                    SPUtils.getInstance().put("jkjkljkljkljkjk2jkl2jklj2", data.unlockPwd)
                    // Posted before finish, so listeners of payForVipFinish hear of the new state
                    // while this page is closing.
                    LiveEventBus.get("payForVipFinish", String::class.java).post("")
                    finish()
                } else {
                    MyToastUtil.showError(applicationContext, state.msg)
                }
            } catch (e: Exception) {
                // An exception from either call, such as a network failure, shows its message and
                // keeps the page open.
                MyToastUtil.showError(applicationContext, e.message)
            }
        }
    }
}
