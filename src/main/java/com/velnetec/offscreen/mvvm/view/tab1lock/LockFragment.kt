/*
 * Drives the lock tab. It loads a quote card from the repository, links each lock entry (fast,
 * tomato, schedule, whitelist, permissions, settings, VIP) to a bottom sheet or an activity, and
 * draws the whitelisted app icons in a seven-column grid. Each onResume reloads the quote and
 * reruns checkOpen, which walks a chain of SharedPreferences flags to pick the next guide, rating
 * or VIP prompt. Network and preference work runs in lifecycleScope on Dispatchers.IO and switches
 * to Main before touching views. All views are reached through rootView, so onCreateView must run
 * before lazyInit or any refresh.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.velnetec.offscreen.ApiResponseHelper
import com.velnetec.offscreen.BaseFragment
import com.velnetec.offscreen.CancelListener
import com.velnetec.offscreen.ClickListener
import com.velnetec.offscreen.DialogAlignment
import com.velnetec.offscreen.DialogGravity
import com.velnetec.offscreen.DialogShape
import com.velnetec.offscreen.Dialogs
import com.velnetec.offscreen.LockViewModel
import com.velnetec.offscreen.MessageDialog
import com.velnetec.offscreen.R
import com.velnetec.offscreen.ViewModelFactories
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.mvvm.view.LoginActivity
import com.velnetec.offscreen.mvvm.view.PermissionActivity
import com.velnetec.offscreen.mvvm.view.tab1lock.fast.LockFastFragment
import com.velnetec.offscreen.mvvm.view.tab1lock.punch_card.PunchCardActivity
import com.velnetec.offscreen.mvvm.view.tab1lock.schedule.LockScheduleFragment
import com.velnetec.offscreen.mvvm.view.tab1lock.setting.LockSettingActivity
import com.velnetec.offscreen.mvvm.view.tab1lock.tomato.TomatoLockFragment
import com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp.AppInfo
import com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp.WhiteBottomSheetFragment2
import com.velnetec.offscreen.mvvm.view.tab5me.DebugMeActivity
import com.velnetec.offscreen.mvvm.view.tab5me.vip.FromWhereConstants
import com.velnetec.offscreen.mvvm.view.tab5me.vip.VIP2Activity
import com.velnetec.offscreen.mvvm.view.widget.DenyUninstallAppWidget
import com.velnetec.offscreen.utils.MyToastUtil
import com.velnetec.offscreen.utils.MyUtil
import com.velnetec.offscreen.utils.PermissionUtil
import com.velnetec.offscreen.utils.checkRunState
import com.velnetec.offscreen.utils.getAppIcon
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_lock.view.*
import kotlinx.android.synthetic.main.item_gridlayout_selected.view.*
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hosts the lock tab. Setup is split in two: onCreateView inflates the layout and keeps rootView,
 * and lazyInit attaches the click listeners and LiveData observers.
 */
class LockFragment : BaseFragment() {
    private val TAG = "LockFragment"
    /**
     * Created lazily on first access through a factory that needs a Context, so it can only be
     * touched once the fragment is attached. Its repository serves the quote, like and share
     * calls.
     */
    private val viewModel by viewModels<LockViewModel> {
        ViewModelFactories.provideLockViewModelFactory(requireContext())
    }

    /**
     * Filled in onCreate from the arguments bundle that newInstance builds under the keys "param1"
     * and "param2".
     */
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Holds the last list delivered by viewModel.whiteApps. It is replaced on every emission
     * together with a rebuild of the icon grid.
     */
    private var whiteApps: List<WhiteApp>? = null
    /**
     * Holds the last value delivered by viewModel.allAppsInfo, stored as it arrives.
     */
    private var whiteAppItems: List<AppInfo>? = null

    private lateinit var rootView: View

    /**
     * Id of the quote shown on the card. It stays -1 until a refresh succeeds, and the like and
     * share handlers send whatever value it holds at click time.
     */
    private var wellKnowWordId: Int = -1
    /**
     * Snapshot from the last successful refresh. The like handler picks the unlike or like branch
     * from liked and shows starCount minus or plus one. The share handler shows shareCount plus
     * one. A fresh load then overwrites all three.
     */
    private var liked = false
    private var starCount = 0
    private var shareCount = 0

