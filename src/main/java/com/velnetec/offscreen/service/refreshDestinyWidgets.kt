/*
 * Updates the float window and the home-screen widget together, using the service itself as the
 * Context for AppWidgetManager.
 */
package com.velnetec.offscreen.service

import android.appwidget.AppWidgetManager
import com.velnetec.offscreen.mvvm.view.widget.DenyUninstallAppWidget3

fun CheckService.refreshDestinyWidgets() {
    // 刷新悬浮窗的文案与运势
    lockFloatWindow.refreshWordAndDestiny()
    // 刷新小组件
    DenyUninstallAppWidget3.updateDestinyWidget(this, AppWidgetManager.getInstance(this))

}
