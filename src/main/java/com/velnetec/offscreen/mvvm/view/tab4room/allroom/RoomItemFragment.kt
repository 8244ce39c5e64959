/*
 * Shows one category of rooms as a three-column grid with pull-to-refresh and load-more, all fed
 * by RoomViewModel. onCreate turns the tab position into a room-type code that every loadRooms
 * call carries. lazyInit wires the views, observes roomsLiveData and requests the first page.
 * Refresh and load-more only call loadRooms, and each result comes back through that one observer,
 * which diffs it against rooms and updates the adapter.
 */
package com.velnetec.offscreen.mvvm.view.tab4room.allroom

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velnetec.offscreen.BaseFragment
import com.velnetec.offscreen.R
import com.velnetec.offscreen.RoomViewModel
import com.velnetec.offscreen.ViewModelFactories
import com.velnetec.offscreen.mvvm.model.net.api.AllRoom
import com.velnetec.offscreen.mvvm.view.tab4room.roomdetail.DetailRoomActivity
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RoomItemFragment: BaseFragment() {

    private lateinit var v:View
    private lateinit var mAdapter: RoomAllAdapter
    private lateinit var mLayoutManager:RecyclerView.LayoutManager
    /**
     * The list last handed to the adapter; it is the old side of every diff and the source of the
     * load-more arguments.
     */
    private var rooms:List<AllRoom> = ArrayList()
    // The diff under way; a newer list cancels it, so an older one never lands after it
    private var diffJob: Job? = null
    private var roomType = -1
    private var position:Int = 0

    private val viewModel: RoomViewModel by viewModels { ViewModelFactories.getFactory(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position  = it.getInt("position")
            // Positions 0 to 8 map to fixed codes; for example, position 4 gives 17. Any other
            // position, or no arguments at all, leaves -1.
            roomType = when(position){
                0 -> 100
                1-> 101
                2-> 1
                3-> 2
                4-> 17
                5-> 3
                6->5
                7->4
                8-> 6
                else -> -1
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.fragment_room_item, container, false)
        return v
    }

    override fun lazyInit() {
        mLayoutManager = GridLayoutManager(requireContext(), 3)

        val recyclerview = v.findViewById<RecyclerView>(R.id.rv_room_item)
        recyclerview.run {
            layoutManager  = mLayoutManager
            mAdapter = RoomAllAdapter(R.layout.item_room_all, ArrayList())
            mAdapter.run {
                animationEnable = true
                loadMoreModule.run {
                    setOnLoadMoreListener {
                        // Asks for the next page with 1 and the roomId and levelCount of the last
                        // room in rooms.
                        viewModel.loadRooms(roomType,1,rooms.last().roomId,rooms.last().levelCount)
                    }
                }
            }
            adapter = mAdapter
            mAdapter.setOnItemClickListener { adapter, view, position ->
                val intent = Intent(requireContext(), DetailRoomActivity::class.java)
                // Reads the room from the adapter's own data rather than from rooms, and passes
                // only its roomId to DetailRoomActivity.
                intent.putExtra("roomId", (adapter.data[position] as AllRoom).roomId)
                startActivity(intent)
            }
        }

        val swipeRefreshLayout = v.findViewById<SwipeRefreshLayout>(R.id.srl_room_item)
        swipeRefreshLayout.run {
            setOnRefreshListener {
                // Refresh reloads with 0 and the same two large values as the first request at the
                // end of this method.
                viewModel.loadRooms(roomType,0,100000000L,100000000L)
            }
            // Shows the spinner for the first load, which is requested at the end of this method.
            isRefreshing = true
        }



        // The diff runs on Dispatchers.Default against the previous rooms. rooms is only replaced
        // on Main, and a newer list cancels a diff under way, so each later diff starts from the
        // list last handed to the adapter.
        viewModel.roomsLiveData.observe(viewLifecycleOwner, Observer { networkState ->
            diffJob?.cancel()
            diffJob = lifecycleScope.launch (Dispatchers.Default) {
                val newList = networkState.data!!
                val diffResult = DiffUtil.calculateDiff(
                    RoomDiffCallback(rooms,newList), true)
                withContext(Dispatchers.Main){
                    rooms = newList
                    mAdapter.setDiffNewData(diffResult, newList as MutableList<AllRoom>)
                    // State 0 re-enables load-more and 1 marks the end of the data; any other
                    // value leaves the load-more state as it was.
                    when (networkState.state) {
                        0 -> mAdapter.loadMoreModule.loadMoreComplete()
                        1 -> mAdapter.loadMoreModule.loadMoreEnd()
                    }
                }
            }

            // This runs as soon as a list arrives, before the diff finishes.
            swipeRefreshLayout.isRefreshing = false
        })
        viewModel.loadRooms(roomType,0,100000000L,100000000L)
    }

    override fun onPause() {
        super.onPause()
        // Umeng pairs page timing by this name, so onPageStart in onResume must use the same
        // string.
        MobclickAgent.onPageEnd("RoomItemFragment")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("RoomItemFragment")
    }

    companion object {
        @JvmStatic
        fun newInstance(position:Int) =
            RoomItemFragment().apply {
                // onCreate reads the position back from this key.
                arguments = Bundle().apply {
                    putInt("position", position)
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
