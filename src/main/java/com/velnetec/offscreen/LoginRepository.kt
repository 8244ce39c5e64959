/*
 * Forwards sign-in requests to the Api unchanged. getInstance hands out one lazily made repository
 * for the whole process.
 */
package com.velnetec.offscreen

import android.content.Context
import com.velnetec.offscreen.mvvm.model.net.api.Api

/**
 * Sign-in with the server: a verify code by SMS or voice, logging in with it or with a social
 * account, and the account's current state.
 */
class LoginRepository(private val api: Api = ApiHolder.getApi()) {

    suspend fun getVerifyCode(type: Int, phone: String) = api.getVerifyCode(type, phone)

    suspend fun verifyLogin(phone: String, code: String) = api.verifyLogin(phone, code)

    suspend fun socialLogin(type: Int, uid: String, username: String, avatar: String, gender: String) =
        api.socialLogin(type, uid, username, avatar, gender)

    suspend fun refreshState() = api.refreshState()

    companion object {
        private val instance by lazy { LoginRepository() }

        // The context is not used, because the shared instance depends only on the default Api.
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context): LoginRepository = instance
    }
}
