/*
 * Hosts one MeFragment directly in the window's content view, with no layout of its own.
 */
package com.velnetec.offscreen.mvvm.view.tab5me

import android.os.Bundle
import com.velnetec.offscreen.BaseActivity

/**
 * The "me" tab on a page of its own: in debug mode MainActivity hides the bottom bar, so the lock
 * tab opens this to reach it.
 */
class DebugMeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment by itself, so adding one
        // only on a fresh start keeps a single copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, MeFragment.newInstance("", "")).commit()
        }
    }
}
