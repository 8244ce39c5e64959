/*
 * Binds an AppInfo row by setting its appIcon drawable and appName text; the item already holds
 * the icon as a drawable, so binding does no lookup.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velnetec.offscreen.R

/**
 * Apps shown by icon and name: the installed apps to pick as allowed, and the allowed apps of the
 * lock overlay. Its item layouts hold iv_app_icon and tv_app_name.
 */
class AppInfoAdapter(layoutResId: Int, data: MutableList<AppInfo>) : BaseQuickAdapter<AppInfo, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: AppInfo) {
        holder.setImageDrawable(R.id.iv_app_icon, item.appIcon)
        holder.setText(R.id.tv_app_name, item.appName)
    }
}
