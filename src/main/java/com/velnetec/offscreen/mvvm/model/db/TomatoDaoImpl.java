/*
 * Turns Tomato objects into rows of the Tomato table and back through Room, with the optional
 * LockConfig spread over fifteen extra columns, and offers suspending reads and writes plus one
 * LiveData stream. Writes go through statement holders built once in the constructor; each write
 * opens a transaction, runs its statement, marks success and ends it. Reads acquire a pooled
 * RoomSQLiteQuery, look up column indexes, walk the cursor and rebuild Tomato and LockConfig field
 * by field. The three readers that return TomatoWithSub walk their cursor twice: first to collect
 * distinct tomatoIndexId keys, then, after one shared helper has loaded the matching WhiteApp rows
 * into those keys' lists, to pair each Tomato with its list.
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
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Room data access for the Tomato table and its WhiteApp children. Every write runs in its own
 * transaction. Readers that return TomatoWithSub attach the WhiteApp rows whose tomatoIndexId
 * equals the Tomato's tomatoIndexId. Only getById, getByTomatoIndexId and getAllLive
 * filter out rows with a negative syncState. getAll, getBySyncState and getLatest return them too.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TomatoDaoImpl implements TomatoDao {
  // Database handle behind every query, transaction and statement holder in this class; it also
  // supplies the invalidation tracker that re-runs the getAllLive query when watched tables
  // change.
  private final RoomDatabase __db;

  // Holds the INSERT statement used by insert only; it binds all 28 columns of a Tomato, including
  // the flattened LockConfig.
  private final EntityInsertionAdapter<Tomato> __insertionAdapterOfTomato;

  // Holds the DELETE statement used by delete; it matches rows on id alone, so every other field
  // of the passed Tomato is ignored.
  private final EntityDeletionOrUpdateAdapter<Tomato> __deletionAdapterOfTomato;

  // Holds the UPDATE statement used by update; it rewrites all 28 columns of the row whose id
  // equals the object's id.
  private final EntityDeletionOrUpdateAdapter<Tomato> __updateAdapterOfTomato;

  // Holds the unconditional delete used by deleteAll; it is acquired and released around each
  // call, so one compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only stores the database and builds the four statement holders; no SQL runs here. Each holder
  // turns its createQuery text into a statement when it is used, so the constructor is cheap and
  // must receive the same database the queries will later use.
  public TomatoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTomato = new EntityInsertionAdapter<Tomato>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a Tomato built with id 0 lets SQLite
        // pick the key if id is an auto-assigned rowid key, while any other id is stored as given.
        // OR ABORT makes a constraint clash fail this statement with an exception instead of
        // replacing or skipping the row. The 28 placeholders line up, in order, with the 28 column
        // names.
        return "INSERT OR ABORT INTO `Tomato` (`id`,`tomatoIndexId`,`title`,`tomatoWorkLength`,`tomatoRestLength`,`tomatoCount`,`tomatoLongRestPerCount`,`tomatoLongRestLength`,`trend`,`syncState`,`syncTime`,`uuid`,`version`,`bgUrl`,`isRemoveNotification`,`isSilent`,`startVoiceNotify`,`endVoiceNotify`,`startShakeNotify`,`endShakeNotify`,`whiteFollowGlobal`,`bgUrlFollowGlobal`,`isRemoveNotificationFollowGlobal`,`isSilentFollowGlobal`,`startVoiceNotifyFollowGlobal`,`endVoiceNotifyFollowGlobal`,`startShakeNotifyFollowGlobal`,`endShakeNotifyFollowGlobal`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tomato value) {
        // Each bind index must match the placeholder order above: 1 is id, 2 and 3 the two
        // strings, 4 to 13 the plain numbers, 14 to 28 the LockConfig columns. Reordering the
        // columns in createQuery without moving these binds would store values in the wrong
        // columns.
        stmt.bindLong(1, value.getId());
        // The nullable strings are split into bindNull and bindString because bindString on an
        // Android statement does not accept a null argument.
        if (value.getTomatoIndexId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTomatoIndexId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        stmt.bindLong(4, value.getTomatoWorkLength());
        stmt.bindLong(5, value.getTomatoRestLength());
        stmt.bindLong(6, value.getTomatoCount());
        stmt.bindLong(7, value.getTomatoLongRestPerCount());
        stmt.bindLong(8, value.getTomatoLongRestLength());
        stmt.bindLong(9, value.getTrend());
        stmt.bindLong(10, value.getSyncState());
        stmt.bindLong(11, value.getSyncTime());
        stmt.bindLong(12, value.getUuid());
        stmt.bindLong(13, value.getVersion());
        // LockConfig is read once into a local so all fifteen columns below come from the same
        // object even if the getter builds a new one.
        final LockConfig _tmpLockConfig = value.getLockConfig();
        if (_tmpLockConfig != null) {
          if (_tmpLockConfig.getBgUrl() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpLockConfig.getBgUrl());
          }
          // Booleans are stored as 1 or 0; the readers turn them back with != 0, so any nonzero
          // value written by other code also reads as true.
          final int _tmp = _tmpLockConfig.isRemoveNotification() ? 1 : 0;
          stmt.bindLong(15, _tmp);
          final int _tmp_1 = _tmpLockConfig.isSilent() ? 1 : 0;
          stmt.bindLong(16, _tmp_1);
          // The four notify values are bound as plain numbers with no range check; whatever the
          // LockConfig holds is stored.
          stmt.bindLong(17, _tmpLockConfig.getStartVoiceNotify());
          stmt.bindLong(18, _tmpLockConfig.getEndVoiceNotify());
          stmt.bindLong(19, _tmpLockConfig.getStartShakeNotify());
          stmt.bindLong(20, _tmpLockConfig.getEndShakeNotify());
          final int _tmp_2 = _tmpLockConfig.getWhiteFollowGlobal() ? 1 : 0;
          stmt.bindLong(21, _tmp_2);
          final int _tmp_3 = _tmpLockConfig.getBgUrlFollowGlobal() ? 1 : 0;
          stmt.bindLong(22, _tmp_3);
          final int _tmp_4 = _tmpLockConfig.isRemoveNotificationFollowGlobal() ? 1 : 0;
          stmt.bindLong(23, _tmp_4);
          final int _tmp_5 = _tmpLockConfig.isSilentFollowGlobal() ? 1 : 0;
          stmt.bindLong(24, _tmp_5);
          final int _tmp_6 = _tmpLockConfig.getStartVoiceNotifyFollowGlobal() ? 1 : 0;
          stmt.bindLong(25, _tmp_6);
          final int _tmp_7 = _tmpLockConfig.getEndVoiceNotifyFollowGlobal() ? 1 : 0;
          stmt.bindLong(26, _tmp_7);
          final int _tmp_8 = _tmpLockConfig.getStartShakeNotifyFollowGlobal() ? 1 : 0;
          stmt.bindLong(27, _tmp_8);
          final int _tmp_9 = _tmpLockConfig.getEndShakeNotifyFollowGlobal() ? 1 : 0;
          stmt.bindLong(28, _tmp_9);
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
      }
    };
    this.__deletionAdapterOfTomato = new EntityDeletionOrUpdateAdapter<Tomato>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so a Tomato object with stale field values still deletes its row;
        // an id that matches no row deletes nothing and raises no error.
        return "DELETE FROM `Tomato` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tomato value) {
        // The id comes from the object handed to delete, so it must carry the key the row was
        // stored with; a Tomato whose id was never filled in from insert would match no row.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTomato = new EntityDeletionOrUpdateAdapter<Tomato>(__db) {
      @Override
      public String createQuery() {
        // 29 placeholders: 1 to 28 set every column, and 29 is the WHERE key. OR ABORT makes a
        // constraint clash fail the statement with an exception; a key that matches no row simply
        // changes nothing.
        return "UPDATE OR ABORT `Tomato` SET `id` = ?,`tomatoIndexId` = ?,`title` = ?,`tomatoWorkLength` = ?,`tomatoRestLength` = ?,`tomatoCount` = ?,`tomatoLongRestPerCount` = ?,`tomatoLongRestLength` = ?,`trend` = ?,`syncState` = ?,`syncTime` = ?,`uuid` = ?,`version` = ?,`bgUrl` = ?,`isRemoveNotification` = ?,`isSilent` = ?,`startVoiceNotify` = ?,`endVoiceNotify` = ?,`startShakeNotify` = ?,`endShakeNotify` = ?,`whiteFollowGlobal` = ?,`bgUrlFollowGlobal` = ?,`isRemoveNotificationFollowGlobal` = ?,`isSilentFollowGlobal` = ?,`startVoiceNotifyFollowGlobal` = ?,`endVoiceNotifyFollowGlobal` = ?,`startShakeNotifyFollowGlobal` = ?,`endShakeNotifyFollowGlobal` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tomato value) {
        // Binds the same 28 values in the same order as the insert adapter; a column added to the
        // table must be added to both bind methods and both createQuery strings.
        stmt.bindLong(1, value.getId());
        if (value.getTomatoIndexId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTomatoIndexId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        stmt.bindLong(4, value.getTomatoWorkLength());
        stmt.bindLong(5, value.getTomatoRestLength());
        stmt.bindLong(6, value.getTomatoCount());
        stmt.bindLong(7, value.getTomatoLongRestPerCount());
        stmt.bindLong(8, value.getTomatoLongRestLength());
        stmt.bindLong(9, value.getTrend());
        stmt.bindLong(10, value.getSyncState());
        stmt.bindLong(11, value.getSyncTime());
        stmt.bindLong(12, value.getUuid());
        stmt.bindLong(13, value.getVersion());
        // A null LockConfig clears all fifteen columns of the existing row, so it reads back as
        // null; a non-null one overwrites all fifteen, even fields left at their defaults.
        final LockConfig _tmpLockConfig = value.getLockConfig();
        if (_tmpLockConfig != null) {
          if (_tmpLockConfig.getBgUrl() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpLockConfig.getBgUrl());
          }
          final int _tmp = _tmpLockConfig.isRemoveNotification() ? 1 : 0;
          stmt.bindLong(15, _tmp);
          final int _tmp_1 = _tmpLockConfig.isSilent() ? 1 : 0;
          stmt.bindLong(16, _tmp_1);
          stmt.bindLong(17, _tmpLockConfig.getStartVoiceNotify());
          stmt.bindLong(18, _tmpLockConfig.getEndVoiceNotify());
          stmt.bindLong(19, _tmpLockConfig.getStartShakeNotify());
          stmt.bindLong(20, _tmpLockConfig.getEndShakeNotify());
          final int _tmp_2 = _tmpLockConfig.getWhiteFollowGlobal() ? 1 : 0;
          stmt.bindLong(21, _tmp_2);
          final int _tmp_3 = _tmpLockConfig.getBgUrlFollowGlobal() ? 1 : 0;
          stmt.bindLong(22, _tmp_3);
          final int _tmp_4 = _tmpLockConfig.isRemoveNotificationFollowGlobal() ? 1 : 0;
          stmt.bindLong(23, _tmp_4);
          final int _tmp_5 = _tmpLockConfig.isSilentFollowGlobal() ? 1 : 0;
          stmt.bindLong(24, _tmp_5);
          final int _tmp_6 = _tmpLockConfig.getStartVoiceNotifyFollowGlobal() ? 1 : 0;
          stmt.bindLong(25, _tmp_6);
          final int _tmp_7 = _tmpLockConfig.getEndVoiceNotifyFollowGlobal() ? 1 : 0;
          stmt.bindLong(26, _tmp_7);
          final int _tmp_8 = _tmpLockConfig.getStartShakeNotifyFollowGlobal() ? 1 : 0;
          stmt.bindLong(27, _tmp_8);
          final int _tmp_9 = _tmpLockConfig.getEndShakeNotifyFollowGlobal() ? 1 : 0;
          stmt.bindLong(28, _tmp_9);
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // The WHERE key is bound from getId again, so the SET id and the WHERE id carry the same
        // value: the row is found by the object's own id and its id cannot be changed through
        // update.
        stmt.bindLong(29, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every Tomato row is removed; only the Tomato table is named, so the
        // statement itself removes no WhiteApp rows.
        final String _query = "delete from Tomato";
        return _query;
      }
    };
  }

  // Fills the caller's lists with WhiteApp rows: each key of _map is a tomatoIndexId and each
  // value is the list that receives that key's rows. Lists are appended to, never cleared, so the
  // caller must pass fresh empty lists; the caller also keeps ownership and reads the lists after
  // this returns. Keys with no matching WhiteApp rows keep their empty list.
  private void __fetchRelationshipWhiteAppAscomVelnetecOffscreenMvvmModelDbWhiteApp(
      final ArrayMap<String, ArrayList<WhiteApp>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to match, so the query is skipped altogether.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // The IN list needs one bind argument per key, so a map larger than
    // RoomDatabase.MAX_BIND_PARAMETER_CNT is split. With a cap of 999 and 2100 keys, the loop
    // makes recursive calls with 999, 999 and finally 102 keys, each running its own query.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<WhiteApp>> _tmpInnerMap = new ArrayMap<String, ArrayList<WhiteApp>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk map holds the same list objects as _map, so rows appended by the recursive
        // call land in the lists the caller already holds; nothing has to be merged back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a chunk reaches the cap it is sent off and a fresh map starts; reusing the old map
        // would send the same keys again.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipWhiteAppAscomVelnetecOffscreenMvvmModelDbWhiteApp(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<WhiteApp>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk; when the key count is an exact multiple of the cap,
      // _tmpIndex is 0 here and no empty query is run.
      if(_tmpIndex > 0) {
        __fetchRelationshipWhiteAppAscomVelnetecOffscreenMvvmModelDbWhiteApp(_tmpInnerMap);
      }
      // Returns so the single-query path below is never run on the oversized map.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SELECT names its columns explicitly, so the WhiteApp table may hold other columns
    // without affecting this read; tomatoIndexId doubles as the key that routes each row to its
    // list.
    _stringBuilder.append("SELECT `id`,`tomatoIndexId`,`scheduleIndexId`,`pkg`,`mainActivity`,`maxLen`,`trend`,`syncState`,`syncTime`,`uuid`,`version` FROM `WhiteApp` WHERE `tomatoIndexId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one comma-separated placeholder per key; for three keys the SQL ends in IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key and no others, so the acquired statement has exactly as many slots as
    // placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in keySet iteration order, which need not match insertion order; that is
    // harmless because rows are matched back by value, not position. A null key is bound as NULL,
    // and in SQL tomatoIndexId IN (NULL) matches no row, so a null key always keeps an empty list.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // false for the copy flag: this cursor is read in one forward pass, so it need not be walkable
    // twice.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 for a missing column instead of throwing. Without the key column
      // no row can be routed, so the method returns and every list stays as it was.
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
      // For each fetched row, the list is found by the row's own tomatoIndexId. Rows whose key is
      // not in _map are skipped; several rows with the same key are appended to that key's list in
      // cursor order.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<WhiteApp> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final long _tmpId;
          // A missing id column gives 0; the same pattern below gives null for missing text
          // columns and 0 for missing numbers, so the helper tolerates a narrower result set.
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
            // A present but NULL numeric column reads as 0 through Android's Cursor, just like a
            // missing column.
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
          // Arguments follow the WhiteApp constructor's parameter order; the trend, sync and
          // version fields here are the WhiteApp row's own, not the parent Tomato's.
          final WhiteApp _item_1 = new WhiteApp(_tmpId,_tmpTomatoIndexId,_tmpScheduleIndexId,_tmpPkg,_tmpMainActivity,_tmpMaxLen,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closed in finally so an exception while reading rows still frees the cursor.
      _cursor.close();
    }
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released after it ends, both guarded by finally, so
        // the shared statement is returned even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The number of rows removed is returned by this call and discarded, so callers cannot
          // tell an empty table from a full one.
          _stmt.executeUpdateDelete();
          // Success is marked before endTransaction; if the delete throws, this line is skipped
          // and endTransaction rolls the change back.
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
  public Object getAll(final Continuation<? super List<Tomato>> $completion) {
    final String _sql = "select * From Tomato order by trend";
    // The query is acquired when the call is made and released inside the Callable after the
    // cursor closes, so each call uses its own pooled statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Tomato>>() {
      @Override
      public List<Tomato> call() throws Exception {
        // Read in a single pass, so the cursor need not be copied for rewinding.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Unlike the WhiteApp helper, these lookups throw if a column is missing, since select *
          // on Tomato must return every mapped column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTomatoWorkLength = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoWorkLength");
          final int _cursorIndexOfTomatoRestLength = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoRestLength");
          final int _cursorIndexOfTomatoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCount");
          final int _cursorIndexOfTomatoLongRestPerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoLongRestPerCount");
          final int _cursorIndexOfTomatoLongRestLength = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoLongRestLength");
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
          // The list is sized to the row count up front so adding rows does not have to grow it.
          final List<Tomato> _result = new ArrayList<Tomato>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Tomato _item;
            final long _tmpId;
            // Numeric getters read NULL as 0 and getString returns null, so no NULL check is
            // needed for the Tomato's own columns.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTomatoIndexId;
            _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final int _tmpTomatoWorkLength;
            _tmpTomatoWorkLength = _cursor.getInt(_cursorIndexOfTomatoWorkLength);
            final int _tmpTomatoRestLength;
            _tmpTomatoRestLength = _cursor.getInt(_cursorIndexOfTomatoRestLength);
            final int _tmpTomatoCount;
            _tmpTomatoCount = _cursor.getInt(_cursorIndexOfTomatoCount);
            final int _tmpTomatoLongRestPerCount;
            _tmpTomatoLongRestPerCount = _cursor.getInt(_cursorIndexOfTomatoLongRestPerCount);
            final int _tmpTomatoLongRestLength;
            _tmpTomatoLongRestLength = _cursor.getInt(_cursorIndexOfTomatoLongRestLength);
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
            final LockConfig _tmpLockConfig;
            // LockConfig is rebuilt only if at least one of its fifteen columns is non-NULL; this
            // mirrors the insert and update adapters, which write all fifteen as NULL for a null
            // LockConfig.
            if (_cursor.isNull(_cursorIndexOfBgUrl) && _cursor.isNull(_cursorIndexOfIsRemoveNotification) && _cursor.isNull(_cursorIndexOfIsSilent) && _cursor.isNull(_cursorIndexOfStartVoiceNotify) && _cursor.isNull(_cursorIndexOfEndVoiceNotify) && _cursor.isNull(_cursorIndexOfStartShakeNotify) && _cursor.isNull(_cursorIndexOfEndShakeNotify) && _cursor.isNull(_cursorIndexOfWhiteFollowGlobal) && _cursor.isNull(_cursorIndexOfBgUrlFollowGlobal) && _cursor.isNull(_cursorIndexOfIsRemoveNotificationFollowGlobal) && _cursor.isNull(_cursorIndexOfIsSilentFollowGlobal) && _cursor.isNull(_cursorIndexOfStartVoiceNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfEndVoiceNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfStartShakeNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfEndShakeNotifyFollowGlobal)) {
              _tmpLockConfig = null;
            } else {
              final String _tmpBgUrl;
              // bgUrl may still be null here: a row with a LockConfig whose bgUrl was null has
              // NULL only in that column, so the object is rebuilt with a null bgUrl.
              _tmpBgUrl = _cursor.getString(_cursorIndexOfBgUrl);
              final boolean _tmpIsRemoveNotification;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRemoveNotification);
              // Any nonzero stored value counts as true, matching the 1 or 0 the adapters write.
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
              // The two shake values are read as long while the two voice values are read as int;
              // each must match the LockConfig constructor's parameter types.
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
              // Fifteen arguments in constructor order: bgUrl, the two flags, the four notify
              // values, then the eight follow-global flags.
              _tmpLockConfig = new LockConfig(_tmpBgUrl,_tmpIsRemoveNotification,_tmpIsSilent,_tmpStartVoiceNotify,_tmpEndVoiceNotify,_tmpStartShakeNotify,_tmpEndShakeNotify,_tmpWhiteFollowGlobal,_tmpBgUrlFollowGlobal,_tmpIsRemoveNotificationFollowGlobal,_tmpIsSilentFollowGlobal,_tmpStartVoiceNotifyFollowGlobal,_tmpEndVoiceNotifyFollowGlobal,_tmpStartShakeNotifyFollowGlobal,_tmpEndShakeNotifyFollowGlobal);
            }
            // Tomato takes its thirteen column values plus the rebuilt LockConfig, which may be
            // null.
            _item = new Tomato(_tmpId,_tmpTomatoIndexId,_tmpTitle,_tmpTomatoWorkLength,_tmpTomatoRestLength,_tmpTomatoCount,_tmpTomatoLongRestPerCount,_tmpTomatoLongRestLength,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion,_tmpLockConfig);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed before the pooled statement goes back, and both happen even when
          // reading throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final long id, final Continuation<? super TomatoWithSub> $completion) {
    final String _sql = "select * from Tomato where id = ? and  syncState>=0 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The only bind argument, at index 1.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<TomatoWithSub>() {
      @Override
      public TomatoWithSub call() throws Exception {
        // true allows the cursor to be copied, because this reader walks the rows twice: once for
        // keys, once for values.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTomatoWorkLength = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoWorkLength");
          final int _cursorIndexOfTomatoRestLength = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoRestLength");
          final int _cursorIndexOfTomatoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCount");
          final int _cursorIndexOfTomatoLongRestPerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoLongRestPerCount");
          final int _cursorIndexOfTomatoLongRestLength = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoLongRestLength");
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
          // First pass: one empty list per distinct tomatoIndexId. ArrayMap accepts a null key, so
          // a Tomato with a null tomatoIndexId still gets a list, which the helper leaves empty.
          final ArrayMap<String, ArrayList<WhiteApp>> _collectionWhiteApps = new ArrayMap<String, ArrayList<WhiteApp>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfTomatoIndexId);
            ArrayList<WhiteApp> _tmpRelation = _collectionWhiteApps.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<WhiteApp>();
              _collectionWhiteApps.put(_tmpKey, _tmpRelation);
            }
          }
          // Rewinds to before the first row so the second walk starts from the beginning;
          // moveToFirst below would also work, but the later LiveData reader relies on moveToNext
          // after this rewind.
          _cursor.moveToPosition(-1);
          // Loads every WhiteApp whose tomatoIndexId is in the collected keys into the lists; this
          // runs as a separate query after the Tomato query, not inside one transaction.
          __fetchRelationshipWhiteAppAscomVelnetecOffscreenMvvmModelDbWhiteApp(_collectionWhiteApps);
          final TomatoWithSub _result;
          // No matching row leaves the cursor empty, so the suspend call completes with null.
          if (_cursor.moveToFirst()) {
            final Tomato _tmpTomato;
            // The Tomato is set to null only if all 28 columns are NULL; otherwise it is rebuilt
            // even when some columns are NULL.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTomatoIndexId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfTomatoWorkLength) && _cursor.isNull(_cursorIndexOfTomatoRestLength) && _cursor.isNull(_cursorIndexOfTomatoCount) && _cursor.isNull(_cursorIndexOfTomatoLongRestPerCount) && _cursor.isNull(_cursorIndexOfTomatoLongRestLength) && _cursor.isNull(_cursorIndexOfTrend) && _cursor.isNull(_cursorIndexOfSyncState) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfBgUrl) && _cursor.isNull(_cursorIndexOfIsRemoveNotification) && _cursor.isNull(_cursorIndexOfIsSilent) && _cursor.isNull(_cursorIndexOfStartVoiceNotify) && _cursor.isNull(_cursorIndexOfEndVoiceNotify) && _cursor.isNull(_cursorIndexOfStartShakeNotify) && _cursor.isNull(_cursorIndexOfEndShakeNotify) && _cursor.isNull(_cursorIndexOfWhiteFollowGlobal) && _cursor.isNull(_cursorIndexOfBgUrlFollowGlobal) && _cursor.isNull(_cursorIndexOfIsRemoveNotificationFollowGlobal) && _cursor.isNull(_cursorIndexOfIsSilentFollowGlobal) && _cursor.isNull(_cursorIndexOfStartVoiceNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfEndVoiceNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfStartShakeNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfEndShakeNotifyFollowGlobal)) {
              _tmpTomato = null;
            } else {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpTomatoIndexId;
              _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final int _tmpTomatoWorkLength;
              _tmpTomatoWorkLength = _cursor.getInt(_cursorIndexOfTomatoWorkLength);
              final int _tmpTomatoRestLength;
              _tmpTomatoRestLength = _cursor.getInt(_cursorIndexOfTomatoRestLength);
              final int _tmpTomatoCount;
              _tmpTomatoCount = _cursor.getInt(_cursorIndexOfTomatoCount);
              final int _tmpTomatoLongRestPerCount;
              _tmpTomatoLongRestPerCount = _cursor.getInt(_cursorIndexOfTomatoLongRestPerCount);
              final int _tmpTomatoLongRestLength;
              _tmpTomatoLongRestLength = _cursor.getInt(_cursorIndexOfTomatoLongRestLength);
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
              final LockConfig _tmpLockConfig;
              if (_cursor.isNull(_cursorIndexOfBgUrl) && _cursor.isNull(_cursorIndexOfIsRemoveNotification) && _cursor.isNull(_cursorIndexOfIsSilent) && _cursor.isNull(_cursorIndexOfStartVoiceNotify) && _cursor.isNull(_cursorIndexOfEndVoiceNotify) && _cursor.isNull(_cursorIndexOfStartShakeNotify) && _cursor.isNull(_cursorIndexOfEndShakeNotify) && _cursor.isNull(_cursorIndexOfWhiteFollowGlobal) && _cursor.isNull(_cursorIndexOfBgUrlFollowGlobal) && _cursor.isNull(_cursorIndexOfIsRemoveNotificationFollowGlobal) && _cursor.isNull(_cursorIndexOfIsSilentFollowGlobal) && _cursor.isNull(_cursorIndexOfStartVoiceNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfEndVoiceNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfStartShakeNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfEndShakeNotifyFollowGlobal)) {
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
              _tmpTomato = new Tomato(_tmpId,_tmpTomatoIndexId,_tmpTitle,_tmpTomatoWorkLength,_tmpTomatoRestLength,_tmpTomatoCount,_tmpTomatoLongRestPerCount,_tmpTomatoLongRestLength,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion,_tmpLockConfig);
            }
            // The list is found by reading the key from the row again; the first pass put every
            // key in the map, so the empty-list fallback only keeps the result from ever holding a
            // null list.
            ArrayList<WhiteApp> _tmpWhiteAppsCollection = _collectionWhiteApps.get(_cursor.getString(_cursorIndexOfTomatoIndexId));
            if (_tmpWhiteAppsCollection == null) {
              _tmpWhiteAppsCollection = new ArrayList<WhiteApp>();
            }
            // The pair holds the very list the helper filled, so no copy is made.
            _result = new TomatoWithSub(_tmpTomato,_tmpWhiteAppsCollection);
          } else {
            _result = null;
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
  public Object getBySyncState(final int syncState,
      final Continuation<? super List<Tomato>> $completion) {
    final String _sql = "select * From Tomato Where syncState = ? order by trend";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to a long for binding.
    _statement.bindLong(_argIndex, syncState);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Tomato>>() {
      @Override
      public List<Tomato> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTomatoWorkLength = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoWorkLength");
          final int _cursorIndexOfTomatoRestLength = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoRestLength");
          final int _cursorIndexOfTomatoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCount");
          final int _cursorIndexOfTomatoLongRestPerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoLongRestPerCount");
          final int _cursorIndexOfTomatoLongRestLength = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoLongRestLength");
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
          // Sized from the row count; no rows gives an empty list rather than null.
          final List<Tomato> _result = new ArrayList<Tomato>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Tomato _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTomatoIndexId;
            _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final int _tmpTomatoWorkLength;
            _tmpTomatoWorkLength = _cursor.getInt(_cursorIndexOfTomatoWorkLength);
            final int _tmpTomatoRestLength;
            _tmpTomatoRestLength = _cursor.getInt(_cursorIndexOfTomatoRestLength);
            final int _tmpTomatoCount;
            _tmpTomatoCount = _cursor.getInt(_cursorIndexOfTomatoCount);
            final int _tmpTomatoLongRestPerCount;
            _tmpTomatoLongRestPerCount = _cursor.getInt(_cursorIndexOfTomatoLongRestPerCount);
            final int _tmpTomatoLongRestLength;
            _tmpTomatoLongRestLength = _cursor.getInt(_cursorIndexOfTomatoLongRestLength);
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
            final LockConfig _tmpLockConfig;
            // Same all-fifteen-NULL rule as the other readers, so a Tomato read here compares
            // equal in shape to one read by getAll.
            if (_cursor.isNull(_cursorIndexOfBgUrl) && _cursor.isNull(_cursorIndexOfIsRemoveNotification) && _cursor.isNull(_cursorIndexOfIsSilent) && _cursor.isNull(_cursorIndexOfStartVoiceNotify) && _cursor.isNull(_cursorIndexOfEndVoiceNotify) && _cursor.isNull(_cursorIndexOfStartShakeNotify) && _cursor.isNull(_cursorIndexOfEndShakeNotify) && _cursor.isNull(_cursorIndexOfWhiteFollowGlobal) && _cursor.isNull(_cursorIndexOfBgUrlFollowGlobal) && _cursor.isNull(_cursorIndexOfIsRemoveNotificationFollowGlobal) && _cursor.isNull(_cursorIndexOfIsSilentFollowGlobal) && _cursor.isNull(_cursorIndexOfStartVoiceNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfEndVoiceNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfStartShakeNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfEndShakeNotifyFollowGlobal)) {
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
            // Built the same way as in getAll; the two methods differ only in the WHERE clause.
            _item = new Tomato(_tmpId,_tmpTomatoIndexId,_tmpTitle,_tmpTomatoWorkLength,_tmpTomatoRestLength,_tmpTomatoCount,_tmpTomatoLongRestPerCount,_tmpTomatoLongRestLength,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion,_tmpLockConfig);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Close and release happen in finally so a failed row read does not keep the pooled
          // statement.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final Tomato tomato, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // If the insert throws, success is never marked, endTransaction in finally rolls back,
          // and the exception reaches the caller of the suspend function.
          final Long _result = __insertionAdapterOfTomato.insertAndReturnId(tomato);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Tomato tomato, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of changed rows, which is dropped here; an id with no row is
          // silently a no-op.
          __updateAdapterOfTomato.handle(tomato);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<TomatoWithSub>> getAllLive() {
    // Skips rows with negative syncState and sorts by trend ascending, so observers see the same
    // filter as getById and getByTomatoIndexId.
    final String _sql = "select * From Tomato where syncState>=0 order by trend";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches both WhiteApp and Tomato, since the result holds rows of both; a change to WhiteApp
    // alone also re-runs this Callable. false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"WhiteApp","Tomato"}, false, new Callable<List<TomatoWithSub>>() {
      @Override
      public List<TomatoWithSub> call() throws Exception {
        // true allows the cursor to be copied, because it is walked twice.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTomatoWorkLength = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoWorkLength");
          final int _cursorIndexOfTomatoRestLength = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoRestLength");
          final int _cursorIndexOfTomatoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCount");
          final int _cursorIndexOfTomatoLongRestPerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoLongRestPerCount");
          final int _cursorIndexOfTomatoLongRestLength = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoLongRestLength");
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
          // First pass: one empty list per distinct tomatoIndexId among the returned Tomato rows.
          final ArrayMap<String, ArrayList<WhiteApp>> _collectionWhiteApps = new ArrayMap<String, ArrayList<WhiteApp>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfTomatoIndexId);
            ArrayList<WhiteApp> _tmpRelation = _collectionWhiteApps.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<WhiteApp>();
              _collectionWhiteApps.put(_tmpKey, _tmpRelation);
            }
          }
          _cursor.moveToPosition(-1);
          // A new map is built on every re-run, so lists from an earlier emission are never
          // appended to.
          __fetchRelationshipWhiteAppAscomVelnetecOffscreenMvvmModelDbWhiteApp(_collectionWhiteApps);
          // Sized from the row count before the second walk.
          final List<TomatoWithSub> _result = new ArrayList<TomatoWithSub>(_cursor.getCount());
          // Second pass builds one TomatoWithSub per row in trend order.
          while(_cursor.moveToNext()) {
            final TomatoWithSub _item;
            final Tomato _tmpTomato;
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTomatoIndexId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfTomatoWorkLength) && _cursor.isNull(_cursorIndexOfTomatoRestLength) && _cursor.isNull(_cursorIndexOfTomatoCount) && _cursor.isNull(_cursorIndexOfTomatoLongRestPerCount) && _cursor.isNull(_cursorIndexOfTomatoLongRestLength) && _cursor.isNull(_cursorIndexOfTrend) && _cursor.isNull(_cursorIndexOfSyncState) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfBgUrl) && _cursor.isNull(_cursorIndexOfIsRemoveNotification) && _cursor.isNull(_cursorIndexOfIsSilent) && _cursor.isNull(_cursorIndexOfStartVoiceNotify) && _cursor.isNull(_cursorIndexOfEndVoiceNotify) && _cursor.isNull(_cursorIndexOfStartShakeNotify) && _cursor.isNull(_cursorIndexOfEndShakeNotify) && _cursor.isNull(_cursorIndexOfWhiteFollowGlobal) && _cursor.isNull(_cursorIndexOfBgUrlFollowGlobal) && _cursor.isNull(_cursorIndexOfIsRemoveNotificationFollowGlobal) && _cursor.isNull(_cursorIndexOfIsSilentFollowGlobal) && _cursor.isNull(_cursorIndexOfStartVoiceNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfEndVoiceNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfStartShakeNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfEndShakeNotifyFollowGlobal)) {
              _tmpTomato = null;
            } else {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpTomatoIndexId;
              _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final int _tmpTomatoWorkLength;
              _tmpTomatoWorkLength = _cursor.getInt(_cursorIndexOfTomatoWorkLength);
              final int _tmpTomatoRestLength;
              _tmpTomatoRestLength = _cursor.getInt(_cursorIndexOfTomatoRestLength);
              final int _tmpTomatoCount;
              _tmpTomatoCount = _cursor.getInt(_cursorIndexOfTomatoCount);
              final int _tmpTomatoLongRestPerCount;
              _tmpTomatoLongRestPerCount = _cursor.getInt(_cursorIndexOfTomatoLongRestPerCount);
              final int _tmpTomatoLongRestLength;
              _tmpTomatoLongRestLength = _cursor.getInt(_cursorIndexOfTomatoLongRestLength);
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
              final LockConfig _tmpLockConfig;
              if (_cursor.isNull(_cursorIndexOfBgUrl) && _cursor.isNull(_cursorIndexOfIsRemoveNotification) && _cursor.isNull(_cursorIndexOfIsSilent) && _cursor.isNull(_cursorIndexOfStartVoiceNotify) && _cursor.isNull(_cursorIndexOfEndVoiceNotify) && _cursor.isNull(_cursorIndexOfStartShakeNotify) && _cursor.isNull(_cursorIndexOfEndShakeNotify) && _cursor.isNull(_cursorIndexOfWhiteFollowGlobal) && _cursor.isNull(_cursorIndexOfBgUrlFollowGlobal) && _cursor.isNull(_cursorIndexOfIsRemoveNotificationFollowGlobal) && _cursor.isNull(_cursorIndexOfIsSilentFollowGlobal) && _cursor.isNull(_cursorIndexOfStartVoiceNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfEndVoiceNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfStartShakeNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfEndShakeNotifyFollowGlobal)) {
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
              _tmpTomato = new Tomato(_tmpId,_tmpTomatoIndexId,_tmpTitle,_tmpTomatoWorkLength,_tmpTomatoRestLength,_tmpTomatoCount,_tmpTomatoLongRestPerCount,_tmpTomatoLongRestLength,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion,_tmpLockConfig);
            }
            // Two Tomato rows with the same tomatoIndexId get the very same list object, each
            // holding all WhiteApp rows for that key.
            ArrayList<WhiteApp> _tmpWhiteAppsCollection = _collectionWhiteApps.get(_cursor.getString(_cursorIndexOfTomatoIndexId));
            if (_tmpWhiteAppsCollection == null) {
              _tmpWhiteAppsCollection = new ArrayList<WhiteApp>();
            }
            _item = new TomatoWithSub(_tmpTomato,_tmpWhiteAppsCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here: the statement must outlive this call because the
          // LiveData runs the Callable again after each invalidation.
          _cursor.close();
        }
      }

      // The pooled statement is returned only when this Callable is garbage-collected, since no
      // other point marks the LiveData as done with it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object delete(final Tomato tomato, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count from handle is dropped, so deleting an already removed Tomato
          // is not reported.
          __deletionAdapterOfTomato.handle(tomato);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLatest(final Continuation<? super Tomato> $completion) {
    // When several rows share the top trend, the query does not fix which one comes first.
    final String _sql = "select * from Tomato order by trend desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<Tomato>() {
      @Override
      public Tomato call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTomatoWorkLength = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoWorkLength");
          final int _cursorIndexOfTomatoRestLength = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoRestLength");
          final int _cursorIndexOfTomatoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCount");
          final int _cursorIndexOfTomatoLongRestPerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoLongRestPerCount");
          final int _cursorIndexOfTomatoLongRestLength = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoLongRestLength");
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
          final Tomato _result;
          // moveToFirst fails only on an empty result, giving null; unlike the TomatoWithSub
          // readers, this one has no all-NULL check for the Tomato itself.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTomatoIndexId;
            _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final int _tmpTomatoWorkLength;
            _tmpTomatoWorkLength = _cursor.getInt(_cursorIndexOfTomatoWorkLength);
            final int _tmpTomatoRestLength;
            _tmpTomatoRestLength = _cursor.getInt(_cursorIndexOfTomatoRestLength);
            final int _tmpTomatoCount;
            _tmpTomatoCount = _cursor.getInt(_cursorIndexOfTomatoCount);
            final int _tmpTomatoLongRestPerCount;
            _tmpTomatoLongRestPerCount = _cursor.getInt(_cursorIndexOfTomatoLongRestPerCount);
            final int _tmpTomatoLongRestLength;
            _tmpTomatoLongRestLength = _cursor.getInt(_cursorIndexOfTomatoLongRestLength);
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
            final LockConfig _tmpLockConfig;
            if (_cursor.isNull(_cursorIndexOfBgUrl) && _cursor.isNull(_cursorIndexOfIsRemoveNotification) && _cursor.isNull(_cursorIndexOfIsSilent) && _cursor.isNull(_cursorIndexOfStartVoiceNotify) && _cursor.isNull(_cursorIndexOfEndVoiceNotify) && _cursor.isNull(_cursorIndexOfStartShakeNotify) && _cursor.isNull(_cursorIndexOfEndShakeNotify) && _cursor.isNull(_cursorIndexOfWhiteFollowGlobal) && _cursor.isNull(_cursorIndexOfBgUrlFollowGlobal) && _cursor.isNull(_cursorIndexOfIsRemoveNotificationFollowGlobal) && _cursor.isNull(_cursorIndexOfIsSilentFollowGlobal) && _cursor.isNull(_cursorIndexOfStartVoiceNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfEndVoiceNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfStartShakeNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfEndShakeNotifyFollowGlobal)) {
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
            // Built with the same column mapping as getAll; only the first row is read even though
            // limit 1 already caps it.
            _result = new Tomato(_tmpId,_tmpTomatoIndexId,_tmpTitle,_tmpTomatoWorkLength,_tmpTomatoRestLength,_tmpTomatoCount,_tmpTomatoLongRestPerCount,_tmpTomatoLongRestLength,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion,_tmpLockConfig);
          } else {
            _result = null;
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
  public Object getByTomatoIndexId(final String indexId,
      final Continuation<? super TomatoWithSub> $completion) {
    final String _sql = "select * from Tomato where tomatoIndexId = ? and  syncState>=0 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null indexId is bound as NULL, and in SQL tomatoIndexId = NULL is never true, so a null
    // argument always completes with null.
    if (indexId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, indexId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<TomatoWithSub>() {
      @Override
      public TomatoWithSub call() throws Exception {
        // true allows the cursor to be copied, because it is walked twice.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTomatoIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoIndexId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTomatoWorkLength = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoWorkLength");
          final int _cursorIndexOfTomatoRestLength = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoRestLength");
          final int _cursorIndexOfTomatoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoCount");
          final int _cursorIndexOfTomatoLongRestPerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoLongRestPerCount");
          final int _cursorIndexOfTomatoLongRestLength = CursorUtil.getColumnIndexOrThrow(_cursor, "tomatoLongRestLength");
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
          final ArrayMap<String, ArrayList<WhiteApp>> _collectionWhiteApps = new ArrayMap<String, ArrayList<WhiteApp>>();
          // With limit 1 there is at most one row, so the map gets at most one key and the helper
          // runs at most one query.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfTomatoIndexId);
            ArrayList<WhiteApp> _tmpRelation = _collectionWhiteApps.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<WhiteApp>();
              _collectionWhiteApps.put(_tmpKey, _tmpRelation);
            }
          }
          // Rewinds before the helper so the single row can be read again below.
          _cursor.moveToPosition(-1);
          __fetchRelationshipWhiteAppAscomVelnetecOffscreenMvvmModelDbWhiteApp(_collectionWhiteApps);
          final TomatoWithSub _result;
          if (_cursor.moveToFirst()) {
            final Tomato _tmpTomato;
            // Only an all-NULL row gives a null Tomato inside the pair; a row matched by
            // tomatoIndexId always has that column set, so this branch does not apply here.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTomatoIndexId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfTomatoWorkLength) && _cursor.isNull(_cursorIndexOfTomatoRestLength) && _cursor.isNull(_cursorIndexOfTomatoCount) && _cursor.isNull(_cursorIndexOfTomatoLongRestPerCount) && _cursor.isNull(_cursorIndexOfTomatoLongRestLength) && _cursor.isNull(_cursorIndexOfTrend) && _cursor.isNull(_cursorIndexOfSyncState) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfBgUrl) && _cursor.isNull(_cursorIndexOfIsRemoveNotification) && _cursor.isNull(_cursorIndexOfIsSilent) && _cursor.isNull(_cursorIndexOfStartVoiceNotify) && _cursor.isNull(_cursorIndexOfEndVoiceNotify) && _cursor.isNull(_cursorIndexOfStartShakeNotify) && _cursor.isNull(_cursorIndexOfEndShakeNotify) && _cursor.isNull(_cursorIndexOfWhiteFollowGlobal) && _cursor.isNull(_cursorIndexOfBgUrlFollowGlobal) && _cursor.isNull(_cursorIndexOfIsRemoveNotificationFollowGlobal) && _cursor.isNull(_cursorIndexOfIsSilentFollowGlobal) && _cursor.isNull(_cursorIndexOfStartVoiceNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfEndVoiceNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfStartShakeNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfEndShakeNotifyFollowGlobal)) {
              _tmpTomato = null;
            } else {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpTomatoIndexId;
              _tmpTomatoIndexId = _cursor.getString(_cursorIndexOfTomatoIndexId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final int _tmpTomatoWorkLength;
              _tmpTomatoWorkLength = _cursor.getInt(_cursorIndexOfTomatoWorkLength);
              final int _tmpTomatoRestLength;
              _tmpTomatoRestLength = _cursor.getInt(_cursorIndexOfTomatoRestLength);
              final int _tmpTomatoCount;
              _tmpTomatoCount = _cursor.getInt(_cursorIndexOfTomatoCount);
              final int _tmpTomatoLongRestPerCount;
              _tmpTomatoLongRestPerCount = _cursor.getInt(_cursorIndexOfTomatoLongRestPerCount);
              final int _tmpTomatoLongRestLength;
              _tmpTomatoLongRestLength = _cursor.getInt(_cursorIndexOfTomatoLongRestLength);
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
              final LockConfig _tmpLockConfig;
              if (_cursor.isNull(_cursorIndexOfBgUrl) && _cursor.isNull(_cursorIndexOfIsRemoveNotification) && _cursor.isNull(_cursorIndexOfIsSilent) && _cursor.isNull(_cursorIndexOfStartVoiceNotify) && _cursor.isNull(_cursorIndexOfEndVoiceNotify) && _cursor.isNull(_cursorIndexOfStartShakeNotify) && _cursor.isNull(_cursorIndexOfEndShakeNotify) && _cursor.isNull(_cursorIndexOfWhiteFollowGlobal) && _cursor.isNull(_cursorIndexOfBgUrlFollowGlobal) && _cursor.isNull(_cursorIndexOfIsRemoveNotificationFollowGlobal) && _cursor.isNull(_cursorIndexOfIsSilentFollowGlobal) && _cursor.isNull(_cursorIndexOfStartVoiceNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfEndVoiceNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfStartShakeNotifyFollowGlobal) && _cursor.isNull(_cursorIndexOfEndShakeNotifyFollowGlobal)) {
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
              _tmpTomato = new Tomato(_tmpId,_tmpTomatoIndexId,_tmpTitle,_tmpTomatoWorkLength,_tmpTomatoRestLength,_tmpTomatoCount,_tmpTomatoLongRestPerCount,_tmpTomatoLongRestLength,_tmpTrend,_tmpSyncState,_tmpSyncTime,_tmpUuid,_tmpVersion,_tmpLockConfig);
            }
            // Fetched by the row's own key, which equals indexId; the fallback gives an empty list
            // rather than null.
            ArrayList<WhiteApp> _tmpWhiteAppsCollection = _collectionWhiteApps.get(_cursor.getString(_cursorIndexOfTomatoIndexId));
            if (_tmpWhiteAppsCollection == null) {
              _tmpWhiteAppsCollection = new ArrayList<WhiteApp>();
            }
            // Pairs the Tomato with the list the helper filled; no copy is made.
            _result = new TomatoWithSub(_tmpTomato,_tmpWhiteAppsCollection);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled statement goes back after the cursor closes, even when reading throws.
          _statement.release();
        }
      }
    }, $completion);
  }
}
