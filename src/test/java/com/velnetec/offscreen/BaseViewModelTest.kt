package com.velnetec.offscreen

import com.velnetec.offscreen.mvvm.model.net.api.ApiResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    private class Probe : BaseViewModel() {
        val outcomes = mutableListOf<String>()

        fun request(response: () -> ApiResponse<String>) = launchOnIO(
            tryBlock = {
                handleResult(response().toResult(), { outcomes += "data $it" }, { outcomes += "error ${it.code} ${it.errorMessage}" })
            },
            exceptionBlock = { outcomes += "thrown ${it.message}" }
        )
    }

    @Test
    fun outcomesReachTheirBlocks() = runBlocking {
        val probe = Probe()
        probe.request { ApiResponse(200, "", "word") }.join()
        probe.request { ApiResponse(403, "not logged in", null) }.join()
        probe.request { throw IllegalStateException("offline") }.join()
        assertEquals(listOf("data word", "error 403 not logged in", "thrown offline"), probe.outcomes)
    }
}
