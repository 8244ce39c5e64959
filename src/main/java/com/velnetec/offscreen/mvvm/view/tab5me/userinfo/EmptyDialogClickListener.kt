/*
 * A CancelListener whose onclick is empty, so cancelling does nothing extra.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.userinfo

import com.velnetec.offscreen.CancelListener

internal class EmptyDialogClickListener  : CancelListener{
    override fun onclick() {
        //空
    }

}
