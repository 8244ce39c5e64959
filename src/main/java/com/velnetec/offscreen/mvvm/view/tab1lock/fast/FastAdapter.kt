/*
 * Fills each sort-dialog row from a Fast entry by writing its length, formatted through
 * TimeUtil.formatHHMMSimple, into item_lock_fast_drag_title. The caller chooses the row layout and
 * owns the list passed in.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.fast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.db.Fast
import com.velnetec.offscreen.utils.TimeUtil

/**
 * The quick locks in the sort dialog, one duration a row.
 */
class FastAdapter(layoutRes: Int, list: MutableList<Fast>) : BaseQuickAdapter<Fast, BaseViewHolder>(layoutRes, list) {
    override fun convert(holder: BaseViewHolder, item: Fast) {
        holder.setText(R.id.item_lock_fast_drag_title, TimeUtil.formatHHMMSimple(item.length))
    }
}
