/*
 * Extension on AvatarUploadListener that shows a fixed success toast through the application
 * context.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.userinfo

import com.velnetec.offscreen.utils.MyToastUtil

internal suspend fun AvatarUploadListener.showSuccessSuspendAction(){
    MyToastUtil.showSuccess(activity.applicationContext, "更改成功")
}
