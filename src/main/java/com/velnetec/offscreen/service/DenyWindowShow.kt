/*
 * Shows the over-limit notice for an allowed app. The remaining-time monitor window comes down,
 * and the notice window shows the app's name with a fixed suffix, then hides itself after 1000 ms.
 */
package com.velnetec.offscreen.service

import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.utils.getAppName
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

fun CoroutineScope.denyWindowShow(app: WhiteApp, service: CheckService, currentApp: WhitePkgInfo, isLimited: Ref.BooleanRef) {
    // Hides the remaining-time window before showing the deny notice, named from the app's
    // package.
    service.monitorFloatWindow.hideWindow()
    service.noticeFloatWindow.showDenyWindow(
        getAppName(app.pkg) + "已超过您设置的限制时长",
        1000
    )
}
