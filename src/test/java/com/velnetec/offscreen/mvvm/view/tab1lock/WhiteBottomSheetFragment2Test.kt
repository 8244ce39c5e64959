/*
 * Exercises the global allowed-apps sheet against a test database opened before each test. With
 * two apps installed, the test adds both from the grid and sets a daily limit on the first through
 * the limit dialog's pickers. It then drags the second ahead of the first and removes the first.
 * Last, it checks that once six apps are allowed, a further pick opens the VIP page instead of
 * adding one. allowed() reads the unbound rows anew on each call, ordered by trend, so it mirrors
 * the strip's order.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.db.AppDatabase
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp.WhiteBottomSheetFragment2
import com.velnetec.offscreen.mvvm.view.tab5me.vip.VIP2Activity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WhiteBottomSheetFragment2Test {
    private lateinit var db: AppDatabase

    @Before
    fun open() { db = openLockTab() }

    @After
    fun close() = closeLockTab(db)

    private fun allowed() = runBlocking { db.whiteAppDao().getUnbound() }.sortedBy { it.trend }

    @Test
    fun addLimitReorderAndRemoveAllowedAppsWithTheSixAppGate() {
        installApp("org.example.notes", "org.example.notes.Main")
        installApp("org.example.reader", "org.example.reader.Main")
        val activity = hostActivity()
        val sheet = WhiteBottomSheetFragment2.newInstance("")
        sheet.show(activity.supportFragmentManager, "white")
        ShadowLooper.idleMainLooper()
        val grid = sheet.requireView().findViewById<RecyclerView>(R.id.rv_lock_global_white)
        val strip = sheet.requireView().findViewById<RecyclerView>(R.id.rv_lock_global_white_selected)
        // Both installed apps must be in the grid before any tap.
        idleUntil { grid.adapter!!.itemCount == 2 }

        // add both; the second tap on the first adds nothing
        tapRow(grid, 0)
        idleUntil { allowed().size == 1 && strip.adapter!!.itemCount == 1 }
        // Tapping a row already allowed adds nothing, which the count of two after the next tap
        // shows.
        tapRow(grid, 0)
        tapRow(grid, 1)
        idleUntil { allowed().size == 2 && strip.adapter!!.itemCount == 2 }
        val first = allowed()[0].pkg
        // Apps get trend 0 and 1 in the order they were added.
        assertEquals(listOf(0, 1), allowed().map { it.trend })

        // a daily limit of 1 h 05 on the first (the pickers start at 23:59)
        tapRow(strip, 0)
        var dialog = (activity.supportFragmentManager.findFragmentByTag("LockAppLimitDialog") as DialogFragment).requireView()
        // The pickers start at 23:59, so moving the hour by -22 gives 1 and the minute by -54
        // gives 5: a limit of 1 h 5 min, stored as maxLen 65 minutes.
        dragUp(dialog.findViewById(R.id.tpv_lock_fast_hour), -22)
        dragUp(dialog.findViewById(R.id.tpv_lock_fast_minute), -54)
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        idleUntil { allowed().first { it.pkg == first }.maxLen == 65 }

        // drag the second before the first
        moveRow(strip, 1, 0)
        // After the move the first app is last in trend order.
        idleUntil { allowed().last().pkg == first }

        // remove the first
        tapRow(strip, 1)
        dialog = (activity.supportFragmentManager.findFragmentByTag("LockAppLimitDialog") as DialogFragment).requireView()
        dialog.findViewById<View>(R.id.btn_delete_white).performClick()
        // Exactly one row remains, and it is not the removed app.
        idleUntil { allowed().map { it.pkg } == listOf(allowed()[0].pkg) && allowed().none { it.pkg == first } }

        // past six allowed apps a user who is not VIP is sent to VIP
        runBlocking { db.whiteAppDao().insertApps((1..5).map { WhiteApp("p$it", "p$it.Main", -1).apply { trend = 10 + it } }) }
        idleUntil { strip.adapter!!.itemCount == 6 }
        tapRow(grid, 0)
        // With six apps allowed, the tap starts the VIP page and adds nothing, so the count stays
        // six.
        assertEquals(VIP2Activity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(6, allowed().size)
    }
}
