/*
 * Wraps FloatWindow as an overlay centred at the top of the screen, built from float_window_rest,
 * that takes no focus or touches so the app underneath stays usable; callers show it, push already
 * formatted rest-time text into it and hide it.
 */
package com.velnetec.offscreen.service.floatwindow

import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.velnetec.offscreen.R
import com.velnetec.offscreen.service.CheckService

/**
 * Shown during the rest phases of a pomodoro lock, with the time left to rest.
 */
class RestFloatWindow(service: CheckService) : FloatWindow(
    service, R.layout.float_window_rest, WindowManager.LayoutParams.WRAP_CONTENT,
    WindowManager.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL,
    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
) {
    var showRest = false

    /**
     * Looks the TextView up in containerLayout on every call and sets the caller's text as given,
     * e.g. "04:59".
     */
    fun refreshTime(text: String) {
        containerLayout.findViewById<TextView>(R.id.tv_rest_time).text = text
    }

    fun showWindow() = show()

    fun hideWindow() = hide()
}
