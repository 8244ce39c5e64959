/*
 * Shows a three-column grid of network lock-screen backgrounds that pages in from the view model,
 * and turns a tapped image into the wallpaper. lazyInit wires it all up. The adapter's load-more
 * asks for the page after the last shown imgId. The lockBgState observer diffs the new list
 * against lockBgList off the main thread, then hands both to the adapter and settles the load-more
 * state. A tap loads the image at screen size through Glide and saves it, then either reports
 * success or opens the live wallpaper picker, whose outcome returns through onActivityResult.
 * lazyInit reads its views from customView, so it relies on onCreateView having run first.
 */
package com.velnetec.offscreen

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.net.api.LockBg
import com.velnetec.offscreen.mvvm.view.Codes
import com.velnetec.offscreen.mvvm.view.tab1lock.LockBgAdapter
import com.velnetec.offscreen.utils.saveWallpaperImage
import com.velnetec.offscreen.utils.setLiveWallpaper
import com.velnetec.offscreen.utils.wallpaperIsUsed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetworkWallpaperFragment : BaseFragment() {
    /**
     * Scoped to this fragment by viewModels and built by the factory from the fragment's context.
     */
    private val viewModel: TomatoViewModel by viewModels {
        ViewModelFactories.provideViewModelFactory(requireContext())
    }
    /**
     * Loading dialog, shown when Glide starts a tapped image and dismissed on load failure or
     * after the image is saved.
     */
    private lateinit var dialog: BgLoader
    private lateinit var customView: View
    /**
     * The list the adapter currently shows. It is the old side of each diff and the source of the
     * paging cursor, and it is replaced only on the main thread once a diff is done.
     */
    private var lockBgList: List<LockBg> = arrayListOf()
    // The diff under way; a newer list cancels it, so an older one never lands after it
    private var diffJob: Job? = null
    private lateinit var recyclerView: RecyclerView
    companion object {
        @JvmStatic
        fun newInstance() = NetworkWallpaperFragment()
    }

    override fun lazyInit() {
        dialog = BgLoader(this, cancelable = false)
        recyclerView = customView.findViewById(R.id.rv_lock_bg)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)

        // Starts empty; every list arrives later through setDiffNewData in the lockBgState
        // observer.
        val lockBgAdapter = LockBgAdapter(R.layout.item_lock_bg, arrayListOf(), "")
        lockBgAdapter.animationEnable = true
        lockBgAdapter.loadMoreModule.setOnLoadMoreListener {
            // The cursor is the imgId of the last shown item; if the last item has imgId 42, this
            // calls refreshLockBg(0, 42).
            viewModel.refreshLockBg(0, lockBgList.last().imgId)
        }
        recyclerView.adapter = lockBgAdapter

        (recyclerView.adapter as LockBgAdapter).setOnItemClickListener { adapter, view, position ->
            Glide.with(this).load((adapter.data[position] as LockBg).imgUrl)
                .override(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                .centerCrop()
                .into(object : SimpleTarget<Drawable>() {
                    // Glide delivers the drawable already sized to the screen's width and height
                    // and center-cropped.
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // 下载成功
                        lifecycleScope.launch(Dispatchers.IO) {
                            // Runs on the IO dispatcher so the save stays off the main thread; the
                            // wallpaper check and any UI work then switch back to Main.
                            saveWallpaperImage(requireActivity(), resource)
                            withContext(Dispatchers.Main) {
                                // If this app's wallpaper is already in use, saving the image is
                                // enough. Otherwise the live wallpaper picker opens, and its
                                // result arrives in onActivityResult with REQ_CODE_LIVE_WALLPAPER.
                                if (wallpaperIsUsed(requireContext().applicationContext)) {
                                    ToastUtils.showShort("设置成功")
                                } else {
                                    setLiveWallpaper(
                                        requireContext().applicationContext,
                                        requireActivity(),
                                        Codes.REQ_CODE_LIVE_WALLPAPER
                                    )
                                }
                                // Reached in both branches, so the loader closes whether the
                                // picker opens or the success toast shows.
                                dialog.dismiss()
                            }
                        }
                    }

                    // A failed load only hides the loader; no message is shown to the user.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        dialog.dismiss()
                    }

                    // Shown when the request begins, so it covers both the download and the save
                    // until the dismiss after saving.
                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        dialog.showLoading()
                    }
                })
        }

        // Tied to viewLifecycleOwner, so emissions stop when the view is destroyed; each emission
        // cancels the previous diff job first.
        viewModel.lockBgState.observe(viewLifecycleOwner, Observer { state ->
            diffJob?.cancel()
            diffJob = lifecycleScope.launch(Dispatchers.Default) {
                // state.data is the full list to display, not just the new page, since it replaces
                // lockBgList wholesale below.
                val diffCallback = LockBgDiffCallback(lockBgList, state.data!!)
                // detectMoves is true, so reordered items are reported as moves; the work runs on
                // Default because its cost grows with both list sizes.
                val diffResult = DiffUtil.calculateDiff(diffCallback, true)

                withContext(Dispatchers.Main) {
                    // Updated in the same main-thread block as the adapter, so the next diff's old
                    // list matches exactly what the adapter shows.
                    lockBgList = state.data
                    (recyclerView.adapter as LockBgAdapter).setDiffNewData(diffResult, state.data as MutableList<LockBg>)
                    // State 0 means more pages may follow, and state 1 means the end was reached;
                    // any other value leaves the load-more state untouched.
                    when (state.state) {
                        0 -> {
                            // 加载下一页成功
                            lockBgAdapter.loadMoreModule.loadMoreComplete()
                        }
                        1 -> {
                            // 加载没更多数据
                            lockBgAdapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                }
            }
        })

        // 获取锁屏背景图片
        viewModel.refreshLockBg(0, 100000000L)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        customView =
            inflater.inflate(R.layout.fragment_network_wallpaper, container, false)
        return customView
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQ_CODE_LIVE_WALLPAPER comes from setting the live wallpaper, and REQ_CODE_SYSTEM_WALLPAPER
        // from setting the system wallpaper. Other request codes are ignored.
        if(requestCode == Codes.REQ_CODE_LIVE_WALLPAPER){
            if(resultCode == Activity.RESULT_OK){
                // Any resultCode other than RESULT_OK, including RESULT_CANCELED, is reported as
                // cancelled.
                Toast.makeText(requireContext(), "设置动态壁纸成功", Toast.LENGTH_SHORT).show()
            }else{
                Toast.makeText(requireContext(), "取消设置动态壁纸", Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == Codes.REQ_CODE_SYSTEM_WALLPAPER) {
            if(resultCode == Activity.RESULT_OK){
                Toast.makeText(requireContext(), "设置系统壁纸成功", Toast.LENGTH_SHORT).show()
            }else{
                Toast.makeText(requireContext(), "取消设置系统壁纸", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Items are matched by imgId, and their contents are compared by imgUrl alone. An item that
     * keeps its imgId but gets a new imgUrl is redrawn, while changes to any other field go
     * unnoticed.
     */
    private class LockBgDiffCallback(
        val oldList: List<LockBg>,
        val newList: List<LockBg>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * 判断两个实例是否相等
         */
        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean = oldList[oldItemPosition].imgId == newList[newItemPosition].imgId

        /**
         * 判断两个实例包含的数据是否相等
         */
        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean = oldList[oldItemPosition].imgUrl == newList[newItemPosition].imgUrl
    }

}
