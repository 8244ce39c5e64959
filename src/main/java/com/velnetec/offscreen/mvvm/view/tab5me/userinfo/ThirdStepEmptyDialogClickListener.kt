/*
 * CancelListener whose onclick is empty, so cancelling runs no additional code.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.userinfo

import com.velnetec.offscreen.CancelListener

internal class ThirdStepEmptyDialogClickListener  : CancelListener{
    override fun onclick() {

    }

}
