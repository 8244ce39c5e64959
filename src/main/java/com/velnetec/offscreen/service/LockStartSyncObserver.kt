/*
 * Lowers the service's syncOnlineMax to 1 for a sliding 60 s window after each lock-start event,
 * then sets it back to 60. The countdown lives in service.fastSyncSecondsLeft, which both this
 * observer and the launched loop read and write.
 */
package com.velnetec.offscreen.service

import androidx.lifecycle.Observer
import com.velnetec.offscreen.utils.isLockRunning
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LockStartSyncObserver(private val service: CheckService) : Observer<String> {

    override fun onChanged(t: String) {
        // Events arriving while no lock is running are ignored.
        if (isLockRunning()) {
            // A countdown is already running, so restart it at 60 instead of launching a second
            // loop.
            if (service.fastSyncSecondsLeft > 0) {
                service.fastSyncSecondsLeft = 60
            } else {
                // GlobalScope ties the loop to no lifecycle, so it keeps counting until the value
                // reaches 0. Running it on Dispatchers.Main puts its decrements on the main
                // thread.
                GlobalScope.launch(Dispatchers.Main) {
                    service.syncOnlineMax = 1
                    // 倒计时60s，期间 syncOnlineMax 为 1
                    service.fastSyncSecondsLeft = 60
                    // syncOnlineMax stays 1 for about 60 s after the latest event.
                    while (service.fastSyncSecondsLeft > 0) {
                        delay(1000)
                        service.fastSyncSecondsLeft--
                    }
                    // Example: an event at t=0 sets the count to 60, and a second event at t=30
                    // resets it to 60. syncOnlineMax then returns to 60 at about t=90.
                    service.syncOnlineMax = 60
                }
            }
        }
    }

}
