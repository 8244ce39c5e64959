/*
 * Takes only the remaining-time monitor window off screen; hide() skips it if it is already
 * hidden.
 */
package com.velnetec.offscreen.service

class ScreenOffHideMonitorWindow(private val service: CheckService) {

    /**
     * Hides only the monitor float window and leaves the lock window alone.
     */
    fun run() {
        service.monitorFloatWindow.hideWindow()
    }

}
