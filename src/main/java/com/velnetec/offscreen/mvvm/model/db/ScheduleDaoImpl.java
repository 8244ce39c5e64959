/*
 * Maps Schedule objects to and from the `Schedule` table of a Room database, and assembles each
 * schedule together with its linked Tomato row and WhiteApp rows. Writes go through three
 * statement adapters and one shared delete statement, all built once in the constructor and kept
 * for the life of the object. Each write runs in its own transaction on Room's coroutine executor.
 * Plain reads turn cursor rows straight into Schedule objects. The WithSub reads make two passes:
 * the first gathers tomatoIndexId and scheduleIndexId keys, the private fetch helpers then fill
 * those key maps with batched IN queries, and the second pass joins each row to the filled maps.
 */
package com.velnetec.offscreen.mvvm.model.db;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Readers look up every column index by name from the cursor, so they do not depend on the column
 * order of `select *`. Writers depend on the fixed order of ? placeholders in their SQL strings
 * instead. A column added to or moved in the table must therefore be changed in three places
 * together: the SQL text, the bind positions, and the constructor argument order used by the
 * readers.
 */
public final class ScheduleDaoImpl implements ScheduleDao {
  /**
   * Every transaction, cursor query, adapter and invalidation tracker call in this class goes
   * through this one handle. The adapters receive the same database in the constructor, so they
   * and the field always point at one database.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert. It supplies the INSERT text below, and its bind method
   * fills the 38 placeholders from one Schedule each time insertAndReturnId is called.
   */
  private final EntityInsertionAdapter<Schedule> __insertionAdapterOfSchedule;

  /**
   * Deletion and update share the adapter type EntityDeletionOrUpdateAdapter. What tells them
   * apart is only the SQL each returns and how many parameters each binds: one for the delete and
   * thirty-nine for the update.
   */
  private final EntityDeletionOrUpdateAdapter<Schedule> __deletionAdapterOfSchedule;

  private final EntityDeletionOrUpdateAdapter<Schedule> __updateAdapterOfSchedule;

