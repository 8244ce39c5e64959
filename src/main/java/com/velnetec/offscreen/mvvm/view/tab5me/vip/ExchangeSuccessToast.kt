/*
 * Shows one fixed short toast message each time it is invoked.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.vip

import com.blankj.utilcode.util.ToastUtils

class ExchangeSuccessToast() {
    suspend operator fun invoke(){
        ToastUtils.showShort("兑换成功")
    }
}
