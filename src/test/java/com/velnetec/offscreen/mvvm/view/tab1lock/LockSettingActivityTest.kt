/*
 * Robolectric tests of LockSettingActivity on fresh storage from openLockTab, signed in to the
 * stub server before each test. One test picks a background from the sheet and flips the drop-down
 * switch, checking that each choice lands in preferences. The other sets a force-unlock password
 * and checks that PwdForceUnlockActivity accepts only that password, so the two activities share
 * it only through the preferences key.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import com.velnetec.offscreen.signIn
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.db.AppDatabase
import com.velnetec.offscreen.mvvm.view.PwdForceUnlockActivity
import com.velnetec.offscreen.mvvm.view.tab1lock.setting.LockSettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LockSettingActivityTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = openLockTab()
        // the server's backgrounds are for a signed-in user
        signIn("13800000072")
    }

    @After
    fun close() = closeLockTab(db)

    @Test
    fun theLockBackgroundAndTheStatusBarBlockAreSaved() {
        val activity = Robolectric.buildActivity(LockSettingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.cl_lock_setting_bg).performClick()
        ShadowLooper.idleMainLooper()
        // The background sheet is added under this tag, and the cast throws if it is absent.
        val sheet = activity.supportFragmentManager.findFragmentByTag("bgBottomSheetFragment") as BgBottomSheetDialogFragment
        val rv = sheet.requireView().findViewById<RecyclerView>(R.id.rv_lock_bg)
        // The list is filled from the server, so the wait lasts until more than one background has
        // arrived.
        idleUntil { rv.adapter!!.itemCount > 1 }
        val first = (rv.adapter as LockBgAdapter).data[0].imgUrl
        tapRow(rv, 0)
        // Tapping a background stores its imgUrl under this preferences key.
        assertEquals(first, SPUtils.getInstance().getString("ghjkddkd73jdhjkhkjhjklj2"))

        activity.findViewById<View>(R.id.sw_lock_setting_drop_down).performClick()
        // The switch's new state is stored as a boolean at once, with no idling.
        assertTrue(SPUtils.getInstance().getBoolean("drop_down"))
    }

    @Test
    fun theForceUnlockPasswordSetHereIsTheOneTheOverlayTakes() {
        val activity = Robolectric.buildActivity(LockSettingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_lock_setting_pwd).performClick()
        ShadowLooper.idleMainLooper()
        // An empty field is rejected with a toast, and its text is read from the toast's own view.
        assertEquals("密码不能为空", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
        activity.findViewById<EditText>(R.id.et_lock_setting_pwd).setText("1357")
        activity.findViewById<View>(R.id.btn_lock_setting_pwd).performClick()
        // Saving the password completes asynchronously, so the key is polled.
        idleUntil { SPUtils.getInstance().getString("jkjkljkljkljkjk2jkl2jklj2") == "1357" }

        val unlock = Robolectric.buildActivity(PwdForceUnlockActivity::class.java).setup().get()
        unlock.findViewById<EditText>(R.id.et_force_unlock_pwd).setText("2468")
        unlock.findViewById<View>(R.id.btn_force_unlock_pwd).performClick()
        // A wrong password leaves the unlock screen open, and only the stored one finishes it.
        assertFalse(unlock.isFinishing)
        unlock.findViewById<EditText>(R.id.et_force_unlock_pwd).setText("1357")
        unlock.findViewById<View>(R.id.btn_force_unlock_pwd).performClick()
        assertTrue(unlock.isFinishing)
    }
}
