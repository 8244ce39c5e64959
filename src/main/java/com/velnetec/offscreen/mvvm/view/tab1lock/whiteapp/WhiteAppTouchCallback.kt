package com.velnetec.offscreen.mvvm.view.tab1lock.whiteapp

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.velnetec.offscreen.TomatoViewModel
import java.util.Collections

/**
 * Drag only: rows move left or right after a long press. Swipe flags are 0, so onSwiped never
 * runs.
 */
class WhiteAppTouchCallback(
    val context: Context,
    val viewModel: TomatoViewModel
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(p0: RecyclerView, p1: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
            0
        )
    }

    override fun onMove(
        recycler: RecyclerView,
        holder1: RecyclerView.ViewHolder,
        holder2: RecyclerView.ViewHolder
    ): Boolean {
        //拖动需要相互交换两个Item的数据，并且两个item以animation的方式交换位置
        if (holder1.adapterPosition < (recycler.adapter as WhiteAppAdapter).data.size) {
            if (holder2.adapterPosition < (recycler.adapter as WhiteAppAdapter).data.size) {
                Collections.swap(
                    (recycler.adapter as WhiteAppAdapter).data,
                    holder1.adapterPosition,
                    holder2.adapterPosition
                )
                (recycler.adapter as WhiteAppAdapter).notifyItemMoved(
                    holder1.adapterPosition,
                    holder2.adapterPosition
                )

                // After the swap, the two rows exchange trend values, so each slot keeps its
                // trend. For example, A(trend 1) at 0 and B(trend 2) at 1 become B(trend 1) at 0
                // and A(trend 2) at 1. Every step saves both rows.
                val whiteApp = (recycler.adapter as WhiteAppAdapter).data[holder1.adapterPosition]
                val whiteApp2 = (recycler.adapter as WhiteAppAdapter).data[holder2.adapterPosition]
                val tr = whiteApp.trend
                whiteApp.trend = whiteApp2.trend
                whiteApp2.trend = tr
                viewModel.updateWhiteApp(whiteApp)
                viewModel.updateWhiteApp(whiteApp2)
            }
        }
        return true
    }

    override fun onSwiped(recycler: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }


}
