/*
 * Sends three login-related requests through the injected repository and reports each outcome to
 * observers through its own LiveData: asking for a verification code, logging in with phone and
 * code, and logging in with a social account. Each request runs inside launchOnIO and follows the
 * same path: repository call, toResult, then handleResult, which separates success from an API
 * error. Anything thrown inside the try block goes to the catch block instead. Results use
 * postValue, so they can be set from whatever thread launchOnIO runs on.
 */
package com.velnetec.offscreen

import androidx.lifecycle.MutableLiveData
import com.velnetec.offscreen.mvvm.model.net.api.ApiResponse
import com.velnetec.offscreen.mvvm.model.net.api.LoginResponse
import com.velnetec.offscreen.mvvm.model.net.api.NetworkState
import com.velnetec.offscreen.mvvm.model.net.api.RefreshStateResponse

class LoginViewModel(val loginRepository: LoginRepository) : BaseViewModel() {

    private val TAG = "LoginViewModel"
    /**
     * Each request writes only to its own result holder, so observers of one flow never see
     * another flow's responses.
     */
    private val verifyCodeResult = MutableLiveData<ApiResponse<Any>>()
    private val verifyLoginResult = MutableLiveData<ApiResponse<LoginResponse>>()
    private val socialLoginResult = MutableLiveData<ApiResponse<LoginResponse>>()
    /**
     * Nothing in this class posts to refreshStateResult; it is only exposed through
     * refreshStateData.
     */
    private val refreshStateResult = MutableLiveData<NetworkState<RefreshStateResponse>>()
    /**
     * These public fields refer to the same mutable objects as the private ones, so observers can
     * also set values on them.
     */
    val verifyCodeData: MutableLiveData<ApiResponse<Any>> =
            verifyCodeResult
    val verifyLoginData: MutableLiveData<ApiResponse<LoginResponse>> =
            verifyLoginResult
    val socialLoginData: MutableLiveData<ApiResponse<LoginResponse>> =
            socialLoginResult
    val refreshStateData: MutableLiveData<NetworkState<RefreshStateResponse>> =
            refreshStateResult


    fun refreshGetVerifyCode(type: Int, phone: String) {
        // On success this posts code 200 with null data, dropping the response body; observers
        // learn only that the request succeeded.
        launchOnIO(
                tryBlock = {
                    val response = loginRepository.getVerifyCode(type, phone)
                    handleResult(
                            response.toResult(),
                            { verifyCodeResponse ->
                                verifyCodeResult.postValue(ApiResponse(200, "", null))
                            },
                            { ex ->
                                verifyCodeResult.postValue(ApiResponse(ex.code, ex.errorMessage, null))
                                // The error result, carrying the server's code and message, is
                                // posted before the shared base-class handling runs.
                                handleApiException(ex)
                            }
                    )
                },
                catchBlock = { throwable ->
                    verifyCodeResult.postValue(ApiResponse(-1, "", null))
                    handleThrowable(throwable)
                }
        )
    }


    fun refreshSocialAccountLogin(
            type: Int,
            uid: String,
            username: String,
            avatar: String,
            gender: String
    ) {
        // All five arguments go to the repository unchanged; success posts the LoginResponse with
        // code 200.
        launchOnIO(
                tryBlock = {
                    val response = loginRepository.socialLogin(type, uid, username, avatar, gender)
                    handleResult(
                            response.toResult(),
                            { loginResponse ->
                                socialLoginResult.postValue(ApiResponse(200, "", loginResponse))
                            },
                            { ex ->
                                socialLoginResult.postValue(ApiResponse(ex.code, ex.errorMessage, null))
                                handleApiException(ex)
                            }
                    )
                },
                catchBlock = { throwable ->
                    socialLoginResult.postValue(ApiResponse(-1, "", null))
                    handleThrowable(throwable)
                }
        )
    }

    fun refreshVerifyLogin(phone: String, code: String) {
        // A thrown exception posts code -1 with an empty message, which is how observers tell it
        // apart from an API error result.
        launchOnIO(
                tryBlock = {
                    val response = loginRepository.verifyLogin(phone, code)
                    handleResult(
                            response.toResult(),
                            { loginResponse ->
                                verifyLoginResult.postValue(ApiResponse(200, "", loginResponse))
                            },
                            { ex ->
                                verifyLoginResult.postValue(ApiResponse(ex.code, ex.errorMessage, null))
                                handleApiException(ex)
                            }
                    )
                },
                catchBlock = { throwable ->
                    verifyLoginResult.postValue(ApiResponse(-1, "", null))
                    handleThrowable(throwable)
                }
        )
    }

}
