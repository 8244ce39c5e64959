package com.velnetec.offscreen

import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker as tickerChannel

object Tickers {
    @ObsoleteCoroutinesApi
    fun ticker(delayMillis: Long, initialDelayMillis: Long): ReceiveChannel<Unit> =
        tickerChannel(delayMillis, initialDelayMillis)
}
