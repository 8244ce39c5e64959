/*
 * Suspending wrapper that calls hideWindow on the given service's restFloatWindow.
 */
package com.velnetec.offscreen.service

suspend fun hideRestWindow(service: CheckService) {
    service.restFloatWindow.hideWindow()
}
