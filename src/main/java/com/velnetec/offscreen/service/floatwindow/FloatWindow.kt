/*
 * Wraps one inflated view as a system overlay. The constructor fixes its size, gravity and flags
 * once, and show/hide add or remove the same view through the WindowManager. Subclasses only pick
 * the layout and the params, and add their own content setters.
 */
package com.velnetec.offscreen.service.floatwindow

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

/**
 * An overlay window of the lock service: its view is added to the WindowManager on show and
 * removed on hide.
 */
open class FloatWindow(context: Context, layout: Int, width: Int, height: Int, gravity: Int, flags: Int) {
    /**
     * The view is inflated with no parent, so its root layout_ attributes are dropped; the window
     * params below set its size instead.
     */
    val containerLayout: View = LayoutInflater.from(context).inflate(layout, null)
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * TYPE_APPLICATION_OVERLAY is used from Android O on and TYPE_PHONE before it.
     * FLAG_LAYOUT_IN_SCREEN is always added to the flags the subclass passes in.
     */
    private val params = WindowManager.LayoutParams(
        width, height,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else WindowManager.LayoutParams.TYPE_PHONE,
        flags or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
        PixelFormat.TRANSLUCENT
    ).also { it.gravity = gravity }
    /**
     * This flag guards show and hide, because addView on an attached view and removeView on a
     * detached one both throw. With it, repeated calls do nothing.
     */
    var isShowing = false
        private set

    fun show() {
        if (!isShowing) {
            windowManager.addView(containerLayout, params)
            isShowing = true
        }
    }

    fun hide() {
        if (isShowing) {
            windowManager.removeView(containerLayout)
            isShowing = false
        }
    }
}
