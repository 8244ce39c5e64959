/*
 * Extension on AvatarUploadListener that shows an error toast with the response's msg text, using
 * the activity's application context.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.userinfo

import com.velnetec.offscreen.mvvm.model.net.api.ApiResponse
import com.velnetec.offscreen.utils.MyToastUtil

internal suspend fun AvatarUploadListener.showErrorSuspendAction(result: ApiResponse<*>){
    MyToastUtil.showError(
        activity.applicationContext,
        result.msg

    )
}
