/*
 * Implements DayLimitDao on a RoomDatabase. Writes go through prepared SQL for insert-or-replace,
 * update-by-id and delete-all, and each runs on Room's coroutine executor inside its own
 * transaction. Reads come back as LiveData that re-queries whenever the DayLimit table changes.
 * The constructor builds the three write statements once, and every call reuses them through the
 * shared __db; the read statement is created per getDayLimit call and lives as long as its
 * LiveData. Booleans are stored as 1 and 0 and read back as nonzero-is-true.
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

import java.util.concurrent.Callable;

public final class DayLimitDaoImpl implements DayLimitDao {
    private final RoomDatabase __db;

    /**
     * Binds the four fields in column order. A row whose id is 0 is inserted under a new key; any
     * other id replaces the row already holding that key.
     */
    private final EntityInsertionAdapter<DayLimit> __insertionAdapterOfDayLimit;

    private final EntityDeletionOrUpdateAdapter<DayLimit> __updateAdapterOfDayLimit;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DayLimitDaoImpl(RoomDatabase _db) {
        this.__db = _db;
        this.__insertionAdapterOfDayLimit = new EntityInsertionAdapter<DayLimit>(_db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns id 0 into NULL, which makes SQLite assign the next rowid. OR
                // REPLACE means that inserting an id that already exists overwrites that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `DayLimit` (`id`,`allDayLimit`,`isIncludeWhite`,`isDenyChange`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DayLimit value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getAllDayLimit());
                final int _tmp;
                _tmp = value.isIncludeWhite() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isDenyChange() ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
            }
        };
        this.__updateAdapterOfDayLimit = new EntityDeletionOrUpdateAdapter<DayLimit>(_db) {
            @Override
            public String createQuery() {
                // The id is bound twice, as the new value and as the WHERE key, so the row keeps
                // its key. If no row has that id, nothing changes and no error is raised.
                return "UPDATE OR ABORT `DayLimit` SET `id` = ?,`allDayLimit` = ?,`isIncludeWhite` = ?,`isDenyChange` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DayLimit value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getAllDayLimit());
                final int _tmp;
                _tmp = value.isIncludeWhite() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isDenyChange() ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
                // Index 5 fills the WHERE clause; left unbound it would be NULL and match no row.
                stmt.bindLong(5, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                final String _query = "delete from DayLimit";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final DayLimit dayLimit, Continuation<? super Unit> $completion) {
        // Passing true marks the block as transactional for Room. The explicit begin, success mark
        // and end make the insert atomic: if the adapter throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the insert back.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDayLimit.insert(dayLimit);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final DayLimit dayLimit, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfDayLimit.handle(dayLimit);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction and released in finally
                // after endTransaction. This returns it to the pool for reuse even when the delete
                // throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public LiveData<DayLimit> getDayLimit() {
        final String _sql = "SELECT * FROM DayLimit limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The invalidation tracker watches the DayLimit table and reruns this callable after each
        // change to it, pushing the new result to observers. The false flag runs the query outside
        // a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"DayLimit"}, false, new Callable<DayLimit>() {
            @Override
            public DayLimit call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAllDayLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "allDayLimit");
                    final int _cursorIndexOfIsIncludeWhite = CursorUtil.getColumnIndexOrThrow(_cursor, "isIncludeWhite");
                    final int _cursorIndexOfIsDenyChange = CursorUtil.getColumnIndexOrThrow(_cursor, "isDenyChange");
                    final DayLimit _result;
                    // Only the first row the cursor yields is mapped. An empty table gives null,
                    // so observers must handle a null DayLimit.
                    if(_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpAllDayLimit;
                        _tmpAllDayLimit = _cursor.getLong(_cursorIndexOfAllDayLimit);
                        final boolean _tmpIsIncludeWhite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsIncludeWhite);
                        _tmpIsIncludeWhite = _tmp != 0;
                        final boolean _tmpIsDenyChange;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDenyChange);
                        _tmpIsDenyChange = _tmp_1 != 0;
                        _result = new DayLimit(_tmpId,_tmpAllDayLimit,_tmpIsIncludeWhite,_tmpIsDenyChange);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The same query object serves every rerun, so it is released only when this callable
            // is finalized, not after each query.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
