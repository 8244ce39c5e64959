/*
 * Shows the device's apps as a five-column grid in a bottom sheet that opens expanded, and reports
 * the tapped app's package and name to a registered listener before closing. The app list comes
 * from a view model's live data. Each new list is compared with the previous one on a background
 * coroutine, and only the resulting changes are applied to the adapter on the main thread. The
 * sheet is opened through the Activity or Fragment passed to its constructor.
 */
package com.velnetec.offscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp.AppInfo
import com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp.AppInfoAdapter
import com.velnetec.offscreen.utils.dpToPixel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WhiteAppBottomSheet() : BottomSheetDialogFragment() {
    companion object {

        /**
         * Sets neither host, so the no-argument show() displays nothing for this instance; it has
         * to be shown with the inherited show(manager, tag).
         */
        fun createInstance(): WhiteAppBottomSheet {
            val bottomSheet = WhiteAppBottomSheet()
            return bottomSheet
        }
    }

    private val dialogTag = "WhiteBottomSheet" // TAG
    /**
     * The list the adapter last received; the next diff uses it as the old side.
     */
    private var appInfoList: List<AppInfo> = arrayListOf() // app信息的list
    // The diff under way; a newer list cancels it, so an older one never lands after it
    private var diffJob: Job? = null

    /**
     * Scoped to this fragment; the factory is built from the context at first access.
     */
    private val viewModel: TomatoViewModel by  viewModels(){ViewModelFactories.provideFactory(requireContext())} // viewModel

    private lateinit var contentView: View // 弹窗
    private lateinit var recyclerView: RecyclerView
    private lateinit var behavior: BottomSheetBehavior<View>
    private var appSelectListener: AppSelectListener? = null // 选择app的监听
    private var hostFragment: Fragment? = null // 宿主 不一定是fragment
    private var hostActivity: AppCompatActivity? = null // 宿主 也可能是 activity
    constructor(fragment: Fragment) : this() {
        this.hostFragment = fragment
    }

    constructor(activity: AppCompatActivity) : this() {
        this.hostActivity = activity
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        contentView = View.inflate(requireContext(), R.layout.bottom_sheet_lock_app, null)
        return contentView;
    }

    override fun onStart() {
        super.onStart()
        // The container wrapping the inflated view exists only once the dialog is attached, which
        // is why sizing happens here rather than in onCreateView.
        val parent = contentView?.parent as View
        parent.setBackgroundColor(resources.getColor(R.color.colorTranslate))
        val params: ViewGroup.LayoutParams = parent.getLayoutParams()
        // 设置弹窗的高度
        params.height = (requireActivity() as AppCompatActivity).findViewById<ViewGroup>(android.R.id.content).height - dpToPixel(
            SPUtils.getInstance().getFloat("kjlkjkjkljkjk2jk2jkl2j3kljlkj5kl4j", 32.0f)
        ).toInt()
        // Forcing the expanded state makes the sheet open at the computed height instead of a peek
        // height. For example, a 2000 px content area and a 96 px offset give a 1904 px sheet. The
        // offset is a stored dp value, 32 dp if none is saved, and it is subtracted from the
        // activity's content height.
        behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = contentView!!.findViewById<RecyclerView>(R.id.rv_lock_global_white)
        // Five apps per row.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 5)
        // Starts empty; AppListObserver fills it once the live data delivers a list.
        recyclerView.adapter = AppInfoAdapter(R.layout.item_bottom_sheet_edit, ArrayList<AppInfo>())
        (recyclerView.adapter as AppInfoAdapter).setOnItemClickListener { adapter, v, position ->
            appSelectListener?.let {
                // The grid's position maps straight to an AppInfo, because the adapter holds the
                // list the observer passed in.
                val info = adapter.getItem(position) as AppInfo
                it.onAppSelected(info.pkg, info.appName)
            }
            // Runs even when no listener is set, so a tap closes the sheet either way.
            this.dismiss()
        }

        // 在app info的live data上 增加监听
        viewModel.allAppsInfo.observe(viewLifecycleOwner, AppListObserver())
    }

    fun setOnAppSelectListener(appSelectListener: AppSelectListener) {
        this.appSelectListener = appSelectListener
    }

    /**
     * Uses whichever host the constructor stored; both branches use the tag "NormalDialog".
     */
    fun show() {
        hostActivity?.let {
            super.show(it.supportFragmentManager, "NormalDialog")
        }
        hostFragment?.let {
            super.show(it.requireFragmentManager(), "NormalDialog")
        }
    }

    /**
     * Registered against viewLifecycleOwner, so it stops receiving lists once the view is
     * destroyed.
     */
    private inner class AppListObserver : Observer<List<AppInfo>> {
        /**
         * 利用diffUtil进行局部刷新
         * @param appInfo app信息
         */
        override fun onChanged(appInfo: List<AppInfo>?) {
            diffJob?.cancel()
            diffJob = lifecycleScope.launch(Dispatchers.Default) {
                // The diff runs off the main thread. appInfoList is only reassigned on Main, and a
                // newer list cancels this diff, so each diff that lands compares against the list
                // the adapter last received.
                val diff = DiffUtil.calculateDiff(AppInfoDiffCallback(appInfoList, appInfo!!), true)
                // appInfoList and the adapter are updated together in this block, so the stored
                // list matches what the adapter shows.
                withContext(Dispatchers.Main) {
                    appInfoList = appInfo
                    (recyclerView.adapter as AppInfoAdapter).setDiffNewData(diff, appInfo as MutableList<AppInfo>)
                }
            }

        }
    }

    private class AppInfoDiffCallback(val oldList: List<AppInfo>, val newList: List<AppInfo>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Two entries count as the same app only when both the package and the launch activity
         * match. One package with two launch activities therefore appears as two separate items.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].pkg == newList[newItemPosition].pkg && // 同一应用 包名相同
                    oldList[oldItemPosition].mainActivity == newList[newItemPosition].mainActivity // 同一应用 入口activity相同

        }

        /**
         * Contents are judged by identity alone, so a change to appName under the same package and
         * launch activity does not rebind that cell.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return areItemsTheSame(oldItemPosition, newItemPosition)
        }
    }

    /**
     * Implemented by the caller, which is notified with the chosen package and display name just
     * before the sheet closes.
     */
    interface AppSelectListener  {
        fun onAppSelected(pkg: String, appName: String)
    }
}
