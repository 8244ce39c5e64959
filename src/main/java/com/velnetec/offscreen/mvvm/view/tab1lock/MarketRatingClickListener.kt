/*
 * Handles a click from a MessageDialog. It records flag "8" and then opens this app's page through
 * openFromMarket, also passing a web address built from the package name.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.ClickListener
import com.velnetec.offscreen.MessageDialog
import com.velnetec.offscreen.BaseActivity
import com.velnetec.offscreen.utils.openFromMarket

/**
 * Keeps the dialog so that its context is read only when the click happens.
 */
class MarketRatingClickListener(
    private val dialog: MessageDialog
) : ClickListener {

    override fun onclick() {
        // Key "8" is written before the market opens, so it stays set even if opening throws.
        SPUtils.getInstance().put("8", true)
        // The cast throws unless the dialog's context is a BaseActivity.
        openFromMarket(
            dialog.requireContext() as BaseActivity,
            AppUtils.getAppPackageName(),
            "http://a.app.qq.com/o/simple.jsp?pkgname=${AppUtils.getAppPackageName()}"
        )
    }
}
