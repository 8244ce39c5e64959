/*
 * CancelListener with an empty onclick, so cancelling runs no code.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.userinfo

import com.velnetec.offscreen.CancelListener

internal class SecondStepEmptyDialogClickListener  : CancelListener{
    override fun onclick() {

    }

}
