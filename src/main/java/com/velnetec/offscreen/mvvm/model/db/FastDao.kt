/*
 * Room access to the Fast presets. Observed reads hide rows with a negative syncState, which marks
 * a deleted row kept until its deletion is synced. getAll, getAllBySyncState and getLatest still
 * return those rows.
 */
package com.velnetec.offscreen.mvvm.model.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface FastDao {
    /**
     * Blocking variant. It returns the row id, which is newly generated when the id was 0.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAndReturnId(fast: Fast): Long

    /**
     * Rows with a negative syncState are left out. Results come in ascending trend order.
     */
    @Query(value = "select * From Fast where syncState>=0 order by trend")
    fun observeSynced(): LiveData<List<Fast>>


    /**
     * Returns the row id. REPLACE first removes any row with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(fast: Fast): Long

    /**
     * Finds the row by id. If no row has that id, nothing is written.
     */
    @Update
    suspend fun update(fast: Fast)

    /**
     * Matches on id only, and the other fields are ignored.
     */
    @Delete
    suspend fun delete(fast: Fast)


    /**
     * Also removes rows waiting with syncState -1, so their deletions are never sent.
     */
    @Query(value = "delete from Fast")
    suspend fun deleteAll()

    /**
     * Returns every row whatever its syncState, in ascending trend order.
     */
    @Query(value = "select * From Fast order by trend")
    suspend fun getAll(): List<Fast>

    // 根据状态查询
    @Query(value = "select * From Fast Where syncState = :state order by trend")
    suspend fun getAllBySyncState(state: Int): List<Fast>

    // 找到 trend 最大的一条记录
    @Query("select * from Fast order by trend desc limit 1")
    suspend fun getLatest(): Fast?

}
