/*
 * Reads a colour attribute from a context's current theme, as an extension and as a Java-facing
 * function.
 */
package com.velnetec.offscreen.utils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * 当前主题中某个颜色属性的颜色值
 */
fun Context.getColorFromTheme(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

/**
 * Needs its own JVM name because the extension compiles to the same (Context, int) signature.
 */
@JvmName("getColorFromThemeOf")
fun getColorFromTheme(context: Context, @AttrRes attr: Int): Int = context.getColorFromTheme(attr)
