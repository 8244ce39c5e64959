/*
 * Builds an analysis screen that shows yesterday's top three users, today's top three users, the
 * user's own rank for today and yesterday, a two-line weekly lock-length chart, today's top three
 * apps with proportional bars, and up to five apps' usage changes. Each time the fragment resumes,
 * loadData asks the view model to refresh seven sources. The observers registered in observeData
 * then fill views already inflated in the layout as each LiveData emits. initChart runs inside
 * observeData before the lockLength observer can touch lineChart. The refresh spinner is switched
 * on there, and in this file only the yesterdayTop observer switches it off.
 */
package com.velnetec.offscreen

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.palette.graphics.Palette
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.velnetec.offscreen.mvvm.view.tab3analyze.appusageanalyze.AppUsageAnalyzeActivity
import com.velnetec.offscreen.mvvm.view.tab3analyze.todayappusage.TodayAppUsageActivity
import com.velnetec.offscreen.mvvm.view.tab3analyze.todaylocktrend.TodayLockTrendActivity
import com.velnetec.offscreen.utils.drawableToBitmap
import com.velnetec.offscreen.utils.getColorFromTheme
import com.velnetec.offscreen.utils.secondToHm
import com.velnetec.offscreen.utils.TimeUtil
import com.umeng.analytics.MobclickAgent
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Views are filled by looking up fixed ids in rootView, so the layout must contain every id used
 * below.
 */
