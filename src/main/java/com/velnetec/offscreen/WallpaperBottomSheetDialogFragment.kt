/*
 * Lets the user pick a wallpaper from a bottom sheet, either from tabbed pages or from a local
 * image that is cropped to the screen's proportions. The local flow runs through chained activity
 * results. The image chooser returns under 10002, and startCrop then launches UCrop, which returns
 * under UCrop.REQUEST_CROP. That branch saves the cropped file's path to SPUtils and may start the
 * live wallpaper flow, whose outcome also comes back to onActivityResult. onCreateView stores the
 * inflated layout in customView, which onViewCreated and onStart then read.
 */
package com.velnetec.offscreen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velnetec.offscreen.mvvm.view.WallpaperRequestCodes
import com.velnetec.offscreen.utils.dpToPixel
import com.velnetec.offscreen.utils.setLiveWallpaper
import com.velnetec.offscreen.utils.wallpaperIsUsed
import com.velnetec.offscreen.utils.UriUtil
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WallpaperBottomSheetDialogFragment : BaseBottomSheetFragment() {
    /**
     * Loading indicator built in onViewCreated. The crop branch of onActivityResult shows it
     * before the background save and dismisses it on the main thread afterwards. Because it is
     * lateinit, reading it before onViewCreated runs would throw.
     */
    private lateinit var dialog: BgLoader
    /**
     * Root of the inflated sheet layout, set in onCreateView. onStart treats its parent as the
     * bottom sheet container.
     */
    private lateinit var customView: View
    /**
     * Taken from that container in onStart so the sheet can be forced open.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    companion object {
        @JvmStatic
        fun newInstance(): WallpaperBottomSheetDialogFragment = WallpaperBottomSheetDialogFragment()
    }

    /**
     * Writes the crop to a new timestamped PNG in the app cache dir, so each crop made in a
     * different millisecond gets its own file. The ratio and the maximum size both come from the
     * screen. On a 1080 x 2400 screen, for example, the frame is fixed to 1080:2400 and the output
     * is capped at 1080 x 2400 pixels.
     */
    fun startCrop(uri: Uri) {
        val filename = "wallpaper${System.currentTimeMillis()}.png"
        val options = UCrop.Options()
        options.setHideBottomControls(true)
        options.setToolbarColor(resources.getColor(R.color.colorWhiteBackground))
        options.setStatusBarColor(resources.getColor(R.color.colorWhiteBackground))
        options.withAspectRatio(ScreenUtils.getScreenWidth().toFloat(), ScreenUtils.getScreenHeight().toFloat())
        options.withMaxResultSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
        options.setToolbarWidgetColor(resources.getColor(R.color.custom_color_app_text_1_default))
        options.setCircleDimmedLayer(false)
        options.setShowCropFrame(true)
        options.setShowCropGrid(true)

        // The cropped image comes back to onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(
            uri,
            Uri.fromFile(File(requireContext().cacheDir, filename)),
        )
            .withOptions(options)
            .getIntent(requireContext()).let { startActivityForResult(it, UCrop.REQUEST_CROP) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches on resultCode first and on the request code second. Every request code is
        // handled inside the RESULT_OK branch; the only exceptions are the live wallpaper cancel
        // and UCrop's own error code.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    // Result of the chooser started by the btn_local_pic button. If the chooser
                    // returns no URI, the flow ends with a long toast instead of cropping.
                    10002 -> {
                        data!!.data?.let {
                            startCrop(it)
                        } ?: run {
                            Toast.makeText(
                                requireContext(),
                                "未获取到图片，请确认已授予读写存储权限",
                                Toast.LENGTH_LONG,
                            ).show()
                        }
                    }

                    UCrop.REQUEST_CROP -> {
                        // Yields the output URI that startCrop passed to UCrop. If it is null, a
                        // toast is shown and nothing is saved.
                        val resultUri = UCrop.getOutput(data!!)
                        resultUri?.let { capturedUri ->
                            dialog.showLoading()
                            // The path lookup and the preference write run off the main thread.
                            // Only the wallpaper check, the toast and the dialog dismissal switch
                            // back to Main.
                            lifecycleScope.launch(Dispatchers.IO) {
                                // The stored value is the real file path resolved from the cropped
                                // URI, not the URI itself, and it goes under a fixed preference
                                // key.
                                SPUtils.getInstance().put(
                                    "ghjhjk3hjkh3jkh3jkh3hjklj22",
                                    UriUtil.getRealFilePath(requireContext(), capturedUri),
                                )
                                withContext(Dispatchers.Main) {
                                    // If the wallpaper is already in use, the saved path is the
                                    // only change. Otherwise the live wallpaper flow starts, and
                                    // its result comes back under WallpaperRequestCodes.getLiveWallpaper().
                                    if (requireContext().applicationContext.wallpaperIsUsed()) {
                                        ToastUtils.showShort("设置成功")
                                    } else {
                                        requireContext().applicationContext.setLiveWallpaper(requireActivity(), WallpaperRequestCodes.getLiveWallpaper())
                                    }
                                    // Runs after both branches, so the loading dialog closes
                                    // whether or not the live wallpaper flow was started.
                                    dialog.dismiss()
                                }
                            }
                        } ?: run {
                            Toast.makeText(requireContext(), "无法获取裁剪后图片", Toast.LENGTH_LONG).show()
                        }
                    }

                    // Reached when the live wallpaper request started in the crop branch returns.
                    WallpaperRequestCodes.getLiveWallpaper() -> {
                        if (resultCode == Activity.RESULT_OK) {
                            Toast.makeText(requireContext(), "设置动态壁纸成功", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(requireContext(), "取消设置动态壁纸", Toast.LENGTH_SHORT).show()
                        }
                    }

                    WallpaperRequestCodes.getSystemWallpaper() -> {
                        if (resultCode == Activity.RESULT_OK) {
                            Toast.makeText(requireContext(), "设置系统壁纸成功", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(requireContext(), "取消设置系统壁纸", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            // Backing out of the live wallpaper picker started in the crop branch.
            Activity.RESULT_CANCELED -> if (requestCode == WallpaperRequestCodes.getLiveWallpaper()) {
                Toast.makeText(requireContext(), "取消设置动态壁纸", Toast.LENGTH_SHORT).show()
            }

            // UCrop reports failures with its own result code. Its error message is shown when
            // present; otherwise a generic short toast appears.
            UCrop.RESULT_ERROR -> {
                val cropError = UCrop.getError(data!!)
                if (cropError != null) {
                    Toast.makeText(requireContext(), cropError.message, Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(requireContext(), "未知错误", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Inflates with a null parent and keeps the view in customView, which the later lifecycle
     * methods read instead of their view argument.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        View.inflate(requireContext(), R.layout.bottom_sheet_choose_wallpaper, null).also {
            customView = it
        }

    override fun onStart() {
        super.onStart()
        // The parent is the sheet container that wraps the layout, and its background and height
        // are set before the behaviour is read from it. The height is the content area's height
        // minus a stored offset that defaults to 32 dp. If the content is 2000 px and the offset
        // converts to 96 px, the sheet is 1904 px tall.
        val layout = customView.parent as View
        layout.setBackgroundColor(resources.getColor(R.color.colorTranslate))
        // 设置最大高度
        layout.layoutParams.height =
            (requireActivity() as AppCompatActivity).findViewById<ViewGroup>(android.R.id.content).height -
                SPUtils.getInstance().getFloat("kjlkjkjkljkjk2jk2jkl2j3kljlkj5kl4j", 32f).dpToPixel().toInt()
        bottomSheetBehavior = BottomSheetBehavior.from(layout)
        // Opens the sheet fully at that height rather than at a peek height.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Created here, once the view exists, for later use by the crop branch of
        // onActivityResult.
        dialog = BgLoader(this)

        customView.findViewById<ViewPager2>(R.id.vp_choose_wallpaper).adapter =
            WallpaperPagerAdapter(requireActivity())

        // Links the tab strip to the pager so that each page gets a tab labelled by
        // WallpaperTabConfigurator.
        TabLayoutMediator(
            customView.findViewById(R.id.tab_choose_wallpaper),
            customView.findViewById(R.id.vp_choose_wallpaper),
            WallpaperTabConfigurator,
        ).attach()

        customView.findViewById<ImageView>(R.id.iv_close_chooser).setOnClickListener {
            dismiss()
        }

        customView.findViewById<MaterialButton>(R.id.btn_local_pic).setOnClickListener {
            // 创建意图
            val intent =
                Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*") // 设置类型为图片
                    .addCategory(Intent.CATEGORY_OPENABLE)
            // 设置采用 MIME 类型过滤支持打开的文件
            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
            // The request code 10002 is the one matched by the first RESULT_OK branch of
            // onActivityResult.
            startActivityForResult(
                Intent.createChooser(intent, "选择图片"),
                10002,
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 定义 Tab 的配置策略，实现 onConfigureTab 方法
     */
    private object WallpaperTabConfigurator : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(
            tab: TabLayout.Tab,
            position: Int,
        ) {
            // Positions 0 and 1 get the two page labels; any other position gets "Error".
            tab.setText(
                when (position) {
                    0 -> {
                        "当前"
                    }

                    1 -> {
                        "网络"
                    }

                    else -> {
                        "Error"
                    }
                },
            )
        }
    }
}
