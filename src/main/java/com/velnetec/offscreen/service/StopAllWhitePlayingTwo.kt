package com.velnetec.offscreen.service

/**
 * Makes the same single call as stopAllWhitePlaying.
 */
suspend fun stopAllWhitePlayingTwo(service: CheckService) {
    service.lockFloatWindow.stopAllWhitePlaying()
}
