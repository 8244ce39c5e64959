/*
 * Fetches the user's profile on the IO dispatcher and publishes it through userInfoState as a
 * NetworkState. A success carries the profile with state 0. A server error code and a thrown
 * exception both end in state 2 with null. Observers only read the LiveData, and both
 * refreshUserInfo and dismissProgress start a fresh fetch.
 */
package com.velnetec.offscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velnetec.offscreen.mvvm.model.net.api.Api
import com.velnetec.offscreen.mvvm.model.net.api.NetworkState
import com.velnetec.offscreen.mvvm.model.net.api.UserInfo

/**
 * The account screen's profile; its changes go straight through [accountApi].
 */
class AccountViewModel(val accountApi: Api = ApiHolder.getApi()) : BaseViewModel() {

    private val userInfoResult = MutableLiveData<NetworkState<UserInfo?>>()
    val userInfoState: LiveData<NetworkState<UserInfo?>> = userInfoResult

    /** State 0 with the profile, 2 with none on a failure. */
    fun refreshUserInfo() = launchOnIO(
        tryBlock = {
            handleResult(accountApi.getUserInfo().toResult(), {
                // postValue rather than setValue, because this runs on an IO thread.
                userInfoResult.postValue(NetworkState(0, it))
            }, {
                userInfoResult.postValue(NetworkState(2, null))
                it.logApiException()
            })
        },
        catchBlock = {
            userInfoResult.postValue(NetworkState(2, null))
            it.logThrowable()
        }
    )

    /** An upload's end: the profile is fetched again, so the new avatar shows. */
    fun dismissProgress() = refreshUserInfo()
}
