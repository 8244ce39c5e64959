/*
 * Starts MainActivity under Robolectric with stub-server data and cleared SPUtils, and checks what
 * it does at startup and later. This covers the privacy consent dialog, the bottom bar's pages,
 * the service it starts, events sent on LiveEventBus, release notes, the prompt after a lock, and
 * refreshing a signed-in user. Tests prepare preference keys before building the activity and idle
 * the main looper, or wait with idleUntil, before checking. Most tests call agreed() first; the
 * consent test does not.
 */
package com.velnetec.offscreen.mvvm.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.SPUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velnetec.offscreen.AnalyzeFragment
import com.velnetec.offscreen.MonitorFragment
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.view.tab1lock.idleUntil
import com.velnetec.offscreen.mvvm.view.tab1lock.latestDialog
import com.velnetec.offscreen.mvvm.view.tab1lock.punch_card.PunchCardActivity
import com.velnetec.offscreen.mvvm.view.tab5me.MeFragment
import com.velnetec.offscreen.service.CheckService
import com.velnetec.offscreen.signIn
import com.velnetec.offscreen.stub.StubServer
import com.velnetec.offscreen.useStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun server() {
        useStubServer()
        SPUtils.getInstance().clear()
        // debugMode is set to false for every test before MainActivity reads it.
        SPUtils.getInstance().put("debugMode", false)
    }

    /**
     * Every test except the consent test calls this before building MainActivity; the consent test
     * needs the key to be missing.
     */
    private fun agreed() = SPUtils.getInstance().put("agree_privacy_20200324", false)

    @Test
    fun privacyConsentIsAskedUntilAgreedAndDisagreeingCloses() {
        var main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.tv_content_privacy).text.contains("《隐私政策》"))
        dialog.findViewById<View>(R.id.btn_privacy_disagree).performClick()
        // Refusing consent finishes the activity.
        assertTrue(main.isFinishing)

        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_privacy_agree).performClick()
        // After agreeing, the dialog is gone and the activity keeps running.
        assertFalse(dialog.isShowing || main.isFinishing)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // A third start adds no new dialog, so the latest one is still the dialog from the second
        // start, and consent is not asked again.
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }

    @Test
    fun tabsSwitchTheLockServiceStartsAndTheCloseEventFinishes() {
        agreed()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Starting MainActivity starts CheckService as the first service.
        assertEquals(CheckService::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.component!!.className)
        val bar = main.findViewById<android.view.ViewGroup>(R.id.bottom_navigation_bar)
        // The third child of the bar shows AnalyzeFragment once the looper has run the switch.
        bar.getChildAt(2).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(main.supportFragmentManager.fragments.single { it.isVisible } is AnalyzeFragment)
        // Posting on "closeMainActivity" finishes the activity once the main looper delivers the
        // event; the content of the event is not used.
        LiveEventBus.get("closeMainActivity", String::class.java).post("")
        ShadowLooper.idleMainLooper()
        assertTrue(main.isFinishing)
    }

    @Test
    fun theMainScreenStartsAfterTheFirstGuideWasTapped() {
        agreed()
        // With key "1" set to true, MainActivity keeps running after start.
        SPUtils.getInstance().put("1", true)
        assertFalse(Robolectric.buildActivity(MainActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun releaseNotesShowOncePerVersion() {
        agreed()
        StubServer.publishVersion(100, "1.0", "修复了一些问题")
        try {
            // the first start brings the installed version's notes with the config, the next shows them
            Robolectric.buildActivity(MainActivity::class.java).setup()
            // The first start stores the notes under the version code "100"; the loop waits
            // because they arrive from the server.
            idleUntil { SPUtils.getInstance().getString("100").isNotEmpty() }
            Robolectric.buildActivity(MainActivity::class.java).setup()
            ShadowLooper.idleMainLooper()
            val notes = latestDialog() as AlertDialog
            assertEquals("修复了一些问题", notes.findViewById<TextView>(android.R.id.message)!!.text.toString())
            notes.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            // Tapping the positive button records "100hasRead", so the notes are not shown again
            // for this version.
            assertTrue(SPUtils.getInstance().getBoolean("100hasRead"))
        } finally {
            // The finally block clears the published notes so that later tests on the same stub
            // server see no release-notes dialog.
            StubServer.publishVersion(100, "1.0", "")
        }
    }

    @Test
    fun afterALockThePunchCardPromptOpensPunchCards() {
        agreed()
        SPUtils.getInstance().put("12", true)
        SPUtils.getInstance().put("kklkekwkelkrjejr", true)
        // The value 1500 stored here is passed on as the "length" extra of the PunchCardActivity
        // intent.
        SPUtils.getInstance().put("jkjeklwjklejklwjekljw", 1500L)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val card = shadowOf(main).nextStartedActivity
        assertEquals(PunchCardActivity::class.java.name, card.component!!.className)
        assertEquals(1500L, card.getLongExtra("length", 0))
        // Following the prompt resets the second key to false, so the prompt does not come back on
        // the next start.
        assertFalse(SPUtils.getInstance().getBoolean("kklkekwkelkrjejr"))
    }

    @Test
    fun aLoggedInUsersStateIsRefreshedOnResume() {
        agreed()
        signIn("13800000091")
        SPUtils.getInstance().put("gjhggkgggkjkjhkj", "stale")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The test passes once the resume refresh has replaced the "stale" value; idleUntil keeps
        // waiting until then.
        idleUntil { SPUtils.getInstance().getString("gjhggkgggkjkjhkj") != "stale" }
    }

    @Test
    fun afterAThemeChangeOnePageShowsTheOneTheBarMarksAndNoCancellationIsShown() {
        agreed()
        signIn("13800000093")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<ViewGroup>(R.id.bottom_navigation_bar).getChildAt(3).performClick()
        LiveEventBus.get("changeTheme", String::class.java).post("")
        // Pausing and resuming after the theme event makes the activity handle the change. The
        // page chosen on the bar before it must survive.
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
        val main = controller.get()
        val shown = { main.supportFragmentManager.fragments.single { it.isVisible } }
        assertTrue(shown() is MeFragment)
        val bar = main.findViewById<ViewGroup>(R.id.bottom_navigation_bar)
        // Only the fourth bar item, the one for MeFragment, is selected, not the first.
        assertTrue(bar.getChildAt(3).isSelected && !bar.getChildAt(0).isSelected)
        bar.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(shown() is MonitorFragment)
        // The sleep gives work running off the main thread time to post a toast; the looper is
        // idled again before toasts are counted.
        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        assertEquals(0, ShadowToast.shownToastCount())
    }
}
