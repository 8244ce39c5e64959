package com.velnetec.offscreen.utils

import android.graphics.drawable.Drawable

// The Kotlin forms of MyAppUtilsKt's Java statics: callers import them as top-level functions and
// call them both on a package name and with it.

fun getAppIcon(pkg: String): Drawable = MyAppUtilsKt.getAppIcon(pkg)

@JvmName("getAppIconOf")
fun String.getAppIcon(): Drawable = MyAppUtilsKt.getAppIcon(this)

fun getAppName(pkg: String): String = MyAppUtilsKt.getAppName(pkg)

@JvmName("getAppNameOf")
fun String.getAppName(): String = MyAppUtilsKt.getAppName(this)
