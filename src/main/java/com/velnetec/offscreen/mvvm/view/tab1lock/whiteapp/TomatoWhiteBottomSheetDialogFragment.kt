/*
 * Shows a bottom sheet where the user picks installed apps from a five-column grid into a
 * horizontal strip that shows the caller's whiteList and edits it in place. The grid gets its data
 * from the view model's allAppsInfo LiveData through AppInfoObserver, which diffs each new list on
 * a background dispatcher and hands the result to the grid adapter on Main. Tapping a grid app
 * appends a WhiteApp; tapping a strip entry opens LockAppLimitDialog to delete it or to set or
 * clear its limit; long-press dragging in the strip swaps neighbours and their trend values.
 * Additions, removals and moves call the listener, but limit edits do not, and the listener must
 * be set before onViewCreated because the drag callback captures it there.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.velnetec.offscreen.BaseBottomSheetFragment
import com.velnetec.offscreen.LockAppLimitDialog
import com.velnetec.offscreen.R
import com.velnetec.offscreen.TomatoViewModel
import com.velnetec.offscreen.ViewModelFactories
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.utils.dpToPixel
import com.velnetec.offscreen.utils.secondToSimpleHm
import com.wang.avi.AVLoadingIndicatorView
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * whiteList belongs to the caller and is changed directly, so the caller sees every add, remove
 * and reorder without any copy being passed back.
 */
