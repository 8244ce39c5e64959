/*
 * Binds MyJoinedRoom items to a row layout chosen by the caller. Text goes through the view
 * holder's chained setters and the cover through Glide; there is no load-more support.
 */
package com.velnetec.offscreen.mvvm.view.tab4room.myjoined

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.model.net.api.MyJoinedRoom

/**
 * A joined room's cell: its cover, name and how many of its members are online.
 */
class RoomJoinedAdapter(layoutResId: Int, data: MutableList<MyJoinedRoom>) :
    BaseQuickAdapter<MyJoinedRoom, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: MyJoinedRoom) {
        // The online count is formatted through room_online, as in the all-rooms cell.
        holder.setText(R.id.tv_room_name, item.roomName)
            .setText(R.id.tv_room_online, context.getString(R.string.room_online, item.roomOnlineNumbers))
        Glide.with(context).load(item.roomCoverUrl).into(holder.getView(R.id.iv_room_cover))
    }
}
