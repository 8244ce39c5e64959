/*
 * Taps two rows of the recommendation screen and checks that each starts a VIEW intent. The first
 * row goes to a market details page. The second goes to a web page, because the test device is not
 * of the maker that row checks for.
 */
package com.velnetec.offscreen.mvvm.view.tab5me

import android.content.Intent
import android.view.View
import com.velnetec.offscreen.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HutuiActivityTest {
    @Test
    fun rowsOpenTheMarketOrTheWebPage() {
        val activity = Robolectric.buildActivity(HutuiActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.cl_hutui_20s).performClick()
        // The market row's intent is read before the next click starts another.
        val market = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=com.sampledev.protecteyes", market.dataString)

        // not a Huawei phone: the web page
        activity.findViewById<View>(R.id.cl_hutui_qianji).performClick()
        assertEquals("https://www.coolapk.com/apk/com.mutangtech.qianji", shadowOf(activity).nextStartedActivity.dataString)
    }
}
