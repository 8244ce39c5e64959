/*
 * Keeps one dialog, built lazily and reused, holding a bare ProgressBar on a transparent window.
 * showLoading builds it from the context supplier the first time and shows it; dismiss hides it.
 */
package com.velnetec.offscreen

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

/**
 * A loading spinner over the screen while work runs in the background. The dialog is made on the
 * first showLoading, so a fragment may create its loader before it is attached.
 */
class BgLoader private constructor(private val contextOf: () -> Context, private val cancelable: Boolean) {
    private var dialog: Dialog? = null

    constructor(context: Context, cancelable: Boolean = true) : this({ context }, cancelable)

    /**
     * requireContext runs only at the first showLoading and throws if the fragment is not attached
     * by then.
     */
    constructor(fragment: Fragment, cancelable: Boolean = true) : this({ fragment.requireContext() }, cancelable)

    fun showLoading() {
        val loading = dialog ?: Dialog(contextOf()).apply {
            setContentView(ProgressBar(context))
            setCancelable(cancelable)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Stored so later calls reuse the same dialog. A dismiss before any showLoading does
        // nothing.
        dialog = loading
        loading.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
