/*
 * Compares old and new WhiteApp lists for DiffUtil in the same way as the app-grid callback, but
 * adds maxLen to both tests. Because maxLen is part of identity, changing only an app's limit
 * makes DiffUtil report a removal plus an insertion rather than an in-place change.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp

import androidx.recyclerview.widget.DiffUtil
import com.velnetec.offscreen.mvvm.model.db.WhiteApp

class WhiteAppDiffCallback(val oldList: List<WhiteApp>, val newList: List<WhiteApp>) :
    DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    //包名、主Activity和限时都相同即视为同一项
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].pkg == newList[newItemPosition].pkg && oldList[oldItemPosition].mainActivity == newList[newItemPosition].mainActivity&& oldList[oldItemPosition].maxLen == newList[newItemPosition].maxLen
    }

    //包名、主Activity和限时都相同即视为内容相同
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].pkg == newList[newItemPosition].pkg && oldList[oldItemPosition].mainActivity == newList[newItemPosition].mainActivity && oldList[oldItemPosition].maxLen == newList[newItemPosition].maxLen
    }
}
