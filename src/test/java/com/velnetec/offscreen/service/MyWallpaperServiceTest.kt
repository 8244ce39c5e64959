/*
 * Checks that the wallpaper engine paints the picture whose path is saved in SPUtils over its
 * whole surface. The test writes a 2×4 all-red PNG and stores its path, then gives the engine a
 * SurfaceHolder that draws into a 10×20 bitmap. Red at both opposite corners shows that the
 * picture covered every pixel.
 */
package com.velnetec.offscreen.service

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.view.SurfaceHolder
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.lang.reflect.Proxy

/**
 * Native mode makes Bitmap, Canvas and PNG encoding do real pixel work, and the colour checks
 * depend on that.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyWallpaperServiceTest {
    @Test
    fun drawsTheSavedPictureOverTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        // SPUtils.getInstance reaches the app through Utils, so this call has to come first.
        Utils.init(app)
        val picture = File(app.filesDir, "wallpaper1.png")
        picture.outputStream().use {
            Bitmap.createBitmap(2, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        SPUtils.getInstance().put("ghjhjk3hjkh3jkh3jkh3hjklj22", picture.absolutePath)

        val screen = Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888)
        // lockCanvas answers with a canvas over screen and every other method answers null, so
        // whatever the engine draws ends up in screen.
        val holder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SurfaceHolder::class.java)) { _, method, _ ->
            if (method.name == "lockCanvas") Canvas(screen) else null
        } as SurfaceHolder
        val engine = Robolectric.buildService(MyWallpaperService::class.java).create().get().onCreateEngine()
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 10, 20)

        assertEquals(Color.RED, screen.getPixel(0, 0))
        assertEquals(Color.RED, screen.getPixel(9, 19))
    }
}
