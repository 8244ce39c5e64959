/*
 * Renders a laid-out view into a bitmap.
 */
package com.velnetec.offscreen.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Description: 图片工具类
 */
class ImageUtil {
    companion object {
        /**
         * 把已布局的 View 画成同样大小的位图，例如分享卡片
         */
        fun loadBitmapFromView(view: View): Bitmap {
            // The view needs a real size: a width or height of 0 makes createBitmap throw.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            return bitmap
        }
    }
}
