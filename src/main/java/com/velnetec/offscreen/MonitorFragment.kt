/*
 * Shows today's phone usage against a daily limit and a grid of per-app time limits, and lets the
 * user edit both through dialogs that save through the monitor view model. Two observers keep the
 * latest stored day limit and app limit list in dayLimit and appLimits and redraw from them. The
 * swipe-to-refresh gesture and onResume also redraw, through refreshViews. Usage totals are read
 * on the IO dispatcher and views are changed only after switching back to the main thread. The app
 * grid is rebuilt from scratch each time: it is cleared and hidden, one card is added per limit in
 * list order, then the add tile is added and the grid is shown again.
 */
package com.velnetec.offscreen

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.velnetec.offscreen.mvvm.model.db.AppLimit
import com.velnetec.offscreen.mvvm.model.db.DayLimit
import com.velnetec.offscreen.mvvm.view.custom.CirclePercentView
import com.velnetec.offscreen.mvvm.view.custom.LinePercentView
import com.velnetec.offscreen.mvvm.view.tab5me.vip.VIP2Activity
import com.velnetec.offscreen.mvvm.view.tab5me.vip.FromWhereConstants.fromWhereKey
import com.velnetec.offscreen.utils.MyToastUtil
import com.velnetec.offscreen.utils.MyUtil
import com.velnetec.offscreen.utils.PermissionUtil
import com.velnetec.offscreen.utils.getAppIcon
import com.velnetec.offscreen.utils.getAppName
import com.velnetec.offscreen.utils.secondToHmEnglish
import com.velnetec.offscreen.utils.secondToSimpleHm
import com.velnetec.offscreen.utils.startAnimation
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.min

/**
 * 监督页面的Fragment
 */
class MonitorFragment : BaseFragment() {

    private val tag:String="MonitorFragment"

    /**
     * The view model is created lazily on first access, through a factory that is given the
     * application context rather than the fragment.
     */
    private val monitorViewModel: MonitorViewModel by viewModels(){
        ViewModelFactories.provideMonitorViewModelFactory(requireContext().applicationContext)

    }



    private lateinit var swipeRefreshLayout:SwipeRefreshLayout
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var rootView:View
    private val tomatoViewModel: TomatoViewModel by viewModels() {
        ViewModelFactories.provideTomatoViewModelFactory(requireContext().applicationContext)
    }


    /**
     * A blank default is used until the day limit observer delivers the stored one; if nothing is
     * stored yet, this default is what gets inserted.
     */
    private var dayLimit = DayLimit()

