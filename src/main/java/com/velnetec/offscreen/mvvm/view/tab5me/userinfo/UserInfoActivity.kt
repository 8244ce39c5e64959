/*
 * Shows and edits the signed-in account's profile: avatar, username, gender, signature, phone
 * number, QQ/WeChat/Weibo login links, logout and account deletion. Each edit opens a dialog or a
 * third-party auth flow, calls the account API on an IO coroutine, and switches to Main to toast
 * the result. On code 200 it calls viewModel.refreshUserInfo(). That refresh feeds the
 * userInfoState observer, which redraws the views and writes a "bind" or "unbind" tag on each
 * login-method row. The click handlers read those tags to choose between unbinding and binding. An
 * avatar change runs as a chain: storage permission, the system image picker, a square UCrop crop
 * into the cache directory, then an async upload to Tencent COS.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.userinfo

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.model.`object`.PutObjectRequest
import com.tencent.qcloud.core.auth.SessionCredentialProvider
import com.tencent.qcloud.core.http.HttpRequest
import com.velnetec.offscreen.AccountViewModel
import com.velnetec.offscreen.BaseActivity
import com.velnetec.offscreen.ClickListener
import com.velnetec.offscreen.LoginViewModel
import com.velnetec.offscreen.MessageDialog
import com.velnetec.offscreen.R
import com.velnetec.offscreen.ViewModelFactories
import com.afollestad.materialdialogs.list.listItems
import com.bumptech.glide.request.RequestOptions
import com.velnetec.offscreen.mvvm.view.LoginActivity
import com.velnetec.offscreen.utils.MyToastUtil
import com.velnetec.offscreen.utils.MyUtil
import com.velnetec.offscreen.utils.UriUtil
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import com.yalantis.ucrop.UCrop
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_user_info.*
import java.io.File
import java.io.FileInputStream
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserInfoActivity : BaseActivity() {

    /**
     * Created in onCreate and shown by uploadAvatar while the upload starts, so it must exist
     * before any crop result arrives.
     */
    lateinit var dialog: ProgressDialog
    /**
     * Assigned in onCreate. Every API call and user-info refresh in this activity goes through it,
     * so no click handler or auth callback may run before onCreate has finished.
     */
    lateinit var viewModel: AccountViewModel
    /**
     * Used only by the phone-binding flow, to request the SMS verification code before viewModel
     * binds the number.
     */
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Lets onActivityResult tell the image-picker result apart from UCrop.REQUEST_CROP. It has to
     * differ from UCrop's code and from the codes the Umeng auth flows use.
     */
    private val requestPicCode = 10001
    /**
     * Being a fixed name, each crop overwrites the previous output file in cacheDir instead of
     * piling up new files.
     */
    private val SAMPLE_CROPPED_IMAGE_NAME = "avatarImage.png"

    /**
     * One instance serves QQ, WeChat and Weibo binding; the platform argument of each callback
     * picks the bind endpoint.
     */
    private var authListener: AuthListener = AuthListener()

    /**
     * Receives the result of UMShareAPI.getPlatformInfo started by the bind branches of the QQ,
     * WeChat and Weibo rows. Those results reach it after onActivityResult forwards them to
     * UMShareAPI.
     */
    private inner class AuthListener : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {}

        override fun onComplete(platform: SHARE_MEDIA, i: Int, data: Map<String, String>) {
            // The bind request runs on IO and its result is handled on Main. An auth result
            // without "uid" makes the !! throw, and that shows as a toast with network errors.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // Maps the platform to its bind endpoint; all three send the platform's "uid"
                    // value. The else branch shows "未知平台" (unknown platform) and returns before
                    // any network call.
                    val apiResponse = when (platform) {
                        SHARE_MEDIA.QQ -> {
                            viewModel.accountApi.bindQq(data["uid"]!!)
                        }
                        SHARE_MEDIA.WEIXIN -> {
                            viewModel.accountApi.bindWx(data["uid"]!!)
                        }
                        SHARE_MEDIA.SINA -> {
                            viewModel.accountApi.bindSina(data["uid"]!!)
                        }
                        else -> {
                            MyToastUtil.showError(applicationContext, "未知平台")
                            return@launch
                        }
                    }
                    // The response code decides the outcome: 200 toasts success and reloads the
                    // profile so the row turns green and its tag becomes "bind"; any other code
                    // shows the server's msg text.
                    withContext(Dispatchers.Main) {
                        if (apiResponse.code == 200) {
                            MyToastUtil.showSuccess(applicationContext, "绑定成功")
                            viewModel.refreshUserInfo()
                        } else {
                            MyToastUtil.showError(applicationContext, apiResponse.msg)
                        }
                    }
                } catch (e: Exception) {
                    // Catches network failures and the NullPointerException from a missing "uid",
                    // and shows only the exception message.
                    ToastUtils.showShort(e.message)
                }
            }
        }

        // Auth failures are reported with the throwable's message prefixed by "失败：" (failed); no
        // bind request is sent.
        override fun onError(platform: SHARE_MEDIA, i: Int, t: Throwable) {
            MyToastUtil.showError(UMSLEnvelopeBuild.mContext, "失败：" + t.message)
        }

        // A cancelled authorization only shows "取消了" (cancelled); the row keeps its current state.
        override fun onCancel(platform: SHARE_MEDIA, i: Int) {
            MyToastUtil.showError(UMSLEnvelopeBuild.mContext, "取消了")
        }
    }

    /**
     * Requests the storage permission group through AndPermission. If it is granted, the image
     * picker opens. If it is denied, a MessageDialog explains why the permission is needed; its
     * grant button calls this method again, so the request repeats for as long as the user keeps
     * tapping it, and its cancel button does nothing.
     */
    private fun changeAvatar() {
        AndPermission.with(this).runtime().permission(Permission.Group.STORAGE)
            .onGranted(object : com.yanzhenjie.permission.Action<List<String>> {
            override fun onAction(data: List<String>) {
                // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for a content Uri that can be
                // opened as a stream; onActivityResult receives it under requestPicCode.
                val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
                startActivityForResult(Intent.createChooser(intent, "选择图片"), requestPicCode)
            }
        }).onDenied(object : com.yanzhenjie.permission.Action<List<String>> {
            override fun onAction(data: List<String>?) {
                val mp = MessageDialog(this@UserInfoActivity)
                mp.title("温馨提示")
                mp.message("更换头像功能需要读写存储权限，请授予。")
                mp.positive(
                    "授予",
                    object : ClickListener {
                        override fun onclick() {
                            changeAvatar()
                        }
                    }
                )
                mp.cancel(object : ClickListener {
                    override fun onclick() {}
                })
                mp.show()
            }

        }).start()
    }

    /**
     * Unbinds QQ on IO and handles the response on Main. A 200 reloads the profile, so the QQ row
     * turns red and is tagged "unbind"; otherwise the server msg is shown; exceptions show their
     * message.
     */
    private fun deleteQQ() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val apiResponse = viewModel.accountApi.unbindQq()
                withContext(Dispatchers.Main) {
                    if (apiResponse.code == 200) {
                        MyToastUtil.showSuccess(applicationContext, "解绑成功")
                        viewModel.refreshUserInfo()
                    } else {
                        MyToastUtil.showError(applicationContext, apiResponse.msg)
                    }
                }
            } catch (e: Exception) {
                ToastUtils.showShort(e.message)
            }
        }
    }

    /**
     * Same flow as deleteQQ, for the Weibo (SINA) link.
     */
    private fun deleteSINA() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val apiResponse = viewModel.accountApi.unbindSina()
                withContext(Dispatchers.Main) {
                    if (apiResponse.code == 200) {
                        MyToastUtil.showSuccess(applicationContext, "解绑成功")
                        viewModel.refreshUserInfo()
                    } else {
                        MyToastUtil.showError(applicationContext, apiResponse.msg)
                    }
                }
            } catch (e: Exception) {
                ToastUtils.showShort(e.message)
            }
        }
    }

    /**
     * Same flow as deleteQQ, for the WeChat link.
     */
    private fun deleteWX() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val apiResponse = viewModel.accountApi.unbindWx()
                withContext(Dispatchers.Main) {
                    if (apiResponse.code == 200) {
                        MyToastUtil.showSuccess(applicationContext, "解绑成功")
                        viewModel.refreshUserInfo()
                    } else {
                        MyToastUtil.showError(applicationContext, apiResponse.msg)
                    }
                }
            } catch (e: Exception) {
                ToastUtils.showShort(e.message)
            }
        }
    }

    /**
     * Opens UCrop on the picked image with a fixed 1:1 ratio and a circular dimmed overlay, so the
     * avatar previews as it will look in the round CircleImageView. Grid, frame and bottom
     * controls are hidden, so the user can only pan and zoom. The result comes back to
     * onActivityResult under UCrop.REQUEST_CROP.
     */
    private fun startCrop(uri: Uri) {
        val options = UCrop.Options()
        options.setHideBottomControls(true)
        options.setToolbarColor(resources.getColor(R.color.colorPrimary))
        options.setStatusBarColor(resources.getColor(R.color.colorPrimary))
        // Quality is on UCrop's 0–100 scale; 10 favours a small upload over image fidelity.
        options.setCompressionQuality(10)
        options.withAspectRatio(1f, 1f)
        options.setToolbarWidgetColor(resources.getColor(R.color.colorWhiteBackground))
        options.setCircleDimmedLayer(true)
        options.setShowCropGrid(false)
        options.setShowCropFrame(false)
        // The destination is cacheDir/avatarImage.png, the Uri that UCrop.getOutput later returns
        // to uploadAvatar.
        UCrop.of(uri, Uri.fromFile(File(cacheDir, SAMPLE_CROPPED_IMAGE_NAME))).withOptions(options).start(this)
    }

    /**
     * Every result is handed to UMShareAPI first, whatever its request code. The activity's own
     * handling then follows by result code: picker OK leads to the crop, crop OK leads to the
     * upload, and a UCrop error shows its message. A cancelled picker or crop (RESULT_CANCELED)
     * matches no branch and does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 添加，QQ或者是其他第三方平台回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestPicCode) {
                // The picked image's content Uri arrives in data.data; a null Uri stops the chain
                // with a hint about the storage permission.
                val uri = data!!.data
                if (uri != null) {
                    startCrop(uri)
                } else {
                    Toast.makeText(this, "未获取到图片，请确认已授予读写存储权限", Toast.LENGTH_LONG).show()
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // The output Uri is the cache file that startCrop chose as the destination.
                val uri = UCrop.getOutput(data!!)
                if (uri != null) {
                    uploadAvatar(uri)
                } else {
                    Toast.makeText(this, "无法获取裁剪后图片", Toast.LENGTH_LONG).show()
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // UCrop reports a failed crop with RESULT_ERROR and puts the Throwable in the result
            // intent.
            val throwable = UCrop.getError(data!!)
            if (throwable != null) {
                // 出现异常了啦啦啦啦啦啦
                Toast.makeText(this, throwable.message, Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)

        // Created before any listener is wired, so uploadAvatar can use it as soon as a crop
        // finishes.
        dialog = ProgressDialog(this)

        // Both view models are built straight from their factories with the application context
        // and live as fields of this activity.
        viewModel = ViewModelFactories.accountFactory(applicationContext)
            .create(AccountViewModel::class.java)
        loginViewModel =
            ViewModelFactories.loginFactory(applicationContext).create(LoginViewModel::class.java)

        // Only state 0 with non-null data redraws the screen; any other state leaves the previous
        // views and tags untouched. Each redraw rewrites all four row tags, and the click
        // listeners registered below depend on those tags.
        viewModel.userInfoState.observe(this, Observer {
            val user = it.data
            if (it.state == 0 && user != null) {
                // Glide shows the placeholder while loading, the fallback when user.avatar is
                // null, and the error image when loading fails.
                val requestOptions = RequestOptions()
                    .placeholder(R.drawable.ic_default_head)
                    .fallback(R.drawable.ic_empty)
                    .error(R.drawable.ic_err)

                Glide.with(this).load(user.avatar).apply(requestOptions)
                    .into(findViewById<CircleImageView>(R.id.profile_image))

                findViewById<TextView>(R.id.tv_username).text = user.username
                // "男" gets the male icon and "女" the female icon; any other value, null included,
                // gets the neutral gender icon.
                when (user.gender) {
                    "男"
                    -> findViewById<ImageView>(R.id.iv_gender).setImageResource(R.drawable.ic_male)
                    "女"
                    -> findViewById<ImageView>(R.id.iv_gender).setImageResource(R.drawable.ic_female)
                    else
                    -> findViewById<ImageView>(R.id.iv_gender).setImageResource(R.drawable.ic_gender)
                }


                findViewById<TextView>(R.id.tv_word).text = user.word

                // When a phone is bound, the number is shown on a green card and the row is tagged
                // "bind". This tag is not read by the phone row's own listener. It only feeds the
                // last-login-method check in the QQ, WeChat and Weibo handlers.
                if (user.mobile) {
                    findViewById<TextView>(R.id.tv_mobile).apply {
                        text = user.mobileNumber
                        background = resources.getDrawable(R.drawable.shape_green_card_4dp)
                    }
                    findViewById<ConstraintLayout>(R.id.btn_phone).apply {
                        tag = "bind"
                    }
                } else {
                    findViewById<TextView>(R.id.tv_mobile).apply {
                        text = "未绑定"
                        background = resources.getDrawable(R.drawable.shape_red_card_4dp)
                    }
                    findViewById<ConstraintLayout>(R.id.btn_phone).apply {
                        tag = "unbind"
                    }
                }

                // For QQ, the bound state shows "已绑定" (bound) on green and tags "bind"; otherwise
                // "未绑定" (not bound) on red and tags "unbind". The QQ click listener branches on
                // this tag.
                if (user.qq) {
                    findViewById<TextView>(R.id.tv_qq).apply {
                        text = "已绑定"
                        background = resources.getDrawable(R.drawable.shape_green_card_4dp)
                    }
                    findViewById<ConstraintLayout>(R.id.btn_qq).apply {
                        tag = "bind"
                    }
                } else {
                    findViewById<TextView>(R.id.tv_qq).apply {
                        text = "未绑定"
                        background = resources.getDrawable(R.drawable.shape_red_card_4dp)
                    }
                    findViewById<ConstraintLayout>(R.id.btn_qq).apply {
                        tag = "unbind"
                    }
                }


                // Same pattern for WeChat, read by the btn_wechat listener.
                if (user.wx) {
                    findViewById<TextView>(R.id.tv_wx).apply {
                        text = "已绑定"
                        background = resources.getDrawable(R.drawable.shape_green_card_4dp)
                    }
                    findViewById<ConstraintLayout>(R.id.btn_wechat).apply {
                        tag = "bind"
                    }
                } else {
                    findViewById<TextView>(R.id.tv_wx).apply {
                        text = "未绑定"
                        background = resources.getDrawable(R.drawable.shape_red_card_4dp)
                    }
                    findViewById<ConstraintLayout>(R.id.btn_wechat).apply {
                        tag = "unbind"
                    }
                }


                // Same pattern for Weibo, read by the btn_sina listener.
                if (user.sina) {
                    findViewById<TextView>(R.id.tv_sina).apply {
                        text = "已绑定"
                        background = resources.getDrawable(R.drawable.shape_green_card_4dp)
                    }
                    findViewById<ConstraintLayout>(R.id.btn_sina).apply {
                        tag = "bind"
                    }
                } else {
                    findViewById<TextView>(R.id.tv_sina).apply {
                        text = "未绑定"
                        background = resources.getDrawable(R.drawable.shape_red_card_4dp)
                    }
                    findViewById<ConstraintLayout>(R.id.btn_sina).apply {
                        tag = "unbind"
                    }
                }



            }
        })

        findViewById<ImageView>(R.id.iv_return_user).setOnClickListener { finish() }

        findViewById<ConstraintLayout>(R.id.btn_avatar).setOnClickListener { changeAvatar() }

        // The input callback receives the text once the positive button is pressed. maxLength 8 is
        // enforced by the dialog, not by this code.
        findViewById<ConstraintLayout>(R.id.btn_username).setOnClickListener {
            MaterialDialog(this).show {
                cornerRadius(8f)
                title(text = "修改用户名")
                input(hint = "用户名", maxLength = 8) { _, charSequence ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            val apiResponse =
                                viewModel.accountApi.updateNickname(charSequence.toString())
                            withContext(Dispatchers.Main) {
                                if (apiResponse.code == 200) {
                                    MyToastUtil.showSuccess(applicationContext, "修改成功")
                                    viewModel.refreshUserInfo()
                                } else {
                                    MyToastUtil.showError(applicationContext, apiResponse.msg)
                                }
                            }
                        } catch (e: Exception) {
                            ToastUtils.showShort(e.message)
                        }
                    }
                }
                positiveButton(text = "确定")
                negativeButton(text = "取消")
            }
        }

        // The dialog has no action buttons, so tapping 男 or 女 sends that item's text straight to
        // updateGender.
        findViewById<ConstraintLayout>(R.id.btn_gender).setOnClickListener {
            val list = listOf("男", "女")
            MaterialDialog(this).cornerRadius(8f).listItems(null, list) { _, _, text ->
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        val apiResponse =
                            viewModel.accountApi.updateGender(text.toString())
                        withContext(Dispatchers.Main) {
                            if (apiResponse.code == 200) {
                                MyToastUtil.showSuccess(applicationContext, "修改成功")
                                viewModel.refreshUserInfo()
                            } else {
                                MyToastUtil.showError(applicationContext, apiResponse.msg)
                            }
                        }
                    } catch (e: Exception) {
                        ToastUtils.showShort(e.message)
                    }
                }
            }.show()
        }

        // Same flow as the username dialog, with a 50-character limit, sent through updateWord.
        findViewById<ConstraintLayout>(R.id.btn_word).setOnClickListener {
            MaterialDialog(this).show {
                cornerRadius(8f)
                title(text = "修改个性签名")
                input(hint = "个性签名", maxLength = 50) { _, charSequence ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            val apiResponse =
                                viewModel.accountApi.updateWord(charSequence.toString())
                            withContext(Dispatchers.Main) {
                                if (apiResponse.code == 200) {
                                    MyToastUtil.showSuccess(applicationContext, "修改成功")
                                    viewModel.refreshUserInfo()
                                } else {
                                    MyToastUtil.showError(applicationContext, apiResponse.msg)
                                }
                            }
                        } catch (e: Exception) {
                            ToastUtils.showShort(e.message)
                        }
                    }
                }
                positiveButton(text = "确定")
                negativeButton(text = "取消")
            }
        }

        // The phone row always starts binding, whatever its tag. The first dialog takes the number
        // and requests an SMS code through loginViewModel with type argument 1. Only if that
        // returns 200 does a second dialog ask for the 4-character code and call bindPhone with
        // both values.
        findViewById<ConstraintLayout>(R.id.btn_phone).setOnClickListener {
            // 输入手机号
            MaterialDialog(this).show {
                cornerRadius(8f)
                title(text = "绑定手机号")
                input(
                    hint = "手机号",
                    maxLength = 11,
                    inputType = InputType.TYPE_CLASS_PHONE
                ) { _, charSequence ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            val apiResponse =
                                loginViewModel.loginRepository.getVerifyCode(
                                    1,
                                    charSequence.toString()
                                )
                            withContext(Dispatchers.Main) {
                                if (apiResponse.code == 200) {
                                    MyToastUtil.showSuccess(applicationContext, "短信验证码已发送")
                                    // 输入短信验证码
                                    MaterialDialog(this@UserInfoActivity).show {
                                        cornerRadius(8f)
                                        title(text = "输入验证码")
                                        input(
                                            hint = "验证码",
                                            maxLength = 4,
                                            inputType = InputType.TYPE_CLASS_PHONE
                                        ) { _, verifyCode ->
                                            lifecycleScope.launch(Dispatchers.IO) {
                                                try {
                                                    // charSequence is captured from the first dialog, so
                                                    // the number that was sent the SMS code is the one
                                                    // bound here.
                                                    val bindResponse =
                                                        viewModel.accountApi.bindPhone(
                                                            charSequence.toString(),
                                                            verifyCode.toString()
                                                        )
                                                    withContext(Dispatchers.Main) {
                                                        if (bindResponse.code == 200) {
                                                            MyToastUtil.showSuccess(
                                                                applicationContext,
                                                                "修改成功"
                                                            )
                                                            viewModel.refreshUserInfo()
                                                        } else {
                                                            MyToastUtil.showError(
                                                                applicationContext,
                                                                bindResponse.msg
                                                            )
                                                        }
                                                    }
                                                } catch (e: Exception) {
                                                    ToastUtils.showShort(e.message)
                                                }
                                            }
                                        }
                                        positiveButton(text = "确定")
                                        negativeButton(text = "取消")
                                    }
                                } else {
                                    // A failed code request shows the server msg, and no second
                                    // dialog opens.
                                    MyToastUtil.showError(applicationContext, apiResponse.msg)
                                }
                            }
                        } catch (e: Exception) {
                            ToastUtils.showShort(e.message)
                        }
                    }
                }
                positiveButton(text = "确定")
                negativeButton(text = "取消")
            }
        }

        // The config is set on UMShareAPI here, before any bind row can be clicked, so every
        // getPlatformInfo call below runs under it.
        val shareConfig = UMShareConfig()
        shareConfig.isNeedAuthOnGetUserInfo(true)

        UMShareAPI.get(this).setShareConfig(shareConfig)

        // The tag set by the observer decides the branch. Before the first successful profile load
        // the tag is null, so a click takes the bind path. When unbinding, the stronger warning is
        // shown only if none of the phone, WeChat, Weibo or btn_lianyun rows is tagged "bind".
        findViewById<ConstraintLayout>(R.id.btn_qq).setOnClickListener {
            if (btn_qq.tag == "bind") {
                val str = if (
                    (btn_phone.tag != "bind") &&
                    (btn_wechat.tag != "bind") &&
                    (btn_sina.tag != "bind") &&
                    (btn_lianyun.tag != "bind")
                ) {
                    "当帐号未绑定任何一种登录方式时，将无法再次登录，确定解绑吗？"
                } else {
                    "是否要解绑QQ？"
                }
                MaterialDialog(this).show {
                    cornerRadius(8f)
                    title(text = "解绑")
                    message(text = str)
                    positiveButton(text = "是") {
                        // The unbind request is sent only from the "是" (yes) button; "否" (no) just
                        // closes the dialog.
                        deleteQQ()
                    }
                    negativeButton(text = "否")
                }
            } else {
                val authApi = UMShareAPI.get(this@UserInfoActivity)
                // Binding is attempted only when the QQ app is installed. Otherwise a warning
                // toast is shown and no auth starts.
                if (authApi.isInstall(this@UserInfoActivity, SHARE_MEDIA.QQ)) {
                    // 绑定QQ
                    val authApi = UMShareAPI.get(this@UserInfoActivity)
                    // The auth result returns through onActivityResult to authListener.onComplete
                    // with SHARE_MEDIA.QQ, which calls bindQq.
                    authApi.getPlatformInfo(this@UserInfoActivity, SHARE_MEDIA.QQ, authListener)
                } else {
                    MyToastUtil.showWarning(applicationContext, "您的设备没有安装QQ")
                }
            }
        }


        // Same structure as the QQ row, for WeChat. The last-method check here looks at phone, QQ,
        // Weibo and btn_lianyun, and binding needs the WeChat app installed.
        findViewById<ConstraintLayout>(R.id.btn_wechat).setOnClickListener {
            if (btn_wechat.tag == "bind") {
                val str = if (
                    (btn_phone.tag != "bind") &&
                    (btn_qq.tag != "bind") &&
                    (btn_sina.tag != "bind") &&
                    (btn_lianyun.tag != "bind")
                ) {
                    "当帐号未绑定任何一种登录方式时，将无法再次登录，确定解绑吗？"
                } else {
                    "是否要解绑微信？"
                }
                MaterialDialog(this).show {
                    cornerRadius(8f)
                    title(text = "解绑")
                    message(text = str)
                    positiveButton(text = "是") {
                        deleteWX()
                    } // 点击是
                    negativeButton(text = "否")
                }
            } else {
                val authApi = UMShareAPI.get(this@UserInfoActivity)
                if (authApi.isInstall(this@UserInfoActivity, SHARE_MEDIA.WEIXIN)) {
                    // 绑定微信
                    val authApi = UMShareAPI.get(this@UserInfoActivity)
                    authApi.getPlatformInfo(
                        this@UserInfoActivity,
                        SHARE_MEDIA.WEIXIN,
                        authListener
                    )
                } else {
                    MyToastUtil.showWarning(applicationContext, "您的设备没有安装微信")
                }
            }
        }


        // Same structure as the QQ row, for Weibo. The last-method check looks at phone, QQ,
        // WeChat and btn_lianyun, and binding needs the Weibo app installed.
        findViewById<ConstraintLayout>(R.id.btn_sina).setOnClickListener {
            if (btn_sina.tag == "bind") {
                val str = if (
                    (btn_phone.tag != "bind") &&
                    (btn_qq.tag != "bind") &&
                    (btn_wechat.tag != "bind") &&
                    (btn_lianyun.tag != "bind")
                ) {
                    "当帐号未绑定任何一种登录方式时，将无法再次登录，确定解绑吗？"
                } else {
                    "是否要解绑微博？"
                }
                MaterialDialog(this).show {
                    cornerRadius(8f)
                    title(text = "解绑")
                    message(text = str)
                    positiveButton(text = "是") {
                        deleteSINA()
                    } // 点击是
                    negativeButton(text = "否")
                }
            } else {
                val authApi = UMShareAPI.get(this@UserInfoActivity)
                if (authApi.isInstall(this@UserInfoActivity, SHARE_MEDIA.SINA)) {
                    // 绑定微博
                    val authApi = UMShareAPI.get(this@UserInfoActivity)
                    authApi.getPlatformInfo(
                        this@UserInfoActivity,
                        SHARE_MEDIA.SINA,
                        authListener
                    )
                } else {
                    MyToastUtil.showWarning(applicationContext, "您的设备没有安装微博")
                }
            }
        }


        // Logout is handled entirely by LogoutClickListener, which is given this activity.
        findViewById<TextView>(R.id.btn_logout).setOnClickListener(LogoutClickListener(this))


        // Three MessageDialogs are chained: each positive button builds and shows the next one,
        // and only the third sends deleteAccount. A negative button at any step does nothing
        // further, so no request is sent.
        findViewById<TextView>(R.id.btn_delete_account).setOnClickListener {
            val firstWarning = MessageDialog(this)
            firstWarning.title("严重警告")
            firstWarning.message("必读！！！注销账号操作会清空该账号下所有数据，请确认您已了解后果。")
            firstWarning.positive(
                "确定注销",
                object : ClickListener {
                    override fun onclick() {
                        val secondWarning = MessageDialog(this@UserInfoActivity)
                        secondWarning.title("第二次警告")
                        secondWarning.message("必读！！！该操作不可逆请您确认真的不再需要本软件。")
                        secondWarning.positive(
                            "确定注销",
                            object : ClickListener {
                                override fun onclick() {
                                    val lastWarning = MessageDialog(this@UserInfoActivity)
                                    lastWarning.title("最后一次提示")
                                    lastWarning.message("即将清空您的账号数据，感谢您一直以来对《${AppUtils.getAppName()}》的支持，来日方长，我们有缘再见。")
                                    lastWarning.positive(
                                        "确定注销",
                                        object : ClickListener {
                                            override fun onclick() {
                                                lifecycleScope.launch(Dispatchers.IO) {
                                                    try {
                                                        val apiResponse =
                                                            viewModel.accountApi.deleteAccount()
                                                        withContext(Dispatchers.Main) {
                                                            // A non-200 response shows the server msg and leaves
                                                            // the user on this screen.
                                                            if (apiResponse.code != 200) {
                                                                MyToastUtil.showError(
                                                                    applicationContext,
                                                                    apiResponse.msg
                                                                )
                                                            } else {
                                                                MyToastUtil.showSuccess(
                                                                    applicationContext,
                                                                    "注销成功"
                                                                )
                                                                // 跳转登录页
                                                                val intent = Intent(
                                                                    this@UserInfoActivity,
                                                                    LoginActivity::class.java
                                                                )
                                                                // When the stored boolean is true (it defaults to
                                                                // false), the login activity is started in a new
                                                                // task and kept out of the recents list.
                                                                if (SPUtils.getInstance()
                                                                        .getBoolean("lkjefpoijggfhjs", false)
                                                                ) {
                                                                    intent.flags =
                                                                        intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                                                                    intent.flags =
                                                                        intent.flags or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                                                }
                                                                // The order of the steps is: open the login screen,
                                                                // post on the "closeMainActivity" channel so its
                                                                // subscriber can react, run logoutAll on IO while
                                                                // this Main coroutine waits, then finish this
                                                                // activity.
                                                                startActivity(intent)
                                                                LiveEventBus.get("closeMainActivity", String::class.java)
                                                                    .post("")
                                                                withContext(Dispatchers.IO) {
                                                                    logoutAll()
                                                                }
                                                                finish()
                                                            }
                                                        }
                                                    } catch (e: Exception) {
                                                        ToastUtils.showShort(e.message)
                                                    }
                                                }
                                            }
                                        } // 点击是
                                    )
                                    lastWarning.negative("我再想想", object : ClickListener {
                                        override fun onclick() {}
                                    })
                                    lastWarning.show()
                                }
                            } // 点击是
                        )
                        secondWarning.negative("我再想想", object : ClickListener {
                            override fun onclick() {}
                        })
                        secondWarning.show()
                    }
                } // 点击是
            )
            firstWarning.negative("我再想想", object : ClickListener {
                override fun onclick() {}
            })
            firstWarning.show()
        }

        // Runs after the observer is registered, so the first result fills in the views and sets
        // the row tags the click handlers need.
        viewModel.refreshUserInfo()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Converts the cropped Uri to a File and shows the progress dialog. It then builds an HTTPS
     * COS client for the ap-beijing region and starts an asynchronous upload. The method returns
     * before the upload finishes; progress and completion go to UploadProgressListener and to
     * AvatarUploadListener, which is given this activity and the service.
     */
    fun uploadAvatar(imageUri: Uri) {
        LogUtils.d("imageUri=$imageUri")
        val file = UriUtil.getFileByUri(this, imageUri)
        MyUtil.showDialog(dialog, "正在上传，请勿操作...")
        val configuration = CosXmlServiceConfig.Builder()
            .setRegion("ap-beijing")
            .isHttps(true)
            .builder()
        var url: URL? = null
        try {
            url = URL("https", "api.example", 33333, "/other/tempCos/v1")
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        // SessionCredentialProvider fetches temporary credentials from this GET endpoint when the
        // COS client needs them, so no long-lived keys are held here.
        val httpRequest = HttpRequest.Builder<String>()
            .url(url)
            .method("GET")
            .build()
        val qCloudCredentialProvider = SessionCredentialProvider(httpRequest)
        val cosXmlService = CosXmlService(this, configuration, qCloudCredentialProvider)
        val bucket = "avatar-bucket-YOUR_APPID"
        // The object key is the stored int plus the current milliseconds. For example, 42 and
        // 123456789 give "42/123456789". A missing value gives a "-1/..." prefix, and the
        // timestamp keeps each upload under a new key.
        val cosPath = SPUtils.getInstance().getInt("jlkjlijidsajlkjds", -1).toString() + "/" + System.currentTimeMillis()
        // The upload reads the file through a FileInputStream opened here; the cropped file must
        // still exist in cacheDir at this point.
        val putObjectRequest = PutObjectRequest(bucket, cosPath, FileInputStream(file))
        putObjectRequest.setProgressListener(UploadProgressListener)
        LogUtils.d("cosXmlService start")
        cosXmlService.putObjectAsync(putObjectRequest, AvatarUploadListener(this, cosXmlService))
    }
}
