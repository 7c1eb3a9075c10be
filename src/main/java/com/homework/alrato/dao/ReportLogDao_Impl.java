/*
 * Stores and reads report log rows in the report_logs table through Room, exposing each operation
 * as a Kotlin suspend call whose Object return is either the result or a suspension marker. The
 * insert and the three deletes run through CoroutinesRoom.execute with the transaction flag set,
 * and each also wraps its statement in an explicit begin, mark-successful and end block. The count
 * and range reads run without a transaction and carry a cancellation signal. The constructor
 * builds one insertion adapter and three reusable delete statements on the same database, and the
 * operation methods borrow them on each call. Most methods first ask PatchProxy whether to answer
 * the call; when the proxy result is supported, that result is returned and the Room work is
 * skipped.
 */
package com.homework.alrato.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import types.VoidResult;

import kotlin.coroutines.Continuation;

import report.ReportLogDao;
import report.ReportLog;

@SuppressWarnings("unchecked")
public final class ReportLogDao_Impl implements ReportLogDao {
  /**
   * Static redirect handle handed to every PatchProxy.proxy call made by this class's own methods;
   * each anonymous class below declares its own.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private final RoomDatabase database;

  /**
   * Builds and binds the INSERT for a ReportLog; every insert call reuses this one adapter.
   */
  private final EntityInsertionAdapter<ReportLog> insertAdapter;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteBeforeStatement;

  /**
   * Deletes the rows with the lowest ids, with the row count bound at call time.
   */
  private final SharedSQLiteStatement deleteOldestStatement;

  /**
   * Only stores the database and prepares the statement wrappers; no SQL runs here.
   */
  public ReportLogDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter(__db) {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict, such as a duplicate id, abort the statement
        // and throw out of insert. nullif(?, 0) turns a bound id of 0 into NULL, so an entity
        // whose id is still 0 is inserted with NULL in the id column; any other id is written as
        // given.
        return "INSERT OR ABORT INTO `report_logs` (`id`,`content`,`type`,`create_time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        // When PatchProxy reports the call as supported, no parameter is bound here at all.
        if (PatchProxy.proxy(new Object[]{statement,entity}, this,changeQuickRedirect,false, 29393, new Class[]{SupportSQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
          return;
        }
        // The cast assumes the adapter only ever receives ReportLog entities; any other object
        // throws ClassCastException.
        bindEntity(statement, (ReportLog) entity);
      }

      public void bindEntity(SupportSQLiteStatement statement, ReportLog entity) {
        if (PatchProxy.proxy(new Object[]{statement,entity}, this,changeQuickRedirect,false, 29392, new Class[]{SupportSQLiteStatement.class, ReportLog.class}, Void.TYPE).isSupported) {
          return;
        }
        // Positions 1 to 4 must follow the column order id, content, type, create_time in the
        // INSERT text; reordering one side without the other silently writes values into the wrong
        // columns.
        statement.bindLong(1, entity.getId());
        // A null content is bound as SQL NULL explicitly, because bindString rejects null.
        if (entity.getContent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContent());
        }
        statement.bindLong(3, (long) entity.getType());
        statement.bindLong(4, entity.getCreateTime());
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public String createQuery() {
        return "DELETE FROM report_logs WHERE id = ?";
      }
    };
    this.deleteBeforeStatement = new SharedSQLiteStatement(__db) {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public String createQuery() {
        return "DELETE FROM report_logs WHERE create_time < ?";
      }
    };
    this.deleteOldestStatement = new SharedSQLiteStatement(__db) {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public String createQuery() {
        return "DELETE FROM report_logs WHERE id IN (SELECT id FROM report_logs ORDER BY id ASC LIMIT ?)";
      }
    };
  }