    /**
     * Reads today's total off the main thread, then updates both texts and the bar on the main
     * thread. It also ends the pull-to-refresh spinner, so a swipe stops spinning as soon as
     * either refresh finishes.
     */
    private fun refreshDayLimitView() {
        lifecycleScope.launch(Dispatchers.IO) {
            val all:Long = loadDayLength()

            withContext(Dispatchers.Main) {
                val tvHomeUsedAllTime = rootView.findViewById<TextView>(R.id.tv_home_used_all_time)
                tvHomeUsedAllTime.text = "已用："+all.secondToHmEnglish()
                tvHomeUsedAllTime.apply {
                    startAnimation(this)
                }
                val tvHomeTimeAllLeft = rootView.findViewById<TextView>(R.id.tv_home_time_all_left)
                val lim:Long = dayLimit.allDayLimit
                // -1 marks "no daily limit"; the dialog's cancel action below writes this same
                // value.
                if (lim == -1L){
                    tvHomeTimeAllLeft.text = "无限制"
                }else{
                    if (lim > all){
                        // Both values are cut to whole minutes before subtracting, so leftover
                        // seconds are dropped: a limit of 3600 and usage of 1250 give (60 - 20) *
                        // 60 = 2400 seconds left.
                        tvHomeTimeAllLeft.text = "还剩：" +((lim/60 - all/60)*60).secondToHmEnglish()
                    }else{
                        tvHomeTimeAllLeft.text = "已用完"
                    }
                }

                tvHomeTimeAllLeft.apply {
                    startAnimation(this)
                }
                // No limit gives 0; otherwise usage over limit as a percentage, capped at 100. For
                // example, 1800 used of 7200 gives 25.
                val percent = if ( dayLimit.allDayLimit == -1L){
                    0f
                }else{
                    if (all < dayLimit.allDayLimit){
                        all* 100f /dayLimit.allDayLimit
                    }else{
                        100f
                    }
                }
                // ObjectAnimator drives the view through its "progress" property, so the bar
                // always animates up from 0 on every refresh.
                val animator = ObjectAnimator.ofFloat(rootView.findViewById<LinePercentView>(R.id.view_home_usage_percent), "progress", 0f, percent)
                animator.duration = 1500 // 设置动画持续时间（以毫秒为单位）
                animator.start()
                if(swipeRefreshLayout.isRefreshing){
                    swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }


    /**
     * When includeWhite is false, usage comes from getUsageTimeWithoutWhite with the global white
     * list, per the comment below; otherwise the plain total is used.
     */
    private suspend fun loadDayLength():Long{
        return if(dayLimit.isIncludeWhite){
            monitorViewModel.getTotalUsageTime()
        }else{
            //不包含白名单应用时，把全局白名单应用排除在统计之外
            val globalWhiteAppList = tomatoViewModel.getWhiteApps()
            monitorViewModel.getUsageTimeWithoutWhite(globalWhiteAppList)
        }
    }

    /**
     * Each refresh launches its own coroutine, so the two finish in no fixed order.
     */
    private  fun refreshViews(){
        refreshDayLimitView()
        refreshAppLimitView()
    }

    /**
     * Latest list from the observer. The add tile also reads it, both for the five-limit check and
     * to find its own grid cell.
     */
    private var appLimits:List<AppLimit> = ArrayList()

    // The refill under way; a newer refresh cancels it, so the grid is filled once
    private var appLimitJob: Job? = null

    /**
     * Clearing happens on the main thread before the coroutine starts, so old cards vanish at once
     * even if reading usage takes a while.
     */
    private fun refreshAppLimitView() {

        val gl = rootView.findViewById<GridLayout>(R.id.gl_home)
        gl.visibility = View.GONE
        gl.removeAllViews()

        appLimitJob?.cancel()
        appLimitJob = lifecycleScope.launch(Dispatchers.IO){
            // Cards are appended one at a time as each usage figure arrives, so they appear in
            // list order and line up with the index-based grid cells.
            appLimits.forEachIndexed{ index, appLimit ->
                // 获取当前时间
                val calendar = Calendar.getInstance()
                // Seconds since local midnight, e.g. 14:30:15 gives 52215.
                val currentSecond = calendar[Calendar.HOUR_OF_DAY] * 60 * 60 +
                        calendar[Calendar.MINUTE] * 60 +
                        calendar[Calendar.SECOND]
                val appLength:Long

                //统计该应用在限制时段内（全天则自0点起）到当前时间的使用时长
                val startTime:Long
                val endTime:Long
                // A timed window is clamped to now: a 9:00–17:00 limit checked at 14:30 counts
                // from 32400 to 52200.
                if (!appLimit.ifAllDay){
                    startTime = appLimit.startTime
                    endTime = min(appLimit.endTime , currentSecond.toLong())
                }else{
                    startTime = 0
                    endTime =currentSecond.toLong()
                }
                appLength = monitorViewModel.getUsageTime(appLimit.appPkg,startTime,endTime)


                val appName = appLimit.appPkg.getAppName()
                val appIcon = appLimit.appPkg.getAppIcon()
                withContext(Dispatchers.Main){
                    addAppLimitItem(gl,appLimit,appName,appIcon,appLength,index)
                }
            }
            withContext(Dispatchers.Main){
                // The add tile goes in only after every card, so the cell it computes from
                // appLimits.size is the next free one.
                addAddButton(gl)
            }
        }



    }

    /**
     * Builds one card and places it by index in a two-column grid. Its click handler decides
     * whether the limit may still be edited.
     */
    private fun addAppLimitItem(
        gl: GridLayout,
        appLimit: AppLimit,
        appName: String,
        appIcon: Drawable,
        appLength: Long,
        index: Int
    ) {
        // Inflated with no parent, so the only layout params are the GridLayout ones set below.
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.item_app_limit, null)
        val tvItemAppName = view.findViewById<TextView>(R.id.tv_item_app_name)
        tvItemAppName.text = appName
        val ivItemAppIcon = view.findViewById<ImageView>(R.id.iv_item_app_icon)
        ivItemAppIcon.setImageDrawable(appIcon)

        //全天or起止时间
        val tvItemAppTimeRange = view.findViewById<TextView>(R.id.tv_item_app_time_range)
        if (appLimit.ifAllDay){
            tvItemAppTimeRange.text="全天"
        }else{
            tvItemAppTimeRange.text = "${appLimit.startTime.secondToSimpleHm()}-${appLimit.endTime.secondToSimpleHm()}"
        }

        //已使用
        val tvItemAppTimeUsed = view.findViewById<TextView>(R.id.tv_item_app_time_used)
        tvItemAppTimeUsed.text = "已用：" + appLength.secondToHmEnglish()
        //剩余
        val tvItemAppTimeLeftIndicator = view.findViewById<TextView>(R.id.tv_item_app_time_left)

        // Uses the same whole-minute truncation as the daily figure.
        if (appLimit.limitLength > appLength){
            tvItemAppTimeLeftIndicator.text ="剩余："+((appLimit.limitLength/60 - appLength/60)*60).secondToHmEnglish()
        }else{
            tvItemAppTimeLeftIndicator.text="已用完"
        }

        //占比
        val percent = if (  appLimit.limitLength > appLength){
            appLength*100f/appLimit.limitLength
        }else{
            100f
        }
        val animator = ObjectAnimator.ofFloat(view.findViewById<CirclePercentView>(R.id.circlePercentView), "progress", 0f, percent)
        animator.duration = 1500 // 设置动画持续时间（以毫秒为单位）
        animator.start()

        // Two columns: index 3 goes to row 1, column 1. A weight of 1 together with width 0 splits
        // the row width evenly between the columns.
        val rowSpec = GridLayout.spec(index/2, 1f)
        val colSpec = GridLayout.spec(index%2, 1f)

        val layoutParams = GridLayout.LayoutParams(rowSpec, colSpec)
        layoutParams.width = 0
        // Uses appLength captured when the card was built, not a fresh reading, so the lock check
        // reflects the last refresh.
        view.setOnClickListener {

            //获取今天开始到现在的秒数
            val calendar = Calendar.getInstance()
            val currentSecond =
                (calendar[Calendar.HOUR_OF_DAY] * 60 * 60 + calendar[Calendar.MINUTE] * 60 + calendar[Calendar.SECOND]).toLong()
            val useTime = appLength
            // Editing is refused only when a positive limit is set, the captured usage has reached
            // it, and now is inside the window (bounds inclusive) or the limit is all-day.
            if (
                (1L <= appLimit.limitLength) &&
                (useTime>=appLimit.limitLength) &&
                (appLimit.ifAllDay ||(currentSecond in appLimit.startTime..appLimit.endTime))
            ){
                MyToastUtil.showError(requireContext().applicationContext,"该应用因使用超时已被禁用，解禁后才能修改")
            }else{
                // OK saves the edited limit; cancel deletes the limit entirely.
                AppLimitTimeDialog(this).apply {
                    setOkListener(object:  AppLimitTimeDialog.OkListener{
                        override fun onConfirm(appLimit: AppLimit) {
                            monitorViewModel.updateAppLimit(appLimit)
                        }
                    })
                    setCancelListener(object:AppLimitTimeDialog.CancelListener{
                        override fun onCancel(appLimit: AppLimit) {
                            monitorViewModel.deleteAppLimit(appLimit)
                        }
                    })
                    setAppLimit(appLimit)
                    showDialog()

                }
            }
        }
        gl.addView(
            view,
            layoutParams
        )
    }

    /**
     * Adds the tile that creates new limits in the cell right after the last card. It also reveals
     * the grid and ends the spinner, marking the end of a grid rebuild.
     */
    private fun addAddButton(gl: GridLayout) {
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.item_app_limit_add, null)

        view.setOnClickListener {

            // Non-VIP users can add only while fewer than five limits exist; at five they are sent
            // to the VIP page instead.
            if(MyUtil.isVIP(requireContext().applicationContext) || appLimits.size<5){

                WhiteAppBottomSheet(this).apply {
                    setOnAppSelectListener(object:WhiteAppBottomSheet.AppSelectListener{
                        override fun onAppSelected(pkg: String, appName: String) {
                            AppLimitTimeDialog(this@MonitorFragment).apply {
                                setOkListener(object : AppLimitTimeDialog.OkListener{
                                    override fun onConfirm(appLimit: AppLimit) {
                                        // The app's own package is rejected only at confirm time,
                                        // after the user has already picked it and set a time.
                                        if(appLimit.appPkg.equals(requireContext().packageName)){
                                            MyToastUtil.showError(requireContext().applicationContext,"禁止为" + requireContext().packageName.getAppName()+"设置限时")
                                        }else{
                                            monitorViewModel.createAppLimit(appLimit)
                                        }

                                    }
                                })
                                setCancelListener(object : AppLimitTimeDialog.CancelListener{
                                    override fun onCancel(appLimit: AppLimit) {
                                    }
                                })
                                // A fresh limit for the picked package; the dialog edits it before
                                // OK passes it to createAppLimit.
                                setAppLimit(AppLimit(0L, pkg, false, 0L, 0L, 0L, 0, 0, 0L, 0L, 0, 2045, null))
                                showDialog()
                            }
                        }

                    })
                    show()
                }
            }else{
                //跳转VIP页面
                val intent = Intent(requireContext(), VIP2Activity::class.java)
                intent.putExtra(fromWhereKey, "5MonitorLimit")
                startActivity(intent)
                MyToastUtil.showInfo(requireContext().applicationContext,"VIP添加5个以上监督APP")
            }
        }


        // Same placement rule as the cards, using the count as the index: with 3 limits the tile
        // goes to row 1, column 1.
        val rowSpec = GridLayout.spec(appLimits.size/2, 1f)
        val colSpec = GridLayout.spec(appLimits.size%2, 1f)

        val layoutParams = GridLayout.LayoutParams(rowSpec, colSpec)
        layoutParams.width = 0

        gl.addView(
            view,
            layoutParams
        )
        // The grid is shown only here, so it stays hidden until the whole refill has finished.
        gl.visibility = View.VISIBLE
        if(swipeRefreshLayout.isRefreshing){
            swipeRefreshLayout.isRefreshing = false
        }
    }

    companion object {

        /**
         * Puts the two strings into the arguments bundle; onCreate reads them back under the same
         * keys.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MonitorFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    /**
     * Depends on rootView, so it must run after onCreateView. onResume uses swipeRefreshLayout, so
     * this must also run before the first onResume.
     */
    override fun initViews() {


        swipeRefreshLayout=rootView.findViewById(R.id.srl_monitor)
        // The spinner starts on; it is cleared by either refresh, or by onResume when usage
        // permission is missing.
        swipeRefreshLayout.isRefreshing=true


        rootView.findViewById<TextView>(R.id.tv_home_set_global_limit).setOnClickListener{
            lifecycleScope.launch(Dispatchers.IO){
                val all = loadDayLength()
                withContext(Dispatchers.Main){
                    // Changes are locked when deny-change is on, a limit is set, and usage is
                    // within 20 minutes (1200 s) of it. For example, with a limit of 7200 and
                    // usage of 6000, 6000 + 1200 >= 7200, so the change is blocked.
                    if (dayLimit.isDenyChange && (dayLimit.allDayLimit !=-1L) && all + 20*60>=dayLimit.allDayLimit  ){
                        MyToastUtil.showError(requireContext().applicationContext,"您设置了监督任务在到达限时前20分钟内禁止修改")
                    }else{
                        DayLimitTimeDialog(this@MonitorFragment).apply {
                            setTitle("设置每日时长限制")
                            setContent("每天手机使用时长超过该时间后，\n将被强制锁定到第二天凌晨0点。")
                            loadDayLimit(dayLimit)
                            setOkListener(object : DayLimitTimeDialog.OnDayLimitConfirmListener {
                                override fun onConfirm(dayLimit: DayLimit) {
                                    // The limit is cut to whole minutes before comparing, so 1799
                                    // seconds counts as 29 minutes and is rejected.
                                    if(dayLimit.allDayLimit/60<30){
                                        MyToastUtil.showError(requireContext().applicationContext,"禁止设置为30分钟以内")
                                    }else{
                                        monitorViewModel.updateDayLimit(dayLimit)
                                    }
                                }
                            })
                            // Cancel removes the limit by writing -1 into the fragment's current
                            // dayLimit object in place, then saving that object.
                            setCancelListener(object : CancelListener {
                                override fun onclick() {
                                    dayLimit.allDayLimit = -1L
                                    monitorViewModel.updateDayLimit(dayLimit)
                                }
                            })

                            showDialog()


                        }
                    }
                }
            }



        }

        rootView.findViewById<MaterialButton>(R.id.btn_goto_usage_permission).setOnClickListener{
            PermissionUtil.openUsagePermission(requireContext().applicationContext)
        }

        // Tied to the view's lifecycle, so observers stop when the view is destroyed. An empty
        // table gets the default inserted; a stored value replaces dayLimit and redraws the daily
        // section.
        monitorViewModel.observeDayLimit().observe(viewLifecycleOwner){
            if (it == null){
                monitorViewModel.insertDayLimit(dayLimit)
            }else{
                dayLimit = it
                refreshDayLimitView()
            }
        }
        // Every new list rebuilds the whole grid; any fill still running is cancelled first.
        monitorViewModel.observeAppLimits().observe(viewLifecycleOwner){
            appLimits=it
            refreshAppLimitView()
        }



        swipeRefreshLayout.setOnRefreshListener{
            refreshViews()
        }

        rootView.findViewById<TextView>(R.id.tv_vip_flag_monitor).setOnClickListener{
            //直接跳转VIP页面
            val intent = Intent(requireContext(), VIP2Activity::class.java)
            intent.putExtra(fromWhereKey, "5MonitorCard")
            startActivity(intent)
        }



    }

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

        rootView=inflater.inflate(R.layout.fragment_monitor, container, false)
        return rootView

    }

    /**
     * Closes the analytics page session opened in onResume under the same page name.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("MonitorFragment")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("MonitorFragment")

        // With usage access granted, the content is shown and refreshed; without it, only the
        // empty view with the permission button is shown.
        if (PermissionUtil.hasUsagePermission(requireContext().applicationContext)){

            rootView.findViewById<SwipeRefreshLayout>(R.id.srl_monitor).visibility =View.VISIBLE
            rootView.findViewById<ConstraintLayout>(R.id.cl_monitor_empty_view).visibility =View.GONE
            refreshViews()
        }else{
            rootView.findViewById<SwipeRefreshLayout>(R.id.srl_monitor).visibility =View.GONE
            rootView.findViewById<ConstraintLayout>(R.id.cl_monitor_empty_view).visibility =View.VISIBLE
            // If the spinner is left on here, no refresh would ever turn it off.
            if (swipeRefreshLayout.isRefreshing){
                swipeRefreshLayout.isRefreshing=false
            }
        }


        // The VIP badge is rechecked on each resume, so it hides as soon as VIP status is granted.
        if(MyUtil.isVIP(requireContext().applicationContext)){
            rootView.findViewById<TextView>(R.id.tv_vip_flag_monitor).visibility = View.GONE
        }else{
            rootView.findViewById<TextView>(R.id.tv_vip_flag_monitor).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
