/*
 * Invoked by MessageDialog's negative button; the dialog closes afterwards.
 */
package com.velnetec.offscreen

/**
 * A declining button of a MessageDialog or a time dialog.
 */
interface CancelListener {
    fun onclick()
}
