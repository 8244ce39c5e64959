/*
 * Puts the lock overlay up again; repeated runs add no second view, since show() checks isShowing.
 */
package com.velnetec.offscreen.service

class ScreenOnShowLockWindow(private val service: CheckService) {

    /**
     * Delegates to the service's lock float window and keeps no state.
     */
    fun run() {
        service.lockFloatWindow.showLockWindow()
    }

}
