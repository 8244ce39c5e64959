/*
 * Launches the home screen or another app's activity from any context, services included. The
 * background paths add FLAG_ACTIVITY_NEW_TASK and go through startByPendingIntent, which sends a
 * PendingIntent and falls back to a plain startActivity only when that PendingIntent was
 * cancelled.
 */
package com.velnetec.offscreen.utils

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * 回到桌面
 */
fun performHome(context: Context) {
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * 从后台（悬浮窗、服务）打开应用：经 PendingIntent 启动，失败时直接启动
 */
fun Context.startActivityCompatible(pkg: String) {
    // A package with no launch intent returns silently and nothing starts.
    val intent = packageManager.getLaunchIntentForPackage(pkg) ?: return
    startByPendingIntent(this, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * 直接启动应用，vivo 等系统上经 PendingIntent 启动不成时用它
 */
fun Context.startActivityForVIVO(pkg: String) {
    val intent = packageManager.getLaunchIntentForPackage(pkg) ?: return
    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED))
}

/**
 * 从后台打开 pkg 的 className 界面，intent 带着要传的参数
 */
fun startActivityCompatibleWithIntent(intent: Intent, context: Context, pkg: String, className: String) {
    // Fixes the target explicitly while keeping whatever extras the caller put in the intent.
    intent.component = ComponentName(pkg, className)
    startByPendingIntent(context, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

private fun startByPendingIntent(context: Context, intent: Intent) {
    try {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for equal intents and
        // overwrites its extras with this call's.
        PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE).send()
    } catch (e: PendingIntent.CanceledException) {
        // Only CanceledException falls back here; any other exception from send reaches the
        // caller.
        context.startActivity(intent)
    }
}
