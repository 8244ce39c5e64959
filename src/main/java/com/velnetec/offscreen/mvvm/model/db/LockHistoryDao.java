package com.velnetec.offscreen.mvvm.model.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.velnetec.offscreen.c41;
import com.velnetec.offscreen.hz0;
import com.velnetec.offscreen.ro1;
import com.velnetec.offscreen.so1;

import java.util.List;

@Dao
public interface LockHistoryDao {
    @Delete
    @so1
    Object delete(@ro1 LockHistory lockHistory, @ro1 c41<? super hz0> continuation);

    @Query("delete from LockHistory")
    @so1
    Object deleteAll(@ro1 c41<? super hz0> continuation);

    /**
     * Single-object LiveData yields only the first row, here the one with the highest unfinished
     * id.
     */
    @Query("select * From LockHistory where isFinish = 0 order by id desc")
    @ro1
    LiveData<LockHistory> getUnfinishedHistories();

    @Query("select * From LockHistory where isFinish = 1 and isSynced = 0 order by id")
    @so1
    Object getUnsyncedFinished(@ro1 c41<? super List<LockHistory>> continuation);

    @Query("select * from LockHistory where isFinish = 0 order by id desc limit 1")
    @so1
    Object getLatestUnfinished(@ro1 c41<? super LockHistory> continuation);

    /**
     * Strategy 1 is Room's REPLACE: a row with the same id is removed and the new one inserted.
     * Returns the row id.
     */
    @Insert(onConflict = 1)
    @so1
    Object insert(@ro1 LockHistory lockHistory, @ro1 c41<? super Long> continuation);

    @Update
    @so1
    Object update(@ro1 LockHistory lockHistory, @ro1 c41<? super hz0> continuation);
}
