/*
 * onUpdate ignores the ids it is given and pushes one RemoteViews to every placed instance through
 * the provider's ComponentName. updateWidget is public so that other code can push fresh text
 * directly. Both texts come from SPUtils and are empty when unset.
 */
package com.velnetec.offscreen.mvvm.view.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.R

/**
 * Home-screen widget with the word of the day and its author.
 */
class DenyUninstallAppWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        updateWidget(context, appWidgetManager)
    }

    companion object {
        fun updateWidget(context: Context, appWidgetManager: AppWidgetManager) {
            val views = RemoteViews(context.packageName, R.layout.widget_deny_uninstall)
            views.setTextViewText(R.id.tv_widget_word, SPUtils.getInstance().getString("qwdfdsfdfdfdf", ""))
            views.setTextViewText(R.id.tv_widget_author, "——" + SPUtils.getInstance().getString("hgffdjfjghfghf", ""))
            // Updating by ComponentName replaces the views of all instances at once.
            appWidgetManager.updateAppWidget(ComponentName(context, DenyUninstallAppWidget::class.java), views)
        }
    }
}