class AnalyzeFragment : BaseFragment() {
    /**
     * Filled from the arguments bundle in onCreate under ARG_PARAM1 and ARG_PARAM2; stays null
     * when the fragment was created without arguments.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Assigned in onCreateView; every findViewById below goes through it, so it must not be read
     * before the view is inflated.
     */
    private lateinit var rootView: View
    /**
     * Assigned only by initChart; the lockLength observer writes chart data into it, so initChart
     * has to run first.
     */
    private lateinit var lineChart: LineChart
    /**
     * Created lazily on first access through a factory that needs requireContext, so it is usable
     * only after the fragment is attached.
     */
    private val viewModel: AnalyzeViewModel by viewModels { ViewModelFactories.provideAnalyzeViewModelFactory(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment is built directly instead of through newInstance;
        // both params then stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_analyze, container, false)
        return rootView
    }

    override fun onPause() {
        super.onPause()
        // Ends the page-tracking session that onResume started, so each visible period is counted
        // once.
        MobclickAgent.onPageEnd("AnalyzeFragment")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("AnalyzeFragment")
        // Reloading on every resume refreshes the figures after returning from any of the see-all
        // activities opened below.
        loadData()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only sets the chart's look: value labels are hidden on both Y axes, touch is off, the X axis
     * sits at the bottom without grid lines, and the data is drawn with a 1500 ms horizontal
     * animation.
     */
    private fun initChart(){
        lineChart = rootView.findViewById(R.id.trend_chart_time)
        val xAxis: XAxis = lineChart.xAxis
        val axisLeft: YAxis = lineChart.axisLeft
        val axisRight: YAxis = lineChart.axisRight
        val description: Description = lineChart.description
        description.text = ""
        val legend: Legend = lineChart.legend
        legend.textColor = getColorFromTheme(requireContext(),R.attr.custom_attr_app_text_2)
        lineChart.animateX(1500)
        lineChart.setTouchEnabled(false)

        axisLeft.setDrawLabels(false)
        axisRight.setDrawLabels(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = getColorFromTheme(requireContext(),R.attr.custom_attr_app_text_2)
        xAxis.setDrawGridLines(false)
        xAxis.axisLineColor = getColorFromTheme(requireContext(),R.attr.custom_attr_app_text_2)

        // Maps the seven X positions 0 to 6 to weekday characters, Monday first and Sunday last;
        // any other value, fractional ones included, gets an empty label.
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return when (value) {
                    0f -> "一"
                    1f -> "二"
                    2f -> "三"
                    3f -> "四"
                    4f -> "五"
                    5f -> "六"
                    6f -> "日"
                    else -> ""
                }
            }
        }
    }

    /**
     * Only triggers the loads; results arrive asynchronously through the LiveData fields observed
     * in observeData, so the order of these calls does not set the order in which views update.
     */
    private fun loadData(){
        viewModel.refreshYesterdayTop()
        viewModel.refreshTodayTop()
        viewModel.refreshAppUsageTimeToday()
        viewModel.refreshAppAnalyzeToday()
        viewModel.refreshMyTrend()
        viewModel.refreshMyTrendYesterday()
        viewModel.refreshLockLength()
    }

    override fun observeData() {
        val srlAnalyze = rootView.findViewById<SwipeRefreshLayout>(R.id.srl_analyze)
        // The spinner shows until yesterdayTop emits, even if the other sources have already
        // answered.
        srlAnalyze.isRefreshing = true
        initChart()
        // Fills at most three fixed slots, each with its own ids, which is why every index has a
        // separate branch; slots beyond the list size keep the visibility the layout gave them.
        // The length is divided by 60 before formatting, so 5400 is passed on as 90.
        viewModel.yesterdayTop.observe(viewLifecycleOwner){ data ->
            (0..2).forEach{index ->
                if(data.size>index){
                    when(index){
                        0 -> {
                            rootView.findViewById<FrameLayout>(R.id.mcv_analyze_yesterday_1).visibility = View.VISIBLE
                            rootView.findViewById<ImageView>(R.id.civ_analyze_yesterday_1).visibility = View.VISIBLE
                            rootView.findViewById<TextView>(R.id.tv_analyze_name_yesterday_1).text = data[index].username
                            rootView.findViewById<TextView>(R.id.tv_time_name_yesterday_1).text = TimeUtil.formatHHMM(data[index].length/60)
                            rootView.findViewById<TextView>(R.id.tv_time_brand_yesterday_1).text = data[index].brand
                            Glide.with(this).load(data[index].avatar).into(requireView().findViewById<CircleImageView>(R.id.civ_analyze_yesterday_1))
                        }
                        1 -> {
                            rootView.findViewById<FrameLayout>(R.id.mcv_analyze_yesterday_2).visibility = View.VISIBLE
                            rootView.findViewById<ImageView>(R.id.civ_analyze_yesterday_2).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_analyze_name_yesterday_2).text = data[index].username
                            requireView().findViewById<TextView>(R.id.tv_time_name_yesterday_2).text = TimeUtil.formatHHMM(data[index].length/60)
                            requireView().findViewById<TextView>(R.id.tv_time_brand_yesterday_2).text = data[index].brand
                            Glide.with(this).load(data[index].avatar).into(requireView().findViewById<CircleImageView>(R.id.civ_analyze_yesterday_2))
                        }
                        2 -> {
                            rootView.findViewById<FrameLayout>(R.id.mcv_analyze_yesterday_3).visibility = View.VISIBLE
                            rootView.findViewById<ImageView>(R.id.civ_analyze_yesterday_3).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_analyze_name_yesterday_3).text = data[index].username
                            requireView().findViewById<TextView>(R.id.tv_time_name_yesterday_3).text = TimeUtil.formatHHMM(data[index].length/60)
                            requireView().findViewById<TextView>(R.id.tv_time_brand_yesterday_3).text = data[index].brand
                            Glide.with(this).load(data[index].avatar).into(requireView().findViewById<CircleImageView>(R.id.civ_analyze_yesterday_3))
                        }
                    }
                }
            }
            srlAnalyze.isRefreshing = false
        }

