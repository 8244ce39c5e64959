/*
 * Suspending wrapper that calls hideLockWindow on the given service's lockFloatWindow.
 */
package com.velnetec.offscreen.service

suspend fun hideLockWindow(service: CheckService) {
    service.lockFloatWindow.hideLockWindow()
}