class TomatoWhiteBottomSheetDialogFragment(val whiteList: MutableList<WhiteApp>) : BaseBottomSheetFragment() {
    // The system recreates a sheet (a rotation) through this one; it has lost its editor's list
    // and listener, so it closes in onCreate, and the user opens it again.
    constructor() : this(mutableListOf())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the system rebuilt this sheet rather than the editor opening it.
        if (savedInstanceState != null) dismiss()
    }

    private val tag = "WhiteBottomSheet"
    private lateinit var customView: View
    private lateinit var recyclerview: RecyclerView
    private lateinit var selectedRecyclerview: RecyclerView
    private lateinit var mBehavior: BottomSheetBehavior<View>
    /**
     * The factory needs a Context, so the view model is created lazily on first use after attach
     * and is scoped to this sheet.
     */
    private val viewModel: TomatoViewModel by viewModels { ViewModelFactories.getFactory(requireContext()) }
    /**
     * Holds the list the grid adapter last received and serves as the old side of the next diff;
     * it starts empty, so the first diff is all insertions.
     */
    private var appInfoList: MutableList<AppInfo> = mutableListOf()
    // The diff under way; a newer list cancels it, so an older one never lands after it
    private var diffJob: Job? = null
    /**
     * While null, changes still reach whiteList but nobody is told about them.
     */
    private var listener: OnListChangedListener? = null

    fun setListener(listener: OnListChangedListener) {
        this.listener = listener
    }

    interface OnListChangedListener {
        fun onListChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent and kept in a field so that onStart and the observer can reach
        // it later.
        customView = View.inflate(requireContext(), R.layout.bottom_sheet_lock_white, null)
        return customView
    }

    override fun onStart() {
        super.onStart()
        // The parent is the container the bottom sheet dialog wraps around the content, so its
        // background and height set the look and size of the sheet.
        val parent = customView.parent as View
        parent.setBackgroundColor(resources.getColor(R.color.colorTranslate))
        val layoutParams = parent.layoutParams
        // The sheet fills the activity content area minus a stored margin that defaults to 32; if
        // dpToPixel returns 96 for that default, a 2000-pixel content area gives a 1904-pixel
        // sheet.
        layoutParams.height =
            (requireActivity() as AppCompatActivity).findViewById<ViewGroup>(android.R.id.content).height - dpToPixel(
                SPUtils.getInstance().getFloat("kjlkjkjkljkjk2jk2jkl2j3kljlkj5kl4j", 32F)
            ).toInt()
        mBehavior = BottomSheetBehavior.from(parent)
        // Opens fully expanded, so the user sees the whole fixed height without dragging it up.
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerview = customView.findViewById(R.id.rv_lock_global_white)
        selectedRecyclerview = customView.findViewById(R.id.rv_lock_global_white_selected)
        recyclerview.layoutManager = GridLayoutManager(requireContext(), 5)
        selectedRecyclerview.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        val data = mutableListOf<AppInfo>()
        val adapter = AppInfoAdapter(R.layout.item_bottom_sheet_edit, data)
        adapter.animationEnable = true
        val selectedData = mutableListOf<WhiteApp>()
        val selectedAdapter = WhiteAppAdapter(R.layout.item_bottom_sheet_edit_selected, selectedData)
        selectedAdapter.animationEnable = true
        // The touch callback receives the listener as it is at this moment, so a later setListener
        // call does not reach drag moves.
        val itemTouchHelper = ItemTouchHelper(WhiteAppTouchCallback(requireContext(), viewModel, listener))
        itemTouchHelper.attachToRecyclerView(selectedRecyclerview)
        recyclerview.adapter = adapter
        selectedRecyclerview.adapter = selectedAdapter
        (recyclerview.adapter as AppInfoAdapter).setOnItemClickListener { adapter, view, position ->
            val appInfo = adapter.data[position] as AppInfo
            // Two entries count as the same app only when both the package and the main activity
            // match.
            var flag = false
            for (item: WhiteApp in whiteList) {
                if (item.pkg == appInfo.pkg && item.mainActivity == appInfo.mainActivity) {
                    ToastUtils.showShort("${appInfo.appName}无需重复添加")
                    flag = true
                }
            }
            if (!flag) {
                LogUtils.e(appInfo)
                // The trailing -1 is the same value that the delete-limit action writes to maxLen.
                val app = WhiteApp(appInfo.pkg, appInfo.mainActivity, -1)
                whiteList.add(app)
                // The new entry sits at the end of whiteList, which the strip shows, so its index
                // is size - 1.
                selectedAdapter.notifyItemInserted(whiteList.size - 1)
                listener?.onListChanged()
                ToastUtils.showShort("${appInfo.appName}添加成功")
            }
        }
        (selectedRecyclerview.adapter as WhiteAppAdapter).setOnItemClickListener { adapter2, view2, position2 ->
            val app = adapter2.data[position2] as WhiteApp
           // A new dialog is built for each tap, and its callbacks capture this tap's app, row
           // view and position.
           val dialog= LockAppLimitDialog(this)
           dialog.setWhiteApp(app)
            dialog.setOnDeleteWhiteListener(object :LockAppLimitDialog.OnDeleteWhiteListener{
                override fun onclick() {
                    // Removes by the position that was tapped when the dialog opened.
                    selectedAdapter.data.removeAt(position2)
                    selectedAdapter.notifyItemRemoved(position2)
                    listener?.onListChanged()
                }
            })
            dialog.setOnDeleteLimitListener(object :LockAppLimitDialog.OnDeleteLimitListener{
                override fun onclick() {
                    // Limit edits change the WhiteApp object in place and update only the tapped
                    // row's label.
                    app.maxLen=-1
                    view2.findViewById<TextView>(R.id.tv_app_limit).visibility=View.GONE
                }
            })
            dialog.setOnConfirmListener(object :LockAppLimitDialog.OnConfirmListener{
                override fun onConfirm(minutes: Int) {
                    app.maxLen=minutes
                    view2.findViewById<TextView>(R.id.tv_app_limit).visibility=View.VISIBLE
                    // The dialog reports minutes, and they are converted to seconds for
                    // formatting; 90 minutes becomes 5400 seconds.
                    view2.findViewById<TextView>(R.id.tv_app_limit).text= secondToSimpleHm(minutes*60)
                }
            })
           dialog.showDialog()
        }
        (viewModel.allAppsInfo as androidx.lifecycle.LiveData<MutableList<AppInfo>>).observe(viewLifecycleOwner, AppInfoObserver())
        // The strip is given whiteList itself, so adding to whiteList and notifying the strip
        // adapter keep the two in step.
        selectedAdapter.setNewInstance(whiteList)
        selectedAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class AppInfoObserver : Observer<MutableList<AppInfo>> {
        override fun onChanged(newList: MutableList<AppInfo>) {
            // The diff is computed off the main thread with move detection on. Only the adapter
            // swap and the dispatch touch views on Main. A newer list cancels a diff under way.
            diffJob?.cancel()
            diffJob = lifecycleScope.launch(Dispatchers.Default) {
                // The true argument turns on move detection, so a reordered app list animates as
                // moves rather than as a removal plus an insertion.
                val diffResult = DiffUtil.calculateDiff(AppInfoDiffCallback(appInfoList, newList), true)
                withContext(Dispatchers.Main) {
                    // Set on Main together with the adapter swap, so the next diff starts from
                    // exactly what the grid shows.
                    appInfoList = newList
                    (recyclerview.adapter as AppInfoAdapter).setDiffNewData(diffResult, newList)
                    // The loading spinner is hidden once a list has been applied.
                    customView.findViewById<AVLoadingIndicatorView>(R.id.liv_white).hide()
                }
            }

        }
    }

    /**
     * An app is identified by its package plus main activity, and its contents are compared on the
     * same two fields, so a change in any other field gives no change notification.
     */
    private class AppInfoDiffCallback(val oldList: List<AppInfo>, val newList: List<AppInfo>) :
        DiffUtil.Callback() {
        override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
            oldList[oldPosition].pkg == newList[newPosition].pkg && oldList[oldPosition].mainActivity == newList[newPosition].mainActivity

        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            return oldList[oldPosition].pkg == newList[newPosition].pkg && oldList[oldPosition].mainActivity == newList[newPosition].mainActivity
        }

        override fun getNewListSize() = newList.size

        override fun getOldListSize() = oldList.size

    }

    private class WhiteAppTouchCallback(
        val context: Context,
        val viewModel: TomatoViewModel,
        val listener: OnListChangedListener?
    ) :
        ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Entries drag only sideways, matching the horizontal strip; the swipe flags are 0, so
            // no swipe happens and onSwiped stays empty.
            val dragFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            return makeMovementFlags(dragFlags, 0)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            LogUtils.e(viewHolder.toString() + "\n" + target.toString())
            // Both positions are checked against the data size before anything is swapped.
            if (viewHolder.adapterPosition < (recyclerView.adapter as WhiteAppAdapter).data.size && target.adapterPosition < (recyclerView.adapter as WhiteAppAdapter).data.size) {
                Collections.swap(
                    (recyclerView.adapter as WhiteAppAdapter).data,
                    viewHolder.adapterPosition,
                    target.adapterPosition
                )
                (recyclerView.adapter as WhiteAppAdapter).notifyItemMoved(
                    viewHolder.adapterPosition,
                    target.adapterPosition
                )
                // Read after the swap, so fromApp is the entry that now sits at the dragged
                // holder's position.
                val fromApp =
                    (recyclerView.adapter as WhiteAppAdapter).data[viewHolder.adapterPosition]
                val toApp =
                    (recyclerView.adapter as WhiteAppAdapter).data[target.adapterPosition]
                // exchange the stored order values of the two moved items
                val sort = fromApp.trend
                fromApp.trend = toApp.trend
                toApp.trend = sort
                listener?.onListChanged()
                LogUtils.e(fromApp.toString() + "\n" + toApp.toString())
            }
            // Returns true even when the bounds check fails.
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        /**
         * A long press starts the drag, and no drag handle is needed.
         */
        override fun isLongPressDragEnabled(): Boolean = true
    }
}