        // The three rows reuse one item layout, so they share child ids and are reached by
        // position inside ll_today_top instead of by unique ids.
        viewModel.todayTop.observe(viewLifecycleOwner){data ->
            (0..2).forEach{index ->
                if(data.size>index){
                    when(index){
                        0 -> {
                            rootView.findViewById<View>(R.id.template_analyze_today_1).visibility = View.VISIBLE
                        }
                        1 -> {
                            rootView.findViewById<View>(R.id.template_analyze_today_2).visibility = View.VISIBLE
                        }
                        2 -> {
                            rootView.findViewById<View>(R.id.template_analyze_today_3).visibility = View.VISIBLE
                        }
                    }
                    // Assumes the index-th child of ll_today_top is the matching
                    // template_analyze_today view made visible just above.
                    val cl = rootView.findViewById<LinearLayoutCompat>(R.id.ll_today_top).getChildAt(index)
                    cl.findViewById<TextView>(R.id.tv_analyze_today_name).text = data[index].username
                    cl.findViewById<TextView>(R.id.tv_analyze_today_time).text = TimeUtil.formatHHMM(data[index].length/60)
                    cl.findViewById<TextView>(R.id.tv_time_brand_today).text = data[index].brand
                    // Rank label counts from one, so index 0 shows "1.".
                    cl.findViewById<TextView>(R.id.tv_trend).text = "${index+1}."
                    Glide.with(this)
                        .load(data[index].avatar)
                        .into(cl.findViewById<CircleImageView>(R.id.civ_item_analyze_today))

                    // 0 hides the badge but keeps its space (INVISIBLE); 1 and 2 set text, text
                    // colour and background. Any other value leaves the badge as the last bind
                    // left it.
                    when(data[index].vipState){
                        0 -> {//无
                            cl.findViewById<TextView>(R.id.tv_time_vip_today).visibility = View.INVISIBLE
                        }
                        1 -> {//VIP
                            cl.findViewById<TextView>(R.id.tv_time_vip_today).visibility = View.VISIBLE
                            cl.findViewById<TextView>(R.id.tv_time_vip_today).text = "VIP"
                            cl.findViewById<TextView>(R.id.tv_time_vip_today).setTextColor(resources.getColor(R.color.colorBackText))
                            cl.findViewById<TextView>(R.id.tv_time_vip_today).setBackgroundResource(R.drawable.shape_get_vip_gradient_2dp)
                        }
                        2 -> {//SVIP
                            cl.findViewById<TextView>(R.id.tv_time_vip_today).visibility = View.VISIBLE
                            cl.findViewById<TextView>(R.id.tv_time_vip_today).text = "SVIP"
                            cl.findViewById<TextView>(R.id.tv_time_vip_today).setTextColor(resources.getColor(R.color.colorWhiteText))
                            cl.findViewById<TextView>(R.id.tv_time_vip_today).setBackgroundResource(R.drawable.shape_get_vip_black_gradient_2dp)
                        }
                    }
                }
            }
        }

        // Ranks above 999 are capped in the display: 1200 shows "No.999+", 42 shows "No.42".
        viewModel.myTrend.observe(viewLifecycleOwner){
            val myTrend = it.myTrendNo
            val myTrendStr = myTrend.toString()
            val myTrendShow = if(myTrend>999) "999+" else myTrendStr
            val tv = requireView().findViewById<TextView>(R.id.tv_my_trend)
            tv.text = "No.$myTrendShow"
        }

        // Same capping as today's rank, with a "Me : " prefix, for yesterday's rank.
        viewModel.myTrendYesterday.observe(viewLifecycleOwner){
            val myTrend = it.myTrendNo
            val myTrendStr = myTrend.toString()
            val myTrendShow = if(myTrend>999) "999+" else myTrendStr
            val tv = requireView().findViewById<TextView>(R.id.tv_my_trend_yesterday)
            tv.text = "Me : No.$myTrendShow"
        }

