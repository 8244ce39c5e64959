/*
 * Saves a drawable's bitmap as a PNG in the app's private files directory under a timestamped
 * name, so each call writes a new file. saveBgImage hands the absolute path back to its caller,
 * while saveWallpaperImage records it in SPUtils preferences instead. Both print and swallow I/O
 * failures.
 */
package com.velnetec.offscreen.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.SPUtils;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtilKt {
    /**
     * Returns the full path, e.g. filesDir + "/lockBg<millis>.png", or an empty string when
     * opening or closing the file fails. The drawable must be a BitmapDrawable: any other type
     * throws ClassCastException, which the IOException catch does not handle.
     */
    @NotNull
    public static final String saveBgImage(@NotNull Activity context, @NotNull Drawable drawable) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        String path = "";

        try {
            path = "lockBg" + System.currentTimeMillis() + ".png";
            // With MODE_PRIVATE only this app can read the file, and a file with the same
            // name is replaced.
            FileOutputStream stream = context.getApplicationContext().openFileOutput(path, Context.MODE_PRIVATE);
            ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            File filesDir = applicationContext.getFilesDir();
            Intrinsics.checkNotNullExpressionValue(filesDir, "context.applicationContext.filesDir");
            // openFileOutput took only the bare name, so the directory is prepended here to give
            // callers a usable absolute path.
            path = filesDir.getAbsolutePath() + "/" + path;
        } catch (IOException e) {
            e.printStackTrace();
            // Resets the path so a failure after the name was built returns empty rather than a
            // name for a file that was never finished.
            path = "";
        }

        return path;
    }

    public static final void saveWallpaperImage(@NotNull Activity context, @NotNull Drawable drawable) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(drawable, "drawable");

        try {
            String fileName = "wallpaper" + System.currentTimeMillis() + ".png";
            FileOutputStream stream = context.getApplicationContext().openFileOutput(fileName, Context.MODE_PRIVATE);
            ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            SPUtils spUtils = SPUtils.getInstance();
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            File filesDir = applicationContext.getFilesDir();
            Intrinsics.checkNotNullExpressionValue(filesDir, "context.applicationContext.filesDir");
            // The path is stored only after the file is written and closed, so on failure the
            // preference keeps whatever value it held before.
            spUtils.put("ghjhjk3hjkh3jkh3jkh3hjklj22", filesDir.getAbsolutePath() + "/" + fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
