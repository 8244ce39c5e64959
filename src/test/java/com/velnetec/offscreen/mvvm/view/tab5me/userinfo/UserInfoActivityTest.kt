/*
 * Exercises the user info screen against a stub server, with the database instance reset before
 * each test. Each test signs in under its own number and waits until the screen shows it. The
 * tests change name, gender and signature, upload an avatar through pick, crop and upload, bind a
 * phone with the code the stub prints, bind and unbind QQ, log out, or delete the account. Two
 * tests point the screen's view model at a dead port to check that failures are toasted and that
 * the progress dialog closes. Helpers wrap clicks, dialog input and confirmations so that each
 * step also idles the main looper.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.userinfo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.getRecyclerView
import com.blankj.utilcode.util.SPUtils
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.PutObjectRequest
import com.velnetec.offscreen.AccountViewModel
import com.velnetec.offscreen.ApiHolder
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.db.AppDatabase
import com.velnetec.offscreen.mvvm.model.net.api.Api
import com.velnetec.offscreen.mvvm.view.LoginActivity
import com.velnetec.offscreen.mvvm.view.tab1lock.idleUntil
import com.velnetec.offscreen.signIn
import com.velnetec.offscreen.toastText
import com.velnetec.offscreen.useStubServer
import com.velnetec.offscreen.utils.MyUtil
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {
    @Before
    fun server() {
        useStubServer()
        AppDatabase.setInstance(null)
    }

    /**
     * Waiting for the phone number shows the profile has loaded from the server before the test
     * acts.
     */
    private fun open(phone: String): UserInfoActivity {
        signIn(phone)
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        idleUntil { text(activity, R.id.tv_mobile) == phone }
        return activity
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Casts the newest dialog and fails if it is not a MaterialDialog.
     */
    private fun latestMaterialDialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    /**
     * Defaults to the latest dialog; a caller holding a dialog passes it when another may open on
     * top.
     */
    private fun enter(text: String, dialog: MaterialDialog = latestMaterialDialog()) {
        dialog.getInputField().setText(text)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Confirms the MessageDialog on top. */
    private fun confirm(activity: UserInfoActivity) {
        // Found by fragment tag; idling after the click lets the next dialog or the result appear.
        val dialog = (activity.supportFragmentManager.findFragmentByTag("MessageDialog") as DialogFragment).dialog as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun nameGenderAndSignatureAreChangedOnTheServer() {
        val activity = open("13800000101")
        click(activity, R.id.btn_username)
        enter("Reader")
        idleUntil { text(activity, R.id.tv_username) == "Reader" }

        click(activity, R.id.btn_gender)
        val items = latestMaterialDialog().getRecyclerView()
        // The dialog's list is measured and laid out by hand at 1000 by 1000 so that its view
        // holders exist; row 1 is the one whose pick shows the female icon.
        items.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        items.layout(0, 0, 1000, 1000)
        items.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil {
            shadowOf(activity.findViewById<ImageView>(R.id.iv_gender).drawable).createdFromResId == R.drawable.ic_female
        }

        click(activity, R.id.btn_word)
        enter("一次只做一件事")
        idleUntil { text(activity, R.id.tv_word) == "一次只做一件事" }
        // Read back from the server, so the three changes are checked where they were saved.
        val user = runBlocking { ApiHolder.getApi().getUserInfo().data!! }
        assertEquals(listOf("Reader", "女", "一次只做一件事"), listOf(user.username, user.gender, user.word))
    }

    @Test
    fun avatarIsPickedCroppedUploadedAndSaved() {
        val activity = open("13800000102")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        click(activity, R.id.btn_avatar)
        // The avatar button starts a chooser for a result.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        // The picked image is three bytes written to the cache and returned as a file uri.
        val picked = File(activity.cacheDir, "picked.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        val crop = shadowOf(activity).nextStartedActivityForResult
        // Handling the pick result makes the screen start the crop activity with the crop request
        // code.
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode)
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.intent.component!!.className)
        // what the crop screen writes
        val cropped = File(activity.cacheDir, "avatarImage.png").apply { writeBytes(byteArrayOf(4, 5, 6, 7)) }
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
            Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)))

        // Upload progress shows as soon as the crop result is handled and closes when the upload
        // and the save finish.
        assertTrue(activity.dialog.isShowing)
        idleUntil { !activity.dialog.isShowing }
        val avatar = runBlocking { ApiHolder.getApi().getUserInfo().data!!.avatar!! }
        val userId = SPUtils.getInstance().getInt("jlkjlijidsajlkjds")
        // The saved address contains the bucket path and the user id read from preferences; the
        // address itself is the failure message.
        assertTrue(avatar, avatar.contains("/cos/avatar-bucket-YOUR_APPID/$userId/"))
    }

    /** Points the screen's account calls at a port that nothing answers, as with no network. */
    private fun offline(activity: UserInfoActivity): Int {
        // Binding port 0 picks a free port, and use closes the socket at once, so nothing listens
        // there when the client connects.
        val port = ServerSocket(0).use { it.localPort }
        // Replacing viewModel routes the screen's account calls through a Retrofit client on that
        // port; the port is returned so that toasts can be matched against it.
        activity.viewModel = AccountViewModel(Retrofit.Builder().baseUrl("http://127.0.0.1:$port/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(Api::class.java))
        return port
    }

    @Test
    fun aFailedUploadOrAddressSaveIsToldAndClosesTheProgress() {
        val activity = open("13800000107")
        // A service with a default config, used only to build the listener.
        val service = CosXmlService(activity, CosXmlServiceConfig.Builder().builder(), null)
        // The upload body is an empty stream; only the listener's callbacks are exercised.
        val request = PutObjectRequest("avatar-bucket-YOUR_APPID", "107/1", ByteArrayInputStream(ByteArray(0)))
        // as COS calls it
        val listener: CosXmlResultListener = AvatarUploadListener(activity, service)
        // the server refuses the upload: COS hands on its exception alone, from a thread of its own
        MyUtil.showDialog(activity.dialog, "正在上传，请勿操作...")
        // onFail gets no client exception and runs on a separate thread that is joined at once;
        // the toast shows the server's error code after a cross mark.
        thread { listener.onFail(request, null, CosXmlServiceException("AccessDenied")) }.join()
        idleUntil { !activity.dialog.isShowing }
        assertEquals("✘ AccessDenied", ShadowToast.getTextOfLatestToast())

        // the upload is done, but its address cannot be saved
        val port = offline(activity)
        MyUtil.showDialog(activity.dialog, "正在上传，请勿操作...")
        // onSuccess runs on the test thread this time; saving the address then fails against the
        // dead port, so the toast names the port.
        listener.onSuccess(request, CosXmlResult("http://127.0.0.1/cos/107/1"))
        idleUntil { !activity.dialog.isShowing }
        assertTrue(toastText()!!, toastText()!!.contains("$port"))
    }

    @Test
    fun phoneIsBoundWithTheCodeSentToIt() {
        val activity = open("13800000103")
        click(activity, R.id.btn_phone)
        val phoneDialog = latestMaterialDialog()
        // Standard output is captured because the stub prints the SMS code there, and it is
        // restored in finally even if the wait fails.
        val out = System.out
        val printed = ByteArrayOutputStream()
        System.setOut(PrintStream(printed, true))
        try {
            enter("13900000103", phoneDialog)
            // The phone dialog is replaced by the code dialog once the request returns.
            idleUntil { ShadowDialog.getLatestDialog() !== phoneDialog }
        } finally {
            System.setOut(out)
        }
        // Takes the four digits that follow the number and "by SMS:" in the captured output.
        val code = Regex("13900000103 by SMS: (\\d{4})").find(printed.toString())!!.groupValues[1]
        enter(code)
        idleUntil { text(activity, R.id.tv_mobile) == "13900000103" }
    }

    @Test
    fun qqIsBoundThroughItsSignInAndUnbound() {
        val activity = open("13800000104")
        assertEquals("未绑定", text(activity, R.id.tv_qq))
        // Sets the QQ account the screen's sign-in receives.
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, mapOf("uid" to "qq-104"))
        click(activity, R.id.btn_qq)
        idleUntil { text(activity, R.id.tv_qq) == "已绑定" }
        // The server records the binding, not only the label.
        assertTrue(runBlocking { ApiHolder.getApi().getUserInfo().data!!.qq })

        click(activity, R.id.btn_qq)
        // Unbinding asks for confirmation first.
        latestMaterialDialog().getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { text(activity, R.id.tv_qq) == "未绑定" }
    }

    @Test
    fun aBindThatCannotReachTheServerIsToldAndChangesNothing() {
        val activity = open("13800000108")
        // The sign-in succeeds but the server call fails, so the toast names the port and the
        // label stays unbound.
        val port = offline(activity)
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, mapOf("uid" to "qq-108"))
        click(activity, R.id.btn_qq)
        idleUntil { toastText()?.contains("$port") == true }
        assertEquals("未绑定", text(activity, R.id.tv_qq))
    }

    @Test
    fun logoutClearsTheUserAndOpensLogin() {
        val activity = open("13800000105")
        click(activity, R.id.btn_logout)
        // Logout asks for one confirmation through a MessageDialog.
        confirm(activity)
        idleUntil { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // SPUtils returns the default -1 only when the key is absent, so the stored user id has
        // been cleared.
        assertEquals(-1, SPUtils.getInstance().getInt("jlkjlijidsajlkjds", -1))
    }

    @Test
    fun accountIsDeletedAfterThreeWarnings() {
        // The sign-in result is kept for its token, which is used after the account is gone.
        val login = signIn("13800000106")
        val activity = open("13800000106")
        click(activity, R.id.btn_delete_account)
        // Deletion shows three MessageDialogs in a row, each confirmed before the next appears.
        confirm(activity)
        confirm(activity)
        confirm(activity)
        idleUntil { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Putting the old token back makes the next API call use it, and the server answers that
        // call with code 20003.
        SPUtils.getInstance().put("jmhkjhkvmvgbdhtfj", login.token)
        assertEquals(20003, runBlocking { ApiHolder.getApi().refreshState().code })
    }
}
