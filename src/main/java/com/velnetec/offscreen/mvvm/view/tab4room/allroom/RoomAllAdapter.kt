/*
 * Binds AllRoom items to a row layout chosen by the caller. Mixing in LoadMoreModule gives this
 * adapter BaseQuickAdapter's load-more support at the end of the list.
 */
package com.velnetec.offscreen.mvvm.view.tab4room.allroom

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.net.api.AllRoom

/**
 * A room's cell in a room type's list: its cover, name, members online and whether the user has
 * joined it; the list loads more at its end.
 */
class RoomAllAdapter(layoutResId: Int, data: MutableList<AllRoom>) :
    BaseQuickAdapter<AllRoom, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AllRoom) {
        // The chained setters fill the name and the formatted online count, and hide the joined
        // badge unless isJoined is true.
        holder.setText(R.id.tv_room_name, item.roomName)
            .setText(R.id.tv_room_online, context.getString(R.string.room_online, item.roomOnlineNumbers))
            .setGone(R.id.tv_room_joined, !item.isJoined)
        // Glide ties the request to the cover view, so a recycled row's earlier load gives way to
        // this one.
        Glide.with(context).load(item.roomCoverUrl).into(holder.getView(R.id.iv_room_cover))
    }
}
