/*
 * Suspending wrapper that calls showDenyWindow on the given service's denyDropFloatWindow.
 */
package com.velnetec.offscreen.service

suspend fun showDenyDropWindow(service: CheckService) {
    service.denyDropFloatWindow.showDenyWindow()
}
