/*
 * Shows the user's tomato (work/rest cycle) presets as chips in an expanded bottom sheet and runs
 * all actions on them: create, reorder, edit, clone, delete and start a lock. TomatoViewModel's
 * LiveData feeds the chip group and also refreshes the cached list that the limit checks and the
 * sort dialog read, so changes made through the view model come back here as a rebuilt chip row.
 * Tapping a chip opens a detail dialog whose buttons act on that one preset. Starting a preset
 * adds up all its work and rest periods into one duration in milliseconds and saves it as a new
 * LockHistory record through the view model.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.tomato

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.velnetec.offscreen.BaseBottomSheetFragment
import com.velnetec.offscreen.R
import com.velnetec.offscreen.TomatoViewModel
import com.velnetec.offscreen.ViewModelFactories
import com.velnetec.offscreen.mvvm.model.db.LockHistory
import com.velnetec.offscreen.mvvm.model.db.TomatoWithSub
import com.velnetec.offscreen.mvvm.view.PermissionActivity
import com.velnetec.offscreen.mvvm.view.tab1lock.tomato.edit.EditTomatoActivity
import com.velnetec.offscreen.mvvm.view.tab5me.vip.FromWhereConstants
import com.velnetec.offscreen.mvvm.view.tab5me.vip.VIP2Activity
import com.velnetec.offscreen.utils.MyToastUtil
import com.velnetec.offscreen.utils.MyUtil
import com.velnetec.offscreen.utils.PermissionUtil
import com.velnetec.offscreen.utils.TimeUtil
import com.velnetec.offscreen.utils.isLockRunning
import kotlinx.android.synthetic.main.bottom_sheet_lock_tomato.view.*
import kotlinx.android.synthetic.main.dialog_lock_tomato.view.*
import kotlinx.android.synthetic.main.dialog_lock_tomato_drag.view.*
import java.util.Collections

/**
 * Bottom sheet listing the tomato presets, with a dialog for each preset and a drag-to-sort
 * dialog.
 */
class TomatoLockFragment : BaseBottomSheetFragment() {

    /**
     * Built lazily by the given factory on first access, so it is only touched from onViewCreated
     * onward, when requireContext() is valid.
     */
    private val viewModel by viewModels<TomatoViewModel> { ViewModelFactories.provideTomatoViewModelFactory(requireContext()) }
    // 底部弹出窗view
    private lateinit var customView: View
    /**
     * Assigned in onStart, so it cannot be read before the sheet has started.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>


    /**
     * Last list received from the LiveData. It starts empty, so the count checks see zero until
     * the first emission arrives.
     */
    private var tomatoWithSubs: List<TomatoWithSub> = ArrayList()


    companion object {
        fun newInstance() = TomatoLockFragment()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent; the hosting dialog attaches it, and onStart depends on that
        // parent existing.
        customView = View.inflate(requireContext(), R.layout.bottom_sheet_lock_tomato, null)
        return customView
    }

