/*
 * Robolectric tests that drive the lock tab page inside a bare BaseActivity, against the stub
 * server and the fresh database and preferences that openLockTab sets up before each test.
 * showLockPage attaches the page and drains the main looper. comeBack cycles the host through
 * pause and stop back to resume, so the page's start and resume work runs again. passGuide polls
 * the decor view for the spotlight overlay. Results that arrive later, such as server counts, Room
 * rows, dialogs and card visibility, are awaited with idleUntil. Started activities are read with
 * nextStarted, which takes them off the shadow's queue one by one.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.gridlayout.widget.GridLayout
import com.blankj.utilcode.util.SPUtils
import com.getkeepsafe.taptargetview.TapTargetView
import com.velnetec.offscreen.BaseActivity
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.db.AppDatabase
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.mvvm.view.LoginActivity
import com.velnetec.offscreen.mvvm.view.PermissionActivity
import com.velnetec.offscreen.mvvm.view.tab1lock.setting.LockSettingActivity
import com.velnetec.offscreen.mvvm.view.tab5me.DebugMeActivity
import com.velnetec.offscreen.mvvm.view.tab5me.vip.FromWhereConstants
import com.velnetec.offscreen.mvvm.view.tab5me.vip.VIP2Activity
import com.velnetec.offscreen.signIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** Shows a lock tab page in an activity of the app, as MainActivity does. */
fun showLockPage(page: Fragment): ActivityController<BaseActivity> {
    // setup() takes the activity through create, start and resume, so the page is added to a host
    // that is already resumed.
    val controller = Robolectric.buildActivity(BaseActivity::class.java).setup()
    // commitNow attaches the page synchronously, so its views exist as soon as this returns.
    controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
    // Runs the work the page posted while attaching, such as its first observers and requests.
    ShadowLooper.idleMainLooper()
    return controller
}

/** Leaves the page and comes back to it, which runs its checks again. */
fun ActivityController<BaseActivity>.comeBack() {
    // Going through stop and restart, not just pause and resume, makes both onStart and onResume
    // reach the page again.
    pause().stop().restart().start().resume()
    ShadowLooper.idleMainLooper()
}

/** Waits for the spotlight guide and taps its target, as the user does to pass it. */
fun passGuide(activity: BaseActivity): View {
    // Filled in inside the lambda, because idleUntil only reports whether the predicate held and
    // does not return the view.
    var guide: TapTargetView? = null
    idleUntil {
        // idleFor moves the looper clock forward 100 ms on each poll, so delayed posts that show
        // the guide come due; draining alone runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val decor = activity.window.decorView as ViewGroup
        // Only direct children of the decor view are searched, so the guide must be attached at
        // that level.
        guide = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<TapTargetView>().firstOrNull()
        guide != null
    }
    // One second of looper time after the dismiss lets the dismissal and the page's follow-up work
    // finish before the caller checks preferences.
    guide!!.dismiss(true)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    return guide!!
}

/**
 * nextStartedActivity removes the intent it returns, so successive calls see successive starts in
 * order, and null once none is left.
 */
fun nextStarted(activity: BaseActivity): Intent = shadowOf(activity).nextStartedActivity

@RunWith(RobolectricTestRunner::class)
class LockFragmentTest {
    /**
     * Replaced for each test by openLockTab, so rows never carry over between tests.
     */
    private lateinit var db: AppDatabase

    @Before
    fun open() { db = openLockTab() }

    @After
    fun close() = closeLockTab(db)

