/*
 * Stores the never-show flag under TIP_NEVER_SHOW, then hides the tip through the OK listener.
 * LockFloatWindow.changePage checks the flag, so the tip stays hidden after later page changes.
 */
package com.velnetec.offscreen.service.floatwindow

import android.view.View
import com.blankj.utilcode.util.SPUtils

/**
 * Hides the tip of the allowed-apps page for good.
 */
object LockFloatWindowNeverShowClickListener : View.OnClickListener {
    const val TIP_NEVER_SHOW = "lockViewAppsTipNeverShow"

    override fun onClick(v: View) {
        SPUtils.getInstance().put(TIP_NEVER_SHOW, true)
        LockFloatWindowOkClickListener.onClick(v)
    }
}
