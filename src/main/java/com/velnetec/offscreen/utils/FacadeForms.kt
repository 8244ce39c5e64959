package com.velnetec.offscreen.utils

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View

// The Kotlin forms of the Java statics in MyStringUtilsKt, MyAnimUtilsKt and ImageUtilKt, which
// Kotlin callers import as top-level functions.

fun getRandomIndexId(): String = MyStringUtilsKt.getRandomIndexId()

fun hideAlpha(v: View, alpha: Float) = MyAnimUtilsKt.hideAlpha(v, alpha)

fun showAlpha(v: View, alpha: Float) = MyAnimUtilsKt.showAlpha(v, alpha)

fun startAnimation(view: View) = MyAnimUtilsKt.startAnimation(view)

fun saveBgImage(context: Activity, drawable: Drawable): String = ImageUtilKt.saveBgImage(context, drawable)

fun saveWallpaperImage(context: Activity, drawable: Drawable) = ImageUtilKt.saveWallpaperImage(context, drawable)
