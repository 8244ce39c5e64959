/*
 * Shows the notify card with a seconds countdown and hides the deny card, so the two cards never
 * show at once.
 */
package com.velnetec.offscreen.service

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.velnetec.offscreen.R

/**
 * 打开前台倒计时弹窗
 */
fun CheckService.showCountdown(currentTime: Long) {
    lockFloatWindow.containerLayout.findViewById<CardView>(R.id.mcv_app_notify).visibility =
        View.VISIBLE
    // Seconds left out of five since lastClickHomeTime, using Long integer division; e.g. 2300 ms
    // elapsed gives 5 - 2 = 3.
    lockFloatWindow.containerLayout.findViewById<CardView>(R.id.mcv_app_notify)
        .findViewById<TextView>(R.id.tv_daojishi).text =
        (5 - (currentTime - CheckService.Companion.lastClickHomeTime) / 1000).toString()

    lockFloatWindow.containerLayout.findViewById<CardView>(R.id.mcv_app_deny).visibility =
        View.GONE
}
