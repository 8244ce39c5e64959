/*
 * Checks and opens the permissions locking depends on. checkPermissionStatus ranks them: overlay
 * and usage access come first and are granted only in system settings, then runtime permissions,
 * which it can request itself. hasAllPermission is its status-0 test without requesting.
 */
package com.velnetec.offscreen.utils

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Description: 权限工具类。锁机必须：悬浮窗、使用情况访问；其余：运行时权限（通知）
 */
object PermissionUtil {
    /**
     * Only API 33 and up has a runtime notification permission; below that the array is empty and
     * the runtime check always passes.
     */
    private val runtimePermissions =
        if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.POST_NOTIFICATIONS) else arrayOf()

    fun hasUsagePermission(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // checkOpNoThrow is deprecated from API 29; only MODE_ALLOWED counts, so MODE_DEFAULT
        // reads as not granted.
        @Suppress("DEPRECATION")
        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        return mode == AppOpsManager.MODE_ALLOWED
    }

    fun openUsagePermission(context: Context) {
        // NEW_TASK lets a non-activity context open the settings screen.
        context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * 锁机必须的权限：悬浮窗和使用情况访问
     */
    fun hasMustPermission(context: Context): Boolean {
        // Before API 23 overlays need no user grant, so only usage access is checked there.
        return (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context)) && hasUsagePermission(context)
    }

    fun hasAllPermission(activity: Activity): Boolean {
        return checkPermissionStatus(activity, false) == 0
    }

    /**
     * @return 0 全部已授予，1 缺少必须权限，2 只缺运行时权限（request 为 true 时申请它们）
     */
    fun checkPermissionStatus(activity: Activity, request: Boolean): Int {
        if (!hasMustPermission(activity)) return 1
        val missing = runtimePermissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) return 0
        // The user's answer arrives later in the activity's onRequestPermissionsResult with
        // request code 0; this call still returns 2 at once.
        if (request) ActivityCompat.requestPermissions(activity, missing.toTypedArray(), 0)
        return 2
    }
}
