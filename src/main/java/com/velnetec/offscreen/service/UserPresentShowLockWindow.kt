/*
 * Shows the lock overlay again when run; show() adds the view only if it is not already showing.
 */
package com.velnetec.offscreen.service

class UserPresentShowLockWindow(private val service: CheckService) {

    /**
     * Same single call as the other receivers, through the service's lock float window.
     */
    fun run() {
        service.lockFloatWindow.showLockWindow()
    }

}
