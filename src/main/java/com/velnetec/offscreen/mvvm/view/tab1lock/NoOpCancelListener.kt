/*
 * A CancelListener whose cancel does nothing, for dialogs that require one.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import com.velnetec.offscreen.CancelListener

class NoOpCancelListener : CancelListener {
    /**
     * Cancelling runs no action and changes no state.
     */
    override fun onclick() = Unit
}
