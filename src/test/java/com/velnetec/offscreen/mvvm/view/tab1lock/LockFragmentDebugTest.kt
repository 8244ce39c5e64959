/*
 * Shows LockFragmentDebug with one installed app on the allowed list and checks what the page
 * does. The app grid fills and the empty notice is hidden. Passing the guide sets key "1"; after
 * permissions are granted and the page resumes, passing it again sets key "2". Tapping the user
 * area opens DebugMeActivity.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import android.view.View
import androidx.gridlayout.widget.GridLayout
import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.db.AppDatabase
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.mvvm.view.tab5me.DebugMeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LockFragmentDebugTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() { db = openLockTab() }

    @After
    fun close() = closeLockTab(db)

    @Test
    fun theDebugPageGuidesShowsAllowedAppsAndOpensTheMePage() {
        installApp("org.example.notes", "org.example.notes.Main")
        // The allowed-app row uses the package and activity installed just above, with -1 as its
        // third value.
        runBlocking { db.whiteAppDao().insertApps(listOf(WhiteApp("org.example.notes", "org.example.notes.Main", -1))) }
        val controller = showLockPage(LockFragmentDebug.newInstance("", ""))
        val activity = controller.get()
        val grid = activity.findViewById<GridLayout>(R.id.gl_lock_white)
        // The grid fills after the page has loaded the allowed apps, so the test waits until it
        // has seven children.
        idleUntil { grid.childCount == 7 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_white_empty_notice).visibility)

        passGuide(activity)
        assertTrue(SPUtils.getInstance().getBoolean("1"))
        grantLockPermissions()
        // comeBack brings the page back after the permissions are granted, so the second pass
        // through the guide sees them.
        controller.comeBack()
        passGuide(activity)
        assertTrue(SPUtils.getInstance().getBoolean("2"))

        activity.findViewById<View>(R.id.cl_lock_user).performClick()
        // Tapping the user area opens DebugMeActivity as the next activity.
        assertEquals(DebugMeActivity::class.java.name, nextStarted(activity).component!!.className)
    }
}
