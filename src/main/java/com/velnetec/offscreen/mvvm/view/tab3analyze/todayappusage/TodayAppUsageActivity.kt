/*
 * Fills the shared analyze-list layout with a title and a RecyclerView, then hands the adapter a
 * fresh mutable copy of the view model's list each time appUsageTimeToday emits. Each row's bar
 * length is set by the layout weight of an empty spacer view that sits beside the filled part of
 * the bar.
 */
package com.velnetec.offscreen.mvvm.view.tab3analyze.todayappusage

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velnetec.offscreen.AnalyzeViewModel
import com.velnetec.offscreen.AppUsageRecord
import com.velnetec.offscreen.BaseActivity
import com.velnetec.offscreen.R
import com.velnetec.offscreen.ViewModelFactories
import com.velnetec.offscreen.utils.secondToHm

/**
 * Every app's time in front today, longest first, opened from the analyze tab, which shows the
 * first three. Each row's bar is the app's share of the day's total, as on the tab.
 */
class TodayAppUsageActivity : BaseActivity() {
    /**
     * Built lazily by the factory, which receives this activity, on its first access inside
     * onCreate.
     */
    private val viewModel: AnalyzeViewModel by viewModels { ViewModelFactories.provideAnalyzeViewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_analyze_list)
        findViewById<TextView>(R.id.tv_analyze_list_title).setText(R.string.analyze_app_time)
        val adapter = TodayAppUsageAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.rv_analyze_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // The first read of appUsageTimeToday loads it.
        viewModel.appUsageTimeToday.observe(this) { adapter.setNewInstance(it.toMutableList()) }
    }

    private class TodayAppUsageAdapter : BaseQuickAdapter<AppUsageRecord, BaseViewHolder>(R.layout.item_today_length) {
        override fun convert(holder: BaseViewHolder, item: AppUsageRecord) {
            holder.getView<ImageView>(R.id.iv_today_length_item_icon).setImageDrawable(item.icon)
            holder.setText(R.id.tv_today_length_item_appname, item.appName)
            // duration is in milliseconds. Integer division by 1000 hands secondToHm whole
            // seconds, so 90500 ms becomes 90 s.
            holder.setText(R.id.tv_today_length_item_time, secondToHm(item.duration / 1000))
            val empty = holder.getView<TextView>(R.id.tv_today_length_item_line_empty)
            val lp = empty.layoutParams as LinearLayout.LayoutParams
            // The spacer's weight is the rest of the list's total divided by this item's duration.
            // For items of 30, 60 and 10 minutes, the 60-minute row gets 40/60 ≈ 0.67. The total
            // is summed again over the adapter's whole data on every bind.
            lp.weight = (data.sumOf { it.duration } - item.duration) / item.duration.toFloat()
            empty.layoutParams = lp
        }
    }
}
