/*
 * Fills each sort-dialog row from a TomatoWithSub by writing the plan's title into
 * item_lock_fast_drag_title, the same view id that FastAdapter fills.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.tomato

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.db.TomatoWithSub

/**
 * The pomodoro plans in the sort dialog, one title a row.
 */
class TomatoAdapter(layoutRes: Int, list: MutableList<TomatoWithSub>) : BaseQuickAdapter<TomatoWithSub, BaseViewHolder>(layoutRes, list) {
    override fun convert(holder: BaseViewHolder, item: TomatoWithSub) {
        holder.setText(R.id.item_lock_fast_drag_title, item.tomato.title)
    }
}
