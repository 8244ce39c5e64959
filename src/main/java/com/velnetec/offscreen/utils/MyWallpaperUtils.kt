/*
 * Wraps WallpaperManager to read the current wallpaper bitmap, tell whether any live wallpaper or
 * this package's MyWallpaperService is active, and open the live-wallpaper picker preselected on
 * that service. The Context extensions at the end only forward to the top-level functions.
 */
package com.velnetec.offscreen.utils

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.velnetec.offscreen.service.MyWallpaperService

/**
 * Description: 壁纸工具类
 */

//获取默认壁纸位图
fun getDefaultWallpaper(context: Context?): Bitmap? {
    isLivingWallpaper(context)
    val wallpaperManager = WallpaperManager.getInstance(context)
    // Null when the wallpaper drawable is null or is not a BitmapDrawable.
    return (wallpaperManager.drawable as? BitmapDrawable)?.bitmap
}

//判断当前壁纸是否为动态壁纸
fun isLivingWallpaper(context: Context?): Boolean {
    // wallpaperInfo is non-null only while a live wallpaper is set, so a static image gives false.
    return WallpaperManager.getInstance(context).wallpaperInfo != null
}

/**
 * 设置动态壁纸
 * @param activity
 * @param requestCode
 */
fun setLiveWallpaper(context: Context, activity: Activity, requestCode: Int) {
    try {
        val wallpaper = Intent()
        wallpaper.action = WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER
        val packageName = context.applicationContext.packageName
        val className: String = MyWallpaperService::class.java.canonicalName!!
        val wallpaperService = ComponentName(packageName, className)
        wallpaper.putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            wallpaperService
        )
        // The picker's result arrives in activity's onActivityResult under requestCode.
        activity.startActivityForResult(wallpaper, requestCode)
    } catch (e: Exception) {
        // Any failure, such as no activity handling the intent, is only printed, so no result
        // reaches the caller's activity.
        e.printStackTrace()
    }
}

/**
 * 判断当前壁纸是否为指定程序的动态壁纸
 * @param context
 * @return
 */
fun wallpaperIsUsed(context: Context): Boolean {
    val info = WallpaperManager.getInstance(context).wallpaperInfo
    // All three must match: a live wallpaper from another package, or another service of this
    // package, gives false.
    return info != null && info.packageName == context.packageName && info.serviceName == MyWallpaperService::class.java.canonicalName
}

@JvmName("wallpaperIsUsedBy")
fun Context.wallpaperIsUsed(): Boolean = wallpaperIsUsed(this)

@JvmName("setLiveWallpaperFrom")
fun Context.setLiveWallpaper(activity: Activity, requestCode: Int) = setLiveWallpaper(this, activity, requestCode)