    /**
     * Runs on every start, so the sheet opens fully expanded each time it becomes visible, not
     * only the first time.
     */
    override fun onStart() {
        super.onStart()
        // The cast needs the view to be attached by now; BottomSheetBehavior.from then throws if
        // that parent's layout params carry no BottomSheetBehavior.
        val parent: View = customView.parent as View
        parent.setBackgroundColor(resources.getColor(R.color.colorTranslate))
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission replaces the cache and rebuilds every chip from scratch, so adds, deletes
        // and reorders made elsewhere all appear here without extra work.
        viewModel.tomatoWithSubsLiveData.observe(viewLifecycleOwner, Observer {
            this.tomatoWithSubs = it
            customView.cg_lock_tomato.removeAllViews()
            for (tomatoWithSub in it) {
                val chip = Chip(requireContext())
                chip.setChipBackgroundColorResource(R.color.colorLockTomatoChipGroup)
                chip.setTextColor(resources.getColor(R.color.colorLockTomatoChip))
                chip.text = tomatoWithSub.tomato.title
                // Each listener captures its own tomatoWithSub, so a chip keeps opening the preset
                // it was built for until the next rebuild.
                chip.setOnClickListener {
                    showTomatoDialog(tomatoWithSub)
                }

                customView.cg_lock_tomato.addView(chip)
            }
        })


        // The explanation card shows until the user closes it; the flag defaults to true, so it
        // shows on first use.
        if (SPUtils.getInstance().getBoolean("jjlkjkljlklkjdsdsd", true)) {
            customView.cl_tomato_explain.visibility = View.VISIBLE
            customView.cl_tomato_explain.setOnClickListener {

                // The target address comes from preferences, with a built-in default used when
                // nothing is stored.
                val url = SPUtils.getInstance().getString(
                    "mjl;kl;kl;klwkelk;wke",
                    "https://media.example/FunnyVideoFromDouyin.mp4"
                )
                // The MIME type is guessed from the URL's extension, so the ACTION_VIEW intent can
                // resolve a matching viewer. If the extension is unknown, the type is null and the
                // intent carries only the URI.
                var fileExtension = MimeTypeMap.getFileExtensionFromUrl(url)
                var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(Uri.parse(url), mimeType)
                startActivity(intent)
            }
            // Closing the card writes false to the same key that is checked above, so the card
            // stays hidden on later openings.
            customView.iv_hide_tomato_explain.setOnClickListener {
                customView.cl_tomato_explain.visibility = View.GONE
                //永久消失,需要手动取消
                SPUtils.getInstance().put("jjlkjkljlklkjdsdsd", false)
            }
        } else {
            customView.cl_tomato_explain.visibility = View.GONE
        }

        customView.btn_lock_tomato_new.setOnClickListener {

            // Non-VIP users are capped at three presets: with three already cached, the tap opens
            // the VIP screen and returns before the editor starts. With two, it falls through.
            if (tomatoWithSubs.size >= 3 && !MyUtil.isVIP(requireContext())) {
                var intentVip = Intent(requireContext(), VIP2Activity::class.java)
                intentVip.putExtra(FromWhereConstants.fromWhereKey, "3TomatoLimit")
                startActivity(intentVip)
                MyToastUtil.showInfo(requireContext(), "VIP用户可创建3个以上番茄工作法")
                return@setOnClickListener
            }


            // Started with no extra, unlike the edit button in showTomatoDialog, which passes the
            // preset under "tomatoWithSub".
            startActivity(Intent(requireContext(), EditTomatoActivity::class.java))
        }

        // Builds a new dialog and adapter on every tap, loaded with a snapshot of the cached list.
        // LiveData updates that arrive while the dialog is open do not reach this adapter.
        customView.iv_lock_tomato_sort.setOnClickListener {
            val view = LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_lock_tomato_drag, null) //自定义的布局
            val dialog = MaterialDialog(requireContext()).customView(
                viewRes = R.layout.dialog_lock_tomato_drag,
                view = view,
                scrollable = false
            ).cornerRadius(8f)
            val linearLayoutManager = LinearLayoutManager(requireContext())
            val recyclerView: RecyclerView = view.findViewById(R.id.rv_lock_tomato_drag)
            recyclerView.layoutManager = linearLayoutManager
            val tomatoList = arrayListOf<TomatoWithSub>()

            val tomatoAdapter = TomatoAdapter(R.layout.item_lock_tomato_drag, tomatoList)
            tomatoAdapter.animationEnable = true
            view.rv_lock_tomato_drag.adapter = tomatoAdapter
            // 拖动排序
            val callback = TomatoDragCallback(requireContext(), viewModel)
            // Attaching the helper turns on long-press dragging. The callback writes each swap to
            // the database through the view model.
            val itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper.attachToRecyclerView(view.rv_lock_tomato_drag)

            // Adds the cached presets to the adapter's empty backing list before the dialog is
            // shown.
            tomatoAdapter.addData(tomatoWithSubs)
            tomatoAdapter.notifyDataSetChanged()



            dialog.show()
        }


