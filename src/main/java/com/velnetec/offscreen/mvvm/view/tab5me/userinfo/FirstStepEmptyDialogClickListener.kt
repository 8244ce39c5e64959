/*
 * Another CancelListener with an empty onclick, giving a no-op cancel action.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.userinfo

import com.velnetec.offscreen.CancelListener

internal class FirstStepEmptyDialogClickListener  : CancelListener{
    override fun onclick() {

    }

}
