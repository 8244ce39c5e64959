/*
 * Uses the quick-lock sheet the way a user would and checks each step in the fast table. It
 * creates two quick locks with the picker dialogs, edits one, and reorders them in the sort
 * dialog. It then starts one, which writes an unfinished lock history, and deletes it. After each
 * action the test waits with idleUntil for the database or the chip group to change, because the
 * UI writes and redraws asynchronously.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.db.AppDatabase
import com.velnetec.offscreen.mvvm.model.db.Fast
import com.velnetec.offscreen.mvvm.view.tab1lock.fast.LockFastFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LockFastFragmentTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() { db = openLockTab() }

    @After
    fun close() = closeLockTab(db)

    /**
     * Leaves out rows with a negative syncState and sorts by trend, so assertions compare lengths
     * in trend order.
     */
    private fun fasts() = runBlocking { db.fastDao().getAll() }.filter { it.syncState >= 0 }.sortedBy { it.trend }

    @Test
    fun createEditReorderStartAndDeleteQuickLocks() {
        // The permissions are granted before the sheet opens, so starting a quick lock later in
        // the test can go ahead.
        grantLockPermissions()
        val activity = hostActivity()
        val sheet = LockFastFragment.newInstance()
        sheet.show(activity.supportFragmentManager, "fast")
        ShadowLooper.idleMainLooper()
        val root = sheet.requireView()

        // new: 1 h 30 min, then 0 h 45 min; each new one goes after the last
        for ((hours, minutes) in listOf(1 to 30, 0 to 45)) {
            root.findViewById<View>(R.id.btn_lock_fast_new).performClick()
            ShadowLooper.idleMainLooper()
            val dialog = latestDialog()
            // A new quick lock has nothing to delete, so its delete button is hidden.
            assertEquals(View.GONE, dialog.findViewById<View>(R.id.btn_dialog_lock_fast_delete).visibility)
            dragUp(dialog.findViewById(R.id.tpv_lock_fast_hour), hours)
            dragUp(dialog.findViewById(R.id.tpv_lock_fast_minute), minutes)
            dialog.findViewById<View>(R.id.btn_dialog_lock_fast_save).performClick()
            // Waits for one row after the first save and two after the second.
            idleUntil { fasts().size == (if (hours == 1) 1 else 2) }
        }
        assertEquals(listOf(90 to 0, 45 to 1), fasts().map { it.length to it.trend })
        val chips = root.findViewById<ChipGroup>(R.id.cg_lock_fast)
        idleUntil { chips.childCount == 2 }

        // edit the first: one more minute
        chips.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        var dialog = latestDialog()
        // Moving the minute picker one row on from 30 turns 90 into 91.
        dragUp(dialog.findViewById(R.id.tpv_lock_fast_minute), 1)
        dialog.findViewById<View>(R.id.btn_dialog_lock_fast_save).performClick()
        idleUntil { fasts()[0].length == 91 }

        // reorder: drag the second row above the first in the sort dialog
        root.findViewById<View>(R.id.iv_lock_fast_sort).performClick()
        ShadowLooper.idleMainLooper()
        val rv = latestDialog().findViewById<RecyclerView>(R.id.rv_lock_fast_drag)
        // Dragging row 1 above row 0 swaps the trends, so the 45 min lock comes first.
        moveRow(rv, 1, 0)
        idleUntil { fasts().map { it.length } == listOf(45, 91) }

        // start the 45 min one: a quick-lock history row the service picks up
        val formatted = com.velnetec.offscreen.utils.TimeUtil.formatHHMMSimple(45)
        // The chips are rebuilt after the reorder; the test waits until the first chip shows the
        // 45 min lock before tapping it.
        idleUntil { (chips.getChildAt(0) as Chip).text == formatted }
        chips.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        dialog = latestDialog()
        dialog.findViewById<View>(R.id.btn_dialog_lock_fast_do).performClick()
        idleUntil { runBlocking { db.lockHistoryDao().getLatestUnfinished() } != null }
        val history = runBlocking { db.lockHistoryDao().getLatestUnfinished() }!!
        assertEquals(1, history.lockType)
        // 45 min × 60 000 ms = 2 700 000 ms, and lockType 1 marks a quick lock.
        assertEquals(45 * 60_000L, history.timeLength)

        // delete it
        chips.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        latestDialog().findViewById<View>(R.id.btn_dialog_lock_fast_delete).performClick()
        // After the delete, only the 91 min lock is left among the rows fasts() reads.
        idleUntil { fasts().map { it.length } == listOf(91) }
    }
}
