/*
 * Room builds the AppLimit table's access from these declarations. The suspend methods do one-off
 * reads and writes, and getAllLive gives a LiveData list that Room refreshes when the table
 * changes. The list reads sort by trend, except the live one.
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
interface AppLimitDao {
    /**
     * The row is matched by id only, and the other fields of the argument are ignored.
     */
    @Delete
    suspend fun delete(appLimit: AppLimit)

    @Query("delete from AppLimit")
    suspend fun deleteAll()

    /**
     * Sorted by trend ascending, while getAllLive sorts by id.
     */
    @Query("select * From AppLimit order by trend")
    suspend fun getAll(): List<AppLimit>

    @Query("SELECT * FROM AppLimit  ORDER BY id")
    fun getAllLive(): LiveData<List<AppLimit>>

    /**
     * Gives only the rows whose syncState equals state exactly. Passing 100 gives the rows marked
     * SYNCED.
     */
    @Query("select * From AppLimit Where syncState = :state order by trend")
    suspend fun getBySyncState(state: Int): List<AppLimit>

    /**
     * Returns the row with the highest trend, not the highest id. The result is null when the
     * table is empty.
     */
    @Query("select * from AppLimit order by trend desc limit 1")
    suspend fun getLatest(): AppLimit?

    /**
     * An existing row with the same id is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(appLimit: AppLimit)

    /**
     * Finds the row by id. If no row has that id, nothing is written.
     */
    @Update
    suspend fun update(appLimit: AppLimit)
}
