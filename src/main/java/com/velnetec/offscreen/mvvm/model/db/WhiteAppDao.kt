/*
 * Each row belongs to a tomato plan, to a schedule, or to the global list when both ids are empty.
 * The find and observe queries pick one group and hide rows with a negative syncState, while
 * getAll, getByState, getLatestSynced and findLatest apply no such filter. The find methods block
 * the calling thread; the observe methods give LiveData that Room re-queries on changes.
 */
package com.velnetec.offscreen.mvvm.model.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/**
 * 白名单应用 WhiteApp 的数据访问
 */
@Dao
interface WhiteAppDao {

    /**
     * Room inserts the row and hands the new row id back through the continuation.
     */
    @Insert
    suspend fun insertApp(whiteApp: WhiteApp): Long

    /**
     * Finds the row by id. If no row has that id, nothing is written.
     */
    @Update
    suspend fun updateApp(whiteApp: WhiteApp)

    /**
     * Removes by id only, whatever the other fields hold.
     */
    @Delete
    suspend fun deleteApp(whiteApp: WhiteApp)

    /**
     * Room inserts the whole list in one transaction and returns the new ids in list order. With
     * no conflict strategy, one existing id fails the whole list.
     */
    @Insert
    suspend fun insertApps(whiteApps: List<WhiteApp>): List<Long>

    /**
     * Each row is matched by id; ids with no row are skipped.
     */
    @Delete
    suspend fun deleteApps(whiteApps: List<WhiteApp>)

    /**
     * Removes every row, whatever its syncState or ids.
     */
    @Query("delete from WhiteApp")
    suspend fun deleteAll()

    /**
     * Unlike the find and observe queries, this keeps rows with a negative syncState.
     */
    @Query("select * From WhiteApp order by trend")
    suspend fun getAll(): List<WhiteApp>

    // ========== 同步状态 ==========

    @Query("select * From WhiteApp Where syncState = :state order by trend")
    suspend fun getByState(state: Int): List<WhiteApp>

    /**
     * Gives the single row with syncState 100 and the largest syncTime, or null when no row has
     * that state.
     */
    @Query("select * from WhiteApp where syncState = 100 order by syncTime desc limit 1")
    suspend fun getLatestSynced(): WhiteApp?

    // ========== 包含 ==========

    @Query("SELECT EXISTS(select 1 from WhiteApp Where tomatoIndexId = :tomatoIndexId and scheduleIndexId = :scheduleIndexId and pkg=:pkg and mainActivity=:mainActivity limit 1)")
    suspend fun exists(tomatoIndexId: String, scheduleIndexId: String, pkg: String, mainActivity: String): Boolean

    // ========== 查询 ==========
    @Query("select * From WhiteApp Where scheduleIndexId = :scheduleIndexId and syncState>=0 order by trend")
    fun findBySchedule(scheduleIndexId: String): List<WhiteApp>

    /**
     * Same filter as findBySchedule, as LiveData that emits again whenever the WhiteApp table
     * changes.
     */
    @Query("select * From WhiteApp Where scheduleIndexId = :scheduleIndexId and syncState>=0 order by trend")
    fun observeBySchedule(scheduleIndexId: String): LiveData<List<WhiteApp>>

    /**
     * Not a suspend function, so it runs on the calling thread, and Room refuses main-thread
     * access unless the database allows it.
     */
    @Query("select * From WhiteApp Where tomatoIndexId = :tomatoIndexId and syncState>=0 order by trend")
    fun findByTomato(tomatoIndexId: String): List<WhiteApp>

    /**
     * The LiveData form of findByTomato. Room runs it off the main thread and again after every
     * change to WhiteApp.
     */
    @Query("select * From WhiteApp Where tomatoIndexId = :tomatoIndexId and syncState>=0 order by trend")
    fun observeByTomato(tomatoIndexId: String): LiveData<List<WhiteApp>>

    /**
     * A row counts as unbound only when both ids are the empty string; a null id does not match
     * '='.
     */
    @Query("select * From WhiteApp Where tomatoIndexId = '' and scheduleIndexId = '' and syncState>=0 order by trend")
    suspend fun getUnbound(): List<WhiteApp>

    /**
     * The LiveData form of getUnbound, with the same empty-string match for both ids.
     */
    @Query("select * From WhiteApp Where tomatoIndexId = '' and scheduleIndexId = '' and syncState>=0 order by trend")
    fun observeUnbound(): LiveData<List<WhiteApp>>

    /**
     * Gives the row with the highest trend for the pair, with no syncState filter, so
     * negative-state rows can come back; null when none match.
     */
    @Query("select * from WhiteApp Where tomatoIndexId = :tomatoIndexId and scheduleIndexId = :scheduleIndexId  order by trend desc limit 1")
    suspend fun findLatest(tomatoIndexId: String, scheduleIndexId: String): WhiteApp?

}
