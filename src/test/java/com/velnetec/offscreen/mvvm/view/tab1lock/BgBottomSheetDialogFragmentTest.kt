/*
 * Opens BgBottomSheetDialogFragment in a host activity with a signed-in user and checks both ways
 * of choosing a background. A server picture tapped in the list is passed to the listener. The
 * local-picture button sends a non-VIP user to VIP2Activity and a VIP user to a system chooser.
 * The database from openLockTab is kept so closeLockTab can release it after each test.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import com.velnetec.offscreen.signIn
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.db.AppDatabase
import com.velnetec.offscreen.mvvm.model.net.api.LockBg
import com.velnetec.offscreen.mvvm.view.tab5me.vip.FromWhereConstants
import com.velnetec.offscreen.mvvm.view.tab5me.vip.VIP2Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BgBottomSheetDialogFragmentTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = openLockTab()
        // the server's backgrounds are for a signed-in user
        signIn("13800000071")
    }

    @After
    fun close() = closeLockTab(db)

    /**
     * Set by the sheet's listener to the URL of the picture chosen last.
     */
    private var picked = ""

    /**
     * Each call builds a new sheet with the same listener and shows it. It idles the main looper
     * so the view exists before the test reads it.
     */
    private fun openSheet(activity: androidx.appcompat.app.AppCompatActivity) = BgBottomSheetDialogFragment.create("").apply {
        setOnBgSelectedListener(object : BgBottomSheetDialogFragment.OnBgSelectedListener {
            override fun onBgSelected(imgUrl: String) {
                picked = imgUrl
            }
        })
        show(activity.supportFragmentManager, "bg")
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aServerBackgroundIsPickedAndALocalOneOnlyByVip() {
        val activity = hostActivity()
        var sheet = openSheet(activity)
        val rv = sheet.requireView().findViewById<RecyclerView>(R.id.rv_lock_bg)
        // The rows come from the server after the sheet opens, so the test waits for at least two
        // before using row 1.
        idleUntil { rv.adapter!!.itemCount > 1 }
        val second = (rv.adapter as LockBgAdapter).data[1]
        tapRow(rv, 1)
        assertEquals(second.imgUrl, picked)

        // a user who is not VIP is sent to VIP for a local picture
        sheet = openSheet(activity)
        sheet.requireView().findViewById<View>(R.id.btn_local_pic).performClick()
        val vip = shadowOf(activity).nextStartedActivity
        assertEquals(VIP2Activity::class.java.name, vip.component!!.className)
        assertEquals("BottomSheetLocalPicture", vip.getStringExtra(FromWhereConstants.fromWhereKey))
        // Once this key holds 1, the same button opens a chooser instead of VIP2Activity.
        SPUtils.getInstance().put("jmhkjhktygjhjkhj", 1)
        sheet.requireView().findViewById<View>(R.id.btn_local_pic).performClick()
        // The chooser is started for a result, so the picked image returns to the sheet.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }
}
