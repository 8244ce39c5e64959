/*
 * Compares an old and a new AppInfo list by position for DiffUtil, so the app grid updates only
 * the rows that changed. Identity and content use the same test, pkg plus mainActivity, so a
 * matched pair is never reported as changed.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp

import androidx.recyclerview.widget.DiffUtil

class AppInfoDiffCallback(val oldList: List<AppInfo>, val newList: List<AppInfo>) :
    DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    //包名和主Activity都相同即视为同一项
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].pkg == newList[newItemPosition].pkg && oldList[oldItemPosition].mainActivity == newList[newItemPosition].mainActivity
    }

    //包名和主Activity都相同即视为内容相同
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].pkg == newList[newItemPosition].pkg && oldList[oldItemPosition].mainActivity == newList[newItemPosition].mainActivity
    }
}
