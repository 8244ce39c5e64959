/*
 * Shows the monitor floating window with the remaining time, formatted by formatHHMMSS, and the
 * current icon.
 */
package com.velnetec.offscreen.service

import android.graphics.drawable.Drawable
import com.velnetec.offscreen.utils.formatHHMMSS
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

fun CoroutineScope.leftTimeWindowUpdate(
    leftTime: Ref.LongRef,
    icon: Ref.ObjectRef<Drawable>,
    service: CheckService,
    currentApp: WhitePkgInfo,
    isLimited: Ref.BooleanRef
) {
    // Reads leftTime.element and icon.element only at call time, so the window shows whatever the
    // caller last stored in these Ref holders.
    service.monitorFloatWindow.showWindow(
        "剩余 " + formatHHMMSS(
            leftTime.element
        ),
        icon.element
    )

}
