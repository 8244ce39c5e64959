/*
 * Shows the rooms the user has joined in a three-column grid, with a header button that opens the
 * full room list, pull-to-refresh and an empty-state view. initView reads rootView, so it must run
 * after onCreateView has set it. It wires the adapter and observes the view model's joined-room
 * list. Each emitted list is diffed off the main thread against the last list applied, and the
 * result is applied on the main thread. Tapping a room opens its detail screen, and
 * onResume/onPause mark page start and end for analytics.
 */
package com.velnetec.offscreen.mvvm.view.tab4room.myjoined

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.velnetec.offscreen.BaseFragment
import com.velnetec.offscreen.R
import com.velnetec.offscreen.RoomViewModel
import com.velnetec.offscreen.ViewModelFactories
import com.velnetec.offscreen.mvvm.model.net.api.MyJoinedRoom
import com.velnetec.offscreen.mvvm.view.tab4room.allroom.RoomAllActivity
import com.velnetec.offscreen.mvvm.view.tab4room.roomdetail.DetailRoomActivity
import com.umeng.analytics.MobclickAgent
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RoomFragment : BaseFragment() {

    private var firstParam: String? = null
    private var secondParam: String? = null
    private lateinit var rootView: View
    private lateinit var headerView: View
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var roomAdapter: RoomJoinedAdapter
    /**
     * Last list handed to the adapter and the old side of the next diff; it starts empty, so the
     * first emission diffs as all inserts.
     */
    private var joinedRooms: List<MyJoinedRoom> = ArrayList()
    // The diff under way; a newer list cancels it, so an older one never lands after it
    private var diffJob: Job? = null

    /**
     * Scoped to this fragment's own viewModelStore, so the view model lives as long as the
     * fragment and is not shared with the host activity.
     */
    private val viewModelLazy = createViewModelLazy(
        RoomViewModel::class,
        { viewModelStore },
        { ViewModelFactories.getViewModelFactory(requireContext()) }
    )

    private val roomViewModel: RoomViewModel
        get() = viewModelLazy.value

    override fun initView() {
        layoutManager = GridLayoutManager(requireContext(), 3)
        val rv = rootView.findViewById<RecyclerView>(R.id.rv_room_joined)
        val cl = rootView.findViewById<ConstraintLayout>(R.id.cl_room_empty_view)
        rv.layoutManager = layoutManager
        // The adapter starts empty and receives rows only through setDiffNewData in the observer
        // below.
        roomAdapter = RoomJoinedAdapter(R.layout.item_room_joined, ArrayList()).apply {
            animationEnable = true
        }
        // Passing rv as parent gives the header correct layout params, while attachToRoot false
        // leaves it for the adapter to place.
        headerView = LayoutInflater.from(requireContext())
            .inflate(R.layout.header_room_joined, rv, false)
        roomAdapter.setHeaderView(headerView)
        rv.adapter = roomAdapter
        //绑定监听
        roomAdapter.setOnItemClickListener { adapter, _, position ->
            val intent = Intent(requireContext(), DetailRoomActivity::class.java)
            // The detail screen gets the tapped room's id under the "roomId" extra.
            intent.putExtra("roomId", (adapter.data[position] as MyJoinedRoom).roomId)
            startActivity(intent)
        }
        headerView.findViewById<MaterialButton>(R.id.btn_room_all).setOnClickListener {
            startActivity(Intent(requireActivity(), RoomAllActivity::class.java))
        }
        val srl = rootView.findViewById<SwipeRefreshLayout>(R.id.srl_room)
        //下拉刷新回调
        srl.setOnRefreshListener {
            roomViewModel.refresh()
        }
        // Setting isRefreshing by hand shows the spinner for the first load, since the refresh
        // listener fires only on a user swipe.
        srl.isRefreshing = true
        roomViewModel.refresh()

        //监听房间列表变化
        roomViewModel.joinedRoomsLiveData.observe(viewLifecycleOwner, {
            // The empty view is hidden first, then shown again only when the new list has no
            // rooms.
            cl.visibility = View.GONE
            if (it.isEmpty()) {
                cl.visibility = View.VISIBLE
            }
            //异步计算获取DiffUtil的更新回调
            diffJob?.cancel()
            // The diff runs on Dispatchers.Default so large lists don't block the UI; with move
            // detection on, old [A,B] to new [B,A,C] yields a move plus one insert.
            diffJob = lifecycleScope.launch(Dispatchers.Default) {
                val roomDiffUtil =
                    DiffUtil.calculateDiff(RoomDiffCallback(joinedRooms, it), true)
                //切回主线程局部更新adapter
                withContext(Dispatchers.Main) {
                    // joinedRooms is written only on the main thread, so the next emission diffs
                    // against the list the adapter now holds; the adapter moves the diff past its
                    // header.
                    joinedRooms = it
                    (rv.adapter as RoomJoinedAdapter).setDiffNewData(roomDiffUtil, it)
                }
            }
            // The spinner stops as soon as a list arrives, before the background diff has been
            // applied.
            srl.isRefreshing = false
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments both params stay null.
        arguments?.let {
            firstParam = it.getString(ARG_PARAM1)
            secondParam = it.getString(ARG_PARAM2)
        }
    }  override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_room, container, false)
        rootView = view
        return view
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onPageStart in onResume so each visible period is timed as one page view.
        MobclickAgent.onPageEnd("RoomFragment");
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("RoomFragment");

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            RoomFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * Rows are the same room when roomId matches; a row is redrawn only when name, online count or
     * cover URL changes, so other field changes leave it as shown.
     */
    private class RoomDiffCallback(
        val oldList: List<MyJoinedRoom>,
        val newList: List<MyJoinedRoom>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].roomId == newList[newItemPosition].roomId
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].roomName == newList[newItemPosition].roomName
                    && oldList[oldItemPosition].roomOnlineNumbers == newList[newItemPosition].roomOnlineNumbers
                    && oldList[oldItemPosition].roomCoverUrl == newList[newItemPosition].roomCoverUrl
        }
    }
}
