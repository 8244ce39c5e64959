/*
 * Room builds Tomato table access from these declarations: suspend reads and writes, a LiveData
 * list that re-emits on table changes, and lookups by id or tomatoIndexId that return
 * TomatoWithSub.
 */
package com.velnetec.offscreen.mvvm.model.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/**
 * Data access for the Tomato table. Rows with a negative syncState are hidden from getById,
 * getByTomatoIndexId and getAllLive.
 */
@Dao
interface TomatoDao {
   /**
    * This also removes rows with a negative syncState.
    */
   @Query("delete from Tomato")
   suspend fun deleteAll()

   /**
    * Every row, including those with a negative syncState, in ascending trend.
    */
   @Query("select * From Tomato order by trend")
   suspend fun getAll(): List<Tomato>

   /**
    * Gives null when no row matches or when the only match has a negative syncState.
    */
   @Query("select * from Tomato where id = :tomatoId and  syncState>=0 limit 1")
   suspend fun getById(tomatoId: Long): TomatoWithSub?

   @Query("select * From Tomato Where syncState = :state order by trend")
   suspend fun getBySyncState(state: Int): List<Tomato>

   /**
    * Has no conflict strategy, so an id that already exists throws a constraint exception. id 0
    * gets a generated id, which is returned.
    */
   @Insert
   suspend fun insert(tomato: Tomato): Long

   /**
    * Finds the row by id. If no row has that id, nothing is written.
    */
   @Update
   suspend fun update(tomato: Tomato)

   /**
    * Hides the same rows that getById hides, and gives a new list after each change to the Tomato
    * table.
    */
   @Query("select * From Tomato where syncState>=0 order by trend")
   fun getAllLive(): LiveData<List<TomatoWithSub>>

   /**
    * Removes by id only, with no syncState marking.
    */
   @Delete
   suspend fun delete(tomato: Tomato)

   /**
    * Gives the row with the highest trend, or null when the table is empty. Hidden rows count too.
    */
   @Query("select * from Tomato order by trend desc limit 1")
   suspend fun getLatest(): Tomato?

   @Query("select * from Tomato where tomatoIndexId = :tomatoIndexId and  syncState>=0 limit 1")
   suspend fun getByTomatoIndexId(tomatoIndexId: String): TomatoWithSub?
}
