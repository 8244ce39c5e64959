/*
 * Shows a bottom sheet of saved one-tap lock durations (Fast) as chips, and lets the user create,
 * edit, delete, reorder and start them. LockViewModel LiveData fills the cached lists whiteApps
 * and fasts. The chip row, the three-item limit check and the sort dialog read fasts, and every
 * change goes back through the view model's create, update and delete methods. showFastDialog
 * serves both creating (mode 0) and editing (mode 1), and its start button only records a
 * LockHistory through createLockHistory. The sort dialog pairs FastAdapter with FastDragCallback,
 * which saves each swapped pair as the user drags.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.fast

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
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.velnetec.offscreen.BaseBottomSheetFragment
import com.velnetec.offscreen.LockViewModel
import com.velnetec.offscreen.R
import com.velnetec.offscreen.ViewModelFactories
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.callbacks.onDismiss as onDialogEvent
import com.velnetec.offscreen.mvvm.model.db.Fast
import com.velnetec.offscreen.mvvm.model.db.LockHistory
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.mvvm.view.PermissionActivity
import com.velnetec.offscreen.mvvm.view.custom.TimePickerView
import com.velnetec.offscreen.mvvm.view.tab5me.vip.FromWhereConstants
import com.velnetec.offscreen.mvvm.view.tab5me.vip.VIP2Activity
import com.velnetec.offscreen.utils.MyToastUtil
import com.velnetec.offscreen.utils.MyUtil
import com.velnetec.offscreen.utils.PermissionUtil
import com.velnetec.offscreen.utils.TimeUtil
import com.velnetec.offscreen.utils.isLockRunning
import java.util.Collections

class LockFastFragment : BaseBottomSheetFragment() {

    companion object {
        fun newInstance(): LockFastFragment {
            return LockFastFragment()
        }
    }

    /**
     * Built lazily through the factory with requireContext, so it must first be touched after the
     * fragment is attached.
     */
    private val viewModel by viewModels<LockViewModel> { ViewModelFactories.provideLockViewModelFactory(requireContext()) }

    /**
     * Assigned in onCreateView; onStart and every listener read it, so touching it earlier throws.
     */
    private lateinit var customView: View

    private lateinit var mBehavior: BottomSheetBehavior<View>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent, so root layout params from the XML are not taken from the
        // container.
        customView = View.inflate(requireContext(), R.layout.bottom_sheet_lock_fast, null)
        return customView
    }

    override fun onStart() {
        super.onStart()
        // Relies on the bottom sheet dialog having attached the view to its container by onStart;
        // the cast throws if parent is null.
        val parent = customView.parent as View
        parent.setBackgroundColor(resources.getColor(R.color.colorTranslate))
        mBehavior = BottomSheetBehavior.from(parent)
        // Forces the sheet fully open instead of leaving it at its peek height.
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Cached from the latest emissions; they start empty, so before the first emission the limit
     * check sees size 0.
     */
    private var whiteApps: List<WhiteApp> = arrayListOf()
    private var fasts: List<Fast> = arrayListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.whiteAppsLiveData.observe(viewLifecycleOwner, { list ->
            whiteApps = list
        })

        viewModel.fastsLiveData.observe(viewLifecycleOwner, { fastList ->
            fasts = fastList
            // Cleared first so each emission replaces the chips instead of appending duplicates;
            // chips are then added in list order.
            customView.findViewById<ChipGroup>(R.id.cg_lock_fast).removeAllViews()
            fastList.forEach { fast: Fast ->
                val chip = Chip(requireContext())
                chip.setChipBackgroundColorResource(R.color.colorLockFastChipGroup)
                chip.setTextColor(resources.getColor(R.color.colorLockFastChip))
                chip.text = "${TimeUtil.formatHHMMSimple(fast.length)}"
                chip.setOnClickListener {
                    // Mode 1 edits this same Fast instance, so a save mutates the object held in
                    // the list.
                    showFastDialog(fast, 1)
                }
                customView.findViewById<ChipGroup>(R.id.cg_lock_fast).addView(chip)
            }
        })

        customView.findViewById<MaterialButton>(R.id.btn_lock_fast_new).setOnClickListener {
            // With three saved items and no VIP the button opens the VIP screen; with two it opens
            // the create dialog, so non-VIP users reach at most three through here.
            if (fasts.size >= 3 && !MyUtil.isVIP(requireContext().applicationContext)) {
                val intent = Intent(requireContext(), VIP2Activity::class.java)
                intent.putExtra(FromWhereConstants.fromWhereKey, "3FastLimit")
                requireContext().startActivity(intent)
                MyToastUtil.showInfo(requireContext().applicationContext, "VIP用户可创建3个以上一键锁机")
            } else {
                // Mode 0 with a fresh Fast; the pickers start from whatever length the constructor
                // gives it.
                showFastDialog(Fast(), 0)
            }
        }
        customView.findViewById<ImageView>(R.id.iv_lock_fast_sort).setOnClickListener {
            // The view is inflated here and handed to customView so the RecyclerView inside it can
            // be wired before the dialog shows.
            val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_lock_fast_drag, null)
            val mDialog = dialogView.run {
                val tempDialog = MaterialDialog(requireContext())
                tempDialog.customView(R.layout.dialog_lock_fast_drag, dialogView, false)
                tempDialog.cornerRadius(8F)
            }

            //init rv
            val layoutManager = LinearLayoutManager(activity)
            val recyclerView = dialogView.findViewById<RecyclerView>(R.id.rv_lock_fast_drag)
            recyclerView.layoutManager = layoutManager
            // Starts empty and gets a snapshot of fasts when the dialog opens; later LiveData
            // emissions do not refresh this dialog's list.
            val fastAdapter = FastAdapter(R.layout.item_lock_fast_drag, arrayListOf())
            fastAdapter.animationEnable = true
            dialogView.findViewById<RecyclerView>(R.id.rv_lock_fast_drag).adapter = fastAdapter
            // The callback gets the view model so each drag step is saved as it happens.
            val callback = FastDragCallback(requireContext(), viewModel)
            val itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper.attachToRecyclerView(dialogView.findViewById(R.id.rv_lock_fast_drag))

            fastAdapter.addData(fasts)
            fastAdapter.notifyDataSetChanged()

            mDialog.onDialogEvent {}
            mDialog.show()
        }

        //VIP
        if (MyUtil.isVIP(requireContext().applicationContext)) {
            customView.findViewById<TextView>(R.id.tv_vip_flag_fast).visibility = View.GONE
        } else {
            customView.findViewById<TextView>(R.id.tv_vip_flag_fast).visibility = View.VISIBLE
            customView.findViewById<TextView>(R.id.tv_vip_flag_fast).setOnClickListener {
                val intent = Intent(requireActivity(), VIP2Activity::class.java)
                intent.putExtra(FromWhereConstants.fromWhereKey, "3FastCard")
                startActivity(intent)
            }
        }
    }

    /**
     * fastParam is mutated in place; mode 0 creates it and any other mode updates it and enables
     * the delete button.
     */
    private fun showFastDialog(fastParam: Fast, mode: Int) {
        // length is treated as minutes split into picker values, e.g. 95 gives hour 1 and minute
        // 35; these also seed the values a save uses if the pickers never fire.
        var selectedHour = fastParam.length / 60
        var selectedMinute = fastParam.length % 60

        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_lock_fast, null)
        val mDialog = dialogView.run {
            val tempDialog = MaterialDialog(requireContext())
            tempDialog.customView(R.layout.dialog_lock_fast, dialogView, false)
            tempDialog.cornerRadius(8F)
        }

        val hourList = arrayListOf<String>()
        for (i in 0..23) {
            // Zero-padded labels whose list index equals the hour, so setSelected with a number
            // picks the matching label; the minute list below follows the same rule.
            if (i < 10) hourList.add("0$i") else hourList.add("$i")
        }
        dialogView.findViewById<TimePickerView>(R.id.tpv_lock_fast_hour)
            .setData(hourList)
        dialogView.findViewById<TimePickerView>(R.id.tpv_lock_fast_hour)
            .setOnSelectListener { hour: String ->
                selectedHour = hour.toInt()
            }

        val minuteList = arrayListOf<String>()
        for (i in 0..59) {
            if (i < 10) minuteList.add("0$i") else minuteList.add("$i")
        }
        dialogView.findViewById<TimePickerView>(R.id.tpv_lock_fast_minute)
            .setData(minuteList)
        dialogView.findViewById<TimePickerView>(R.id.tpv_lock_fast_minute)
            .setOnSelectListener { minute: String ->
                selectedMinute = minute.toInt()
            }
        // Preselects the stored duration after both listeners are attached.
        dialogView.findViewById<TimePickerView>(R.id.tpv_lock_fast_hour).setSelected(fastParam.length / 60)
        dialogView.findViewById<TimePickerView>(R.id.tpv_lock_fast_minute).setSelected(fastParam.length % 60)

        dialogView.findViewById<MaterialButton>(R.id.btn_dialog_lock_fast_save).setOnClickListener {
            // Picker values back to minutes, e.g. hour 1 and minute 35 give 95.
            val newTime = selectedHour * 60 + selectedMinute
            // A zero duration is rejected and the dialog stays open so the user can change it.
            if (newTime == 0) {
                ToastUtils.showLong("时间不能设置为0")
            } else {
                // length changes only on a successful save; closing the dialog otherwise leaves
                // the Fast untouched.
                fastParam.length = newTime
                if (mode == 0) {
                    viewModel.createFast(fastParam)
                    ToastUtils.showLong("创建成功")
                } else {
                    viewModel.updateFast(fastParam)
                    ToastUtils.showLong("修改成功")
                }
                mDialog.dismiss()
            }
        }
        if (mode == 0) {
            // A new Fast is not stored yet, so deleting makes no sense and the button is hidden.
            dialogView.findViewById<MaterialButton>(R.id.btn_dialog_lock_fast_delete)!!.visibility = View.GONE
        } else {
            dialogView.findViewById<MaterialButton>(R.id.btn_dialog_lock_fast_delete).setOnClickListener {
                viewModel.deleteFast(fastParam)
                mDialog.dismiss()
            }
        }
        dialogView.findViewById<MaterialButton>(R.id.btn_dialog_lock_fast_do).setOnClickListener {
            // Starting requires all permissions, no lock already running and a nonzero time,
            // checked in that order.
            if (PermissionUtil.hasAllPermission(requireActivity())) {
                //开始
                if (isLockRunning()) {
                    ToastUtils.showShort("有一个锁机任务还在运行中")
                } else {
                    // Milliseconds from the current picker values, e.g. 95 minutes gives
                    // 5,700,000; the maximum of 1439 minutes gives 86,340,000, which fits in Int
                    // before toLong.
                    val timeLeft = ((selectedHour * 60 + selectedMinute) * 60 * 1000).toLong()
                    if (timeLeft == 0L) {
                        ToastUtils.showLong("时间不能设置为0")
                    } else {
                        val realTimeStart = System.currentTimeMillis()
                        // Uses the picker values, not the saved length, so unsaved changes apply
                        // to this start; realTimeStart and timeLeft each fill two consecutive
                        // fields.
                        val lockHistory = LockHistory(
                            0L,
                            "一键锁机中：" + TimeUtil.formatHHMM((selectedHour * 60 + selectedMinute).toLong()),
                            realTimeStart, realTimeStart, timeLeft, timeLeft,
                            1, selectedHour * 60 + selectedMinute, "", "", false, false, false, false
                        )
                        //启动出锁记录的记录
                        viewModel.createLockHistory(lockHistory)
                        mDialog.dismiss()
                        ToastUtils.showShort("锁机即将启动")
                    }
                }
            } else {
                MyToastUtil.showError(requireContext().applicationContext, "有未授予的权限")
                // Sends the user to grant permissions and leaves this dialog open.
                requireActivity().startActivity(Intent(requireContext(), PermissionActivity::class.java))
            }
        }
        mDialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Drag-only touch callback used by the sort dialog; every move it accepts is saved through the
     * view model.
     */
    private class FastDragCallback(val context: Context, val viewModel: LockViewModel) :
        ItemTouchHelper.Callback() {

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Vertical drag only; swipe directions are 0, so onSwiped is never reached.
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            return makeMovementFlags(dragFlags, 0)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            //排除越界问题
            if (viewHolder.adapterPosition < (recyclerView.adapter as FastAdapter).data.size &&
                target.adapterPosition < (recyclerView.adapter as FastAdapter).data.size
            ) {
                // Swapping trend after the list swap keeps each order number tied to its slot.
                // With A(order 1) at p1 and B(order 2) at p2, B ends at p1 with order 1 and A at
                // p2 with order 2, and both rows are saved.
                Collections.swap(
                    (recyclerView.adapter as FastAdapter).data,
                    viewHolder.adapterPosition, target.adapterPosition
                )
                (recyclerView.adapter as FastAdapter).notifyItemMoved(
                    viewHolder.adapterPosition,
                    target.adapterPosition
                )
                //保存trend
                val fast1 = (recyclerView.adapter as FastAdapter).data[viewHolder.adapterPosition]
                val fast2 = (recyclerView.adapter as FastAdapter).data[target.adapterPosition]
                val temp = fast1.trend
                fast1.trend = fast2.trend
                fast2.trend = temp
                // Two rows are written per onMove call, so a drag across several rows issues
                // several pairs of updates.
                viewModel.updateFast(fast1)
                viewModel.updateFast(fast2)
            }
            // Returns true even when the guard skipped the swap.
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // 不处理
        }

        /**
         * true代表支持长按拖动，false代表不支持
         */
        override fun isLongPressDragEnabled(): Boolean {
            // A long press on any row starts a drag, so no separate drag handle is needed.
            return true
        }
    }
}
