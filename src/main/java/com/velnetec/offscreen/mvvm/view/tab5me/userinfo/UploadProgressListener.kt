/*
 * Singleton COS upload progress listener that only logs each report as progress over max, so
 * progress 512 of max 2048 is logged as "512/2048".
 */
package com.velnetec.offscreen.mvvm.view.tab5me.userinfo

import com.blankj.utilcode.util.LogUtils
import com.tencent.cos.xml.listener.CosXmlProgressListener

internal object UploadProgressListener : CosXmlProgressListener {
    override fun onProgress(
        progress: Long,
        max: Long
    ) {
        LogUtils.d(progress.toString() + "/" + max)
    }
}
