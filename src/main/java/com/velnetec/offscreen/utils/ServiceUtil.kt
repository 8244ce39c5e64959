/*
 * Keeps a Service in a wanted state: isServiceRun scans ActivityManager's running-service list,
 * and checkAndStartService and checkAndStopService act only when that check disagrees with the
 * wanted state.
 */
package com.velnetec.offscreen.utils

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import com.blankj.utilcode.util.LogUtils

/**
 * Description: 服务管理工具类
 */
class ServiceUtil {
    companion object {
        /**
         * 检查服务是否正在运行，未运行则启动
         */
        fun checkAndStartService(context: Context, clazz: Class<out Service>) {
            if (!isServiceRun(context, clazz)) {
                LogUtils.d("CheckService:::::" + clazz.canonicalName!!)
                val intent = Intent(context, clazz)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android O a start from the background needs startForegroundService, and
                    // the service must then call startForeground within a short time.
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            }
        }

        //若服务正在运行则停止
        fun checkAndStopService(context: Context, clazz: Class<out Service>) {
            if (isServiceRun(context, clazz)) {
                context.stopService(Intent(context, clazz))
            }
        }

        /**
         * 检查服务是否正在运行
         */
        fun isServiceRun(context: Context, clazz: Class<out Service>): Boolean {
            // Int.MAX_VALUE puts no cap on how many running services are returned.
            val list = (context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningServices(Int.MAX_VALUE)
            if (list != null) {
                for (info in list) {
                    // Only the class name is compared, not the package, and a null list counts as
                    // running, so a start is skipped and a stop is attempted.
                    if (info.service.className == clazz.canonicalName) {
                        return true
                    }
                }
                return false
            } else {
                // 无法获取运行中的服务时提示错误，并返回true
                MyToastUtil.showError(context.applicationContext, "无法检测当前运行程序")
                return true
            }
        }
    }
}
