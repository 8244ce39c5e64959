/*
 * Suspending wrapper that calls showLockWindow on the given service's lockFloatWindow.
 */
package com.velnetec.offscreen.service

suspend fun showLockWindow(service: CheckService) {
    service.lockFloatWindow.showLockWindow()
}
