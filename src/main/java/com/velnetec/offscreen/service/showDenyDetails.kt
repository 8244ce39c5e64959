/*
 * Fills in and shows the deny card with the blocked app's icon and label from the caller, and its
 * package and activity names from WhitePkgInfo. Each view is looked up in the container again on
 * every call.
 */
package com.velnetec.offscreen.service

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.velnetec.offscreen.R

fun CheckService.showDenyDetails(
    info: WhitePkgInfo,
    drawable: Drawable,
    applicationLabel: String
) {
    // The card is made visible before it is filled; hideDeny or showCountdown hides it again.
    lockFloatWindow.containerLayout
        .findViewById<CardView>(R.id.mcv_app_deny)
        .visibility = View.VISIBLE
    lockFloatWindow.containerLayout
        .findViewById<CardView>(R.id.mcv_app_deny)
        .findViewById<ImageView>(R.id.iv_lock_app_icon)
        .setImageDrawable(drawable)
    lockFloatWindow.containerLayout
        .findViewById<CardView>(R.id.mcv_app_deny)
        .findViewById<TextView>(R.id.tv_lock_app_lock_app_name).text = applicationLabel
    // The package and activity lines carry fixed Chinese prefixes meaning package name and screen
    // name.
    lockFloatWindow.containerLayout
        .findViewById<CardView>(R.id.mcv_app_deny)
        .findViewById<TextView>(R.id.tv_lock_app_lock_pkg).text = "包名：${info.pkgName}"
    lockFloatWindow.containerLayout
        .findViewById<CardView>(R.id.mcv_app_deny)
        .findViewById<TextView>(R.id.tv_lock_app_lock_main_activity).text =
        "界面名：${info.activityName}"
}
