/*
 * A stateless click listener, shared as one object, that shows the toastTodo message for whichever
 * view is tapped.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import android.view.View
import com.velnetec.offscreen.utils.toastTodo

object ComingSoonClickListener : View.OnClickListener {

    /**
     * The clicked view, which may be null, is not used.
     */
    override fun onClick(view: View?) {
        toastTodo()
    }
}
