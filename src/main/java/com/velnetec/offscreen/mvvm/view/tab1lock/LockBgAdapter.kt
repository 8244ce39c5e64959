/*
 * Binds each LockBg to a grid cell: the selection marker shows only for the url given at
 * construction, and Glide loads the image. Implementing LoadMoreModule gives the adapter its
 * load-more support.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.net.api.LockBg

/**
 * The server's lock backgrounds in a grid that loads more at its end; the one whose url is
 * [selectedUrl] is marked.
 */
class LockBgAdapter(layoutResId: Int, data: MutableList<LockBg>, private val selectedUrl: String) :
    BaseQuickAdapter<LockBg, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: LockBg) {
        // Matching is by url string, so every item with that url is marked.
        holder.setGone(R.id.v_lock_bg_selected, item.imgUrl != selectedUrl)
        Glide.with(context).load(item.imgUrl).into(holder.getView(R.id.iv_lock_bg))
    }
}
