/*
 * Room builds Schedule table access from these declarations: insert, update and delete by primary
 * key, whole-table reads sorted by trend, and lookups that return ScheduleWithSub. The LiveData
 * query is re-run by Room whenever the table changes.
 */
package com.velnetec.offscreen.mvvm.model.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/**
 * Every method here reads or writes the Schedule table.
 */
@Dao
interface ScheduleDao {
   /**
    * This removes every Schedule row, including those with a negative syncState that the filtered
    * reads hide.
    */
   @Query("delete from Schedule")
   suspend fun deleteAll()

   /**
    * Has no conflict strategy, so inserting an id that already exists throws a constraint
    * exception. id 0 gets a generated id, which is returned.
    */
   @Insert
   suspend fun insert(schedule: Schedule): Long

   /**
    * Finds the row by id. If no row has that id, nothing changes.
    */
   @Update
   suspend fun update(schedule: Schedule)

   /**
    * Removes the row outright by id; it does not set a negative syncState.
    */
   @Delete
   suspend fun delete(schedule: Schedule)

   /**
    * Rows with a negative syncState are left out here and in the two id lookups, but getLatest,
    * getAll and getBySyncState still return them.
    */
   @Query("select * from Schedule where syncState>=0 order by trend")
   fun observeAllWithSub(): LiveData<List<ScheduleWithSub>>

   /**
    * Gives the row with the highest trend, or null when the table is empty.
    */
   @Query("select * from Schedule  order by trend desc limit 1")
   suspend fun getLatest(): Schedule?

   @Query("select * From Schedule order by trend")
   suspend fun getAll(): List<Schedule>

   /**
    * These lookups are not suspend functions, so they run on the caller's thread. Room rejects
    * main-thread database access unless the database allows it.
    */
   @Query("select * from Schedule where scheduleIndexId=:scheduleId and syncState>=0 limit 1")
   fun getByScheduleIndexId(scheduleId: String): ScheduleWithSub?
   @Query("select * from Schedule where id=:scheduleId and syncState>=0 limit 1")
   fun getById(scheduleId: Long): ScheduleWithSub?
   @Query("select * From Schedule Where syncState = :state order by trend")
   suspend fun getBySyncState(state: Int): List<Schedule>
}
