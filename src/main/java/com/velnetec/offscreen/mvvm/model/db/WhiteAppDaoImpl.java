/*
 * Implements WhiteAppDao on a Room database by mapping the eleven columns of the WhiteApp table to
 * and from WhiteApp objects. Writes go through insert, delete and update adapters and a shared
 * delete-all statement, all built once in the constructor. Each suspending write runs in its own
 * transaction through CoroutinesRoom.execute, so a failure rolls back the whole call. Reads bind
 * their arguments into a pooled RoomSQLiteQuery and run it with DBUtil.query. They look up column
 * indexes once and copy each cursor row into a new WhiteApp. Three observe methods return LiveData
 * that re-runs its query whenever the WhiteApp table changes, while findBySchedule and
 * findByTomato block the calling thread instead of suspending.
 */
package com.velnetec.offscreen.mvvm.model.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no mutable state beyond the final objects built in the constructor, so one instance serves
 * every call made against the given database.
 */
public final class WhiteAppDaoImpl implements WhiteAppDao {
  /**
   * Database that every query, transaction and LiveData in this class runs against; it is set once
   * in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Insert statement used by both insertApp and insertApps, so a change to its SQL or binding
   * changes both single and batch inserts.
   */
  private final EntityInsertionAdapter<WhiteApp> __insertionAdapterOfWhiteApp;

  /**
   * Deletes by primary key only: deleteApp and deleteApps match rows on id alone and ignore every
   * other field of the objects passed in.
   */
  private final EntityDeletionOrUpdateAdapter<WhiteApp> __deletionAdapterOfWhiteApp;

  /**
   * Rewrites every column of the row whose id equals the object's id; only updateApp uses it.
   */
  private final EntityDeletionOrUpdateAdapter<WhiteApp> __updateAdapterOfWhiteApp;

