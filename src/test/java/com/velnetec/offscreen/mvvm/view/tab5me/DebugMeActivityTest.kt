/*
 * Stores a user name in preferences and checks that the debug me screen shows it in its user name
 * view.
 */
package com.velnetec.offscreen.mvvm.view.tab5me

import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugMeActivityTest {
    @Test
    fun showsTheMePage() {
        SPUtils.getInstance().put("gjhggkgggkjkjhkj", "Reader")
        // setup runs create through resume, so the view is filled by the time it is read.
        val activity = Robolectric.buildActivity(DebugMeActivity::class.java).setup().get()
        assertEquals("Reader", activity.findViewById<TextView>(R.id.tv_me_username).text.toString())
    }
}
