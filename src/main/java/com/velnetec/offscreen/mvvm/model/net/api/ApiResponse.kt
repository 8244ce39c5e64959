/*
 * Wraps every server reply and turns it into a Success or Failure outcome; an ApiException carries
 * a failing reply's code and message.
 */
package com.velnetec.offscreen.mvvm.model.net.api

/**
 * The server's reply: [code] 200 with the [data] on success, otherwise the error [code] and [msg].
 */
data class ApiResponse<T>(val code: Int, val msg: String, val data: T?)

/**
 * A reply as an outcome: the data, or the server's error as an [ApiException].
 */
sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    /**
     * Typed as ApiResult<Nothing>, so with out T one Failure fits any ApiResult<T>.
     */
    data class Failure(val exception: ApiException) : ApiResult<Nothing>()
}

class ApiException(val code: Int, val errorMessage: String) : Exception("$code: $errorMessage")

/**
 * A request's state for an observer: the callers use 0 for data, 1 for nothing more and 2 for a
 * failure; it is passed in as [tag] and read back as [state].
 */
class NetworkState<T>(tag: Int, val data: T) {
    val state: Int = tag
}
