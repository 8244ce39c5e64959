/*
 * Runs the login screen, where users sign in with a phone number and verification code or through
 * a social platform authorization; both paths send a LoginViewModel request whose LiveData result
 * is observed in onCreate. Social buttons start an UMShareAPI authorization that reports to
 * authListener, and the Huawei button uses HMSAgent directly; both pass the profile to login. Any
 * successful result goes to loginRegisterSucceed, which saves the session and opens MainActivity.
 * Two coroutine tickers drive a background that pans while the screen is resumed, and a 60-second
 * countdown before a code can be resent.
 */
package com.velnetec.offscreen.mvvm.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.button.MaterialButton
import com.huawei.android.hms.agent.HMSAgent
import com.huawei.android.hms.agent.hwid.handler.SignInHandler
import com.huawei.hms.support.api.hwid.SignInHuaweiId
import com.velnetec.offscreen.BaseActivity
import com.velnetec.offscreen.BgLoader
import com.velnetec.offscreen.LoginRepository
import com.velnetec.offscreen.LoginViewModel
import com.velnetec.offscreen.R
import com.velnetec.offscreen.ViewModelFactories
import com.velnetec.offscreen.mvvm.model.net.api.ApiResponse
import com.velnetec.offscreen.mvvm.model.net.api.LoginResponse
import com.velnetec.offscreen.utils.MyToastUtil
import com.velnetec.offscreen.utils.getColorFromTheme
import com.velnetec.offscreen.utils.hideAlpha
import com.velnetec.offscreen.utils.refreshConfig
import com.velnetec.offscreen.utils.showAlpha
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginActivity : BaseActivity() {

    /**
     * Forwards every activity result to UMShareAPI so that an authorization started by
     * getPlatformInfo can finish and reach authListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private lateinit var viewModel: LoginViewModel
    private lateinit var sessionStore: LoginRepository
    private lateinit var progressDialog: BgLoader
    /**
     * True only between onResume and onPause; the background-scroll loop skips its ticks while
     * this is false, so the panning pauses when the screen is not in front.
     */
    private var isMainPage = false
    /**
     * Emits every 30 ms, with no initial delay, to pace the background scroll by one pixel per
     * tick.
     */
    @ObsoleteCoroutinesApi
    private val tickerChannel = ticker(1 * 30.toLong(), 0)
    /**
     * Emits once per second, starting at once, and paces the countdown in timeClick; onDestroy
     * cancels both tickers.
     */
    @ObsoleteCoroutinesApi
    private val tickerChannelCode = ticker(1000, 0)
    /**
     * True while the social login buttons are shown and the SMS panel is hidden; btn_login_change
     * flips it each time it swaps the two.
     */
    private var moveBackground = true
    /**
     * Shows the loader when authorization starts; each later callback either dismisses it or calls
     * login, whose socialLoginData observer dismisses it.
     */
    private var authListener: UMAuthListener = object : UMAuthListener {
        //授权开始的回调
        override fun onStart(platform: SHARE_MEDIA) {
            progressDialog.showLoading()
        }

        //授权成功的回调
        override fun onComplete(
            platform: SHARE_MEDIA,
            action: Int,
            data: Map<String, String>
        ) {
            // Maps the platform to the numeric account type sent to the server: QQ is 1, WEIXIN is
            // 2 and SINA is 3, while the Huawei path uses 4. The !! operators throw if the
            // platform omits uid, name, iconurl or gender.
            when (platform) {
                SHARE_MEDIA.WEIXIN -> {
                    login(
                        2,
                        data["uid"]!!,
                        data["name"]!!,
                        data["iconurl"]!!, data["gender"]!!
                    )

                }
                SHARE_MEDIA.QQ -> {
                    login(
                        1,
                        data["uid"]!!,
                        data["name"]!!,
                        data["iconurl"]!!, data["gender"]!!
                    )

                }
                SHARE_MEDIA.SINA -> {
                    login(
                        3,
                        data["uid"]!!,
                        data["name"]!!,
                        data["iconurl"]!!, data["gender"]!!
                    )

                }
                else -> {
                    progressDialog.dismiss()
                    MyToastUtil.showError(applicationContext, "未知平台")
                }
            }
        }

        //授权失败的回调
        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            progressDialog.dismiss()
            MyToastUtil.showError(UMSLEnvelopeBuild.mContext, "失败：" + t.message)
        }

        //授权取消的回调
        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            progressDialog.dismiss()
            MyToastUtil.showError(UMSLEnvelopeBuild.mContext, "取消了")
        }
    }

    // 获取验证码
    private fun sendVerifyCode(type: Int, phone: String) {
        viewModel.refreshGetVerifyCode(type, phone)
    }

    /**
     * Runs only for a response with code 200. It saves seven session fields from data under fixed
     * preference keys, opens MainActivity, and finishes this screen so that Back does not return
     * to it.
     */
    private fun loginRegisterSucceed(it: ApiResponse<LoginResponse>) {
        SPUtils.getInstance().put("jlkjlijidsajlkjds", it.data!!.userId)
        SPUtils.getInstance().put("gjhggkgggkjkjhkj", it.data!!.username)
        SPUtils.getInstance().put("jmhkjhkvmvgbdhtfj", it.data!!.token)
        SPUtils.getInstance().put("jmhkjhktygjhjkhj", it.data!!.vipState)
        SPUtils.getInstance().put("jmhhjhjhjkhjkhjkhjkhjkhj", it.data!!.vipEndTime)
        SPUtils.getInstance().put("jsjskskdkdjeud", it.data!!.avatar)
        SPUtils.getInstance().put("jkjkljkljkljkjk2jkl2jklj2", it.data!!.unlockPwd)
        val intent = Intent(this@LoginActivity, MainActivity::class.java)
        // Passes the response type to MainActivity under the extra "loginRegister".
        intent.putExtra("loginRegister", it.data!!.type)
        // When a stored boolean flag is set, MainActivity starts in a new task and is kept out of
        // the recents list.
        if (SPUtils.getInstance().getBoolean("lkjefpoijggfhjs", false)) {
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        }
        startActivity(intent)
        progressDialog.dismiss()
        // Reads back the user id just stored under the same key, with -1 as the default, and
        // reports it to MobclickAgent as the signed-in profile.
        MobclickAgent.onProfileSignIn(SPUtils.getInstance().getInt("jlkjlijidsajlkjds", -1).toString())

        finish()
    }

    @SuppressLint("ClickableViewAccessibility")
    @ObsoleteCoroutinesApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refreshConfig(this)
        // Clears the translucent bar flags and lays content out under both system bars, then has
        // the window draw transparent bar backgrounds, so the background image fills the whole
        // screen.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        val decorView = window.decorView
        val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        decorView.systemUiVisibility = uiOptions
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        setContentView(R.layout.activity_login)
        sessionStore = LoginRepository.getInstance(applicationContext)
        // The view model is made directly by the factory's create, not through a
        // ViewModelProvider.
        viewModel = ViewModelFactories.provideLoginViewModelFactory(applicationContext).create(LoginViewModel::class.java)
        progressDialog = BgLoader(context = this@LoginActivity)
        val horizontalScrollView: HorizontalScrollView = findViewById(R.id.hsv_login)
        // Returning true consumes every touch, so only the coroutine below can scroll the
        // background.
        horizontalScrollView.setOnTouchListener { _, _ -> true }
        // Moves the scroll offset by one pixel per tick and bounces it between the ends: once size
        // passes the screen width, add becomes -1, and once size drops below 1, add becomes 1. The
        // view is touched only inside withContext(Dispatchers.Main), and the loop ends when the
        // ticker is cancelled or lifecycleScope is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            var size = 1
            var add = 1
            repeat(100_000_000) {
                tickerChannel.receive();if (isMainPage) {
                withContext(Dispatchers.Main) {
                    horizontalScrollView.smoothScrollTo(size, 0)
                    if (size > ScreenUtils.getScreenWidth()) {
                        add = -1
                    }
                    if (size < 1) {
                        add = 1
                    }
                    size += add
                }
            }
            }
        }
        // HMSAgent must be connected to this activity before the Huawei sign-in handler below can
        // call Hwid.signIn.
        if (RomUtils.isHuawei()) {
            HMSAgent.connect(this) { _ -> }
        }
        // Swaps the SMS login panel with the QQ button and textView76 by fading them, and uses
        // moveBackground to decide the direction of the swap.
        findViewById<TextView>(R.id.btn_login_change).setOnClickListener {
            if (moveBackground) {
                showAlpha(findViewById<ConstraintLayout>(R.id.cl_sms), 0.8f)
                hideAlpha(findViewById<MaterialButton>(R.id.btn_login_qq), 0.8f)
                hideAlpha(findViewById<TextView>(R.id.textView76), 1f)
                moveBackground = false
            } else {
                hideAlpha(findViewById<ConstraintLayout>(R.id.cl_sms), 0.8f)
                showAlpha(findViewById<MaterialButton>(R.id.btn_login_qq), 0.8f)
                showAlpha(findViewById<TextView>(R.id.textView76), 1f)
                moveBackground = true
            }
        }
        val privacy = findViewById<TextView>(R.id.tv_login_privacy)
        val ss = SpannableStringBuilder("登录即代表你同意《用户协议》和《隐私政策》")
        // The spans use exclusive end offsets in the sentence: 8 to 14 covers 《用户协议》 at characters
        // 8 to 13, and 15 to 21 covers 《隐私政策》 at characters 15 to 20. Any change to the wording
        // must move these offsets with it.
        ss.setSpan(UserAgreementSpan(this), 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(PrivacyPolicySpan(this), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacy.text = ss
        // LinkMovementMethod is what sends taps on the text to the ClickableSpans; without it the
        // spans are drawn but cannot be clicked.
        privacy.movementMethod = LinkMovementMethod.getInstance()

        // 步骤2：配置 config 并使用
        val config = UMShareConfig()
        // Configures UMShareAPI to run authorization when user info is requested, so
        // getPlatformInfo returns the uid and profile that authListener reads.
        config.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(this).setShareConfig(config)
        // 调用华为登录
        if (RomUtils.isHuawei()) {
            findViewById<ImageView>(R.id.iv_huawei).setOnClickListener {
                progressDialog.showLoading()
                HMSAgent.Hwid.signIn(true, object : SignInHandler {
                    override fun onResult(code: Int, result: SignInHuaweiId?) {
                        // A code other than 0, or a null result, counts as failure; the loader is
                        // dismissed and the code is shown.
                        if (code == 0 && result != null) {
                            // Maps the Huawei gender code 0 or 1 to the gender text, and any other
                            // value to an empty string.
                            val gender = when (result.gender) {
                                0 -> {
                                    "男"
                                }
                                1 -> {
                                    "女"
                                }
                                else -> {
                                    ""
                                }
                            }
                            login(
                                4,
                                result.openId,
                                result.displayName,
                                result.photoUrl, gender
                            )
                        } else {
                            progressDialog.dismiss()
                            MyToastUtil.showError(this@LoginActivity, "授权失败：$code")
                        }
                    }
                })
            }
        }

        // The QQ, WEIXIN and SINA buttons follow the same pattern: authorize through UMShareAPI if
        // the client app is installed, otherwise show a warning and leave the loader untouched.
        findViewById<MaterialButton>(R.id.btn_login_qq).setOnClickListener {
            if (UMShareAPI.get(
                    this
                ).isInstall(this, SHARE_MEDIA.QQ)
            ) {
                UMShareAPI.get(this)
                    .getPlatformInfo(this, SHARE_MEDIA.QQ, authListener)
            } else {
                MyToastUtil.showWarning(applicationContext, "您的设备没有安装QQ")
            }
        }

        findViewById<MaterialButton>(R.id.btn_login_wx).setOnClickListener {
            if (UMShareAPI.get(
                    this
                ).isInstall(this, SHARE_MEDIA.WEIXIN)
            ) {
                UMShareAPI.get(this)
                    .getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener)
            } else {
                MyToastUtil.showWarning(applicationContext, "您的设备没有安装微信")
            }
        }

        findViewById<ImageView>(R.id.iv_weibo).setOnClickListener {
            if (UMShareAPI.get(
                    this
                ).isInstall(this, SHARE_MEDIA.SINA)
            ) {
                UMShareAPI.get(this)
                    .getPlatformInfo(this, SHARE_MEDIA.SINA, authListener)
            } else {
                MyToastUtil.showWarning(applicationContext, "您的设备没有安装微博")
            }
        }

        // Type 1 asks for an SMS code and type 2 for a voice code, for the same phone number; an
        // empty field stops the request before the loader appears.
        findViewById<TextView>(R.id.btn_get_sms_verify_code).setOnClickListener {
            if (findViewById<EditText>(R.id.et_phone).text.isEmpty()) {
                ToastUtils.showShort("手机号码不能为空")
            } else {
                progressDialog.showLoading()
                sendVerifyCode(1, findViewById<EditText>(R.id.et_phone).text.toString())
            }
        }

        findViewById<TextView>(R.id.btn_get_voice_verify_code).setOnClickListener {
            if (findViewById<EditText>(R.id.et_phone).text.isEmpty()) {
                ToastUtils.showShort("手机号码不能为空")
            } else {
                progressDialog.showLoading()
                sendVerifyCode(2, findViewById<EditText>(R.id.et_phone).text.toString())
            }
        }

        // Checks the phone number first, then the code; a request is sent only when both are
        // non-empty.
        findViewById<MaterialButton>(R.id.btn_login).setOnClickListener {
            if (StringUtils.isEmpty(findViewById<EditText>(R.id.et_phone).text.toString())) {
                MyToastUtil.showWarning(applicationContext, "手机号不能为空")
            } else if (StringUtils.isEmpty(findViewById<EditText>(R.id.et_verify).text.toString())) {
                MyToastUtil.showWarning(applicationContext, "验证码不能为空")
            } else {
                progressDialog.showLoading()
                viewModel.refreshVerifyLogin(
                    findViewById<EditText>(R.id.et_phone).text.toString(),
                    findViewById<EditText>(R.id.et_verify).text.toString()
                )
            }
        }

        //获取验证码结果监听
        viewModel.verifyCodeData.observe(this, Observer {
            // Dismisses the loader whatever the result. Only code 200 disables both send buttons
            // and starts the countdown, and because they stay disabled until it ends, timeClick
            // cannot be started twice in a row.
            progressDialog.dismiss()
            if (it.code == 200) {
                ToastUtils.showShort("验证码发送成功")
                findViewById<TextView>(R.id.btn_get_sms_verify_code).isEnabled = false;
                findViewById<TextView>(R.id.btn_get_voice_verify_code).isEnabled = false
                timeClick()
            }
        })

        // Verification-code login and social login share one success path; any other code only
        // dismisses the loader.
        viewModel.verifyLoginData.observe(this, Observer {
            if (it.code == 200) {
                loginRegisterSucceed(it)
            } else {
                progressDialog.dismiss()
            }
        })
        viewModel.socialLoginData.observe(this, Observer {
            if (it.code == 200) {
                loginRegisterSucceed(it)
            } else {
                progressDialog.dismiss()
            }
        })
    }

    @ObsoleteCoroutinesApi
    override fun onDestroy() {
        // Releases UMShareAPI for this activity and cancels both tickers, which makes the receive
        // calls in the running loops throw, ending those coroutines.
        UMShareAPI.get(this).release()
        tickerChannel.cancel()
        tickerChannelCode.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isMainPage = false
    }

    override fun onResume() {
        super.onResume()
        isMainPage = true
    }

    /**
     * Passes the social profile to the view model; the outcome comes back through the
     * socialLoginData observer in onCreate.
     */
    fun login(
        type: Int,
        uid: String,
        username: String,
        avatar: String,
        gender: String
    ) {
        viewModel.refreshSocialAccountLogin(
            type,
            uid,
            username,
            avatar,
            gender
        )
    }

    @ObsoleteCoroutinesApi
    fun timeClick() {
        // Receives 61 ticks one second apart. Ticks 1 to 60 show 60s down to 1s on both buttons.
        // On tick 61 retry is 0, so the buttons are enabled again and their labels restored.
        lifecycleScope.launch(Dispatchers.IO) {
            var retry = 60
            repeat(61) {
                tickerChannelCode.receive();withContext(Dispatchers.Main) {
                if (retry <= 0) {
                    findViewById<TextView>(R.id.btn_get_sms_verify_code).isEnabled = true;
                    findViewById<TextView>(R.id.btn_get_sms_verify_code).text = "获取验证码"
                    findViewById<TextView>(R.id.btn_get_voice_verify_code).isEnabled = true
                    findViewById<TextView>(R.id.btn_get_voice_verify_code).text = "发送语音验证码"
                } else {
                    findViewById<TextView>(R.id.btn_get_sms_verify_code).text = retry.toString() +
                            "s"
                    findViewById<TextView>(R.id.btn_get_voice_verify_code).text = retry.toString() +
                            "s"
                    retry--
                }
            }

            }
        }
    }

    /**
     * Opens the user agreement page in WebViewActivity, passing its address as the "url" extra.
     */
    class UserAgreementSpan(val context: Context) : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", "http://www.vendor.example/produce/offscreen/agreement/")
            context.startActivity(intent)
        }

        // 自定义点击事件颜色及点击后颜色
        override fun updateDrawState(ds: TextPaint) {
            ds.color = context.getColorFromTheme(R.attr.custom_attr_app_text_link)
            ds.isUnderlineText = false
        }
    }

    /**
     * Same as UserAgreementSpan, but opens the privacy policy page instead.
     */
    class PrivacyPolicySpan(val context: Context) : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", "http://www.vendor.example/produce/offscreen/privacy/")
            context.startActivity(intent)
        }

        // 自定义点击事件颜色及点击后颜色
        override fun updateDrawState(ds: TextPaint) {
            ds.color = context.getColorFromTheme(R.attr.custom_attr_app_text_link)
            ds.isUnderlineText = false
        }
    }
}
