/*
 * Works like the word widget: every update, whether from the system or through
 * updateDestinyWidget, rebuilds the one text from SPUtils and applies it to all instances by
 * ComponentName.
 */
package com.velnetec.offscreen.mvvm.view.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.R
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Home-screen widget with the days left until the user's destiny date.
 */
class DenyUninstallAppWidget3 : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        updateDestinyWidget(context, appWidgetManager)
    }

    companion object {
        fun updateDestinyWidget(context: Context, appWidgetManager: AppWidgetManager) {
            val views = RemoteViews(context.packageName, R.layout.widget_deny_uninstall3)
            views.setTextViewText(R.id.tv_widget_destiny, destinyText())
            appWidgetManager.updateAppWidget(ComponentName(context, DenyUninstallAppWidget3::class.java), views)
        }

        /**
         * "距离高考还剩N天", "今天高考" or "高考已过去N天", counted from the start of today.
         */
        fun destinyText(): String {
            // The event name falls back to the default text when none is stored.
            val name = SPUtils.getInstance().getString("ghjkgjjhjy667687hkjhjklj21", "高考")
            // The stored date is parsed as month/day/year, which gives midnight of that day in the
            // default time zone. A string in any other form makes parse throw.
            val date = SimpleDateFormat("MM/dd/yyyy").parse(SPUtils.getInstance().getString("ghjkgjjhjy667687hkjhjklj22", "07/07/2020"))!!
            // Today is cut back to midnight, so both ends are day starts and the division counts
            // whole days: tomorrow gives 1 and today gives 0.
            val today = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // A date three days ahead gives 3 × 86400000 / 86400000 = 3. Integer division
            // truncates toward zero, and past dates come out negative and are shown negated.
            val days = (date.time - today.timeInMillis) / (24 * 60 * 60 * 1000)
            return when {
                days > 0 -> "距离${name}还剩${days}天"
                days == 0L -> "今天$name"
                else -> "${name}已过去${-days}天"
            }
        }
    }
}
