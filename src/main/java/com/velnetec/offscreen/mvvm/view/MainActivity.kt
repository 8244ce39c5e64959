/*
 * The main screen hosts four tab pages in one frame layout, switched by a bottom bar unless the
 * debugMode preference (true when unset) hides the bar and puts the debug lock page first. On
 * creation it starts CheckService and listens on the event bus for a close request. It also shows
 * dialogs driven by SharedPreferences flags: a punch card prompt, a privacy consent dialog with
 * clickable links, and release notes for the installed version code, with an update check when
 * there are none to show. Each resume refreshes stored profile values from the login repository on
 * an IO coroutine and re-reads the config. The nested listener and span classes carry the dialog
 * and link actions, writing the same preference keys the activity reads.
 */
package com.velnetec.offscreen.mvvm.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.iammert.library.readablebottombar.ReadableBottomBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velnetec.offscreen.BaseActivity
import com.velnetec.offscreen.AnalyzeFragment
import com.velnetec.offscreen.CancelListener
import com.velnetec.offscreen.ClickListener
import com.velnetec.offscreen.MessageDialog
import com.velnetec.offscreen.MonitorFragment
import com.velnetec.offscreen.R
import com.velnetec.offscreen.LoginViewModel
import com.velnetec.offscreen.ViewModelFactories
import com.velnetec.offscreen.mvvm.view.tab1lock.LockFragmentDebug
import com.velnetec.offscreen.mvvm.view.tab1lock.LockFragment
import com.velnetec.offscreen.mvvm.view.tab1lock.punch_card.PunchCardActivity
import com.velnetec.offscreen.mvvm.view.tab5me.MeFragment
import com.velnetec.offscreen.service.CheckService
import com.velnetec.offscreen.utils.ServiceUtil
import com.velnetec.offscreen.utils.checkUpdate
import com.velnetec.offscreen.utils.getColorFromTheme
import com.velnetec.offscreen.utils.openFromMarket
import com.velnetec.offscreen.utils.refreshConfig
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {
    private lateinit var viewModel: LoginViewModel
    /**
     * Page order matches the bottom bar indices used by the item listener: 0 lock, 1 monitor, 2
     * analyze, 3 me. It is filled once per onCreate, either from restored fragments or freshly
     * built.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Nothing is shown while debugMode is true or unset, or while the boolean under key "12" is
     * false or unset. The prompt cannot be dismissed by back or an outside tap. The chosen button
     * decides what follows, and length is passed on to the punch card screen.
     */
    private fun showPunchCard(length: Long) {
        if (SPUtils.getInstance().getBoolean("debugMode", true)) return
        if (SPUtils.getInstance().getBoolean("12", false)) {
            val mp = MessageDialog(this)
            mp.setTitle("恭喜您完成锁机")
            mp.setCancelable(false)
            mp.setMessage("每一滴汗水，都值得被见证。\n每一次努力，都应该被铭记。\n打个卡，为努力的自己加油！")
            mp.setPositiveButton("去打卡", PunchCardListener(mp, this, length))
            mp.setNegativeButton("下次吧", DismissListener())
            mp.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The service is started before its init flag is set, so the flag is true only once a
        // start has been requested.
        ServiceUtil.checkAndStartService(this, CheckService::class.java)
        CheckService.checkServiceInitOk = true
        // The observer is bound to this activity's lifecycle, so it stops receiving once the
        // activity is destroyed. Any string posted under "closeMainActivity" finishes the screen.
        LiveEventBus
                .get("closeMainActivity", String::class.java)
                .observe(this, object : Observer<String> {
                    override fun onChanged(t: String?) {
                        LogUtils.d("finish")
                        finish()
                    }
                })
        // The flag is cleared before the prompt is built, so the punch card prompt appears at most
        // once per setting of the flag. onNewIntent repeats the same check.
        if (SPUtils.getInstance().getBoolean("kklkekwkelkrjejr", false)) {
            SPUtils.getInstance().put("kklkekwkelkrjejr", false)
            showPunchCard(SPUtils.getInstance().getLong("jkjeklwjklejklwjekljw", 0))
        }
        viewModel = ViewModelFactories.getViewModelFactory(applicationContext).create(LoginViewModel::class.java)
        if (SPUtils.getInstance().getBoolean("debugMode", true)) {
            bottom_container.visibility = View.GONE
        } else {
            bottom_container.visibility = View.VISIBLE
            // The listener indexes into fragments when a tab is tapped, by which time onCreate has
            // filled the list.
            bottom_navigation_bar.setOnItemSelectListener(
                    object : ReadableBottomBar.ItemSelectListener {
                        override fun onItemSelected(index: Int) {
                            showHideFragmentTransaction(supportFragmentManager, fragments[index])
                        }
                    })
        }
        // A recreated activity (a theme change) gets its pages back from its saved state, the shown
        // one still shown.
        fragments.addAll(supportFragmentManager.fragments.filter { it.id == R.id.frame_layout })
        // Only a fresh start gets here. It builds the four pages, picking the debug or normal lock
        // page by the same debugMode read as above, and loads them all into frame_layout with
        // index 0 shown.
        if (fragments.isEmpty()) {
            if (SPUtils.getInstance().getBoolean("debugMode", true)) {
                fragments.add(LockFragmentDebug.newInstance("", ""))
            } else
                fragments.add(LockFragment.newInstance("", ""))
            fragments.add(MonitorFragment.newInstance("", ""))
            fragments.add(AnalyzeFragment.newInstance("", ""))
            fragments.add(MeFragment.newInstance("", ""))
            loadFragmentsTransaction(
                    R.id.frame_layout,
                    0,
                    supportFragmentManager,
                    fragments
            )
        }
        // The preference reads true when unset, so the consent dialog appears on every launch
        // until the agree button writes false.
        if (SPUtils.getInstance().getBoolean("agree_privacy_20200324", true)) {
            val view: View =
                    LayoutInflater.from(this).inflate(R.layout.dialog_privacy, null)
            val tv_content_privacy: TextView = view.findViewById(R.id.tv_content_privacy)
            // The span offsets below count characters of this text. Fourteen characters precede
            // the app name and twelve follow it before the first bracketed title, so each title
            // spans six characters. With a 4-character app name, the agreement link covers 30 to
            // 36 and the privacy link covers 37 to 43. Editing the wording shifts these offsets.
            val ss = "亲爱的用户，欢迎您信任并使用" + AppUtils.getAppName() + "。我们依据相关法律制定了《用户协议》和《隐私政策》帮助您了解我们收集、使用、存储和共享个人信息的情况，请您在同意之前仔细阅读并充分理解相关条款，方便您了解自己的相关权利。"
            val appName = AppUtils.getAppName()
            val spannableStringBuilder = SpannableStringBuilder(ss)
            spannableStringBuilder.setSpan(
                    AgreementSpan(this),
                    appName.length + 26,
                    appName.length + 32,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                    PrivacySpan(this),
                    appName.length + 33,
                    appName.length + 39,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tv_content_privacy.text = spannableStringBuilder
            // Without LinkMovementMethod the ClickableSpans would draw but not receive taps.
            tv_content_privacy.movementMethod =
                    LinkMovementMethod.getInstance()
            // The dialog is not cancelable, so only the two buttons close it. Disagreeing also
            // finishes the activity.
            val dialog: MaterialDialog = MaterialDialog(this).cornerRadius(8f).cancelable(false).customView(
                    R.layout.dialog_privacy, view, false
            )
            view.findViewById<TextView>(R.id.btn_privacy_agree)
                    .setOnClickListener(
                            PrivacyAgreeListener(dialog)
                    )
            view.findViewById<TextView>(R.id.btn_privacy_disagree)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog.dismiss()
                            finish()
                        }
                    })
            dialog.show()
        }
        // Release notes are stored under the bare version code, and the read mark under the
        // version code plus "hasRead". Notes appear only when they exist and are unread. Otherwise
        // checkUpdate runs instead, so the two never appear on the same launch.
        val updateContent =
                SPUtils.getInstance().getString(AppUtils.getAppVersionCode().toString(), "")
        val isHasRead = SPUtils.getInstance()
                .getBoolean(AppUtils.getAppVersionCode().toString() + "hasRead", false)
        if (updateContent.isNotEmpty() && !isHasRead) {
            val mp = MessageDialog(this)
            mp.setTitle("本次更新内容")
            mp.setMessage(updateContent)
            mp.setGravity(Gravity.START)
            mp.setCancelable(false)
            mp.setPositiveButton("我知道了", GotItListener())
            // This button also marks the notes read before opening the market page, so both
            // buttons stop the dialog from returning for this version.
            mp.setNegativeButton("给个好评", object : CancelListener {
                override fun onclick() {
                    SPUtils.getInstance()
                            .put(AppUtils.getAppVersionCode().toString() + "hasRead", true)
                    openFromMarket(
                            this@MainActivity,
                            "https://www.coolapk.com/apk/" + AppUtils.getAppPackageName()
                    )
                }
            })
            mp.show()
        } else {
            checkUpdate(this, false)
        }
        // Posts an empty payload. Observers of "startSyncAll" react to the event itself.
        LiveEventBus
                .get("startSyncAll", String::class.java)
                .post("")
        lifecycleScope.launch(Dispatchers.IO) {
            var statusBarHeight = 0
            // The 24 is added in pixels before conversion. For example, a 63 px bar at density
            // 2.625 gives (63+24)/2.625 ≈ 33.1, rounded to 33 dp, stored as 33.0.
            val resourceId =
                    applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight =
                        applicationContext.resources.getDimensionPixelSize(resourceId)
            }
            SPUtils.getInstance().put("kjlkjkjkljkjk2jk2jkl2j3kljlkj5kl4j", ConvertUtils.px2dp(statusBarHeight.toFloat() + 24).toFloat())
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see the newest delivery rather
        // than the one that created the activity.
        setIntent(intent)
        if (SPUtils.getInstance().getBoolean("kklkekwkelkrjejr", false)) {
            SPUtils.getInstance().put("kklkekwkelkrjejr", false)
            showPunchCard(SPUtils.getInstance().getLong("jkjeklwjklejklwjekljw", 0))
        }
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // The refresh runs only when this int preference has been set to something other than -1,
        // the default returned when it is absent.
        if (SPUtils.getInstance()
                        .getInt("jlkjlijidsajlkjds", -1) != -1
        ) {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val result =
                            viewModel.loginRepository.refreshState()
                    // Stored profile values are only overwritten on code 200. Any other thrown
                    // exception is shown as a short toast and leaves them unchanged.
                    if (result.code == 200) {
                        // When the code is 200, all five profile values are written from the same
                        // response.
                        val data = result.data!!
                        SPUtils.getInstance()
                                .put("gjhggkgggkjkjhkj", data.username)
                        SPUtils.getInstance()
                                .put(
                                        "jmhkjhktygjhjkhj",
                                        data.vipState
                                )
                        SPUtils.getInstance()
                                .put("jmhhjhjhjkhjkhjkhjkhjkhj", data.vipEndTime)
                        SPUtils.getInstance().put("jsjskskdkdjeud", data.avatar)
                        SPUtils.getInstance().put("jkjkljkljkljkjk2jkl2jklj2", data.unlockPwd)
                    }
                } catch (e: Exception) {
                    // a recreation (a theme change) cancels the refresh: no error to show
                    if (e !is CancellationException) ToastUtils.showShort(e.message)
                }
            }
        }
        // Runs on every resume, whether or not the profile refresh was started.
        refreshConfig(this)
    }

    /**
     * Negative button for the punch card prompt. It writes nothing, and the flag was already
     * cleared, so declining does not bring the prompt back.
     */
    class DismissListener : CancelListener {
        override fun onclick() {
        }

    }

    /**
     * Opens the punch card screen with showDialog set and the length taken from the stored long,
     * handing the intent to the dialog's startActivity.
     */
    class PunchCardListener(
            private val dialog: MessageDialog,
            private val activity: MainActivity,
            private val length: Long
    ) : ClickListener {
        override fun onclick() {
            val intent = Intent(activity, PunchCardActivity::class.java)
            intent.putExtra("showDialog", true)
            intent.putExtra("length", length)
            dialog.startActivity(intent)
        }

    }

    /**
     * Marks the current version's notes read under the same key that onCreate checks.
     */
    class GotItListener : ClickListener {
        override fun onclick() {
            SPUtils.getInstance()
                    .put(AppUtils.getAppVersionCode().toString() + "hasRead", true)
        }
    }

    /**
     * Opens the user agreement in WebViewActivity. It draws in the theme's link color without an
     * underline, matching PrivacySpan.
     */
    class AgreementSpan(val context: Context) : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", "http://www.app-docs.example/produce/offscreen/agreement/")
            context.startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color =
                    getColorFromTheme(
                            context,
                            R.attr.custom_attr_app_text_link
                    )
            ds.isUnderlineText = false
        }
    }

    /**
     * Same as AgreementSpan but opens the privacy policy page.
     */
    class PrivacySpan(val context: Context) : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(
                    context,
                    WebViewActivity::class.java
            )
            intent.putExtra("url", "http://www.app-docs.example/produce/offscreen/privacy/")
            context.startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = getColorFromTheme(
                    context,
                    R.attr.custom_attr_app_text_link
            )
            ds.isUnderlineText = false
        }
    }

    /**
     * Writing false under the consent key is what stops onCreate from showing the privacy dialog
     * again.
     */
    class PrivacyAgreeListener(private val dialog: MaterialDialog) :
            View.OnClickListener {
        override fun onClick(v: View?) {
            SPUtils.getInstance().put("agree_privacy_20200324", false)
            dialog.dismiss()
        }

    }
}
