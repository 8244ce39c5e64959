package com.velnetec.offscreen.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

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

@JvmName("openAppFromMarket")
fun openFromMarket(activity: Activity, pkg: String, url: String) = activity.openFromMarket(pkg, url)

/**
 * 在应用市场打开本应用
 */
fun openFromMarket(activity: Activity, url: String) = activity.openFromMarket(activity.packageName, url)
