/*
 * Wraps one fixed Fragment as a zero-argument function that returns it on each call.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
