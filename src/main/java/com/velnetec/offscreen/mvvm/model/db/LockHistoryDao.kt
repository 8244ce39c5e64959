/*
 * Room access to lock records. isFinish separates running locks from ended ones, and isSynced
 * marks ended ones already sent. The unfinished reads take the highest id first, while the
 * unsynced list runs from the oldest id.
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
interface LockHistoryDao {
    /**
     * Removes by id only.
     */
    @Delete
    suspend fun delete(lockHistory: LockHistory)

    @Query("delete from LockHistory")
    suspend fun deleteAll()

    /**
     * Single-object LiveData yields only the first row, here the one with the highest unfinished
     * id.
     */
    @Query("select * From LockHistory where isFinish = 0 order by id desc")
    fun getUnfinishedHistories(): LiveData<LockHistory>

    @Query("select * From LockHistory where isFinish = 1 and isSynced = 0 order by id")
    suspend fun getUnsyncedFinished(): List<LockHistory>

    @Query("select * from LockHistory where isFinish = 0 order by id desc limit 1")
    suspend fun getLatestUnfinished(): LockHistory?

    /**
     * A row with the same id is removed and the new one inserted. Returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(lockHistory: LockHistory): Long

    /**
     * Finds the row by id. If no row has that id, nothing is written, which is how isSynced flags
     * get saved.
     */
    @Update
    suspend fun update(lockHistory: LockHistory)
}
