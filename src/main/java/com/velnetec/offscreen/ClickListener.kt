/*
 * Invoked by MessageDialog's positive, neutral or negative(...) button; the dialog closes
 * afterwards.
 */
package com.velnetec.offscreen

/**
 * A confirming button of a MessageDialog.
 */
interface ClickListener {
    fun onclick()
}