  /**
   * Reusable statement for the parameterless delete of every row. Each acquire must be matched by
   * a release on the same object, as deleteAll does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * No SQL runs here. The anonymous adapters only carry their query text and bind logic until a
   * write asks them for a statement.
   */
  public ScheduleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSchedule = new EntityInsertionAdapter<Schedule>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the parameter positions that bind relies on: 38 columns, id first,
        // and the 15 LockConfig columns at positions 24 to 38. nullif(?, 0) turns an id of 0 into
        // NULL. For an integer primary key that lets SQLite choose the key, so a Schedule built
        // with id 0 is stored under a fresh id. OR ABORT makes a constraint clash throw and undo
        // only this statement.
        return "INSERT OR ABORT INTO `Schedule` (`id`,`tomatoIndexId`,`scheduleIndexId`,`startHour`,`startMinute`,`validate`,`sunday`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`,`useTomato`,`endHour`,`endMinute`,`isRecycle`,`isDenyChange`,`trend`,`syncState`,`syncTime`,`uuid`,`version`,`bgUrl`,`isRemoveNotification`,`isSilent`,`startVoiceNotify`,`endVoiceNotify`,`startShakeNotify`,`endShakeNotify`,`whiteFollowGlobal`,`bgUrlFollowGlobal`,`isRemoveNotificationFollowGlobal`,`isSilentFollowGlobal`,`startVoiceNotifyFollowGlobal`,`endVoiceNotifyFollowGlobal`,`startShakeNotifyFollowGlobal`,`endShakeNotifyFollowGlobal`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Schedule value) {
        // Position 1 feeds the nullif, so binding 0 here is how a not-yet-saved Schedule asks for
        // a new key. Any other id, such as 12, is inserted exactly as given and clashes if a row
        // already has it.
        stmt.bindLong(1, value.getId());
        // bindString cannot take null, so each nullable string checks first and uses bindNull
        // instead. A Schedule with no tomatoIndexId is stored with NULL in that column, not an
        // empty string.
        if (value.getTomatoIndexId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTomatoIndexId());
        }
        if (value.getScheduleIndexId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScheduleIndexId());
        }
        // Hours and minutes are bound exactly as given. No range check happens at this point, so a
        // value such as 25 or 61 is stored unchanged and comes back unchanged from every reader.
        stmt.bindLong(4, value.getStartHour());
        stmt.bindLong(5, value.getStartMinute());
        // Each boolean is stored as 1 for true and 0 for false. The readers turn any nonzero value
        // back into true, so these two values always round-trip exactly.
        final int _tmp = value.getValidate() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = value.getSunday() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2 = value.getMonday() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3 = value.getTuesday() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4 = value.getWednesday() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        final int _tmp_5 = value.getThursday() ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
        final int _tmp_6 = value.getFriday() ? 1 : 0;
        stmt.bindLong(12, _tmp_6);
        final int _tmp_7 = value.getSaturday() ? 1 : 0;
        stmt.bindLong(13, _tmp_7);
        final int _tmp_8 = value.getUseTomato() ? 1 : 0;
        stmt.bindLong(14, _tmp_8);
        // End hour and minute sit at positions 15 and 16, between useTomato and isRecycle,
        // following the column order of the INSERT rather than grouping with the start time at 4
        // and 5.
        stmt.bindLong(15, value.getEndHour());
        stmt.bindLong(16, value.getEndMinute());
        final int _tmp_9 = value.isRecycle() ? 1 : 0;
        stmt.bindLong(17, _tmp_9);
        final int _tmp_10 = value.isDenyChange() ? 1 : 0;
        stmt.bindLong(18, _tmp_10);
        stmt.bindLong(19, value.getTrend());
        stmt.bindLong(20, value.getSyncState());
        // syncTime and uuid are long values and are bound with their full 64 bits. The readers
        // take them back with getLong, so they are not cut down to 32 bits on the way back.
        stmt.bindLong(21, value.getSyncTime());
        stmt.bindLong(22, value.getUuid());
        stmt.bindLong(23, value.getVersion());
        // The LockConfig is read once into a local variable, so the null test and all fifteen
        // reads below work on the same object.
        final LockConfig _tmpLockConfig = value.getLockConfig();
        // When a LockConfig is present, every one of its fifteen columns gets a value, and its
        // booleans always write 0 or 1, so only bgUrl can end up NULL. The readers build a
        // LockConfig whenever any of those fifteen columns is non-null, so a present LockConfig
        // always reads back as present.
        if (_tmpLockConfig != null) {
          if (_tmpLockConfig.getBgUrl() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpLockConfig.getBgUrl());
          }
          final int _tmp_11 = _tmpLockConfig.isRemoveNotification() ? 1 : 0;
          stmt.bindLong(25, _tmp_11);
          final int _tmp_12 = _tmpLockConfig.isSilent() ? 1 : 0;
          stmt.bindLong(26, _tmp_12);
          // The two voice-notify values are ints and the two shake-notify values are longs. The
          // readers use getInt and getLong to match, so a change to either field's type has to be
          // made on both sides.
          stmt.bindLong(27, _tmpLockConfig.getStartVoiceNotify());
          stmt.bindLong(28, _tmpLockConfig.getEndVoiceNotify());
          stmt.bindLong(29, _tmpLockConfig.getStartShakeNotify());
          stmt.bindLong(30, _tmpLockConfig.getEndShakeNotify());
          final int _tmp_13 = _tmpLockConfig.getWhiteFollowGlobal() ? 1 : 0;
          stmt.bindLong(31, _tmp_13);
          final int _tmp_14 = _tmpLockConfig.getBgUrlFollowGlobal() ? 1 : 0;
          stmt.bindLong(32, _tmp_14);
          final int _tmp_15 = _tmpLockConfig.isRemoveNotificationFollowGlobal() ? 1 : 0;
          stmt.bindLong(33, _tmp_15);
          final int _tmp_16 = _tmpLockConfig.isSilentFollowGlobal() ? 1 : 0;
          stmt.bindLong(34, _tmp_16);
          final int _tmp_17 = _tmpLockConfig.getStartVoiceNotifyFollowGlobal() ? 1 : 0;
          stmt.bindLong(35, _tmp_17);
          final int _tmp_18 = _tmpLockConfig.getEndVoiceNotifyFollowGlobal() ? 1 : 0;
          stmt.bindLong(36, _tmp_18);
          final int _tmp_19 = _tmpLockConfig.getStartShakeNotifyFollowGlobal() ? 1 : 0;
          stmt.bindLong(37, _tmp_19);
          final int _tmp_20 = _tmpLockConfig.getEndShakeNotifyFollowGlobal() ? 1 : 0;
          stmt.bindLong(38, _tmp_20);
        } else {
          // A null LockConfig writes NULL into all fifteen embedded columns. The readers treat a
          // row whose fifteen columns are all NULL as having no LockConfig, and that is how a null
          // LockConfig survives a save and a load.
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
      }
    };
    // Deletes by id alone. Every other field of the Schedule passed in is ignored, so a stale copy
    // that carries the right id still removes the current row.
    this.__deletionAdapterOfSchedule = new EntityDeletionOrUpdateAdapter<Schedule>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Schedule` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Schedule value) {
        // Only the id is bound. A Schedule whose id matches no row deletes nothing and raises no
        // error.
        stmt.bindLong(1, value.getId());
      }
    };
    // The update adapter writes every column of the row chosen by the Schedule's id. No field is
    // left out, so a partly filled Schedule overwrites the stored values with whatever it holds,
    // nulls included.
    this.__updateAdapterOfSchedule = new EntityDeletionOrUpdateAdapter<Schedule>(__db) {
      @Override
      public String createQuery() {
        // Sets all 38 columns, id included, on the row whose id equals parameter 39. Because the
        // same id is bound at positions 1 and 39, the key is written back to itself. OR ABORT
        // makes a constraint clash throw and undo just this statement.
        return "UPDATE OR ABORT `Schedule` SET `id` = ?,`tomatoIndexId` = ?,`scheduleIndexId` = ?,`startHour` = ?,`startMinute` = ?,`validate` = ?,`sunday` = ?,`monday` = ?,`tuesday` = ?,`wednesday` = ?,`thursday` = ?,`friday` = ?,`saturday` = ?,`useTomato` = ?,`endHour` = ?,`endMinute` = ?,`isRecycle` = ?,`isDenyChange` = ?,`trend` = ?,`syncState` = ?,`syncTime` = ?,`uuid` = ?,`version` = ?,`bgUrl` = ?,`isRemoveNotification` = ?,`isSilent` = ?,`startVoiceNotify` = ?,`endVoiceNotify` = ?,`startShakeNotify` = ?,`endShakeNotify` = ?,`whiteFollowGlobal` = ?,`bgUrlFollowGlobal` = ?,`isRemoveNotificationFollowGlobal` = ?,`isSilentFollowGlobal` = ?,`startVoiceNotifyFollowGlobal` = ?,`endVoiceNotifyFollowGlobal` = ?,`startShakeNotifyFollowGlobal` = ?,`endShakeNotifyFollowGlobal` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Schedule value) {
        // Positions 1 to 38 are bound exactly as in the insert adapter, with no nullif here. Both
        // bind methods have to stay in step with their own SQL strings whenever a column is added
        // or moved.
        stmt.bindLong(1, value.getId());
        if (value.getTomatoIndexId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTomatoIndexId());
        }
        if (value.getScheduleIndexId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScheduleIndexId());
        }
        stmt.bindLong(4, value.getStartHour());
        stmt.bindLong(5, value.getStartMinute());
        // Same 1-or-0 encoding of booleans as on insert, so an updated row reads back the same way
        // as a freshly inserted one.
        final int _tmp = value.getValidate() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = value.getSunday() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2 = value.getMonday() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3 = value.getTuesday() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4 = value.getWednesday() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        final int _tmp_5 = value.getThursday() ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
        final int _tmp_6 = value.getFriday() ? 1 : 0;
        stmt.bindLong(12, _tmp_6);
        final int _tmp_7 = value.getSaturday() ? 1 : 0;
        stmt.bindLong(13, _tmp_7);
        final int _tmp_8 = value.getUseTomato() ? 1 : 0;
        stmt.bindLong(14, _tmp_8);
        stmt.bindLong(15, value.getEndHour());
        stmt.bindLong(16, value.getEndMinute());
        final int _tmp_9 = value.isRecycle() ? 1 : 0;
        stmt.bindLong(17, _tmp_9);
        final int _tmp_10 = value.isDenyChange() ? 1 : 0;
        stmt.bindLong(18, _tmp_10);
        stmt.bindLong(19, value.getTrend());
        stmt.bindLong(20, value.getSyncState());
        stmt.bindLong(21, value.getSyncTime());
        stmt.bindLong(22, value.getUuid());
        stmt.bindLong(23, value.getVersion());
        // Same fifteen-column LockConfig block as in the insert, still ending at position 38 and
        // leaving position 39 free for the WHERE id.
        final LockConfig _tmpLockConfig = value.getLockConfig();
        if (_tmpLockConfig != null) {
          if (_tmpLockConfig.getBgUrl() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpLockConfig.getBgUrl());
          }
          final int _tmp_11 = _tmpLockConfig.isRemoveNotification() ? 1 : 0;
          stmt.bindLong(25, _tmp_11);
          final int _tmp_12 = _tmpLockConfig.isSilent() ? 1 : 0;
          stmt.bindLong(26, _tmp_12);
          stmt.bindLong(27, _tmpLockConfig.getStartVoiceNotify());
          stmt.bindLong(28, _tmpLockConfig.getEndVoiceNotify());
          stmt.bindLong(29, _tmpLockConfig.getStartShakeNotify());
          stmt.bindLong(30, _tmpLockConfig.getEndShakeNotify());
          final int _tmp_13 = _tmpLockConfig.getWhiteFollowGlobal() ? 1 : 0;
          stmt.bindLong(31, _tmp_13);
          final int _tmp_14 = _tmpLockConfig.getBgUrlFollowGlobal() ? 1 : 0;
          stmt.bindLong(32, _tmp_14);
          final int _tmp_15 = _tmpLockConfig.isRemoveNotificationFollowGlobal() ? 1 : 0;
          stmt.bindLong(33, _tmp_15);
          final int _tmp_16 = _tmpLockConfig.isSilentFollowGlobal() ? 1 : 0;
          stmt.bindLong(34, _tmp_16);
          final int _tmp_17 = _tmpLockConfig.getStartVoiceNotifyFollowGlobal() ? 1 : 0;
          stmt.bindLong(35, _tmp_17);
          final int _tmp_18 = _tmpLockConfig.getEndVoiceNotifyFollowGlobal() ? 1 : 0;
          stmt.bindLong(36, _tmp_18);
          final int _tmp_19 = _tmpLockConfig.getStartShakeNotifyFollowGlobal() ? 1 : 0;
          stmt.bindLong(37, _tmp_19);
          final int _tmp_20 = _tmpLockConfig.getEndShakeNotifyFollowGlobal() ? 1 : 0;
          stmt.bindLong(38, _tmp_20);
        } else {
          // A null LockConfig on update clears all fifteen stored LockConfig columns to NULL. A
          // later read then returns the schedule with no LockConfig, even if it had one before.
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
        // Position 39 is the WHERE id. With a Schedule whose id is 7, the statement sets id = 7
        // and every other column on the row where id = 7. It touches no row when none has that id.
        stmt.bindLong(39, value.getId());
      }
    };
    // One reusable statement that empties the table. It has no parameters, so acquire hands it
    // back ready to run without any binding.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row goes, whatever its syncState. The Tomato and
        // WhiteApp tables are not touched by this statement.
        final String _query = "delete from Schedule";
        return _query;
      }
    };
  }

  /**
   * Fills _map, keyed by tomatoIndexId, with a TomatoWithSub for each key that matches a Tomato
   * row. Each TomatoWithSub carries the WhiteApp rows whose tomatoIndexId equals the same key.
   * Callers put their keys in with null values. On return, a key still maps to null when no Tomato
   * row has it, or when the result lacks a tomatoIndexId column. The map is filled in place and
   * nothing is returned.
   */
  private void __fetchRelationshipTomatoAscomVelnetecOffscreenMvvmModelDbTomato(
      final ArrayMap<String, TomatoWithSub> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up. Returning here also avoids building an IN list
    // with no placeholders at all.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks to stay within SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk goes into a fresh inner map whose values are null. A recursive call fills that
      // inner map, and putAll then copies the results into _map. Copying back is needed because
      // the recursive call writes its results into the inner map, not into _map. putAll only
      // replaces values for keys _map already has, so the index-based walk stays valid.
      ArrayMap<String, TomatoWithSub> _tmpInnerMap = new ArrayMap<String, TomatoWithSub>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      // Keys are walked by index in ArrayMap order. With a limit of N and 2N + 5 keys, the loop
      // sends chunks of N and N keys, and the last 5 go out in the check after the loop.
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // A chunk is sent the moment it reaches the limit, so no query built by the recursive call
        // ever binds more parameters than the limit.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTomatoAscomVelnetecOffscreenMvvmModelDbTomato(_tmpInnerMap);
          _map.putAll((Map<String, TomatoWithSub>) _tmpInnerMap);
          // A fresh map is made for the next chunk instead of clearing the old one, so the map
          // just copied into _map is never reused.
          _tmpInnerMap = new ArrayMap<String, TomatoWithSub>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk, if there is one. When the key count is an exact multiple of
      // the limit, _tmpIndex is 0 here and nothing more runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipTomatoAscomVelnetecOffscreenMvvmModelDbTomato(_tmpInnerMap);
        _map.putAll((Map<String, TomatoWithSub>) _tmpInnerMap);
      }
      // All chunks are done. Falling through from here would run one oversized query covering the
      // whole map.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is built on every call because the number of ? placeholders equals the number of
    // keys. With three keys the text ends in `IN (?,?,?)`. The 28 selected columns are the 13
    // Tomato fields followed by the 15 LockConfig columns.
    _stringBuilder.append("SELECT `id`,`tomatoIndexId`,`title`,`tomatoWorkLength`,`tomatoRestLength`,`tomatoCount`,`tomatoLongRestPerCount`,`tomatoLongRestLength`,`trend`,`syncState`,`syncTime`,`uuid`,`version`,`bgUrl`,`isRemoveNotification`,`isSilent`,`startVoiceNotify`,`endVoiceNotify`,`startShakeNotify`,`endShakeNotify`,`whiteFollowGlobal`,`bgUrlFollowGlobal`,`isRemoveNotificationFollowGlobal`,`isSilentFollowGlobal`,`startVoiceNotifyFollowGlobal`,`endVoiceNotifyFollowGlobal`,`startShakeNotifyFollowGlobal`,`endShakeNotifyFollowGlobal` FROM `Tomato` WHERE `tomatoIndexId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No parameters come before the IN list, so the argument count is the key count alone.
    final int _argCount = 0 + _inputSize;
    // RoomSQLiteQuery.acquire hands back a pooled query object with room for _argCount arguments,
    // and that object is then bound below.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound in key-set order, starting at 1. A null key is bound as NULL, and
    // because `tomatoIndexId IN (NULL)` is never true in SQL, a null key never matches a row and
    // stays mapped to null.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // This query passes true for DBUtil's copy flag, as does every query here whose cursor is read
    // twice. The WhiteApp lookups read their cursors once and pass false.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // getColumnIndex returns -1 for an absent column rather than throwing. Without the key
      // column no row can be matched, so the method returns early and leaves every value null, and
      // the finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "tomatoIndexId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Any of these indexes may also be -1. Every read below checks for that and falls back to 0,
      // false or null, and an index of -1 also counts as NULL in the all-null tests.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndex(_cursor, "tomatoIndexId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfTomatoWorkLength = CursorUtil.getColumnIndex(_cursor, "tomatoWorkLength");
      final int _cursorIndexOfTomatoRestLength = CursorUtil.getColumnIndex(_cursor, "tomatoRestLength");
      final int _cursorIndexOfTomatoCount = CursorUtil.getColumnIndex(_cursor, "tomatoCount");
      final int _cursorIndexOfTomatoLongRestPerCount = CursorUtil.getColumnIndex(_cursor, "tomatoLongRestPerCount");
      final int _cursorIndexOfTomatoLongRestLength = CursorUtil.getColumnIndex(_cursor, "tomatoLongRestLength");
      final int _cursorIndexOfTrend = CursorUtil.getColumnIndex(_cursor, "trend");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "syncState");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndex(_cursor, "syncTime");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(_cursor, "version");
      final int _cursorIndexOfBgUrl = CursorUtil.getColumnIndex(_cursor, "bgUrl");
      final int _cursorIndexOfIsRemoveNotification = CursorUtil.getColumnIndex(_cursor, "isRemoveNotification");
      final int _cursorIndexOfIsSilent = CursorUtil.getColumnIndex(_cursor, "isSilent");
      final int _cursorIndexOfStartVoiceNotify = CursorUtil.getColumnIndex(_cursor, "startVoiceNotify");
      final int _cursorIndexOfEndVoiceNotify = CursorUtil.getColumnIndex(_cursor, "endVoiceNotify");
      final int _cursorIndexOfStartShakeNotify = CursorUtil.getColumnIndex(_cursor, "startShakeNotify");
      final int _cursorIndexOfEndShakeNotify = CursorUtil.getColumnIndex(_cursor, "endShakeNotify");
      final int _cursorIndexOfWhiteFollowGlobal = CursorUtil.getColumnIndex(_cursor, "whiteFollowGlobal");
      final int _cursorIndexOfBgUrlFollowGlobal = CursorUtil.getColumnIndex(_cursor, "bgUrlFollowGlobal");
      final int _cursorIndexOfIsRemoveNotificationFollowGlobal = CursorUtil.getColumnIndex(_cursor, "isRemoveNotificationFollowGlobal");
      final int _cursorIndexOfIsSilentFollowGlobal = CursorUtil.getColumnIndex(_cursor, "isSilentFollowGlobal");
      final int _cursorIndexOfStartVoiceNotifyFollowGlobal = CursorUtil.getColumnIndex(_cursor, "startVoiceNotifyFollowGlobal");
      final int _cursorIndexOfEndVoiceNotifyFollowGlobal = CursorUtil.getColumnIndex(_cursor, "endVoiceNotifyFollowGlobal");
      final int _cursorIndexOfStartShakeNotifyFollowGlobal = CursorUtil.getColumnIndex(_cursor, "startShakeNotifyFollowGlobal");
      final int _cursorIndexOfEndShakeNotifyFollowGlobal = CursorUtil.getColumnIndex(_cursor, "endShakeNotifyFollowGlobal");
      // Holds one WhiteApp list per tomatoIndexId found among the returned Tomato rows. The first
      // cursor pass only creates the empty lists, so the WhiteApp lookup knows which keys to fetch
      // and where to put the rows it finds.
      final ArrayMap<String, ArrayList<WhiteApp>> _collectionWhiteApps = new ArrayMap<String, ArrayList<WhiteApp>>();
      // First pass: gather the distinct keys. A key seen on two rows keeps the one list that was
      // created the first time it appeared.
      while (_cursor.moveToNext()) {
        // Reads the key through _cursorIndexOfTomatoIndexId, which was looked up under the same
        // name as _itemKeyIndex and so holds the same index.
        final String _tmpKey = _cursor.getString(_cursorIndexOfTomatoIndexId);
        ArrayList<WhiteApp> _tmpWhiteAppsCollection = _collectionWhiteApps.get(_tmpKey);
        if (_tmpWhiteAppsCollection == null) {
          _tmpWhiteAppsCollection = new ArrayList<WhiteApp>();
          _collectionWhiteApps.put(_tmpKey, _tmpWhiteAppsCollection);
        }
      }
      // Rewinds to before the first row, so the second pass can start with moveToNext. Without the
      // rewind the second loop would find the cursor already past its last row and build nothing.
      _cursor.moveToPosition(-1);
      // Appends into the lists held by _collectionWhiteApps in place. It must run before the
      // second pass, which hands those same lists to each TomatoWithSub.
      __fetchRelationshipWhiteAppAscomVelnetecOffscreenMvvmModelDbWhiteApp(_collectionWhiteApps);
      // Second pass: build one Tomato per row and attach that row's WhiteApp list.
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        // Only keys the caller asked for are filled. If two Tomato rows share a key, each put
        // replaces the last, so the row read later wins.
        if (_map.containsKey(_tmpKey_1)) {
          final Tomato _item_1;
          // A column counts as NULL both when its value is NULL and when the result has no such
          // column (index -1).
          final boolean _cursorIndexOfIdIsNull = _cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId);
          final boolean _cursorIndexOfTomatoIndexIdIsNull = _cursorIndexOfTomatoIndexId == -1 || _cursor.isNull(_cursorIndexOfTomatoIndexId);
          final boolean _cursorIndexOfTitleIsNull = _cursorIndexOfTitle == -1 || _cursor.isNull(_cursorIndexOfTitle);
          final boolean _cursorIndexOfTomatoWorkLengthIsNull = _cursorIndexOfTomatoWorkLength == -1 || _cursor.isNull(_cursorIndexOfTomatoWorkLength);
          final boolean _cursorIndexOfTomatoRestLengthIsNull = _cursorIndexOfTomatoRestLength == -1 || _cursor.isNull(_cursorIndexOfTomatoRestLength);
          final boolean _cursorIndexOfTomatoCountIsNull = _cursorIndexOfTomatoCount == -1 || _cursor.isNull(_cursorIndexOfTomatoCount);
          final boolean _cursorIndexOfTomatoLongRestPerCountIsNull = _cursorIndexOfTomatoLongRestPerCount == -1 || _cursor.isNull(_cursorIndexOfTomatoLongRestPerCount);
          final boolean _cursorIndexOfTomatoLongRestLengthIsNull = _cursorIndexOfTomatoLongRestLength == -1 || _cursor.isNull(_cursorIndexOfTomatoLongRestLength);
          final boolean _cursorIndexOfTrendIsNull = _cursorIndexOfTrend == -1 || _cursor.isNull(_cursorIndexOfTrend);
          final boolean _cursorIndexOfSyncStateIsNull = _cursorIndexOfSyncState == -1 || _cursor.isNull(_cursorIndexOfSyncState);
          final boolean _cursorIndexOfSyncTimeIsNull = _cursorIndexOfSyncTime == -1 || _cursor.isNull(_cursorIndexOfSyncTime);
          final boolean _cursorIndexOfUuidIsNull = _cursorIndexOfUuid == -1 || _cursor.isNull(_cursorIndexOfUuid);
          final boolean _cursorIndexOfVersionIsNull = _cursorIndexOfVersion == -1 || _cursor.isNull(_cursorIndexOfVersion);
          final boolean _cursorIndexOfBgUrlIsNull = _cursorIndexOfBgUrl == -1 || _cursor.isNull(_cursorIndexOfBgUrl);
          final boolean _cursorIndexOfIsRemoveNotificationIsNull = _cursorIndexOfIsRemoveNotification == -1 || _cursor.isNull(_cursorIndexOfIsRemoveNotification);
          final boolean _cursorIndexOfIsSilentIsNull = _cursorIndexOfIsSilent == -1 || _cursor.isNull(_cursorIndexOfIsSilent);
          final boolean _cursorIndexOfStartVoiceNotifyIsNull = _cursorIndexOfStartVoiceNotify == -1 || _cursor.isNull(_cursorIndexOfStartVoiceNotify);
          final boolean _cursorIndexOfEndVoiceNotifyIsNull = _cursorIndexOfEndVoiceNotify == -1 || _cursor.isNull(_cursorIndexOfEndVoiceNotify);
          final boolean _cursorIndexOfStartShakeNotifyIsNull = _cursorIndexOfStartShakeNotify == -1 || _cursor.isNull(_cursorIndexOfStartShakeNotify);
          final boolean _cursorIndexOfEndShakeNotifyIsNull = _cursorIndexOfEndShakeNotify == -1 || _cursor.isNull(_cursorIndexOfEndShakeNotify);
          final boolean _cursorIndexOfWhiteFollowGlobalIsNull = _cursorIndexOfWhiteFollowGlobal == -1 || _cursor.isNull(_cursorIndexOfWhiteFollowGlobal);
          final boolean _cursorIndexOfBgUrlFollowGlobalIsNull = _cursorIndexOfBgUrlFollowGlobal == -1 || _cursor.isNull(_cursorIndexOfBgUrlFollowGlobal);
          final boolean _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull = _cursorIndexOfIsRemoveNotificationFollowGlobal == -1 || _cursor.isNull(_cursorIndexOfIsRemoveNotificationFollowGlobal);
          final boolean _cursorIndexOfIsSilentFollowGlobalIsNull = _cursorIndexOfIsSilentFollowGlobal == -1 || _cursor.isNull(_cursorIndexOfIsSilentFollowGlobal);
          final boolean _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull = _cursorIndexOfStartVoiceNotifyFollowGlobal == -1 || _cursor.isNull(_cursorIndexOfStartVoiceNotifyFollowGlobal);
          final boolean _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull = _cursorIndexOfEndVoiceNotifyFollowGlobal == -1 || _cursor.isNull(_cursorIndexOfEndVoiceNotifyFollowGlobal);
          final boolean _cursorIndexOfStartShakeNotifyFollowGlobalIsNull = _cursorIndexOfStartShakeNotifyFollowGlobal == -1 || _cursor.isNull(_cursorIndexOfStartShakeNotifyFollowGlobal);
          final boolean _cursorIndexOfEndShakeNotifyFollowGlobalIsNull = _cursorIndexOfEndShakeNotifyFollowGlobal == -1 || _cursor.isNull(_cursorIndexOfEndShakeNotifyFollowGlobal);
          // Only a row in which all 28 columns are NULL or absent gives a null Tomato. The
          // TomatoWithSub is still built and stored, holding that null Tomato and its WhiteApp
          // list.
          if (_cursorIndexOfIdIsNull && _cursorIndexOfTomatoIndexIdIsNull && _cursorIndexOfTitleIsNull && _cursorIndexOfTomatoWorkLengthIsNull && _cursorIndexOfTomatoRestLengthIsNull && _cursorIndexOfTomatoCountIsNull && _cursorIndexOfTomatoLongRestPerCountIsNull && _cursorIndexOfTomatoLongRestLengthIsNull && _cursorIndexOfTrendIsNull && _cursorIndexOfSyncStateIsNull && _cursorIndexOfSyncTimeIsNull && _cursorIndexOfUuidIsNull && _cursorIndexOfVersionIsNull && _cursorIndexOfBgUrlIsNull && _cursorIndexOfIsRemoveNotificationIsNull && _cursorIndexOfIsSilentIsNull && _cursorIndexOfStartVoiceNotifyIsNull && _cursorIndexOfEndVoiceNotifyIsNull && _cursorIndexOfStartShakeNotifyIsNull && _cursorIndexOfEndShakeNotifyIsNull && _cursorIndexOfWhiteFollowGlobalIsNull && _cursorIndexOfBgUrlFollowGlobalIsNull && _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull && _cursorIndexOfIsSilentFollowGlobalIsNull && _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull && _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull && _cursorIndexOfStartShakeNotifyFollowGlobalIsNull && _cursorIndexOfEndShakeNotifyFollowGlobalIsNull) {
            _item_1 = null;
          } else {
            final LockConfig _tmpLockConfig;
            // The fifteen LockConfig columns are tested again on their own. A Tomato can therefore
            // exist with a null LockConfig when just those fifteen are all NULL.
            final boolean _cursorIndexOfBgUrlIsNull_1 = _cursorIndexOfBgUrl == -1 || _cursor.isNull(_cursorIndexOfBgUrl);
            final boolean _cursorIndexOfIsRemoveNotificationIsNull_1 = _cursorIndexOfIsRemoveNotification == -1 || _cursor.isNull(_cursorIndexOfIsRemoveNotification);
            final boolean _cursorIndexOfIsSilentIsNull_1 = _cursorIndexOfIsSilent == -1 || _cursor.isNull(_cursorIndexOfIsSilent);
            final boolean _cursorIndexOfStartVoiceNotifyIsNull_1 = _cursorIndexOfStartVoiceNotify == -1 || _cursor.isNull(_cursorIndexOfStartVoiceNotify);
            final boolean _cursorIndexOfEndVoiceNotifyIsNull_1 = _cursorIndexOfEndVoiceNotify == -1 || _cursor.isNull(_cursorIndexOfEndVoiceNotify);
            final boolean _cursorIndexOfStartShakeNotifyIsNull_1 = _cursorIndexOfStartShakeNotify == -1 || _cursor.isNull(_cursorIndexOfStartShakeNotify);
            final boolean _cursorIndexOfEndShakeNotifyIsNull_1 = _cursorIndexOfEndShakeNotify == -1 || _cursor.isNull(_cursorIndexOfEndShakeNotify);
            final boolean _cursorIndexOfWhiteFollowGlobalIsNull_1 = _cursorIndexOfWhiteFollowGlobal == -1 || _cursor.isNull(_cursorIndexOfWhiteFollowGlobal);
            final boolean _cursorIndexOfBgUrlFollowGlobalIsNull_1 = _cursorIndexOfBgUrlFollowGlobal == -1 || _cursor.isNull(_cursorIndexOfBgUrlFollowGlobal);
            final boolean _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull_1 = _cursorIndexOfIsRemoveNotificationFollowGlobal == -1 || _cursor.isNull(_cursorIndexOfIsRemoveNotificationFollowGlobal);
            final boolean _cursorIndexOfIsSilentFollowGlobalIsNull_1 = _cursorIndexOfIsSilentFollowGlobal == -1 || _cursor.isNull(_cursorIndexOfIsSilentFollowGlobal);
            final boolean _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull_1 = _cursorIndexOfStartVoiceNotifyFollowGlobal == -1 || _cursor.isNull(_cursorIndexOfStartVoiceNotifyFollowGlobal);
            final boolean _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull_1 = _cursorIndexOfEndVoiceNotifyFollowGlobal == -1 || _cursor.isNull(_cursorIndexOfEndVoiceNotifyFollowGlobal);
            final boolean _cursorIndexOfStartShakeNotifyFollowGlobalIsNull_1 = _cursorIndexOfStartShakeNotifyFollowGlobal == -1 || _cursor.isNull(_cursorIndexOfStartShakeNotifyFollowGlobal);
            final boolean _cursorIndexOfEndShakeNotifyFollowGlobalIsNull_1 = _cursorIndexOfEndShakeNotifyFollowGlobal == -1 || _cursor.isNull(_cursorIndexOfEndShakeNotifyFollowGlobal);
            if (_cursorIndexOfBgUrlIsNull_1 && _cursorIndexOfIsRemoveNotificationIsNull_1 && _cursorIndexOfIsSilentIsNull_1 && _cursorIndexOfStartVoiceNotifyIsNull_1 && _cursorIndexOfEndVoiceNotifyIsNull_1 && _cursorIndexOfStartShakeNotifyIsNull_1 && _cursorIndexOfEndShakeNotifyIsNull_1 && _cursorIndexOfWhiteFollowGlobalIsNull_1 && _cursorIndexOfBgUrlFollowGlobalIsNull_1 && _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull_1 && _cursorIndexOfIsSilentFollowGlobalIsNull_1 && _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull_1 && _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull_1 && _cursorIndexOfStartShakeNotifyFollowGlobalIsNull_1 && _cursorIndexOfEndShakeNotifyFollowGlobalIsNull_1) {
              _tmpLockConfig = null;
            } else {
              final String _tmpBgUrl;
              // An absent bgUrl column gives null. A present one can also give null, since
              // getString returns null for a NULL value.
              if (_cursorIndexOfBgUrl == -1) {
                _tmpBgUrl = null;
              } else {
                _tmpBgUrl = _cursor.getString(_cursorIndexOfBgUrl);
              }
              final boolean _tmpIsRemoveNotification;
              final int _tmp;
              // An absent column reads as 0 and therefore false. A present NULL column goes
              // through getInt, which gives 0 for NULL on Android's SQLite cursors, so it also
              // comes out false.
              if (_cursorIndexOfIsRemoveNotification == -1) {
                _tmp = 0;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfIsRemoveNotification);
              }
              // Any nonzero stored value reads back as true, not only 1. For example, a stored 2
              // becomes true.
              _tmpIsRemoveNotification = _tmp != 0;
              final boolean _tmpIsSilent;
              final int _tmp_1;
              if (_cursorIndexOfIsSilent == -1) {
                _tmp_1 = 0;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSilent);
              }
              _tmpIsSilent = _tmp_1 != 0;
              final int _tmpStartVoiceNotify;
              if (_cursorIndexOfStartVoiceNotify == -1) {
                _tmpStartVoiceNotify = 0;
              } else {
                _tmpStartVoiceNotify = _cursor.getInt(_cursorIndexOfStartVoiceNotify);
              }
              final int _tmpEndVoiceNotify;
              if (_cursorIndexOfEndVoiceNotify == -1) {
                _tmpEndVoiceNotify = 0;
              } else {
                _tmpEndVoiceNotify = _cursor.getInt(_cursorIndexOfEndVoiceNotify);
              }
              // The shake-notify values are read with getLong to match their long fields. Reading
              // them with getInt would cut off any value beyond the 32-bit range.
              final long _tmpStartShakeNotify;
              if (_cursorIndexOfStartShakeNotify == -1) {
                _tmpStartShakeNotify = 0;
              } else {
                _tmpStartShakeNotify = _cursor.getLong(_cursorIndexOfStartShakeNotify);
              }
              final long _tmpEndShakeNotify;
              if (_cursorIndexOfEndShakeNotify == -1) {
                _tmpEndShakeNotify = 0;
              } else {
                _tmpEndShakeNotify = _cursor.getLong(_cursorIndexOfEndShakeNotify);
              }
              final boolean _tmpWhiteFollowGlobal;
              final int _tmp_2;
              if (_cursorIndexOfWhiteFollowGlobal == -1) {
                _tmp_2 = 0;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfWhiteFollowGlobal);
              }
              _tmpWhiteFollowGlobal = _tmp_2 != 0;
              final boolean _tmpBgUrlFollowGlobal;
              final int _tmp_3;
              if (_cursorIndexOfBgUrlFollowGlobal == -1) {
                _tmp_3 = 0;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfBgUrlFollowGlobal);
              }
              _tmpBgUrlFollowGlobal = _tmp_3 != 0;
              final boolean _tmpIsRemoveNotificationFollowGlobal;
              final int _tmp_4;
              if (_cursorIndexOfIsRemoveNotificationFollowGlobal == -1) {
                _tmp_4 = 0;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoveNotificationFollowGlobal);
              }
              _tmpIsRemoveNotificationFollowGlobal = _tmp_4 != 0;
              final boolean _tmpIsSilentFollowGlobal;
              final int _tmp_5;
              if (_cursorIndexOfIsSilentFollowGlobal == -1) {
                _tmp_5 = 0;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsSilentFollowGlobal);
              }
              _tmpIsSilentFollowGlobal = _tmp_5 != 0;
              final boolean _tmpStartVoiceNotifyFollowGlobal;
              final int _tmp_6;
              if (_cursorIndexOfStartVoiceNotifyFollowGlobal == -1) {
                _tmp_6 = 0;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfStartVoiceNotifyFollowGlobal);
              }
              _tmpStartVoiceNotifyFollowGlobal = _tmp_6 != 0;
              final boolean _tmpEndVoiceNotifyFollowGlobal;
              final int _tmp_7;
              if (_cursorIndexOfEndVoiceNotifyFollowGlobal == -1) {
                _tmp_7 = 0;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfEndVoiceNotifyFollowGlobal);
              }
              _tmpEndVoiceNotifyFollowGlobal = _tmp_7 != 0;
              final boolean _tmpStartShakeNotifyFollowGlobal;
              final int _tmp_8;
              if (_cursorIndexOfStartShakeNotifyFollowGlobal == -1) {
                _tmp_8 = 0;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfStartShakeNotifyFollowGlobal);
              }
              _tmpStartShakeNotifyFollowGlobal = _tmp_8 != 0;
              final boolean _tmpEndShakeNotifyFollowGlobal;
              final int _tmp_9;
              if (_cursorIndexOfEndShakeNotifyFollowGlobal == -1) {
                _tmp_9 = 0;
              } else {
                _tmp_9 = _cursor.getInt(_cursorIndexOfEndShakeNotifyFollowGlobal);
              }
              _tmpEndShakeNotifyFollowGlobal = _tmp_9 != 0;
              // The argument order must match the LockConfig constructor exactly: bgUrl and the
              // six settings first, then the eight FollowGlobal flags, all in column order.
              _tmpLockConfig = new LockConfig(_tmpBgUrl,_tmpIsRemoveNotification,_tmpIsSilent,_tmpStartVoiceNotify,_tmpEndVoiceNotify,_tmpStartShakeNotify,_tmpEndShakeNotify,_tmpWhiteFollowGlobal,_tmpBgUrlFollowGlobal,_tmpIsRemoveNotificationFollowGlobal,_tmpIsSilentFollowGlobal,_tmpStartVoiceNotifyFollowGlobal,_tmpEndVoiceNotifyFollowGlobal,_tmpStartShakeNotifyFollowGlobal,_tmpEndShakeNotifyFollowGlobal);
            }
            final long _tmpId;
            // An absent numeric column defaults to 0 and an absent string column to null, the same
            // fallbacks used for the LockConfig fields above.
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpTomatoIndexId;
            if (_cursorIndexOfTomatoIndexId == -1) {
              _tmpTomatoIndexId = null;
            } else {
              _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
            }
            final String _tmpTitle;
            if (_cursorIndexOfTitle == -1) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpTomatoWorkLength;
            if (_cursorIndexOfTomatoWorkLength == -1) {
              _tmpTomatoWorkLength = 0;
            } else {
              _tmpTomatoWorkLength = _cursor.getInt(_cursorIndexOfTomatoWorkLength);
            }
            final int _tmpTomatoRestLength;
            if (_cursorIndexOfTomatoRestLength == -1) {
              _tmpTomatoRestLength = 0;
            } else {
              _tmpTomatoRestLength = _cursor.getInt(_cursorIndexOfTomatoRestLength);
            }
            final int _tmpTomatoCount;
            if (_cursorIndexOfTomatoCount == -1) {
              _tmpTomatoCount = 0;
            } else {
              _tmpTomatoCount = _cursor.getInt(_cursorIndexOfTomatoCount);
            }
            final int _tmpTomatoLongRestPerCount;
            if (_cursorIndexOfTomatoLongRestPerCount == -1) {
              _tmpTomatoLongRestPerCount = 0;
            } else {
              _tmpTomatoLongRestPerCount = _cursor.getInt(_cursorIndexOfTomatoLongRestPerCount);
            }
            final int _tmpTomatoLongRestLength;
            if (_cursorIndexOfTomatoLongRestLength == -1) {
              _tmpTomatoLongRestLength = 0;
            } else {
              _tmpTomatoLongRestLength = _cursor.getInt(_cursorIndexOfTomatoLongRestLength);
            }
            final int _tmpTrend;
            if (_cursorIndexOfTrend == -1) {
              _tmpTrend = 0;
            } else {
              _tmpTrend = _cursor.getInt(_cursorIndexOfTrend);
            }
            final int _tmpSyncState;
            if (_cursorIndexOfSyncState == -1) {
              _tmpSyncState = 0;
            } else {
              _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
            }
            // syncTime and uuid are longs and are read with getLong. The remaining numeric Tomato
            // fields are ints.
            final long _tmpSyncTime;
            if (_cursorIndexOfSyncTime == -1) {
              _tmpSyncTime = 0;
            } else {
              _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            }
            final long _tmpUuid;
            if (_cursorIndexOfUuid == -1) {
              _tmpUuid = 0;
            } else {
              _tmpUuid = _cursor.getLong(_cursorIndexOfUuid);
            }
            final int _tmpVersion;
            if (_cursorIndexOfVersion == -1) {
              _tmpVersion = 0;
            } else {
              _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            }
            // Fourteen arguments: the thirteen Tomato columns in SELECT order, then the LockConfig
            // built above, or null.
            _item_1 = new Tomato(_tmpId,_tmpTomatoIndexId,_tmpTitle,_tmpTomatoWorkLength,_tmpTomatoRestLength,_tmpTomatoCount,_tmpTomatoLongRestPerCount,_tmpTomatoLongRestLength,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion,_tmpLockConfig);
          }
          ArrayList<WhiteApp> _tmpRelation = null;
          final String _tmpKey_2;
          // The key for the WhiteApp list is read again from the row. For a row that reached this
          // point it equals _tmpKey_1, because both come from the tomatoIndexId column.
          _tmpKey_2 = _cursor.getString(_cursorIndexOfTomatoIndexId);
          _tmpRelation = _collectionWhiteApps.get(_tmpKey_2);
          // A key with no list gets a new empty one, so a TomatoWithSub never holds a null list.
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<WhiteApp>();
          }
          // Rows sharing a tomatoIndexId get the same list object from _collectionWhiteApps, so
          // their TomatoWithSub values share that list.
          TomatoWithSub _tmpItem = new TomatoWithSub(_item_1,_tmpRelation);
          _map.put(_tmpKey_1, _tmpItem);
        }
      }
    } finally {
      // The cursor is closed on every path out of the try, including the early return when the key
      // column is absent.
      _cursor.close();
    }
  }

  /**
   * Appends to each list in _map the WhiteApp rows whose tomatoIndexId equals that list's key.
   * Unlike the Tomato helper, callers supply non-null lists, and the results are added into those
   * lists rather than stored as new map values. A key with no matching rows keeps an empty list.
   */
  private void __fetchRelationshipWhiteAppAscomVelnetecOffscreenMvvmModelDbWhiteApp(
      final ArrayMap<String, ArrayList<WhiteApp>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk map holds the caller's own list objects through valueAt. The recursive call
      // therefore appends straight into them, and unlike the Tomato chunking, nothing has to be
      // copied back.
      ArrayMap<String, ArrayList<WhiteApp>> _tmpInnerMap = new ArrayMap<String, ArrayList<WhiteApp>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipWhiteAppAscomVelnetecOffscreenMvvmModelDbWhiteApp(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<WhiteApp>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipWhiteAppAscomVelnetecOffscreenMvvmModelDbWhiteApp(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects all eleven WhiteApp columns for rows whose tomatoIndexId is in the key list. The
    // twin helper below differs only in matching on scheduleIndexId.
    _stringBuilder.append("SELECT `id`,`tomatoIndexId`,`scheduleIndexId`,`pkg`,`mainActivity`,`maxLen`,`trend`,`syncState`,`syncTime`,`uuid`,`version` FROM `WhiteApp` WHERE `tomatoIndexId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is read in a single pass, so the copy flag is false.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column also serves as the match column. If the result lacks it, no list can be
      // found, and every list is left exactly as it came in.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "tomatoIndexId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndex(_cursor, "tomatoIndexId");
      final int _cursorIndexOfScheduleIndexId = CursorUtil.getColumnIndex(_cursor, "scheduleIndexId");
      final int _cursorIndexOfPkg = CursorUtil.getColumnIndex(_cursor, "pkg");
      final int _cursorIndexOfMainActivity = CursorUtil.getColumnIndex(_cursor, "mainActivity");
      final int _cursorIndexOfMaxLen = CursorUtil.getColumnIndex(_cursor, "maxLen");
      final int _cursorIndexOfTrend = CursorUtil.getColumnIndex(_cursor, "trend");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "syncState");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndex(_cursor, "syncTime");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(_cursor, "version");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Each row is matched to a list by its key. A row whose key maps to no list is skipped.
        final ArrayList<WhiteApp> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final WhiteApp _item_1;
          final long _tmpId;
          // Absent columns fall back to 0 for numbers and null for strings. Unlike the Tomato
          // helper there is no all-null test, so every matched row yields a WhiteApp object.
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final String _tmpTomatoIndexId;
          if (_cursorIndexOfTomatoIndexId == -1) {
            _tmpTomatoIndexId = null;
          } else {
            _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
          }
          final String _tmpScheduleIndexId;
          if (_cursorIndexOfScheduleIndexId == -1) {
            _tmpScheduleIndexId = null;
          } else {
            _tmpScheduleIndexId = _cursor.getString(_cursorIndexOfScheduleIndexId);
          }
          final String _tmpPkg;
          if (_cursorIndexOfPkg == -1) {
            _tmpPkg = null;
          } else {
            _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
          }
          final String _tmpMainActivity;
          if (_cursorIndexOfMainActivity == -1) {
            _tmpMainActivity = null;
          } else {
            _tmpMainActivity = _cursor.getString(_cursorIndexOfMainActivity);
          }
          // maxLen, trend, syncState and version are read as ints, while syncTime and uuid are
          // read below with getLong.
          final int _tmpMaxLen;
          if (_cursorIndexOfMaxLen == -1) {
            _tmpMaxLen = 0;
          } else {
            _tmpMaxLen = _cursor.getInt(_cursorIndexOfMaxLen);
          }
          final int _tmpTrend;
          if (_cursorIndexOfTrend == -1) {
            _tmpTrend = 0;
          } else {
            _tmpTrend = _cursor.getInt(_cursorIndexOfTrend);
          }
          final int _tmpSyncState;
          if (_cursorIndexOfSyncState == -1) {
            _tmpSyncState = 0;
          } else {
            _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          }
          final long _tmpSyncTime;
          if (_cursorIndexOfSyncTime == -1) {
            _tmpSyncTime = 0;
          } else {
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
          }
          final long _tmpUuid;
          if (_cursorIndexOfUuid == -1) {
            _tmpUuid = 0;
          } else {
            _tmpUuid = _cursor.getLong(_cursorIndexOfUuid);
          }
          final int _tmpVersion;
          if (_cursorIndexOfVersion == -1) {
            _tmpVersion = 0;
          } else {
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
          }
          // Argument order: id, tomatoIndexId, scheduleIndexId, pkg, mainActivity, maxLen, trend,
          // syncState, syncTime, uuid, version, which is the order of the SELECT.
          _item_1 = new WhiteApp(_tmpId,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpPkg,_tmpMainActivity,_tmpMaxLen,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion);
          // Rows are appended in cursor order. The query has no ORDER BY, so that order is
          // whatever SQLite returns.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Uses the same batching and row mapping as the tomatoIndexId helper above, but matches rows on
   * scheduleIndexId. The schedule readers call it to give each Schedule the WhiteApp rows listed
   * under its own scheduleIndexId.
   */
  private void __fetchRelationshipWhiteAppAscomVelnetecOffscreenMvvmModelDbWhiteApp_1(
      final ArrayMap<String, ArrayList<WhiteApp>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<WhiteApp>> _tmpInnerMap = new ArrayMap<String, ArrayList<WhiteApp>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // As in the twin helper, the chunk map shares the caller's list objects, so rows found for
        // a chunk land directly in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipWhiteAppAscomVelnetecOffscreenMvvmModelDbWhiteApp_1(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<WhiteApp>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipWhiteAppAscomVelnetecOffscreenMvvmModelDbWhiteApp_1(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The WHERE uses scheduleIndexId, so a WhiteApp row that also carries a tomatoIndexId can
    // appear both here and in a Tomato's list.
    _stringBuilder.append("SELECT `id`,`tomatoIndexId`,`scheduleIndexId`,`pkg`,`mainActivity`,`maxLen`,`trend`,`syncState`,`syncTime`,`uuid`,`version` FROM `WhiteApp` WHERE `scheduleIndexId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null scheduleIndexId key is bound as NULL and matches nothing, so a schedule without one
    // gets an empty list.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The match key here is scheduleIndexId. If that column is absent, the early return leaves
      // every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "scheduleIndexId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndex(_cursor, "tomatoIndexId");
      final int _cursorIndexOfScheduleIndexId = CursorUtil.getColumnIndex(_cursor, "scheduleIndexId");
      final int _cursorIndexOfPkg = CursorUtil.getColumnIndex(_cursor, "pkg");
      final int _cursorIndexOfMainActivity = CursorUtil.getColumnIndex(_cursor, "mainActivity");
      final int _cursorIndexOfMaxLen = CursorUtil.getColumnIndex(_cursor, "maxLen");
      final int _cursorIndexOfTrend = CursorUtil.getColumnIndex(_cursor, "trend");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "syncState");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndex(_cursor, "syncTime");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(_cursor, "version");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // The key is read from scheduleIndexId, where the twin helper reads tomatoIndexId. This is
        // the only difference in the row loop.
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<WhiteApp> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final WhiteApp _item_1;
          final long _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final String _tmpTomatoIndexId;
          if (_cursorIndexOfTomatoIndexId == -1) {
            _tmpTomatoIndexId = null;
          } else {
            _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
          }
          final String _tmpScheduleIndexId;
          if (_cursorIndexOfScheduleIndexId == -1) {
            _tmpScheduleIndexId = null;
          } else {
            _tmpScheduleIndexId = _cursor.getString(_cursorIndexOfScheduleIndexId);
          }
          final String _tmpPkg;
          if (_cursorIndexOfPkg == -1) {
            _tmpPkg = null;
          } else {
            _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
          }
          final String _tmpMainActivity;
          if (_cursorIndexOfMainActivity == -1) {
            _tmpMainActivity = null;
          } else {
            _tmpMainActivity = _cursor.getString(_cursorIndexOfMainActivity);
          }
          final int _tmpMaxLen;
          if (_cursorIndexOfMaxLen == -1) {
            _tmpMaxLen = 0;
          } else {
            _tmpMaxLen = _cursor.getInt(_cursorIndexOfMaxLen);
          }
          final int _tmpTrend;
          if (_cursorIndexOfTrend == -1) {
            _tmpTrend = 0;
          } else {
            _tmpTrend = _cursor.getInt(_cursorIndexOfTrend);
          }
          final int _tmpSyncState;
          if (_cursorIndexOfSyncState == -1) {
            _tmpSyncState = 0;
          } else {
            _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          }
          final long _tmpSyncTime;
          if (_cursorIndexOfSyncTime == -1) {
            _tmpSyncTime = 0;
          } else {
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
          }
          final long _tmpUuid;
          if (_cursorIndexOfUuid == -1) {
            _tmpUuid = 0;
          } else {
            _tmpUuid = _cursor.getLong(_cursorIndexOfUuid);
          }
          final int _tmpVersion;
          if (_cursorIndexOfVersion == -1) {
            _tmpVersion = 0;
          } else {
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
          }
          // Built just as in the twin helper. The WhiteApp keeps both index ids, so a caller can
          // see which links the row carries.
          _item_1 = new WhiteApp(_tmpId,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpPkg,_tmpMainActivity,_tmpMaxLen,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion);
          // Appended into the shared list, which every schedule with this scheduleIndexId will
          // see.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Suspends until every Schedule row is deleted. The Object return and the Continuation parameter
   * follow Kotlin's suspend convention: the value returned is either Unit or the
   * coroutine-suspended marker.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // Passing true runs the block on Room's transaction dispatcher, as is done for every write
    // here.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction begins and released only after
        // it ends, in the finally block, so it goes back even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, which is dropped. An empty
          // table is not an error.
          _stmt.executeUpdateDelete();
          // Reached only if the delete succeeded. endTransaction then commits. If an exception
          // skips this line, endTransaction rolls the delete back instead.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Suspends until the Schedule is inserted, then completes with the row id that SQLite reports
   * for the new row.
   */
  @Override
  public Object insert(final Schedule schedule, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId binds the Schedule and returns the new rowid, which for an integer
          // primary key is the id. With id 0 the nullif in the SQL lets the database choose that
          // id. A clash aborts and throws, and the transaction then rolls back.
          long _result = __insertionAdapterOfSchedule.insertAndReturnId(schedule);
          __db.setTransactionSuccessful();
          // The id is captured before the commit. endTransaction in the finally block still runs
          // before the value reaches the caller.
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspends until the row with the Schedule's id has been overwritten with all its fields. A
   * Schedule whose id has no row changes nothing and still completes normally.
   */
  @Override
  public Object update(final Schedule schedule, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed. That count is dropped here, so the caller
          // cannot tell whether a row matched.
          __updateAdapterOfSchedule.handle(schedule);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspends until the row whose id equals the Schedule's id is removed, if such a row exists.
   */
  @Override
  public Object delete(final Schedule schedule, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As with update, the affected-row count from handle is discarded, so deleting a row
          // that does not exist is silent.
          __deletionAdapterOfSchedule.handle(schedule);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns a LiveData list of every Schedule whose syncState is zero or more, sorted by ascending
   * trend. Each Schedule comes paired with its TomatoWithSub and its WhiteApp list. The list is
   * rebuilt by running the Callable again whenever one of the three tables changes while the
   * LiveData is being observed.
   */
  @Override
  public LiveData<List<ScheduleWithSub>> observeAllWithSub() {
    // Rows with a negative syncState are left out. The rows kept come back sorted by trend, lowest
    // first, with ties in an order SQLite chooses.
    final String _sql = "select * from Schedule where syncState>=0 order by trend";
    // The query is acquired once here and reused by every recomputation of the LiveData. It is
    // released only in the Callable's finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list decides what invalidates this LiveData. A write to WhiteApp or Tomato
    // refreshes it even when no Schedule row changed, because those rows feed the nested results.
    // Passing false means the Callable does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WhiteApp","Tomato","Schedule"}, false, new Callable<List<ScheduleWithSub>>() {
      @Override
      public List<ScheduleWithSub> call() throws Exception {
        // Copy flag true: this cursor is walked twice, once to gather keys and once to build the
        // results.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // getColumnIndexOrThrow throws if a column is absent. A result lacking any Schedule
          // column therefore fails the whole load, instead of falling back to defaults as the
          // relation helpers do.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
          final int _cursorIndexOfScheduleIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleIndexId");
          final int _cursorIndexOfStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "startHour");
          final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
          final int _cursorIndexOfValidate = CursorUtil.getColumnIndexOrThrow(_cursor, "validate");
          final int _cursorIndexOfSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "sunday");
          final int _cursorIndexOfMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "monday");
          final int _cursorIndexOfTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesday");
          final int _cursorIndexOfWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesday");
          final int _cursorIndexOfThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "thursday");
          final int _cursorIndexOfFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "friday");
          final int _cursorIndexOfSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "saturday");
          final int _cursorIndexOfUseTomato = CursorUtil.getColumnIndexOrThrow(_cursor, "useTomato");
          final int _cursorIndexOfEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "endHour");
          final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
          final int _cursorIndexOfIsRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecycle");
          final int _cursorIndexOfIsDenyChange = CursorUtil.getColumnIndexOrThrow(_cursor, "isDenyChange");
          final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfBgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bgUrl");
          final int _cursorIndexOfIsRemoveNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoveNotification");
          final int _cursorIndexOfIsSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSilent");
          final int _cursorIndexOfStartVoiceNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "startVoiceNotify");
          final int _cursorIndexOfEndVoiceNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "endVoiceNotify");
          final int _cursorIndexOfStartShakeNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "startShakeNotify");
          final int _cursorIndexOfEndShakeNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "endShakeNotify");
          final int _cursorIndexOfWhiteFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteFollowGlobal");
          final int _cursorIndexOfBgUrlFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "bgUrlFollowGlobal");
          final int _cursorIndexOfIsRemoveNotificationFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoveNotificationFollowGlobal");
          final int _cursorIndexOfIsSilentFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "isSilentFollowGlobal");
          final int _cursorIndexOfStartVoiceNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "startVoiceNotifyFollowGlobal");
          final int _cursorIndexOfEndVoiceNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "endVoiceNotifyFollowGlobal");
          final int _cursorIndexOfStartShakeNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "startShakeNotifyFollowGlobal");
          final int _cursorIndexOfEndShakeNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "endShakeNotifyFollowGlobal");
          // Two key maps are filled in the first pass. One maps tomatoIndexId to a TomatoWithSub
          // and starts with null values. The other maps scheduleIndexId to a WhiteApp list and
          // starts with empty lists.
          final ArrayMap<String, TomatoWithSub> _collectionTomato = new ArrayMap<String, TomatoWithSub>();
          final ArrayMap<String, ArrayList<WhiteApp>> _collectionWhiteApps = new ArrayMap<String, ArrayList<WhiteApp>>();
          // Example: schedules A (t1, s1), B (t1, s2) and C (null, s1) give tomato keys {t1, null}
          // and list keys {s1, s2}. A and B then share one TomatoWithSub, C gets a null tomato,
          // and A and C share the s1 list.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfTomatoIndexId);
            // A repeated tomatoIndexId just puts null again under the same key, so each key is
            // fetched once, however many schedules share it.
            _collectionTomato.put(_tmpKey, null);
            final String _tmpScheduleKey = _cursor.getString(_cursorIndexOfScheduleIndexId);
            // A scheduleIndexId seen before keeps its first list, so schedules sharing that id
            // share one list object in the results.
            ArrayList<WhiteApp> _tmpWhiteAppsCollection = _collectionWhiteApps.get(_tmpScheduleKey);
            if (_tmpWhiteAppsCollection == null) {
              _tmpWhiteAppsCollection = new ArrayList<WhiteApp>();
              _collectionWhiteApps.put(_tmpScheduleKey, _tmpWhiteAppsCollection);
            }
          }
          // Rewinds so that the building pass below starts again from the first row.
          _cursor.moveToPosition(-1);
          // Both helpers must run before the building pass, because they fill the two maps that
          // pass reads from. Neither helper reads the other's map, so their order does not matter.
          __fetchRelationshipTomatoAscomVelnetecOffscreenMvvmModelDbTomato(_collectionTomato);
          __fetchRelationshipWhiteAppAscomVelnetecOffscreenMvvmModelDbWhiteApp_1(_collectionWhiteApps);
          // Sized to the cursor's row count, since each row yields exactly one ScheduleWithSub.
          final List<ScheduleWithSub> _result = new ArrayList<ScheduleWithSub>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ScheduleWithSub _item;
            final Schedule _tmpSchedule;
            // Here a column counts as NULL only by its value. An index cannot be -1, because
            // getColumnIndexOrThrow would already have thrown.
            final boolean _cursorIndexOfIdIsNull = _cursor.isNull(_cursorIndexOfId);
            final boolean _cursorIndexOfTomatoIndexIdIsNull = _cursor.isNull(_cursorIndexOfTomatoIndexId);
            final boolean _cursorIndexOfScheduleIndexIdIsNull = _cursor.isNull(_cursorIndexOfScheduleIndexId);
            final boolean _cursorIndexOfStartHourIsNull = _cursor.isNull(_cursorIndexOfStartHour);
            final boolean _cursorIndexOfStartMinuteIsNull = _cursor.isNull(_cursorIndexOfStartMinute);
            final boolean _cursorIndexOfValidateIsNull = _cursor.isNull(_cursorIndexOfValidate);
            final boolean _cursorIndexOfSundayIsNull = _cursor.isNull(_cursorIndexOfSunday);
            final boolean _cursorIndexOfMondayIsNull = _cursor.isNull(_cursorIndexOfMonday);
            final boolean _cursorIndexOfTuesdayIsNull = _cursor.isNull(_cursorIndexOfTuesday);
            final boolean _cursorIndexOfWednesdayIsNull = _cursor.isNull(_cursorIndexOfWednesday);
            final boolean _cursorIndexOfThursdayIsNull = _cursor.isNull(_cursorIndexOfThursday);
            final boolean _cursorIndexOfFridayIsNull = _cursor.isNull(_cursorIndexOfFriday);
            final boolean _cursorIndexOfSaturdayIsNull = _cursor.isNull(_cursorIndexOfSaturday);
            final boolean _cursorIndexOfUseTomatoIsNull = _cursor.isNull(_cursorIndexOfUseTomato);
            final boolean _cursorIndexOfEndHourIsNull = _cursor.isNull(_cursorIndexOfEndHour);
            final boolean _cursorIndexOfEndMinuteIsNull = _cursor.isNull(_cursorIndexOfEndMinute);
            final boolean _cursorIndexOfIsRecycleIsNull = _cursor.isNull(_cursorIndexOfIsRecycle);
            final boolean _cursorIndexOfIsDenyChangeIsNull = _cursor.isNull(_cursorIndexOfIsDenyChange);
            final boolean _cursorIndexOfTrendIsNull = _cursor.isNull(_cursorIndexOfTrend);
            final boolean _cursorIndexOfSyncStateIsNull = _cursor.isNull(_cursorIndexOfSyncState);
            final boolean _cursorIndexOfSyncTimeIsNull = _cursor.isNull(_cursorIndexOfSyncTime);
            final boolean _cursorIndexOfUuidIsNull = _cursor.isNull(_cursorIndexOfUuid);
            final boolean _cursorIndexOfVersionIsNull = _cursor.isNull(_cursorIndexOfVersion);
            final boolean _cursorIndexOfBgUrlIsNull = _cursor.isNull(_cursorIndexOfBgUrl);
            final boolean _cursorIndexOfIsRemoveNotificationIsNull = _cursor.isNull(_cursorIndexOfIsRemoveNotification);
            final boolean _cursorIndexOfIsSilentIsNull = _cursor.isNull(_cursorIndexOfIsSilent);
            final boolean _cursorIndexOfStartVoiceNotifyIsNull = _cursor.isNull(_cursorIndexOfStartVoiceNotify);
            final boolean _cursorIndexOfEndVoiceNotifyIsNull = _cursor.isNull(_cursorIndexOfEndVoiceNotify);
            final boolean _cursorIndexOfStartShakeNotifyIsNull = _cursor.isNull(_cursorIndexOfStartShakeNotify);
            final boolean _cursorIndexOfEndShakeNotifyIsNull = _cursor.isNull(_cursorIndexOfEndShakeNotify);
            final boolean _cursorIndexOfWhiteFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfWhiteFollowGlobal);
            final boolean _cursorIndexOfBgUrlFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfBgUrlFollowGlobal);
            final boolean _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfIsRemoveNotificationFollowGlobal);
            final boolean _cursorIndexOfIsSilentFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfIsSilentFollowGlobal);
            final boolean _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfStartVoiceNotifyFollowGlobal);
            final boolean _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfEndVoiceNotifyFollowGlobal);
            final boolean _cursorIndexOfStartShakeNotifyFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfStartShakeNotifyFollowGlobal);
            final boolean _cursorIndexOfEndShakeNotifyFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfEndShakeNotifyFollowGlobal);
            // A Schedule is left null only when all 38 columns on the row are NULL. The
            // ScheduleWithSub is still added, carrying the tomato and list looked up by the row's
            // keys.
            if (_cursorIndexOfIdIsNull && _cursorIndexOfTomatoIndexIdIsNull && _cursorIndexOfScheduleIndexIdIsNull && _cursorIndexOfStartHourIsNull && _cursorIndexOfStartMinuteIsNull && _cursorIndexOfValidateIsNull && _cursorIndexOfSundayIsNull && _cursorIndexOfMondayIsNull && _cursorIndexOfTuesdayIsNull && _cursorIndexOfWednesdayIsNull && _cursorIndexOfThursdayIsNull && _cursorIndexOfFridayIsNull && _cursorIndexOfSaturdayIsNull && _cursorIndexOfUseTomatoIsNull && _cursorIndexOfEndHourIsNull && _cursorIndexOfEndMinuteIsNull && _cursorIndexOfIsRecycleIsNull && _cursorIndexOfIsDenyChangeIsNull && _cursorIndexOfTrendIsNull && _cursorIndexOfSyncStateIsNull && _cursorIndexOfSyncTimeIsNull && _cursorIndexOfUuidIsNull && _cursorIndexOfVersionIsNull && _cursorIndexOfBgUrlIsNull && _cursorIndexOfIsRemoveNotificationIsNull && _cursorIndexOfIsSilentIsNull && _cursorIndexOfStartVoiceNotifyIsNull && _cursorIndexOfEndVoiceNotifyIsNull && _cursorIndexOfStartShakeNotifyIsNull && _cursorIndexOfEndShakeNotifyIsNull && _cursorIndexOfWhiteFollowGlobalIsNull && _cursorIndexOfBgUrlFollowGlobalIsNull && _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull && _cursorIndexOfIsSilentFollowGlobalIsNull && _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull && _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull && _cursorIndexOfStartShakeNotifyFollowGlobalIsNull && _cursorIndexOfEndShakeNotifyFollowGlobalIsNull) {
              _tmpSchedule = null;
            } else {
              final LockConfig _tmpLockConfig;
              // LockConfig is null only when its fifteen columns are all NULL, matching how a null
              // LockConfig is written. Any one non-null column produces a LockConfig, and its NULL
              // booleans read as false.
              final boolean _cursorIndexOfBgUrlIsNull_1 = _cursor.isNull(_cursorIndexOfBgUrl);
              final boolean _cursorIndexOfIsRemoveNotificationIsNull_1 = _cursor.isNull(_cursorIndexOfIsRemoveNotification);
              final boolean _cursorIndexOfIsSilentIsNull_1 = _cursor.isNull(_cursorIndexOfIsSilent);
              final boolean _cursorIndexOfStartVoiceNotifyIsNull_1 = _cursor.isNull(_cursorIndexOfStartVoiceNotify);
              final boolean _cursorIndexOfEndVoiceNotifyIsNull_1 = _cursor.isNull(_cursorIndexOfEndVoiceNotify);
              final boolean _cursorIndexOfStartShakeNotifyIsNull_1 = _cursor.isNull(_cursorIndexOfStartShakeNotify);
              final boolean _cursorIndexOfEndShakeNotifyIsNull_1 = _cursor.isNull(_cursorIndexOfEndShakeNotify);
              final boolean _cursorIndexOfWhiteFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfWhiteFollowGlobal);
              final boolean _cursorIndexOfBgUrlFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfBgUrlFollowGlobal);
              final boolean _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfIsRemoveNotificationFollowGlobal);
              final boolean _cursorIndexOfIsSilentFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfIsSilentFollowGlobal);
              final boolean _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfStartVoiceNotifyFollowGlobal);
              final boolean _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfEndVoiceNotifyFollowGlobal);
              final boolean _cursorIndexOfStartShakeNotifyFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfStartShakeNotifyFollowGlobal);
              final boolean _cursorIndexOfEndShakeNotifyFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfEndShakeNotifyFollowGlobal);
              if (_cursorIndexOfBgUrlIsNull_1 && _cursorIndexOfIsRemoveNotificationIsNull_1 && _cursorIndexOfIsSilentIsNull_1 && _cursorIndexOfStartVoiceNotifyIsNull_1 && _cursorIndexOfEndVoiceNotifyIsNull_1 && _cursorIndexOfStartShakeNotifyIsNull_1 && _cursorIndexOfEndShakeNotifyIsNull_1 && _cursorIndexOfWhiteFollowGlobalIsNull_1 && _cursorIndexOfBgUrlFollowGlobalIsNull_1 && _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull_1 && _cursorIndexOfIsSilentFollowGlobalIsNull_1 && _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull_1 && _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull_1 && _cursorIndexOfStartShakeNotifyFollowGlobalIsNull_1 && _cursorIndexOfEndShakeNotifyFollowGlobalIsNull_1) {
                _tmpLockConfig = null;
              } else {
                final String _tmpBgUrl;
                // getString gives null for a NULL bgUrl, so a LockConfig can exist and still hold
                // a null bgUrl.
                _tmpBgUrl = _cursor.getString(_cursorIndexOfBgUrl);
                final boolean _tmpIsRemoveNotification;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsRemoveNotification);
                _tmpIsRemoveNotification = _tmp != 0;
                final boolean _tmpIsSilent;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSilent);
                _tmpIsSilent = _tmp_1 != 0;
                final int _tmpStartVoiceNotify;
                _tmpStartVoiceNotify = _cursor.getInt(_cursorIndexOfStartVoiceNotify);
                final int _tmpEndVoiceNotify;
                _tmpEndVoiceNotify = _cursor.getInt(_cursorIndexOfEndVoiceNotify);
                final long _tmpStartShakeNotify;
                _tmpStartShakeNotify = _cursor.getLong(_cursorIndexOfStartShakeNotify);
                final long _tmpEndShakeNotify;
                _tmpEndShakeNotify = _cursor.getLong(_cursorIndexOfEndShakeNotify);
                final boolean _tmpWhiteFollowGlobal;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfWhiteFollowGlobal);
                _tmpWhiteFollowGlobal = _tmp_2 != 0;
                final boolean _tmpBgUrlFollowGlobal;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfBgUrlFollowGlobal);
                _tmpBgUrlFollowGlobal = _tmp_3 != 0;
                final boolean _tmpIsRemoveNotificationFollowGlobal;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoveNotificationFollowGlobal);
                _tmpIsRemoveNotificationFollowGlobal = _tmp_4 != 0;
                final boolean _tmpIsSilentFollowGlobal;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsSilentFollowGlobal);
                _tmpIsSilentFollowGlobal = _tmp_5 != 0;
                final boolean _tmpStartVoiceNotifyFollowGlobal;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfStartVoiceNotifyFollowGlobal);
                _tmpStartVoiceNotifyFollowGlobal = _tmp_6 != 0;
                final boolean _tmpEndVoiceNotifyFollowGlobal;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfEndVoiceNotifyFollowGlobal);
                _tmpEndVoiceNotifyFollowGlobal = _tmp_7 != 0;
                final boolean _tmpStartShakeNotifyFollowGlobal;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfStartShakeNotifyFollowGlobal);
                _tmpStartShakeNotifyFollowGlobal = _tmp_8 != 0;
                final boolean _tmpEndShakeNotifyFollowGlobal;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfEndShakeNotifyFollowGlobal);
                _tmpEndShakeNotifyFollowGlobal = _tmp_9 != 0;
                _tmpLockConfig = new LockConfig(_tmpBgUrl,_tmpIsRemoveNotification,_tmpIsSilent,_tmpStartVoiceNotify,_tmpEndVoiceNotify,_tmpStartShakeNotify,_tmpEndShakeNotify,_tmpWhiteFollowGlobal,_tmpBgUrlFollowGlobal,_tmpIsRemoveNotificationFollowGlobal,_tmpIsSilentFollowGlobal,_tmpStartVoiceNotifyFollowGlobal,_tmpEndVoiceNotifyFollowGlobal,_tmpStartShakeNotifyFollowGlobal,_tmpEndShakeNotifyFollowGlobal);
              }
              final long _tmpId;
              // The 23 non-LockConfig columns are read from here on in table order. id, syncTime
              // and uuid are longs, and the other numbers are ints.
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpTomatoIndexId;
              _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
              final String _tmpScheduleIndexId;
              _tmpScheduleIndexId = _cursor.getString(_cursorIndexOfScheduleIndexId);
              final int _tmpStartHour;
              _tmpStartHour = _cursor.getInt(_cursorIndexOfStartHour);
              final int _tmpStartMinute;
              _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
              final boolean _tmpValidate;
              final int _tmp_10;
              // validate, the seven day flags, useTomato, isRecycle and isDenyChange each become
              // true for any nonzero stored value.
              _tmp_10 = _cursor.getInt(_cursorIndexOfValidate);
              _tmpValidate = _tmp_10 != 0;
              final boolean _tmpSunday;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfSunday);
              _tmpSunday = _tmp_11 != 0;
              final boolean _tmpMonday;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfMonday);
              _tmpMonday = _tmp_12 != 0;
              final boolean _tmpTuesday;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfTuesday);
              _tmpTuesday = _tmp_13 != 0;
              final boolean _tmpWednesday;
              final int _tmp_14;
              _tmp_14 = _cursor.getInt(_cursorIndexOfWednesday);
              _tmpWednesday = _tmp_14 != 0;
              final boolean _tmpThursday;
              final int _tmp_15;
              _tmp_15 = _cursor.getInt(_cursorIndexOfThursday);
              _tmpThursday = _tmp_15 != 0;
              final boolean _tmpFriday;
              final int _tmp_16;
              _tmp_16 = _cursor.getInt(_cursorIndexOfFriday);
              _tmpFriday = _tmp_16 != 0;
              final boolean _tmpSaturday;
              final int _tmp_17;
              _tmp_17 = _cursor.getInt(_cursorIndexOfSaturday);
              _tmpSaturday = _tmp_17 != 0;
              final boolean _tmpUseTomato;
              final int _tmp_18;
              _tmp_18 = _cursor.getInt(_cursorIndexOfUseTomato);
              _tmpUseTomato = _tmp_18 != 0;
              final int _tmpEndHour;
              _tmpEndHour = _cursor.getInt(_cursorIndexOfEndHour);
              final int _tmpEndMinute;
              _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
              final boolean _tmpIsRecycle;
              final int _tmp_19;
              _tmp_19 = _cursor.getInt(_cursorIndexOfIsRecycle);
              _tmpIsRecycle = _tmp_19 != 0;
              final boolean _tmpIsDenyChange;
              final int _tmp_20;
              _tmp_20 = _cursor.getInt(_cursorIndexOfIsDenyChange);
              _tmpIsDenyChange = _tmp_20 != 0;
              final int _tmpTrend;
              _tmpTrend = _cursor.getInt(_cursorIndexOfTrend);
              final int _tmpSyncState;
              _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
              final long _tmpSyncTime;
              _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
              final long _tmpUuid;
              _tmpUuid = _cursor.getLong(_cursorIndexOfUuid);
              final int _tmpVersion;
              _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
              // Constructor order: id, the two index ids, start hour and minute, validate, Sunday
              // to Saturday, useTomato, end hour and minute, isRecycle, isDenyChange, trend,
              // syncState, syncTime, uuid, version, and the LockConfig last.
              _tmpSchedule = new Schedule(_tmpId,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpStartHour,_tmpStartMinute,_tmpValidate,_tmpSunday,_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpUseTomato,_tmpEndHour,_tmpEndMinute,_tmpIsRecycle,_tmpIsDenyChange,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion,_tmpLockConfig);
            }
            final TomatoWithSub _tmpTomato;
            final String _tmpKey_1;
            // The tomato is looked up by this row's tomatoIndexId. The value can be null, either
            // because no Tomato row matched or because the key itself is null, so a
            // ScheduleWithSub can hold a null tomato.
            _tmpKey_1 = _cursor.getString(_cursorIndexOfTomatoIndexId);
            _tmpTomato = _collectionTomato.get(_tmpKey_1);
            ArrayList<WhiteApp> _tmpWhiteApps = null;
            final String _tmpKey_2;
            _tmpKey_2 = _cursor.getString(_cursorIndexOfScheduleIndexId);
            // The WhiteApp list is found by scheduleIndexId. The fallback to a new empty list
            // means the result never carries a null list.
            _tmpWhiteApps = _collectionWhiteApps.get(_tmpKey_2);
            if (_tmpWhiteApps == null) {
              _tmpWhiteApps = new ArrayList<WhiteApp>();
            }
            // Argument order is the tomato, then the WhiteApp list, then the schedule.
            _item = new ScheduleWithSub(_tmpTomato,_tmpWhiteApps,_tmpSchedule);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query to Room's pool when the Callable itself is garbage collected.
        // Until then, every refresh reuses the same query object.
        _statement.release();
      }
    });
  }

  /**
   * Suspends until it finds the single Schedule with the highest trend, of any syncState, and
   * completes with it, or with null when the table is empty. No Tomato or WhiteApp data is loaded.
   */
  @Override
  public Object getLatest(final Continuation<? super Schedule> $completion) {
    // desc with limit 1 keeps only the top trend value. If several rows share it, which one comes
    // back is up to SQLite.
    final String _sql = "select * from Schedule  order by trend desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing false runs this read outside a transaction, on Room's query side.
    return CoroutinesRoom.execute(__db, false, new Callable<Schedule>() {
      @Override
      public Schedule call() throws Exception {
        // A single pass over at most one row, so the copy flag is false.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
          final int _cursorIndexOfScheduleIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleIndexId");
          final int _cursorIndexOfStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "startHour");
          final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
          final int _cursorIndexOfValidate = CursorUtil.getColumnIndexOrThrow(_cursor, "validate");
          final int _cursorIndexOfSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "sunday");
          final int _cursorIndexOfMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "monday");
          final int _cursorIndexOfTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesday");
          final int _cursorIndexOfWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesday");
          final int _cursorIndexOfThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "thursday");
          final int _cursorIndexOfFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "friday");
          final int _cursorIndexOfSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "saturday");
          final int _cursorIndexOfUseTomato = CursorUtil.getColumnIndexOrThrow(_cursor, "useTomato");
          final int _cursorIndexOfEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "endHour");
          final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
          final int _cursorIndexOfIsRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecycle");
          final int _cursorIndexOfIsDenyChange = CursorUtil.getColumnIndexOrThrow(_cursor, "isDenyChange");
          final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfBgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bgUrl");
          final int _cursorIndexOfIsRemoveNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoveNotification");
          final int _cursorIndexOfIsSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSilent");
          final int _cursorIndexOfStartVoiceNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "startVoiceNotify");
          final int _cursorIndexOfEndVoiceNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "endVoiceNotify");
          final int _cursorIndexOfStartShakeNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "startShakeNotify");
          final int _cursorIndexOfEndShakeNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "endShakeNotify");
          final int _cursorIndexOfWhiteFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteFollowGlobal");
          final int _cursorIndexOfBgUrlFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "bgUrlFollowGlobal");
          final int _cursorIndexOfIsRemoveNotificationFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoveNotificationFollowGlobal");
          final int _cursorIndexOfIsSilentFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "isSilentFollowGlobal");
          final int _cursorIndexOfStartVoiceNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "startVoiceNotifyFollowGlobal");
          final int _cursorIndexOfEndVoiceNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "endVoiceNotifyFollowGlobal");
          final int _cursorIndexOfStartShakeNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "startShakeNotifyFollowGlobal");
          final int _cursorIndexOfEndShakeNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "endShakeNotifyFollowGlobal");
          final Schedule _result;
          // moveToFirst is false when the table has no rows, and the method then gives null.
          // Unlike the relation readers, there is no test for all columns being NULL, so a found
          // row always becomes a Schedule.
          if (_cursor.moveToFirst()) {
            final LockConfig _tmpLockConfig;
            // Only the fifteen LockConfig columns are tested for NULL in this method.
            final boolean _cursorIndexOfBgUrlIsNull_1 = _cursor.isNull(_cursorIndexOfBgUrl);
            final boolean _cursorIndexOfIsRemoveNotificationIsNull_1 = _cursor.isNull(_cursorIndexOfIsRemoveNotification);
            final boolean _cursorIndexOfIsSilentIsNull_1 = _cursor.isNull(_cursorIndexOfIsSilent);
            final boolean _cursorIndexOfStartVoiceNotifyIsNull_1 = _cursor.isNull(_cursorIndexOfStartVoiceNotify);
            final boolean _cursorIndexOfEndVoiceNotifyIsNull_1 = _cursor.isNull(_cursorIndexOfEndVoiceNotify);
            final boolean _cursorIndexOfStartShakeNotifyIsNull_1 = _cursor.isNull(_cursorIndexOfStartShakeNotify);
            final boolean _cursorIndexOfEndShakeNotifyIsNull_1 = _cursor.isNull(_cursorIndexOfEndShakeNotify);
            final boolean _cursorIndexOfWhiteFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfWhiteFollowGlobal);
            final boolean _cursorIndexOfBgUrlFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfBgUrlFollowGlobal);
            final boolean _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfIsRemoveNotificationFollowGlobal);
            final boolean _cursorIndexOfIsSilentFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfIsSilentFollowGlobal);
            final boolean _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfStartVoiceNotifyFollowGlobal);
            final boolean _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfEndVoiceNotifyFollowGlobal);
            final boolean _cursorIndexOfStartShakeNotifyFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfStartShakeNotifyFollowGlobal);
            final boolean _cursorIndexOfEndShakeNotifyFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfEndShakeNotifyFollowGlobal);
            if (_cursorIndexOfBgUrlIsNull_1 && _cursorIndexOfIsRemoveNotificationIsNull_1 && _cursorIndexOfIsSilentIsNull_1 && _cursorIndexOfStartVoiceNotifyIsNull_1 && _cursorIndexOfEndVoiceNotifyIsNull_1 && _cursorIndexOfStartShakeNotifyIsNull_1 && _cursorIndexOfEndShakeNotifyIsNull_1 && _cursorIndexOfWhiteFollowGlobalIsNull_1 && _cursorIndexOfBgUrlFollowGlobalIsNull_1 && _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull_1 && _cursorIndexOfIsSilentFollowGlobalIsNull_1 && _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull_1 && _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull_1 && _cursorIndexOfStartShakeNotifyFollowGlobalIsNull_1 && _cursorIndexOfEndShakeNotifyFollowGlobalIsNull_1) {
              _tmpLockConfig = null;
            } else {
              final String _tmpBgUrl;
              _tmpBgUrl = _cursor.getString(_cursorIndexOfBgUrl);
              final boolean _tmpIsRemoveNotification;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRemoveNotification);
              _tmpIsRemoveNotification = _tmp != 0;
              final boolean _tmpIsSilent;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSilent);
              _tmpIsSilent = _tmp_1 != 0;
              final int _tmpStartVoiceNotify;
              _tmpStartVoiceNotify = _cursor.getInt(_cursorIndexOfStartVoiceNotify);
              final int _tmpEndVoiceNotify;
              _tmpEndVoiceNotify = _cursor.getInt(_cursorIndexOfEndVoiceNotify);
              final long _tmpStartShakeNotify;
              _tmpStartShakeNotify = _cursor.getLong(_cursorIndexOfStartShakeNotify);
              final long _tmpEndShakeNotify;
              _tmpEndShakeNotify = _cursor.getLong(_cursorIndexOfEndShakeNotify);
              final boolean _tmpWhiteFollowGlobal;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfWhiteFollowGlobal);
              _tmpWhiteFollowGlobal = _tmp_2 != 0;
              final boolean _tmpBgUrlFollowGlobal;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfBgUrlFollowGlobal);
              _tmpBgUrlFollowGlobal = _tmp_3 != 0;
              final boolean _tmpIsRemoveNotificationFollowGlobal;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoveNotificationFollowGlobal);
              _tmpIsRemoveNotificationFollowGlobal = _tmp_4 != 0;
              final boolean _tmpIsSilentFollowGlobal;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSilentFollowGlobal);
              _tmpIsSilentFollowGlobal = _tmp_5 != 0;
              final boolean _tmpStartVoiceNotifyFollowGlobal;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfStartVoiceNotifyFollowGlobal);
              _tmpStartVoiceNotifyFollowGlobal = _tmp_6 != 0;
              final boolean _tmpEndVoiceNotifyFollowGlobal;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfEndVoiceNotifyFollowGlobal);
              _tmpEndVoiceNotifyFollowGlobal = _tmp_7 != 0;
              final boolean _tmpStartShakeNotifyFollowGlobal;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfStartShakeNotifyFollowGlobal);
              _tmpStartShakeNotifyFollowGlobal = _tmp_8 != 0;
              final boolean _tmpEndShakeNotifyFollowGlobal;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfEndShakeNotifyFollowGlobal);
              _tmpEndShakeNotifyFollowGlobal = _tmp_9 != 0;
              _tmpLockConfig = new LockConfig(_tmpBgUrl,_tmpIsRemoveNotification,_tmpIsSilent,_tmpStartVoiceNotify,_tmpEndVoiceNotify,_tmpStartShakeNotify,_tmpEndShakeNotify,_tmpWhiteFollowGlobal,_tmpBgUrlFollowGlobal,_tmpIsRemoveNotificationFollowGlobal,_tmpIsSilentFollowGlobal,_tmpStartVoiceNotifyFollowGlobal,_tmpEndVoiceNotifyFollowGlobal,_tmpStartShakeNotifyFollowGlobal,_tmpEndShakeNotifyFollowGlobal);
            }
            final long _tmpId;
            // These reads have no NULL check. A NULL string column comes back as null, and a NULL
            // numeric column comes back as 0 on Android's SQLite cursors.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTomatoIndexId;
            _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
            final String _tmpScheduleIndexId;
            _tmpScheduleIndexId = _cursor.getString(_cursorIndexOfScheduleIndexId);
            final int _tmpStartHour;
            _tmpStartHour = _cursor.getInt(_cursorIndexOfStartHour);
            final int _tmpStartMinute;
            _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
            final boolean _tmpValidate;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfValidate);
            _tmpValidate = _tmp_10 != 0;
            final boolean _tmpSunday;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSunday);
            _tmpSunday = _tmp_11 != 0;
            final boolean _tmpMonday;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfMonday);
            _tmpMonday = _tmp_12 != 0;
            final boolean _tmpTuesday;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfTuesday);
            _tmpTuesday = _tmp_13 != 0;
            final boolean _tmpWednesday;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfWednesday);
            _tmpWednesday = _tmp_14 != 0;
            final boolean _tmpThursday;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfThursday);
            _tmpThursday = _tmp_15 != 0;
            final boolean _tmpFriday;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfFriday);
            _tmpFriday = _tmp_16 != 0;
            final boolean _tmpSaturday;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfSaturday);
            _tmpSaturday = _tmp_17 != 0;
            final boolean _tmpUseTomato;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfUseTomato);
            _tmpUseTomato = _tmp_18 != 0;
            final int _tmpEndHour;
            _tmpEndHour = _cursor.getInt(_cursorIndexOfEndHour);
            final int _tmpEndMinute;
            _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
            final boolean _tmpIsRecycle;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsRecycle);
            _tmpIsRecycle = _tmp_19 != 0;
            final boolean _tmpIsDenyChange;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsDenyChange);
            _tmpIsDenyChange = _tmp_20 != 0;
            final int _tmpTrend;
            _tmpTrend = _cursor.getInt(_cursorIndexOfTrend);
            final int _tmpSyncState;
            _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            final long _tmpUuid;
            _tmpUuid = _cursor.getLong(_cursorIndexOfUuid);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            // Built with the same 24-argument order as in the list readers.
            _result = new Schedule(_tmpId,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpStartHour,_tmpStartMinute,_tmpValidate,_tmpSunday,_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpUseTomato,_tmpEndHour,_tmpEndMinute,_tmpIsRecycle,_tmpIsDenyChange,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion,_tmpLockConfig);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Unlike the LiveData query, this one-shot query goes back to the pool right after its
          // single use, alongside closing the cursor.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Suspends until every Schedule row has been read in ascending trend order, including rows with
   * a negative syncState. The list is empty, not null, when the table has no rows.
   */
  @Override
  public Object getAll(final Continuation<? super List<Schedule>> $completion) {
    // Differs from the LiveData query in two ways: there is no syncState filter, and no nested
    // Tomato or WhiteApp data is loaded.
    final String _sql = "select * From Schedule order by trend";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Schedule>>() {
      @Override
      public List<Schedule> call() throws Exception {
        // Read in one pass, with the copy flag false.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
          final int _cursorIndexOfScheduleIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleIndexId");
          final int _cursorIndexOfStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "startHour");
          final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
          final int _cursorIndexOfValidate = CursorUtil.getColumnIndexOrThrow(_cursor, "validate");
          final int _cursorIndexOfSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "sunday");
          final int _cursorIndexOfMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "monday");
          final int _cursorIndexOfTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesday");
          final int _cursorIndexOfWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesday");
          final int _cursorIndexOfThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "thursday");
          final int _cursorIndexOfFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "friday");
          final int _cursorIndexOfSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "saturday");
          final int _cursorIndexOfUseTomato = CursorUtil.getColumnIndexOrThrow(_cursor, "useTomato");
          final int _cursorIndexOfEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "endHour");
          final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
          final int _cursorIndexOfIsRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecycle");
          final int _cursorIndexOfIsDenyChange = CursorUtil.getColumnIndexOrThrow(_cursor, "isDenyChange");
          final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfBgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bgUrl");
          final int _cursorIndexOfIsRemoveNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoveNotification");
          final int _cursorIndexOfIsSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSilent");
          final int _cursorIndexOfStartVoiceNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "startVoiceNotify");
          final int _cursorIndexOfEndVoiceNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "endVoiceNotify");
          final int _cursorIndexOfStartShakeNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "startShakeNotify");
          final int _cursorIndexOfEndShakeNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "endShakeNotify");
          final int _cursorIndexOfWhiteFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteFollowGlobal");
          final int _cursorIndexOfBgUrlFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "bgUrlFollowGlobal");
          final int _cursorIndexOfIsRemoveNotificationFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoveNotificationFollowGlobal");
          final int _cursorIndexOfIsSilentFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "isSilentFollowGlobal");
          final int _cursorIndexOfStartVoiceNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "startVoiceNotifyFollowGlobal");
          final int _cursorIndexOfEndVoiceNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "endVoiceNotifyFollowGlobal");
          final int _cursorIndexOfStartShakeNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "startShakeNotifyFollowGlobal");
          final int _cursorIndexOfEndShakeNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "endShakeNotifyFollowGlobal");
          // Presized to the row count, so the list never has to grow while rows are added.
          final List<Schedule> _result = new ArrayList<Schedule>(_cursor.getCount());
          // Each row is mapped on its own. There is no test for all columns being NULL, so every
          // row becomes a Schedule.
          while (_cursor.moveToNext()) {
            final Schedule _item;
            final LockConfig _tmpLockConfig;
            final boolean _cursorIndexOfBgUrlIsNull = _cursor.isNull(_cursorIndexOfBgUrl);
            final boolean _cursorIndexOfIsRemoveNotificationIsNull = _cursor.isNull(_cursorIndexOfIsRemoveNotification);
            final boolean _cursorIndexOfIsSilentIsNull = _cursor.isNull(_cursorIndexOfIsSilent);
            final boolean _cursorIndexOfStartVoiceNotifyIsNull = _cursor.isNull(_cursorIndexOfStartVoiceNotify);
            final boolean _cursorIndexOfEndVoiceNotifyIsNull = _cursor.isNull(_cursorIndexOfEndVoiceNotify);
            final boolean _cursorIndexOfStartShakeNotifyIsNull = _cursor.isNull(_cursorIndexOfStartShakeNotify);
            final boolean _cursorIndexOfEndShakeNotifyIsNull = _cursor.isNull(_cursorIndexOfEndShakeNotify);
            final boolean _cursorIndexOfWhiteFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfWhiteFollowGlobal);
            final boolean _cursorIndexOfBgUrlFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfBgUrlFollowGlobal);
            final boolean _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfIsRemoveNotificationFollowGlobal);
            final boolean _cursorIndexOfIsSilentFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfIsSilentFollowGlobal);
            final boolean _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfStartVoiceNotifyFollowGlobal);
            final boolean _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfEndVoiceNotifyFollowGlobal);
            final boolean _cursorIndexOfStartShakeNotifyFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfStartShakeNotifyFollowGlobal);
            final boolean _cursorIndexOfEndShakeNotifyFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfEndShakeNotifyFollowGlobal);
            // All fifteen NULL means no LockConfig. A row saved with a null LockConfig has every
            // one of these columns NULL and comes back with a null LockConfig.
            if (_cursorIndexOfBgUrlIsNull && _cursorIndexOfIsRemoveNotificationIsNull && _cursorIndexOfIsSilentIsNull && _cursorIndexOfStartVoiceNotifyIsNull && _cursorIndexOfEndVoiceNotifyIsNull && _cursorIndexOfStartShakeNotifyIsNull && _cursorIndexOfEndShakeNotifyIsNull && _cursorIndexOfWhiteFollowGlobalIsNull && _cursorIndexOfBgUrlFollowGlobalIsNull && _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull && _cursorIndexOfIsSilentFollowGlobalIsNull && _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull && _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull && _cursorIndexOfStartShakeNotifyFollowGlobalIsNull && _cursorIndexOfEndShakeNotifyFollowGlobalIsNull) {
              _tmpLockConfig = null;
            } else {
              final String _tmpBgUrl;
              _tmpBgUrl = _cursor.getString(_cursorIndexOfBgUrl);
              final boolean _tmpIsRemoveNotification;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRemoveNotification);
              _tmpIsRemoveNotification = _tmp != 0;
              final boolean _tmpIsSilent;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSilent);
              _tmpIsSilent = _tmp_1 != 0;
              final int _tmpStartVoiceNotify;
              _tmpStartVoiceNotify = _cursor.getInt(_cursorIndexOfStartVoiceNotify);
              final int _tmpEndVoiceNotify;
              _tmpEndVoiceNotify = _cursor.getInt(_cursorIndexOfEndVoiceNotify);
              final long _tmpStartShakeNotify;
              _tmpStartShakeNotify = _cursor.getLong(_cursorIndexOfStartShakeNotify);
              final long _tmpEndShakeNotify;
              _tmpEndShakeNotify = _cursor.getLong(_cursorIndexOfEndShakeNotify);
              final boolean _tmpWhiteFollowGlobal;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfWhiteFollowGlobal);
              _tmpWhiteFollowGlobal = _tmp_2 != 0;
              final boolean _tmpBgUrlFollowGlobal;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfBgUrlFollowGlobal);
              _tmpBgUrlFollowGlobal = _tmp_3 != 0;
              final boolean _tmpIsRemoveNotificationFollowGlobal;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoveNotificationFollowGlobal);
              _tmpIsRemoveNotificationFollowGlobal = _tmp_4 != 0;
              final boolean _tmpIsSilentFollowGlobal;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSilentFollowGlobal);
              _tmpIsSilentFollowGlobal = _tmp_5 != 0;
              final boolean _tmpStartVoiceNotifyFollowGlobal;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfStartVoiceNotifyFollowGlobal);
              _tmpStartVoiceNotifyFollowGlobal = _tmp_6 != 0;
              final boolean _tmpEndVoiceNotifyFollowGlobal;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfEndVoiceNotifyFollowGlobal);
              _tmpEndVoiceNotifyFollowGlobal = _tmp_7 != 0;
              final boolean _tmpStartShakeNotifyFollowGlobal;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfStartShakeNotifyFollowGlobal);
              _tmpStartShakeNotifyFollowGlobal = _tmp_8 != 0;
              final boolean _tmpEndShakeNotifyFollowGlobal;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfEndShakeNotifyFollowGlobal);
              _tmpEndShakeNotifyFollowGlobal = _tmp_9 != 0;
              _tmpLockConfig = new LockConfig(_tmpBgUrl,_tmpIsRemoveNotification,_tmpIsSilent,_tmpStartVoiceNotify,_tmpEndVoiceNotify,_tmpStartShakeNotify,_tmpEndShakeNotify,_tmpWhiteFollowGlobal,_tmpBgUrlFollowGlobal,_tmpIsRemoveNotificationFollowGlobal,_tmpIsSilentFollowGlobal,_tmpStartVoiceNotifyFollowGlobal,_tmpEndVoiceNotifyFollowGlobal,_tmpStartShakeNotifyFollowGlobal,_tmpEndShakeNotifyFollowGlobal);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTomatoIndexId;
            _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
            final String _tmpScheduleIndexId;
            _tmpScheduleIndexId = _cursor.getString(_cursorIndexOfScheduleIndexId);
            final int _tmpStartHour;
            _tmpStartHour = _cursor.getInt(_cursorIndexOfStartHour);
            final int _tmpStartMinute;
            _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
            final boolean _tmpValidate;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfValidate);
            _tmpValidate = _tmp_10 != 0;
            final boolean _tmpSunday;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSunday);
            _tmpSunday = _tmp_11 != 0;
            final boolean _tmpMonday;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfMonday);
            _tmpMonday = _tmp_12 != 0;
            final boolean _tmpTuesday;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfTuesday);
            _tmpTuesday = _tmp_13 != 0;
            final boolean _tmpWednesday;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfWednesday);
            _tmpWednesday = _tmp_14 != 0;
            final boolean _tmpThursday;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfThursday);
            _tmpThursday = _tmp_15 != 0;
            final boolean _tmpFriday;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfFriday);
            _tmpFriday = _tmp_16 != 0;
            final boolean _tmpSaturday;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfSaturday);
            _tmpSaturday = _tmp_17 != 0;
            final boolean _tmpUseTomato;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfUseTomato);
            _tmpUseTomato = _tmp_18 != 0;
            final int _tmpEndHour;
            _tmpEndHour = _cursor.getInt(_cursorIndexOfEndHour);
            final int _tmpEndMinute;
            _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
            final boolean _tmpIsRecycle;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsRecycle);
            _tmpIsRecycle = _tmp_19 != 0;
            final boolean _tmpIsDenyChange;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsDenyChange);
            _tmpIsDenyChange = _tmp_20 != 0;
            final int _tmpTrend;
            _tmpTrend = _cursor.getInt(_cursorIndexOfTrend);
            final int _tmpSyncState;
            _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            final long _tmpUuid;
            _tmpUuid = _cursor.getLong(_cursorIndexOfUuid);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            // One Schedule per row. The list keeps the trend order given by the SQL.
            _item = new Schedule(_tmpId,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpStartHour,_tmpStartMinute,_tmpValidate,_tmpSunday,_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpUseTomato,_tmpEndHour,_tmpEndMinute,_tmpIsRecycle,_tmpIsDenyChange,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion,_tmpLockConfig);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Blocking lookup of the first Schedule that has the given scheduleIndexId and a syncState of
   * zero or more. It returns that Schedule with its TomatoWithSub and WhiteApp list, or null when
   * no row matches. It runs on the calling thread, not in a coroutine.
   */
  @Override
  public ScheduleWithSub getByScheduleIndexId(final String scheduleIndex) {
    // limit 1 keeps a single row even if several schedules share the index id. Which one is up to
    // SQLite, since the query has no ORDER BY.
    final String _sql = "select * from Schedule where scheduleIndexId=? and syncState>=0 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL, and `scheduleIndexId = NULL` is never true in SQL. Passing
    // null therefore always returns null, rather than matching schedules that have no index id.
    if (scheduleIndex == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scheduleIndex);
    }
    // Room's assertNotSuspendingTransaction throws if this blocking read is made from inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Copy flag true, because the cursor is walked twice: once for keys and once for the result.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
      final int _cursorIndexOfScheduleIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleIndexId");
      final int _cursorIndexOfStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "startHour");
      final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
      final int _cursorIndexOfValidate = CursorUtil.getColumnIndexOrThrow(_cursor, "validate");
      final int _cursorIndexOfSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "sunday");
      final int _cursorIndexOfMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "monday");
      final int _cursorIndexOfTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesday");
      final int _cursorIndexOfWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesday");
      final int _cursorIndexOfThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "thursday");
      final int _cursorIndexOfFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "friday");
      final int _cursorIndexOfSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "saturday");
      final int _cursorIndexOfUseTomato = CursorUtil.getColumnIndexOrThrow(_cursor, "useTomato");
      final int _cursorIndexOfEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "endHour");
      final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
      final int _cursorIndexOfIsRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecycle");
      final int _cursorIndexOfIsDenyChange = CursorUtil.getColumnIndexOrThrow(_cursor, "isDenyChange");
      final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfBgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bgUrl");
      final int _cursorIndexOfIsRemoveNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoveNotification");
      final int _cursorIndexOfIsSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSilent");
      final int _cursorIndexOfStartVoiceNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "startVoiceNotify");
      final int _cursorIndexOfEndVoiceNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "endVoiceNotify");
      final int _cursorIndexOfStartShakeNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "startShakeNotify");
      final int _cursorIndexOfEndShakeNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "endShakeNotify");
      final int _cursorIndexOfWhiteFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteFollowGlobal");
      final int _cursorIndexOfBgUrlFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "bgUrlFollowGlobal");
      final int _cursorIndexOfIsRemoveNotificationFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoveNotificationFollowGlobal");
      final int _cursorIndexOfIsSilentFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "isSilentFollowGlobal");
      final int _cursorIndexOfStartVoiceNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "startVoiceNotifyFollowGlobal");
      final int _cursorIndexOfEndVoiceNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "endVoiceNotifyFollowGlobal");
      final int _cursorIndexOfStartShakeNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "startShakeNotifyFollowGlobal");
      final int _cursorIndexOfEndShakeNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "endShakeNotifyFollowGlobal");
      final ArrayMap<String, TomatoWithSub> _collectionTomato = new ArrayMap<String, TomatoWithSub>();
      final ArrayMap<String, ArrayList<WhiteApp>> _collectionWhiteApps = new ArrayMap<String, ArrayList<WhiteApp>>();
      // With limit 1 the key pass sees at most one row, so each map holds at most one key and each
      // helper sends one small query.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfTomatoIndexId);
        _collectionTomato.put(_tmpKey, null);
        final String _tmpScheduleKey = _cursor.getString(_cursorIndexOfScheduleIndexId);
        ArrayList<WhiteApp> _tmpWhiteAppsCollection = _collectionWhiteApps.get(_tmpScheduleKey);
        if (_tmpWhiteAppsCollection == null) {
          _tmpWhiteAppsCollection = new ArrayList<WhiteApp>();
          _collectionWhiteApps.put(_tmpScheduleKey, _tmpWhiteAppsCollection);
        }
      }
      // moveToFirst below positions on the single row whatever the current position, so this
      // rewind leaves the later reads unaffected.
      _cursor.moveToPosition(-1);
      // The relations are loaded even when no row matched. The maps are then empty, and both
      // helpers return at once.
      __fetchRelationshipTomatoAscomVelnetecOffscreenMvvmModelDbTomato(_collectionTomato);
      __fetchRelationshipWhiteAppAscomVelnetecOffscreenMvvmModelDbWhiteApp_1(_collectionWhiteApps);
      final ScheduleWithSub _result;
      // No row means a null result, and the empty maps are simply dropped.
      if (_cursor.moveToFirst()) {
        final Schedule _tmpSchedule;
        final boolean _cursorIndexOfIdIsNull = _cursor.isNull(_cursorIndexOfId);
        final boolean _cursorIndexOfTomatoIndexIdIsNull = _cursor.isNull(_cursorIndexOfTomatoIndexId);
        final boolean _cursorIndexOfScheduleIndexIdIsNull = _cursor.isNull(_cursorIndexOfScheduleIndexId);
        final boolean _cursorIndexOfStartHourIsNull = _cursor.isNull(_cursorIndexOfStartHour);
        final boolean _cursorIndexOfStartMinuteIsNull = _cursor.isNull(_cursorIndexOfStartMinute);
        final boolean _cursorIndexOfValidateIsNull = _cursor.isNull(_cursorIndexOfValidate);
        final boolean _cursorIndexOfSundayIsNull = _cursor.isNull(_cursorIndexOfSunday);
        final boolean _cursorIndexOfMondayIsNull = _cursor.isNull(_cursorIndexOfMonday);
        final boolean _cursorIndexOfTuesdayIsNull = _cursor.isNull(_cursorIndexOfTuesday);
        final boolean _cursorIndexOfWednesdayIsNull = _cursor.isNull(_cursorIndexOfWednesday);
        final boolean _cursorIndexOfThursdayIsNull = _cursor.isNull(_cursorIndexOfThursday);
        final boolean _cursorIndexOfFridayIsNull = _cursor.isNull(_cursorIndexOfFriday);
        final boolean _cursorIndexOfSaturdayIsNull = _cursor.isNull(_cursorIndexOfSaturday);
        final boolean _cursorIndexOfUseTomatoIsNull = _cursor.isNull(_cursorIndexOfUseTomato);
        final boolean _cursorIndexOfEndHourIsNull = _cursor.isNull(_cursorIndexOfEndHour);
        final boolean _cursorIndexOfEndMinuteIsNull = _cursor.isNull(_cursorIndexOfEndMinute);
        final boolean _cursorIndexOfIsRecycleIsNull = _cursor.isNull(_cursorIndexOfIsRecycle);
        final boolean _cursorIndexOfIsDenyChangeIsNull = _cursor.isNull(_cursorIndexOfIsDenyChange);
        final boolean _cursorIndexOfTrendIsNull = _cursor.isNull(_cursorIndexOfTrend);
        final boolean _cursorIndexOfSyncStateIsNull = _cursor.isNull(_cursorIndexOfSyncState);
        final boolean _cursorIndexOfSyncTimeIsNull = _cursor.isNull(_cursorIndexOfSyncTime);
        final boolean _cursorIndexOfUuidIsNull = _cursor.isNull(_cursorIndexOfUuid);
        final boolean _cursorIndexOfVersionIsNull = _cursor.isNull(_cursorIndexOfVersion);
        final boolean _cursorIndexOfBgUrlIsNull = _cursor.isNull(_cursorIndexOfBgUrl);
        final boolean _cursorIndexOfIsRemoveNotificationIsNull = _cursor.isNull(_cursorIndexOfIsRemoveNotification);
        final boolean _cursorIndexOfIsSilentIsNull = _cursor.isNull(_cursorIndexOfIsSilent);
        final boolean _cursorIndexOfStartVoiceNotifyIsNull = _cursor.isNull(_cursorIndexOfStartVoiceNotify);
        final boolean _cursorIndexOfEndVoiceNotifyIsNull = _cursor.isNull(_cursorIndexOfEndVoiceNotify);
        final boolean _cursorIndexOfStartShakeNotifyIsNull = _cursor.isNull(_cursorIndexOfStartShakeNotify);
        final boolean _cursorIndexOfEndShakeNotifyIsNull = _cursor.isNull(_cursorIndexOfEndShakeNotify);
        final boolean _cursorIndexOfWhiteFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfWhiteFollowGlobal);
        final boolean _cursorIndexOfBgUrlFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfBgUrlFollowGlobal);
        final boolean _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfIsRemoveNotificationFollowGlobal);
        final boolean _cursorIndexOfIsSilentFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfIsSilentFollowGlobal);
        final boolean _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfStartVoiceNotifyFollowGlobal);
        final boolean _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfEndVoiceNotifyFollowGlobal);
        final boolean _cursorIndexOfStartShakeNotifyFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfStartShakeNotifyFollowGlobal);
        final boolean _cursorIndexOfEndShakeNotifyFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfEndShakeNotifyFollowGlobal);
        // The all-38-NULL test passes only for a row with every column NULL. The result then still
        // exists but carries a null Schedule.
        if (_cursorIndexOfIdIsNull && _cursorIndexOfTomatoIndexIdIsNull && _cursorIndexOfScheduleIndexIdIsNull && _cursorIndexOfStartHourIsNull && _cursorIndexOfStartMinuteIsNull && _cursorIndexOfValidateIsNull && _cursorIndexOfSundayIsNull && _cursorIndexOfMondayIsNull && _cursorIndexOfTuesdayIsNull && _cursorIndexOfWednesdayIsNull && _cursorIndexOfThursdayIsNull && _cursorIndexOfFridayIsNull && _cursorIndexOfSaturdayIsNull && _cursorIndexOfUseTomatoIsNull && _cursorIndexOfEndHourIsNull && _cursorIndexOfEndMinuteIsNull && _cursorIndexOfIsRecycleIsNull && _cursorIndexOfIsDenyChangeIsNull && _cursorIndexOfTrendIsNull && _cursorIndexOfSyncStateIsNull && _cursorIndexOfSyncTimeIsNull && _cursorIndexOfUuidIsNull && _cursorIndexOfVersionIsNull && _cursorIndexOfBgUrlIsNull && _cursorIndexOfIsRemoveNotificationIsNull && _cursorIndexOfIsSilentIsNull && _cursorIndexOfStartVoiceNotifyIsNull && _cursorIndexOfEndVoiceNotifyIsNull && _cursorIndexOfStartShakeNotifyIsNull && _cursorIndexOfEndShakeNotifyIsNull && _cursorIndexOfWhiteFollowGlobalIsNull && _cursorIndexOfBgUrlFollowGlobalIsNull && _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull && _cursorIndexOfIsSilentFollowGlobalIsNull && _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull && _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull && _cursorIndexOfStartShakeNotifyFollowGlobalIsNull && _cursorIndexOfEndShakeNotifyFollowGlobalIsNull) {
          _tmpSchedule = null;
        } else {
          final LockConfig _tmpLockConfig;
          final boolean _cursorIndexOfBgUrlIsNull_1 = _cursor.isNull(_cursorIndexOfBgUrl);
          final boolean _cursorIndexOfIsRemoveNotificationIsNull_1 = _cursor.isNull(_cursorIndexOfIsRemoveNotification);
          final boolean _cursorIndexOfIsSilentIsNull_1 = _cursor.isNull(_cursorIndexOfIsSilent);
          final boolean _cursorIndexOfStartVoiceNotifyIsNull_1 = _cursor.isNull(_cursorIndexOfStartVoiceNotify);
          final boolean _cursorIndexOfEndVoiceNotifyIsNull_1 = _cursor.isNull(_cursorIndexOfEndVoiceNotify);
          final boolean _cursorIndexOfStartShakeNotifyIsNull_1 = _cursor.isNull(_cursorIndexOfStartShakeNotify);
          final boolean _cursorIndexOfEndShakeNotifyIsNull_1 = _cursor.isNull(_cursorIndexOfEndShakeNotify);
          final boolean _cursorIndexOfWhiteFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfWhiteFollowGlobal);
          final boolean _cursorIndexOfBgUrlFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfBgUrlFollowGlobal);
          final boolean _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfIsRemoveNotificationFollowGlobal);
          final boolean _cursorIndexOfIsSilentFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfIsSilentFollowGlobal);
          final boolean _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfStartVoiceNotifyFollowGlobal);
          final boolean _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfEndVoiceNotifyFollowGlobal);
          final boolean _cursorIndexOfStartShakeNotifyFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfStartShakeNotifyFollowGlobal);
          final boolean _cursorIndexOfEndShakeNotifyFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfEndShakeNotifyFollowGlobal);
          if (_cursorIndexOfBgUrlIsNull_1 && _cursorIndexOfIsRemoveNotificationIsNull_1 && _cursorIndexOfIsSilentIsNull_1 && _cursorIndexOfStartVoiceNotifyIsNull_1 && _cursorIndexOfEndVoiceNotifyIsNull_1 && _cursorIndexOfStartShakeNotifyIsNull_1 && _cursorIndexOfEndShakeNotifyIsNull_1 && _cursorIndexOfWhiteFollowGlobalIsNull_1 && _cursorIndexOfBgUrlFollowGlobalIsNull_1 && _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull_1 && _cursorIndexOfIsSilentFollowGlobalIsNull_1 && _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull_1 && _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull_1 && _cursorIndexOfStartShakeNotifyFollowGlobalIsNull_1 && _cursorIndexOfEndShakeNotifyFollowGlobalIsNull_1) {
            _tmpLockConfig = null;
          } else {
            final String _tmpBgUrl;
            _tmpBgUrl = _cursor.getString(_cursorIndexOfBgUrl);
            final boolean _tmpIsRemoveNotification;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoveNotification);
            _tmpIsRemoveNotification = _tmp != 0;
            final boolean _tmpIsSilent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSilent);
            _tmpIsSilent = _tmp_1 != 0;
            final int _tmpStartVoiceNotify;
            _tmpStartVoiceNotify = _cursor.getInt(_cursorIndexOfStartVoiceNotify);
            final int _tmpEndVoiceNotify;
            _tmpEndVoiceNotify = _cursor.getInt(_cursorIndexOfEndVoiceNotify);
            final long _tmpStartShakeNotify;
            _tmpStartShakeNotify = _cursor.getLong(_cursorIndexOfStartShakeNotify);
            final long _tmpEndShakeNotify;
            _tmpEndShakeNotify = _cursor.getLong(_cursorIndexOfEndShakeNotify);
            final boolean _tmpWhiteFollowGlobal;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfWhiteFollowGlobal);
            _tmpWhiteFollowGlobal = _tmp_2 != 0;
            final boolean _tmpBgUrlFollowGlobal;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfBgUrlFollowGlobal);
            _tmpBgUrlFollowGlobal = _tmp_3 != 0;
            final boolean _tmpIsRemoveNotificationFollowGlobal;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoveNotificationFollowGlobal);
            _tmpIsRemoveNotificationFollowGlobal = _tmp_4 != 0;
            final boolean _tmpIsSilentFollowGlobal;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSilentFollowGlobal);
            _tmpIsSilentFollowGlobal = _tmp_5 != 0;
            final boolean _tmpStartVoiceNotifyFollowGlobal;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfStartVoiceNotifyFollowGlobal);
            _tmpStartVoiceNotifyFollowGlobal = _tmp_6 != 0;
            final boolean _tmpEndVoiceNotifyFollowGlobal;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfEndVoiceNotifyFollowGlobal);
            _tmpEndVoiceNotifyFollowGlobal = _tmp_7 != 0;
            final boolean _tmpStartShakeNotifyFollowGlobal;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfStartShakeNotifyFollowGlobal);
            _tmpStartShakeNotifyFollowGlobal = _tmp_8 != 0;
            final boolean _tmpEndShakeNotifyFollowGlobal;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfEndShakeNotifyFollowGlobal);
            _tmpEndShakeNotifyFollowGlobal = _tmp_9 != 0;
            _tmpLockConfig = new LockConfig(_tmpBgUrl,_tmpIsRemoveNotification,_tmpIsSilent,_tmpStartVoiceNotify,_tmpEndVoiceNotify,_tmpStartShakeNotify,_tmpEndShakeNotify,_tmpWhiteFollowGlobal,_tmpBgUrlFollowGlobal,_tmpIsRemoveNotificationFollowGlobal,_tmpIsSilentFollowGlobal,_tmpStartVoiceNotifyFollowGlobal,_tmpEndVoiceNotifyFollowGlobal,_tmpStartShakeNotifyFollowGlobal,_tmpEndShakeNotifyFollowGlobal);
          }
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpTomatoIndexId;
          _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
          final String _tmpScheduleIndexId;
          _tmpScheduleIndexId = _cursor.getString(_cursorIndexOfScheduleIndexId);
          final int _tmpStartHour;
          _tmpStartHour = _cursor.getInt(_cursorIndexOfStartHour);
          final int _tmpStartMinute;
          _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
          final boolean _tmpValidate;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfValidate);
          _tmpValidate = _tmp_10 != 0;
          final boolean _tmpSunday;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfSunday);
          _tmpSunday = _tmp_11 != 0;
          final boolean _tmpMonday;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfMonday);
          _tmpMonday = _tmp_12 != 0;
          final boolean _tmpTuesday;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfTuesday);
          _tmpTuesday = _tmp_13 != 0;
          final boolean _tmpWednesday;
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfWednesday);
          _tmpWednesday = _tmp_14 != 0;
          final boolean _tmpThursday;
          final int _tmp_15;
          _tmp_15 = _cursor.getInt(_cursorIndexOfThursday);
          _tmpThursday = _tmp_15 != 0;
          final boolean _tmpFriday;
          final int _tmp_16;
          _tmp_16 = _cursor.getInt(_cursorIndexOfFriday);
          _tmpFriday = _tmp_16 != 0;
          final boolean _tmpSaturday;
          final int _tmp_17;
          _tmp_17 = _cursor.getInt(_cursorIndexOfSaturday);
          _tmpSaturday = _tmp_17 != 0;
          final boolean _tmpUseTomato;
          final int _tmp_18;
          _tmp_18 = _cursor.getInt(_cursorIndexOfUseTomato);
          _tmpUseTomato = _tmp_18 != 0;
          final int _tmpEndHour;
          _tmpEndHour = _cursor.getInt(_cursorIndexOfEndHour);
          final int _tmpEndMinute;
          _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
          final boolean _tmpIsRecycle;
          final int _tmp_19;
          _tmp_19 = _cursor.getInt(_cursorIndexOfIsRecycle);
          _tmpIsRecycle = _tmp_19 != 0;
          final boolean _tmpIsDenyChange;
          final int _tmp_20;
          _tmp_20 = _cursor.getInt(_cursorIndexOfIsDenyChange);
          _tmpIsDenyChange = _tmp_20 != 0;
          final int _tmpTrend;
          _tmpTrend = _cursor.getInt(_cursorIndexOfTrend);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          final long _tmpSyncTime;
          _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
          final long _tmpUuid;
          _tmpUuid = _cursor.getLong(_cursorIndexOfUuid);
          final int _tmpVersion;
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
          _tmpSchedule = new Schedule(_tmpId,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpStartHour,_tmpStartMinute,_tmpValidate,_tmpSunday,_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpUseTomato,_tmpEndHour,_tmpEndMinute,_tmpIsRecycle,_tmpIsDenyChange,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion,_tmpLockConfig);
        }
        final TomatoWithSub _tmpTomato;
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_cursorIndexOfTomatoIndexId);
        // A tomatoIndexId with no Tomato row gives a null tomato in the result, even though the
        // schedule itself exists.
        _tmpTomato = _collectionTomato.get(_tmpKey_1);
        ArrayList<WhiteApp> _tmpWhiteApps = null;
        final String _tmpKey_2;
        _tmpKey_2 = _cursor.getString(_cursorIndexOfScheduleIndexId);
        _tmpWhiteApps = _collectionWhiteApps.get(_tmpKey_2);
        if (_tmpWhiteApps == null) {
          _tmpWhiteApps = new ArrayList<WhiteApp>();
        }
        // Returned as built. The caller must handle a null tomato, a WhiteApp list that may be
        // empty and, in the all-NULL case, a null schedule.
        _result = new ScheduleWithSub(_tmpTomato,_tmpWhiteApps,_tmpSchedule);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool on every path, including when a
      // relation helper throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking lookup of the Schedule with the given id, together with its TomatoWithSub and
   * WhiteApp list. It returns null when no row has that id or when that row's syncState is
   * negative.
   */
  @Override
  public ScheduleWithSub getById(final long scheduleId) {
    // Same syncState filter as the scheduleIndexId lookup, applied to id instead. limit 1 caps the
    // result at one row should several rows share the id.
    final String _sql = "select * from Schedule where id=? and syncState>=0 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as a long at position 1, so there is no NULL case here. An unknown or negative id just
    // matches nothing and gives null.
    _statement.bindLong(_argIndex, scheduleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
      final int _cursorIndexOfScheduleIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleIndexId");
      final int _cursorIndexOfStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "startHour");
      final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
      final int _cursorIndexOfValidate = CursorUtil.getColumnIndexOrThrow(_cursor, "validate");
      final int _cursorIndexOfSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "sunday");
      final int _cursorIndexOfMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "monday");
      final int _cursorIndexOfTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesday");
      final int _cursorIndexOfWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesday");
      final int _cursorIndexOfThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "thursday");
      final int _cursorIndexOfFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "friday");
      final int _cursorIndexOfSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "saturday");
      final int _cursorIndexOfUseTomato = CursorUtil.getColumnIndexOrThrow(_cursor, "useTomato");
      final int _cursorIndexOfEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "endHour");
      final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
      final int _cursorIndexOfIsRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecycle");
      final int _cursorIndexOfIsDenyChange = CursorUtil.getColumnIndexOrThrow(_cursor, "isDenyChange");
      final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfBgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bgUrl");
      final int _cursorIndexOfIsRemoveNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoveNotification");
      final int _cursorIndexOfIsSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSilent");
      final int _cursorIndexOfStartVoiceNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "startVoiceNotify");
      final int _cursorIndexOfEndVoiceNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "endVoiceNotify");
      final int _cursorIndexOfStartShakeNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "startShakeNotify");
      final int _cursorIndexOfEndShakeNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "endShakeNotify");
      final int _cursorIndexOfWhiteFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteFollowGlobal");
      final int _cursorIndexOfBgUrlFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "bgUrlFollowGlobal");
      final int _cursorIndexOfIsRemoveNotificationFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoveNotificationFollowGlobal");
      final int _cursorIndexOfIsSilentFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "isSilentFollowGlobal");
      final int _cursorIndexOfStartVoiceNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "startVoiceNotifyFollowGlobal");
      final int _cursorIndexOfEndVoiceNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "endVoiceNotifyFollowGlobal");
      final int _cursorIndexOfStartShakeNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "startShakeNotifyFollowGlobal");
      final int _cursorIndexOfEndShakeNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "endShakeNotifyFollowGlobal");
      final ArrayMap<String, TomatoWithSub> _collectionTomato = new ArrayMap<String, TomatoWithSub>();
      final ArrayMap<String, ArrayList<WhiteApp>> _collectionWhiteApps = new ArrayMap<String, ArrayList<WhiteApp>>();
      // The key pass sees at most one row here too, so the relation helpers bind at most one key
      // each.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfTomatoIndexId);
        _collectionTomato.put(_tmpKey, null);
        final String _tmpScheduleKey = _cursor.getString(_cursorIndexOfScheduleIndexId);
        ArrayList<WhiteApp> _tmpWhiteAppsCollection = _collectionWhiteApps.get(_tmpScheduleKey);
        if (_tmpWhiteAppsCollection == null) {
          _tmpWhiteAppsCollection = new ArrayList<WhiteApp>();
          _collectionWhiteApps.put(_tmpScheduleKey, _tmpWhiteAppsCollection);
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipTomatoAscomVelnetecOffscreenMvvmModelDbTomato(_collectionTomato);
      // The WhiteApp list is loaded by the row's scheduleIndexId, not by id, so a schedule with a
      // null scheduleIndexId gets an empty list.
      __fetchRelationshipWhiteAppAscomVelnetecOffscreenMvvmModelDbWhiteApp_1(_collectionWhiteApps);
      final ScheduleWithSub _result;
      // moveToFirst fails when no row has the id or the syncState filter removed it, and the
      // result is then null.
      if (_cursor.moveToFirst()) {
        final Schedule _tmpSchedule;
        final boolean _cursorIndexOfIdIsNull = _cursor.isNull(_cursorIndexOfId);
        final boolean _cursorIndexOfTomatoIndexIdIsNull = _cursor.isNull(_cursorIndexOfTomatoIndexId);
        final boolean _cursorIndexOfScheduleIndexIdIsNull = _cursor.isNull(_cursorIndexOfScheduleIndexId);
        final boolean _cursorIndexOfStartHourIsNull = _cursor.isNull(_cursorIndexOfStartHour);
        final boolean _cursorIndexOfStartMinuteIsNull = _cursor.isNull(_cursorIndexOfStartMinute);
        final boolean _cursorIndexOfValidateIsNull = _cursor.isNull(_cursorIndexOfValidate);
        final boolean _cursorIndexOfSundayIsNull = _cursor.isNull(_cursorIndexOfSunday);
        final boolean _cursorIndexOfMondayIsNull = _cursor.isNull(_cursorIndexOfMonday);
        final boolean _cursorIndexOfTuesdayIsNull = _cursor.isNull(_cursorIndexOfTuesday);
        final boolean _cursorIndexOfWednesdayIsNull = _cursor.isNull(_cursorIndexOfWednesday);
        final boolean _cursorIndexOfThursdayIsNull = _cursor.isNull(_cursorIndexOfThursday);
        final boolean _cursorIndexOfFridayIsNull = _cursor.isNull(_cursorIndexOfFriday);
        final boolean _cursorIndexOfSaturdayIsNull = _cursor.isNull(_cursorIndexOfSaturday);
        final boolean _cursorIndexOfUseTomatoIsNull = _cursor.isNull(_cursorIndexOfUseTomato);
        final boolean _cursorIndexOfEndHourIsNull = _cursor.isNull(_cursorIndexOfEndHour);
        final boolean _cursorIndexOfEndMinuteIsNull = _cursor.isNull(_cursorIndexOfEndMinute);
        final boolean _cursorIndexOfIsRecycleIsNull = _cursor.isNull(_cursorIndexOfIsRecycle);
        final boolean _cursorIndexOfIsDenyChangeIsNull = _cursor.isNull(_cursorIndexOfIsDenyChange);
        final boolean _cursorIndexOfTrendIsNull = _cursor.isNull(_cursorIndexOfTrend);
        final boolean _cursorIndexOfSyncStateIsNull = _cursor.isNull(_cursorIndexOfSyncState);
        final boolean _cursorIndexOfSyncTimeIsNull = _cursor.isNull(_cursorIndexOfSyncTime);
        final boolean _cursorIndexOfUuidIsNull = _cursor.isNull(_cursorIndexOfUuid);
        final boolean _cursorIndexOfVersionIsNull = _cursor.isNull(_cursorIndexOfVersion);
        final boolean _cursorIndexOfBgUrlIsNull = _cursor.isNull(_cursorIndexOfBgUrl);
        final boolean _cursorIndexOfIsRemoveNotificationIsNull = _cursor.isNull(_cursorIndexOfIsRemoveNotification);
        final boolean _cursorIndexOfIsSilentIsNull = _cursor.isNull(_cursorIndexOfIsSilent);
        final boolean _cursorIndexOfStartVoiceNotifyIsNull = _cursor.isNull(_cursorIndexOfStartVoiceNotify);
        final boolean _cursorIndexOfEndVoiceNotifyIsNull = _cursor.isNull(_cursorIndexOfEndVoiceNotify);
        final boolean _cursorIndexOfStartShakeNotifyIsNull = _cursor.isNull(_cursorIndexOfStartShakeNotify);
        final boolean _cursorIndexOfEndShakeNotifyIsNull = _cursor.isNull(_cursorIndexOfEndShakeNotify);
        final boolean _cursorIndexOfWhiteFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfWhiteFollowGlobal);
        final boolean _cursorIndexOfBgUrlFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfBgUrlFollowGlobal);
        final boolean _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfIsRemoveNotificationFollowGlobal);
        final boolean _cursorIndexOfIsSilentFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfIsSilentFollowGlobal);
        final boolean _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfStartVoiceNotifyFollowGlobal);
        final boolean _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfEndVoiceNotifyFollowGlobal);
        final boolean _cursorIndexOfStartShakeNotifyFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfStartShakeNotifyFollowGlobal);
        final boolean _cursorIndexOfEndShakeNotifyFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfEndShakeNotifyFollowGlobal);
        if (_cursorIndexOfIdIsNull && _cursorIndexOfTomatoIndexIdIsNull && _cursorIndexOfScheduleIndexIdIsNull && _cursorIndexOfStartHourIsNull && _cursorIndexOfStartMinuteIsNull && _cursorIndexOfValidateIsNull && _cursorIndexOfSundayIsNull && _cursorIndexOfMondayIsNull && _cursorIndexOfTuesdayIsNull && _cursorIndexOfWednesdayIsNull && _cursorIndexOfThursdayIsNull && _cursorIndexOfFridayIsNull && _cursorIndexOfSaturdayIsNull && _cursorIndexOfUseTomatoIsNull && _cursorIndexOfEndHourIsNull && _cursorIndexOfEndMinuteIsNull && _cursorIndexOfIsRecycleIsNull && _cursorIndexOfIsDenyChangeIsNull && _cursorIndexOfTrendIsNull && _cursorIndexOfSyncStateIsNull && _cursorIndexOfSyncTimeIsNull && _cursorIndexOfUuidIsNull && _cursorIndexOfVersionIsNull && _cursorIndexOfBgUrlIsNull && _cursorIndexOfIsRemoveNotificationIsNull && _cursorIndexOfIsSilentIsNull && _cursorIndexOfStartVoiceNotifyIsNull && _cursorIndexOfEndVoiceNotifyIsNull && _cursorIndexOfStartShakeNotifyIsNull && _cursorIndexOfEndShakeNotifyIsNull && _cursorIndexOfWhiteFollowGlobalIsNull && _cursorIndexOfBgUrlFollowGlobalIsNull && _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull && _cursorIndexOfIsSilentFollowGlobalIsNull && _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull && _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull && _cursorIndexOfStartShakeNotifyFollowGlobalIsNull && _cursorIndexOfEndShakeNotifyFollowGlobalIsNull) {
          _tmpSchedule = null;
        } else {
          final LockConfig _tmpLockConfig;
          final boolean _cursorIndexOfBgUrlIsNull_1 = _cursor.isNull(_cursorIndexOfBgUrl);
          final boolean _cursorIndexOfIsRemoveNotificationIsNull_1 = _cursor.isNull(_cursorIndexOfIsRemoveNotification);
          final boolean _cursorIndexOfIsSilentIsNull_1 = _cursor.isNull(_cursorIndexOfIsSilent);
          final boolean _cursorIndexOfStartVoiceNotifyIsNull_1 = _cursor.isNull(_cursorIndexOfStartVoiceNotify);
          final boolean _cursorIndexOfEndVoiceNotifyIsNull_1 = _cursor.isNull(_cursorIndexOfEndVoiceNotify);
          final boolean _cursorIndexOfStartShakeNotifyIsNull_1 = _cursor.isNull(_cursorIndexOfStartShakeNotify);
          final boolean _cursorIndexOfEndShakeNotifyIsNull_1 = _cursor.isNull(_cursorIndexOfEndShakeNotify);
          final boolean _cursorIndexOfWhiteFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfWhiteFollowGlobal);
          final boolean _cursorIndexOfBgUrlFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfBgUrlFollowGlobal);
          final boolean _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfIsRemoveNotificationFollowGlobal);
          final boolean _cursorIndexOfIsSilentFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfIsSilentFollowGlobal);
          final boolean _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfStartVoiceNotifyFollowGlobal);
          final boolean _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfEndVoiceNotifyFollowGlobal);
          final boolean _cursorIndexOfStartShakeNotifyFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfStartShakeNotifyFollowGlobal);
          final boolean _cursorIndexOfEndShakeNotifyFollowGlobalIsNull_1 = _cursor.isNull(_cursorIndexOfEndShakeNotifyFollowGlobal);
          if (_cursorIndexOfBgUrlIsNull_1 && _cursorIndexOfIsRemoveNotificationIsNull_1 && _cursorIndexOfIsSilentIsNull_1 && _cursorIndexOfStartVoiceNotifyIsNull_1 && _cursorIndexOfEndVoiceNotifyIsNull_1 && _cursorIndexOfStartShakeNotifyIsNull_1 && _cursorIndexOfEndShakeNotifyIsNull_1 && _cursorIndexOfWhiteFollowGlobalIsNull_1 && _cursorIndexOfBgUrlFollowGlobalIsNull_1 && _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull_1 && _cursorIndexOfIsSilentFollowGlobalIsNull_1 && _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull_1 && _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull_1 && _cursorIndexOfStartShakeNotifyFollowGlobalIsNull_1 && _cursorIndexOfEndShakeNotifyFollowGlobalIsNull_1) {
            _tmpLockConfig = null;
          } else {
            final String _tmpBgUrl;
            _tmpBgUrl = _cursor.getString(_cursorIndexOfBgUrl);
            final boolean _tmpIsRemoveNotification;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoveNotification);
            _tmpIsRemoveNotification = _tmp != 0;
            final boolean _tmpIsSilent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSilent);
            _tmpIsSilent = _tmp_1 != 0;
            final int _tmpStartVoiceNotify;
            _tmpStartVoiceNotify = _cursor.getInt(_cursorIndexOfStartVoiceNotify);
            final int _tmpEndVoiceNotify;
            _tmpEndVoiceNotify = _cursor.getInt(_cursorIndexOfEndVoiceNotify);
            final long _tmpStartShakeNotify;
            _tmpStartShakeNotify = _cursor.getLong(_cursorIndexOfStartShakeNotify);
            final long _tmpEndShakeNotify;
            _tmpEndShakeNotify = _cursor.getLong(_cursorIndexOfEndShakeNotify);
            final boolean _tmpWhiteFollowGlobal;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfWhiteFollowGlobal);
            _tmpWhiteFollowGlobal = _tmp_2 != 0;
            final boolean _tmpBgUrlFollowGlobal;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfBgUrlFollowGlobal);
            _tmpBgUrlFollowGlobal = _tmp_3 != 0;
            final boolean _tmpIsRemoveNotificationFollowGlobal;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoveNotificationFollowGlobal);
            _tmpIsRemoveNotificationFollowGlobal = _tmp_4 != 0;
            final boolean _tmpIsSilentFollowGlobal;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSilentFollowGlobal);
            _tmpIsSilentFollowGlobal = _tmp_5 != 0;
            final boolean _tmpStartVoiceNotifyFollowGlobal;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfStartVoiceNotifyFollowGlobal);
            _tmpStartVoiceNotifyFollowGlobal = _tmp_6 != 0;
            final boolean _tmpEndVoiceNotifyFollowGlobal;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfEndVoiceNotifyFollowGlobal);
            _tmpEndVoiceNotifyFollowGlobal = _tmp_7 != 0;
            final boolean _tmpStartShakeNotifyFollowGlobal;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfStartShakeNotifyFollowGlobal);
            _tmpStartShakeNotifyFollowGlobal = _tmp_8 != 0;
            final boolean _tmpEndShakeNotifyFollowGlobal;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfEndShakeNotifyFollowGlobal);
            _tmpEndShakeNotifyFollowGlobal = _tmp_9 != 0;
            _tmpLockConfig = new LockConfig(_tmpBgUrl,_tmpIsRemoveNotification,_tmpIsSilent,_tmpStartVoiceNotify,_tmpEndVoiceNotify,_tmpStartShakeNotify,_tmpEndShakeNotify,_tmpWhiteFollowGlobal,_tmpBgUrlFollowGlobal,_tmpIsRemoveNotificationFollowGlobal,_tmpIsSilentFollowGlobal,_tmpStartVoiceNotifyFollowGlobal,_tmpEndVoiceNotifyFollowGlobal,_tmpStartShakeNotifyFollowGlobal,_tmpEndShakeNotifyFollowGlobal);
          }
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpTomatoIndexId;
          _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
          final String _tmpScheduleIndexId;
          _tmpScheduleIndexId = _cursor.getString(_cursorIndexOfScheduleIndexId);
          final int _tmpStartHour;
          _tmpStartHour = _cursor.getInt(_cursorIndexOfStartHour);
          final int _tmpStartMinute;
          _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
          final boolean _tmpValidate;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfValidate);
          _tmpValidate = _tmp_10 != 0;
          final boolean _tmpSunday;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfSunday);
          _tmpSunday = _tmp_11 != 0;
          final boolean _tmpMonday;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfMonday);
          _tmpMonday = _tmp_12 != 0;
          final boolean _tmpTuesday;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfTuesday);
          _tmpTuesday = _tmp_13 != 0;
          final boolean _tmpWednesday;
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfWednesday);
          _tmpWednesday = _tmp_14 != 0;
          final boolean _tmpThursday;
          final int _tmp_15;
          _tmp_15 = _cursor.getInt(_cursorIndexOfThursday);
          _tmpThursday = _tmp_15 != 0;
          final boolean _tmpFriday;
          final int _tmp_16;
          _tmp_16 = _cursor.getInt(_cursorIndexOfFriday);
          _tmpFriday = _tmp_16 != 0;
          final boolean _tmpSaturday;
          final int _tmp_17;
          _tmp_17 = _cursor.getInt(_cursorIndexOfSaturday);
          _tmpSaturday = _tmp_17 != 0;
          final boolean _tmpUseTomato;
          final int _tmp_18;
          _tmp_18 = _cursor.getInt(_cursorIndexOfUseTomato);
          _tmpUseTomato = _tmp_18 != 0;
          final int _tmpEndHour;
          _tmpEndHour = _cursor.getInt(_cursorIndexOfEndHour);
          final int _tmpEndMinute;
          _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
          final boolean _tmpIsRecycle;
          final int _tmp_19;
          _tmp_19 = _cursor.getInt(_cursorIndexOfIsRecycle);
          _tmpIsRecycle = _tmp_19 != 0;
          final boolean _tmpIsDenyChange;
          final int _tmp_20;
          _tmp_20 = _cursor.getInt(_cursorIndexOfIsDenyChange);
          _tmpIsDenyChange = _tmp_20 != 0;
          final int _tmpTrend;
          _tmpTrend = _cursor.getInt(_cursorIndexOfTrend);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          final long _tmpSyncTime;
          _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
          final long _tmpUuid;
          _tmpUuid = _cursor.getLong(_cursorIndexOfUuid);
          final int _tmpVersion;
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
          _tmpSchedule = new Schedule(_tmpId,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpStartHour,_tmpStartMinute,_tmpValidate,_tmpSunday,_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpUseTomato,_tmpEndHour,_tmpEndMinute,_tmpIsRecycle,_tmpIsDenyChange,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion,_tmpLockConfig);
        }
        final TomatoWithSub _tmpTomato;
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_cursorIndexOfTomatoIndexId);
        // The tomato comes from the map that the Tomato helper filled. A null tomatoIndexId, bound
        // as NULL there, never matches and gives null here.
        _tmpTomato = _collectionTomato.get(_tmpKey_1);
        ArrayList<WhiteApp> _tmpWhiteApps = null;
        final String _tmpKey_2;
        _tmpKey_2 = _cursor.getString(_cursorIndexOfScheduleIndexId);
        _tmpWhiteApps = _collectionWhiteApps.get(_tmpKey_2);
        if (_tmpWhiteApps == null) {
          _tmpWhiteApps = new ArrayList<WhiteApp>();
        }
        // One ScheduleWithSub is built from the single matched row.
        _result = new ScheduleWithSub(_tmpTomato,_tmpWhiteApps,_tmpSchedule);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both cleanup steps run in the finally block, whether the result was built or an exception
      // escaped.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspends until every Schedule whose syncState equals the argument has been read, sorted by
   * ascending trend. It tests equality rather than >= 0, so a negative argument returns exactly
   * the rows the filtered queries skip.
   */
  @Override
  public Object getBySyncState(final int syncState,
      final Continuation<? super List<Schedule>> $completion) {
    final String _sql = "select * From Schedule Where syncState = ? order by trend";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, before the coroutine starts. The Callable only runs the prepared query.
    _statement.bindLong(_argIndex, syncState);
    // Passing false makes this a plain read on Room's query dispatcher, outside any transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Schedule>>() {
      @Override
      public List<Schedule> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column index is required. A missing column throws IllegalArgumentException
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
          final int _cursorIndexOfScheduleIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleIndexId");
          final int _cursorIndexOfStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "startHour");
          final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
          final int _cursorIndexOfValidate = CursorUtil.getColumnIndexOrThrow(_cursor, "validate");
          final int _cursorIndexOfSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "sunday");
          final int _cursorIndexOfMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "monday");
          final int _cursorIndexOfTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesday");
          final int _cursorIndexOfWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesday");
          final int _cursorIndexOfThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "thursday");
          final int _cursorIndexOfFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "friday");
          final int _cursorIndexOfSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "saturday");
          final int _cursorIndexOfUseTomato = CursorUtil.getColumnIndexOrThrow(_cursor, "useTomato");
          final int _cursorIndexOfEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "endHour");
          final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
          final int _cursorIndexOfIsRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecycle");
          final int _cursorIndexOfIsDenyChange = CursorUtil.getColumnIndexOrThrow(_cursor, "isDenyChange");
          final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfBgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bgUrl");
          final int _cursorIndexOfIsRemoveNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoveNotification");
          final int _cursorIndexOfIsSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSilent");
          final int _cursorIndexOfStartVoiceNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "startVoiceNotify");
          final int _cursorIndexOfEndVoiceNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "endVoiceNotify");
          final int _cursorIndexOfStartShakeNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "startShakeNotify");
          final int _cursorIndexOfEndShakeNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "endShakeNotify");
          final int _cursorIndexOfWhiteFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteFollowGlobal");
          final int _cursorIndexOfBgUrlFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "bgUrlFollowGlobal");
          final int _cursorIndexOfIsRemoveNotificationFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoveNotificationFollowGlobal");
          final int _cursorIndexOfIsSilentFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "isSilentFollowGlobal");
          final int _cursorIndexOfStartVoiceNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "startVoiceNotifyFollowGlobal");
          final int _cursorIndexOfEndVoiceNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "endVoiceNotifyFollowGlobal");
          final int _cursorIndexOfStartShakeNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "startShakeNotifyFollowGlobal");
          final int _cursorIndexOfEndShakeNotifyFollowGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "endShakeNotifyFollowGlobal");
          // An argument that matches no rows gives an empty list, never null.
          final List<Schedule> _result = new ArrayList<Schedule>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Schedule _item;
            final LockConfig _tmpLockConfig;
            final boolean _cursorIndexOfBgUrlIsNull = _cursor.isNull(_cursorIndexOfBgUrl);
            final boolean _cursorIndexOfIsRemoveNotificationIsNull = _cursor.isNull(_cursorIndexOfIsRemoveNotification);
            final boolean _cursorIndexOfIsSilentIsNull = _cursor.isNull(_cursorIndexOfIsSilent);
            final boolean _cursorIndexOfStartVoiceNotifyIsNull = _cursor.isNull(_cursorIndexOfStartVoiceNotify);
            final boolean _cursorIndexOfEndVoiceNotifyIsNull = _cursor.isNull(_cursorIndexOfEndVoiceNotify);
            final boolean _cursorIndexOfStartShakeNotifyIsNull = _cursor.isNull(_cursorIndexOfStartShakeNotify);
            final boolean _cursorIndexOfEndShakeNotifyIsNull = _cursor.isNull(_cursorIndexOfEndShakeNotify);
            final boolean _cursorIndexOfWhiteFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfWhiteFollowGlobal);
            final boolean _cursorIndexOfBgUrlFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfBgUrlFollowGlobal);
            final boolean _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfIsRemoveNotificationFollowGlobal);
            final boolean _cursorIndexOfIsSilentFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfIsSilentFollowGlobal);
            final boolean _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfStartVoiceNotifyFollowGlobal);
            final boolean _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfEndVoiceNotifyFollowGlobal);
            final boolean _cursorIndexOfStartShakeNotifyFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfStartShakeNotifyFollowGlobal);
            final boolean _cursorIndexOfEndShakeNotifyFollowGlobalIsNull = _cursor.isNull(_cursorIndexOfEndShakeNotifyFollowGlobal);
            // The same fifteen-column test as in the other readers decides whether this row has a
            // LockConfig.
            if (_cursorIndexOfBgUrlIsNull && _cursorIndexOfIsRemoveNotificationIsNull && _cursorIndexOfIsSilentIsNull && _cursorIndexOfStartVoiceNotifyIsNull && _cursorIndexOfEndVoiceNotifyIsNull && _cursorIndexOfStartShakeNotifyIsNull && _cursorIndexOfEndShakeNotifyIsNull && _cursorIndexOfWhiteFollowGlobalIsNull && _cursorIndexOfBgUrlFollowGlobalIsNull && _cursorIndexOfIsRemoveNotificationFollowGlobalIsNull && _cursorIndexOfIsSilentFollowGlobalIsNull && _cursorIndexOfStartVoiceNotifyFollowGlobalIsNull && _cursorIndexOfEndVoiceNotifyFollowGlobalIsNull && _cursorIndexOfStartShakeNotifyFollowGlobalIsNull && _cursorIndexOfEndShakeNotifyFollowGlobalIsNull) {
              _tmpLockConfig = null;
            } else {
              final String _tmpBgUrl;
              _tmpBgUrl = _cursor.getString(_cursorIndexOfBgUrl);
              final boolean _tmpIsRemoveNotification;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRemoveNotification);
              _tmpIsRemoveNotification = _tmp != 0;
              final boolean _tmpIsSilent;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSilent);
              _tmpIsSilent = _tmp_1 != 0;
              final int _tmpStartVoiceNotify;
              _tmpStartVoiceNotify = _cursor.getInt(_cursorIndexOfStartVoiceNotify);
              final int _tmpEndVoiceNotify;
              _tmpEndVoiceNotify = _cursor.getInt(_cursorIndexOfEndVoiceNotify);
              final long _tmpStartShakeNotify;
              _tmpStartShakeNotify = _cursor.getLong(_cursorIndexOfStartShakeNotify);
              final long _tmpEndShakeNotify;
              _tmpEndShakeNotify = _cursor.getLong(_cursorIndexOfEndShakeNotify);
              final boolean _tmpWhiteFollowGlobal;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfWhiteFollowGlobal);
              _tmpWhiteFollowGlobal = _tmp_2 != 0;
              final boolean _tmpBgUrlFollowGlobal;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfBgUrlFollowGlobal);
              _tmpBgUrlFollowGlobal = _tmp_3 != 0;
              final boolean _tmpIsRemoveNotificationFollowGlobal;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoveNotificationFollowGlobal);
              _tmpIsRemoveNotificationFollowGlobal = _tmp_4 != 0;
              final boolean _tmpIsSilentFollowGlobal;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSilentFollowGlobal);
              _tmpIsSilentFollowGlobal = _tmp_5 != 0;
              final boolean _tmpStartVoiceNotifyFollowGlobal;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfStartVoiceNotifyFollowGlobal);
              _tmpStartVoiceNotifyFollowGlobal = _tmp_6 != 0;
              final boolean _tmpEndVoiceNotifyFollowGlobal;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfEndVoiceNotifyFollowGlobal);
              _tmpEndVoiceNotifyFollowGlobal = _tmp_7 != 0;
              final boolean _tmpStartShakeNotifyFollowGlobal;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfStartShakeNotifyFollowGlobal);
              _tmpStartShakeNotifyFollowGlobal = _tmp_8 != 0;
              final boolean _tmpEndShakeNotifyFollowGlobal;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfEndShakeNotifyFollowGlobal);
              _tmpEndShakeNotifyFollowGlobal = _tmp_9 != 0;
              _tmpLockConfig = new LockConfig(_tmpBgUrl,_tmpIsRemoveNotification,_tmpIsSilent,_tmpStartVoiceNotify,_tmpEndVoiceNotify,_tmpStartShakeNotify,_tmpEndShakeNotify,_tmpWhiteFollowGlobal,_tmpBgUrlFollowGlobal,_tmpIsRemoveNotificationFollowGlobal,_tmpIsSilentFollowGlobal,_tmpStartVoiceNotifyFollowGlobal,_tmpEndVoiceNotifyFollowGlobal,_tmpStartShakeNotifyFollowGlobal,_tmpEndShakeNotifyFollowGlobal);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTomatoIndexId;
            _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
            final String _tmpScheduleIndexId;
            _tmpScheduleIndexId = _cursor.getString(_cursorIndexOfScheduleIndexId);
            final int _tmpStartHour;
            _tmpStartHour = _cursor.getInt(_cursorIndexOfStartHour);
            final int _tmpStartMinute;
            _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
            final boolean _tmpValidate;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfValidate);
            _tmpValidate = _tmp_10 != 0;
            final boolean _tmpSunday;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSunday);
            _tmpSunday = _tmp_11 != 0;
            final boolean _tmpMonday;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfMonday);
            _tmpMonday = _tmp_12 != 0;
            final boolean _tmpTuesday;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfTuesday);
            _tmpTuesday = _tmp_13 != 0;
            final boolean _tmpWednesday;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfWednesday);
            _tmpWednesday = _tmp_14 != 0;
            final boolean _tmpThursday;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfThursday);
            _tmpThursday = _tmp_15 != 0;
            final boolean _tmpFriday;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfFriday);
            _tmpFriday = _tmp_16 != 0;
            final boolean _tmpSaturday;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfSaturday);
            _tmpSaturday = _tmp_17 != 0;
            final boolean _tmpUseTomato;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfUseTomato);
            _tmpUseTomato = _tmp_18 != 0;
            final int _tmpEndHour;
            _tmpEndHour = _cursor.getInt(_cursorIndexOfEndHour);
            final int _tmpEndMinute;
            _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
            final boolean _tmpIsRecycle;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsRecycle);
            _tmpIsRecycle = _tmp_19 != 0;
            final boolean _tmpIsDenyChange;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsDenyChange);
            _tmpIsDenyChange = _tmp_20 != 0;
            final int _tmpTrend;
            _tmpTrend = _cursor.getInt(_cursorIndexOfTrend);
            final int _tmpSyncState;
            _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            final long _tmpUuid;
            _tmpUuid = _cursor.getLong(_cursorIndexOfUuid);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            // Built like the rows of getAll. Nothing beyond the Schedule itself is loaded here.
            _item = new Schedule(_tmpId,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpStartHour,_tmpStartMinute,_tmpValidate,_tmpSunday,_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpUseTomato,_tmpEndHour,_tmpEndMinute,_tmpIsRecycle,_tmpIsDenyChange,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion,_tmpLockConfig);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query was acquired outside the Callable and is released inside it, after its
          // single run, together with closing the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }
}
