/*
 * Suspending wrapper that calls stopAllWhitePlaying on the given service's lockFloatWindow.
 */
package com.velnetec.offscreen.service

suspend fun stopAllWhitePlaying(service: CheckService) {
    service.lockFloatWindow.stopAllWhitePlaying()
}
