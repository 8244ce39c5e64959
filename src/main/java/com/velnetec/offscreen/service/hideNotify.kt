/*
 * Hides the notify card that showCountdown fills; GONE also frees its layout space.
 */
package com.velnetec.offscreen.service

import android.view.View
import androidx.cardview.widget.CardView
import com.velnetec.offscreen.R

fun CheckService.hideNotify() {
    lockFloatWindow.containerLayout
        .findViewById<CardView>(R.id.mcv_app_notify)
        .visibility = View.GONE
}
