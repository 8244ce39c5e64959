/*
 * Loads room data inside launchOnIO and gives it to observers as posted LiveData values. Each
 * public LiveData is a read-only view of a private mutable one. handleResult sends a converted
 * response to a success block or a failure block, and a thrown exception goes to catchBlock. Every
 * path posts a value, so an observer always hears back from a call.
 */
package com.velnetec.offscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velnetec.offscreen.mvvm.model.net.api.AllRoom
import com.velnetec.offscreen.mvvm.model.net.api.Api
import com.velnetec.offscreen.mvvm.model.net.api.MyJoinedRoom
import com.velnetec.offscreen.mvvm.model.net.api.NetworkState
import kotlinx.coroutines.Job

/**
 * The study rooms the user joined, and the rooms of a type page by page.
 */
class RoomViewModel(private val api: Api = ApiHolder.getApi()) : BaseViewModel() {

    /**
     * The value is set with postValue from the coroutine, so it reaches observers on the main
     * thread some time after the request ends.
     */
    private val joinedRoomsResult = MutableLiveData<MutableList<MyJoinedRoom>>()
    val joinedRoomsLiveData: LiveData<MutableList<MyJoinedRoom>> = joinedRoomsResult

    private val roomsResult = MutableLiveData<NetworkState<List<AllRoom>>>()
    val roomsLiveData: LiveData<NetworkState<List<AllRoom>>> = roomsResult

    /**
     * The data is null only together with state 2.
     */
    private val createdRoomResult = MutableLiveData<NetworkState<AllRoom?>>()
    val createdRoomLiveData: LiveData<NetworkState<AllRoom?>> = createdRoomResult

    /** On a failure the list shown stays. */
    fun refresh() = launchOnIO(
        tryBlock = {
            handleResult(api.getJoinedRooms().toResult(), {
                // The server's list is copied into a new mutable list, so a screen that edits it
                // does not change the response object.
                joinedRoomsResult.postValue(it.toMutableList())
            }, {
                // The current list is posted again, or an empty one when nothing has arrived yet.
                // Observers still get an emission and keep the rooms they had.
                joinedRoomsResult.postValue(joinedRoomsResult.value ?: mutableListOf())
                it.logApiException()
            })
        },
        catchBlock = {
            joinedRoomsResult.postValue(joinedRoomsResult.value ?: mutableListOf())
            it.logThrowable()
        }
    )

    /**
     * Mode 0 loads the first page, mode 1 the next one after the last room shown, added to the
     * list: state 0 with the rooms, 1 when no more came, 2 on a failure.
     */
    fun loadRooms(type: Int, mode: Int, lastRoomId: Long, lastLevelCount: Long): Job {
        // The shown list is read from value when loadRooms is called, not when the response
        // arrives. Ask for the next page only after the previous page has been delivered, or the
        // rooms still in flight are left out.
        val shown = if (mode == 0) emptyList() else roomsResult.value?.data ?: emptyList()
        return launchOnIO(
            tryBlock = {
                handleResult(api.getRooms(type, mode, lastRoomId, lastLevelCount).toResult(), {
                    // If 20 rooms are shown and mode 1 brings 10, the result is state 0 with 30
                    // rooms. If it brings none, the result is state 1 with the same 20. A mode 0
                    // reply is always state 0, even when it is empty.
                    roomsResult.postValue(NetworkState(if (mode == 1 && it.isEmpty()) 1 else 0, shown + it))
                }, {
                    // The rooms already shown are kept, and only the state marks the failure.
                    roomsResult.postValue(NetworkState(2, shown))
                    it.logApiException()
                })
            },
            catchBlock = {
                roomsResult.postValue(NetworkState(2, shown))
                it.logThrowable()
            }
        )
    }

    /** State 0 with the room made, 2 with none when the server refuses it or fails. */
    fun createRoom(roomName: String, type: Int, roomCoverUrl: String) = launchOnIO(
        tryBlock = {
            handleResult(api.createRoom(roomName, type, roomCoverUrl).toResult(), {
                // Any room the server returns, even null, is posted with state 0.
                createdRoomResult.postValue(NetworkState(0, it))
            }, {
                createdRoomResult.postValue(NetworkState(2, null))
                it.logApiException()
            })
        },
        catchBlock = {
            createdRoomResult.postValue(NetworkState(2, null))
            it.logThrowable()
        }
    )
}