        viewModel.lockLength.observe(viewLifecycleOwner){
            // An empty list leaves the chart with whatever data it already had.
            if(it.isEmpty()){
                return@observe
            }
            // The first seven values form the last-week line at x 0 to 6. They are read without a
            // size check, so a non-empty list needs at least seven entries. Integer division
            // happens before the float conversion, so 150 becomes 2.
            val localDataValues: ArrayList<Entry> = ArrayList()
            (0..6).forEach{index ->
                localDataValues.add(Entry(index.toFloat(), (it[index]/60).toFloat()))
            }
            val localDataSet = LineDataSet(localDataValues, "上周")
            localDataSet.color = getColorFromTheme(requireContext(),R.attr.custom_attr_app_text_5)
            localDataSet.valueTextColor = getColorFromTheme(requireContext(),R.attr.custom_attr_app_text_5)
            localDataSet.lineWidth = 5f
            localDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
            localDataSet.setDrawCircles(false)
            localDataSet.setDrawValues(true)
            localDataSet.fillColor = getColorFromTheme(requireContext(),R.attr.custom_attr_app_text_7)
            localDataSet.fillAlpha = 85
            // Turns a plotted value into text: at 60 or more it shows hours with one digit from
            // the leftover minutes divided by 6, so 150 gives "2.5小时"; below 60, 45 gives "45分钟".
            // Fractions are cut off by toInt first.
            localDataSet.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val hm = value.toInt()
                    return if((hm/60)>0){
                        "${hm / 60}.${(hm % 60) / 6}小时"
                    }else{
                        "${hm % 60}分钟"
                    }
                }
            }
            localDataSet.setCircleColor(getColorFromTheme(requireContext(),R.attr.custom_attr_app_text_3))

            val globalDataValues:ArrayList<Entry> = ArrayList()
            // This week's points come from index 7 onward and restart at x 0. With 10 values, i
            // runs 0 to 2 over indices 7 to 9. With exactly 7 values the range is empty and the
            // line has no points. These values use float division, so 150 becomes 2.5.
            for(i in 0 .. it.size-8){
                globalDataValues.add(Entry(i.toFloat(),it[i+7].toFloat() / 60))
            }
            val globalDataSet = LineDataSet(globalDataValues, "本周")
            globalDataSet.color = getColorFromTheme(requireContext(),R.attr.custom_attr_app_fg_dark)
            globalDataSet.valueTextColor = getColorFromTheme(requireContext(),R.attr.custom_attr_app_fg_dark)
            globalDataSet.lineWidth = 5f
            globalDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
            globalDataSet.setDrawCircles(false)
            globalDataSet.setDrawValues(true)
            globalDataSet.fillColor = getColorFromTheme(requireContext(),R.attr.custom_attr_app_fg)
            globalDataSet.fillAlpha = 85
            globalDataSet.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val hm = value.toInt()
                    return if((hm/60)>0){
                        "${hm / 60}.${(hm % 60) / 6}小时"
                    }else{
                        "${hm % 60}分钟"
                    }
                }
            }
            globalDataSet.setCircleColor(getColorFromTheme(requireContext(),R.attr.custom_attr_app_fg_dark))

            // Last week is added before this week, and the legend lists the data sets in this
            // order.
            val mydataSet = ArrayList<ILineDataSet>()
            mydataSet.add(localDataSet)
            mydataSet.add(globalDataSet)
            val data = LineData(mydataSet)
            lineChart.data = data
            // Forces a redraw so the new data appears without waiting for another layout pass.
            lineChart.invalidate()
        }

        viewModel.appUsageTimeToday.observe(viewLifecycleOwner){
            // The total covers every app in the list, not just the three shown, so each bar is
            // scaled against the whole day.
            val allLength = it.sumOf { it.duration }
            (0..2).forEach { index ->
                if(it.size>index){
                    val data = it[index]
                    val view = requireView().findViewById<LinearLayoutCompat>(R.id.ll_data_today_length).getChildAt(index)
                    view.findViewById<ImageView>(R.id.iv_today_length_item_icon).setImageDrawable(data.icon)
                    view.findViewById<TextView>(R.id.tv_today_length_item_appname).text = data.appName
                    view.findViewById<TextView>(R.id.tv_today_length_item_time).text = secondToHm(data.duration / 1000)
                    val lp = view.findViewById<TextView>(R.id.tv_today_length_item_line_empty).layoutParams as LinearLayout.LayoutParams
                    // The empty spacer's weight is the rest of the total divided by this app's
                    // share. For a 60000 duration out of 240000 the weight is 3, so heavier apps
                    // get a smaller spacer.
                    lp.weight = (allLength - data.duration)/data.duration.toFloat()
                    view.findViewById<TextView>(R.id.tv_today_length_item_line_empty).layoutParams = lp
                    val line = view.findViewById<TextView>(R.id.tv_today_length_item_line)
                    val bitmap = data.icon?.let { it1 -> drawableToBitmap(it1) }
                    if(bitmap!=null){
                        // Palette runs asynchronously and its callback tints the bar with the
                        // icon's dominant colour. mutate keeps the tint from spreading to other
                        // views that share the same drawable state. Without an icon, or without a
                        // dominant swatch, the bar keeps its plain shape colour.
                        Palette.from(bitmap).generate { p ->
                            if (p != null) {
                                line.setBackgroundResource(R.drawable.shape_item_line1)
                                val drawable: GradientDrawable = line.background.mutate() as GradientDrawable
                                p.dominantSwatch?.rgb?.let { it1 -> drawable.setColor(it1) }
                            }
                        }
                    }
                }
            }
        }

        // Fills up to five rows by position inside ll_data_app_usage_change. Every time field is
        // divided by 1000 before secondToHm. The change amount is shown without a sign, and the up
        // or down arrow chosen from isUp gives its direction.
        viewModel.appAnalyzeToday.observe(viewLifecycleOwner){
            (0..4).forEach { index ->
                if(it.size>index){
                    val data = it[index]
                    val view = requireView().findViewById<LinearLayoutCompat>(R.id.ll_data_app_usage_change).getChildAt(index)
                    view.findViewById<ImageView>(R.id.iv_analyze_item_icon).setImageDrawable(data.icon)
                    view.findViewById<TextView>(R.id.tv_analyze_item_appname).text = data.appName
                    view.findViewById<TextView>(R.id.tv_analyze_app_usage_3days).text = "近24小时${secondToHm(data.usageTime3Days/1000)}"
                    view.findViewById<TextView>(R.id.tv_analyze_app_usage_7days).text = "近7天日均${secondToHm(data.usageTime7Days/1000)}"
                    view.findViewById<ImageView>(R.id.iv_analyze_is_up).setImageResource(if(data.isUp) R.drawable.ic_go_up else R.drawable.ic_go_down)
                    view.findViewById<TextView>(R.id.tv_analyze_app_usage_change_time).text = secondToHm(data.changeTime/1000)
                }
            }
        }

        // A pull runs the same seven refreshes; the spinner it shows is cleared again only by the
        // yesterdayTop observer.
        srlAnalyze.setOnRefreshListener { loadData() }

        // Each see-all link opens its detail activity; coming back triggers onResume, which
        // reloads the data.
        rootView.findViewById<TextView>(R.id.tv_analyze_today_see_all).setOnClickListener {
            startActivity(Intent(requireActivity(),TodayLockTrendActivity::class.java))
        }
        rootView.findViewById<TextView>(R.id.tv_analyze_app_time_see_all).setOnClickListener {
            startActivity(Intent(requireActivity(),TodayAppUsageActivity::class.java))
        }
        rootView.findViewById<TextView>(R.id.tv_analyze_app_usage_see_all).setOnClickListener {
            startActivity(Intent(requireActivity(),AppUsageAnalyzeActivity::class.java))
        }
    }

    companion object {
        /**
         * Keys shared by newInstance and onCreate; both sides must use the same strings for the
         * params to come back.
         */
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment AnalyzeFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AnalyzeFragment().apply {
                // Storing the params in arguments rather than fields lets the framework restore
                // them when it re-creates the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
