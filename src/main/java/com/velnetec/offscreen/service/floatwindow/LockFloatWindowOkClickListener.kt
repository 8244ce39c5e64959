/*
 * Hides the view two levels above the clicked one, so the button must sit exactly two levels
 * inside the tip layout.
 */
package com.velnetec.offscreen.service.floatwindow

import android.view.View

/**
 * Hides the tip of the allowed-apps page.
 */
object LockFloatWindowOkClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        (v.parent.parent as View).visibility = View.GONE
    }
}
