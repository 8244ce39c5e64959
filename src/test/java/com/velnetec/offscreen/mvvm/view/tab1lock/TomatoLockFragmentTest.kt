/*
 * Drives pomodoro plans end to end against a database opened before each test and closed after.
 * The first test creates a plan with one allowed app in the editor. It then clones, edits,
 * reorders, starts and deletes plans from the fragment's chip group, checking the rows after each
 * step. The second test checks that recreating the editor drops both its app sheet and limit
 * dialog, and that the sheet can still be opened again. plans() hides rows with a negative
 * syncState and orders the rest by trend, so its positions follow the chip order.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.db.AppDatabase
import com.velnetec.offscreen.mvvm.view.tab1lock.tomato.TomatoLockFragment
import com.velnetec.offscreen.mvvm.view.tab1lock.tomato.edit.EditTomatoActivity
import com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp.TomatoWhiteBottomSheetDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TomatoLockFragmentTest {
    /**
     * Set in open before every test and handed to closeLockTab after it; both query helpers read
     * through it.
     */
    private lateinit var db: AppDatabase

    @Before
    fun open() { db = openLockTab() }

    @After
    fun close() = closeLockTab(db)

    /**
     * Queries afresh on every call, so it can be polled inside idleUntil; after the filter and
     * sort, index 0 is the first plan in display order.
     */
    private fun plans() = runBlocking { db.tomatoDao().getAll() }.filter { it.syncState >= 0 }.sortedBy { it.trend }
    /**
     * Every allowed-app row with no filter, so the count includes the copies a clone makes.
     */
    private fun apps() = runBlocking { db.whiteAppDao().getAll() }

    @Test
    fun createCloneReorderStartAndDeletePomodoroPlans() {
        // One installed app, so the picker grid below is expected to hold exactly one row.
        installApp("org.example.notes", "org.example.notes.Main")
        grantLockPermissions()
        // create in the editor, with one app of its own
        val created = Robolectric.buildActivity(EditTomatoActivity::class.java).setup()
        val editor = created.get()
        editor.findViewById<EditText>(R.id.et_tomato_title).setText("读书")
        editor.findViewById<EditText>(R.id.et_tomato_count).setText("2")
        // Opens the app picker as a fragment tagged with its class name; idling the looper lets
        // that transaction commit before the lookup.
        editor.findViewById<View>(R.id.btn_tomato_white).performClick()
        ShadowLooper.idleMainLooper()
        val picker = editor.supportFragmentManager.findFragmentByTag("TomatoWhiteBottomSheetDialogFragment") as TomatoWhiteBottomSheetDialogFragment
        val grid = picker.requireView().findViewById<RecyclerView>(R.id.rv_lock_global_white)
        // The grid fills asynchronously, so the test waits for its single row before tapping it.
        idleUntil { grid.adapter!!.itemCount == 1 }
        tapRow(grid, 0)
        picker.dismiss()
        // Saving writes the plan and the picked app; the app row carries the plan's tomatoIndexId,
        // which is what links them.
        saveAndDestroy(created, R.id.btn_tomato_save)
        // Comparing pairs checks both counts at once: one plan and one app.
        assertEquals(1 to 1, plans().size to apps().size)
        val plan = plans()[0]
        assertEquals(listOf("读书" to 2), plans().map { it.title to it.tomatoCount })
        assertEquals(plan.tomatoIndexId, apps()[0].tomatoIndexId)

        val activity = hostActivity()
        val sheet = TomatoLockFragment.newInstance()
        sheet.show(activity.supportFragmentManager, "tomato")
        ShadowLooper.idleMainLooper()
        val chips = sheet.requireView().findViewById<ChipGroup>(R.id.cg_lock_tomato)
        idleUntil { chips.childCount == 1 }

        // clone: new rows for the plan and its app, the original kept; the clone is not yet synced
        runBlocking { db.tomatoDao().update(plan.apply { syncState = 100; uuid = 42 }) }
        chips.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        latestDialog().findViewById<View>(R.id.btn_dialog_lock_tomato_clone).performClick()
        // Cloning adds a plan and a copy of its app, so both tables reach two rows.
        idleUntil { plans().size == 2 && apps().size == 2 }
        assertEquals(listOf("读书", "读书（克隆）"), plans().map { it.title })
        assertEquals(listOf(100 to 42L, 0 to 0L), plans().map { it.syncState to it.uuid })
        assertNotEquals(plans()[0].tomatoIndexId, plans()[1].tomatoIndexId)
        // Every plan id has an app row and every app points at a plan, so the app was copied under
        // the clone's new id rather than shared.
        assertEquals(plans().map { it.tomatoIndexId }.toSet(), apps().map { it.tomatoIndexId }.toSet())

        // edit the original from its dialog
        idleUntil { chips.childCount == 2 }
        chips.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        latestDialog().findViewById<View>(R.id.btn_dialog_lock_tomato_edit).performClick()
        val edit = Robolectric.buildActivity(EditTomatoActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        edit.get().findViewById<EditText>(R.id.et_tomato_work_length).setText("30")
        // Kept so the wait below can tell when the sheet has replaced its chips after the edit.
        val chipBefore = chips.getChildAt(0)
        saveAndDestroy(edit, R.id.btn_tomato_save)
        assertEquals(30, plans()[0].tomatoWorkLength)
        // the sheet has the edited plan (it rebuilds its chips), so the reorder keeps the edit
        idleUntil { plans()[0].tomatoWorkLength == 30 && chips.getChildAt(0) !== chipBefore }
        assertEquals(2, plans().size)

        // reorder: the clone first
        sheet.requireView().findViewById<View>(R.id.iv_lock_tomato_sort).performClick()
        ShadowLooper.idleMainLooper()
        // Dragging row 1 to row 0 in the sort dialog puts the clone first, which plans() shows
        // through the new trend order.
        moveRow(latestDialog().findViewById(R.id.rv_lock_tomato_drag), 1, 0)
        idleUntil { plans()[0].title == "读书（克隆）" }

        // start the original: 2 × 30 + 5 min of rest
        idleUntil { chips.childCount == 2 && (chips.getChildAt(0) as TextView).text.contains("克隆") }
        ShadowLooper.idleMainLooper()
        // After the reorder the original is the second chip.
        chips.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        latestDialog().findViewById<View>(R.id.btn_dialog_lock_tomato_do).performClick()
        idleUntil { runBlocking { db.lockHistoryDao().getLatestUnfinished() } != null }
        val history = runBlocking { db.lockHistoryDao().getLatestUnfinished() }!!
        // The start records lock type 2 and a pointer to the plan that was started.
        assertEquals(2, history.lockType)
        // Two rounds of 30 minutes plus 5 of rest is 65 minutes, or 65 × 60,000 = 3,900,000 ms.
        assertEquals(65 * 60_000L, history.timeLength)
        // The history row points at the original, not at the clone that now sits first.
        assertEquals(plan.tomatoIndexId, history.tomatoIndexId)

        // delete the clone
        chips.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        // The clone is chip 0, so this deletes the clone.
        latestDialog().findViewById<View>(R.id.btn_dialog_lock_tomato_delete).performClick()
        // The delete is complete once plans() lists the original alone.
        idleUntil { plans().map { it.title } == listOf("读书") }
    }

    @Test
    fun aRotationClosesTheEditorsAppsSheetAndItsLimitEditor() {
        installApp("org.example.notes", "org.example.notes.Main")
        // No permissions are granted here; only the editor's dialogs matter.
        val editor = Robolectric.buildActivity(EditTomatoActivity::class.java).setup()
        editor.get().findViewById<View>(R.id.btn_tomato_white).performClick()
        ShadowLooper.idleMainLooper()
        val picker = editor.get().supportFragmentManager.findFragmentByTag("TomatoWhiteBottomSheetDialogFragment")!!
        val grid = picker.requireView().findViewById<RecyclerView>(R.id.rv_lock_global_white)
        idleUntil { grid.adapter!!.itemCount == 1 }
        tapRow(grid, 0)
        // Tapping the picked app in the selected strip opens its limit dialog, tagged
        // LockAppLimitDialog.
        tapRow(picker.requireView().findViewById(R.id.rv_lock_global_white_selected), 0)
        assertNotNull(editor.get().supportFragmentManager.findFragmentByTag("LockAppLimitDialog"))

        // recreate takes the activity through destroy and create, as on a rotation; afterwards the
        // fragment manager must hold no fragments, so neither dialog is restored.
        editor.recreate()
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Any>(), editor.get().supportFragmentManager.fragments)
        // The button still works after recreation and opens a new picker.
        editor.get().findViewById<View>(R.id.btn_tomato_white).performClick()
        ShadowLooper.idleMainLooper()
        assertNotNull(editor.get().supportFragmentManager.findFragmentByTag("TomatoWhiteBottomSheetDialogFragment"))
    }
}
