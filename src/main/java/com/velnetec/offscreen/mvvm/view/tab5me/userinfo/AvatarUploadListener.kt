package com.velnetec.offscreen.mvvm.view.tab5me.userinfo

import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.velnetec.offscreen.utils.MyToastUtil
import com.velnetec.offscreen.utils.MyUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles the result of an avatar upload to COS. On success, the uploaded file's URL is saved
 * through the account API. The service is released once the outcome is handled.
 */
class AvatarUploadListener(
    val activity: UserInfoActivity,
    private val service: CosXmlService
) : CosXmlResultListener {

    override fun onFail(
        cosXmlRequest: CosXmlRequest,
        clientException: CosXmlClientException?,
        serviceException: CosXmlServiceException?
    ) {
        // COS hands on one of the two, the client's for a failure on this side, the service's for
        // an error the server answered, on a thread of its own: the toast needs the main one.
        activity.runOnUiThread {
            MyToastUtil.showError(activity.applicationContext, (clientException ?: serviceException)?.message)
            service.release()
            MyUtil.hideDialog(activity.dialog)
        }
    }

    @SuppressLint("CheckResult")
    override fun onSuccess(cosXmlRequest: CosXmlRequest, cosXmlResult: CosXmlResult) {
        // 腾讯显示上传成功
        LogUtils.d("cosXmlService onSuccess")
        // The network call runs on IO, and UI calls switch to Main. The activity's lifecycle scope
        // cancels this work if the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val result = activity.viewModel.accountApi
                    .updateAvatar(cosXmlResult.accessUrl)
                // The dialog is hidden before the code is checked, so it closes for both success
                // and error responses.
                withContext(Dispatchers.Main) {
                    hideDialogSuspendAction()
                }
                // Only code 200 counts as success. Any other code passes the whole result to
                // showErrorSuspendAction.
                if (result.code != 200) {
                    withContext(Dispatchers.Main) {
                        showErrorSuspendAction(result)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        showSuccessSuspendAction()
                    }
                    activity.viewModel.dismissProgress()
                }
            } catch (e: Exception) {
                // A cancellation (the activity destroyed) is no error.
                if (e !is CancellationException) ToastUtils.showShort(e.message)
                MyUtil.hideDialog(activity.dialog)
            } finally {
                service.release()
            }
        }
    }

}
