package com.velnetec.offscreen

import com.blankj.utilcode.util.RomUtils

/**
 * Makers after Huawei whose phones come with their own app market.
 */
object RomCheck {
    @JvmStatic
    fun isSecondVendor(): Boolean = RomUtils.isXiaomi()

    @JvmStatic
    fun isThirdVendor(): Boolean = RomUtils.isOppo()

    @JvmStatic
    fun isFourthVendor(): Boolean = RomUtils.isVivo()
}
