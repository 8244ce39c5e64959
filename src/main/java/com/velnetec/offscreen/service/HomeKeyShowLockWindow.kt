/*
 * Brings the lock overlay back each time it is run; show() does nothing while it is already up.
 */
package com.velnetec.offscreen.service

class HomeKeyShowLockWindow(private val service: CheckService) {

    /**
     * Keeps no state; each run only asks the lock window to show.
     */
    fun run() {
        service.lockFloatWindow.showLockWindow()
    }

}
