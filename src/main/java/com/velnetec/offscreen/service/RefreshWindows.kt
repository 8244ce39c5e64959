/*
 * Calls hide on the lock and deny-drop windows, then sets the rest window to match its showRest
 * flag.
 */
package com.velnetec.offscreen.service

suspend fun refreshWindows(service: CheckService) {
    service.lockFloatWindow.hideLockWindow()
    service.denyDropFloatWindow.hideDenyWindow()
    // If showRest is true the rest window is shown; otherwise hidden.
    if (service.restFloatWindow.showRest) {
        service.restFloatWindow.showWindow()
    } else service.restFloatWindow.hideWindow()
}
