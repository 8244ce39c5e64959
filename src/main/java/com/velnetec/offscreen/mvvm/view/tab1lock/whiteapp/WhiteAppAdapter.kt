/*
 * Binds a WhiteApp row, looking up the icon and name from its package name on every bind.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.db.WhiteApp
import com.velnetec.offscreen.utils.getAppIcon
import com.velnetec.offscreen.utils.getAppName
import com.velnetec.offscreen.utils.secondToSimpleHm

/**
 * The chosen allowed apps: icon, name and, when the app has a daily limit (maxLen minutes, -1 for
 * none), that limit.
 */
class WhiteAppAdapter(layoutRes: Int, list: MutableList<WhiteApp>) : BaseQuickAdapter<WhiteApp, BaseViewHolder>(layoutRes, list) {
    override fun convert(holder: BaseViewHolder, item: WhiteApp) {
        holder.setImageDrawable(R.id.iv_app_icon, getAppIcon(item.pkg))
        holder.setText(R.id.tv_app_name, getAppName(item.pkg))
        // Visibility is set on every bind because rows are reused. Example: a maxLen of 90 minutes
        // is passed to secondToSimpleHm as 5400 seconds.
        holder.getView<View>(R.id.tv_app_limit).visibility = if (item.maxLen == -1) View.GONE else View.VISIBLE
        if (item.maxLen != -1) holder.setText(R.id.tv_app_limit, secondToSimpleHm(item.maxLen * 60))
    }
}
