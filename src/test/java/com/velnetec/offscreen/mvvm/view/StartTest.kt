/*
 * Follows the app from its launcher intent through the start guide and a QQ login to MainActivity,
 * then starts it again to see that it goes straight to the main screen. Each step captures the
 * intent the current activity starts and builds the next activity from it, as the system would.
 * Because those starts can follow background work, nextStarted polls the application for a started
 * activity.
 */
package com.velnetec.offscreen.mvvm.view

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.blankj.utilcode.util.SPUtils
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.view.tab1lock.LockFragment
import com.velnetec.offscreen.useStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        useStubServer()
        SPUtils.getInstance().clear()
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each time so that
     * posted work can start the activity. Throws an AssertionError if nothing is started.
     */
    private fun nextStarted(): Intent {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing started")
    }

    @Test
    fun firstStartGoesThroughTheGuideAndLoginToTheMainScreenAndLaterStraightThere() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val guide = Robolectric.buildActivity(FirstStartActivity::class.java, launch).setup().get()
        // The launcher intent for the package resolves to FirstStartActivity.
        assertEquals(FirstStartActivity::class.java.name, launch.component!!.className)
        // The guide is passed by tapping the controls of its three pages in order.
        for (id in intArrayOf(R.id.fib_start_page_1, R.id.fib_start_page_2, R.id.btn_start_page_3)) {
            guide.findViewById<View>(id).performClick()
        }
        val toLogin = nextStarted()
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)

        // The QQ account data is set before the QQ button is tapped so that the login has a user
        // to sign in.
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, mapOf("uid" to "qq-start", "name" to "Q", "iconurl" to "", "gender" to "男"))
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        login.findViewById<View>(R.id.btn_login_qq).performClick()
        val toMain = nextStarted()
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        // -1 is the default for a missing key, so an int was stored by the login.
        assertTrue(SPUtils.getInstance().getInt("jlkjlijidsajlkjds", -1) != -1)

        // The server's settings came with the login page: no debug mode, so the bar and LockFragment
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        // The bar is visible and LockFragment is the page shown.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.bottom_container).visibility)
        assertTrue(main.supportFragmentManager.fragments.any { it is LockFragment && it.isVisible })

        val again = Robolectric.buildActivity(FirstStartActivity::class.java, launch).setup().get()
        // On a later launch the guide finishes at once and starts MainActivity directly.
        assertTrue(again.isFinishing)
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }
}
