package com.velnetec.offscreen.mvvm.model.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.velnetec.offscreen.ro1;
import com.velnetec.offscreen.so1;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface AppLimitDao {
    /**
     * The row is matched by id only, and the other fields of the argument are ignored.
     */
    @Delete
    @so1
    Object delete(@ro1 AppLimit appLimit, @ro1 Continuation<? super Unit> continuation);

    @Query("delete from AppLimit")
    @so1
    Object deleteAll(@ro1 Continuation<? super Unit> continuation);

    /**
     * Sorted by trend ascending, while getAllLive sorts by id.
     */
    @Query("select * From AppLimit order by trend")
    @so1
    Object getAll(@ro1 Continuation<? super List<AppLimit>> continuation);

    @ro1
    @Query("SELECT * FROM AppLimit  ORDER BY id")
    LiveData<List<AppLimit>> getAllLive();

    @Query("select * From AppLimit Where syncState = :state order by trend")
    @so1
    Object getBySyncState(int state, @ro1 Continuation<? super List<AppLimit>> continuation);

    /**
     * Returns the row with the highest trend, not the highest id. The result is null when the
     * table is empty.
     */
    @Query("select * from AppLimit order by trend desc limit 1")
    @so1
    Object getLatest(@ro1 Continuation<? super AppLimit> continuation);

    /**
     * onConflict 1 is REPLACE: an existing row with the same id is overwritten.
     */
    @Insert(onConflict = 1)
    @so1
    Object insert(@ro1 AppLimit appLimit, @ro1 Continuation<? super Unit> continuation);

    @Update
    @so1
    Object update(@ro1 AppLimit appLimit, @ro1 Continuation<? super Unit> continuation);
}
