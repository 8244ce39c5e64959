/*
 * A stateless DialogInputListener shared as one object; its one effect is a boolean flag in the
 * default SPUtils preferences.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.DialogInputListener

object FastLockGuideSeenCallback : DialogInputListener {

    override fun onCallback(input: String) {
        // The input text is ignored; any callback stores true under key "2".
        SPUtils.getInstance().put("2", true)
    }
}
