/*
 * Shows the monitor floating window with the remaining time, formatted by formatHHMMSS, and the
 * current icon.
 */
package com.velnetec.offscreen.service

import android.graphics.drawable.Drawable
import com.velnetec.offscreen.utils.formatHHMMSS
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

fun CoroutineScope.leftTimeWindowUpdateWithSecond(
    leftTime: Ref.LongRef,
    icon: Ref.ObjectRef<Drawable>,
    service: CheckService,
    currentApp: WhitePkgInfo,
    currentSecond: Long,
    isLimited: Ref.BooleanRef
) {
    // The label joins the fixed prefix "剩余 " with leftTime.element formatted by formatHHMMSS. Both
    // Ref values are read fresh on each call.
    service.monitorFloatWindow.showWindow(
        "剩余 " + formatHHMMSS(
            leftTime.element
        ),
        icon.element
    )

}