    /**
     * Fetches the quote card and paints it; called on every onResume and after a successful like
     * or share. The request runs on IO and all view work happens inside withContext(Main). A
     * success also saves word, author and image url to SharedPreferences before asking
     * DenyUninstallAppWidget to redraw, so the widget can read what was just stored. Any code
     * other than success and the two logout codes is ignored without a message.
     */
    private fun refreshWellKnowWord() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The request is skipped when this stored int is missing or equals -1, because the
                // default is also -1. The card then keeps whatever it showed before.
                if (SPUtils.getInstance().getInt("jlkjlijidsajlkjds", -1) == -1) return@launch
                val response =
                    viewModel.repository.getWellKnowWord()
                withContext(Dispatchers.Main) {
                    if (response.code == ApiResponseHelper.SUCCESS) {
                        // 修改UI
                        val wellKnowWord = response.data!!
                        wellKnowWordId = wellKnowWord.wellKnowWordRepositoryId
                        liked = wellKnowWord.isStar
                        starCount = wellKnowWord.star
                        shareCount = wellKnowWord.share

                        // The heart tint follows isStar from the server: red when liked, the white
                        // background colour otherwise.
                        if (liked) {
                            rootView.iv_lock_like.setColorFilter(
                                resources.getColor(
                                    R.color.colorRed
                                )
                            )
                        } else {
                            rootView.iv_lock_like.setColorFilter(
                                resources.getColor(
                                    R.color.colorWhiteBackground
                                )
                            )
                        }
                        rootView.tv_lock_card1_title.text =
                            "已加入${wellKnowWord.hasJoinedDays}天"
                        rootView.tv_lock_how_many.text =
                            "${wellKnowWord.onlineNumber}人锁机中"
                        rootView.tv_lock_words.text =
                            wellKnowWord.word.toString()
                        rootView.tv_lock_words_author.text =
                            "——${wellKnowWord.author}"
                        rootView.tv_lock_like_count.text =
                            wellKnowWord.star.toString()
                        rootView.tv_lock_share_count.text =
                            wellKnowWord.share.toString()
                        // Glide ties the load to this fragment's lifecycle, so the image request
                        // is dropped if the fragment goes away.
                        Glide.with(this@LockFragment).load(wellKnowWord.imgUrl)
                            .into(rootView.imageView8)
                        // 保存数据到SP
                        SPUtils.getInstance().put("qwdfdsfdfdfdf", wellKnowWord.word)
                        SPUtils.getInstance().put("hgffdjfjghfghf", wellKnowWord.author)
                        SPUtils.getInstance()
                            .put("erejkljkljkljkjkjkl", wellKnowWord.imgUrl)
                        // 刷新桌面小部件
                        DenyUninstallAppWidget.updateWidget(
                            requireContext(),
                            AppWidgetManager.getInstance(requireContext())
                        )
                    } else if (response.code == 20002 || response.code == 20003) {
                        // 需要重新登录
                        withContext(Dispatchers.IO) {
                            // Logout work is pushed back to IO from inside the Main block. The
                            // server message is then toasted, the login screen started and the
                            // host activity finished, so the user does not land back on this tab.
                            logoutAllCoroutine()
                        }
                        ToastUtils.showShort(response.msg)
                        startActivity(
                            Intent(
                                requireContext(), LoginActivity::class
                                    .java
                            )
                        )
                        requireActivity().finish()
                    }
                }
            } catch (e: Exception) {
                // A null response.data makes the !! above throw, and that lands here as a toast
                // together with network errors; a cancellation (the page recreated) is no error.
                if (e !is CancellationException) ToastUtils.showShort(e.message)
            }
        }
    }

    /**
     * Called by BaseFragment and reads only rootView, which onCreateView must already have
     * assigned or the lateinit access throws. The observers are registered with
     * viewLifecycleOwner, so they stop delivering once the view is destroyed.
     */
    override fun lazyInit() {
        // With the "debugMode" flag, which defaults to true when unset, the avatar shows and opens
        // DebugMeActivity while the punch-card icon is hidden. Otherwise the reverse holds.
        if (SPUtils.getInstance().getBoolean("debugMode", true)) {
            rootView.iv_avatar.visibility = View.VISIBLE
            rootView.iv_punch_card.visibility = View.GONE
            Glide.with(this)
                .load(
                    SPUtils.getInstance().getString(
                        "jsjskskdkdjeud",
                        "https://assets.example/default_avatar.png"
                    )
                )
                .into(rootView.iv_avatar)
            rootView.iv_avatar.setOnClickListener {
                startActivity(Intent(requireContext(), DebugMeActivity::class.java))
            }
        } else {
            rootView.iv_avatar.visibility = View.GONE
            rootView.iv_punch_card.visibility = View.VISIBLE
        }
        // Attached in both branches, though the icon is only visible when debug mode is off.
        rootView.iv_punch_card.setOnClickListener {
            startActivity(Intent(requireContext(), PunchCardActivity::class.java))
        }
        rootView.tv_lock_punch.setOnClickListener { }
        // Sends a toggle for wellKnowWordId. On success it shows the count moved by one from the
        // cached snapshot, flips the tint, then calls refreshWellKnowWord so server values replace
        // the local guess. Example: starCount 12 with liked false shows 13 and turns the heart
        // red. A non-success code only shows the server message.
        rootView.iv_lock_like.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val response =
                        viewModel.repository.starWellKnowWord(wellKnowWordId)
                    withContext(Dispatchers.Main) {
                        if (response.code == ApiResponseHelper.SUCCESS) {
                            if (liked) {
                                rootView.tv_lock_like_count.text = (starCount - 1).toString()
                                rootView.iv_lock_like.setColorFilter(
                                    resources.getColor(
                                        R.color.colorWhiteBackground
                                    )
                                )
                                ToastUtils.showShort("已取消点赞")
                            } else {
                                rootView.tv_lock_like_count.text = (starCount + 1).toString()
                                rootView.iv_lock_like.setColorFilter(
                                    resources.getColor(
                                        R.color.colorRed
                                    )
                                )
                                ToastUtils.showShort("已点赞")
                            }
                            refreshWellKnowWord()
                        } else {
                            MyToastUtil.showError(requireContext().applicationContext, response.msg)
                        }
                    }
                } catch (e: Exception) {
                    ToastUtils.showShort(e.message)
                }
            }
        }
        // The share request and the ShareWordActivity launch are independent. The activity starts
        // right away on the main thread while the request is still in flight, and a failed request
        // does not stop it.
        rootView.iv_lock_share.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val response =
                        viewModel.repository.shareWellKnowWord(wellKnowWordId)
                    withContext(Dispatchers.Main) {
                        if (response.code == ApiResponseHelper.SUCCESS) {
                            // Shows the cached shareCount plus one; the refresh that follows
                            // replaces it with the server's count.
                            rootView.tv_lock_share_count.text = (shareCount + 1).toString()
                            refreshWellKnowWord()
                        } else {
                            MyToastUtil.showInfo(requireContext().applicationContext, response.msg)
                        }
                    }
                } catch (e: Exception) {
                    ToastUtils.showShort(e.message)
                }
            }
            startActivity(Intent(requireActivity(), ShareWordActivity::class.java))
        }
        // Each action guarded by checkRunState() below runs only when that call returns true;
        // otherwise the click does nothing here.
        rootView.tv_check_permission.setOnClickListener {
            if (checkRunState()) {
                startActivity(Intent(requireActivity(), PermissionActivity::class.java))
            }
        }
        rootView.cl_lock_fast.setOnClickListener {
            if (checkRunState()) {
                // All three lock modes map checkPermissionStatus results the same way. 0 or 2
                // opens that mode's bottom sheet, 1 opens PermissionActivity, and any other value
                // does nothing.
                when (PermissionUtil.checkPermissionStatus(requireActivity(), true)) {
                    0, 2 -> LockFastFragment.newInstance()
                        .show(requireFragmentManager(), "fastBottomSheetFragment")
                    1 -> startActivity(Intent(requireActivity(), PermissionActivity::class.java))
                }
            }
        }
        rootView.cl_lock_tomato.setOnClickListener {
            if (checkRunState()) {
                when (PermissionUtil.checkPermissionStatus(requireActivity(), true)) {
                    0, 2 -> TomatoLockFragment.newInstance()
                        .show(requireFragmentManager(), "tomatoBottomSheetFragment")
                    1 -> startActivity(Intent(requireActivity(), PermissionActivity::class.java))
                }
            }
        }
        rootView.cl_lock_schedule.setOnClickListener {
            if (checkRunState()) {
                when (PermissionUtil.checkPermissionStatus(requireActivity(), true)) {
                    0, 2 -> LockScheduleFragment.newInstance()
                        .show(requireFragmentManager(), "scheduleBottomSheetFragment")
                    1 -> startActivity(Intent(requireActivity(), PermissionActivity::class.java))
                }
            }
        }
        // Both whitelist entries open the same sheet with an empty argument under the same
        // fragment tag.
        rootView.cl_lock_white.setOnClickListener {
            if (checkRunState()) {
                WhiteBottomSheetFragment2.newInstance("")
                    .show(requireFragmentManager(), "whiteBottomSheetFragment")
            }
        }
        rootView.cl_lock_white2.setOnClickListener {
            if (checkRunState()) {
                WhiteBottomSheetFragment2.newInstance("")
                    .show(requireFragmentManager(), "whiteBottomSheetFragment")
            }
        }
        // cl_lock_privacy is also the view that the first guide in checkOpen spotlights.
        rootView.cl_lock_privacy.setOnClickListener {
            if (checkRunState()) {
                startActivity(Intent(requireActivity(), PermissionActivity::class.java))
            }
        }
        rootView.cl_lock_global.setOnClickListener {
            if (checkRunState()) {
                startActivity(Intent(requireContext(), LockSettingActivity::class.java))
            }
        }
        // Rebuilds the whitelist grid on each emission. The empty notice follows the list size,
        // old cells are removed, and each app becomes a cell at row index / 7, column index % 7.
        // Example: the tenth app, index 9, lands at row 1, column 2.
        viewModel.whiteApps.observe(viewLifecycleOwner, Observer {
            if (it.size == 0) {
                rootView.tv_white_empty_notice.visibility = View.VISIBLE
            } else {
                rootView.tv_white_empty_notice.visibility = View.GONE
            }
            whiteApps = it
            // Clearing first is required because every emission re-adds every cell; without it,
            // old and new cells would pile up in the grid.
            rootView.gl_lock_white.removeAllViews()
            it.forEachIndexed { ind, app ->
                val appViewLayout =
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.item_gridlayout_selected, null)
                appViewLayout.iv_app_icon.setImageDrawable(app.pkg.getAppIcon())
                // Weight 1f combined with width 0 makes the seven columns split the grid's width
                // equally instead of sizing to each icon.
                val rowSpec = GridLayout.spec(ind / 7, 1f)
                val colSpec = GridLayout.spec(ind % 7, 1f)
                rootView.gl_lock_white.addView(
                    appViewLayout,
                    GridLayout.LayoutParams(rowSpec, colSpec).apply {
                        width = 0
                    })
            }
            // 用空白格补满一行
            for (i in 0..(6 - it.size)) {
                // Blank cells pad the first row out to seven columns; the loop runs i from 0 to 6
                // minus the list size. With 3 apps it adds 4 blanks at columns 3 to 6. With 0 apps
                // it adds 7. With 7 or more apps the range is empty and none are added.
                val appViewLayout =
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.item_gridlayout_selected, null)
                // Blank positions continue after the last app, so blank i sits at index i plus the
                // list size.
                val rowSpec = GridLayout.spec((i + it.size) / 7, 1f)
                val colSpec = GridLayout.spec((i + it.size) % 7, 1f)
                rootView.gl_lock_white.addView(
                    appViewLayout,
                    GridLayout.LayoutParams(rowSpec, colSpec).apply {
                        width = 0
                    })
            }
        })
        // Keeps the latest app info list in whiteAppItems each time it changes.
        viewModel.allAppsInfo.observe(viewLifecycleOwner, Observer {
            whiteAppItems = it
        })
        rootView.tv_lock_settings.setOnClickListener {
            if (checkRunState()) {
                startActivity(Intent(requireContext(), LockSettingActivity::class.java))
            }
        }

        // Opens the VIP page tagged with source "LockFragmentCard", then sets a flag. checkOpen
        // reads the same key and keeps cl_vip_lock hidden once that flag is true.
        rootView.cl_vip_lock.setOnClickListener {
            // 跳转
            startActivity(
                Intent(
                    requireContext(),
                    VIP2Activity::class.java
                ).apply {
                    putExtra(
                        FromWhereConstants.fromWhereKey,
                        "LockFragmentCard"
                    )
                })
            SPUtils.getInstance().put("kl;kklklklkrkltkr;tk;ra", true)
        }
    }

    /**
     * Runs before onCreateView. A fragment built without newInstance has no arguments and leaves
     * both params null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    /**
     * Keeps the inflated view in rootView, the single handle the rest of the class uses to reach
     * views.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_lock, container, false)
        return rootView
    }

    override fun onPause() {
        super.onPause()
        // Page timing pairs onPageEnd here with onPageStart in onResume, both under the same page
        // name.
        MobclickAgent.onPageEnd("LockFragment")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("LockFragment")
        // The quote reload and the onboarding check repeat on every resume, so coming back from
        // any launched activity reruns both.
        refreshWellKnowWord()
        checkOpen()
    }

    /**
     * Picks one prompt per run by checking flags in a fixed order and stopping at the first match.
     * The order is the permission guide, the fast-lock guide, then, once "hasLocked" is set, the
     * first-lock dialog ("8"), the guide-finished dialog ("12"), and finally the VIP logic.
     * Preferences are read on IO and every dialog is built on Main. Several dialog buttons call
     * checkOpen again, so closing one prompt moves straight on to the next.
     */
    private fun checkOpen() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The first guide shows only while flag "1" is unset and the required permissions are
            // still missing. The same key is the dialog's usage id.
            if (!SPUtils.getInstance().getBoolean("1", false) && !PermissionUtil.hasMustPermission(
                    requireContext()
                )
            ) {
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
                        .setTarget(rootView.cl_lock_privacy)
                        .setUsageId("1")
                        .setListener { }
                        .show()
                }
                // Returning here means no later prompt is considered until flag "1" is set or the
                // required permissions are granted.
                return@launch
            }
            // Flag "2" gates the fast-lock guide and is passed as that dialog's usage id. Flags "3"
            // and "4" are set before the guide is shown.
            if (!SPUtils.getInstance().getBoolean("2", false)) {
                SPUtils.getInstance().put("3", true)
                SPUtils.getInstance().put("4", true)
                withContext(Dispatchers.Main) {
                    // Spotlights cl_lock_fast so that the user's first lock starts from the
                    // fast-lock card.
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
                        .setTarget(rootView.cl_lock_fast)
                        .setUsageId("2")
                        .setListener { }
                        .show()
                }
                return@launch
            }
            // Everything below applies only after "hasLocked" is true; before that, with both
            // guides done, this run shows nothing.
            if (SPUtils.getInstance().getBoolean("hasLocked", false)) {
                if (!SPUtils.getInstance().getBoolean("8", false)) {
                    withContext(Dispatchers.Main) {
                        // Non-cancellable, so the user must pick a button. "还不错" sets "8" and
                        // opens a second dialog asking for a rating, while "一般般" sets "8" and
                        // reruns checkOpen. In the rating dialog, declining sets "8" again and
                        // reruns checkOpen; accepting runs MarketRatingClickListener and dismisses
                        // without rerunning.
                        MessageDialog(this@LockFragment).apply {
                            setTitle("恭喜")
                            setMessage("您已经完成了第一次锁机\n感觉怎么样？")
                            setCancelable(false)
                            setConfirm("还不错",
                                object : ClickListener {
                                    override fun onclick() {
                                        // Set before the second dialog opens, so the first-lock
                                        // dialog is not shown again however that dialog ends.
                                        SPUtils.getInstance().put("8", true)
                                        MessageDialog(this@LockFragment).apply {
                                            setTitle("来自开发者的请求")
                                            setMessage("如果您觉得我们的产品还不错，能否请您给我们一个五星好评，您的好评是我们前进的最大动力。")
                                            setCancelable(false)
                                            setConfirm("给个好评", object : ClickListener {
                                                override fun onclick() {
                                                    MarketRatingClickListener(this@apply).onclick()
                                                    dismiss()
                                                }
                                            })
                                            setCancel("不给", object : CancelListener {
                                                override fun onclick() {
                                                    SPUtils.getInstance().put("8", true)
                                                    checkOpen()
                                                }
                                            })
                                            showDialog()
                                        }
                                    }
                                })
                            setCancel("一般般", object : CancelListener {
                                override fun onclick() {
                                    SPUtils.getInstance().put("8", true)
                                    checkOpen()
                                }
                            })
                            showDialog()
                        }
                    }
                } else if (!SPUtils.getInstance().getBoolean("12", false)) {
                    withContext(Dispatchers.Main) {
                        // The flag is written before the dialog appears, so this dialog shows at
                        // most once even if it is cancelled. Its confirm button reruns checkOpen.
                        SPUtils.getInstance().put("12", true)
                        MessageDialog(this@LockFragment).apply {
                            setTitle("恭喜")
                            setMessage("恭喜您完成了新手引导\n现在去尝试一下其它功能吧！")
                            setCancelable(true)
                            setConfirm("好的", object : ClickListener {
                                override fun onclick() {
                                    // 再检查
                                    checkOpen()
                                }
                            })
                            showDialog()
                        }
                    }
                } else if (SPUtils.getInstance()
                        .getBoolean("sjkjkjekljkrjkfd", false)
                ) {
                    // The VIP card shows only while its click flag is unset and the stored int is
                    // not 2; otherwise it is hidden. An empty stored url shows the diamond icon
                    // alone. A non-empty url shows the gift image and text instead and hides the
                    // icon.
                    if (!SPUtils.getInstance()
                            .getBoolean("kl;kklklklkrkltkr;tk;ra", false) && SPUtils.getInstance()
                            .getInt("jmhkjhktygjhjkhj", 0) != 2
                    ) {
                        withContext(Dispatchers.Main) {
                            rootView.cl_vip_lock.visibility = View.VISIBLE
                            val url = SPUtils.getInstance().getString(
                                "jhjehjkwhjkhjkehwjk",
                                ""
                            )
                            if (url.isEmpty()) {
                                rootView.iv_vip_item_gift_img2.visibility = View.GONE
                                rootView.tv_vip_item_gift_text2.visibility = View.GONE
                                rootView.iv_zuanshi.visibility = View.VISIBLE
                            } else {
                                rootView.iv_vip_item_gift_img2.visibility = View.VISIBLE
                                rootView.tv_vip_item_gift_text2.visibility = View.VISIBLE
                                rootView.iv_zuanshi.visibility = View.GONE
                                Glide.with(requireActivity()).load(url)
                                    .into(rootView.iv_vip_item_gift_img2)
                                rootView.tv_vip_item_gift_text2.text =
                                    SPUtils.getInstance()
                                        .getString(
                                            "hljrkjwekljrkljkljrlw",
                                            ""
                                        )
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            rootView.cl_vip_lock.visibility = View.GONE
                        }
                    }
                    // This notice needs its flag set and the same int not equal to 2. The flag is
                    // cleared right after this block whether or not the dialog showed, so each
                    // write of the flag yields at most one notice.
                    if (SPUtils.getInstance()
                            .getBoolean("23jklj2k3jkjklj", false) && SPUtils.getInstance()
                            .getInt("jmhkjhktygjhjkhj", 0) != 2
                    ) {
                        withContext(Dispatchers.Main) {
                            MessageDialog(this@LockFragment).apply {
                                setTitle("温馨提示")
                                setMessage("您刚刚使用了罚金解锁，为降低您的损失，已缴纳的罚金在24小时以内可用于升级永久版VIP，如有需要，可前往升级。")
                                setCancelable(false)
                                setConfirm(
                                    "去升级",
                                    object : ClickListener {
                                        override fun onclick() {
                                            startActivity(
                                                Intent(
                                                    requireActivity(),
                                                    VIP2Activity::class.java
                                                ).apply {
                                                    putExtra(
                                                        FromWhereConstants.fromWhereKey,
                                                        FromWhereConstants.LockFragmentMoneyPop
                                                    )
                                                })
                                        }
                                    })
                                setCancel("再等等", object : CancelListener {
                                    override fun onclick() {
                                    }
                                })
                                showDialog()
                            }
                        }
                    }
                    SPUtils.getInstance()
                        .put("23jklj2k3jkjklj", false)
                } else {
                    // Reached when the dialog chain is done but this flag is still unset. The
                    // money dialog is forced with a throwaway TextView, then the flag is set so
                    // later resumes take the VIP branch above.
                    withContext(Dispatchers.Main) {
                        MyUtil.forceShowChooseMoneyDialog(
                            requireContext(),
                            TextView(requireContext())
                        )
                        SPUtils.getInstance()
                            .put("sjkjkjekljkrjkfd", true)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Builds the fragment with both strings stored in its arguments, which Android keeps
         * across recreation and onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            LockFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
