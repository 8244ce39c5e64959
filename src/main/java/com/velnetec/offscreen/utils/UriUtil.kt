/*
 * Builds android.resource Uris for this app's resources and maps file or content Uris to
 * filesystem paths through MediaStore's DATA column.
 */
package com.velnetec.offscreen.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.blankj.utilcode.util.AppUtils
import java.io.File

/**
 * Description: Uri 工具类
 */
object UriUtil {
    /**
     * 本应用资源的 Uri，例如 raw 铃声
     */
    fun res2Uri(resId: Int): Uri {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + AppUtils.getAppPackageName() + "/" + resId)
    }

    /**
     * file 和 content Uri 对应的文件路径，查不到时为 null
     */
    fun getRealFilePath(context: Context, uri: Uri): String? {
        // A Uri with no scheme is taken as a bare path.
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return null
        // Any content Uri is queried for DATA, not only image ones; a provider without that column
        // gives index -1 and so null, and use closes the cursor on every return.
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) {
                val index = it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                if (index > -1) return it.getString(index)
            }
        }
        return null
    }

    fun getFileByUri(context: Context, uri: Uri): File? {
        // Only a path is found; the File may not exist or be readable.
        return getRealFilePath(context, uri)?.let { File(it) }
    }
}