  /**
   * Parameterless statement for deleteAll; each use must acquire it and later release it, so the
   * compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only stores SQL text and binding logic in the adapters; the statements are compiled when first
   * acquired, so the constructor does no database work.
   */
  public WhiteAppDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWhiteApp = new EntityInsertionAdapter<WhiteApp>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint violation throw; the calling method then skips
        // setTransactionSuccessful and its transaction rolls back. nullif(?, 0) turns an id of 0
        // into NULL, which lets SQLite choose the row id when id is an integer primary key. For
        // example, id 0 is sent as NULL, while id 5 is sent as 5 unchanged.
        return "INSERT OR ABORT INTO `WhiteApp` (`id`,`tomatoIndexId`,`scheduleIndexId`,`pkg`,`mainActivity`,`maxLen`,`trend`,`syncState`,`syncTime`,`uuid`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WhiteApp value) {
        // Placeholders are 1-based and follow the column list in createQuery, so adding or
        // reordering a column means changing both together.
        stmt.bindLong(1, value.getId());
        // Each nullable string is bound with bindNull when absent, so a null field is stored as
        // SQL NULL rather than passed to bindString.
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
        if (value.getPkg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPkg());
        }
        if (value.getMainActivity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMainActivity());
        }
        // The last six fields are bound as integers with no null branch, matching the int and long
        // values the read methods pass back into the WhiteApp constructor.
        stmt.bindLong(6, value.getMaxLen());
        stmt.bindLong(7, value.getTrend());
        stmt.bindLong(8, value.getSyncState());
        stmt.bindLong(9, value.getSyncTime());
        stmt.bindLong(10, value.getUuid());
        stmt.bindLong(11, value.getVersion());
      }
    };
    this.__deletionAdapterOfWhiteApp = new EntityDeletionOrUpdateAdapter<WhiteApp>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only. An object whose id is 0, or whose id is not in the table, deletes
        // nothing and does not throw.
        return "DELETE FROM `WhiteApp` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WhiteApp value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfWhiteApp = new EntityDeletionOrUpdateAdapter<WhiteApp>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT throws on a constraint violation, and the caller's transaction is then
        // not committed; id appears both in SET and in the WHERE clause.
        return "UPDATE OR ABORT `WhiteApp` SET `id` = ?,`tomatoIndexId` = ?,`scheduleIndexId` = ?,`pkg` = ?,`mainActivity` = ?,`maxLen` = ?,`trend` = ?,`syncState` = ?,`syncTime` = ?,`uuid` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WhiteApp value) {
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
        if (value.getPkg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPkg());
        }
        if (value.getMainActivity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMainActivity());
        }
        stmt.bindLong(6, value.getMaxLen());
        stmt.bindLong(7, value.getTrend());
        stmt.bindLong(8, value.getSyncState());
        stmt.bindLong(9, value.getSyncTime());
        stmt.bindLong(10, value.getUuid());
        stmt.bindLong(11, value.getVersion());
        // The WHERE placeholder takes the same id as placeholder 1, so the id column is set to its
        // own value. For example, an object with id 7 runs SET id = 7 ... WHERE id = 7, and no row
        // is renamed. An id with no stored row updates nothing.
        stmt.bindLong(12, value.getId());
      }
    };
    // SharedSQLiteStatement hands back its cached compiled statement when it is free and compiles
    // a fresh one when it is already in use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unconditional delete of every row, whatever its syncState or ids.
        final String _query = "delete from WhiteApp";
        return _query;
      }
    };
  }

  /**
   * Returns Object because this is the Java form of a suspending function: the caller gets either
   * the result or a suspension marker, and the value arrives through continuation.
   */
  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    // The true flag makes CoroutinesRoom run the callable on Room's transaction executor; the
    // callable still opens and closes its own transaction below.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // statement goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The row count from executeUpdateDelete is dropped; callers learn only that the call
          // completed.
          _stmt.executeUpdateDelete();
          // Without this call endTransaction would roll the delete back; an exception from
          // executeUpdateDelete skips it, so nothing is committed.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Answers whether a row matches all four strings exactly. SELECT EXISTS yields a single row
   * holding 1 or 0, and limit 1 stops the inner scan at the first match.
   */
  @Override
  public Object exists(final String tomatoId, final String scheduleId, final String pkg,
      final String activity, Continuation<? super Boolean> continuation) {
    // With SQL '=' a NULL argument compares as unknown. So passing null for any of the four
    // arguments gives false, even if a row stores NULL in that column.
    final String _sql = "SELECT EXISTS(select 1 from WhiteApp Where tomatoIndexId = ? and scheduleIndexId = ? and pkg=? and mainActivity=? limit 1)";
    // Arguments are bound on the calling thread before the callable is handed off, and the
    // callable releases the query when it finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null argument is bound with bindNull, so it reaches the SQL as NULL and not as a text
    // value.
    if (tomatoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tomatoId);
    }
    _argIndex = 2;
    if (scheduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scheduleId);
    }
    _argIndex = 3;
    if (pkg == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkg);
    }
    _argIndex = 4;
    if (activity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activity);
    }
    // false means no transaction: a single read runs on Room's query executor.
    return CoroutinesRoom.execute(__db, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        // The false and null arguments ask for no cursor copy and no cancellation signal, so the
        // query runs to completion once it starts.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // EXISTS returns one row, so in practice this branch is taken; the null results cover
          // only a cursor with no row or a NULL value.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // Maps 1 to true and 0 to false; for example, a match reads 1 and returns
            // Boolean.TRUE. The Boolean stays boxed so that the null cases can pass through.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both steps run even when reading throws, so neither the cursor nor the pooled query is
          // left open.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Blocking read rather than a suspending one: it queries on the calling thread and returns the
   * list directly.
   */
  @Override
  public List<WhiteApp> findBySchedule(final String scheduleIndexId) {
    // Leaves out rows with a negative syncState and returns the rest in ascending trend order. A
    // null scheduleIndexId matches nothing because '= NULL' is never true, so the result is an
    // empty list.
    final String _sql = "select * From WhiteApp Where scheduleIndexId = ? and syncState>=0 order by trend";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (scheduleIndexId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scheduleIndexId);
    }
    // Room throws here when the method is called inside a suspending withTransaction block,
    // because a blocking query is not allowed from that context.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
      final int _cursorIndexOfScheduleIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleIndexId");
      final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
      final int _cursorIndexOfMainActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "mainActivity");
      final int _cursorIndexOfMaxLen = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLen");
      final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      // Capacity is set to the row count, so the list does not grow while filling; no rows gives
      // an empty list, never null.
      final List<WhiteApp> _result = new ArrayList<WhiteApp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WhiteApp _item;
        final long _tmpId;
        // Reads follow the constructor's argument order. On Android's SQLite cursor, getString
        // gives null for a NULL text column, while getInt and getLong give 0 for a NULL number.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTomatoIndexId;
        _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
        final String _tmpScheduleIndexId;
        _tmpScheduleIndexId = _cursor.getString(_cursorIndexOfScheduleIndexId);
        final String _tmpPkg;
        _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
        final String _tmpMainActivity;
        _tmpMainActivity = _cursor.getString(_cursorIndexOfMainActivity);
        final int _tmpMaxLen;
        _tmpMaxLen = _cursor.getInt(_cursorIndexOfMaxLen);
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
        // Eleven values in the same order as the insert columns; a change to WhiteApp's
        // constructor has to be made in every read method here.
        _item = new WhiteApp(_tmpId,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpPkg,_tmpMainActivity,_tmpMaxLen,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released in finally, so a failed column lookup or read still frees the cursor
      // and the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the row with app's id in its own transaction; handle's count of deleted rows is
   * discarded, so a missing row goes unnoticed.
   */
  @Override
  public Object deleteApp(final WhiteApp app, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds only app.getId() through the delete adapter, runs the statement once and
          // returns how many rows it deleted.
          __deletionAdapterOfWhiteApp.handle(app);
          // endTransaction in finally commits only when this line has run; an exception from
          // handle skips it and the delete is rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspends until app is stored and returns the inserted row's id as reported by
   * insertAndReturnId.
   */
  @Override
  public Object insertApp(final WhiteApp app, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // INSERT OR ABORT makes this throw on a constraint conflict. The exception skips
          // setTransactionSuccessful, so nothing is committed, and CoroutinesRoom passes the
          // exception on to the calling coroutine.
          long _result = __insertionAdapterOfWhiteApp.insertAndReturnId(app);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Same blocking read as findBySchedule, filtered on tomatoIndexId instead, with the same
   * syncState >= 0 filter and ascending trend order.
   */
  @Override
  public List<WhiteApp> findByTomato(final String tomatoIndexId) {
    final String _sql = "select * From WhiteApp Where tomatoIndexId = ? and syncState>=0 order by trend";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tomatoIndexId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tomatoIndexId);
    }
    // Same guard as in findBySchedule: a call from inside a suspending transaction throws instead
    // of running the blocking query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
      final int _cursorIndexOfScheduleIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleIndexId");
      final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
      final int _cursorIndexOfMainActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "mainActivity");
      final int _cursorIndexOfMaxLen = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLen");
      final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      // Sized from the cursor's row count; a null or unmatched tomatoIndexId ends with an empty
      // list.
      final List<WhiteApp> _result = new ArrayList<WhiteApp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WhiteApp _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTomatoIndexId;
        _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
        final String _tmpScheduleIndexId;
        _tmpScheduleIndexId = _cursor.getString(_cursorIndexOfScheduleIndexId);
        final String _tmpPkg;
        _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
        final String _tmpMainActivity;
        _tmpMainActivity = _cursor.getString(_cursorIndexOfMainActivity);
        final int _tmpMaxLen;
        _tmpMaxLen = _cursor.getInt(_cursorIndexOfMaxLen);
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
        _item = new WhiteApp(_tmpId,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpPkg,_tmpMainActivity,_tmpMaxLen,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspending lookup of the single row with the highest trend for an exact tomatoIndexId and
   * scheduleIndexId pair; it returns null when no row matches.
   */
  @Override
  public Object findLatest(final String tomatoId, final String scheduleId,
      Continuation<? super WhiteApp> continuation) {
    // Unlike the list reads, there is no syncState filter, so a row with a negative syncState can
    // be returned. For example, matching rows with trend 1, 4 and 2 sort as 4, 2, 1, and only the
    // trend 4 row is read. This SQL does not fix which row wins when trends are tied.
    final String _sql = "select * from WhiteApp Where tomatoIndexId = ? and scheduleIndexId = ?  order by trend desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tomatoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tomatoId);
    }
    _argIndex = 2;
    if (scheduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scheduleId);
    }
    // false means no transaction for this single read; the bound query is released inside the
    // callable's finally.
    return CoroutinesRoom.execute(__db, false, new Callable<WhiteApp>() {
      @Override
      public WhiteApp call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
          final int _cursorIndexOfScheduleIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleIndexId");
          final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
          final int _cursorIndexOfMainActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "mainActivity");
          final int _cursorIndexOfMaxLen = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLen");
          final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final WhiteApp _result;
          // moveToFirst is false on an empty result, which becomes a null return instead of an
          // exception.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTomatoIndexId;
            _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
            final String _tmpScheduleIndexId;
            _tmpScheduleIndexId = _cursor.getString(_cursorIndexOfScheduleIndexId);
            final String _tmpPkg;
            _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
            final String _tmpMainActivity;
            _tmpMainActivity = _cursor.getString(_cursorIndexOfMainActivity);
            final int _tmpMaxLen;
            _tmpMaxLen = _cursor.getInt(_cursorIndexOfMaxLen);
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
            _result = new WhiteApp(_tmpId,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpPkg,_tmpMainActivity,_tmpMaxLen,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every row in trend order with no filter, so unlike getUnbound and the find methods it
   * also includes rows whose syncState is negative.
   */
  @Override
  public Object getAll(Continuation<? super List<WhiteApp>> continuation) {
    final String _sql = "select * From WhiteApp order by trend";
    // Zero arguments: the pooled query is acquired with no bind slots and nothing is bound before
    // it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<WhiteApp>>() {
      @Override
      public List<WhiteApp> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
          final int _cursorIndexOfScheduleIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleIndexId");
          final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
          final int _cursorIndexOfMainActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "mainActivity");
          final int _cursorIndexOfMaxLen = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLen");
          final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final List<WhiteApp> _result = new ArrayList<WhiteApp>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WhiteApp _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTomatoIndexId;
            _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
            final String _tmpScheduleIndexId;
            _tmpScheduleIndexId = _cursor.getString(_cursorIndexOfScheduleIndexId);
            final String _tmpPkg;
            _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
            final String _tmpMainActivity;
            _tmpMainActivity = _cursor.getString(_cursorIndexOfMainActivity);
            final int _tmpMaxLen;
            _tmpMaxLen = _cursor.getInt(_cursorIndexOfMaxLen);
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
            _item = new WhiteApp(_tmpId,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpPkg,_tmpMainActivity,_tmpMaxLen,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * LiveData of rows whose tomatoIndexId and scheduleIndexId are both the empty string and whose
   * syncState is not negative. It is recomputed whenever WhiteApp changes.
   */
  @Override
  public LiveData<List<WhiteApp>> observeUnbound() {
    // '' matches only empty strings, so a row storing NULL in either column is not returned; for
    // example, tomatoIndexId '' with scheduleIndexId NULL is excluded.
    final String _sql = "select * From WhiteApp Where tomatoIndexId = '' and scheduleIndexId = '' and syncState>=0 order by trend";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker re-runs the callable each time the WhiteApp table is written while
    // the LiveData is active. false means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WhiteApp"}, false, new Callable<List<WhiteApp>>() {
      @Override
      public List<WhiteApp> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
          final int _cursorIndexOfScheduleIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleIndexId");
          final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
          final int _cursorIndexOfMainActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "mainActivity");
          final int _cursorIndexOfMaxLen = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLen");
          final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final List<WhiteApp> _result = new ArrayList<WhiteApp>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WhiteApp _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTomatoIndexId;
            _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
            final String _tmpScheduleIndexId;
            _tmpScheduleIndexId = _cursor.getString(_cursorIndexOfScheduleIndexId);
            final String _tmpPkg;
            _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
            final String _tmpMainActivity;
            _tmpMainActivity = _cursor.getString(_cursorIndexOfMainActivity);
            final int _tmpMaxLen;
            _tmpMaxLen = _cursor.getInt(_cursorIndexOfMaxLen);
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
            _item = new WhiteApp(_tmpId,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpPkg,_tmpMainActivity,_tmpMaxLen,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The query is bound once and reused for every
          // refresh, so releasing it here would break the next run.
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable object is garbage-collected, since the
      // LiveData may call it any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData form of findByTomato, with the same filter and order; it delivers a new list after
   * each change to WhiteApp instead of returning once.
   */
  @Override
  public LiveData<List<WhiteApp>> observeByTomato(final String tomatoIndexId) {
    final String _sql = "select * From WhiteApp Where tomatoIndexId = ? and syncState>=0 order by trend";
    // The argument is bound once here and stays fixed for the life of the returned LiveData;
    // observing another tomatoIndexId needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tomatoIndexId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tomatoIndexId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"WhiteApp"}, false, new Callable<List<WhiteApp>>() {
      @Override
      public List<WhiteApp> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
          final int _cursorIndexOfScheduleIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleIndexId");
          final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
          final int _cursorIndexOfMainActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "mainActivity");
          final int _cursorIndexOfMaxLen = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLen");
          final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final List<WhiteApp> _result = new ArrayList<WhiteApp>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WhiteApp _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTomatoIndexId;
            _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
            final String _tmpScheduleIndexId;
            _tmpScheduleIndexId = _cursor.getString(_cursorIndexOfScheduleIndexId);
            final String _tmpPkg;
            _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
            final String _tmpMainActivity;
            _tmpMainActivity = _cursor.getString(_cursorIndexOfMainActivity);
            final int _tmpMaxLen;
            _tmpMaxLen = _cursor.getInt(_cursorIndexOfMaxLen);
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
            _item = new WhiteApp(_tmpId,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpPkg,_tmpMainActivity,_tmpMaxLen,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          // As in observeUnbound, the query stays bound for later refreshes and is released only
          // from finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Overwrites every field of the stored row that has app's id, inside one transaction. If no row
   * has that id, nothing changes and no error is raised.
   */
  @Override
  public Object updateApp(final WhiteApp app, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of updated rows is discarded; a constraint violation throws through UPDATE
          // OR ABORT, and the update is rolled back.
          __updateAdapterOfWhiteApp.handle(app);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts the whole list inside one transaction, so one failing element undoes the earlier
   * inserts of the same call.
   */
  @Override
  public Object insertApps(final List<WhiteApp> apps, Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row ids in the same order as apps. An empty list runs no insert and
          // returns an empty list.
          List<Long> _result = __insertionAdapterOfWhiteApp.insertAndReturnIdsList(apps);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * One-shot suspending form of observeUnbound with the same empty-string and syncState filter;
   * here the query is released after its single run.
   */
  @Override
  public Object getUnbound(Continuation<? super List<WhiteApp>> continuation) {
    final String _sql = "select * From WhiteApp Where tomatoIndexId = '' and scheduleIndexId = '' and syncState>=0 order by trend";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<WhiteApp>>() {
      @Override
      public List<WhiteApp> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
          final int _cursorIndexOfScheduleIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleIndexId");
          final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
          final int _cursorIndexOfMainActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "mainActivity");
          final int _cursorIndexOfMaxLen = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLen");
          final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final List<WhiteApp> _result = new ArrayList<WhiteApp>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WhiteApp _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTomatoIndexId;
            _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
            final String _tmpScheduleIndexId;
            _tmpScheduleIndexId = _cursor.getString(_cursorIndexOfScheduleIndexId);
            final String _tmpPkg;
            _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
            final String _tmpMainActivity;
            _tmpMainActivity = _cursor.getString(_cursorIndexOfMainActivity);
            final int _tmpMaxLen;
            _tmpMaxLen = _cursor.getInt(_cursorIndexOfMaxLen);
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
            _item = new WhiteApp(_tmpId,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpPkg,_tmpMainActivity,_tmpMaxLen,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Deletes each listed row by id in one transaction. A failure on any element rolls back all of
   * them, and elements with no matching row are skipped silently.
   */
  @Override
  public Object deleteApps(final List<WhiteApp> apps, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the one delete statement once per element, reusing the
          // compiled statement across the list.
          __deletionAdapterOfWhiteApp.handleMultiple(apps);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Exact match on syncState without the '>= 0' filter the other list reads use, so a negative
   * state can be asked for directly.
   */
  @Override
  public Object getByState(final int state, Continuation<? super List<WhiteApp>> continuation) {
    final String _sql = "select * From WhiteApp Where syncState = ? order by trend";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // state is a primitive int, so it is bound with bindLong and needs no null branch.
    _statement.bindLong(_argIndex, state);
    return CoroutinesRoom.execute(__db, false, new Callable<List<WhiteApp>>() {
      @Override
      public List<WhiteApp> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
          final int _cursorIndexOfScheduleIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleIndexId");
          final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
          final int _cursorIndexOfMainActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "mainActivity");
          final int _cursorIndexOfMaxLen = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLen");
          final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          // Rows come back in ascending trend order, and a state no row holds gives an empty list.
          final List<WhiteApp> _result = new ArrayList<WhiteApp>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WhiteApp _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTomatoIndexId;
            _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
            final String _tmpScheduleIndexId;
            _tmpScheduleIndexId = _cursor.getString(_cursorIndexOfScheduleIndexId);
            final String _tmpPkg;
            _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
            final String _tmpMainActivity;
            _tmpMainActivity = _cursor.getString(_cursorIndexOfMainActivity);
            final int _tmpMaxLen;
            _tmpMaxLen = _cursor.getInt(_cursorIndexOfMaxLen);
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
            _item = new WhiteApp(_tmpId,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpPkg,_tmpMainActivity,_tmpMaxLen,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the row with the largest syncTime among rows whose syncState equals 100, or null when
   * no row has that state.
   */
  @Override
  public Object getLatestSynced(Continuation<? super WhiteApp> continuation) {
    // 100 is a literal in the SQL, not a parameter. For example, rows with syncState 100 and
    // syncTime 50 and 80 give the one with 80, and a row with syncState 99 is never considered.
    final String _sql = "select * from WhiteApp where syncState = 100 order by syncTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<WhiteApp>() {
      @Override
      public WhiteApp call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
          final int _cursorIndexOfScheduleIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleIndexId");
          final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
          final int _cursorIndexOfMainActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "mainActivity");
          final int _cursorIndexOfMaxLen = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLen");
          final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final WhiteApp _result;
          // An empty result skips the mapping and returns null through the continuation.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTomatoIndexId;
            _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
            final String _tmpScheduleIndexId;
            _tmpScheduleIndexId = _cursor.getString(_cursorIndexOfScheduleIndexId);
            final String _tmpPkg;
            _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
            final String _tmpMainActivity;
            _tmpMainActivity = _cursor.getString(_cursorIndexOfMainActivity);
            final int _tmpMaxLen;
            _tmpMaxLen = _cursor.getInt(_cursorIndexOfMaxLen);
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
            _result = new WhiteApp(_tmpId,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpPkg,_tmpMainActivity,_tmpMaxLen,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * LiveData form of findBySchedule, with the same syncState >= 0 filter and trend order; it is
   * re-run on each change to WhiteApp while observed.
   */
  @Override
  public LiveData<List<WhiteApp>> observeBySchedule(final String scheduleIndexId) {
    final String _sql = "select * From WhiteApp Where scheduleIndexId = ? and syncState>=0 order by trend";
    // Bound once here and kept for every refresh; a null scheduleIndexId yields a LiveData that
    // emits only empty lists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (scheduleIndexId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scheduleIndexId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"WhiteApp"}, false, new Callable<List<WhiteApp>>() {
      @Override
      public List<WhiteApp> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
          final int _cursorIndexOfScheduleIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleIndexId");
          final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
          final int _cursorIndexOfMainActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "mainActivity");
          final int _cursorIndexOfMaxLen = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLen");
          final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final List<WhiteApp> _result = new ArrayList<WhiteApp>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WhiteApp _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTomatoIndexId;
            _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
            final String _tmpScheduleIndexId;
            _tmpScheduleIndexId = _cursor.getString(_cursorIndexOfScheduleIndexId);
            final String _tmpPkg;
            _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
            final String _tmpMainActivity;
            _tmpMainActivity = _cursor.getString(_cursorIndexOfMainActivity);
            final int _tmpMaxLen;
            _tmpMaxLen = _cursor.getInt(_cursorIndexOfMaxLen);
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
            _item = new WhiteApp(_tmpId,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpPkg,_tmpMainActivity,_tmpMaxLen,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run, because the callable can run again on the next
          // table change.
          _cursor.close();
        }
      }

      // Releases the shared query once the callable object is finalized, after which no further
      // refresh can use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