    @Test
    fun wordOfTheDayWithLikeAndShare() {
        signIn("13800000061")
        val controller = showLockPage(LockFragment.newInstance("", ""))
        val root = controller.get().findViewById<View>(R.id.cl_lock_fast).rootView
        val words = root.findViewById<TextView>(R.id.tv_lock_words)
        // The word is loaded asynchronously, so the test waits until the label is no longer empty.
        idleUntil { words.text.isNotEmpty() }
        // The word on screen must equal the string the page stored under this preferences key.
        assertEquals(words.text, SPUtils.getInstance().getString("qwdfdsfdfdfdf"))
        // the stub server serves the whole test run, so others may have liked this word already
        val likes = root.findViewById<TextView>(R.id.tv_lock_like_count)
        val before = likes.text.toString().toInt()

        // A first tap adds one like and a second tap takes it back: from a count of 3 the label
        // reads 4 and then 3 again.
        root.findViewById<View>(R.id.iv_lock_like).performClick()
        idleUntil { likes.text == (before + 1).toString() }
        root.findViewById<View>(R.id.iv_lock_like).performClick()
        idleUntil { likes.text == before.toString() }

        val shares = root.findViewById<TextView>(R.id.tv_lock_share_count).text.toString().toInt()
        root.findViewById<View>(R.id.iv_lock_share).performClick()
        // The start is checked with no idling, so the share tap must start ShareWordActivity at
        // once, while the share count is only awaited afterwards.
        assertEquals(ShareWordActivity::class.java.name, nextStarted(controller.get()).component!!.className)
        idleUntil { root.findViewById<TextView>(R.id.tv_lock_share_count).text == (shares + 1).toString() }
    }

    @Test
    fun anExpiredSessionLogsOutAndOpensLogin() {
        // Seeds an int and the string "expired" in preferences. The page must finish its host and
        // start LoginActivity, and the logout must remove the int, which getInt then reports as
        // the -1 default.
        SPUtils.getInstance().put("jlkjlijidsajlkjds", 7)
        SPUtils.getInstance().put("jmhkjhkvmvgbdhtfj", "expired")
        val controller = showLockPage(LockFragment.newInstance("", ""))
        idleUntil { controller.get().isFinishing }
        assertEquals(LoginActivity::class.java.name, nextStarted(controller.get()).component!!.className)
        assertEquals(-1, SPUtils.getInstance().getInt("jlkjlijidsajlkjds", -1))
    }

    @Test
    fun allowedAppsFillTheGridSevenToARow() {
        // One launchable app is installed so that it can become an allowed app.
        installApp("org.example.notes", "org.example.notes.Main")
        val controller = showLockPage(LockFragment.newInstance("", ""))
        val root = controller.get().findViewById<View>(R.id.cl_lock_fast).rootView
        val grid = root.findViewById<GridLayout>(R.id.gl_lock_white)
        val empty = root.findViewById<View>(R.id.tv_white_empty_notice)
        // The grid always holds seven cells: with no allowed apps they are all placeholders and
        // the empty notice shows.
        idleUntil { grid.childCount == 7 }
        assertEquals(View.VISIBLE, empty.visibility)

        // The row is inserted straight through the DAO, and the page picks it up only through its
        // observation of the table.
        runBlocking { db.whiteAppDao().insertApps(listOf(WhiteApp("org.example.notes", "org.example.notes.Main", -1))) }
        idleUntil { empty.visibility == View.GONE }
        // The grid stays at seven children. The app fills the first cell with an icon, and the
        // second cell is still a placeholder with no drawable.
        assertEquals(7, grid.childCount)
        assertNotNull(grid.getChildAt(0).findViewById<ImageView>(R.id.iv_app_icon).drawable)
        assertEquals(null, grid.getChildAt(1).findViewById<ImageView>(R.id.iv_app_icon).drawable)
    }

