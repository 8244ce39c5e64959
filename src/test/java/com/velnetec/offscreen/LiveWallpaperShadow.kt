package com.velnetec.offscreen

import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.service.wallpaper.WallpaperService
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * WallpaperManager under Robolectric at sdk 35, whose own shadow names a class sdk 35 lacks
 * (android.app.wallpaper.WallpaperDescription). It holds the live wallpaper the system's picker sets.
 */
@Implements(WallpaperManager::class)
class LiveWallpaperShadow {

    @Implementation
    protected fun getWallpaperInfo(): WallpaperInfo? = info

    @Implementation
    protected fun setWallpaperComponent(name: ComponentName): Boolean {
        val app = RuntimeEnvironment.getApplication()
        val service = app.packageManager.queryIntentServices(
            Intent(WallpaperService.SERVICE_INTERFACE).setComponent(name), PackageManager.GET_META_DATA
        ).single()
        info = WallpaperInfo(app, service)
        return true
    }

    companion object {
        private var info: WallpaperInfo? = null

        /** Robolectric resets no shadow named in a test's Config, so each test calls this first. */
        fun reset() {
            info = null
        }
    }
}
