/*
 * Edits one Schedule object in place. onCreate copies its fields into the text fields and
 * checkboxes, and the save button copies them back, validates them and writes the schedule with
 * its allowed-app list through the view model. A new schedule goes to createScheduleWithSub and an
 * existing one to UpdateScheduleLauncher. The allowed-app list is one ArrayList shared with the
 * bottom sheet that edits it. The pomodoro spinner's positions index into tomatoes, which the
 * observed LiveData rebuilds.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.schedule.edit

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.velnetec.offscreen.BaseActivity
import com.velnetec.offscreen.LockViewModel
import com.velnetec.offscreen.R
import com.velnetec.offscreen.UpdateScheduleLauncher
import com.velnetec.offscreen.ViewModelFactories
import com.velnetec.offscreen.mvvm.model.db.Schedule
import com.velnetec.offscreen.mvvm.model.db.ScheduleWithSub
import com.velnetec.offscreen.mvvm.model.db.TomatoWithSub
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp.TomatoWhiteBottomSheetDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Creates a schedule, or edits the one in the extra "scheduleWithSub": its start and end, the
 * weekdays it repeats on, whether it may be changed in the hour before it runs, or the pomodoro
 * plan it runs instead of an end time; and either the global allowed apps or its own.
 */
class EditScheduleActivity : BaseActivity() {
    private val viewModel by viewModels<LockViewModel> { ViewModelFactories.provideViewModelFactory(this) }
    /**
     * Null means this screen creates a new schedule rather than editing one.
     */
    private var editing: ScheduleWithSub? = null
    /**
     * Starts as the edited schedule's apps; the bottom sheet changes this same list, and save
     * writes it as it stands.
     */
    private val whiteList = ArrayList<WhiteApp>()
    /**
     * Holds only plans with syncState 0 or more, in the spinner's order.
     */
    private var tomatoes: List<TomatoWithSub> = listOf()
    /**
     * Monday to Sunday, in the same order as the days array and the save code.
     */
    private val weekIds = intArrayOf(R.id.cb_schedule_week_1, R.id.cb_schedule_week_2, R.id.cb_schedule_week_3,
        R.id.cb_schedule_week_4, R.id.cb_schedule_week_5, R.id.cb_schedule_week_6, R.id.cb_schedule_week_7)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_schedule)
        editing = intent.getParcelableExtra("scheduleWithSub")
        // A new schedule starts with startHour 22 and endHour 7; its other fields keep Schedule's
        // own defaults.
        val schedule = editing?.schedule ?: Schedule(startHour = 22, endHour = 7)
        editing?.let { whiteList.addAll(it.whiteList) }
        field(R.id.et_schedule_start_hour).setText(schedule.startHour.toString())
        field(R.id.et_schedule_start_minute).setText(schedule.startMinute.toString())
        field(R.id.et_schedule_end_hour).setText(schedule.endHour.toString())
        field(R.id.et_schedule_end_minute).setText(schedule.endMinute.toString())
        val days = booleanArrayOf(schedule.monday, schedule.tuesday, schedule.wednesday, schedule.thursday,
            schedule.friday, schedule.saturday, schedule.sunday)
        weekIds.forEachIndexed { index, id -> box(id).isChecked = days[index] }
        box(R.id.cb_schedule_recycle).isChecked = schedule.isRecycle
        box(R.id.cb_schedule_deny_change).isChecked = schedule.isDenyChange
        box(R.id.cb_schedule_use_tomato).isChecked = schedule.useTomato
        box(R.id.cb_schedule_white_global).isChecked = schedule.lockConfig.whiteFollowGlobal
        showWhiteCount()

        // The pomodoro plans to run; the schedule's own is chosen once they are loaded.
        val spinner = findViewById<Spinner>(R.id.sp_schedule_tomato)
        viewModel.tomatoWithSubsLiveData.observe(this) { list ->
            tomatoes = list.filter { it.tomato.syncState >= 0 }
            spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, tomatoes.map { it.tomato.title })
            // Each emission rebuilds the spinner and then selects the schedule's plan by
            // tomatoIndexId; if that plan is missing, the spinner keeps its default selection.
            val index = tomatoes.indexOfFirst { it.tomato.tomatoIndexId == schedule.tomatoIndexId }
            if (index >= 0) spinner.setSelection(index)
        }

        findViewById<Button>(R.id.btn_schedule_white).setOnClickListener {
            // The sheet gets this list itself, not a copy, so its edits are what save writes.
            val sheet = TomatoWhiteBottomSheetDialogFragment(whiteList)
            sheet.setListener(object : TomatoWhiteBottomSheetDialogFragment.OnListChangedListener {
                override fun onListChanged() = showWhiteCount()
            })
            sheet.show(supportFragmentManager, "TomatoWhiteBottomSheetDialogFragment")
        }
        findViewById<Button>(R.id.btn_schedule_save).setOnClickListener {
            schedule.startHour = number(R.id.et_schedule_start_hour)
            schedule.startMinute = number(R.id.et_schedule_start_minute)
            schedule.endHour = number(R.id.et_schedule_end_hour)
            schedule.endMinute = number(R.id.et_schedule_end_minute)
            schedule.monday = box(weekIds[0]).isChecked
            schedule.tuesday = box(weekIds[1]).isChecked
            schedule.wednesday = box(weekIds[2]).isChecked
            schedule.thursday = box(weekIds[3]).isChecked
            schedule.friday = box(weekIds[4]).isChecked
            schedule.saturday = box(weekIds[5]).isChecked
            schedule.sunday = box(weekIds[6]).isChecked
            schedule.isRecycle = box(R.id.cb_schedule_recycle).isChecked
            schedule.isDenyChange = box(R.id.cb_schedule_deny_change).isChecked
            schedule.useTomato = box(R.id.cb_schedule_use_tomato).isChecked
            schedule.lockConfig.whiteFollowGlobal = box(R.id.cb_schedule_white_global).isChecked
            // With no plans the spinner reports no valid position, and getOrNull gives null.
            val tomato = tomatoes.getOrNull(spinner.selectedItemPosition)
            // Turning pomodoro off clears the plan id.
            schedule.tomatoIndexId = if (schedule.useTomato && tomato != null) tomato.tomato.tomatoIndexId else ""
            // Unreadable fields come back from number as -1 and fail here, for example an empty
            // start hour. Example: 24:00 also fails, while 23:59 passes.
            if (schedule.startHour !in 0..23 || schedule.endHour !in 0..23 || schedule.startMinute !in 0..59 || schedule.endMinute !in 0..59) {
                ToastUtils.showShort("请填写正确的时间")
                return@setOnClickListener
            }
            if (schedule.useTomato && tomato == null) {
                ToastUtils.showShort("请先创建番茄计划")
                return@setOnClickListener
            }
            // A repeating schedule needs at least one weekday, while a one-off schedule may have
            // none.
            if (schedule.isRecycle && weekIds.none { box(it).isChecked }) {
                ToastUtils.showShort("请选择重复的日期")
                return@setOnClickListener
            }
            if (editing == null) {
                viewModel.createScheduleWithSub(ScheduleWithSub(null, whiteList, schedule))
            } else {
                // An existing schedule is saved by a launcher started in the view model's scope.
                UpdateScheduleLauncher(viewModel, ScheduleWithSub(null, whiteList, schedule)).start(viewModel.viewModelScope)
            }
            // The writes run in this screen's view model, which its end would cancel: it ends once they are done.
            lifecycleScope.launch { viewModel.viewModelScope.coroutineContext[Job]!!.children.toList().joinAll(); finish() }
        }
    }

    private fun field(id: Int) = findViewById<EditText>(id)

    private fun box(id: Int) = findViewById<CheckBox>(id)

    /**
     * Blank or non-numeric text gives -1, which the save's range check rejects.
     */
    private fun number(id: Int) = field(id).text.toString().toIntOrNull() ?: -1

    private fun showWhiteCount() {
        // Only the count of allowed apps is shown.
        findViewById<TextView>(R.id.tv_schedule_white_count).text = "${whiteList.size}"
    }
}
