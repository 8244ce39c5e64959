package com.velnetec.offscreen.mvvm.view

/**
 * Request codes of the wallpaper pickers, the same values IntPair gives.
 */
object Codes {
    /** Setting this app's live wallpaper. */
    val REQ_CODE = IntPair.getFirst()

    /** Setting the system wallpaper. */
    val REQ_CODE_CANCEL = IntPair.getSecond()
}
