package com.velnetec.offscreen.mvvm.model.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.velnetec.offscreen.Continuation;
import com.velnetec.offscreen.NotNull;
import com.velnetec.offscreen.Nullable;
import com.velnetec.offscreen.Unit;

import java.util.List;

@Dao
public interface FastDao {
    /**
     * Blocking variant. It returns the row id, which is newly generated when the id was 0.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertAndReturnId(@NotNull Fast fast);

    /**
     * Rows with a negative syncState are left out. Results come in ascending trend order.
     */
    @NotNull
    @Query(value = "select * From Fast where syncState>=0 order by trend")
    LiveData<List<Fast>> observeSynced();


    /**
     * Returns the row id. REPLACE first removes any row with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insert(@NotNull Fast fast, @NotNull Continuation<? super Long> $completion);

    @Update
    @Nullable
    Object update(@NotNull Fast fast, @NotNull Continuation<? super Unit> $completion);

    /**
     * Matches on id only, and the other fields are ignored.
     */
    @Delete
    @Nullable
    Object delete(@NotNull Fast fast, @NotNull Continuation<? super Unit> $completion);


    @Query(value = "delete from Fast")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> $completion);

    /**
     * Returns every row whatever its syncState, in ascending trend order.
     */
    @Query(value = "select * From Fast order by trend")
    @Nullable
    Object getAll(@NotNull Continuation<? super List<Fast>> $completion);

    // 根据状态查询
    @Query(value = "select * From Fast Where syncState = :state order by trend")
    @Nullable
    Object getAllBySyncState(int state, @NotNull Continuation<? super List<Fast>> $completion);

    // 找到 trend 最大的一条记录
    @Nullable
    @Query("select * from Fast order by trend desc limit 1")
    Object getLatest(@NotNull Continuation<? super Fast> continuation);

}
