package com.velnetec.offscreen.utils

/**
 * Alipay's answer to PayTask.payV2, a map whose "resultStatus" is "9000" when the order was paid.
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
}
