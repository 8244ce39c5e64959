/*
 * Shows the user's timed lock schedules as a bottom sheet of chips and opens the screens and
 * dialogs that create, reorder, edit, delete and toggle them. The chips and the cached
 * scheduleList are both refreshed from the view model's scheduleWithSubsLiveData, and the
 * new-schedule button and the sort dialog read that cached list. Tapping a chip opens a detail
 * dialog whose buttons either start another activity or change the schedule through LockViewModel.
 * Reordering happens in a dialog with a drag-enabled RecyclerView; each move swaps the trend
 * values of the two rows and saves both.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.velnetec.offscreen.BaseBottomSheetFragment
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.velnetec.offscreen.LockViewModel
import com.velnetec.offscreen.R
import com.velnetec.offscreen.ViewModelFactories
import com.velnetec.offscreen.mvvm.model.db.ScheduleWithSub
import com.velnetec.offscreen.mvvm.view.PermissionActivity
import com.velnetec.offscreen.mvvm.view.tab1lock.schedule.edit.EditScheduleActivity
import com.velnetec.offscreen.mvvm.view.tab5me.vip.FromWhereConstants
import com.velnetec.offscreen.mvvm.view.tab5me.vip.VIP2Activity
import com.velnetec.offscreen.utils.MyToastUtil
import com.velnetec.offscreen.utils.MyUtil
import com.velnetec.offscreen.utils.PermissionUtil
import com.velnetec.offscreen.utils.TimeUtil
import java.util.Collections

/**
 * Bottom sheet that lists schedules; all database work goes through the fragment-scoped
 * LockViewModel, and this class only builds views and reacts to clicks.
 */
class LockScheduleFragment : BaseBottomSheetFragment() {
    companion object {
        fun newInstance() = LockScheduleFragment()
    }

    /**
     * Scoped to this fragment by viewModels, so the sheet gets its own instance built by the
     * shared factory from ViewModelFactories.
     */
    private val viewModel: LockViewModel by viewModels { ViewModelFactories.provideViewModelFactory(requireContext()) }

    private lateinit var customView: View
    private lateinit var behavior: BottomSheetBehavior<View>



