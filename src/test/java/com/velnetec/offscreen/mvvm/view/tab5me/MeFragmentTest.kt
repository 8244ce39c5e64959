/*
 * Hosts the me fragment in a bare activity, with a stored user name and a stored 1 under which the
 * VIP label reads VIP. The test checks the name and VIP label, and the all-rooms link in the
 * joined-rooms header. It also checks that each row starts its own page and that the wallpaper row
 * shows a bottom sheet instead of starting one.
 */
package com.velnetec.offscreen.mvvm.view.tab5me

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.BaseActivity
import com.velnetec.offscreen.R
import com.velnetec.offscreen.WallpaperBottomSheetDialogFragment
import com.velnetec.offscreen.mvvm.view.tab4room.allroom.RoomAllActivity
import com.velnetec.offscreen.mvvm.view.tab5me.theme.ThemeActivity
import com.velnetec.offscreen.mvvm.view.tab5me.userinfo.UserInfoActivity
import com.velnetec.offscreen.mvvm.view.tab5me.vip.VIPActivity
import com.velnetec.offscreen.useStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {
    @Test
    fun showsTheStoredUserAndOpensEachPage() {
        // its joined rooms ask the server, whose client is made once for the whole run
        useStubServer()
        SPUtils.getInstance().put("gjhggkgggkjkjhkj", "Reader")
        // With this 1 stored, the label below reads VIP.
        SPUtils.getInstance().put("jmhkjhktygjhjkhj", 1)
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MeFragment.newInstance("", "")).commitNow()
        // Idling lets posted work and the first loads run before the views are read.
        ShadowLooper.idleMainLooper()
        assertEquals("Reader", activity.findViewById<TextView>(R.id.tv_me_username).text.toString())
        assertEquals("VIP", activity.findViewById<TextView>(R.id.tv_me_vip).text.toString())
        // the joined study rooms, whose header leads to all rooms
        activity.findViewById<View>(R.id.btn_room_all).performClick()
        assertEquals(RoomAllActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Each row is paired with the activity it must start; every click is checked before the
        // next, because nextStartedActivity takes them in order.
        mapOf(
            R.id.cl_me_user to UserInfoActivity::class.java,
            R.id.cl_me_vip to VIPActivity::class.java,
            R.id.cl_me_theme to ThemeActivity::class.java,
            R.id.cl_me_about to AboutActivity::class.java,
            R.id.cl_me_hutui to HutuiActivity::class.java
        ).forEach { (id, page) ->
            activity.findViewById<View>(id).performClick()
            assertEquals(page.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        activity.findViewById<View>(R.id.cl_me_wallpaper).performClick()
        // The sheet is shown through a fragment transaction, so the looper must idle before it is
        // in the manager and visible.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.fragments.any { it is WallpaperBottomSheetDialogFragment && it.isVisible })
    }
}
