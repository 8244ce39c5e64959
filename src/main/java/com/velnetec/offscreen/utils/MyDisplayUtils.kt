/*
 * Converts dp to pixels with the system display density and draws any Drawable into a Bitmap.
 */
package com.velnetec.offscreen.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * dp 转为像素
 */
fun Float.dpToPixel(): Float = this * Resources.getSystem().displayMetrics.density

/**
 * The extension compiles to the same (float) signature, so this Java-facing form needs its own JVM
 * name.
 */
@JvmName("dpToPixelOf")
fun dpToPixel(dp: Float): Float = dp.dpToPixel()

/**
 * 把图标等 Drawable 画成位图；没有大小的 Drawable 得到 null
 */
fun drawableToBitmap(drawable: Drawable): Bitmap? {
    // A BitmapDrawable hands back its own bitmap instead of drawing a new one.
    if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
    // Colour and similar drawables report -1 as intrinsic size, which createBitmap would reject.
    if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return null
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Bounds span the whole canvas so the drawable fills the bitmap; the drawable keeps these
    // bounds afterwards.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}
