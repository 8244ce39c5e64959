/*
 * Gives view models one way to run a request. launchOnIO starts a coroutine in viewModelScope on
 * Dispatchers.IO, so it is cancelled when the view model is cleared, and it routes errors to a
 * callback. The other members are thin aliases over ApiResponseHelper for converting, dispatching
 * and logging, under several names and as extensions.
 */
package com.velnetec.offscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velnetec.offscreen.mvvm.model.net.api.ApiException
import com.velnetec.offscreen.mvvm.model.net.api.ApiResponse
import com.velnetec.offscreen.mvvm.model.net.api.ApiResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs requests off the main thread and hands their outcomes on, in the forms the view models call.
 */
open class BaseViewModel : ViewModel() {

    /**
     * Runs [tryBlock] on the IO dispatcher; what it throws goes to the error block, given either as
     * [catchBlock] or as [exceptionBlock].
     */
    fun launchOnIO(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: suspend CoroutineScope.(Throwable) -> Unit = {},
        exceptionBlock: suspend CoroutineScope.(Throwable) -> Unit = catchBlock
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        try {
            tryBlock()
        } catch (e: CancellationException) {
            // Rethrown so that cancellation ends the coroutine instead of reaching exceptionBlock
            // as an error.
            throw e
        } catch (t: Throwable) {
            // Only exceptionBlock runs here, and it defaults to catchBlock. When both are given,
            // only exceptionBlock runs; when neither is given, the error is dropped.
            exceptionBlock(t)
        }
    }

    fun <T> ApiResponse<T>.toResult(): ApiResult<T> = ApiResponseHelper.convert(this)

    fun <T> handleResult(result: ApiResult<T>, onSuccess: (T) -> Unit, onFailure: (ApiException) -> Unit) =
        ApiResponseHelper.handle(result, onSuccess, onFailure)

    /**
     * The JvmName keeps this extension's JVM signature apart from the handleResult above, which
     * has the same parameter types.
     */
    @JvmName("handleResultOf")
    fun <T> ApiResult<T>.handleResult(onSuccess: (T) -> Unit, onError: (ApiException) -> Unit) =
        ApiResponseHelper.handle(this, onSuccess, onError)

    fun logApiError(e: ApiException) = ApiResponseHelper.logError(e)

    fun handleApiException(e: ApiException) = ApiResponseHelper.logError(e)

    fun ApiException.logApiException() = ApiResponseHelper.logError(this)

    fun logThrowable(t: Throwable) = ApiResponseHelper.logThrowable(t)

    fun handleThrowable(t: Throwable) = ApiResponseHelper.logThrowable(t)

    /**
     * The JvmName avoids the same JVM signature as logThrowable(Throwable).
     */
    @JvmName("logThrowableOf")
    fun Throwable.logThrowable() = ApiResponseHelper.logThrowable(this)
}
