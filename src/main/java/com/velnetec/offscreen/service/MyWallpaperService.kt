/*
 * Paints one stored picture as wallpaper. Each time the surface changes or the wallpaper becomes
 * visible, the engine re-reads the saved path, decodes the file and draws it over a black fill.
 * Nothing is cached between draws.
 */
package com.velnetec.offscreen.service

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.blankj.utilcode.util.SPUtils
import java.io.File

/**
 * The app's live wallpaper: it shows the picture whose path the wallpaper pickers save under SP
 * "ghjhjk3hjkh3jkh3jkh3hjklj22", filling the screen, and picks up a new one each time it is shown.
 */
class MyWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = PictureEngine()

    inner class PictureEngine : Engine() {

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) draw(surfaceHolder)
        }

        // A size change needs a new draw, because the scale and offset depend on the canvas size.
        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            draw(holder)
        }

        private fun draw(holder: SurfaceHolder) {
            // When no path is stored or the file is gone, bitmap stays null and the surface is
            // only filled black.
            val picture = File(SPUtils.getInstance().getString("ghjhjk3hjkh3jkh3jkh3hjklj22", ""))
            // The file is decoded before the canvas is locked. BitmapFactory.decodeStream returns
            // null for data it cannot decode, which also leads to a black-only frame.
            val bitmap = if (picture.isFile) picture.inputStream().buffered().use { BitmapFactory.decodeStream(it) } else null
            // lockCanvas returns null when the surface is not ready; the frame is then skipped.
            val canvas = holder.lockCanvas() ?: return
            try {
                canvas.drawColor(Color.BLACK)
                if (bitmap != null) {
                    // Scaled to cover the surface and centred, as a crop to the screen's shape.
                    val scale = maxOf(canvas.width.toFloat() / bitmap.width, canvas.height.toFloat() / bitmap.height)
                    val matrix = Matrix()
                    matrix.setScale(scale, scale)
                    matrix.postTranslate((canvas.width - bitmap.width * scale) / 2, (canvas.height - bitmap.height * scale) / 2)
                    canvas.drawBitmap(bitmap, matrix, null)
                }
            } finally {
                // The canvas is posted in finally, so the surface is released even if drawing
                // throws.
                holder.unlockCanvasAndPost(canvas)
            }
        }
    }
}
