/*
 * Robolectric tests of the schedule bottom sheet and the schedule editor, run on the Room database
 * from openLockTab. Schedules are created or edited in EditScheduleActivity, built either directly
 * or from the intent the sheet starts, then saved and read back through the DAO. The sheet
 * observes the same tables and redraws its chips after each write, so every check that follows a
 * change polls with idleUntil instead of reading at once. Chip order, the order of schedules() and
 * the order the drag sort rewrites are all the trend order, which is why indexes stay meaningful
 * after a reorder.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.db.AppDatabase
import com.velnetec.offscreen.mvvm.model.db.Schedule
import com.velnetec.offscreen.mvvm.model.db.Tomato
import com.velnetec.offscreen.mvvm.view.tab1lock.schedule.LockScheduleFragment
import com.velnetec.offscreen.mvvm.view.tab1lock.schedule.edit.EditScheduleActivity
import com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp.AppInfoAdapter
import com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp.TomatoWhiteBottomSheetDialogFragment
import com.velnetec.offscreen.mvvm.view.tab5me.vip.VIP2Activity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class LockScheduleFragmentTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() { db = openLockTab() }

    @After
    fun close() = closeLockTab(db)

    /**
     * Only rows with a syncState of zero or more count, in ascending trend order. Rows with trends
     * 2 and 1 come back as trend 1 first, then trend 2.
     */
    private fun schedules() = runBlocking { db.scheduleDao().getAll() }.filter { it.syncState >= 0 }.sortedBy { it.trend }
    private fun apps() = runBlocking { db.whiteAppDao().getAll() }

    /**
     * Shows a new sheet over a new host activity and returns it with the chip group that holds one
     * chip per schedule.
     */
    private fun openSheet(): Pair<LockScheduleFragment, ChipGroup> {
        val sheet = LockScheduleFragment.newInstance()
        sheet.show(hostActivity().supportFragmentManager, "schedule")
        ShadowLooper.idleMainLooper()
        return sheet to sheet.requireView().findViewById(R.id.cg_lock_schedule)
    }

    private fun setText(editor: EditScheduleActivity, id: Int, text: String) = editor.findViewById<EditText>(id).setText(text)

    @Test
    fun createEditActivateReorderAndDeleteSchedules() {
        installApp("org.example.notes", "org.example.notes.Main")
        grantLockPermissions()
        // One pomodoro plan exists, so the editor's plan spinner will hold exactly one entry.
        runBlocking { db.tomatoDao().insert(Tomato(title = "读书", tomatoIndexId = "t1", tomatoWorkLength = 25, tomatoCount = 2)) }

        // create 22:30 to 06:00 on Mondays, with one app of its own
        var created = Robolectric.buildActivity(EditScheduleActivity::class.java).setup()
        var editor = created.get()
        // Start 22:30 and end 06:00, so this schedule runs across midnight.
        setText(editor, R.id.et_schedule_start_hour, "22")
        setText(editor, R.id.et_schedule_start_minute, "30")
        setText(editor, R.id.et_schedule_end_hour, "6")
        setText(editor, R.id.et_schedule_end_minute, "0")
        editor.findViewById<CheckBox>(R.id.cb_schedule_recycle).isChecked = true
        editor.findViewById<CheckBox>(R.id.cb_schedule_week_1).isChecked = true
        editor.findViewById<View>(R.id.btn_schedule_white).performClick()
        ShadowLooper.idleMainLooper()
        // The picker is added under its class's simple name as its tag.
        val picker = editor.supportFragmentManager.findFragmentByTag("TomatoWhiteBottomSheetDialogFragment") as TomatoWhiteBottomSheetDialogFragment
        val grid = picker.requireView().findViewById<RecyclerView>(R.id.rv_lock_global_white)
        // Reads the adapter data again on each call, because the app list loads asynchronously; it
        // gives -1 until the app appears.
        val installed = { (grid.adapter as AppInfoAdapter).data.indexOfFirst { it.pkg == "org.example.notes" } }
        idleUntil { installed() >= 0 }
        tapRow(grid, installed())
        // The picker is dismissed before saving, and the app choice it made must survive into the
        // save.
        picker.dismiss()
        saveAndDestroy(created, R.id.btn_schedule_save)
        // Saving writes one schedule and one allowed-app row.
        assertEquals(1 to 1, schedules().size to apps().size)
        val first = schedules()[0]
        assertEquals(listOf(22, 30, 6, 0), listOf(first.startHour, first.startMinute, first.endHour, first.endMinute))
        // A newly saved schedule is inactive: validate is false until it is activated from the
        // sheet.
        assertTrue(first.isRecycle && first.monday && !first.tuesday && !first.validate)
        // The app row is tied to its schedule by the shared scheduleIndexId.
        assertEquals(first.scheduleIndexId, apps()[0].scheduleIndexId)

        // a second one runs the pomodoro plan at 08:00, once
        editor = Robolectric.buildActivity(EditScheduleActivity::class.java).setup().get()
        // Only the start time is set here; the end fields keep whatever the editor fills in.
        setText(editor, R.id.et_schedule_start_hour, "8")
        setText(editor, R.id.et_schedule_start_minute, "0")
        editor.findViewById<CheckBox>(R.id.cb_schedule_use_tomato).isChecked = true
        // Ticking the pomodoro option loads the plans into the spinner, and the single plan is
        // waited for before saving.
        idleUntil { editor.findViewById<Spinner>(R.id.sp_schedule_tomato).adapter?.count == 1 }
        // This editor is saved but not destroyed; the wait is on the table instead.
        editor.findViewById<View>(R.id.btn_schedule_save).performClick()
        idleUntil { schedules().size == 2 }
        // The newer schedule sorts second by trend, so its plan id is at index 1.
        assertEquals("t1", schedules()[1].tomatoIndexId)

        val (sheet, chips) = openSheet()
        idleUntil { chips.childCount == 2 }
        // An end earlier than the start is shown with a next-day prefix: 22:30 to 06:00 reads as
        // below, and a pomodoro schedule shows its plan title instead of an end.
        assertEquals("22:30 — 次日06:00", (chips.getChildAt(0) as Chip).text.toString())
        assertEquals("08:00 执行『 读书』", (chips.getChildAt(1) as Chip).text.toString())

        // edit the first from its dialog: it ends at 07:00 and its app is taken off
        chips.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        // Robolectric does not launch a started activity, so the edit intent is taken from the
        // shadow and used to build a real editor.
        latestDialog().findViewById<View>(R.id.btn_dialog_lock_schedule_edit).performClick()
        val started = shadowOf(sheet.requireActivity()).nextStartedActivity
        created = Robolectric.buildActivity(EditScheduleActivity::class.java, started).setup()
        editor = created.get()
        // The editor is prefilled from the intent with the existing schedule.
        assertEquals("22", editor.findViewById<EditText>(R.id.et_schedule_start_hour).text.toString())
        setText(editor, R.id.et_schedule_end_hour, "7")
        editor.findViewById<View>(R.id.btn_schedule_white).performClick()
        ShadowLooper.idleMainLooper()
        val ownPicker = editor.supportFragmentManager.findFragmentByTag("TomatoWhiteBottomSheetDialogFragment") as TomatoWhiteBottomSheetDialogFragment
        // Apps already chosen for this schedule sit in a separate list, and row 0 is the single
        // app.
        val selected = ownPicker.requireView().findViewById<RecyclerView>(R.id.rv_lock_global_white_selected)
        tapRow(selected, 0)
        // Tapping a chosen app asks for confirmation; the delete button removes it.
        latestDialog().findViewById<View>(R.id.btn_delete_white).performClick()
        ownPicker.dismiss()
        saveAndDestroy(created, R.id.btn_schedule_save)
        // The edit both moves the end to 07:00 and deletes the schedule's only app row.
        assertTrue(schedules()[0].endHour == 7 && apps().isEmpty())
        // Editing updates the schedule in place and adds no new one.
        assertEquals(2, schedules().size)

        // activate, then deactivate
        idleUntil { (chips.getChildAt(0) as Chip).text.toString() == "22:30 — 次日07:00" }
        chips.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        // The dialog's action button reads 激活 for an inactive schedule and 取消激活 for an active one,
        // so one button toggles validate.
        assertEquals("激活", latestDialog().findViewById<MaterialButton>(R.id.btn_dialog_lock_schedule_do).text.toString())
        latestDialog().findViewById<View>(R.id.btn_dialog_lock_schedule_do).performClick()
        idleUntil { schedules()[0].validate }
        chips.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("取消激活", latestDialog().findViewById<MaterialButton>(R.id.btn_dialog_lock_schedule_do).text.toString())
        latestDialog().findViewById<View>(R.id.btn_dialog_lock_schedule_do).performClick()
        idleUntil { !schedules()[0].validate }

        // reorder: the pomodoro one first
        sheet.requireView().findViewById<View>(R.id.iv_lock_schedule_sort).performClick()
        ShadowLooper.idleMainLooper()
        // The row at position 1 is dropped onto position 0 through the list's ItemTouchHelper
        // callback, which must rewrite the trends so that the pomodoro schedule sorts first.
        moveRow(latestDialog().findViewById(R.id.rv_lock_schedule_drag), 1, 0)
        idleUntil { schedules()[0].useTomato }

        // delete the other
        idleUntil { (chips.getChildAt(1) as Chip).text.toString() == "22:30 — 次日07:00" }
        // Chips follow trend order, so the overnight schedule is now the second chip.
        chips.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        latestDialog().findViewById<View>(R.id.btn_dialog_lock_schedule_delete).performClick()
        // Only the 08:00 schedule is left.
        idleUntil { schedules().map { it.startHour } == listOf(8) }
    }

    @Test
    fun aScheduleThatDeniesChangeCannotBeChangedInTheHourBeforeItRuns() {
        grantLockPermissions()
        // active, starting in 30 minutes, on that moment's weekday only (so across midnight the next day's)
        val start = Calendar.getInstance().apply { add(Calendar.MINUTE, 30) }
        // Only the weekday of the start moment is ticked, so a start that falls after midnight
        // ticks the next day.
        val day = start.get(Calendar.DAY_OF_WEEK)
        // The end is one hour after the start, wrapped by % 24: a start at 23:40 ends at 00:40.
        val locked = Schedule(scheduleIndexId = "s1", startHour = start.get(Calendar.HOUR_OF_DAY), startMinute = start.get(Calendar.MINUTE),
            endHour = (start.get(Calendar.HOUR_OF_DAY) + 1) % 24, endMinute = start.get(Calendar.MINUTE), validate = true,
            isRecycle = true, isDenyChange = true, sunday = day == Calendar.SUNDAY, monday = day == Calendar.MONDAY,
            tuesday = day == Calendar.TUESDAY, wednesday = day == Calendar.WEDNESDAY, thursday = day == Calendar.THURSDAY,
            friday = day == Calendar.FRIDAY, saturday = day == Calendar.SATURDAY)
        runBlocking { db.scheduleDao().insert(locked) }
        val (sheet, chips) = openSheet()
        idleUntil { chips.childCount == 1 }
        // Each button is tried on a newly opened dialog; none of the three may act while the
        // schedule refuses changes.
        for (button in listOf(R.id.btn_dialog_lock_schedule_edit, R.id.btn_dialog_lock_schedule_delete, R.id.btn_dialog_lock_schedule_do)) {
            chips.getChildAt(0).performClick()
            ShadowLooper.idleMainLooper()
            latestDialog().findViewById<View>(button).performClick()
            ShadowLooper.idleMainLooper()
        }
        // Edit started no editor.
        assertNull(shadowOf(sheet.requireActivity()).nextStartedActivity)
        // A missing change cannot be polled for, so background work gets a fixed 200 ms before the
        // row is checked.
        Thread.sleep(200)
        // Neither delete nor deactivate touched the row: it still exists and is still active.
        assertEquals(listOf(true), schedules().map { it.validate })

        // the same schedule without the setting can be switched off
        val shown = chips.getChildAt(0)
        // The flag is cleared straight through the DAO, and the sheet must react through its
        // observation.
        runBlocking { db.scheduleDao().update(schedules()[0].copy(isDenyChange = false)) }
        // Waiting for a different chip instance proves the sheet redrew from the changed row; the
        // count alone stays at one.
        idleUntil { chips.childCount == 1 && chips.getChildAt(0) !== shown }
        chips.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        latestDialog().findViewById<View>(R.id.btn_dialog_lock_schedule_do).performClick()
        idleUntil { !schedules()[0].validate }
    }

    @Test
    fun aFourthScheduleNeedsVip() {
        // Three schedules with trends 1 to 3, the most allowed without VIP.
        runBlocking { (1..3).forEach { db.scheduleDao().insert(Schedule(scheduleIndexId = "s$it", trend = it, startHour = it)) } }
        val (sheet, chips) = openSheet()
        idleUntil { chips.childCount == 3 }
        // With three schedules, the new button starts VIP2Activity instead of the editor.
        sheet.requireView().findViewById<View>(R.id.btn_lock_schedule_new).performClick()
        assertEquals(VIP2Activity::class.java.name, shadowOf(sheet.requireActivity()).nextStartedActivity.component!!.className)
    }
}
