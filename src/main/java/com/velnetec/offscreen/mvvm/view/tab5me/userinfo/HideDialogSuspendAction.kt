/*
 * Extension on AvatarUploadListener that hides the activity's dialog through MyUtil.hideDialog.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.userinfo

import com.velnetec.offscreen.utils.MyUtil

internal suspend fun AvatarUploadListener.hideDialogSuspendAction(){
    MyUtil.hideDialog(activity.dialog)
}
