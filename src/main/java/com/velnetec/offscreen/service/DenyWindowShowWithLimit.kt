/*
 * Does the same as denyWindowShow, but for an AppLimit record. The notice text is the limited
 * app's name plus the same fixed suffix, passed as a 1000 ms duration that NoticeFloatWindow uses
 * as its hide delay.
 */
package com.velnetec.offscreen.service

import com.velnetec.offscreen.mvvm.model.db.AppLimit
import com.velnetec.offscreen.utils.getAppName
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

fun CoroutineScope.denyWindowShowWithLimit(
    limit: AppLimit,
    service: CheckService,
    currentApp: WhitePkgInfo,
    currentSecond: Long,
    isLimited: Ref.BooleanRef
) {
    // Hides the remaining-time window first; the deny notice takes its name from limit.appPkg.
    service.monitorFloatWindow.hideWindow()
    service.noticeFloatWindow.showDenyWindow(
        getAppName(limit.appPkg) + "已超过您设置的限制时长",
        1000
    )
}
