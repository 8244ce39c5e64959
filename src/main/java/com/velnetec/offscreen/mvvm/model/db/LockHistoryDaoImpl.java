/*
 * Stores, changes and reads LockHistory rows in the SQLite table `LockHistory` through the
 * RoomDatabase passed to the constructor. The constructor builds three reusable statement adapters
 * (insert, delete, update) and one shared bulk-delete statement. Each write method hands its work
 * to CoroutinesRoom.execute with a Continuation and runs it inside a begin/commit/end transaction.
 * Each read method runs a fixed query and copies every column of a row into a new LockHistory.
 * getUnfinishedHistories returns LiveData that the invalidation tracker re-queries whenever
 * `LockHistory` changes; the other reads run once per call.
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

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The class implements LockHistoryDao, and every write or suspend-style method returns the Object
 * produced by CoroutinesRoom.execute, not a direct value.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LockHistoryDaoImpl implements LockHistoryDao {
   // Every adapter, statement and query below runs on this database, so all of them share its
   // connection and its transactions.
   private final RoomDatabase database;
   // Insert statement with 14 bind positions; bind order must match the column list in its query
   // text.
   private final EntityInsertionAdapter<LockHistory> insertionAdapter;
   // Binds only the id, so a delete matches a row by primary key and ignores every other field of
   // the object.
   private final EntityDeletionOrUpdateAdapter<LockHistory> deletionAdapter;
   // Update statement with 15 bind positions: 14 SET values followed by the id again for the WHERE
   // clause.
   private final EntityDeletionOrUpdateAdapter<LockHistory> updateAdapter;
   // Statement holder for the unconditional bulk delete; callers must pair each acquire with a
   // release.
   private final SharedSQLiteStatement deleteAllStatement;

   // Builds the statements once so that each call reuses them instead of compiling new SQL text.
   public LockHistoryDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<LockHistory>(database) {
         @Override
         public String createQuery() {
            // nullif(?, 0) writes an id of 0 as NULL, which leaves the key to the table, while any
            // other id is stored as given; OR REPLACE swaps out a row that collides on a unique
            // key instead of failing.
            return "INSERT OR REPLACE INTO `LockHistory` (`id`,`title`,`startTime`,`trueStartTime`,`timeLength`,`trueTimeLength`,`lockType`,`simpleLockLength`,`tomatoIndexId`,`scheduleIndexId`,`isFinish`,`isForceQuit`,`isSynced`,`isGeneratedCard`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LockHistory value) {
            // Bind position 1 is the id, the value nullif turns to NULL when it is 0.
            statement.bindLong(1, value.readId());
            // Nullable text columns bind SQL NULL explicitly, because a null String cannot go
            // through bindString.
            if (value.readTitle() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.readTitle());
            }
            // Positions 3 to 8 bind numeric fields directly as SQLite integers; the int fields
            // widen to long.
            statement.bindLong(3, value.readStartTime());
            statement.bindLong(4, value.readTrueStartTime());
            statement.bindLong(5, value.readTimeLength());
            statement.bindLong(6, value.readTrueTimeLength());
            statement.bindLong(7, value.readLockType());
            statement.bindLong(8, value.readSimpleLockLength());
            // tomatoIndexId and scheduleIndexId may be null, and each is stored as NULL in that
            // case.
            if (value.readTomatoIndexId() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, value.readTomatoIndexId());
            }
            if (value.readScheduleIndexId() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, value.readScheduleIndexId());
            }
            // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false;
            // the read methods turn any nonzero value back into true.
            final int _tmp = value.readFinish() ? 1 : 0;
            statement.bindLong(11, _tmp);
            final int _tmp_1 = value.readForceQuit() ? 1 : 0;
            statement.bindLong(12, _tmp_1);
            final int _tmp_2 = value.readSynced() ? 1 : 0;
            statement.bindLong(13, _tmp_2);
            final int _tmp_3 = value.readGeneratedCard() ? 1 : 0;
            statement.bindLong(14, _tmp_3);
         }
      };
      this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LockHistory>(database) {
         @Override
         public String createQuery() {
            // Deletes at most the row whose id matches; an object with an id not in the table
            // deletes nothing.
            return "DELETE FROM `LockHistory` WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LockHistory value) {
            statement.bindLong(1, value.readId());
         }
      };
      this.updateAdapter = new EntityDeletionOrUpdateAdapter<LockHistory>(database) {
         @Override
         public String createQuery() {
            // OR ABORT makes a constraint failure undo this statement and throw, and the id is
            // both set and used as the match key, so an update can never move a row to another id.
            return "UPDATE OR ABORT `LockHistory` SET `id` = ?,`title` = ?,`startTime` = ?,`trueStartTime` = ?,`timeLength` = ?,`trueTimeLength` = ?,`lockType` = ?,`simpleLockLength` = ?,`tomatoIndexId` = ?,`scheduleIndexId` = ?,`isFinish` = ?,`isForceQuit` = ?,`isSynced` = ?,`isGeneratedCard` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, LockHistory value) {
            // Positions 1 to 14 follow the same order and null/boolean rules as the insert
            // binding, so a change to the columns must touch both blocks.
            statement.bindLong(1, value.readId());
            if (value.readTitle() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.readTitle());
            }
            statement.bindLong(3, value.readStartTime());
            statement.bindLong(4, value.readTrueStartTime());
            statement.bindLong(5, value.readTimeLength());
            statement.bindLong(6, value.readTrueTimeLength());
            statement.bindLong(7, value.readLockType());
            statement.bindLong(8, value.readSimpleLockLength());
            if (value.readTomatoIndexId() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, value.readTomatoIndexId());
            }
            if (value.readScheduleIndexId() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, value.readScheduleIndexId());
            }
            final int _tmp = value.readFinish() ? 1 : 0;
            statement.bindLong(11, _tmp);
            final int _tmp_1 = value.readForceQuit() ? 1 : 0;
            statement.bindLong(12, _tmp_1);
            final int _tmp_2 = value.readSynced() ? 1 : 0;
            statement.bindLong(13, _tmp_2);
            final int _tmp_3 = value.readGeneratedCard() ? 1 : 0;
            statement.bindLong(14, _tmp_3);
            // Position 15 fills the WHERE `id` = ? match; an id with no row updates nothing and
            // raises no error.
            statement.bindLong(15, value.readId());
         }
      };
      this.deleteAllStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // Unconditional delete that empties the whole table.
            return "delete from LockHistory";
         }
      };
   }

   @Override
   public Object deleteAll(Continuation<? super Unit> $completion) {
      // The true argument marks the work as transactional; execute then runs the Callable off the
      // caller and resumes $completion with its result.
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The shared statement is acquired before the transaction opens and released only
            // after it ends, so a failing delete still returns the statement to its holder.
            final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
            database.beginTransaction();
            try {
               stmt.executeUpdateDelete();
               // Marking success before endTransaction is what commits the delete; an exception
               // skips this line, and endTransaction then rolls back.
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               deleteAllStatement.release(stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object delete(final LockHistory lockHistory, Continuation<? super Unit> $completion) {
      // Same transaction pattern as deleteAll, but through the deletion adapter keyed on the
      // object's id.
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            database.beginTransaction();
            try {
               // handle returns the count of deleted rows, which is discarded here, so callers
               // cannot tell whether a row matched.
               deletionAdapter.handle(lockHistory);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object insert(final LockHistory lockHistory, Continuation<? super Long> $completion) {
      // Resumes the caller with the row id of the inserted or replacing row.
      return CoroutinesRoom.execute(database, true, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            database.beginTransaction();
            try {
               // insertAndReturnId gives the new row's id, for example the key the table assigned
               // when the object carried id 0 and nullif turned it into NULL.
               final long _result = insertionAdapter.insertAndReturnId(lockHistory);
               database.setTransactionSuccessful();
               return _result;
            } finally {
               // With no setTransactionSuccessful call reached, endTransaction rolls back, so a
               // failed insert leaves the table as it was.
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object update(final LockHistory lockHistory, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            database.beginTransaction();
            try {
               // As with delete, the affected-row count from handle is dropped and the method
               // always resumes with Unit.
               updateAdapter.handle(lockHistory);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public LiveData<LockHistory> getUnfinishedHistories() {
      // Rows are sorted by id descending and only the first is read below, so the LiveData holds
      // the unfinished row with the highest id, or null.
      final String _sql = "select * From LockHistory where isFinish = 0 order by id desc";
      // The query has no bind arguments, hence a size of 0.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // Observing the `LockHistory` table makes the tracker rerun the Callable after any write to
      // it, including the inserts, updates and deletes above; false means the query does not run
      // in a transaction.
      return database.getInvalidationTracker().createLiveData(new String[]{"LockHistory"}, false, new Callable<LockHistory>() {
         @Override
         protected void finalize() {
            // The query object is reused on every rerun of call, so it is released only when the
            // Callable itself is finalized, not after each query.
            _statement.release();
         }

         @Override
         public LockHistory call() throws Exception {
            // Each rerun opens a fresh cursor on the same query and closes it in the finally
            // block.
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               // getColumnIndexOrThrow fails at once if the result set lacks a column, so a schema
               // change surfaces here rather than as wrong data.
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
               final int _cursorIndexOfTrueStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "trueStartTime");
               final int _cursorIndexOfTimeLength = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLength");
               final int _cursorIndexOfTrueTimeLength = CursorUtil.getColumnIndexOrThrow(_cursor, "trueTimeLength");
               final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lockType");
               final int _cursorIndexOfSimpleLockLength = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleLockLength");
               final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
               final int _cursorIndexOfScheduleIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleIndexId");
               final int _cursorIndexOfIsFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinish");
               final int _cursorIndexOfIsForceQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "isForceQuit");
               final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
               final int _cursorIndexOfIsGeneratedCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isGeneratedCard");
               final LockHistory _result;
               // moveToFirst returns false on an empty result, and that case yields null instead
               // of an object.
               if (_cursor.moveToFirst()) {
                  final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  final String _tmpTitle;
                  // getString yields null for a NULL column, which carries the nullable title
                  // through unchanged.
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  final long _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                  final long _tmpTrueStartTime = _cursor.getLong(_cursorIndexOfTrueStartTime);
                  final long _tmpTimeLength = _cursor.getLong(_cursorIndexOfTimeLength);
                  final long _tmpTrueTimeLength = _cursor.getLong(_cursorIndexOfTrueTimeLength);
                  // lockType and simpleLockLength are read as int, matching the int fields they
                  // were bound from.
                  final int _tmpLockType = _cursor.getInt(_cursorIndexOfLockType);
                  final int _tmpSimpleLockLength = _cursor.getInt(_cursorIndexOfSimpleLockLength);
                  final String _tmpTomatoIndexId;
                  _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
                  final String _tmpScheduleIndexId;
                  _tmpScheduleIndexId = _cursor.getString(_cursorIndexOfScheduleIndexId);
                  final boolean _tmpIsFinish;
                  final int _tmp;
                  // Any nonzero stored value counts as true; for example a stored 1 gives true and
                  // 0 gives false.
                  _tmp = _cursor.getInt(_cursorIndexOfIsFinish);
                  _tmpIsFinish = _tmp != 0;
                  final boolean _tmpIsForceQuit;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsForceQuit);
                  _tmpIsForceQuit = _tmp_1 != 0;
                  final boolean _tmpIsSynced;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfIsSynced);
                  _tmpIsSynced = _tmp_2 != 0;
                  final boolean _tmpIsGeneratedCard;
                  final int _tmp_3;
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsGeneratedCard);
                  _tmpIsGeneratedCard = _tmp_3 != 0;
                  // Constructor arguments follow the column order of the insert statement;
                  // reordering either side mismatches fields.
                  _result = new LockHistory(_tmpId,_tmpTitle,_tmpStartTime,_tmpTrueStartTime,_tmpTimeLength,_tmpTrueTimeLength,_tmpLockType,_tmpSimpleLockLength,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpIsFinish,_tmpIsForceQuit,_tmpIsSynced,_tmpIsGeneratedCard);
               } else {
                  _result = null;
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }
      });
   }

   @Override
   public Object getLatestUnfinished(Continuation<? super LockHistory> $completion) {
      // LIMIT 1 returns at most the unfinished row with the largest id, and the method resumes
      // with null when none exists.
      final String _sql = "select * from LockHistory where isFinish = 0 order by id desc limit 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // false means the read runs without a transaction, and execute resumes $completion with the
      // mapped row.
      return CoroutinesRoom.execute(database, false, new Callable<LockHistory>() {
         @Override
         public LockHistory call() throws Exception {
            // Only this one-shot call uses the query, so both the cursor and the query object are
            // released in the finally block after a single run.
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
               final int _cursorIndexOfTrueStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "trueStartTime");
               final int _cursorIndexOfTimeLength = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLength");
               final int _cursorIndexOfTrueTimeLength = CursorUtil.getColumnIndexOrThrow(_cursor, "trueTimeLength");
               final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lockType");
               final int _cursorIndexOfSimpleLockLength = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleLockLength");
               final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
               final int _cursorIndexOfScheduleIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleIndexId");
               final int _cursorIndexOfIsFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinish");
               final int _cursorIndexOfIsForceQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "isForceQuit");
               final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
               final int _cursorIndexOfIsGeneratedCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isGeneratedCard");
               final LockHistory _result;
               // The row mapping repeats the LiveData query's rules, including null for text
               // columns and nonzero as true.
               if (_cursor.moveToFirst()) {
                  final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  final String _tmpTitle;
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  final long _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                  final long _tmpTrueStartTime = _cursor.getLong(_cursorIndexOfTrueStartTime);
                  final long _tmpTimeLength = _cursor.getLong(_cursorIndexOfTimeLength);
                  final long _tmpTrueTimeLength = _cursor.getLong(_cursorIndexOfTrueTimeLength);
                  final int _tmpLockType = _cursor.getInt(_cursorIndexOfLockType);
                  final int _tmpSimpleLockLength = _cursor.getInt(_cursorIndexOfSimpleLockLength);
                  final String _tmpTomatoIndexId;
                  _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
                  final String _tmpScheduleIndexId;
                  _tmpScheduleIndexId = _cursor.getString(_cursorIndexOfScheduleIndexId);
                  final boolean _tmpIsFinish;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfIsFinish);
                  _tmpIsFinish = _tmp != 0;
                  final boolean _tmpIsForceQuit;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsForceQuit);
                  _tmpIsForceQuit = _tmp_1 != 0;
                  final boolean _tmpIsSynced;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfIsSynced);
                  _tmpIsSynced = _tmp_2 != 0;
                  final boolean _tmpIsGeneratedCard;
                  final int _tmp_3;
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsGeneratedCard);
                  _tmpIsGeneratedCard = _tmp_3 != 0;
                  // Builds the result from the single row that LIMIT 1 allows.
                  _result = new LockHistory(_tmpId,_tmpTitle,_tmpStartTime,_tmpTrueStartTime,_tmpTimeLength,_tmpTrueTimeLength,_tmpLockType,_tmpSimpleLockLength,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpIsFinish,_tmpIsForceQuit,_tmpIsSynced,_tmpIsGeneratedCard);
               } else {
                  _result = null;
               }
               return _result;
            } finally {
               _cursor.close();
               // Releasing here rather than in finalize fits a query that runs only once; a second
               // run would need a new acquire.
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public Object getUnsyncedFinished(Continuation<? super List<LockHistory>> $completion) {
      // Selects finished rows not yet synced, oldest id first; a row leaves this set once isSynced
      // is written as 1 through update.
      final String _sql = "select * From LockHistory where isFinish = 1 and isSynced = 0 order by id";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return CoroutinesRoom.execute(database, false, new Callable<List<LockHistory>>() {
         @Override
         public List<LockHistory> call() throws Exception {
            // Opens the cursor with no cancellation signal.
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
               final int _cursorIndexOfTrueStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "trueStartTime");
               final int _cursorIndexOfTimeLength = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLength");
               final int _cursorIndexOfTrueTimeLength = CursorUtil.getColumnIndexOrThrow(_cursor, "trueTimeLength");
               final int _cursorIndexOfLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "lockType");
               final int _cursorIndexOfSimpleLockLength = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleLockLength");
               final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
               final int _cursorIndexOfScheduleIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleIndexId");
               final int _cursorIndexOfIsFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinish");
               final int _cursorIndexOfIsForceQuit = CursorUtil.getColumnIndexOrThrow(_cursor, "isForceQuit");
               final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
               final int _cursorIndexOfIsGeneratedCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isGeneratedCard");
               // The list is presized to the row count, and an empty result gives an empty list,
               // never null.
               final List<LockHistory> _result = new ArrayList<LockHistory>(_cursor.getCount());
               // A fresh cursor sits before its first row, so moveToNext visits each row exactly
               // once, starting at the first.
               while (_cursor.moveToNext()) {
                  final LockHistory _item;
                  final long _tmpId;
                  _tmpId = _cursor.getLong(_cursorIndexOfId);
                  final String _tmpTitle;
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  final long _tmpStartTime;
                  _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                  final long _tmpTrueStartTime;
                  _tmpTrueStartTime = _cursor.getLong(_cursorIndexOfTrueStartTime);
                  final long _tmpTimeLength;
                  _tmpTimeLength = _cursor.getLong(_cursorIndexOfTimeLength);
                  final long _tmpTrueTimeLength;
                  _tmpTrueTimeLength = _cursor.getLong(_cursorIndexOfTrueTimeLength);
                  final int _tmpLockType;
                  _tmpLockType = _cursor.getInt(_cursorIndexOfLockType);
                  final int _tmpSimpleLockLength;
                  _tmpSimpleLockLength = _cursor.getInt(_cursorIndexOfSimpleLockLength);
                  final String _tmpTomatoIndexId;
                  _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
                  final String _tmpScheduleIndexId;
                  _tmpScheduleIndexId = _cursor.getString(_cursorIndexOfScheduleIndexId);
                  final boolean _tmpIsFinish;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfIsFinish);
                  _tmpIsFinish = _tmp != 0;
                  final boolean _tmpIsForceQuit;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsForceQuit);
                  _tmpIsForceQuit = _tmp_1 != 0;
                  final boolean _tmpIsSynced;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfIsSynced);
                  _tmpIsSynced = _tmp_2 != 0;
                  final boolean _tmpIsGeneratedCard;
                  final int _tmp_3;
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsGeneratedCard);
                  _tmpIsGeneratedCard = _tmp_3 != 0;
                  // Each row becomes its own LockHistory, with the same column-to-argument order
                  // as the single-row reads.
                  _item = new LockHistory(_tmpId,_tmpTitle,_tmpStartTime,_tmpTrueStartTime,_tmpTimeLength,_tmpTrueTimeLength,_tmpLockType,_tmpSimpleLockLength,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpIsFinish,_tmpIsForceQuit,_tmpIsSynced,_tmpIsGeneratedCard);
                  _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
               // The query object goes back after the cursor is closed, even when mapping throws,
               // so repeated calls reuse it.
               _statement.release();
            }
         }
      }, $completion);
   }
}
