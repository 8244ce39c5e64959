/*
 * Tells DiffUtil how two room lists line up: rooms match by roomId, and a matched pair is rebound
 * only if a shown field differs.
 */
package com.velnetec.offscreen.mvvm.view.tab4room.allroom

import androidx.recyclerview.widget.DiffUtil
import com.velnetec.offscreen.mvvm.model.net.api.AllRoom

/**
 * DiffUtil callback that compares an old and a new list of rooms.
 */
internal class RoomDiffCallback(
    private val oldList:List<AllRoom>,
    private val newList:List<AllRoom>)
        :DiffUtil.Callback(){

    fun currentNewList() = newList
    fun currentOldList() = oldList

    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size


    /**
     * An equal roomId means the same row even if other fields changed, so the row is updated in
     * place rather than removed and reinserted.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldObject = oldList[oldItemPosition]
        val newObject = newList[newItemPosition]
        return oldObject.roomId == newObject.roomId
    }

    /**
     * Only these four fields count; a change in levelCount alone, for example, produces no change
     * event for that row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].roomName == newList[newItemPosition].roomName &&
                oldList[oldItemPosition].roomOnlineNumbers == newList[newItemPosition].roomOnlineNumbers &&
                oldList[oldItemPosition].roomCoverUrl == newList[newItemPosition].roomCoverUrl &&
                oldList[oldItemPosition].isJoined == newList[newItemPosition].isJoined
    }
}
