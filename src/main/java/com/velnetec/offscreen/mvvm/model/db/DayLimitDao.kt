/*
 * Room access to the DayLimit table. The table is read as one observed row and changed by insert,
 * update or clearing it.
 */
package com.velnetec.offscreen.mvvm.model.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DayLimitDao {
    /**
     * With no ORDER BY, the row picked among several is undefined. The result is null while the
     * table is empty.
     */
    @Query(value = "SELECT * FROM DayLimit limit 1")
    fun getDayLimit(): LiveData<DayLimit>



    /**
     * REPLACE overwrites the row with the same id. An id of 0 inserts a new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(dayLimit: DayLimit)


    /**
     * Matches by id. A DayLimit whose id has no row changes nothing, unlike insert.
     */
    @Update
    suspend fun update(dayLimit: DayLimit)

    /**
     * Empties the table, so getDayLimit's LiveData then gives null.
     */
    @Query(value = "delete from DayLimit")
    suspend fun deleteAll()


}
