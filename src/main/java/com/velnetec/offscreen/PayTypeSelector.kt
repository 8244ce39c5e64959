/*
 * Gives every view in the list one click listener that reports the view's index, so the list order
 * decides which position means which way to pay. A later listener replaces the earlier one.
 */
package com.velnetec.offscreen

import android.view.View

/**
 * The ways to pay, one view each: a tap on the view at position 0 (Alipay) or 1 (WeChat) tells
 * the listener that position.
 */
class PayTypeSelector(private val payTypeViews: List<View>) {

    interface OnPayTypeSelectedListener {
        fun onPayTypeSelected(position: Int)
    }

    fun setOnPayTypeSelectedListener(listener: OnPayTypeSelectedListener) {
        payTypeViews.forEachIndexed { position, view ->
            view.setOnClickListener { listener.onPayTypeSelected(position) }
        }
    }
}
