/*
 * Shows a bottom sheet for picking a lock-screen background, either from a paged grid of remote
 * images or, for VIP users, from a local photo cropped to the screen's proportions. Grid data
 * flows from LockViewModel.refreshLockBg through the getLockBgState LiveData. A coroutine diffs
 * each emission against bgList off the main thread, then applies the diff to LockBgAdapter on the
 * main thread. bgList is shared state: it is the old side of every diff and supplies the load-more
 * cursor. Both paths end by handing a URL or a saved file path to OnBgSelectedListener and
 * dismissing.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.velnetec.offscreen.BaseBottomSheetFragment
import com.velnetec.offscreen.BgLoader
import com.velnetec.offscreen.LockViewModel
import com.velnetec.offscreen.R
import com.velnetec.offscreen.ViewModelFactories
import com.velnetec.offscreen.mvvm.model.net.api.LockBg
import com.velnetec.offscreen.mvvm.view.tab5me.vip.FromWhereConstants
import com.velnetec.offscreen.mvvm.view.tab5me.vip.VIP2Activity
import com.velnetec.offscreen.utils.MyToastUtil
import com.velnetec.offscreen.utils.MyUtil
import com.velnetec.offscreen.utils.dpToPixel
import com.velnetec.offscreen.utils.saveBgImage
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BgBottomSheetDialogFragment : BaseBottomSheetFragment() {

    /**
     * Last list applied to the adapter. It is replaced only on the main thread after a diff, so it
     * always matches what the adapter shows.
     */
    private var bgList: List<LockBg> = mutableListOf()
    // The diff under way; a newer list cancels it, so an older one never lands after it
    private var diffJob: Job? = null
    /**
     * Set in onCreateView. onStart reads its parent, so it must already be inflated and attached
     * to the sheet container.
     */
    private lateinit var customView: View
    private lateinit var recyclerview: RecyclerView
    private var bgLoader: BgLoader? = null
    /**
     * The ViewModel is scoped to this fragment, so its paging state is discarded with the sheet.
     */
    private val viewModel: LockViewModel by viewModels { ViewModelFactories.createFactory(requireContext()) }
    private val tag = "WhiteBottomSheetDialogFragment"
    /**
     * Replaced in onCreate when arguments exist, then passed to LockBgAdapter as its third
     * argument.
     */
    private var imgUrl = "https://images.example/1_181016180452_1.jpg"

    private lateinit var mBehavior: BottomSheetBehavior<View>


    /**
     * Receives either a remote image URL from the grid or the local path returned by saveBgImage
     * after cropping.
     */
    interface OnBgSelectedListener {
        fun onBgSelected(imgUrl: String)
    }

    private var listener: OnBgSelectedListener? = null

    /**
     * Only one listener is held, in a plain field. A fragment recreated by the system starts with
     * none, so selections then only dismiss the sheet.
     */
    fun setOnBgSelectedListener(listener: OnBgSelectedListener) {
        this.listener = listener
    }

    companion object Factory {

        /**
         * Separates the picker result from the crop result in onActivityResult.
         */
        private const val REQUEST_CODE_IMAGE_PICK = 10002

        // 与 UCrop.REQUEST_CROP 相同
        private const val REQUEST_CODE_CROP_IMAGE = UCrop.REQUEST_CROP

        /**
         * Storing the value in arguments lets it survive fragment recreation, where onCreate reads
         * it back under the same key.
         */
        @JvmStatic
        fun create(param1: String): BgBottomSheetDialogFragment {
            return BgBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("imgUrl", param1)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, the default imgUrl stays in use.
        arguments?.let {
            imgUrl = it.getString("imgUrl")!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        customView = View.inflate(requireContext(), R.layout.bottom_sheet_lock_bg, null)
        return customView
    }

    /**
     * The height is set on every start, because it depends on the activity's content view height
     * at that moment.
     */
    override fun onStart() {
        super.onStart()
        // 获得这个View
        val parent = customView.parent as View
        // 设置底部弹窗背景
        parent.setBackgroundColor(resources.getColor(R.color.colorTranslate))

        // 给这个高度赋值
        val layoutParams = parent.layoutParams
        val decorView = (requireActivity() as AppCompatActivity).findViewById<ViewGroup>(android.R.id.content)
        // Subtracts the pixel value dpToPixel returns for a stored float, defaulting to 32. If
        // that gives 96, a 2000-pixel content area yields a 1904-pixel sheet.
        layoutParams.height = decorView.height - dpToPixel(
            SPUtils.getInstance().getFloat(
                "kjlkjkjkljkjk2jk2jkl2j3kljlkj5kl4j",
                32.0f
            )
        ).toInt()


        //获得这个View的 behavior
        mBehavior = BottomSheetBehavior.from(parent)
        // Expanding at once keeps the sheet from opening at its collapsed peek height.
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED // 直接完全展开
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bgLoader = BgLoader(this)
        view.findViewById<MaterialButton>(R.id.btn_local_pic).setOnClickListener {
            // Non-VIP users are sent to VIP2Activity with a source tag instead of the picker. The
            // toast explains why.
            if (MyUtil.isVIP(requireContext().applicationContext)) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                // Limits the chooser to JPEG and PNG, though the base type accepts any image.
                intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
                startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CODE_IMAGE_PICK)
            } else {
                val intent = Intent(requireContext(), VIP2Activity::class.java)
                intent.putExtra(FromWhereConstants.fromWhereKey, "BottomSheetLocalPicture")
                startActivity(intent)
                MyToastUtil.showInfo(requireContext().applicationContext, "VIP用户可使用本地图片做背景")
            }
        }

        customView.let {
            recyclerview = it.findViewById(R.id.rv_lock_bg)
            // Three columns per row.
            recyclerview.layoutManager = GridLayoutManager(requireContext(), 3)
            // The adapter starts empty and is filled only by the LiveData observer below.
            val adapter = LockBgAdapter(R.layout.item_lock_bg, mutableListOf(), imgUrl)
            adapter.loadMoreModule.setOnLoadMoreListener {
                // The last loaded item's imgId serves as the cursor for the next page.
                viewModel.refreshLockBg(0, bgList.last()!!.imgId)
            }
            recyclerview.adapter = adapter
            (recyclerview.adapter as LockBgAdapter).setOnItemClickListener { adapter, view, position ->
                listener?.onBgSelected((adapter.data[position] as LockBg).imgUrl)
                // The sheet closes after forwarding the tapped item's URL.
                dismiss()
            }
            viewModel.getLockBgState().observe(viewLifecycleOwner) { initialPagedList ->
                diffJob?.cancel()
                // Diffing on Dispatchers.Default keeps large lists off the UI thread.
                diffJob = lifecycleScope.launch(Dispatchers.Default) {
                    // The final true makes DiffUtil also detect moved items.
                    val diffResult = DiffUtil.calculateDiff(LockBgDiffCallback(bgList, initialPagedList.data!!), true)

                    withContext(Dispatchers.Main) {
                        // bgList is swapped in the same main-thread block that applies the diff,
                        // so the next diff's baseline matches the adapter.
                        bgList = initialPagedList.data
                        (recyclerview.adapter as LockBgAdapter).setDiffNewData(diffResult, initialPagedList.data.toMutableList())
                        // State 0 means the page loaded and more may follow. State 1 means no more
                        // pages. Any other value leaves the load-more footer as it is.
                        when (initialPagedList.state) {
                            0 -> {
                                adapter.loadMoreModule.loadMoreComplete()
                            }

                            1 -> {
                                adapter.loadMoreModule.loadMoreEnd()
                            }
                        }
                    }
                }
            }
            // Requests the first page. Later pages come only from the load-more listener.
            viewModel.refreshLockBg(0, 100000000)
        }
    }

    /**
     * Local images take two round trips: the picker result starts cropImage, then the crop result
     * is decoded, saved, passed to the listener and the sheet dismissed. Cancelled results do
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_IMAGE_PICK) {
                // 处理从相册选择的图片
                val imageUri = data!!.data
                if (imageUri != null) {
                    // 在这里进行图片裁剪
                    cropImage(imageUri)
                } else {
                    Toast.makeText(requireContext(), "未获取到图片，请确认已授予读写存储权限", Toast.LENGTH_LONG).show()
                }
            } else if (requestCode == REQUEST_CODE_CROP_IMAGE) {
                // 处理裁剪后的图片
                val resultUri = UCrop.getOutput(data!!)
                if (resultUri != null) {
                    // 在这里使用裁剪后的图片 URI
                    val drawable = requireActivity().contentResolver.openInputStream(resultUri).use { Drawable.createFromStream(it, null) }
                    // The saved file's path, not the cache crop URI, is what the listener
                    // receives.
                    val bgFilePath = saveBgImage(requireActivity(), drawable)
                    listener?.onBgSelected(bgFilePath)
                    dismiss()
                } else {
                    // 裁剪未成功
                    Toast.makeText(requireContext(), "无法获取裁剪后图片", Toast.LENGTH_LONG).show()
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // 错误处理
            val error = UCrop.getError(data!!)
            // UCrop reports failures through RESULT_ERROR whatever the request code, so this
            // branch handles them for both requests.
            if (error != null) {
                Toast.makeText(requireContext(), error.message, Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(requireContext(), "未知错误", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * Crops into a timestamp-named PNG in the cache directory. On a 1080×2400 screen, the crop box
     * is locked to 1080:2400 and the output is capped at 1080×2400 pixels.
     */
    fun cropImage(uri: Uri) {
        val filename = "bg${System.currentTimeMillis()}.png"

        // 配置裁剪选项
        val options = UCrop.Options().apply {
            // Hiding UCrop's bottom controls also removes its aspect-ratio switcher, so the screen
            // ratio set below cannot be changed.
            setHideBottomControls(true)
            setToolbarColor(this@BgBottomSheetDialogFragment.resources.getColor(R.color.colorWhiteBackground))
            setStatusBarColor(this@BgBottomSheetDialogFragment.resources.getColor(R.color.colorWhiteBackground))
            withAspectRatio(ScreenUtils.getScreenWidth().toFloat(), ScreenUtils.getScreenHeight().toFloat()) // 设置裁剪框比例
            withMaxResultSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) // 设置输出图片的最大尺寸
            setToolbarWidgetColor(this@BgBottomSheetDialogFragment.resources.getColor(R.color.custom_color_app_text_1_default))
            setCircleDimmedLayer(false) // 是否是圆形
            setShowCropFrame(true)
            setShowCropGrid(true)
        }

        // 启动裁剪
        startActivityForResult(UCrop.of(uri, Uri.fromFile(File(requireContext().cacheDir, filename)))
            .withOptions(options)
            .getIntent(requireContext()), REQUEST_CODE_CROP_IMAGE)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Items are the same when their imgId matches. They are rebound only when their imgUrl
     * changed, so a new URL under an existing id updates in place instead of being removed and
     * inserted.
     */
    private class LockBgDiffCallback(
        val oldList: List<LockBg>,
        val newList: List<LockBg>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // 判断新旧项目是否是同一项，可以使用项目中的唯一标识符
            return oldList[oldItemPosition]!!.imgId == newList[newItemPosition]!!.imgId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // 判断新旧项目的内容是否相同
            return oldList[oldItemPosition]!!.imgUrl == newList[newItemPosition]!!.imgUrl
        }
    }
}
