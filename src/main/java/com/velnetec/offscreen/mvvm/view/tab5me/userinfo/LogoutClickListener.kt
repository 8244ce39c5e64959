/*
 * Handles a logout click by showing a MessageDialog with confirm and cancel listeners, where the
 * cancel listener does nothing. The nested LogoutConfirmListener holds the dialog and the outer
 * listener, and reaches the activity through the outer listener's private field. On confirm it
 * launches on the activity's lifecycleScope and shows a toast. It then starts LoginActivity, posts
 * a closeMainActivity event, runs logoutAll on the IO dispatcher and finishes the activity, in
 * that order.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.userinfo

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velnetec.offscreen.CancelListener
import com.velnetec.offscreen.ClickListener
import com.velnetec.offscreen.MessageDialog
import com.velnetec.offscreen.mvvm.view.LoginActivity
import com.velnetec.offscreen.utils.MyToastUtil
import com.velnetec.offscreen.utils.logoutAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LogoutClickListener constructor(activity: UserInfoActivity) :
    View.OnClickListener {
    private val activity: UserInfoActivity = activity
    override fun onClick(v: View) {
        val mp = MessageDialog(
            activity
        ).apply {
            setTitle("温馨提示")
            setMessage("确定要退出登录吗？")
            // Inside apply, this is the MessageDialog itself, while this@LogoutClickListener
            // passes the outer listener so the confirm handler can reach the activity.
            setConfirmClickListener(LogoutConfirmListener(dialog = this, listener = this@LogoutClickListener))
            setCancelClickListener(LogoutEmptyDialogClickListener())
        }

        mp.showDialog()
    }

    internal class LogoutConfirmListener  constructor(dialog: MessageDialog, listener: LogoutClickListener) :

        ClickListener {
        private val dialog: MessageDialog = dialog
        private val listener: LogoutClickListener = listener

        override fun onclick() {
            listener.activity.lifecycleScope.launch(Dispatchers.Main) {
                MyToastUtil.showSuccess(listener.activity.applicationContext, "已退出登录")

                logout()
            }
        }

        private suspend fun logout() {
            //跳转到登录页
            val goToLogin = Intent(dialog.requireContext(), LoginActivity::class.java)
            // The stored flag defaults to false when absent. When it is true, the login screen
            // opens in a new task that is kept out of the recents list.
            val excludeFromRecents = SPUtils.getInstance().getBoolean("lkjefpoijggfhjs", false)
            if (excludeFromRecents){
                goToLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                goToLogin.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            }
            listener.activity.startActivity(goToLogin)
            LiveEventBus.get("closeMainActivity", String::class.java).post("")
            withContext(Dispatchers.IO){
                logoutAll()
            }
            // finish runs only after logoutAll returns, because withContext suspends until the IO
            // work completes.
            listener.activity.finish()
        }
    }

    internal class LogoutEmptyDialogClickListener  : CancelListener{
        override fun onclick() {
        }

    }
}