        // The VIP tag is only shown to non-VIP users, and only then does it get a click handler to
        // the VIP screen.
        if (MyUtil.isVIP(requireContext().applicationContext)) {
            customView.tv_vip_flag_tomato.visibility = View.GONE
        } else {
            customView.tv_vip_flag_tomato.visibility = View.VISIBLE
            customView.tv_vip_flag_tomato.setOnClickListener {
                var intentVip = Intent(requireContext(), VIP2Activity::class.java)
                intentVip.putExtra(FromWhereConstants.fromWhereKey, "3TomatoCard")
                startActivity(intentVip)
            }

        }

    }

    /**
     * Only calls the superclass; this fragment does no cleanup of its own here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Builds and shows a dialog for one preset. Each button's action captures that preset and,
     * where it finishes, dismisses the dialog.
     */
    private fun showTomatoDialog(tomatoWithSub: TomatoWithSub) {
        // 弹出自定义dialog
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_lock_tomato, null) //自定义的布局

        val dialog = MaterialDialog(requireContext()).customView(
            viewRes = R.layout.dialog_lock_tomato,
            view = view,
            scrollable = false
        ).cornerRadius(8f)
        view.et_dialog_lock_tomato_title.text = tomatoWithSub.tomato.title
        // The work length is formatted by TimeUtil.formatHHMMSimple, and the count is shown with a
        // "个" suffix.
        view.tv_dialog_lock_tomato_work_length.text =
            TimeUtil.formatHHMMSimple(tomatoWithSub.tomato.tomatoWorkLength)
        view.tv_dialog_lock_tomato_work_count.text =
            "${tomatoWithSub.tomato.tomatoCount}个"

        // When the preset follows the global white list, the note is shown and all nine icon slots
        // are cleared, so nothing from the preset's own list appears.
        if (tomatoWithSub.tomato.lockConfig.whiteFollowGlobal) {
            view.tv_white_global.visibility = View.VISIBLE
            view.iv_global_white_1.setImageDrawable(null)
            view.iv_global_white_2.setImageDrawable(null)
            view.iv_global_white_3.setImageDrawable(null)
            view.iv_global_white_4.setImageDrawable(null)
            view.iv_global_white_5.setImageDrawable(null)
            view.iv_global_white_6.setImageDrawable(null)
            view.iv_global_white_7.setImageDrawable(null)
            view.iv_global_white_8.setImageDrawable(null)
            view.iv_global_white_9.setImageDrawable(null)
        } else {
            view.tv_white_global.visibility = View.GONE
            // Fills slots 0 to 8 from the preset's own white list, passing 9 as the slot count to
            // every call.
            MyUtil.loadIcon(requireContext(), view.iv_global_white_1, 0, tomatoWithSub.whiteList, 9)
            MyUtil.loadIcon(requireContext(), view.iv_global_white_2, 1, tomatoWithSub.whiteList, 9)
            MyUtil.loadIcon(requireContext(), view.iv_global_white_3, 2, tomatoWithSub.whiteList, 9)
            MyUtil.loadIcon(requireContext(), view.iv_global_white_4, 3, tomatoWithSub.whiteList, 9)
            MyUtil.loadIcon(requireContext(), view.iv_global_white_5, 4, tomatoWithSub.whiteList, 9)
            MyUtil.loadIcon(requireContext(), view.iv_global_white_6, 5, tomatoWithSub.whiteList, 9)
            MyUtil.loadIcon(requireContext(), view.iv_global_white_7, 6, tomatoWithSub.whiteList, 9)
            MyUtil.loadIcon(requireContext(), view.iv_global_white_8, 7, tomatoWithSub.whiteList, 9)
            MyUtil.loadIcon(requireContext(), view.iv_global_white_9, 8, tomatoWithSub.whiteList, 9)
        }


        // Opens the editor with this preset attached, then closes the dialog.
        view.btn_dialog_lock_tomato_edit.setOnClickListener { it ->
            var intent = Intent(requireContext(), EditTomatoActivity::class.java)
            intent.putExtra("tomatoWithSub", tomatoWithSub)
            startActivity(intent)
            dialog.dismiss()
        }

        // VIP users can always clone. Non-VIP users can clone only while fewer than three presets
        // are cached. Either way, the copy's title gets "（克隆）" appended before it is saved.
        view.btn_dialog_lock_tomato_clone.setOnClickListener {
            if (MyUtil.isVIP(requireContext())) {
                var tomato = tomatoWithSub.copy()
                tomato.tomato.title = tomato.tomato.title + "（克隆）"
                viewModel.createTomatoWithSub(
                    tomato
                )
                dialog.dismiss()
                MyToastUtil.showSuccess(requireContext(), "克隆成功")
            } else {
                // Same limit as the create button: with three or more presets, a non-VIP user is
                // sent to the VIP screen and the dialog stays open.
                if (tomatoWithSubs.size >= 3) {
                    var intentVip = Intent(requireContext(), VIP2Activity::class.java)
                    intentVip.putExtra(FromWhereConstants.fromWhereKey, "3TomatoLimit")
                    startActivity(intentVip)
                    MyToastUtil.showInfo(requireContext(), "VIP用户可创建3个以上番茄任务")
                } else {
                    var tomato = tomatoWithSub.copy()
                    tomato.tomato.title = tomato.tomato.title + "（克隆）"
                    viewModel.createTomatoWithSub(
                        tomato
                    )
                    dialog.dismiss()
                    MyToastUtil.showSuccess(requireContext(), "克隆成功")
                }
            }
        }

        // After the delete, the LiveData observer rebuilds the chips, so the deleted preset's chip
        // goes away without any step here.
        view.btn_dialog_lock_tomato_delete.setOnClickListener {
            viewModel.deleteTomatoWithSub(tomatoWithSub)
            ToastUtils.showLong("删除成功")
            dialog.dismiss()
        }

        view.btn_dialog_lock_tomato_do.setOnClickListener {
            // 判断权限是否开启
            if (PermissionUtil.hasAllPermission(requireActivity())) {
                // Only one lock may run at a time. If one is running, the tap shows a toast and
                // saves no record.
                if (isLockRunning()) {
                    ToastUtils.showShort("有一个锁机任务还在运行中")
                } else {
                    // Adds up the whole session: each round adds one work length, and every round
                    // except the last also adds a rest. Example: count 4, work 25, rest 5, long
                    // rest 15, long rest every 2 → 30, 70, 100, 125. With count 0 the loop does
                    // not run and the total stays 0.
                    var totalLength: Long = 0
                    for (i in 1..tomatoWithSub.tomato.tomatoCount) {
                        totalLength += tomatoWithSub.tomato.tomatoWorkLength
                        // A long rest replaces the normal one after every Nth round. N of zero or
                        // less turns long rests off, which also avoids the modulo by zero.
                        if (i < tomatoWithSub.tomato.tomatoCount) {
                            //非最后一个

                            if (tomatoWithSub.tomato.tomatoLongRestPerCount > 0 && i % (tomatoWithSub.tomato.tomatoLongRestPerCount) == 0) {
                                //有长休息且有休息节点
                                totalLength += tomatoWithSub.tomato.tomatoLongRestLength
                            } else {
                                //没有长休息或者没有休息节点
                                totalLength += tomatoWithSub.tomato.tomatoRestLength
                            }
                        }

                    }
                    // The lengths are taken as minutes and turned into milliseconds: 125 minutes
                    // gives 7,500,000.
                    val totalRealLength = totalLength * 60 * 1000
                    val currentTime = System.currentTimeMillis()
                    //创建锁机记录
                    val history = LockHistory(
                        0,
                        "番茄锁机中：${tomatoWithSub.tomato.title}",
                        currentTime,
                        currentTime,
                        totalRealLength,
                        totalRealLength,
                        2,
                        -1,
                        tomatoWithSub.tomato.tomatoIndexId,
                        "",
                        false,
                        false,
                        false,
                        false
                    )

                    // The record stores the current time twice and the total length twice, and
                    // links to the preset through tomatoIndexId.
                    viewModel.createLockHistory(history)
                    dialog.dismiss()
                    ToastUtils.showShort("锁机即将启动")
                }

            } else {
                // Any missing permission sends the user to PermissionActivity instead of saving a
                // lock.
                MyToastUtil.showError(requireContext().applicationContext, "有未授予的权限")

                requireContext().startActivity(
                    Intent(
                        requireContext(),
                        PermissionActivity::class.java
                    )
                )
            }


        }
        dialog.show()
    }

    /**
     * Lets rows in the sort dialog be reordered by long-press dragging, and saves each step of the
     * move as it happens.
     */
    private class TomatoDragCallback(context: Context, viewModel: TomatoViewModel) :
        ItemTouchHelper.Callback() {
        val context = context
        val mViewModel = viewModel
        /**
         * Only vertical drags are allowed. Swipe flags are zero, so rows cannot be swiped away and
         * onSwiped is never called.
         */
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            //拖拽方向
            val dragFlags: Int = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            val swipeFlags = 0
            return makeMovementFlags(dragFlags, swipeFlags)
        }

        /**
         * Called once for each step of the drag. Each step swaps two neighbouring rows, so a long
         * drag becomes a chain of swaps.
         */
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {


            // 得到当拖拽的viewHolder的Position
            val fromPosition = viewHolder.adapterPosition
            val adapter = recyclerView.adapter as TomatoAdapter
            // Both positions are checked against the data size before the swap, so indexes beyond
            // the list are never touched.
            if (fromPosition < adapter.data.size) {
                // 拿到当前拖拽到的item的Position
                val toPosition = target.adapterPosition
                if (toPosition < adapter.data.size) {
                    Collections.swap(
                        adapter.data,
                        viewHolder.adapterPosition,
                        target.adapterPosition
                    )
                    adapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)


                    // 实体数据，写入到数据库中
                    val tomato1 =
                        adapter.data[viewHolder.adapterPosition].tomato

                    val tomato2 =
                        adapter.data[target.adapterPosition].tomato


                    // Swaps the two trend values so the saved order matches the new row order.
                    // Both presets are written back, and the main chip row is rebuilt from those
                    // updates.
                    val t = tomato1.trend
                    tomato1.trend = tomato2.trend
                    tomato2.trend = t


                    mViewModel.updateTomato(tomato1)
                    mViewModel.updateTomato(tomato2)
                }
            }

            // Returns true in every case, including when a position falls outside the data and
            // nothing was swapped.
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        /**
         * A long press on any row starts a drag; there is no separate drag handle.
         */
        override fun isLongPressDragEnabled(): Boolean {
            return true
        }

    }
}
