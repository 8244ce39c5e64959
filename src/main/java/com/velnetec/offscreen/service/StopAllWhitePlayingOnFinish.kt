/*
 * Releases the lock window's white-noise player; with no player it only clears the field.
 */
package com.velnetec.offscreen.service

/**
 * Makes the same single call as stopAllWhitePlaying.
 */
suspend fun stopAllWhitePlayingOnFinish(service: CheckService) {
    service.lockFloatWindow.stopAllWhitePlaying()
}
