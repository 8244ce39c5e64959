/*
 * Opens app-store pages and asks the server for the newest version and remote settings.
 * checkUpdate and refreshConfig cast the activity to LifecycleOwner, so it must be one or the cast
 * throws. They run the request on Dispatchers.IO inside its lifecycleScope, and the work ends when
 * the activity is destroyed. They then return to the main thread to show a dialog or toast, or to
 * write SharedPreferences through SPUtils.
 */
package com.velnetec.offscreen.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.ApiHolder
import com.velnetec.offscreen.CancelListener
import com.velnetec.offscreen.ClickListener
import com.velnetec.offscreen.MessageDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 在应用市场打开 pkg 的详情页；没有应用市场时用浏览器打开 url
 */
fun Activity.openFromMarket(pkg: String, url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
    } catch (e: Exception) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            MyToastUtil.showError(this, "没有找到应用市场或浏览器")
        }
    }
}

/**
 * The extension above compiles to the same JVM signature (Activity, String, String), so this
 * overload needs its own JVM name.
 */
@JvmName("openAppFromMarket")
fun openFromMarket(activity: Activity, pkg: String, url: String) = activity.openFromMarket(pkg, url)

/**
 * 在应用市场打开本应用
 */
fun openFromMarket(activity: Activity, url: String) = activity.openFromMarket(activity.packageName, url)

/**
 * 检查更新：服务器上的最新版本比本机新时，提示到应用市场更新；showResult 时也告知已是最新或检查失败
 */
fun checkUpdate(activity: Activity, showResult: Boolean) {
    (activity as LifecycleOwner).lifecycleScope.launch {
        try {
            val rsp = withContext(Dispatchers.IO) { ApiHolder.getApi().getNewestVersion() }
            val newest = rsp.data
            // An update is offered only when code is 200, data is present and its versionCode is
            // above the installed one; e.g. server 42 against installed 41 shows the dialog, while
            // 41 against 41 goes to the else branch.
            if (rsp.code == 200 && newest != null && newest.versionCode > AppUtils.getAppVersionCode()) {
                MessageDialog(activity).apply {
                    setTitle("发现新版本 " + newest.versionName)
                    setMessage(newest.description)
                    setPositiveButton("去更新", object : ClickListener {
                        override fun onclick() {
                            openFromMarket(activity, "https://www.coolapk.com/apk/" + AppUtils.getAppPackageName())
                        }
                    })
                    setNegativeButton("以后再说", object : CancelListener {
                        override fun onclick() {}
                    })
                }.show()
            } else if (showResult) {
                // A non-200 code shows the server's own msg.
                if (rsp.code == 200) MyToastUtil.showInfo(activity, "已是最新版本") else MyToastUtil.showError(activity, rsp.msg)
            }
        } catch (e: Exception) {
            // Network and parse failures land here; with showResult false the check stays silent.
            if (showResult) MyToastUtil.showError(activity, "检查更新失败")
        }
    }
}

/**
 * 从服务器刷新配置：每一项按它的键存入 SP（开关存为布尔值，其余存为文本，如某版本号下的更新内容）
 */
fun refreshConfig(activity: Activity) {
    (activity as LifecycleOwner).lifecycleScope.launch {
        try {
            val rsp = withContext(Dispatchers.IO) { ApiHolder.getApi().getConfig() }
            // Booleans keep their type; every other value, numbers included, is stored as its
            // toString text, so readers parse it back. A failed request changes nothing, and
            // earlier values stay.
            if (rsp.code == 200) rsp.data?.forEach { (key, value) ->
                if (value is Boolean) SPUtils.getInstance().put(key, value)
                else SPUtils.getInstance().put(key, value.toString())
            }
        } catch (e: Exception) {
        }
    }
}
