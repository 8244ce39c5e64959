/*
 * Runs the study-room screens against a stub server set up before each test, with each test signed
 * in under its own number. The first test creates a room from the create screen and finds it
 * joined through the API. Others list joined rooms in a fragment hosted by a bare activity, page
 * through the all-rooms list of one kind, and open a tapped room's detail screen. page() finds the
 * list in whichever pager fragment is resumed.
 */
package com.velnetec.offscreen.mvvm.view.tab4room

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.velnetec.offscreen.ApiHolder
import com.velnetec.offscreen.BaseActivity
import com.velnetec.offscreen.R
import com.velnetec.offscreen.idleUntil
import com.velnetec.offscreen.mvvm.view.tab4room.allroom.RoomAllActivity
import com.velnetec.offscreen.mvvm.view.tab4room.allroom.RoomAllAdapter
import com.velnetec.offscreen.mvvm.view.tab4room.createroom.CreateRoomActivity
import com.velnetec.offscreen.mvvm.view.tab4room.myjoined.RoomFragment
import com.velnetec.offscreen.mvvm.view.tab4room.myjoined.RoomJoinedAdapter
import com.velnetec.offscreen.mvvm.view.tab4room.roomdetail.DetailRoomActivity
import com.velnetec.offscreen.signIn
import com.velnetec.offscreen.useStubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoomScreensTest {
    @Before
    fun server() = useStubServer()

    @Test
    fun createsARoomOfTheKindPicked() {
        signIn("13800000051")
        val all = Robolectric.buildActivity(RoomAllActivity::class.java).setup().get()
        all.findViewById<View>(R.id.btn_room_create).performClick()
        // The create screen is built from the intent the all-rooms screen started, so it receives
        // whatever extras that click set.
        val create = Robolectric.buildActivity(CreateRoomActivity::class.java, shadowOf(all).nextStartedActivity).setup().get()
        create.findViewById<EditText>(R.id.et_room_name).setText("Night owls")
        // The second kind tab is the all-rooms tab 3, type 2.
        create.findViewById<TabLayout>(R.id.tab_room_type).getTabAt(1)!!.select()
        create.findViewById<View>(R.id.btn_create_room).performClick()
        // The screen finishes once the create call has returned.
        idleUntil { create.isFinishing }
        // Reads rooms of type 2 back from the server; single fails if the name is missing or
        // repeated, and isJoined shows the creator is in the room.
        val joined = runBlocking { ApiHolder.getApi().getRooms(2, 0, 100000000L, 100000000L).data!! }
        assertTrue(joined.single { it.roomName == "Night owls" }.isJoined)
    }

    @Test
    fun listsTheJoinedRoomsAndLeadsToAllRooms() {
        signIn("13800000052")
        // Created through the API before the screen opens, so the fragment's first load already
        // includes it.
        val room = runBlocking { ApiHolder.getApi().createRoom("Reading corner", 3, "").data!! }
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views can be found right after.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, RoomFragment.newInstance("", "")).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.rv_room_joined)
        idleUntil { (list.adapter as RoomJoinedAdapter).data.isNotEmpty() }
        // Exactly one joined room is listed, the one created, and the empty view is hidden.
        assertEquals(listOf(room.roomId), (list.adapter as RoomJoinedAdapter).data.map { it.roomId })
        assertEquals(View.GONE, host.findViewById<View>(R.id.cl_room_empty_view).visibility)

        host.findViewById<View>(R.id.btn_room_all).performClick()
        assertEquals(RoomAllActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun listsTheRoomsOfAKindAndLoadsMore() {
        signIn("13800000053")
        // Twenty rooms of type 17, the all-rooms tab 4; a page holds 18.
        runBlocking { repeat(20) { ApiHolder.getApi().createRoom("Exam room $it", 17, "") } }
        val all = Robolectric.buildActivity(RoomAllActivity::class.java).setup().get()
        // Selecting tab 4 moves the pager, and the wait covers both the page change and a resumed
        // page fragment.
        all.findViewById<TabLayout>(R.id.tabLayout_rooms).getTabAt(4)!!.select()
        idleUntil { all.findViewById<ViewPager2>(R.id.viewpager_rooms).currentItem == 4 && page(all) != null }
        // The first page holds 18 of the 20 rooms.
        idleUntil { (page(all)!!.adapter as RoomAllAdapter).data.size == 18 }

        // Scrolled to the end (again while the pager settles) until the next page comes.
        idleUntil {
            // Rows 0 to 17 are loaded, so position 18 is past the end and asks for the last 2
            // rooms, making 20.
            page(all)!!.scrollToPosition(18)
            (page(all)!!.adapter as RoomAllAdapter).data.size == 20
        }
        // The earliest room created ends the list.
        assertEquals("Exam room 0", (page(all)!!.adapter as RoomAllAdapter).data.last().roomName)
    }

    @Test
    fun opensATappedRoom() {
        signIn("13800000054")
        val room = runBlocking { ApiHolder.getApi().createRoom("Quiet hall", 4, "").data!! }
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, RoomFragment.newInstance("", "")).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.rv_room_joined)
        // Position 0 is the header.
        idleUntil { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(host).nextStartedActivity
        // The tapped row passes its room id as the roomId extra; the -1 default would show it was
        // missing.
        assertEquals(room.roomId, opened.getLongExtra("roomId", -1L))

        // Building the detail screen from that intent checks that it opens with an action bar and
        // three tabs.
        val detail = Robolectric.buildActivity(DetailRoomActivity::class.java, opened).setup().get()
        assertNotNull(detail.supportActionBar)
        assertEquals(3, detail.findViewById<TabLayout>(R.id.toolbar_tab).tabCount)
    }

    /** The list of the page the all-rooms pager shows. */
    private fun page(all: RoomAllActivity): RecyclerView? =
        all.supportFragmentManager.fragments.firstOrNull { it.isResumed && it.view != null }?.view?.findViewById(R.id.rv_room_item)
}
