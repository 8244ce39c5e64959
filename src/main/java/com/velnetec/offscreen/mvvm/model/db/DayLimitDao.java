package com.velnetec.offscreen.mvvm.model.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.velnetec.offscreen.Continuation;
import com.velnetec.offscreen.NotNull;
import com.velnetec.offscreen.Nullable;
import com.velnetec.offscreen.Unit;

@Dao
public interface DayLimitDao {
    /**
     * With no ORDER BY, the row picked among several is undefined. The result is null while the
     * table is empty.
     */
    @NotNull
    @Query(value = "SELECT * FROM DayLimit limit 1")
    LiveData<DayLimit> getDayLimit();



    /**
     * REPLACE overwrites the row with the same id. An id of 0 inserts a new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insert(@NotNull DayLimit dayLimit, @NotNull Continuation<? super Unit> $completion);


    @Update
    @Nullable
    Object update(@NotNull DayLimit dayLimit, @NotNull Continuation<? super Unit> $completion);

    @Query(value = "delete from DayLimit")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> $completion);


}
