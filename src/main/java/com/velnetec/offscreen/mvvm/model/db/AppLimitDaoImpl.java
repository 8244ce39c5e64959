/*
 * Implements the AppLimit data access on a RoomDatabase. The constructor builds one insert
 * adapter, one delete adapter, one update adapter and a reusable delete-all statement, and the
 * methods below reuse them. The suspend methods pass a Callable to CoroutinesRoom.execute: insert,
 * update, delete and deleteAll pass true and wrap their work in beginTransaction,
 * setTransactionSuccessful and endTransaction, while getAll, getLatest and getBySyncState pass
 * false. Each read acquires a RoomSQLiteQuery, turns every cursor row into an AppLimit through the
 * eleven-argument constructor, then closes the cursor and releases the query. getAllLive instead
 * returns LiveData that reruns its query whenever the AppLimit table changes.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every adapter and statement is tied to the one database passed in, so one instance serves every
 * caller of that database.
 */
public final class AppLimitDaoImpl implements AppLimitDao {
    private final RoomDatabase database;
    /**
     * Each adapter compiles its SQL from createQuery and fills the placeholders through bind, once
     * for each entity it handles.
     */
    private final EntityInsertionAdapter<AppLimit> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<AppLimit> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<AppLimit> updateAdapter;
    /**
     * A SharedSQLiteStatement lets the compiled delete-all statement be reused; each acquire must
     * be matched by a release.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    public AppLimitDaoImpl(RoomDatabase __db) {
        database = __db;
        insertionAdapter = new EntityInsertionAdapter<AppLimit>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes any existing row with a clashing id before inserting, so
                // inserting an entity whose id is 5 overwrites row 5. nullif(?, 0) turns an id of
                // 0 into NULL, which lets SQLite assign a fresh id; any other id is stored as
                // given.
                return "INSERT OR REPLACE INTO `AppLimit` (`id`,`appPkg`,`ifAllDay`,`startTime`,`endTime`,`limitLength`,`trend`,`syncState`,`syncTime`,`uuid`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement statement, AppLimit entity) {
                // Bind positions follow the column list above: position 1 is id and position 11 is
                // version.
                statement.bindLong(1, entity.getId());
                if (entity.getAppPkg() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getAppPkg());
                }
                // SQLite has no boolean type, so ifAllDay is stored as 1 or 0; the readers below
                // turn any nonzero value back into true.
                final int _tmp = entity.getIfAllDay() ? 1 : 0;
                statement.bindLong(3, _tmp);
                statement.bindLong(4, entity.getStartTime());
                statement.bindLong(5, entity.getEndTime());
                statement.bindLong(6, entity.getLimitLength());
                statement.bindLong(7, entity.getTrend());
                statement.bindLong(8, entity.getSyncState());
                statement.bindLong(9, entity.getSyncTime());
                statement.bindLong(10, entity.getUuid());
                statement.bindLong(11, entity.getVersion());
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<AppLimit>(__db) {
            @Override
            public String createQuery() {
                // Matches on the primary key only; every other field of the entity passed in is
                // ignored.
                return "DELETE FROM `AppLimit` WHERE `id` = ?";
            }
            @Override
            public void bind(SupportSQLiteStatement statement, AppLimit entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<AppLimit>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint clash fail the statement and throw instead of
                // replacing a row. The new id at position 1 and the WHERE id at position 12 are
                // both bound from the same getId, so the id itself never changes.
                return "UPDATE OR ABORT `AppLimit` SET `id` = ?,`appPkg` = ?,`ifAllDay` = ?,`startTime` = ?,`endTime` = ?,`limitLength` = ?,`trend` = ?,`syncState` = ?,`syncTime` = ?,`uuid` = ?,`version` = ? WHERE `id` = ?";
            }
            @Override
            public void bind(SupportSQLiteStatement statement, AppLimit entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getAppPkg() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getAppPkg());
                }
                final int _tmp = entity.getIfAllDay() ? 1 : 0;
                statement.bindLong(3, _tmp);
                statement.bindLong(4, entity.getStartTime());
                statement.bindLong(5, entity.getEndTime());
                statement.bindLong(6, entity.getLimitLength());
                statement.bindLong(7, entity.getTrend());
                statement.bindLong(8, entity.getSyncState());
                statement.bindLong(9, entity.getSyncTime());
                statement.bindLong(10, entity.getUuid());
                statement.bindLong(11, entity.getVersion());
                // The twelfth placeholder is the WHERE clause, which picks the row whose id equals
                // the entity's id.
                statement.bindLong(12, entity.getId());
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from AppLimit";
                return _query;
            }
        };
    }
    @Override
    public Object delete(final AppLimit appLimit, Continuation<? super Unit> $continuation) {
        // true tells Room that the Callable runs inside a transaction.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls
                // the transaction back, so a failed delete leaves the table as it was.
                database.beginTransaction();
                try {
                    // handle returns the number of rows removed, which is discarded here; an id
                    // with no row deletes nothing and raises no error.
                    deletionAdapter.handle(appLimit);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $continuation);
    }
    @Override
    public Object deleteAll(Continuation<? super Unit> $continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction and released in finally after
                // endTransaction, so it returns to the pool even when the delete fails.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    // Removes every row; the count returned is discarded, and an empty table is
                    // not an error.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, $continuation);
    }
    @Override
    public Object getAll(Continuation<? super List<AppLimit>> $continuation) {
        // Ascending by trend; rows with equal trend come back in whatever order SQLite yields.
        final String _sql = "select * From AppLimit order by trend";
        // The second argument is the number of bind placeholders, which is zero here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means this read runs without a transaction.
        return CoroutinesRoom.execute(database, false, new Callable<List<AppLimit>>() {
            @Override
            public List<AppLimit> call() throws Exception {
                // false asks DBUtil not to copy the cursor into memory first, and null means the
                // query cannot be cancelled.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Each column index is looked up by name once, before the row loop; a missing
                    // column throws at once instead of failing on some later row.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAppPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "appPkg");
                    final int _cursorIndexOfIfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "ifAllDay");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfLimitLength = CursorUtil.getColumnIndexOrThrow(_cursor, "limitLength");
                    final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
                    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
                    final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    // Sizing the list from getCount avoids regrowth; an empty result yields an
                    // empty list, never null.
                    final List<AppLimit> _result = new ArrayList<AppLimit>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AppLimit _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpAppPkg;
                        // A SQL NULL in appPkg is passed on to the AppLimit constructor as a Java
                        // null.
                        if (_cursor.isNull(_cursorIndexOfAppPkg)) {
                            _tmpAppPkg = null;
                        } else {
                            _tmpAppPkg = _cursor.getString(_cursorIndexOfAppPkg);
                        }
                        final boolean _tmpIfAllDay;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIfAllDay);
                        _tmpIfAllDay = _tmp != 0;
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        final long _tmpEndTime;
                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        final long _tmpLimitLength;
                        _tmpLimitLength = _cursor.getLong(_cursorIndexOfLimitLength);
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
                        _item = new AppLimit(_tmpId,_tmpAppPkg,_tmpIfAllDay,_tmpStartTime,_tmpEndTime,_tmpLimitLength,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs even when mapping throws: the cursor is closed first, then the query is
                    // released back to Room's pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $continuation);
    }
    @Override
    public Object getLatest(Continuation<? super AppLimit> $continuation) {
        // Sorts by trend, highest first, and keeps one row, so trends 1, 3 and 2 return the row
        // with trend 3; ties are broken in whatever order SQLite yields.
        final String _sql = "select * from AppLimit order by trend desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(database, false, new Callable<AppLimit>() {
            @Override
            public AppLimit call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAppPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "appPkg");
                    final int _cursorIndexOfIfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "ifAllDay");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfLimitLength = CursorUtil.getColumnIndexOrThrow(_cursor, "limitLength");
                    final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
                    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
                    final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final AppLimit _result;
                    // moveToFirst is false on an empty table, which leads to the null result
                    // below.
                    if (_cursor.moveToFirst()) {
                        final String _tmpAppPkg;
                        if (_cursor.isNull(_cursorIndexOfAppPkg)) {
                            _tmpAppPkg = null;
                        } else {
                            _tmpAppPkg = _cursor.getString(_cursorIndexOfAppPkg);
                        }
                        final boolean _tmpIfAllDay;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIfAllDay);
                        _tmpIfAllDay = _tmp != 0;
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        final long _tmpEndTime;
                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        final long _tmpLimitLength;
                        _tmpLimitLength = _cursor.getLong(_cursorIndexOfLimitLength);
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
                        // Here the id is read straight into the constructor call instead of
                        // through a local.
                        _result = new AppLimit(_cursor.getLong(_cursorIndexOfId),_tmpAppPkg,_tmpIfAllDay,_tmpStartTime,_tmpEndTime,_tmpLimitLength,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion);
                    } else {
                        // An empty table makes getLatest return null, so callers must handle that
                        // case.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $continuation);
    }
    @Override
    public Object insert(final AppLimit appLimit, Continuation<? super Unit> $continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Because of OR REPLACE, a clashing id overwrites the stored row instead of
                    // throwing.
                    insertionAdapter.insert(appLimit);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $continuation);
    }
    @Override
    public LiveData<List<AppLimit>> getAllLive() {
        // Ordered by id.
        final String _sql = "SELECT * FROM AppLimit  ORDER BY id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name array lists what the invalidation tracker watches: any write to AppLimit
        // makes the Callable run again and post a new list. false means the query runs without a
        // transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"AppLimit"}, false, new Callable<List<AppLimit>>() {
            @Override
            public List<AppLimit> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAppPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "appPkg");
                    final int _cursorIndexOfIfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "ifAllDay");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfLimitLength = CursorUtil.getColumnIndexOrThrow(_cursor, "limitLength");
                    final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
                    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
                    final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final List<AppLimit> _result = new ArrayList<AppLimit>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AppLimit _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpAppPkg;
                        if (_cursor.isNull(_cursorIndexOfAppPkg)) {
                            _tmpAppPkg = null;
                        } else {
                            _tmpAppPkg = _cursor.getString(_cursorIndexOfAppPkg);
                        }
                        final boolean _tmpIfAllDay;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIfAllDay);
                        _tmpIfAllDay = _tmp != 0;
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        final long _tmpEndTime;
                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        final long _tmpLimitLength;
                        _tmpLimitLength = _cursor.getLong(_cursorIndexOfLimitLength);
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
                        _item = new AppLimit(_tmpId,_tmpAppPkg,_tmpIfAllDay,_tmpStartTime,_tmpEndTime,_tmpLimitLength,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here, because the same query object is reused each
                    // time the LiveData reruns its Callable.
                    _cursor.close();
                }
            }
            @Override
            protected void finalize() {
                // The query is released only when the Callable is finalized, after nothing refers
                // to the LiveData any longer.
                _statement.release();
            }
        });
    }
    @Override
    public Object update(final AppLimit appLimit, Continuation<? super Unit> $continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Looks up the row by id; if no row has that id, nothing changes and no
                    // exception is raised.
                    updateAdapter.handle(appLimit);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $continuation);
    }
    @Override
    public Object getBySyncState(final int state, Continuation<? super List<AppLimit>> $continuation) {
        // Keeps only rows whose syncState equals the argument, ordered by ascending trend.
        final String _sql = "select * From AppLimit Where syncState = ? order by trend";
        // One placeholder, for syncState.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The state is bound on the calling thread before execute, so the Callable only reads the
        // prepared query; placeholder numbering starts at 1.
        _statement.bindLong(_argIndex, state);
        return CoroutinesRoom.execute(database, false, new Callable<List<AppLimit>>() {
            @Override
            public List<AppLimit> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAppPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "appPkg");
                    final int _cursorIndexOfIfAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "ifAllDay");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfLimitLength = CursorUtil.getColumnIndexOrThrow(_cursor, "limitLength");
                    final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
                    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
                    final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final List<AppLimit> _result = new ArrayList<AppLimit>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AppLimit _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpAppPkg;
                        if (_cursor.isNull(_cursorIndexOfAppPkg)) {
                            _tmpAppPkg = null;
                        } else {
                            _tmpAppPkg = _cursor.getString(_cursorIndexOfAppPkg);
                        }
                        final boolean _tmpIfAllDay;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIfAllDay);
                        _tmpIfAllDay = _tmp != 0;
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        final long _tmpEndTime;
                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        final long _tmpLimitLength;
                        _tmpLimitLength = _cursor.getLong(_cursorIndexOfLimitLength);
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
                        _item = new AppLimit(_tmpId,_tmpAppPkg,_tmpIfAllDay,_tmpStartTime,_tmpEndTime,_tmpLimitLength,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Releasing the query in finally returns it to Room's pool on every path,
                    // including a failed mapping.
                    _statement.release();
                }
            }
        }, $continuation);
    }
}
