/*
 * Shows the msg of the ApiResponse in resultHolder as a short toast; element must be set before
 * invoking.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.vip

import com.blankj.utilcode.util.ToastUtils
import com.velnetec.offscreen.mvvm.model.net.api.ApiResponse
import kotlin.jvm.internal.Ref

class ErrorToast(private val resultHolder: Ref.ObjectRef<ApiResponse<*>?>) {
    suspend operator fun invoke(){
        ToastUtils.showShort(resultHolder.element!!.msg)
    }
}
