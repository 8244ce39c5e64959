/*
 * Covers the about screen, with a stub server set up before each test. The first test clears the
 * debug flag, reads the version and follows the privacy and agreement rows into a web view, with
 * their address in the url extra. The second turns debug off and publishes a newer version on the
 * stub server. It then expects the update check to offer that version and to open the market page.
 * The published version is reset afterwards.
 */
package com.velnetec.offscreen.mvvm.view.tab5me

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.view.WebViewActivity
import com.velnetec.offscreen.mvvm.view.tab1lock.idleUntil
import com.velnetec.offscreen.stub.StubServer
import com.velnetec.offscreen.useStubServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    @Before
    fun server() = useStubServer()

    @Test
    fun showsTheVersionAndOpensPrivacyAndAgreement() {
        // The key is removed rather than set, so the screen sees its default value.
        SPUtils.getInstance().remove("debugMode")
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("1.0", activity.findViewById<TextView>(R.id.tv_about_version).text.toString())
        // the update check stays hidden in debug mode, the default
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_check_update).visibility)

        activity.findViewById<View>(R.id.cl_about_privacy).performClick()
        // Each row click starts one activity, read here in order.
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, privacy.component!!.className)
        assertEquals("http://www.sampledev.example/produce/offscreen/privacy/", privacy.getStringExtra("url"))
        activity.findViewById<View>(R.id.cl_about_agreement).performClick()
        assertEquals("http://www.sampledev.example/produce/offscreen/agreement/",
            shadowOf(activity).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun updateCheckOffersTheServersNewerReleaseInTheMarket() {
        SPUtils.getInstance().put("debugMode", false)
        // Version code 101 and name 1.1, one above the 100 and 1.0 restored in finally, so the
        // check finds a newer release.
        StubServer.publishVersion(101, "1.1", "更稳定")
        try {
            val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
            activity.findViewById<View>(R.id.btn_check_update).performClick()
            // The dialog appears only after the server answers, so the test waits for its fragment
            // tag.
            idleUntil { activity.supportFragmentManager.findFragmentByTag("MessageDialog") != null }
            val dialog = (activity.supportFragmentManager.findFragmentByTag("MessageDialog") as DialogFragment)
                .dialog as AlertDialog
            // The title joins the dialog's text with the new version name.
            assertEquals("发现新版本 1.1", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
            // Confirming the dialog opens the app's page in the market.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            val market = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, market.action)
            assertEquals("market://details?id=com.velnetec.offscreen", market.dataString)
        } finally {
            // The stub server is shared, so its published version is restored even when an
            // assertion fails, keeping later tests at 1.0.
            StubServer.publishVersion(100, "1.0", "")
        }
    }
}
