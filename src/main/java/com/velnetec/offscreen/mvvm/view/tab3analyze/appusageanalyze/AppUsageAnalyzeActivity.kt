/*
 * Shows the app-usage list in a generic analyze list layout and sets its title here. On each
 * emission of appAnalyzeToday, the adapter's data is replaced with a mutable copy, so the list
 * follows the LiveData.
 */
package com.velnetec.offscreen.mvvm.view.tab3analyze.appusageanalyze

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
 * Every app's last 24 hours against its 7-day daily average, opened from the analyze tab, which
 * shows the first five.
 */
class AppUsageAnalyzeActivity : BaseActivity() {
    private val viewModel: AnalyzeViewModel by viewModels { ViewModelFactories.provideAnalyzeViewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_analyze_list)
        findViewById<TextView>(R.id.tv_analyze_list_title).setText(R.string.analyze_app_usage)
        // The adapter starts empty and is filled only from the observer below.
        val adapter = AppUsageAnalyzeAdapter(R.layout.item_app_usage_analyze, ArrayList())
        val recyclerView = findViewById<RecyclerView>(R.id.rv_analyze_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // The first read of appAnalyzeToday loads it.
        viewModel.appAnalyzeToday.observe(this) { adapter.setNewInstance(it.toMutableList()) }
    }
}
