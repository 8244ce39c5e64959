/*
 * A wrap-content overlay in the top-end corner that is neither focusable nor touchable, so touches
 * pass through to the app beneath. showWindow sets the text and icon before show(), so a window
 * that is already up updates in place.
 */
package com.velnetec.offscreen.service.floatwindow

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.velnetec.offscreen.R
import com.velnetec.offscreen.service.CheckService

/**
 * The small window that shows how long a limited app may still be used.
 */
class MonitorFloatWindow(service: CheckService) : FloatWindow(
    service, R.layout.float_window_monitor, WindowManager.LayoutParams.WRAP_CONTENT,
    WindowManager.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END,
    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
) {
    /**
     * When the window is already showing, only the text and icon change, because show() skips a
     * second addView.
     */
    fun showWindow(text: String, icon: Drawable) {
        containerLayout.findViewById<TextView>(R.id.tv_monitor_text).text = text
        containerLayout.findViewById<ImageView>(R.id.iv_monitor_icon).setImageDrawable(icon)
        show()
    }

    fun hideWindow() = hide()
}
