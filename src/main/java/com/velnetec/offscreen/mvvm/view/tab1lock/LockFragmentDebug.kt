/*
 * Hosts the lock tab's debug screen: a header card filled from a server quote, entry tiles that
 * open the fast, tomato and schedule lock sheets, and a grid of allow-listed app icons. onResume
 * drives two coroutine flows. refreshWellKnowWord fetches and shows the quote and caches parts of
 * it in SPUtils. checkOpen walks a one-time onboarding sequence whose progress lives in SPUtils
 * boolean flags, and dialog buttons call checkOpen again to advance to the next step.
 * initListeners wires the tiles and observes the TomatoViewModel LiveData, and it needs rootView
 * to be inflated by onCreateView first.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.velnetec.offscreen.ApiResponseHelper
import com.velnetec.offscreen.BaseActivity
import com.velnetec.offscreen.BaseFragment
import com.velnetec.offscreen.CancelListener
import com.velnetec.offscreen.ClickListener
import com.velnetec.offscreen.DialogAlignment
import com.velnetec.offscreen.DialogGravity
import com.velnetec.offscreen.DialogInputListener
import com.velnetec.offscreen.DialogShape
import com.velnetec.offscreen.Dialogs
import com.velnetec.offscreen.MessageDialog
import com.velnetec.offscreen.R
import com.velnetec.offscreen.TomatoViewModel
import com.velnetec.offscreen.ViewModelFactories
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.mvvm.view.LoginActivity
import com.velnetec.offscreen.mvvm.view.PermissionActivity
import com.velnetec.offscreen.mvvm.view.tab1lock.fast.LockFastFragment
import com.velnetec.offscreen.mvvm.view.tab1lock.schedule.LockScheduleFragment
import com.velnetec.offscreen.mvvm.view.tab1lock.setting.LockSettingActivity
import com.velnetec.offscreen.mvvm.view.tab1lock.tomato.TomatoLockFragment
import com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp.AppInfo
import com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp.WhiteBottomSheetFragment2
import com.velnetec.offscreen.mvvm.view.tab5me.DebugMeActivity
import com.velnetec.offscreen.mvvm.view.tab5me.vip.FromWhereConstants
import com.velnetec.offscreen.mvvm.view.tab5me.vip.VIP2Activity
import com.velnetec.offscreen.mvvm.view.widget.DenyUninstallAppWidget
import com.velnetec.offscreen.utils.PermissionUtil
import com.velnetec.offscreen.utils.checkRunState
import com.velnetec.offscreen.utils.getAppIcon
import com.velnetec.offscreen.utils.logoutAll
import com.velnetec.offscreen.utils.openFromMarket
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LockFragmentDebug : BaseFragment() {

    /**
     * Read back from the arguments Bundle in onCreate; newInstance is what puts them there under
     * the keys "param1" and "param2".
     */
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Assigned in onCreateView; every findViewById in this class goes through it, so touching it
     * before the view is inflated throws UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View

    /**
     * Replaced with each list the whiteApps LiveData emits in initListeners.
     */
    private var whiteApps: List<WhiteApp>? = null
    /**
     * Holds the latest list emitted by viewModel.getAppInfos().
     */
    private var whiteAppItems: List<AppInfo>? = null

    /**
     * Copied from a successful getWellKnowWord response; starred also picks the like icon's tint.
     */
    private var starred = false
    private var starCount = 0
    private var shareCount = 0
    private val TAG = "LockFragmentDebug"
    /**
     * Stays -1 until the first successful getWellKnowWord response sets it.
     */
    private var repositoryId = -1
    /**
     * Created lazily on first access and scoped to this fragment, using the factory built from
     * requireContext().
     */
    private val viewModel by viewModels<TomatoViewModel> { ViewModelFactories.provideTomatoViewModelFactory(requireContext()) }

    /**
     * Checks the steps in order and shows at most one dialog per call. The permission guide ("1")
     * comes first, then the fast-lock guide ("2"). Only once "hasLocked" is set do the feedback
     * dialog ("8"), the completion notice ("12") and the upgrade notice follow. Dialogs are built
     * on Main while the SPUtils reads run on IO.
     */
    private fun checkOpen() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The permission guide is shown only while flag "1" is unset and hasMustPermission is
            // false; with permissions already granted the flow falls through to the next step
            // without setting "1".
            if (!SPUtils.getInstance().getBoolean("1", false)) {
                if (!PermissionUtil.hasMustPermission(requireContext())) {
                    withContext(Dispatchers.Main) {
                        Dialogs.Builder(requireActivity())
                            .enableDotAnimation(true)
                            .enableIcon(false)
                            .setFocusGravity(DialogAlignment.CENTER)
                            .setFocusType(DialogGravity.MINIMUM)
                            .setDelayMillis(0)
                            .setShape(DialogShape.RECTANGLE)
                            .enableFadeAnimation(true)
                            .performClick(true)
                            .setInfoText("使用OffScreen需要先授予一些必要权限。")
                            .setTarget(rootView.findViewById(R.id.cl_lock_privacy))
                            .setUsageId("1")
                            .setListener(object : DialogInputListener {
                                override fun onCallback(input: String) {
                                    SPUtils.getInstance().put("1", true)
                                }
                            })
                            .show()
                    }
                    // Stops here so the fast-lock guide cannot appear on top of the permission
                    // guide; the next onResume checks again.
                    return@launch
                }
            }
            // Flags "3" and "4" are set to true as soon as this guide is about to show, while "2"
            // itself is set only when the dialog's callback runs.
            if (!SPUtils.getInstance().getBoolean("2", false)) {
                SPUtils.getInstance().put("3", true)
                SPUtils.getInstance().put("4", true)
                withContext(Dispatchers.Main) {
                    Dialogs.Builder(requireActivity())
                        .enableDotAnimation(true)
                        .enableIcon(false)
                        .setFocusGravity(DialogAlignment.CENTER)
                        .setFocusType(DialogGravity.MINIMUM)
                        .setDelayMillis(0)
                        .setShape(DialogShape.RECTANGLE)
                        .enableFadeAnimation(true)
                        .performClick(true)
                        .setInfoText("先来尝试一个最简单的锁机吧，选择您想锁定的时长，并点击“执行”。")
                        .setTarget(rootView.findViewById(R.id.cl_lock_fast))
                        .setUsageId("2")
                        .setListener(object : DialogInputListener {
                            override fun onCallback(input: String) {
                                SPUtils.getInstance().put("2", true)
                            }
                        })
                        .show()
                }
            } else {
                // Every later step is reached only after flag "2" is set and "hasLocked" is true.
                if (SPUtils.getInstance().getBoolean("hasLocked", false)) {
                    // Each button of both feedback dialogs sets "8", so the dialog cannot come
                    // back once any choice is made; cancelable is false, so a button is the only
                    // way out.
                    if (!SPUtils.getInstance().getBoolean("8", false)) {
                        withContext(Dispatchers.Main) {
                            MessageDialog(this@LockFragmentDebug).apply {
                                setTitleText("恭喜")
                                setMessage("您已经完成了第一次锁机\n感觉怎么样？")
                                setCancelable(false)
                                // The positive choice opens a second dialog instead of calling
                                // checkOpen, so the completion notice waits until a later
                                // checkOpen call.
                                setPositiveButton("还不错",
                                    object : ClickListener {
                                        override fun onclick() {
                                            SPUtils.getInstance().put("8", true)
                                            MessageDialog(this@LockFragmentDebug).apply {
                                                setTitleText("来自开发者的请求")
                                                setMessage("如果您觉得我们的产品还不错，能否请您给我们一个五星好评，您的好评是我们前进的最大动力。")
                                                setCancelable(false)
                                                setPositiveButton(
                                                    "给个好评",
                                                    object : ClickListener {
                                                        override fun onclick() {
                                                            SPUtils.getInstance().put("8", true)
                                                            (requireContext() as BaseActivity).openFromMarket(
                                                                AppUtils.getAppPackageName(),
                                                                "http://a.app.qq.com/o/simple.jsp?pkgname=${AppUtils.getAppPackageName()}"
                                                            )
                                                        }
                                                    })
                                                setNegativeButton(
                                                    "不给",
                                                    object : CancelListener {
                                                        override fun onclick() {
                                                            SPUtils.getInstance().put("8", true)
                                                            // Calling checkOpen again re-reads the flags, now
                                                            // with "8" set, so the completion notice ("12")
                                                            // shows straight away.
                                                            checkOpen()
                                                        }
                                                    })
                                                showDialog()
                                            }
                                        }
                                    })
                                setNegativeButton(
                                    "一般般",
                                    object : CancelListener {
                                        override fun onclick() {
                                            SPUtils.getInstance().put("8", true)
                                            checkOpen()
                                        }
                                    })
                                showDialog()
                            }
                        }
                        return@launch
                    }
                    if (!SPUtils.getInstance().getBoolean("12", false)) {
                        withContext(Dispatchers.Main) {
                            // Unlike "8", flag "12" is set before the dialog is shown, so it is
                            // shown once even if the user cancels it.
                            SPUtils.getInstance().put("12", true)
                            MessageDialog(this@LockFragmentDebug).apply {
                                setTitleText("恭喜")
                                setMessage("恭喜您完成了新手引导\n现在去尝试一下其它功能吧！")
                                setCancelable(true)
                                setPositiveButton(
                                    "好的",
                                    object : ClickListener {
                                        override fun onclick() {
                                            checkOpen()
                                        }
                                    })
                                showDialog()
                            }
                        }
                        return@launch
                    }
                    // Shown only when the boolean key is true and the int key holds anything other
                    // than 2 (it defaults to 0); the dialog is not cancelable.
                    if (SPUtils.getInstance().getBoolean("23jklj2k3jkjklj", false) && SPUtils.getInstance()
                            .getInt("jmhkjhktygjhjkhj", 0) != 2
                    ) {
                        withContext(Dispatchers.Main) {
                            MessageDialog(this@LockFragmentDebug).apply {
                                setTitleText("温馨提示")
                                setMessage("您刚刚使用了罚金解锁，为降低您的损失，已缴纳的罚金在24小时以内可用于升级永久版VIP，如有需要，可前往升级。")
                                setCancelable(false)
                                setPositiveButton("去升级",
                                    object : ClickListener {
                                        override fun onclick() {
                                            val intent = Intent(requireContext(), VIP2Activity::class.java)
                                            intent.putExtra(
                                                FromWhereConstants.getFromWhereKey(),
                                                "LockFragmentDebug罚金解锁后提示升级SVIP"
                                            )
                                            startActivity(intent)
                                        }
                                    })
                                setNegativeButton(
                                    "再等等",
                                    object : CancelListener {
                                        override fun onclick() {
                                        }
                                    })
                                showDialog()
                            }
                        }
                    }
                    // Runs whether or not the dialog above was shown, so the boolean key resets on
                    // the first pass that reaches this point, and the notice appears at most once
                    // for each time the key is set.
                    SPUtils.getInstance().put("23jklj2k3jkjklj", false)
                }
            }
        }
    }

    /**
     * Does nothing while the int key still holds its default of -1. Otherwise it calls the
     * repository on IO and handles the result on Main. Only ApiResponseHelper.SUCCESS and the
     * codes 20002 and 20003 are acted on; every other code is ignored.
     */
    private fun refreshWellKnowWord() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                if (SPUtils.getInstance().getInt("jlkjlijidsajlkjds", -1) == -1) {
                    return@launch
                }
                val result = viewModel.getRepository().getWellKnowWord()
                withContext(Dispatchers.Main) {
                    when (result.code) {
                        ApiResponseHelper.SUCCESS -> {
                            // result.data is force-unwrapped, so a SUCCESS response with null data
                            // throws NullPointerException, and the catch below turns it into a
                            // toast.
                            repositoryId = result.data!!.wellKnowWordRepositoryId
                            starred = result.data!!.isStar
                            starCount = result.data!!.star
                            shareCount = result.data!!.share

                            // The like icon is tinted with colorRed when starred is true and with
                            // colorWhiteBackground otherwise.
                            if (starred) {
                                rootView.findViewById<ImageView>(R.id.iv_lock_like)
                                    .setColorFilter(resources.getColor(R.color.colorRed))
                            } else {
                                rootView.findViewById<ImageView>(R.id.iv_lock_like)
                                    .setColorFilter(resources.getColor(R.color.colorWhiteBackground))
                            }
                            rootView.findViewById<TextView>(R.id.tv_lock_card1_title).text =
                                "已加入${result.data!!.hasJoinedDays}天"
                            rootView.findViewById<TextView>(R.id.tv_lock_how_many).text =
                                "${result.data!!.onlineNumber}人锁机中"
                            rootView.findViewById<TextView>(R.id.tv_lock_words).text =
                                "${result.data!!.word}"
                            rootView.findViewById<TextView>(R.id.tv_lock_words_author).text =
                                "——${result.data!!.author}"
                            rootView.findViewById<TextView>(R.id.tv_lock_like_count).text =
                                "${result.data!!.star}"
                            rootView.findViewById<TextView>(R.id.tv_lock_share_count).text =
                                "${result.data!!.share}"
                            Glide.with(this@LockFragmentDebug).load(result.data!!.imgUrl)
                                .into(rootView.findViewById<ImageView>(R.id.imageView8))
                            // The word, author and image URL are written to SPUtils before the
                            // widget refresh below runs.
                            SPUtils.getInstance().put("qwdfdsfdfdfdf", result.data!!.word)
                            SPUtils.getInstance().put("hgffdjfjghfghf", result.data!!.author)
                            SPUtils.getInstance().put("erejkljkljkljkjkjkl", result.data!!.imgUrl)
                            // Asks DenyUninstallAppWidget to redraw with an AppWidgetManager for
                            // this context.
                            DenyUninstallAppWidget.updateWidget(
                                requireContext(), AppWidgetManager.getInstance(
                                    requireContext()
                                )
                            )
                        }
                        // For these two codes the session is ended: logoutAll runs on IO, the
                        // server message is toasted, LoginActivity starts, and the host activity
                        // finishes.
                        20002, 20003 -> {
                            withContext(Dispatchers.IO) {
                                logoutAll()
                            }
                            ToastUtils.showShort(result.msg)
                            startActivity(Intent(requireContext(), LoginActivity::class.java))
                            requireActivity().finish()
                        }
                        else -> {

                        }
                    }
                }
            } catch (e: Exception) {

                // The exception message may be null, in which case the toast text comes from
                // ToastUtils; a cancellation (the page destroyed) is no error.
                if (e !is CancellationException) ToastUtils.showShort(e.message)
            }
        }
    }

    /**
     * Every tile click first passes checkOpen's sibling gate checkRunState(); when it returns
     * false the click does nothing.
     */
    override fun initListeners() {
        rootView.findViewById<TextView>(R.id.tv_check_permission).setOnClickListener {
            if (checkRunState()) {
                startActivity(Intent(requireActivity(), PermissionActivity::class.java))
            }
        }

        rootView.findViewById<ConstraintLayout>(R.id.cl_lock_fast).setOnClickListener {
            if (checkRunState()) {
                // Of the statuses returned by checkPermissionStatus, 0 and 2 go on to open the
                // sheet and 1 opens PermissionActivity instead. Any other value just returns. The
                // tomato and schedule tiles below use the same gate.
                when (PermissionUtil.checkPermissionStatus(requireActivity(), true)) {
                    0 -> {}
                    1 -> {
                        startActivity(Intent(requireActivity(), PermissionActivity::class.java))
                        return@setOnClickListener
                    }
                    2 -> {}
                    else -> return@setOnClickListener
                }
                // The sheet goes into requireFragmentManager() under the tag
                // "fastBottomSheetFragment".
                LockFastFragment.newInstance()
                    .show(requireFragmentManager(), "fastBottomSheetFragment")
            }
        }

        rootView.findViewById<ConstraintLayout>(R.id.cl_lock_tomato).setOnClickListener {
            if (checkRunState()) {
                when (PermissionUtil.checkPermissionStatus(requireActivity(), true)) {
                    0 -> {}
                    1 -> {
                        startActivity(Intent(requireActivity(), PermissionActivity::class.java))
                        return@setOnClickListener
                    }
                    2 -> {}
                    else -> return@setOnClickListener
                }
                TomatoLockFragment.newInstance()
                    .show(requireFragmentManager(), "tomatoBottomSheetFragment")
            }
        }

        rootView.findViewById<ConstraintLayout>(R.id.cl_lock_schedule).setOnClickListener {
            if (checkRunState()) {
                when (PermissionUtil.checkPermissionStatus(requireActivity(), true)) {
                    0 -> {}
                    1 -> {
                        startActivity(Intent(requireActivity(), PermissionActivity::class.java))
                        return@setOnClickListener
                    }
                    2 -> {}
                    else -> return@setOnClickListener
                }
                LockScheduleFragment.newInstance()
                    .show(requireFragmentManager(), "scheduleBottomSheetFragment")
            }
        }

        // The tiles cl_lock_white and cl_lock_white2 both open the same sheet with an empty string
        // argument and the same tag.
        rootView.findViewById<ConstraintLayout>(R.id.cl_lock_white).setOnClickListener {
            if (checkRunState()) {
                WhiteBottomSheetFragment2.newInstance("")
                    .show(requireFragmentManager(), "whiteBottomSheetFragment")
            }
        }

        rootView.findViewById<ConstraintLayout>(R.id.cl_lock_white2).setOnClickListener {
            if (checkRunState()) {
                WhiteBottomSheetFragment2.newInstance("")
                    .show(requireFragmentManager(), "whiteBottomSheetFragment")
            }
        }

        rootView.findViewById<ConstraintLayout>(R.id.cl_lock_privacy).setOnClickListener {
            if (checkRunState()) {
                startActivity(Intent(requireActivity(), PermissionActivity::class.java))
            }
        }

        rootView.findViewById<ConstraintLayout>(R.id.cl_lock_global).setOnClickListener {
            if (checkRunState()) {
                startActivity(Intent(requireContext(), LockSettingActivity::class.java))
            }
        }

        rootView.findViewById<ConstraintLayout>(R.id.cl_lock_user).setOnClickListener {
            if (checkRunState()) {
                startActivity(Intent(requireContext(), DebugMeActivity::class.java))
            }
        }

        // Each emission rebuilds the icon grid from scratch. removeAllViews runs first, so earlier
        // icons never pile up, and the empty-list notice is toggled to match.
        viewModel.whiteApps.observe(
            viewLifecycleOwner,
            Observer { list ->
                if (list.isEmpty()) {
                    rootView.findViewById<TextView>(R.id.tv_white_empty_notice).visibility =
                        View.VISIBLE
                } else {
                    rootView.findViewById<TextView>(R.id.tv_white_empty_notice).visibility =
                        View.GONE
                }
                whiteApps = list
                val mGridLayout = rootView.findViewById<GridLayout>(R.id.gl_lock_white)
                mGridLayout.removeAllViews()
                list.forEachIndexed { index, whiteApp ->
                    val view = LayoutInflater.from(requireContext())
                        .inflate(R.layout.item_gridlayout_selected, null)

                    view.findViewById<ImageView>(R.id.iv_app_icon)
                        .setImageDrawable(getAppIcon(whiteApp.pkg))
                    // Icons are placed row by row, seven per row. For example, index 9 lands at
                    // row 9 / 7 = 1 and column 9 % 7 = 2.
                    val rowSpec = GridLayout.spec(index / 7, 1f)
                    val columnSpec = GridLayout.spec(index % 7, 1f)
                    var lp: GridLayout.LayoutParams =
                        GridLayout.LayoutParams(rowSpec, columnSpec)
                    // A width of 0 together with weight 1f makes each column take an equal share
                    // of the grid's width.
                    lp.width = 0
                    mGridLayout.addView(view, lp)
                }
                // Fill the remaining cells of the 7-column grid with empty items
                for (i in 0..6 - list.size) {
                    val view = LayoutInflater.from(requireContext())
                        .inflate(R.layout.item_gridlayout_selected, null)
                    // Blank cells start right after the last icon. With 3 apps, i runs 0..3, so
                    // cells 3 to 6 of row 0 are filled. With 0 apps, all 7 cells are blank. With 7
                    // or more apps the range is empty and nothing is added.
                    val rowSpec = GridLayout.spec((list.size + i) / 7, 1f)
                    val columnSpec = GridLayout.spec((list.size + i) % 7, 1f)
                    var lp: GridLayout.LayoutParams =
                        GridLayout.LayoutParams(rowSpec, columnSpec)
                    lp.width = 0
                    mGridLayout.addView(view, lp)
                }
            })

        // Only stores the list; nothing in this class redraws when it changes.
        viewModel.getAppInfos().observe(
            viewLifecycleOwner,
            Observer { list ->
                whiteAppItems = list
            })
    }

    /**
     * Arguments are optional here, so param1 and param2 stay null when the fragment is created
     * without newInstance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching it to container and is kept in rootView for all
        // later lookups.
        rootView = inflater.inflate(R.layout.fragment_lock_debug, container, false)
        return rootView
    }

    /**
     * Closes the MobclickAgent page session that onResume opens under the same TAG.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(TAG)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(TAG)
        // Both flows launch on every resume, so the quote is fetched again and the onboarding
        // flags are read again each time the page returns to the foreground.
        refreshWellKnowWord()
        checkOpen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Packs both strings into the arguments Bundle, which onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            LockFragmentDebug().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
