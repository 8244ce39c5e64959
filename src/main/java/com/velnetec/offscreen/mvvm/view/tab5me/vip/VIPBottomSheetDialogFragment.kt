/*
 * Shows a bottom sheet that lists VIP price tiers from the VipViewModel, lets the user pick one,
 * and starts an Alipay or WeChat payment for that tier's current price. The price observer
 * rebuilds the row of tiers and redraws the highlight. Each pay button requests an order on the IO
 * dispatcher and then hands it to the payment SDK. Alipay results come back through payHandler,
 * and WeChat success arrives as a "payForVipSucceed" event. Both paths end in paySucceed, which
 * confirms the order, stores the refreshed account state and may offer an upgrade. selectedIndex
 * and moneyList are shared by the observer, the click handlers and paySucceed.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.vip

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velnetec.offscreen.BaseBottomSheetFragment
import com.velnetec.offscreen.BgLoader
import com.velnetec.offscreen.CancelListener
import com.velnetec.offscreen.ClickListener
import com.velnetec.offscreen.LoginViewModel
import com.velnetec.offscreen.MessageDialog
import com.velnetec.offscreen.R
import com.velnetec.offscreen.VipViewModel
import com.velnetec.offscreen.ViewModelFactories
import com.velnetec.offscreen.mvvm.model.net.api.Money
import com.velnetec.offscreen.mvvm.model.net.api.NetworkState
import com.velnetec.offscreen.mvvm.model.net.api.VIPMoney
import com.velnetec.offscreen.mvvm.view.WebViewActivity
import com.velnetec.offscreen.utils.MyToastUtil
import com.velnetec.offscreen.utils.MyUtil
import com.velnetec.offscreen.utils.PayResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VIPBottomSheetDialogFragment : BaseBottomSheetFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): VIPBottomSheetDialogFragment {
            return VIPBottomSheetDialogFragment()
        }

    }

    private val TAG = "VIPBottomSheetDialogFragment"
    /**
     * Stays empty until the first successful price load, then holds the tiers in the same order as
     * the children of rg_money, so selectedIndex indexes both.
     */
    private var moneyList: List<Money> = ArrayList()
    /**
     * -1 means no tier is chosen yet, and both pay buttons refuse to start while it is negative.
     * The observer copies the server's selectIndex only while this is still -1, so a tier the user
     * picked survives later refreshes such as the one in onResume.
     */
    private var selectedIndex = -1
    /**
     * Tags the message the Alipay worker thread posts, so payHandler can tell it apart from other
     * messages.
     */
    private val PAY_RESULT_WHAT = 1
    /**
     * userViewModel is the VipViewModel that supplies prices and creates and confirms orders,
     * while vipViewModel is the LoginViewModel used only to refresh account state. Both factories
     * call requireContext, so they must first be read after the fragment is attached.
     */
    private val userViewModel by viewModels<VipViewModel> { ViewModelFactories.vipViewModelFactory(requireContext()) }
    private val vipViewModel by viewModels<LoginViewModel> { ViewModelFactories.loginViewModelFactory(requireContext()) }

    // Receives the Alipay result posted from the payment thread
    private val payHandler: Handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            PAY_RESULT_WHAT -> {
                // msg.obj carries the map returned by payV2 and is cast without a check.
                val rawResult = msg.obj as Map<String, String>
                val payResult = PayResult(rawResult)
                // Only resultStatus "9000" leads to paySucceed; every other status, including a
                // cancel, shows a payment-failed toast.
                when (payResult.resultStatus) {
                    "9000" -> {
                        paySucceed()
                    }
                    else -> {
                        ToastUtils.showShort("支付失败")
                    }
                }
            }
        }
        // Returning true marks every message as handled, including ones with an unknown what.
        true
    })

    /**
     * Runs the post-payment steps shared by the Alipay handler and the WeChat success event, on
     * the IO dispatcher within the fragment's lifecycle.
     */
    private fun paySucceed() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The server confirms the order first. A non-200 code shows its msg and leaves the
                // sheet open, so no account refresh happens.
                val apiResponse = userViewModel.vipRepository.getOrderSuccess()
                when (apiResponse.code) {
                    200 -> {
                        withContext(Dispatchers.Main) {
                            ToastUtils.showShort("支付成功")

                        }
                        // The account refresh runs only after the success toast has been queued on
                        // the main thread.
                        val resp = vipViewModel.loginRepository.refreshState()
                        withContext(Dispatchers.Main) {
                            if (resp.code == 200) {
                                resp.data!!.let {
                                    // Copies the refreshed user fields into SPUtils under fixed
                                    // keys, which other screens can read back.
                                    SPUtils.getInstance().put("gjhggkgggkjkjhkj", it.username)
                                    SPUtils.getInstance().put("jmhkjhktygjhjkhj", it.vipState)
                                    SPUtils.getInstance().put("jmhhjhjhjkhjkhjkhjkhjkhj", it.vipEndTime)
                                    SPUtils.getInstance().put("jsjskskdkdjeud", it.avatar)
                                    SPUtils.getInstance().put("jkjkljkljkljkjk2jkl2jklj2", it.unlockPwd)
                                    // Broadcasts the finish with an empty payload, so subscribers
                                    // elsewhere learn the VIP state changed.
                                    LiveEventBus.get("payForVipFinish", String::class.java).post("")
                                }
                            } else {
                                MyToastUtil.showError(
                                    requireContext().applicationContext,
                                    resp.msg
                                )
                            }
                            // With four tiers the last index is 3. Buying index 1 while the server
                            // set notifyForever opens the upgrade dialog. Buying index 3, or
                            // having notifyForever false, simply closes the sheet.
                            if (selectedIndex != moneyList.size - 1 && notifyForever) {
                                val messageDialog = MessageDialog(this@VIPBottomSheetDialogFragment)
                                messageDialog.setTitle("温馨提示")
                                messageDialog.setMessage("自购买时起，24小时之内可补差价升级到永久版，是否现在升级？")
                                messageDialog.setCancelable(false)
                                messageDialog.setPositiveButton("现在升级", object : ClickListener {
                                    override fun onclick() {
                                        // Accepting moves the selection to the last tier and
                                        // reloads prices. Because selectedIndex is no longer -1,
                                        // the observer keeps this choice and highlights it, and
                                        // the user still has to press a pay button.
                                        selectedIndex = moneyList.size - 1
                                        userViewModel.refreshVipMoney()
                                    }
                                })
                                messageDialog.setNegativeButton("我再想想", object : CancelListener {
                                    override fun onclick() {
                                        // Declining closes the whole sheet, not just the dialog.
                                        dismiss()
                                    }
                                })
                                messageDialog.show()
                            } else {
                                dismiss()
                            }
                        }
                    }
                    else -> {
                        withContext(Dispatchers.Main) {
                            MyToastUtil.showError(
                                requireContext().applicationContext,
                                apiResponse.msg
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                ToastUtils.showShort(e.message)
            }
        }
    }

    /**
     * wxApi and paymentDialog are set in onCreate, customView in onCreateView and behavior in
     * onStart, so each is ready only after its lifecycle step.
     */
    private lateinit var wxApi: IWXAPI
    private lateinit var behavior: BottomSheetBehavior<View>
    private lateinit var customView: View
    private lateinit var paymentDialog: BgLoader

    /**
     * Refreshed on every successful price load and read only by paySucceed to decide whether to
     * offer the upgrade.
     */
    private var notifyForever = false

    /**
     * Draws one tier as selected and the rest as unselected. An index past the end is clamped to
     * the last child: with 3 children, index 5 highlights child 2. -1 matches no child, so all are
     * drawn unselected. The clamp changes only the drawing, and selectedIndex itself is left as it
     * is.
     */
    private fun highlightMoney(index: Int) {
        var finalIndex = index
        customView.findViewById<LinearLayout>(R.id.rg_money).let {
            if (finalIndex >= it.children.count()) {
                finalIndex = it.children.count() - 1
            }
            it.children.forEachIndexed mfei@{ i, element ->
                if (finalIndex == i) {
                    element.findViewById<ConstraintLayout>(R.id.cl_vip_money_item)
                        .setBackgroundResource(R.drawable.shape_vip_money_select)
                } else {
                    element.findViewById<ConstraintLayout>(R.id.cl_vip_money_item)
                        .setBackgroundResource(R.drawable.shape_vip_money_not_select)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance and used only by the WeChat button to send the
        // PayReq.
        wxApi = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WX_APP_ID")
        paymentDialog = BgLoader(this@VIPBottomSheetDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the bottom sheet container becomes its parent later, and
        // onStart depends on that.
        customView = View.inflate(requireContext(), R.layout.bottom_sheet_vip, null)
        return customView
    }

    override fun onResume() {
        super.onResume()
        // Prices are fetched again on every resume, for example when coming back from a payment
        // app. The observer rebuilds the list but keeps the user's selection.
        userViewModel.refreshVipMoney()
        LogUtils.d("refresh")
    }

    override fun onStart() {
        super.onStart()
        (customView.parent as View).let {
            // The parent is the sheet's container. Giving it colorTranslate lets the layout's own
            // background shape show instead of the default sheet background.
            it.setBackgroundColor(resources.getColor(R.color.colorTranslate))
            behavior = BottomSheetBehavior.from(it)
            // Opens fully expanded instead of at the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // WeChat success reaches this fragment only through this event. Tying it to
        // viewLifecycleOwner stops delivery once the view is destroyed.
        LiveEventBus.get("payForVipSucceed", String::class.java).observe(viewLifecycleOwner, Observer {
            paySucceed()
        })
        val moneyContainer =
            customView.findViewById<LinearLayout>(R.id.rg_money)
        userViewModel.vipMoneyData.observe(viewLifecycleOwner, Observer { it: NetworkState<VIPMoney?> ->
            LogUtils.d(it.toString())
            // State 0 is handled as a successful load. Any other state closes the sheet, so a
            // failed price fetch never leaves an empty list on screen.
            when (it.state) {
                0 -> {
                    if (selectedIndex == -1) {
                        selectedIndex = it.data!!.selectIndex
                    }
                    notifyForever = it.data!!.notifyForever
                    moneyList = it.data!!.moneyList
                    // Old items are removed before re-adding, so repeated loads do not duplicate
                    // tiers.
                    moneyContainer.removeAllViews()
                    it.data.moneyList.forEachIndexed { index, money ->
                        val moneyItemView = LayoutInflater.from(requireContext())
                            .inflate(R.layout.item_money, null)
                        moneyItemView.findViewById<TextView>(R.id.tv_days).text =
                            money.title
                        // INVISIBLE keeps the label's space when a tier has no text, so items with
                        // and without text stay the same height.
                        if (money.text.isEmpty()) {
                            moneyItemView.findViewById<TextView>(R.id.tv_text_item).visibility =
                                View.INVISIBLE
                        } else {
                            moneyItemView.findViewById<TextView>(R.id.tv_text_item).text =
                                money.text
                        }
                        moneyItemView.findViewById<TextView>(R.id.tv_money_item).text =
                            money.currentPrice.toString()
                        // A weight of 1 splits the row's width equally among all tiers.
                        val lp = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            1f
                        )
                        lp.marginStart = ConvertUtils.dp2px(6f)
                        lp.marginEnd = ConvertUtils.dp2px(6f)
                        // Each listener keeps its own loop index, so tapping an item selects
                        // exactly that position in moneyList.
                        moneyItemView.setOnClickListener {
                            selectedIndex = index
                            highlightMoney(selectedIndex)
                        }
                        moneyContainer.addView(moneyItemView, lp)
                    }
                    // Runs after every item is added, so the kept or server-given selection is
                    // drawn even when the list size changed.
                    highlightMoney(selectedIndex)
                }
                else -> {
                    dismiss()
                }
            }
        })
        // Opens the VIP notice page in WebViewActivity.
        customView.findViewById<TextView>(R.id.textView59).let {
            it.setOnClickListener {
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    "http://www.vendor.example/produce/offphone/offphonevipnotice"
                )
                requireContext().startActivity(intent)
            }
        }
        customView.findViewById<TextView>(R.id.btn_vip_alipay).setOnClickListener {
            // Writes false to this flag before every payment attempt, whether or not the order
            // succeeds.
            SPUtils.getInstance().put("jhdsdsd3jkl3jkljkh4", false)
            // Continues only when the Alipay package is installed; otherwise nothing more happens
            // in this listener.
            if (MyUtil.checkPackageInstalled(
                    requireContext(), "com.eg.android.AlipayGphone",
                    "http://redpacket.example/index.html"
                )
            ) {
                if (selectedIndex >= 0) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            // The chosen tier's currentPrice is the order amount; the other three
                            // arguments are always empty strings.
                            val free = moneyList[selectedIndex].currentPrice
                            val apiResponse =
                                userViewModel.vipRepository.getAlipayVipOrder(
                                    free,
                                    "",
                                    "",
                                    ""
                                )
                            withContext(Dispatchers.Main) {
                                when (apiResponse.code) {
                                    200 -> {
                                        // payV2 runs on its own thread instead of the main thread,
                                        // and its result reaches the UI only by posting a message
                                        // to payHandler.
                                        val payRunnable =
                                            Thread(Runnable {
                                                val alipay = PayTask(requireActivity())
                                                val result =
                                                    alipay.payV2(apiResponse.data!!.order, true)
                                                val msg = Message()
                                                msg.what = PAY_RESULT_WHAT
                                                msg.obj = result
                                                payHandler.sendMessage(msg)
                                            })
                                        payRunnable.start()
                                    }
                                    else -> {
                                        MyToastUtil.showError(
                                            requireContext().applicationContext,
                                            apiResponse.msg
                                        )
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            ToastUtils.showShort(e.message)
                        }
                    }
                } else {
                    // A negative index means prices have not loaded yet, so the user is asked to
                    // wait.
                    MyToastUtil.showError(
                        requireContext().applicationContext,
                        "正在拉取VIP价格，请稍候..."
                    )
                }
            }
        }
        customView.findViewById<TextView>(R.id.btn_vip_wxpay).let {
            it.setOnClickListener {
                SPUtils.getInstance().put("jhdsdsd3jkl3jkljkh4", false)
                if (MyUtil.checkPackageInstalled(
                        requireContext(), "com.tencent.mm",
                        "https://weixin.qq.com/"
                    )
                ) {
                    if (selectedIndex >= 0) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            try {
                                val free = moneyList[selectedIndex].currentPrice
                                val apiResponse =
                                    userViewModel.vipRepository.getWxVipOrder(
                                        free,
                                        "",
                                        "",
                                        ""
                                    )
                                withContext(Dispatchers.Main) {
                                    when (apiResponse.code) {
                                        200 -> {
                                            // Copies the server-signed fields into the WeChat
                                            // request unchanged. The outcome is not returned here;
                                            // success comes back as the "payForVipSucceed" event
                                            // observed in onViewCreated.
                                            val payReq = PayReq()
                                            apiResponse.data!!.let {
                                                payReq.appId = it.appId
                                                payReq.partnerId = it.partnerId
                                                payReq.prepayId = it.prepayId
                                                payReq.packageValue = it.packageValue
                                                payReq.nonceStr = it.nonceStr
                                                payReq.timeStamp = it.timeStamp
                                                payReq.sign = it.sign
                                            }
                                            wxApi.sendReq(payReq)
                                        }
                                        else -> {
                                            MyToastUtil.showError(
                                                requireContext().applicationContext,
                                                apiResponse.msg
                                            )
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                ToastUtils.showShort(e.message)
                            }
                        }
                    } else {
                        MyToastUtil.showError(
                            requireContext().applicationContext,
                            "正在拉取VIP价格，请稍候..."
                        )
                    }
                }
            }
        }
    }

    /**
     * Adds nothing beyond the base class; observers bound to viewLifecycleOwner are removed by the
     * lifecycle itself.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
