/*
 * Maps an ApiResponse to an ApiResult by its code, passes the result to a success or a failure
 * callback, and logs failures under the tag Api. BaseViewModel's helpers all delegate here.
 */
package com.velnetec.offscreen

import android.util.Log
import com.velnetec.offscreen.mvvm.model.net.api.ApiException
import com.velnetec.offscreen.mvvm.model.net.api.ApiResponse
import com.velnetec.offscreen.mvvm.model.net.api.ApiResult

/**
 * Turns the server's replies into outcomes and hands each to its callback.
 */
object ApiResponseHelper {
    private const val TAG = "Api"
    /**
     * Only this code counts as success in convert. For example, code 401 yields
     * Failure(ApiException(401, msg)) even when data is present.
     */
    const val SUCCESS = 200

    // A success with no data (the Any calls) hands on Unit, as callers take the data as non-null.
    @Suppress("UNCHECKED_CAST")
    fun <T> convert(response: ApiResponse<T>): ApiResult<T> =
        if (response.code == SUCCESS) ApiResult.Success((response.data ?: Unit) as T)
        else ApiResult.Failure(ApiException(response.code, response.msg))

    /**
     * Calls exactly one of the two callbacks: onSuccess with the data or onError with the
     * exception, chosen by the result's kind.
     */
    fun <T> handle(result: ApiResult<T>, onSuccess: (T) -> Unit, onError: (ApiException) -> Unit) {
        when (result) {
            is ApiResult.Success -> onSuccess(result.data)
            is ApiResult.Failure -> onError(result.exception)
        }
    }

    fun logError(e: ApiException) {
        Log.w(TAG, "api error ${e.code}: ${e.errorMessage}")
    }

    fun logThrowable(t: Throwable) {
        Log.w(TAG, "request failed", t)
    }
}
