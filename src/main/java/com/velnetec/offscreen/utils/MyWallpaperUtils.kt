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
fun getDefaultWallpaper(paramContext: Context?): Bitmap? {
    isLivingWallpaper(paramContext)
    val wallpaperManager = WallpaperManager.getInstance(paramContext)
    // Null when the wallpaper drawable is null or is not a BitmapDrawable.
    return (wallpaperManager.drawable as? BitmapDrawable)?.bitmap
}

//判断当前壁纸是否为动态壁纸
fun isLivingWallpaper(paramContext: Context?): Boolean {
    return WallpaperManager.getInstance(paramContext).wallpaperInfo != null
}

/**
 * 设置动态壁纸
 * @param paramActivity
 * @param requestCode
 */
fun setLiveWallpaper(context: Context, paramActivity: Activity, requestCode: Int) {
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
        // The picker's result arrives in paramActivity's onActivityResult under requestCode.
        paramActivity.startActivityForResult(wallpaper, requestCode)
    } catch (e: Exception) {
        // Any failure, such as no activity handling the intent, is only printed, so the caller
        // gets no signal.
        e.printStackTrace()
    }
}

/**
 * 判断当前壁纸是否为指定程序的动态壁纸
 * @param paramContext
 * @return
 */
fun wallpaperIsUsed(paramContext: Context): Boolean {
    val info = WallpaperManager.getInstance(paramContext).wallpaperInfo
    // True only when this app's own MyWallpaperService is the active live wallpaper; any static
    // wallpaper gives false.
    return info != null && info.packageName == paramContext.packageName && info.serviceName == MyWallpaperService::class.java.canonicalName
}

@JvmName("wallpaperIsUsedBy")
fun Context.wallpaperIsUsed(): Boolean = wallpaperIsUsed(this)

@JvmName("setLiveWallpaperFrom")
fun Context.setLiveWallpaper(paramActivity: Activity, requestCode: Int) = setLiveWallpaper(this, paramActivity, requestCode)
