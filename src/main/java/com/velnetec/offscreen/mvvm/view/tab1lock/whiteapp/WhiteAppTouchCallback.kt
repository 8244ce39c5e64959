/*
 * Lets the user reorder the horizontal white-list strip by long-press dragging. Each accepted move
 * swaps two adapter entries, animates the swap, exchanges the two apps' trend values and saves
 * both through the view model. The swipe flags are 0, so only drags are handled.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.velnetec.offscreen.TomatoViewModel
import java.util.Collections

class WhiteAppTouchCallback(
    val context: Context,
    val viewModel: TomatoViewModel
) : ItemTouchHelper.Callback() {

    /**
     * Drag is allowed left and right only, which matches the horizontal strip; the second
     * argument, 0, disables swipe.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
            0
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        //拖动需要相互交换两个Item的数据，并且两个item以animation的方式交换位置
        if (viewHolder.adapterPosition < (recyclerView.adapter as WhiteAppAdapter).data.size) {
            if (target.adapterPosition < (recyclerView.adapter as WhiteAppAdapter).data.size) {
                Collections.swap(
                    (recyclerView.adapter as WhiteAppAdapter).data,
                    viewHolder.adapterPosition,
                    target.adapterPosition
                )
                (recyclerView.adapter as WhiteAppAdapter).notifyItemMoved(
                    viewHolder.adapterPosition,
                    target.adapterPosition
                )

                // The two items exchange trend whichever way round the positions are read, so each
                // takes the value its partner had. Example: dragging A (trend 1) onto B (trend 2)
                // leaves B with 1 and A with 2.
                val whiteApp = (recyclerView.adapter as WhiteAppAdapter).data[viewHolder.adapterPosition]
                val whiteApp2 = (recyclerView.adapter as WhiteAppAdapter).data[target.adapterPosition]
                val tr = whiteApp.trend
                whiteApp.trend = whiteApp2.trend
                whiteApp2.trend = tr
                viewModel.updateWhiteApp(whiteApp)
                viewModel.updateWhiteApp(whiteApp2)
            }
        }
        // Returns true even when nothing was swapped, so ItemTouchHelper treats every move as
        // accepted.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }


}