    /**
     * Latest list from the observer; it stays empty until the first emission, so until then the
     * new button passes the count check and the sort dialog opens with no rows.
     */
    private var scheduleList:List<ScheduleWithSub> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent so that onStart can later reach the container the bottom sheet
        // dialog wraps it in.
        customView = View.inflate(requireContext(), R.layout.bottom_sheet_lock_schedule, null)
        return customView
    }

    override fun onStart() {
        super.onStart()
        // The parent exists only once the dialog has attached the view, which is why this is done
        // in onStart and not in onCreateView; BottomSheetBehavior.from needs that container view.
        val parent = customView.parent as View
        parent.setBackgroundColor(resources.getColor(R.color.colorTranslate))
        behavior = BottomSheetBehavior.from(parent)
        //完全展开底部弹窗
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission rebuilds every chip from scratch, so the chip order follows the list order
        // from the view model and stale chips never remain.
        viewModel.scheduleWithSubsLiveData.observe(viewLifecycleOwner,
            {
                scheduleList = it
                // Clearing first keeps a re-emitted list from appending duplicate chips.
                customView.findViewById<ChipGroup>(R.id.cg_lock_schedule).removeAllViews()
                it.forEachIndexed { _, schedule ->


                    val chip = Chip(requireContext())
                    //判断激活状态
                    if (schedule.schedule.validate) {
                        chip.setChipBackgroundColorResource(R.color.colorLockScheduleChipGroup)
                        chip.setTextColor(resources.getColor(R.color.colorLockScheduleChip))
                        chip.setChipIconResource(R.drawable.ic_running)
                        chip.setChipIconTintResource(R.color.colorLockScheduleChip)
                    } else {
                        chip.setChipBackgroundColorResource(R.color.colorTextBackground)
                        chip.setTextColor(resources.getColor(R.color.colorThirdText))
                        chip.setChipIconResource(R.drawable.ic_resting)
                        chip.setChipIconTintResource(R.color.colorThirdText)
                    }
                    //判断在跑番茄
                    if (schedule.schedule.useTomato) {
                        // A tomato-driven schedule whose tomato record is gone shows the "deleted"
                        // label ("已删除") in place of the title.
                        if (schedule.tomatoWithSub == null) {
                            chip.text = "${TimeUtil.formatHHMM(schedule.schedule.startHour, schedule.schedule.startMinute)} 执行『已删除』"
                        } else {
                            // When the tomato record exists, its tomato is dereferenced with !!,
                            // so a null tomato inside it throws here.
                            chip.text = "${TimeUtil.formatHHMM(schedule.schedule.startHour, schedule.schedule.startMinute)} 执行『 ${schedule.tomatoWithSub!!.tomato!!.title}』"
                        }
                    }else if (schedule.schedule.startHour*60 + schedule.schedule.startMinute >= schedule.schedule.endHour*60 + schedule.schedule.endMinute) {
                        // Start and end are compared as minutes since midnight; 22:30 to 07:00
                        // gives 1350 >= 420, so the end is shown as next day ("次日"), and equal
                        // times such as 08:00 to 08:00 also count as next day.
                        chip.text = "${TimeUtil.formatHHMM(schedule.schedule.startHour, schedule.schedule.startMinute)} — 次日${TimeUtil.formatHHMM(schedule.schedule.endHour, schedule.schedule.endMinute)}"
                    } else {
                        // Start strictly before end, such as 09:00 (540) to 17:00 (1020), is
                        // labelled as the same day ("当日").
                        chip.text = "${TimeUtil.formatHHMM(schedule.schedule.startHour, schedule.schedule.startMinute)} — 当日${TimeUtil.formatHHMM(schedule.schedule.endHour, schedule.schedule.endMinute)}"
                    }
                    // Each listener holds its own ScheduleWithSub object, so the dialog acts on
                    // that object and not on a lookup by position.
                    chip.setOnClickListener {
                        showScheduleDialog(schedule)
                    }
                    customView.findViewById<ChipGroup>(R.id.cg_lock_schedule).addView(
                        chip
                    )
                }

            }
        )

        // With three or more schedules, a user who is not VIP is sent to VIP2Activity tagged
        // "3ScheduleLimit" instead of the editor; for example, a fourth schedule needs VIP, while
        // the first three can be created freely.
        customView.findViewById<MaterialButton>(R.id.btn_lock_schedule_new).setOnClickListener {
            //超过3个定时任务时需要会员
            if ((scheduleList.size >= 3) && ((!MyUtil.isVIP(requireContext().applicationContext)))) {
                val intent = Intent(requireContext(), VIP2Activity::class.java).apply {
                    putExtra(FromWhereConstants.fromWhereKey,
                        "3ScheduleLimit"
                    )
                }
                startActivity(intent)
                MyToastUtil.showInfo(requireContext().applicationContext, "VIP用户可创建3个以上定时锁机")
            }else{
                // Starting EditScheduleActivity with no extra means creating a new schedule, in
                // contrast to the edit button, which passes "scheduleWithSub".
                startActivity(Intent(requireContext().applicationContext, EditScheduleActivity::class.java))
            }
        }
        // The sort dialog works on the list cached when it opens, and it does not follow later
        // LiveData emissions while it is showing.
        customView.findViewById<ImageView>(R.id.iv_lock_schedule_sort).setOnClickListener {

            val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_lock_schedule_drag, null)
            val sortDialog = MaterialDialog(requireContext()).customView(R.layout.dialog_lock_schedule_drag, view,
                scrollable = false
            ).cornerRadius(8f)

            view.findViewById<RecyclerView>(R.id.rv_lock_schedule_drag).layoutManager = LinearLayoutManager(requireContext())

            // The adapter starts empty and is filled from scheduleList below, after the drag
            // helper is attached.
            val lockScheduleAdapter = ScheduleAdapter(R.layout.item_lock_schedule_drag, mutableListOf())
            lockScheduleAdapter.animationEnable = true

            view.findViewById<RecyclerView>(R.id.rv_lock_schedule_drag).adapter = lockScheduleAdapter

            // The callback gets the view model so that each drag step can save the changed order
            // at once, with no separate save action.
            val callback: ItemTouchHelper.Callback = ScheduleDragCallback(requireContext(), viewModel)
            val itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper.attachToRecyclerView(view.findViewById<RecyclerView>(R.id.rv_lock_schedule_drag))

            // addData appends the same ScheduleWithSub objects held in scheduleList, so trend
            // changes made while dragging also change those cached objects.
            lockScheduleAdapter.addData(scheduleList)
            lockScheduleAdapter.notifyDataSetChanged()

            sortDialog.onDismiss {
            }
            sortDialog.show()
        }

        // The VIP flag is checked only when the view is created; a user who becomes VIP while the
        // sheet is open still sees the upgrade label until it is rebuilt.
        if (MyUtil.isVIP(requireContext().applicationContext)) {
            customView.findViewById<TextView>(R.id.tv_vip_flag_schedule).visibility = View.GONE
        }else{
            customView.findViewById<TextView>(R.id.tv_vip_flag_schedule).visibility = View.VISIBLE
            customView.findViewById<TextView>(R.id.tv_vip_flag_schedule).setOnClickListener {
                val intent = Intent(requireActivity(), VIP2Activity::class.java).apply {
                    putExtra(FromWhereConstants.fromWhereKey,
                        "3ScheduleCard"
                    )
                }
                startActivity(intent)
            }
        }
    }

    //拖动回调
    private class ScheduleDragCallback(
        val context: Context,
        val viewModel: LockViewModel
    ) : ItemTouchHelper.Callback() {
        /**
         * Rows can only be dragged up and down; the swipe flags are 0, so onSwiped is never
         * reached.
         */
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            //允许上下的拖动
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            return makeMovementFlags(dragFlags, 0)
        }

        /**
         * Called for each step over a neighbouring row; the list, the adapter animation and the
         * stored trend all change together, one swap at a time.
         */
        override fun onMove(
            recyclerView: RecyclerView,
            srcViewHolder: RecyclerView.ViewHolder,
            targetViewHolder: RecyclerView.ViewHolder
        ): Boolean {
            //拖动ViewHolder的position需在数据范围内
            if ((srcViewHolder.adapterPosition < (recyclerView.adapter as ScheduleAdapter).data.size)) {
                //得到目标ViewHolder的position
                val toPosition = targetViewHolder.adapterPosition
                // Both positions must index into the adapter data; if either is outside it nothing
                // changes, yet the method still returns true.
                if ((toPosition < (recyclerView.adapter as ScheduleAdapter).data.size)) {

                    //交换两个item的位置
                    Collections.swap((recyclerView.adapter as ScheduleAdapter).data, srcViewHolder.adapterPosition, targetViewHolder.adapterPosition)
                    (recyclerView.adapter as ScheduleAdapter).notifyItemMoved(srcViewHolder.adapterPosition, targetViewHolder.adapterPosition)

                    // These reads come after the swap, so each position now holds the other row's
                    // item, and the trend exchange below then swaps the two schedules' trend
                    // values.
                    val fromSchedule = (recyclerView.adapter as ScheduleAdapter).data[srcViewHolder.adapterPosition].schedule
                    val toSchedule = (recyclerView.adapter as ScheduleAdapter).data[targetViewHolder.adapterPosition].schedule
                    //得到toSchedule的trend
                    val toTrend = toSchedule.trend
                    toSchedule.trend = fromSchedule.trend
                    fromSchedule.trend = toTrend


                    // Both rows are saved, because a swap changes the stored trend of two
                    // schedules; for example, trends 1 and 2 become 2 and 1.
                    viewModel.updateSchedule(fromSchedule)
                    viewModel.updateSchedule(toSchedule)

                }
            }

            return true//返回true表示执行拖动
        }

        /**
         * Left empty because swiping is turned off in getMovementFlags.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        /**
         * Dragging starts on a long press on a row, so the rows need no separate drag handle.
         */
        override fun isLongPressDragEnabled(): Boolean {
            return true
        }
    }

    /**
     * Builds a new dialog for one schedule on each call; each button below checks its state at
     * click time, not when the dialog opens.
     */
    fun showScheduleDialog(
        scheduleWithSub: ScheduleWithSub
    ){
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_lock_schedule, null)

        val scheduleDialog = MaterialDialog(requireContext()).customView(R.layout.dialog_lock_schedule, view,
            scrollable = false
        ).cornerRadius(8f)


        // The title follows the same rules as the chip text: tomato label first, otherwise a
        // same-day or next-day range by comparing minutes since midnight.
        if (scheduleWithSub.schedule.useTomato) {
            if (scheduleWithSub.tomatoWithSub == null) {
                view.findViewById<TextView>(R.id.et_dialog_lock_schedule_title).text = "${TimeUtil.formatHHMM(scheduleWithSub.schedule.startHour, scheduleWithSub.schedule.startMinute)} 执行『已删除』"
            }else{
                view.findViewById<TextView>(R.id.et_dialog_lock_schedule_title).text = "${TimeUtil.formatHHMM(scheduleWithSub.schedule.startHour, scheduleWithSub.schedule.startMinute)} 执行『 ${scheduleWithSub.tomatoWithSub!!.tomato!!.title}』"
            }
        }else if (scheduleWithSub.schedule.startHour*60 + scheduleWithSub.schedule.startMinute >= scheduleWithSub.schedule.endHour*60 + scheduleWithSub.schedule.endMinute) {
            view.findViewById<TextView>(R.id.et_dialog_lock_schedule_title).text = "${TimeUtil.formatHHMM(scheduleWithSub.schedule.startHour, scheduleWithSub.schedule.startMinute)} — 次日${TimeUtil.formatHHMM(scheduleWithSub.schedule.endHour, scheduleWithSub.schedule.endMinute)}"
        } else {
            view.findViewById<TextView>(R.id.et_dialog_lock_schedule_title).text = "${TimeUtil.formatHHMM(scheduleWithSub.schedule.startHour, scheduleWithSub.schedule.startMinute)} — 当日${TimeUtil.formatHHMM(scheduleWithSub.schedule.endHour, scheduleWithSub.schedule.endMinute)}"
        }

        //设置每周重复的日期
        if (scheduleWithSub.schedule.isRecycle) {
            // Views tv_week_select_1 to tv_week_select_7 map to Monday through Sunday, and each is
            // marked selected or not from the matching flag.
            if (scheduleWithSub.schedule.monday) {
                view.findViewById<TextView>(R.id.tv_week_select_1).setBackgroundResource(R.drawable.bg_week_select)
            } else {
                view.findViewById<TextView>(R.id.tv_week_select_1).setBackgroundResource(R.drawable.bg_week_not_select)
            }
            if (scheduleWithSub.schedule.tuesday) {
                view.findViewById<TextView>(R.id.tv_week_select_2).setBackgroundResource(R.drawable.bg_week_select)
            } else {
                view.findViewById<TextView>(R.id.tv_week_select_2).setBackgroundResource(R.drawable.bg_week_not_select)
            }
            if (scheduleWithSub.schedule.wednesday) {
                view.findViewById<TextView>(R.id.tv_week_select_3).setBackgroundResource(R.drawable.bg_week_select)
            } else {
                view.findViewById<TextView>(R.id.tv_week_select_3).setBackgroundResource(R.drawable.bg_week_not_select)
            }
            if (scheduleWithSub.schedule.thursday) {
                view.findViewById<TextView>(R.id.tv_week_select_4).setBackgroundResource(R.drawable.bg_week_select)
            } else {
                view.findViewById<TextView>(R.id.tv_week_select_4).setBackgroundResource(R.drawable.bg_week_not_select)
            }
            if (scheduleWithSub.schedule.friday) {
                view.findViewById<TextView>(R.id.tv_week_select_5).setBackgroundResource(R.drawable.bg_week_select)
            } else {
                view.findViewById<TextView>(R.id.tv_week_select_5).setBackgroundResource(R.drawable.bg_week_not_select)
            }
            if (scheduleWithSub.schedule.saturday) {
                view.findViewById<TextView>(R.id.tv_week_select_6).setBackgroundResource(R.drawable.bg_week_select)
            } else {
                view.findViewById<TextView>(R.id.tv_week_select_6).setBackgroundResource(R.drawable.bg_week_not_select)
            }
            if (scheduleWithSub.schedule.sunday) {
                view.findViewById<TextView>(R.id.tv_week_select_7).setBackgroundResource(R.drawable.bg_week_select)
            } else {
                view.findViewById<TextView>(R.id.tv_week_select_7).setBackgroundResource(R.drawable.bg_week_not_select)
            }
            view.findViewById<TextView>(R.id.tv_schedule_not_recycle).visibility = View.GONE
        } else {
            // A schedule that does not repeat shows the not-recycle note, and the weekday views
            // keep the backgrounds they were inflated with.
            view.findViewById<TextView>(R.id.tv_schedule_not_recycle).visibility = View.VISIBLE
        }

        //激活键状态修改
        if (scheduleWithSub.schedule.validate) {
            view.findViewById<MaterialButton>(R.id.btn_dialog_lock_schedule_do).text = "取消激活"
        } else {
            view.findViewById<MaterialButton>(R.id.btn_dialog_lock_schedule_do).text = "激活"
        }

        //编辑按钮
        view.findViewById<MaterialButton>(R.id.btn_dialog_lock_schedule_edit).setOnClickListener {
            // While ScheduleLockChecker reports the lock active, editing is refused with an error
            // toast and the dialog stays open.
            if (ScheduleLockChecker.isLockActive(scheduleWithSub)){
                MyToastUtil.showError(requireContext().applicationContext,"该定时任务设置了在开始前1小时内禁止修改")
            }else{
                val intent = Intent(requireContext(), EditScheduleActivity::class.java)
                intent.putExtra( "scheduleWithSub", scheduleWithSub)
                startActivity(intent)
                scheduleDialog.dismiss()
            }

        }

        //删除按钮
        view.findViewById<MaterialButton>(R.id.btn_dialog_lock_schedule_delete).setOnClickListener {
            // Deletion uses the same lock check as editing; on success the row is removed through
            // the view model and the observer rebuilds the chips.
            if (ScheduleLockChecker.isLockActive(scheduleWithSub)){
                MyToastUtil.showError(requireContext().applicationContext,
                    "该定时任务设置了在开始前1小时内禁止修改")
            }else{
            viewModel.deleteScheduleWithSub(scheduleWithSub)
            ToastUtils.showLong("删除成功")
            scheduleDialog.dismiss()
            }
        }

        // This button toggles activation; every path is blocked while the lock check is active,
        // whether the schedule is being turned on or off.
        view.findViewById<MaterialButton>(R.id.btn_dialog_lock_schedule_do).setOnClickListener {
            if (ScheduleLockChecker.isLockActive(scheduleWithSub)){
                MyToastUtil.showError(requireContext().applicationContext,
                    "该定时任务设置了在开始前1小时内禁止修改")
                return@setOnClickListener
            }
            //未激活的话 需要判断权限
            if (!scheduleWithSub.schedule.validate) {
                // Only activation needs every permission; if one is missing, the user is sent to
                // PermissionActivity and the flag is left unchanged.
                if (!PermissionUtil.hasAllPermission(requireActivity())) {
                    MyToastUtil.showError(requireContext().applicationContext,
                        "有未授予的权限")
                    startActivity(Intent(requireContext(), PermissionActivity::class.java))
                    return@setOnClickListener
                }
            }

            // The flag is flipped on the shared object before saving, so this dialog's object and
            // the cached list both carry the new value.
            scheduleWithSub.schedule.validate = !scheduleWithSub.schedule.validate
            viewModel.updateSchedule(scheduleWithSub.schedule)

            // The toast reads the flag after the flip, so it reports the new state.
            if (scheduleWithSub.schedule.validate) {
                ToastUtils.showLong("已激活")
            } else {
                ToastUtils.showLong("已取消激活")
            }
            scheduleDialog.dismiss()
        }

        scheduleDialog.show()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
