/*
 * Holds the two wallpaper request codes as static finals, set in a static block and read from
 * outside only through the getters, which Codes uses.
 */
package com.velnetec.offscreen.mvvm.view;

/**
 * Request codes of the wallpaper pickers: getLiveWallpaper always returns 1 and
 * getSystemWallpaper always returns 2.
 */
public final class WallpaperRequestCodes {
    private static final int LIVE_WALLPAPER;
    private static final int SYSTEM_WALLPAPER;

    static {
        LIVE_WALLPAPER = 1;
        SYSTEM_WALLPAPER = 2;
    }

    public static final int getSystemWallpaper() {
        return SYSTEM_WALLPAPER;
    }

    public static final int getLiveWallpaper() {
        return LIVE_WALLPAPER;
    }
}
