package com.velnetec.offscreen.mvvm.model.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.velnetec.offscreen.Continuation;
import com.velnetec.offscreen.NotNull;
import com.velnetec.offscreen.Nullable;
import com.velnetec.offscreen.Unit;

import java.util.List;

/**
 * 白名单应用 WhiteApp 的数据访问
 */
@Dao
public interface WhiteAppDao {

    /**
     * Room inserts the row and hands the new row id back through the continuation.
     */
    @Insert
    @Nullable
    Object insertApp(@NotNull WhiteApp whiteApp, @NotNull Continuation<? super Long> $completion);

    @Update
    @Nullable
    Object updateApp(@NotNull WhiteApp whiteApp, @NotNull Continuation<? super Unit> $completion);

    @Delete
    @Nullable
    Object deleteApp(@NotNull WhiteApp whiteApp, @NotNull Continuation<? super Unit> $completion);

    @Insert
    @Nullable
    Object insertApps(@NotNull List<WhiteApp> whiteApps, @NotNull Continuation<? super List<Long>> $completion);

    @Delete
    @Nullable
    Object deleteApps(@NotNull List<WhiteApp> whiteApps, @NotNull Continuation<? super Unit> $completion);

    /**
     * Removes every row, whatever its syncState or ids.
     */
    @Query("delete from WhiteApp")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> $completion);

    /**
     * Unlike the find and observe queries, this keeps rows with a negative syncState.
     */
    @Query("select * From WhiteApp order by trend")
    @Nullable
    Object getAll(@NotNull Continuation<? super List<WhiteApp>> $completion);

    // ========== 同步状态 ==========

    @Query("select * From WhiteApp Where syncState = :state order by trend")
    @Nullable
    Object getByState(int state, @NotNull Continuation<? super List<WhiteApp>> $completion);

    /**
     * Gives the single row with syncState 100 and the largest syncTime, or null when no row has
     * that state.
     */
    @Query("select * from WhiteApp where syncState = 100 order by syncTime desc limit 1")
    @Nullable
    Object getLatestSynced(@NotNull Continuation<? super WhiteApp> $completion);

    // ========== 包含 ==========

    @Query("SELECT EXISTS(select 1 from WhiteApp Where tomatoIndexId = :tomatoIndexId and scheduleIndexId = :scheduleIndexId and pkg=:pkg and mainActivity=:mainActivity limit 1)")
    @Nullable
    Object exists(@NotNull String tomatoIndexId, @NotNull String scheduleIndexId, @NotNull String pkg, @NotNull String mainActivity, @NotNull Continuation<? super Boolean> $completion);

    // ========== 查询 ==========
    @Query("select * From WhiteApp Where scheduleIndexId = :scheduleIndexId and syncState>=0 order by trend")
    @NotNull
    List<WhiteApp> findBySchedule(@NotNull String scheduleIndexId);

    /**
     * Same filter as findBySchedule, as LiveData that emits again whenever the WhiteApp table
     * changes.
     */
    @Query("select * From WhiteApp Where scheduleIndexId = :scheduleIndexId and syncState>=0 order by trend")
    @NotNull
    LiveData<List<WhiteApp>> observeBySchedule(@NotNull String scheduleIndexId);

    @Query("select * From WhiteApp Where tomatoIndexId = :tomatoIndexId and syncState>=0 order by trend")
    @NotNull
    List<WhiteApp> findByTomato(@NotNull String tomatoIndexId);

    @Query("select * From WhiteApp Where tomatoIndexId = :tomatoIndexId and syncState>=0 order by trend")
    @NotNull
    LiveData<List<WhiteApp>> observeByTomato(@NotNull String tomatoIndexId);

    /**
     * A row counts as unbound only when both ids are the empty string; a null id does not match
     * '='.
     */
    @Query("select * From WhiteApp Where tomatoIndexId = '' and scheduleIndexId = '' and syncState>=0 order by trend")
    @Nullable
    Object getUnbound(@NotNull Continuation<? super List<WhiteApp>> $completion);

    @Query("select * From WhiteApp Where tomatoIndexId = '' and scheduleIndexId = '' and syncState>=0 order by trend")
    @NotNull
    LiveData<List<WhiteApp>> observeUnbound();

    /**
     * Gives the row with the highest trend for the pair, with no syncState filter, so
     * negative-state rows can come back; null when none match.
     */
    @Query("select * from WhiteApp Where tomatoIndexId = :tomatoIndexId and scheduleIndexId = :scheduleIndexId  order by trend desc limit 1")
    @Nullable
    Object findLatest(@NotNull String tomatoIndexId, @NotNull String scheduleIndexId, @NotNull Continuation<? super WhiteApp> $completion);

}
