package com.velnetec.offscreen.mvvm.view

/**
 * Request codes of the wallpaper pickers, the same values WallpaperRequestCodes gives.
 */
object Codes {
    /** Setting this app's live wallpaper. */
    val REQ_CODE_LIVE_WALLPAPER = WallpaperRequestCodes.getLiveWallpaper()

    /** Setting the system wallpaper. */
    val REQ_CODE_SYSTEM_WALLPAPER = WallpaperRequestCodes.getSystemWallpaper()
}
