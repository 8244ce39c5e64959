/*
 * Shows short toasts tagged by kind with a leading mark, plus one fixed message for features not
 * yet open.
 */
package com.velnetec.offscreen.utils

import android.content.Context
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils

/**
 * Description: 提示工具类，成功、错误、警告、信息四种提示，文字前加上类型标记
 */
class MyToastUtil {
    companion object {
        /**
         * A null msg comes out as the word null after the mark, e.g. "✔ null".
         */
        fun showSuccess(context: Context, msg: String?) = show(context, "✔ $msg")

        fun showError(context: Context, msg: String?) = show(context, "✘ $msg")

        fun showWarning(context: Context, msg: String?) = show(context, "⚠ $msg")

        fun showInfo(context: Context, msg: String?) = show(context, "ℹ $msg")

        private fun show(context: Context, text: String) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * 尚未开放的功能
 */
fun toastTodo() {
    // Uses ToastUtils, so unlike the companion functions it needs no context.
    ToastUtils.showShort("该功能正在开发中，敬请期待")
}
