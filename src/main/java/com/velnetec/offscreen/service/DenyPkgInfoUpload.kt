/*
 * Reports a denied app to the server in one suspending call. It sends the app's display name, its
 * package and the activity name from the given WhitePkgInfo.
 */
package com.velnetec.offscreen.service

import com.blankj.utilcode.util.ToastUtils
import com.velnetec.offscreen.ApiHolder
import com.velnetec.offscreen.utils.getAppName

class DenyPkgInfoUpload(private val info: WhitePkgInfo) {

    suspend fun run() {
        // Failures only show a short toast with the message and are not retried.
        try {
            ApiHolder.instance.getApi().uploadDenyPkgInfo(getAppName(info.pkgName), info.pkgName, info.activityName)
        } catch (e: Exception) {
            ToastUtils.showShort(e.message)
        }
    }

}
