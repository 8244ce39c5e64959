/*
 * A full-width overlay as tall as the status bar, pinned to the top and never focusable, so it
 * covers the bar and takes touches there. Its show and hide map straight onto FloatWindow's.
 */
package com.velnetec.offscreen.service.floatwindow

import android.view.Gravity
import android.view.WindowManager
import com.blankj.utilcode.util.BarUtils
import com.velnetec.offscreen.R
import com.velnetec.offscreen.service.CheckService

/**
 * A strip over the status bar that takes the touches which would pull down the notification
 * shade during a lock.
 */
class DenyDropFloatWindow(service: CheckService) : FloatWindow(
    service, R.layout.float_window_deny_drop, WindowManager.LayoutParams.MATCH_PARENT,
    BarUtils.getStatusBarHeight(), Gravity.TOP, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
) {
    fun showDenyWindow() = show()

    fun hideDenyWindow() = hide()
}
