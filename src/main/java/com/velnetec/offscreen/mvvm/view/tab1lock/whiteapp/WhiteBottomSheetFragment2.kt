/*
 * Shows a full-height bottom sheet with two lists: a five-column grid of apps and a horizontal
 * strip of white-listed apps. Tapping a grid app adds it to the white list through the view model.
 * Tapping a strip item opens a dialog that deletes the app or sets or clears its time limit. Both
 * lists follow view-model LiveData: each emission is diffed in a background coroutine, then
 * applied on the main thread together with the cached list that serves as the old side of the next
 * diff. Stopping the sheet posts the startSyncWhiteApp event.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp

import android.content.Intent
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
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velnetec.offscreen.BaseBottomSheetFragment
import com.velnetec.offscreen.LockAppLimitDialog
import com.velnetec.offscreen.R
import com.velnetec.offscreen.TomatoViewModel
import com.velnetec.offscreen.ViewModelFactories
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.mvvm.view.tab5me.vip.FromWhereConstants.fromWhereKey
import com.velnetec.offscreen.mvvm.view.tab5me.vip.VIP2Activity
import com.velnetec.offscreen.utils.MyToastUtil
import com.velnetec.offscreen.utils.MyUtil
import com.velnetec.offscreen.utils.dpToPixel
import com.velnetec.offscreen.utils.secondToSimpleHm
import com.wang.avi.AVLoadingIndicatorView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WhiteBottomSheetFragment2 : BaseBottomSheetFragment() {
    private lateinit var sheetBehavior: BottomSheetBehavior<View>
    private lateinit var customView: View
    /**
     * Filled from the ARG_TOMATO_ID argument in onCreate; stays empty when the fragment has no
     * arguments.
     */
    private var tomatoId = ""
    private lateinit var appListView: RecyclerView
    private lateinit var whiteListView: RecyclerView
    private val logTag = "WhiteBottomSheet"
    /**
     * Last list applied to the strip. It is the old side of the next strip diff and the list that
     * the add-click checks for the six-app limit and for duplicates.
     */
    private var whiteList: List<WhiteApp> = ArrayList()
    /**
     * Last list applied to the grid; the old side of the next grid diff.
     */
    private var appInfoList: List<AppInfo> = ArrayList()
    // The diffs under way; a newer list cancels its own, so an older one never lands after it
    private var appInfoDiffJob: Job? = null
    private var whiteDiffJob: Job? = null

    private val viewModel: TomatoViewModel by viewModels {
        ViewModelFactories.getFactory(requireContext())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if arguments exist without a tomatoId; newInstance always puts one in.
            tomatoId = it.getString(ARG_TOMATO_ID)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; onStart depends on customView.parent being set by the time it
        // runs.
        customView = View.inflate(this.requireContext(), R.layout.bottom_sheet_lock_white, null)
        return customView
    }

    override fun onStart() {
        // After super.onStart, the sheet's container takes the activity content height minus a
        // stored offset passed through dpToPixel, with a default of 32. Example: if dpToPixel
        // turns 32 into 96, a 1920 px content area gives a 1824 px sheet.
        super.onStart()
        (customView.parent as View).setBackgroundColor(resources.getColor(R.color.colorTranslate))
        (customView.parent as View).layoutParams.height =
                    //preference保存了用户自定义偏移量
            (requireActivity() as AppCompatActivity).findViewById<ViewGroup>(android.R.id.content).height - dpToPixel(
                SPUtils.getInstance().getFloat("kjlkjkjkljkjk2jk2jkl2j3kljlkj5kl4j", 32f))
                .toInt()
        // Forced to the expanded state so the sheet opens at the full height set above.
        sheetBehavior = BottomSheetBehavior.from(customView.parent as View)
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onStop() {
        super.onStop()
        //这里是起到一个触发器的作用 触发startSyncWhiteApp
        LiveEventBus.get("startSyncWhiteApp", String::class.java).post("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appListView = customView.findViewById(R.id.rv_lock_global_white)
        whiteListView = customView.findViewById(R.id.rv_lock_global_white_selected)

        appListView.layoutManager = GridLayoutManager(requireContext(), 5)
        whiteListView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // Both adapters start empty; the LiveData observers below fill them through
        // setDiffNewData.
        val appInfoAdapter: AppInfoAdapter =
            AppInfoAdapter(R.layout.item_bottom_sheet_edit, ArrayList())
        val whiteAppAdapter: WhiteAppAdapter =
            WhiteAppAdapter(R.layout.item_bottom_sheet_edit_selected, ArrayList())
        //启用Adapter自带的动画
        appInfoAdapter.animationEnable = true
        whiteAppAdapter.animationEnable = true
        //设置ItemTouchHelper
        val whiteAppTouchCallback = WhiteAppTouchCallback(requireContext(), viewModel)
        val itemTouchHelper = ItemTouchHelper(whiteAppTouchCallback)
        // Drag reordering is attached only to the white-list strip, not to the app grid.
        itemTouchHelper.attachToRecyclerView(whiteListView)

        appListView.adapter = appInfoAdapter
        whiteListView.adapter = whiteAppAdapter

        (appListView.adapter as AppInfoAdapter).setOnItemClickListener { adapter, _, position ->
            if (whiteList.size >= 6 && !MyUtil.isVIP(requireContext().applicationContext)) {
                // Users who are not VIP are capped at six apps. Once whiteList holds 6 or more, a
                // tap opens the VIP page tagged 10WhiteAppLimit and shows a notice instead of
                // adding.
                val intent = Intent(requireContext(), VIP2Activity::class.java)
                intent.putExtra(fromWhereKey, "10WhiteAppLimit")
                startActivity(intent)
                MyToastUtil.showInfo(requireContext().applicationContext, "VIP用户可添加6个以上白名单")
                return@setOnItemClickListener
            }
            // The duplicate check uses the same pkg plus mainActivity key as the diff callbacks. A
            // match only shows a toast, and the loop keeps scanning after it.
            val item = adapter.data[position] as AppInfo
            var flag = false
            for (app in whiteList) {
                if (app.pkg == item.pkg && app.mainActivity == item.mainActivity) {
                    ToastUtils.showShort(item.appName + "无需重复添加")
                    flag = true
                }
            }
            if (!flag) {
                // New entries get maxLen -1, the same value the clear-limit action writes. The
                // strip changes only when whiteAppsLiveData later emits the longer list.
                val whiteApp = WhiteApp(item.pkg, item.mainActivity, -1)
                viewModel.createWhiteApp(whiteApp)
                ToastUtils.showShort(item.appName + "添加成功")
            }
        }

        (whiteListView.adapter as WhiteAppAdapter).setOnItemClickListener { adapter, view, position ->
            val whiteApp = adapter.data[position] as WhiteApp
            // The dialog's actions mutate the WhiteApp object taken from the adapter, then save
            // that same object.
            val lockAppLimitDialog = LockAppLimitDialog(this@WhiteBottomSheetFragment2)
            lockAppLimitDialog.setWhiteApp(whiteApp)
            lockAppLimitDialog.setOnDeleteWhiteListener(object :
                LockAppLimitDialog.OnDeleteWhiteListener {
                override fun onclick() {
                    // A delete shrinks the list, so WhiteListObserver's diff removes the item from
                    // the strip.
                    viewModel.deleteGlobalWhiteApp(whiteApp)
                }
            })
            lockAppLimitDialog.setOnDeleteLimitListener(object :
                LockAppLimitDialog.OnDeleteLimitListener {
                override fun onclick() {
                    // The tapped row's view is edited directly because WhiteListObserver diffs
                    // only on size changes, and a maxLen edit alone would not redraw the strip.
                    whiteApp.maxLen = -1
                    view.findViewById<TextView>(R.id.tv_app_limit).visibility = View.GONE
                    viewModel.updateWhiteApp(whiteApp)
                }

            })
            lockAppLimitDialog.setOnConfirmListener(object : LockAppLimitDialog.OnConfirmListener {
                override fun onConfirm(len: Int) {
                    whiteApp.maxLen = len
                    // len is in minutes and secondToSimpleHm takes seconds, so 90 becomes 5400.
                    view.findViewById<TextView>(R.id.tv_app_limit).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_app_limit).text =
                        secondToSimpleHm(len * 60)
                    viewModel.updateWhiteApp(whiteApp)
                }
            })
            lockAppLimitDialog.showDialog()
        }

        // Both observers are tied to viewLifecycleOwner, so they stop together with this view.
        viewModel.allAppsInfo.observe(viewLifecycleOwner, AppListObserver())

        viewModel.whiteAppsLiveData.observe(viewLifecycleOwner, WhiteListObserver())

        // Users who are not VIP see a tag that opens the VIP page tagged 10WhiteCard.
        if (MyUtil.isVIP(requireContext().applicationContext)) {
            customView.findViewById<TextView>(R.id.tv_vip_flag_white).visibility = View.GONE
        } else {
            customView.findViewById<TextView>(R.id.tv_vip_flag_white).visibility = View.VISIBLE
            customView.findViewById<TextView>(R.id.tv_vip_flag_white).setOnClickListener {
                val intent = Intent(requireContext(), VIP2Activity::class.java)
                intent.putExtra(fromWhereKey, "10WhiteCard")
                startActivity(intent)
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    companion object {
        private const val ARG_TOMATO_ID = "tomatoId"
        @JvmStatic
        fun newInstance(tomatoId: String): WhiteBottomSheetFragment2 {
            // tomatoId goes through the arguments Bundle so that onCreate can read it back.
            val fragment = WhiteBottomSheetFragment2()
            val args = Bundle()
            args.putString(ARG_TOMATO_ID, tomatoId)
            fragment.arguments = args
            return fragment
        }
    }

    private inner class AppListObserver : Observer<List<AppInfo>> {
        override fun onChanged(it: List<AppInfo>?) {
            // The diff runs off the main thread. appInfoList is replaced only on Main, together
            // with the adapter data, and a newer list cancels a diff under way, so the next diff
            // starts from what the grid shows. A null emission throws.
            appInfoDiffJob?.cancel()
            appInfoDiffJob = lifecycleScope.launch(Dispatchers.Default) {
                // calculateDiff below runs with detectMoves true, so reordered apps animate as
                // moves rather than as a remove plus an insert.
                val diffCallback: DiffUtil.Callback = AppInfoDiffCallback(
                    appInfoList, it!!
                )
                //将两个列表传入，经过DiffUtil的计算，得出结果
                val diffResult = DiffUtil.calculateDiff(diffCallback, true)
                withContext(Dispatchers.Main) {
                    appInfoList = it
                    //值更新
                    (appListView.adapter as AppInfoAdapter).setDiffNewData(diffResult, it as MutableList<AppInfo>)
                    // Hides the loading spinner once a list is on screen; later emissions hide it
                    // again with no visible change.
                    customView.findViewById<AVLoadingIndicatorView>(R.id.liv_white).hide()
                }
            }
        }
    }

    private inner class WhiteListObserver : Observer<List<WhiteApp>> {
        override fun onChanged(it: List<WhiteApp>?) {
            // Diffs only when the size changes. Example: 5 to 6 items runs the diff, but 5 to 5
            // after a trend swap or a maxLen edit does nothing. That is why the drag callback and
            // the dialog listeners update the strip themselves. A null emission throws.
            if (whiteList.size != it!!.size) {
                whiteDiffJob?.cancel()
                whiteDiffJob = lifecycleScope.launch(Dispatchers.Default) {
                    val diffCallback: DiffUtil.Callback = WhiteAppDiffCallback(
                        whiteList, it
                    )
                    //将两个列表传入，经过DiffUtil的计算，得出结果
                    val diffResult = DiffUtil.calculateDiff(diffCallback, true)
                    withContext(Dispatchers.Main) {
                        // Also replaces the list that the add-click reads for its limit and
                        // duplicate checks.
                        whiteList = it
                        //值更新
                        (whiteListView.adapter as WhiteAppAdapter).setDiffNewData(diffResult, it as MutableList<WhiteApp>)
                    }
                }
            }
        }


    }
}
