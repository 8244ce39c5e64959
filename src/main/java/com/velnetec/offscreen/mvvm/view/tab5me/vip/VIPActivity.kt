/*
 * Shows the membership screen and acts on a stored integer membership state that is read from
 * SPUtils under one key. That state sets the open button's label and decides whether each click
 * opens the purchase bottom sheet, opens the redemption dialog or just shows an info toast. A help
 * dialog can log the user out and move them to LoginActivity. Redeeming a code calls the API on
 * the IO dispatcher, then calls refreshState and writes the returned profile fields back into
 * SPUtils. The label is refreshed in onResume and whenever a "payForVipFinish" event arrives.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.vip

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velnetec.offscreen.ApiHolder
import com.velnetec.offscreen.BaseActivity
import com.velnetec.offscreen.CancelListener
import com.velnetec.offscreen.ClickListener
import com.velnetec.offscreen.MessageDialog
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.view.LoginActivity
import com.velnetec.offscreen.utils.MyToastUtil
import com.velnetec.offscreen.utils.isLockRunning
import com.velnetec.offscreen.utils.logoutAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VIPActivity : BaseActivity() {

    // Sets the open button label from the stored VIP state
    private fun refreshVipPage() {
        // The state defaults to 0 when nothing is stored. A value other than 0, 1 or 2 matches no
        // branch, so the button keeps its current text.
        val vipState = SPUtils.getInstance().getInt("jmhkjhktygjhjkhj", 0)
        when (vipState) {
            0 -> findViewById<TextView>(R.id.btn_vip_open).text = ("立即开通")
            1 -> findViewById<TextView>(R.id.btn_vip_open).text = ("立即续费")
            2 -> findViewById<TextView>(R.id.btn_vip_open).text = ("已开通")
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip)
        findViewById<TextView>(R.id.tv_miss_vip).setOnClickListener {
            val mp = MessageDialog(this)
            mp.setTitle("温馨提示")
            mp.setMessage("VIP与账号绑定，几乎不会丢失，丢失的原因99%都是用户登录错账号，请您尝试使用其他登录方式，查看VIP是否存在，若四种登录方式都已尝试，仍无VIP，请回忆一下是否这期间更换过手机号或QQ、微信号，若依然没有，请到“问题反馈中”按照里面的联系方式联系官方处理。")
            mp.setGravity(Gravity.START)
            mp.setPositiveButton("重新登录", object : ClickListener {
                override fun onclick() {
                    // While isLockRunning returns true, logout is refused and only an info toast
                    // is shown.
                    if (isLockRunning()) {
                        MyToastUtil.showInfo(applicationContext, "锁机结束后才可退出登录")
                    } else {
                        // logoutAll runs on IO and finishes before the Main steps that follow.
                        // LoginActivity is started, an empty string is posted on
                        // "closeMainActivity" for whatever observes that event, and then this
                        // screen finishes.
                        lifecycleScope.launch(Dispatchers.Main) {
                            withContext(Dispatchers.IO) {
                                logoutAll()
                            }
                            startActivity(Intent(this@VIPActivity, LoginActivity::class.java))
                            LiveEventBus.get("closeMainActivity", String::class.java).post("")
                            finish()
                        }
                    }
                }

            })
            mp.setNegativeButton("联系官方", object : CancelListener {
                override fun onclick() {
                    // This second dialog shadows the outer mp and only shows static contact text.
                    // Its neutral button is given an empty listener, so a click does nothing
                    // beyond what MessageDialog itself does.
                    val mp = MessageDialog(this@VIPActivity)
                    mp.setTitle("联系方式")
                    val msg =
                        "邮箱：support@contact.example\nQQ：10000001\n微信：exampleSupportID"
                    mp.setMessage(msg)
                    mp.setNeutralButton(object : ClickListener {
                        override fun onclick() {}
                    })
                    mp.show()
                }

            })
            mp.show()
        }
        findViewById<TextView>(R.id.btn_vip_open).setOnClickListener {
            // The state is read again on each click rather than taken from the label, so a value
            // stored after the last refresh still counts.
            val vipState = SPUtils.getInstance().getInt("jmhkjhktygjhjkhj", 0)
            when (vipState) {
                2 -> MyToastUtil.showInfo(applicationContext, "您已经是尊贵的永久版用户，无需重复开通")
                else -> VIPBottomSheetDialogFragment.newInstance().show(
                    supportFragmentManager,
                    "VIPBottomSheetDialogFragment"
                )
            }
        }
        findViewById<ImageView>(R.id.iv_return_vip).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_duihuanma).setOnClickListener {
            // Only states 0 and 1 open the redemption dialog. State 2 shows the info toast, and
            // any other value does nothing.
            val vipState = SPUtils.getInstance().getInt("jmhkjhktygjhjkhj", 0)
            when (vipState) {
                0, 1 -> {
                    MaterialDialog(this).show {
                        cornerRadius(8f)
                        title(text = "礼品码兑换")
                        // The input callback receives the entered text once the dialog's positive
                        // button is pressed. The text is sent as entered, including when it is
                        // empty.
                        input(hint = "请输入兑换码") { dialog, text ->
                            lifecycleScope.launch(Dispatchers.IO) {
                                try {
                                    val api = ApiHolder.api()
                                    val duihuanmaRsp =
                                        api.duihuanma(
                                            text.toString()
                                        )
                                    // Only code 200 counts as success. For any other code, the
                                    // server's msg is shown as a toast.
                                    if (duihuanmaRsp.code == 200) {

                                        withContext(Dispatchers.Main) {
                                            ToastUtils.showShort("兑换成功")
                                        }
                                        // The success toast has already been shown by this point,
                                        // so it stays even if this refresh call fails or returns a
                                        // non-200 code.
                                        val leaseStateRsp = api.refreshState()
                                        withContext(Dispatchers.Main) {
                                            if (leaseStateRsp.code == 200) {
                                                // A 200 response is expected to carry non-null data.
                                                // If data is null, the !! throws, the remaining
                                                // fields are not written, and the exception message
                                                // is shown by the catch below.
                                                SPUtils.getInstance()
                                                    .put(
                                                        "gjhggkgggkjkjhkj",
                                                        leaseStateRsp.data!!.username
                                                    )
                                                // This writes the new membership state under the
                                                // same key that refreshVipPage and the click
                                                // handlers read.
                                                SPUtils.getInstance()
                                                    .put(
                                                        "jmhkjhktygjhjkhj",
                                                        leaseStateRsp.data.vipState
                                                    )
                                                SPUtils.getInstance()
                                                    .put(
                                                        "jmhhjhjhjkhjkhjkhjkhjkhj",
                                                        leaseStateRsp.data.vipEndTime
                                                    )
                                                SPUtils.getInstance().put(
                                                    "jsjskskdkdjeud",
                                                    leaseStateRsp.data.avatar
                                                )
                                                SPUtils.getInstance().put(
                                                    "jkjkljkljkljkjk2jkl2jklj2",
                                                    leaseStateRsp.data.unlockPwd
                                                )
                                            } else {
                                                MyToastUtil.showError(
                                                    applicationContext,
                                                    leaseStateRsp.msg
                                                )
                                            }
                                        }
                                    } else {
                                        withContext(Dispatchers.Main) {
                                            ToastUtils.showShort(duihuanmaRsp.msg)
                                        }
                                    }
                                } catch (e: Exception) {
                                    withContext(Dispatchers.Main) {
                                        ToastUtils.showShort(e.message)
                                    }
                                }
                            }

                        }
                        // This "兑换" button is the action that runs the input callback above. "取消"
                        // closes the dialog without sending anything.
                        positiveButton(text = "兑换")
                        negativeButton(text = "取消")
                    }
                }
                2 -> {
                    MyToastUtil.showInfo(applicationContext, "您已经是尊贵的永久版用户，无需重复开通")
                }
            }
        }
        // The observer is tied to this activity's lifecycle, so it stops when the activity is
        // destroyed. The posted string is ignored, and only the label is refreshed.
        LiveEventBus.get("payForVipFinish", String::class.java).observe(this, Observer {
            refreshVipPage()
        })
    }

    override fun onResume() {
        super.onResume()
        // The label is refreshed here so that it matches the stored state whenever the user comes
        // back to this screen from another one.
        refreshVipPage()
    }
}
