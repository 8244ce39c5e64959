/*
 * Reuses the shared analyze-list layout under the ranking title. The adapter starts on an empty
 * list, and each emission of todayTop replaces the adapter's contents with a mutable copy of it,
 * so the rows always follow the latest emission.
 */
package com.velnetec.offscreen.mvvm.view.tab3analyze.todaylocktrend

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnetec.offscreen.AnalyzeViewModel
import com.velnetec.offscreen.BaseActivity
import com.velnetec.offscreen.R
import com.velnetec.offscreen.ViewModelFactories

/**
 * The whole of today's lock ranking, opened from the analyze tab, which shows its first three.
 */
class TodayLockTrendActivity : BaseActivity() {
    private val viewModel: AnalyzeViewModel by viewModels { ViewModelFactories.provideAnalyzeViewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_analyze_list)
        findViewById<TextView>(R.id.tv_analyze_list_title).setText(R.string.analyze_today_top)
        // The empty ArrayList is the adapter's data until the first emission arrives.
        val adapter = TodayLockTrendAdapter(R.layout.item_today_lock_trend, ArrayList())
        val recyclerView = findViewById<RecyclerView>(R.id.rv_analyze_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // the ranking the tab's top three come from (reading it loads it)
        viewModel.todayTop.observe(this) { adapter.setNewInstance(it.toMutableList()) }
    }
}
