/*
 * A centred, touch-through notice that hides itself after a given number of milliseconds. A new
 * call while it is up replaces the text and restarts the timer instead of stacking windows.
 */
package com.velnetec.offscreen.service.floatwindow

import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.velnetec.offscreen.R
import com.velnetec.offscreen.service.CheckService

/**
 * A short notice, such as an app's limit being used up, that hides itself after a while.
 */
class NoticeFloatWindow(service: CheckService) : FloatWindow(
    service, R.layout.float_window_notice, WindowManager.LayoutParams.WRAP_CONTENT,
    WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER,
    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
) {
    fun showDenyWindow(msg: String, duration: Int) {
        containerLayout.findViewById<TextView>(R.id.tv_notice_text).text = msg
        show()
        // The pending hide is removed first, so the newest call's duration wins. With 1000 ms,
        // notices at t=0 and t=600 keep the window up until t=1600.
        containerLayout.removeCallbacks(hideAction)
        containerLayout.postDelayed(hideAction, duration.toLong())
    }

    /**
     * Property initialisers run at construction, so hideAction exists before any showDenyWindow
     * call uses it, even though it is declared below.
     */
    private val hideAction = Runnable { hide() }

    fun hideWindow() = hide()
}
