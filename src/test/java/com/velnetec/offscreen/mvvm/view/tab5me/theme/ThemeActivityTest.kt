/*
 * Checks the theme picker for a user without VIP; before each test three keys are cleared and
 * theme 0 is stored. Picking the third row, a free theme, stores 2 and marks that row selected. An
 * activity that was already open is then paused and resumed, and its theme must resolve the app
 * colour to orange. Picking the fifth row, which shows a VIP flag, opens the VIP page with where
 * the user came from and leaves the theme at 0.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.theme

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.BaseActivity
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.view.tab5me.vip.FromWhereConstants
import com.velnetec.offscreen.mvvm.view.tab5me.vip.VIP2Activity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ThemeActivityTest {
    @Before
    fun notVip() {
        listOf("jmhkjhktygjhjkhj", "starvip", "popularizeMode").forEach { SPUtils.getInstance().remove(it) }
        SPUtils.getInstance().put("theme", 0)
    }

    /**
     * Builds a new picker and pairs it with its row container, so tests can destructure either
     * one.
     */
    private fun rows() = Robolectric.buildActivity(ThemeActivity::class.java).setup().get()
        .let { it to it.findViewById<LinearLayout>(R.id.ll_theme_container) }

    @Test
    fun aFreeThemeIsChosenAndTheOpenPagesWearIt() {
        // Built before the picker so it is a page already open when the theme changes.
        val below = Robolectric.buildActivity(BaseActivity::class.java).setup()
        val (_, rows) = rows()
        // Six theme rows in the container.
        assertEquals(6, rows.childCount)
        rows.getChildAt(2).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(2, SPUtils.getInstance().getInt("theme"))
        // The selector icon on row 2 is the selected drawable.
        assertEquals(R.drawable.ic_select_yes,
            shadowOf(rows.getChildAt(2).findViewById<android.widget.ImageView>(R.id.iv_theme_selector).drawable).createdFromResId)

        // Pausing and resuming lets that activity pick up the new theme; the activity is then read
        // again through the controller.
        below.pause().resume()
        ShadowLooper.idleMainLooper()
        val next = below.get()
        val value = TypedValue()
        next.theme.resolveAttribute(R.attr.custom_attr_app_fg, value, true)
        // value.data holds the resolved colour, compared with the orange resource.
        assertEquals(ContextCompat.getColor(next, R.color.theme_color_orange), value.data)
    }

    @Test
    fun theOtherThemesSendAUserWithoutVipToTheVipPage() {
        val (activity, rows) = rows()
        // The fifth row carries the VIP flag.
        assertEquals(View.VISIBLE, rows.getChildAt(4).findViewById<View>(R.id.tv_vip_flag).visibility)
        rows.getChildAt(4).performClick()
        val vip = shadowOf(activity).nextStartedActivity
        assertEquals(VIP2Activity::class.java.name, vip.component!!.className)
        // The VIP page receives "theme" as where the user came from.
        assertEquals("theme", vip.getStringExtra(FromWhereConstants.fromWhereKey))
        // The stored theme is still 0.
        assertEquals(0, SPUtils.getInstance().getInt("theme"))
    }
}
