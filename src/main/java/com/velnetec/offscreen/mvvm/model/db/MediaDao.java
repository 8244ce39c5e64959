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
 * Despite its name, every method here reads or writes the Schedule table.
 */
@Dao
public interface MediaDao {
   /**
    * This removes every Schedule row, including those with a negative syncState that the filtered
    * reads hide.
    */
   @Query("delete from Schedule")
   @Nullable
   Object deleteAll(@NotNull Continuation<? super Unit> $completion);

   @Insert
   @Nullable
   Object insert(@NotNull Schedule param1, @NotNull Continuation<? super Long> $completion);

   @Update
   @Nullable
   Object update(@NotNull Schedule param1, @NotNull Continuation<? super Unit> $completion);

   @Delete
   @Nullable
   Object delete(@NotNull Schedule param1, @NotNull Continuation<? super Unit> $completion);

   /**
    * Rows with a negative syncState are left out here and in the two id lookups, but getLatest,
    * getAll and getBySyncState still return them.
    */
   @Query("select * from Schedule where syncState>=0 order by trend")
   @NotNull
   LiveData<List<ScheduleWithSub>> getAllLive();

   /**
    * Gives the row with the highest trend, or null when the table is empty.
    */
   @Query("select * from Schedule  order by trend desc limit 1")
   @Nullable
   Object getLatest(@NotNull Continuation<? super Schedule> $completion);

   @Query("select * From Schedule order by trend")
   @Nullable
   Object getAll(@NotNull Continuation<? super List<Schedule>> $completion);

   /**
    * These lookups are not suspend functions, so they run on the caller's thread. Room rejects
    * main-thread database access unless the database allows it.
    */
   @Query("select * from Schedule where scheduleIndexId=:scheduleId and syncState>=0 limit 1")
   @Nullable
   ScheduleWithSub getByScheduleIndexId(@NotNull String scheduleId);
   @Query("select * from Schedule where id=:scheduleId and syncState>=0 limit 1")
   @Nullable
   ScheduleWithSub getById(long scheduleId);
   @Query("select * From Schedule Where syncState = :state order by trend")
   @Nullable
   Object getBySyncState(int state, @NotNull Continuation<? super List<Schedule>> $completion);
}
