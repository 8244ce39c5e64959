/*
 * Hides the deny card in the lock float window; GONE also frees its layout space.
 */
package com.velnetec.offscreen.service

import android.view.View
import androidx.cardview.widget.CardView
import com.velnetec.offscreen.R

fun CheckService.hideDeny() {
    lockFloatWindow.containerLayout
        .findViewById<CardView>(R.id.mcv_app_deny)
        .visibility = View.GONE
}
