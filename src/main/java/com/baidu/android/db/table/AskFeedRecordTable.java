/*
 * Provides static create, read, update and delete operations on one SQLite table of
 * AskFeedRecordModel rows, using getContentValues to turn a model into column values and
 * getModelByCursor to turn a cursor row back into a model. Each operation gets the shared database
 * from DatabaseManager and returns a failure value (false, -1, 0 or null) when it is missing or
 * closed. Once it reaches the database, it times the work with SystemClock.elapsedRealtime and
 * reports the result to DatabaseManager's performance logger. Every public method except the four
 * convenience query overloads is static synchronized, so all of them share one class lock and run
 * one at a time.
 */
package com.baidu.android.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.model.AskFeedRecordModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AskFeedRecordTable {
    /**
     * The table name is the model class's simple name, so renaming AskFeedRecordModel changes
     * which table every statement here targets.
     */
    public static final String TABLE_NAME = AskFeedRecordModel.class.getSimpleName();
    /**
     * The primary-key column: getContentValues never writes it, so inserts let the database assign
     * it, while the replace methods add it explicitly.
     */
    public static final String ID = "id";
    public static final String ISCLICK = "isclick";
    public static final String CONTENT = "content";
    public static final String FEEDID = "feedid";
    public static final String STARTTIME = "starttime";
    public static final String RANDNUM = "randnum";
    public static final String FEEDIDSTR = "feedidstr";
    public static final String FEEDTAG = "feedtag";

    /**
     * Used with a single bound argument, always String.valueOf(item.id), to match exactly one row
     * by primary key.
     */
    private static final String PRIMARY_KEY_WHERE = ID + " =? ";

    /**
     * A null fields array selects all seven non-id columns; otherwise only the columns named in it
     * are written, and unknown names are ignored. For example, {"content","feedtag"} yields two
     * entries. isclick is stored as 1 or 0 to match getConvertedArgs and getModelByCursor. A null
     * item throws NullPointerException as soon as any column is selected, and the callers catch
     * it.
     */
    private static ContentValues getContentValues(AskFeedRecordModel item, String[] fields) {
        ContentValues cv = new ContentValues();
        List<String> inFields = null;
        if (fields != null) {
            inFields = Arrays.asList(fields);
        }
        if (inFields == null || inFields.contains(ISCLICK)) {
            cv.put(ISCLICK, item.isclick ? 1 : 0);
        }
        if (inFields == null || inFields.contains(CONTENT)) {
            cv.put(CONTENT, item.content);
        }
        if (inFields == null || inFields.contains(FEEDID)) {
            cv.put(FEEDID, item.feedid);
        }
        if (inFields == null || inFields.contains(STARTTIME)) {
            cv.put(STARTTIME, item.starttime);
        }
        if (inFields == null || inFields.contains(RANDNUM)) {
            cv.put(RANDNUM, item.randnum);
        }
        if (inFields == null || inFields.contains(FEEDIDSTR)) {
            cv.put(FEEDIDSTR, item.feedidstr);
        }
        if (inFields == null || inFields.contains(FEEDTAG)) {
            cv.put(FEEDTAG, item.feedtag);
        }
        return cv;
    }


    /**
     * Returns null when there are no arguments, so the query has nothing to bind. Booleans become
     * "1"/"0" to match how isclick is stored, and anything else goes through String.valueOf, so a
     * null element becomes the text "null". Example: (true, 42L) gives {"1", "42"}.
     */
    private static String[] getConvertedArgs(Object... selectionArgs) {
        String[] convertedArgs = null;
        if (selectionArgs != null && selectionArgs.length > 0) {
            convertedArgs = new String[selectionArgs.length];
            for (int i = 0, l = selectionArgs.length; i < l; i++) {
                final Object obj = selectionArgs[i];
                if(obj instanceof Boolean) {
                    if(((Boolean) obj)) {
                        convertedArgs[i] = "1";
                    } else {
                        convertedArgs[i] = "0";
                    }
                } else {
                    convertedArgs[i] = String.valueOf(obj);
                }
            }
        }
        return convertedArgs;
    }

    /**
     * Looks each column up by name, so a cursor built from a partial projection still works.
     * Columns that are absent or NULL leave the model's default value in place. isclick becomes
     * true only when the stored value is exactly 1. Any exception returns null, and query then
     * skips that row.
     */
    private static AskFeedRecordModel getModelByCursor(Cursor cursor) {
        AskFeedRecordModel item = new AskFeedRecordModel();
        try {
            int idx;
            idx = cursor.getColumnIndex(ID);
            if(idx != -1 && !cursor.isNull(idx)) {
                item.id = cursor.getLong(idx);
            }
            idx = cursor.getColumnIndex(ISCLICK);
            if(idx != -1 && !cursor.isNull(idx)) {
                int is = cursor.getInt(idx);
                item.isclick = (is == 1) ? true : false;
            }
            idx = cursor.getColumnIndex(CONTENT);
            if(idx != -1 && !cursor.isNull(idx)) {
                item.content = cursor.getString(idx);
            }
            idx = cursor.getColumnIndex(FEEDID);
            if(idx != -1 && !cursor.isNull(idx)) {
                item.feedid = cursor.getInt(idx);
            }
            idx = cursor.getColumnIndex(STARTTIME);
            if(idx != -1 && !cursor.isNull(idx)) {
                item.starttime = cursor.getLong(idx);
            }
            idx = cursor.getColumnIndex(RANDNUM);
            if(idx != -1 && !cursor.isNull(idx)) {
                item.randnum = cursor.getString(idx);
            }
            idx = cursor.getColumnIndex(FEEDIDSTR);
            if(idx != -1 && !cursor.isNull(idx)) {
                item.feedidstr = cursor.getString(idx);
            }
            idx = cursor.getColumnIndex(FEEDTAG);
            if(idx != -1 && !cursor.isNull(idx)) {
                item.feedtag = cursor.getString(idx);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return item;
    }

    /**
     * Returns the number of rows deleted, or -1 if the database is unavailable or the delete
     * throws. A null whereClause deletes every row. The logged statement shows the clause with its
     * placeholders, not the bound values.
     */
    public static synchronized int delete(String whereClause, Object... selectionArgs) {
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase sdb = DatabaseManager.getDatabase();
        if (sdb == null || !sdb.isOpen()) {
            return -1;
        }
        String[] convertedArgs = getConvertedArgs(selectionArgs);
        int ret = -1;
        try {
            ret = sdb.delete(TABLE_NAME, whereClause, convertedArgs);
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1;
        }
        DatabaseManager.getPerformanceLogger().logDelete(TABLE_NAME, SystemClock.elapsedRealtime() -   beginTime, ("DELETE from " + TABLE_NAME + " where " + whereClause), ret);
        return ret;
    }

    /**
     * Runs a bracket-quoted DELETE inside a transaction and returns true whenever the statement
     * succeeds, even on an empty table. Only SQLException is caught here.
     */
    public static synchronized boolean deleteAll() {
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase sdb = DatabaseManager.getDatabase();
        if (sdb == null || !sdb.isOpen()) {
            return false;
        }
        boolean ret = false;
        sdb.beginTransaction();
        try {
            sdb.execSQL("DELETE FROM" + " [" + TABLE_NAME + "]");
            sdb.setTransactionSuccessful();
            ret = true;
        } catch (SQLException e) {
            ret = false;
            e.printStackTrace();
        } finally {
            sdb.endTransaction();
        }
        DatabaseManager.getPerformanceLogger().logDeleteAll(TABLE_NAME, SystemClock.elapsedRealtime() -   beginTime);
        return ret;
    }

    /**
     * Succeeds only when exactly one row with item.id was removed, so an id with no matching row
     * returns false.
     */
    public static synchronized boolean deleteByPrimaryKey(AskFeedRecordModel item) {
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase sdb = DatabaseManager.getDatabase();
        if (sdb == null || !sdb.isOpen()) {
            return false;
        }
        if (item == null) {
            return false;
        }
        String[] selectionArgs = {String.valueOf(item.id)};
        boolean ret = false;
        try {
            int rows = sdb.delete(TABLE_NAME, PRIMARY_KEY_WHERE, selectionArgs);
            if(1 == rows) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        DatabaseManager.getPerformanceLogger().logDeleteSingle(TABLE_NAME, SystemClock.elapsedRealtime() -   beginTime, ret);
        return ret;
    }

    /**
     * These overloads are not synchronized themselves but take the class lock through the full
     * query method they delegate to.
     */
    public static List<AskFeedRecordModel> query(String selection, Object... selectionArgs) {
        return query(false, null, selection, selectionArgs, null, null, null, null);
    }

    public static List<AskFeedRecordModel> query(String selection, Object[] selectionArgs, String orderBy) {
        return query(false, null, selection, selectionArgs, null, null, orderBy, null);
    }

    public static List<AskFeedRecordModel> query(String selection, Object[] selectionArgs, String orderBy, String limit) {
        return query(false, null, selection, selectionArgs, null, null, orderBy, limit);
    }

    public static List<AskFeedRecordModel> queryAll() {
        return query(false, null, null, null, null, null, null, null);
    }

    /**
     * Returns null, not an empty list, when the database is unavailable, no row matches, or the
     * query throws, so callers must check for null. Rows that getModelByCursor fails to map are
     * dropped, which can make the list shorter than the cursor's count. The logged count is the
     * list size, or 0 when the result is null.
     */
    public static synchronized List<AskFeedRecordModel> query(boolean distinct, String[] columns, String selection,
            Object[] selectionArgs, String groupBy, String having, String orderBy, String limit) {

        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase sdb = DatabaseManager.getDatabase();
        if (sdb == null || !sdb.isOpen()) {
            return null;
        }
        Cursor cursor = null;
        ArrayList<AskFeedRecordModel> models = null;
        try {
            String[] convertedArgs = getConvertedArgs(selectionArgs);

            // A non-null columns projection leaves unselected fields at their model defaults,
            // because getModelByCursor skips columns it cannot find.
            cursor = sdb.query(distinct, TABLE_NAME, columns, selection, convertedArgs, groupBy, having, orderBy, limit);
            if (cursor != null && cursor.getCount() > 0) {
                models = new ArrayList<AskFeedRecordModel>();
                while (cursor.moveToNext()) {
                    AskFeedRecordModel item = getModelByCursor(cursor);
                    if(item != null) {
                        models.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on every path, including exceptions; a
            // failure while closing is ignored.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                }
            }
        }
        // The logged SQL is rebuilt without the selection arguments, so it contains the
        // placeholders rather than the real values.
        DatabaseManager.getPerformanceLogger().logQuery(TABLE_NAME, SystemClock.elapsedRealtime() -   beginTime, SQLiteQueryBuilder.buildQueryString(distinct, TABLE_NAME, columns, selection, groupBy, having, orderBy, limit), models == null ? 0 : models.size());
        return models;
    }

    /**
     * The model is converted before the database check, so a null item returns false without
     * touching the database. insertOrThrow returns the new row id, and only an id greater than 0
     * counts as success.
     */
    public static synchronized boolean insert(AskFeedRecordModel item) {
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase sdb = DatabaseManager.getDatabase();

        ContentValues cv = null;
        try {
            cv = getContentValues(item, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (sdb == null || !sdb.isOpen()) {
            return false;
        }

        long ret = -1;
        try {
            ret = sdb.insertOrThrow(TABLE_NAME, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1;
        }
        DatabaseManager.getPerformanceLogger().logInsertSingle(TABLE_NAME, SystemClock.elapsedRealtime() -   beginTime, ret > 0);
        return ret > 0;
    }

    /**
     * The insert and its read-back run in one transaction on the shared connection. The nested
     * query call re-enters the class lock this thread already holds. If the read-back returns
     * null, the transaction is never marked successful, so endTransaction rolls the insert back
     * and null is returned.
     */
    public static synchronized AskFeedRecordModel insertAndGet(AskFeedRecordModel item) {
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase sdb = DatabaseManager.getDatabase();
        ContentValues cv = null;
        try {
            cv = getContentValues(item, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        if (sdb == null || !sdb.isOpen()) {
            return null;
        }

        sdb.beginTransaction();
        AskFeedRecordModel result = null;
        try {
            long ret = sdb.insertOrThrow(TABLE_NAME, null, cv);
            if(ret != -1) {
                // read the inserted row back by its row id
                String selection = "_rowid_=?";
                // ret is the rowid of the new row and passes as a long vararg, which
                // getConvertedArgs turns into its decimal string.
                List<AskFeedRecordModel> list = query(selection, ret);
                if (list != null) {
                    sdb.setTransactionSuccessful();
                    result = list.get(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sdb.endTransaction();
        }
        DatabaseManager.getPerformanceLogger().logInsertAndGetSingle(TABLE_NAME, SystemClock.elapsedRealtime() -   beginTime, result != null);
        return result;
    }

    /**
     * All or nothing: any conversion failure, non-positive id, or exception ends the transaction
     * without marking it successful, which rolls back every earlier insert. Example: with three
     * items where the second throws, count stays at 1, the first insert is rolled back, and false
     * is returned.
     */
    public static synchronized boolean insert(List<AskFeedRecordModel> list) {
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase sdb = DatabaseManager.getDatabase();
        if (list == null || list.size() == 0) {
            return false;
        }

        if (sdb == null || !sdb.isOpen()) {
            return false;
        }
        int count = 0;
        sdb.beginTransaction();
        try {
            for (AskFeedRecordModel item : list) {
                ContentValues cv = null;
                try {
                    cv = getContentValues(item, null);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // Returning from inside the try still runs the finally, so endTransaction
                    // rolls the batch back.
                    return false;
                }

                long ret = -1;
                ret = sdb.insertOrThrow(TABLE_NAME, null, cv);
                if(ret <= 0) {
                    return false;
                }
                count++;
            }

            sdb.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sdb.endTransaction();
        }
        DatabaseManager.getPerformanceLogger().logInsert(TABLE_NAME, SystemClock.elapsedRealtime() -   beginTime, list.size(), count == list.size());
        return count == list.size();
    }

    /**
     * Unlike insert, the id is included, so replaceOrThrow replaces the row with that id if one
     * exists and otherwise inserts a row with that id. Success means a row id greater than 0.
     */
    public static synchronized boolean replace(AskFeedRecordModel item) {
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase sdb = DatabaseManager.getDatabase();

        ContentValues cv = null;
        try {
            cv = getContentValues(item, null);
            cv.put(ID, item.id);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (sdb == null || !sdb.isOpen()) {
            return false;
        }

        long ret = -1;
        try {
            ret = sdb.replaceOrThrow(TABLE_NAME, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1;
        }
        DatabaseManager.getPerformanceLogger().logReplaceSingle(TABLE_NAME, SystemClock.elapsedRealtime() -   beginTime, ret > 0);
        return ret > 0;
    }

    /**
     * Same all-or-nothing transaction pattern as the batch insert: the first failure leaves the
     * transaction unmarked, and every replaced row is rolled back.
     */
    public static synchronized boolean replace(List<AskFeedRecordModel> list) {
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase sdb = DatabaseManager.getDatabase();
        if (list == null || list.size() == 0) {
            return false;
        }
        if (sdb == null || !sdb.isOpen()) {
            return false;
        }
        int count = 0;
        sdb.beginTransaction();
        try {
            for (AskFeedRecordModel item : list) {
                ContentValues cv = null;
                try {
                    cv = getContentValues(item, null);
                    cv.put(ID, item.id);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                long ret = -1;
                ret = sdb.replaceOrThrow(TABLE_NAME, null, cv);
                if (ret <= 0) {
                    return false;
                }
                count++;
            }
            sdb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sdb.endTransaction();
        }
        DatabaseManager.getPerformanceLogger().logReplace(TABLE_NAME, SystemClock.elapsedRealtime() -   beginTime, list.size(), count == list.size());
        return count == list.size();
    }

    /**
     * fields limits which columns are written; null writes all of them. The result is true only
     * when exactly one row changed, so a whereClause that matches several rows updates all of them
     * but returns false.
     */
    public static synchronized boolean update(AskFeedRecordModel item, String[] fields , String whereClause,
            Object... selectionArgs) {
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase sdb = DatabaseManager.getDatabase();
        if (item == null) {
            return false;
        }
          if (sdb == null || !sdb.isOpen()) {
              return false;
          }

        String[] convertedArgs = getConvertedArgs(selectionArgs);
        boolean ret = false;
            try {
              int rows = sdb.update(TABLE_NAME, getContentValues(item, fields), whereClause,convertedArgs);
              if(1 == rows) {
                  ret = true;
              }
          } catch (Exception e) {
              e.printStackTrace();
              ret = false;
          }
        DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME, SystemClock.elapsedRealtime() -   beginTime, ret);
        return ret;
    }
    /**
     * Rewrites every non-id column of the row whose id equals item.id. The result is true only
     * when exactly one row was updated.
     */
    public static synchronized boolean updateByPrimaryKey(AskFeedRecordModel item) {
        long beginTime = SystemClock.elapsedRealtime();
          SQLiteDatabase sdb = DatabaseManager.getDatabase();
        if (sdb == null || !sdb.isOpen()) {
            return false;
        }
        if (item == null) {
            return false;
        }
        String[] selectionArgs = { String.valueOf(item.id)};
        boolean ret = false;
        try {
              int rows = sdb.update(TABLE_NAME, getContentValues(item, null), PRIMARY_KEY_WHERE,selectionArgs);
              if(1 == rows) {
                  ret = true;
          }
      } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME,SystemClock.elapsedRealtime() - beginTime, ret);
        return ret;
    }

    /**
     * Returns the total number of rows updated across the batch, or 0 when the list is empty, the
     * database is unavailable, or an exception occurs.
     */
    public static synchronized int updateByPrimaryKey(List<AskFeedRecordModel> list) {
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase sdb = DatabaseManager.getDatabase();
        if (list == null || list.size() == 0) {
            return 0;
        }
        // One argument array is reused for every item; each update call binds the current value
        // before the next overwrite.
        String[] selectionArgs = new String[1];

           if (sdb == null || !sdb.isOpen()) {
                return 0;
            }

        // Missing ids add 0 to rows, yet the batch still commits. After an exception everything is
        // rolled back and 0 is returned.
        sdb.beginTransaction();
        int rows = 0;
        try {
           for (AskFeedRecordModel item : list) {
               selectionArgs[0] = String.valueOf(item.id);
               rows += sdb.update(TABLE_NAME, getContentValues(item, null), PRIMARY_KEY_WHERE,selectionArgs);
           }
           sdb.setTransactionSuccessful();
           } catch (Exception e) {
            e.printStackTrace();
            rows = 0;
           } finally {
            sdb.endTransaction();
        }
        // The logged success flag compares rows with the list size. For example, three items where
        // one id has no row gives rows 2: it is logged as incomplete, yet the batch commits and 2
        // is returned.
        DatabaseManager.getPerformanceLogger().logUpdate(TABLE_NAME, SystemClock.elapsedRealtime() -   beginTime, rows, rows == list.size());
        return rows;
    }
}
