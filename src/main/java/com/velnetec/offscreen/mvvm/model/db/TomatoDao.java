package com.velnetec.offscreen.mvvm.model.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Data access for the Tomato table. Rows with a negative syncState are hidden from getById,
 * getByTomatoIndexId and getAllLive.
 */
@Dao
public interface TomatoDao {
   /**
    * This also removes rows with a negative syncState.
    */
   @Query("delete from Tomato")
   @Nullable
   Object deleteAll(@NotNull Continuation<? super Unit> $completion);

   @Query("select * From Tomato order by trend")
   @Nullable
   Object getAll(@NotNull Continuation<? super List<Tomato>> $completion);

   /**
    * Gives null when no row matches or when the only match has a negative syncState.
    */
   @Query("select * from Tomato where id = :tomatoId and  syncState>=0 limit 1")
   @Nullable
   Object getById(long tomatoId, @NotNull Continuation<? super TomatoWithSub> $completion);

   @Query("select * From Tomato Where syncState = :state order by trend")
   @Nullable
   Object getBySyncState(int state, @NotNull Continuation<? super List<Tomato>> $completion);

   @Insert
   @Nullable
   Object insert(@NotNull Tomato param1, @NotNull Continuation<? super Long> $completion);

   @Update
   @Nullable
   Object update(@NotNull Tomato param1, @NotNull Continuation<? super Unit> $completion);

   @Query("select * From Tomato where syncState>=0 order by trend")
   @NotNull
   LiveData<List<TomatoWithSub>> getAllLive();

   @Delete
   @Nullable
   Object delete(@NotNull Tomato param1, @NotNull Continuation<? super Unit> $completion);

   /**
    * Gives the row with the highest trend, or null when the table is empty. Hidden rows count too.
    */
   @Query("select * from Tomato order by trend desc limit 1")
   @Nullable
   Object getLatest(@NotNull Continuation<? super Tomato> $completion);

   @Query("select * from Tomato where tomatoIndexId = :tomatoIndexId and  syncState>=0 limit 1")
   @Nullable
   Object getByTomatoIndexId(@NotNull String tomatoIndexId, @NotNull Continuation<? super TomatoWithSub> $completion);
}
