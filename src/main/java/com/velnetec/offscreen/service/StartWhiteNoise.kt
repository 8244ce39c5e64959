/*
 * Starts white noise on lockFloatWindow, passing that same window's current whiteNoiseIndex.
 */
package com.velnetec.offscreen.service

suspend fun startWhiteNoise(service: CheckService) {
    service.lockFloatWindow.startWhiteNoise(
        service.lockFloatWindow.whiteNoiseIndex
    )
}
