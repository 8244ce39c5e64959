/*
 * Implements FastDao on a RoomDatabase for the Fast table, whose columns are id, length, trend,
 * syncState, syncTime, uuid and version. Writes run inside their own transaction: insert returning
 * the new id, update and delete by id, and delete-all. All of them except insertAndReturnId run on
 * Room's coroutine executor. Reads map each cursor row, column by column, into a new Fast and come
 * back either once through a coroutine (getAll, getAllBySyncState, getLatest) or as LiveData that
 * reruns when the table changes (observeSynced). Every list query orders rows by ascending trend,
 * and getLatest takes the single highest trend.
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

public final class FastDaoImpl implements FastDao {
    private final RoomDatabase __db;

    /**
     * Insert-or-replace statement shared by insert and insertAndReturnId; both return the rowid
     * that SQLite reports for the written row.
     */
    private final EntityInsertionAdapter<Fast> __insertionAdapterOfFast;

    private final EntityDeletionOrUpdateAdapter<Fast> __deletionAdapterOfFast;

    private final EntityDeletionOrUpdateAdapter<Fast> __updateAdapterOfFast;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public FastDaoImpl(RoomDatabase _db) {
        this.__db = _db;
        this.__insertionAdapterOfFast = new EntityInsertionAdapter<Fast>(_db) {
            @Override
            public String createQuery() {
                // Worked example: a Fast with id 0 binds NULL through nullif, so SQLite assigns a
                // fresh rowid (say 8 when the highest is 7), and that value is returned. A Fast
                // with id 5 that already exists has its old row replaced, and 5 comes back.
                return "INSERT OR REPLACE INTO `Fast` (`id`,`length`,`trend`,`syncState`,`syncTime`,`uuid`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Fast value) {
                // Every column, including the int-typed ones, is bound as a long, since SQLite
                // stores all of them as integers.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getLength());
                stmt.bindLong(3, value.getTrend());
                stmt.bindLong(4, value.getSyncState());
                stmt.bindLong(5, value.getSyncTime());
                stmt.bindLong(6, value.getUuid());
                stmt.bindLong(7, value.getVersion());
            }
        };
        this.__deletionAdapterOfFast = new EntityDeletionOrUpdateAdapter<Fast>(_db) {
            @Override
            public String createQuery() {
                // Deletes match on id only, so the other fields of the passed Fast are ignored. An
                // id with no row deletes nothing and raises no error.
                return "DELETE FROM `Fast` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Fast value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfFast = new EntityDeletionOrUpdateAdapter<Fast>(_db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Fast` SET `id` = ?,`length` = ?,`trend` = ?,`syncState` = ?,`syncTime` = ?,`uuid` = ?,`version` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Fast value) {
                // The id is bound as both the new value and the WHERE key, so the key never
                // changes. Every other column takes the passed object's value, including ones the
                // caller did not mean to change.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getLength());
                stmt.bindLong(3, value.getTrend());
                stmt.bindLong(4, value.getSyncState());
                stmt.bindLong(5, value.getSyncTime());
                stmt.bindLong(6, value.getUuid());
                stmt.bindLong(7, value.getVersion());
                stmt.bindLong(8, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                final String _query = "delete from Fast";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final Fast fast, Continuation<? super Long> $completion) {
        // The Long the callable returns is the new rowid, delivered to the suspended caller
        // through $completion.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                    // rolls the write back.
                    long _result = __insertionAdapterOfFast.insertAndReturnId(fast);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final Fast fast, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Runs the UPDATE for this object's id; a missing id changes zero rows and
                    // does not fail.
                    __updateAdapterOfFast.handle(fast);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final Fast fast, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle returns the number of deleted rows, which this method does not pass
                    // on.
                    __deletionAdapterOfFast.handle(fast);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public long insertAndReturnId(final Fast fast) {
        // Blocking variant that runs on the caller's thread. Room throws here when the call comes
        // from inside a suspending Room transaction, and beginTransaction rejects the main thread
        // unless the database allows main-thread queries.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        long insertedId;
        try {
            // Same insert-or-replace as insert, so id 0 yields a new key and an existing id is
            // overwritten.
            insertedId = this.__insertionAdapterOfFast.insertAndReturnId(fast);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return insertedId;
    }

    @Override
    public LiveData<List<Fast>> observeSynced() {
        // syncState >= 0 keeps rows with a zero or positive state and drops negative ones. For
        // rows with states -1, 0 and 2, the rows with 0 and 2 are returned, in trend order.
        final String _sql = "select * From Fast where syncState>=0 order by trend";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Reruns whenever the Fast table is written, so observers receive a fresh list after every
        // insert, update or delete above.
        return __db.getInvalidationTracker().createLiveData(new String[]{"Fast"}, false, new Callable<List<Fast>>() {
            @Override
            public List<Fast> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are resolved once per query by name and throw if a column is
                    // missing, so the loop below only reads by index.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
                    final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
                    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
                    final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    // The list is sized to the row count up front; an empty table yields an empty
                    // list, never null.
                    final List<Fast> _result = new ArrayList<Fast>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Fast _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final int _tmpLength;
                        // length, trend, syncState and version are read as int, while id, syncTime
                        // and uuid are read as long, matching the Fast constructor's parameter
                        // types.
                        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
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
                        _item = new Fast(_tmpId,_tmpLength,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // This query object is reused on each invalidation rerun, so it is released only
                // when the callable is finalized.
                _statement.release();
            }
        });
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                // The shared delete statement is acquired before the transaction and handed back
                // in finally after endTransaction. It returns to the pool even if the delete
                // throws.
                SupportSQLiteStatement _stmt = FastDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                FastDaoImpl.this.__db.beginTransaction();

                Unit _result;
                try {
                    _stmt.executeUpdateDelete();
                    FastDaoImpl.this.__db.setTransactionSuccessful();
                    _result = Unit.INSTANCE;
                } finally {
                    FastDaoImpl.this.__db.endTransaction();
                    FastDaoImpl.this.__preparedStmtOfDeleteAll.release(_stmt);
                }
                return _result;
            }
        }, $completion);
    }

    @Override
    public Object getAll(Continuation<? super List<Fast>> $completion) {
        // Unlike observeSynced, this returns every row regardless of syncState, still ordered by
        // ascending trend.
        final String _sql = "select * From Fast order by trend";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Callable<List<Fast>> _callable = new Callable<List<Fast>>() {
            @Override
            public List<Fast> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
                    final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
                    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
                    final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final List<Fast> _result = new ArrayList<Fast>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Fast _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final int _tmpLength;
                        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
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
                        _item = new Fast(_tmpId,_tmpLength,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released right after the single run, because each getAll call acquires its
                    // own query object.
                    _statement.release();
                }
            }
        };
        // The false flag means the read is not wrapped in a transaction. The callable runs on
        // Room's executor, and its list resumes the suspended caller.
        return CoroutinesRoom.execute(__db, false, _callable, $completion);
    }

    @Override
    public Object getAllBySyncState(int state, Continuation<? super List<Fast>> $completion) {
        // Equality matches only rows whose state is exactly the argument, unlike the >= 0 filter
        // in observeSynced.
        final String _sql = "select * From Fast Where syncState = ? order by trend";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The state is bound to parameter 1, since SQLite counts from 1, before the callable runs.
        // The query was acquired for exactly one argument.
        _statement.bindLong(_argIndex, state);
        return CoroutinesRoom.execute(__db, false, new Callable<List<Fast>>() {
            @Override
            public List<Fast> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
                    final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
                    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
                    final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final List<Fast> _result = new ArrayList<Fast>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Fast _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final int _tmpLength;
                        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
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
                        _item = new Fast(_tmpId,_tmpLength,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion);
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

    @Override
    public Object getLatest(Continuation<? super Fast> $completion) {
        // Descending order with limit 1 picks the row with the largest trend. For rows with trends
        // 3, 9 and 5, the one with 9 is returned.
        final String _sql = "select * from Fast order by trend desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, new Callable<Fast>() {
            @Override
            public Fast call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
                    final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
                    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
                    final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final Fast _result;
                    // moveToFirst fails on an empty table, so the method then resumes with null,
                    // and callers must allow for it.
                    if(_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final int _tmpLength;
                        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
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
                        _result = new Fast(_tmpId,_tmpLength,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released after the single read, like the other one-shot queries, so each
                    // getLatest call uses a fresh query object.
                    _statement.release();
                }
            }
        }, $completion);
    }
}
