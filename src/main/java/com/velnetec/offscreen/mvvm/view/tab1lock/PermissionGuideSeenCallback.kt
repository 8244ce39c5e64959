/*
 * One shared DialogInputListener that marks a preference flag true whenever its dialog reports
 * input, whatever the text.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.DialogInputListener

object PermissionGuideSeenCallback : DialogInputListener {

    override fun onCallback(input: String) {
        // The input text is ignored; any callback stores true under key "1".
        SPUtils.getInstance().put("1", true)
    }
}
