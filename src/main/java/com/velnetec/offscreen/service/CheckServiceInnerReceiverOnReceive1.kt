package com.velnetec.offscreen.service

class CheckServiceInnerReceiverOnReceive1(private val service: CheckService) {

    /**
     * Delegates to the service's lock float window and keeps no state.
     */
    fun run() {
        service.lockFloatWindow.showLockWindow()
    }

}