    @Test
    fun guidesThenRatingThenFineAmountThenVipCard() {
        // Fresh preferences and no granted permissions, so the first spotlight goes to the
        // permission entry.
        val controller = showLockPage(LockFragment.newInstance("", ""))
        val activity = controller.get()
        // no permissions yet: the spotlight on the permission entry
        passGuide(activity)
        // Passing the first guide must set the boolean under key "1".
        assertTrue(SPUtils.getInstance().getBoolean("1"))
        // then the one on the quick lock
        grantLockPermissions()
        // Once the permissions are granted, coming back makes the page check them again and move
        // on to the second guide.
        controller.comeBack()
        passGuide(activity)
        assertTrue(SPUtils.getInstance().getBoolean("2"))

        // after the first lock: how was it, and a rating in the market
        SPUtils.getInstance().put("hasLocked", true)
        controller.comeBack()
        // getButton(-1) is the positive button (DialogInterface.BUTTON_POSITIVE). The wait lasts
        // until the first prompt is showing with its expected label.
        idleUntil { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.let { it.isShowing && it.getButton(-1).text == "还不错" } == true }
        (latestDialog() as androidx.appcompat.app.AlertDialog).getButton(-1).performClick()
        // Pressing positive replaces the prompt with a second dialog, told apart only by its
        // positive label.
        idleUntil { (latestDialog() as? androidx.appcompat.app.AlertDialog)?.getButton(-1)?.text == "给个好评" }
        (latestDialog() as androidx.appcompat.app.AlertDialog).getButton(-1).performClick()
        ShadowLooper.idleMainLooper()
        // Pressing positive on the second dialog opens a market: URI for this app's own package.
        assertEquals("market://details?id=${activity.packageName}", nextStarted(activity).dataString)
        assertTrue(SPUtils.getInstance().getBoolean("8"))

        // the guide is over, then the fine for a paid unlock is chosen once
        controller.comeBack()
        // The next return shows a dialog whose positive button leads on to choosing the amount.
        idleUntil { (latestDialog() as? androidx.appcompat.app.AlertDialog)?.getButton(-1)?.text == "好的" }
        (latestDialog() as androidx.appcompat.app.AlertDialog).getButton(-1).performClick()
        // The amount picker has a custom layout, so the wait lasts until its 20 option can be
        // found.
        idleUntil { latestDialog().findViewById<View>(R.id.tv_20yuan) != null }
        latestDialog().findViewById<View>(R.id.tv_20yuan).performClick()
        latestDialog().findViewById<View>(R.id.tv_yuan_dialog_ok).performClick()
        // Choosing 20 and confirming stores 20 as an int under this key.
        assertEquals(20, SPUtils.getInstance().getInt("jhjkhjkh4jkh4jkh4jkh4"))

        // from then on the VIP card, until it is opened
        controller.comeBack()
        // The card view is looked up once and its visibility polled, since the page toggles it in
        // place.
        val card = activity.findViewById<View>(R.id.cl_vip_lock)
        idleUntil { card.visibility == View.VISIBLE }
        card.performClick()
        val vip = nextStarted(activity)
        assertEquals(VIP2Activity::class.java.name, vip.component!!.className)
        // The VIP page is told where it was opened from through this extra.
        assertEquals("LockFragmentCard", vip.getStringExtra(FromWhereConstants.fromWhereKey))
        controller.comeBack()
        // After the card has been opened once, the next return hides it.
        idleUntil { card.visibility == View.GONE }
    }

    @Test
    fun entriesOpenTheLockSheetsAndPages() {
        val controller = showLockPage(LockFragment.newInstance("", ""))
        val activity = controller.get()
        // With no permissions granted, an entry sends the user to PermissionActivity instead of
        // opening its sheet.
        activity.findViewById<View>(R.id.cl_lock_tomato).performClick()
        assertEquals(PermissionActivity::class.java.name, nextStarted(activity).component!!.className)

        grantLockPermissions()
        val sheets = listOf(
            R.id.cl_lock_fast to "fastBottomSheetFragment", R.id.cl_lock_tomato to "tomatoBottomSheetFragment",
            R.id.cl_lock_schedule to "scheduleBottomSheetFragment", R.id.cl_lock_white to "whiteBottomSheetFragment"
        )
        // Each entry opens a DialogFragment under its tag, and the cast throws if none was added.
        // Each sheet is dismissed before the next tap, so only one sheet is ever shown.
        for ((entry, tag) in sheets) {
            activity.findViewById<View>(entry).performClick()
            ShadowLooper.idleMainLooper()
            val sheet = activity.supportFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment
            sheet.dismiss()
        }
        activity.findViewById<View>(R.id.cl_lock_global).performClick()
        assertEquals(LockSettingActivity::class.java.name, nextStarted(activity).component!!.className)
        // in debug mode (the default) the avatar stands for the me page
        activity.findViewById<View>(R.id.iv_avatar).performClick()
        assertEquals(DebugMeActivity::class.java.name, nextStarted(activity).component!!.className)
        // isShown is false if the view or any of its ancestors is not visible.
        assertFalse(activity.findViewById<View>(R.id.iv_punch_card).isShown)
    }
}