  /**
   * Returns an empty immutable list unless PatchProxy supplies a result instead.
   */
  public static List<Class<?>> emptyClassList() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true, 29391, new Class[0], List.class);
    if (proxyResult.isSupported) {
      return (List<Class<?>>) proxyResult.result;
    }
    return Collections.emptyList();
  }

  /**
   * Inserts one ReportLog and completes with the row id from insertAndReturnId. The true flag
   * makes Room run the callable on its transaction executor.
   */
  @Override
  public Object insert(final ReportLog logs, Continuation<? super Long> $completion) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{logs,$completion}, this,changeQuickRedirect,false, 29385, new Class[]{ReportLog.class, Continuation.class}, Object.class);
    if (proxyResult.isSupported) {
      return (Object) proxyResult.result;
    }
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public Long call() throws Exception {
        // call only forwards to callInsert after its own PatchProxy check, so either layer can be
        // answered by the proxy on its own.
        PatchProxyResult proxyResult2 = PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false, 29397, new Class[0], Object.class);
        if (proxyResult2.isSupported) {
          return (Long) proxyResult2.result;
        }
        return callInsert();
      }

      public Long callInsert() throws Exception {
        PatchProxyResult proxyResult3 = PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false, 29396, new Class[0], Long.class);
        if (proxyResult3.isSupported) {
          return (Long) proxyResult3.result;
        }
        // If insertAndReturnId throws, setTransactionSuccessful is never reached and
        // endTransaction in the finally block rolls the insert back, leaving no partial write.
        database.beginTransaction();
        try {
          long _result = insertAdapter.insertAndReturnId(logs);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes the row whose id equals the argument; an id with no matching row deletes nothing and
   * still completes with VoidResult.INSTANCE.
   */
  @Override
  public Object deleteById(final long id, Continuation<? super VoidResult> $completion) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id),$completion}, this,changeQuickRedirect,false, 29386, new Class[]{long.class, Continuation.class}, Object.class);
    if (proxyResult.isSupported) {
      return (Object) proxyResult.result;
    }
    return CoroutinesRoom.execute(database, true, new Callable<VoidResult>() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public VoidResult call() throws Exception {
        PatchProxyResult proxyResult2 = PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false, 29399, new Class[0], Object.class);
        if (proxyResult2.isSupported) {
          return (VoidResult) proxyResult2.result;
        }
        return callDelete();
      }

      public VoidResult callDelete() throws Exception {
        PatchProxyResult proxyResult3 = PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false, 29398, new Class[0], VoidResult.class);
        if (proxyResult3.isSupported) {
          return (VoidResult) proxyResult3.result;
        }
        // acquire hands out the shared compiled statement; the release in the finally block
        // returns it even when the delete throws, so the next call can reuse it.
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        _stmt.bindLong(1, id);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return VoidResult.INSTANCE;
        } finally {
          database.endTransaction();
          deleteByIdStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes rows whose create_time is strictly less than timestamp: with timestamp 1000, a row at
   * 999 is removed and one at 1000 stays. getLogsBefore uses the same condition, so reading and
   * then deleting with one timestamp targets the same rows unless rows change in between.
   */
  @Override
  public Object deleteBefore(final long timestamp, Continuation<? super VoidResult> $completion) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(timestamp),$completion}, this,changeQuickRedirect,false, 29387, new Class[]{long.class, Continuation.class}, Object.class);
    if (proxyResult.isSupported) {
      return (Object) proxyResult.result;
    }
    return CoroutinesRoom.execute(database, true, new Callable<VoidResult>() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public VoidResult call() throws Exception {
        PatchProxyResult proxyResult2 = PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false, 29401, new Class[0], Object.class);
        if (proxyResult2.isSupported) {
          return (VoidResult) proxyResult2.result;
        }
        return callDelete();
      }

      public VoidResult callDelete() throws Exception {
        PatchProxyResult proxyResult3 = PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false, 29400, new Class[0], VoidResult.class);
        if (proxyResult3.isSupported) {
          return (VoidResult) proxyResult3.result;
        }
        final SupportSQLiteStatement _stmt = deleteBeforeStatement.acquire();
        _stmt.bindLong(1, timestamp);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return VoidResult.INSTANCE;
        } finally {
          database.endTransaction();
          deleteBeforeStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes the count rows with the smallest ids. With count 3 and ids 5, 6, 9 and 12, rows 5, 6
   * and 9 are removed; a count of 0 removes nothing. In SQLite a negative LIMIT means no limit, so
   * a negative count removes every row.
   */
  @Override
  public Object deleteOldest(final int count, Continuation<? super VoidResult> $completion) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(count),$completion}, this,changeQuickRedirect,false, 29388, new Class[]{int.class, Continuation.class}, Object.class);
    if (proxyResult.isSupported) {
      return (Object) proxyResult.result;
    }
    return CoroutinesRoom.execute(database, true, new Callable<VoidResult>() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public VoidResult call() throws Exception {
        PatchProxyResult proxyResult2 = PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false, 29403, new Class[0], Object.class);
        if (proxyResult2.isSupported) {
          return (VoidResult) proxyResult2.result;
        }
        return callDelete();
      }

      public VoidResult callDelete() throws Exception {
        PatchProxyResult proxyResult3 = PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false, 29402, new Class[0], VoidResult.class);
        if (proxyResult3.isSupported) {
          return (VoidResult) proxyResult3.result;
        }
        final SupportSQLiteStatement _stmt = deleteOldestStatement.acquire();
        // count is widened to long because the LIMIT parameter is bound with bindLong.
        _stmt.bindLong(1, count);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return VoidResult.INSTANCE;
        } finally {
          database.endTransaction();
          deleteOldestStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Completes with the number of rows. COUNT(*) yields exactly one non-null row, so the result is
   * the row count, for example 0 for an empty table.
   */
  @Override
  public Object getCount(Continuation<? super Integer> $completion) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{$completion}, this,changeQuickRedirect,false, 29390, new Class[]{Continuation.class}, Object.class);
    if (proxyResult.isSupported) {
      return (Object) proxyResult.result;
    }
    final String _sql = "SELECT COUNT(*) FROM report_logs";
    // The pooled query takes zero parameters. It is acquired here, outside the callable, and
    // released in the callable's finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read without a transaction; the cancellation signal is tied to the coroutine,
    // so cancelling the caller can stop the work.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public Integer call() throws Exception {
        PatchProxyResult proxyResult2 = PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false, 29395, new Class[0], Object.class);
        if (proxyResult2.isSupported) {
          return (Integer) proxyResult2.result;
        }
        return callCount();
      }

      public Integer callCount() throws Exception {
        PatchProxyResult proxyResult3 = PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false, 29394, new Class[0], Integer.class);
        if (proxyResult3.isSupported) {
          return (Integer) proxyResult3.result;
        }
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  /**
   * Completes with every row whose create_time is strictly below timestamp, oldest first; when
   * nothing matches, the list is empty rather than null.
   */
  @Override
  public Object getLogsBefore(final long timestamp,
      Continuation<? super List<ReportLog>> $completion) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(timestamp),$completion}, this,changeQuickRedirect,false, 29389, new Class[]{long.class, Continuation.class}, Object.class);
    if (proxyResult.isSupported) {
      return (Object) proxyResult.result;
    }
    final String _sql = "SELECT * FROM report_logs WHERE create_time < ? ORDER BY create_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The timestamp is bound once, before execution, so the query runs with the value passed in.
    _statement.bindLong(1, timestamp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ReportLog>>() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public List<ReportLog> call() throws Exception {
        PatchProxyResult proxyResult2 = PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false, 29405, new Class[0], Object.class);
        if (proxyResult2.isSupported) {
          return (List<ReportLog>) proxyResult2.result;
        }
        return callQuery();
      }

      public List<ReportLog> callQuery() throws Exception {
        PatchProxyResult proxyResult3 = PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false, 29404, new Class[0], List.class);
        if (proxyResult3.isSupported) {
          return (List<ReportLog>) proxyResult3.result;
        }
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indices are looked up by name once before the loop, so the column order of
          // SELECT * does not matter; a missing column makes getColumnIndexOrThrow throw
          // IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          // The cursor's row count presizes the list, so it does not grow while rows are added.
          final List<ReportLog> _result = new ArrayList<ReportLog>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReportLog _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpContent;
            // content is the only column checked for NULL and mapped to a null String; id, type
            // and create_time are read straight into primitives.
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            // The argument order id, content, type, create_time must match the ReportLog
            // constructor, mirroring the binding order used for insert.
            _item = new ReportLog(_tmpId,_tmpContent,_tmpType,_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released in the finally block, so both
          // happen even when reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
