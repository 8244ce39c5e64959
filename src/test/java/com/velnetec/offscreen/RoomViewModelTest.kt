package com.velnetec.offscreen

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RoomViewModelTest {
    @Before
    fun server() = useStubServer()

    @Test
    fun createdRoomIsListedAndJoinedRoomsFollowMembers() = runBlocking {
        signIn("13800000041")
        val api = ApiHolder.getApi()
        val room = api.createRoom("Morning study", 1, "").data!!
        api.createRoom("Evening study", 2, "")
        signIn("13800000042")
        val model = RoomViewModel()

        model.loadRooms(101, 0, 100000000L, 100000000L).join()
        ShadowLooper.idleMainLooper()
        val newest = model.roomsLiveData.value!!
        assertEquals(0, newest.state)
        assertEquals("Evening study", newest.data.first().roomName)
        model.loadRooms(1, 0, 100000000L, 100000000L).join()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(room.roomId), model.roomsLiveData.value!!.data.map { it.roomId })
        model.loadRooms(1, 1, room.roomId, room.levelCount).join()
        ShadowLooper.idleMainLooper()
        assertEquals(1, model.roomsLiveData.value!!.state)

        model.refresh().join()
        ShadowLooper.idleMainLooper()
        assertTrue(model.joinedRoomsLiveData.value!!.isEmpty())
        api.createRoom("Night study", 3, "")
        model.refresh().join()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Night study"), model.joinedRoomsLiveData.value!!.map { it.roomName })
    }
}
