package com.velnetec.offscreen

import com.blankj.utilcode.util.RomUtils

object DeviceUtils {
    fun isHuawei(): Boolean = RomUtils.isHuawei()
}
