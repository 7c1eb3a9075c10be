/*
 * Stores and reads exposure records, one row per model, in a single SQLite table reached through
 * DatabaseManager.getDatabase(). Every write goes through getContentValues, which maps model
 * fields to column values, and every read goes through getModelByCursor, which maps a cursor row
 * back to a model. The public methods other than the query overloads are synchronized on the
 * class, so no two of them run at once. A method that finds no open database skips its work and
 * returns its failure value: false, null, 0 or -1. Each method that runs its operation reports the
 * elapsed time and outcome to the performance logger.
 */
package com.baidu.android.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.model.AskFeedExposureRecordModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static helpers only; it holds no instance state, and the column constants below are the keys
 * shared by the write and read mappings.
 */
public class AskFeedExposureRecordTable {

    public static final String TABLE_NAME = "AskFeedExposureRecordModel";

    public static final String ID = "id";
    public static final String ARTICLEID = "articleid";
    public static final String POSITION = "position";
    public static final String RANDNUM = "randnum";
    public static final String RK_ID = "rk_id";
    public static final String RC_ID = "rc_id";
    public static final String EXPOSURE_TIME = "exposure_time";
    public static final String EX_STR = "ex_str";

    /**
     * Rows are looked up by articleid, not by the id column, in every ByPrimaryKey method; the
     * single placeholder is filled with String.valueOf(articleid).
     */
    private static final String PRIMARY_KEY_WHERE = ARTICLEID + " =? ";


    /**
     * Returns true only when the database is open and SQLite hands back a positive row id. A
     * failure to build values returns before any timing is logged.
     */
    public static synchronized boolean insert(AskFeedExposureRecordModel detail) {
        long start = SystemClock.elapsedRealtime();
        boolean result = false;
        SQLiteDatabase db = DatabaseManager.getDatabase();
        ContentValues values;
        try {
            // getContentValues throws if detail is null, so a null model ends here with false.
            values = getContentValues(detail, null);
        } catch (Exception e1) {
            e1.printStackTrace();
            return false;
        }
        if (db != null && db.isOpen()) {
            long rowId;
            try {
                // insertOrThrow raises on a constraint violation instead of returning -1; the
                // catch folds both outcomes into -1 so the success test below covers them.
                rowId = db.insertOrThrow(TABLE_NAME, null, values);
            } catch (Exception e) {
                e.printStackTrace();
                rowId = -1;
            }
            DatabaseManager.getPerformanceLogger().logInsertSingle(TABLE_NAME,
                    SystemClock.elapsedRealtime() - start, rowId > 0);
            result = (rowId > 0);
        }
        return result;
    }


    /**
     * Same flow as insert, but a row that clashes with a unique constraint is replaced rather than
     * causing a failure.
     */
    public static synchronized boolean replace(AskFeedExposureRecordModel detail) {
        long start = SystemClock.elapsedRealtime();
        boolean result = false;
        SQLiteDatabase db = DatabaseManager.getDatabase();
        ContentValues values;
        try {
            values = getContentValues(detail, null);
        } catch (Exception e1) {
            e1.printStackTrace();
            return false;
        }
        if (db != null && db.isOpen()) {
            long rowId;
            try {
                // replaceOrThrow runs INSERT OR REPLACE, so a conflicting row is removed before
                // the new one is written.
                rowId = db.replaceOrThrow(TABLE_NAME, null, values);
            } catch (Exception e) {
                e.printStackTrace();
                rowId = -1;
            }
            DatabaseManager.getPerformanceLogger().logReplaceSingle(TABLE_NAME,
                    SystemClock.elapsedRealtime() - start, rowId > 0);
            result = (rowId > 0);
        }
        return result;
    }


    /**
     * Inserts one row and reads it straight back inside a transaction, so the caller gets the
     * stored row, including any column values SQLite filled in. Returns null on any failure.
     */
    public static synchronized AskFeedExposureRecordModel insertAndGet(AskFeedExposureRecordModel detail) {
        long start = SystemClock.elapsedRealtime();
        AskFeedExposureRecordModel model = null;
        SQLiteDatabase db = DatabaseManager.getDatabase();
        ContentValues values;
        try {
            values = getContentValues(detail, null);
        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
        if (db != null && db.isOpen()) {
            // If the read-back fails, the transaction ends without being marked successful, so the
            // insert is rolled back.
            db.beginTransaction();
            try {
                long rowId;
                rowId = db.insertOrThrow(TABLE_NAME, null, values);
                if (rowId != -1) {
                    // The lookup uses SQLite's built-in rowid, so it finds the exact row just
                    // inserted. This nested call re-enters the class lock this thread already
                    // holds.
                    List<AskFeedExposureRecordModel> list = query("_rowid_=?", rowId);
                    if (list != null) {
                        // query returns null rather than an empty list when nothing matches, so a
                        // non-null list has at least one element and get(0) is safe.
                        db.setTransactionSuccessful();
                        model = list.get(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
            DatabaseManager.getPerformanceLogger().logInsertAndGetSingle(TABLE_NAME,
                    SystemClock.elapsedRealtime() - start, model != null);
        }
        return model;
    }


    /**
     * Builds the column map for a write. A null fields array selects all eight columns; otherwise
     * only the named ones are put. For example, fields {"position", "ex_str"} yields a map with
     * just those two keys, so an update changes only them.
     */
    private static ContentValues getContentValues(AskFeedExposureRecordModel model, String[] fields) {
        ContentValues values = new ContentValues();
        // Arrays.asList gives a fixed list view that is only read through contains.
        List<String> fieldList = fields != null ? Arrays.asList(fields) : null;

        if (fieldList == null || fieldList.contains(ID)) {
            values.put(ID, model.id);
        }
        if (fieldList == null || fieldList.contains(ARTICLEID)) {
            values.put(ARTICLEID, model.articleid);
        }
        if (fieldList == null || fieldList.contains(POSITION)) {
            values.put(POSITION, model.position);
        }
        if (fieldList == null || fieldList.contains(RANDNUM)) {
            values.put(RANDNUM, model.randnum);
        }
        if (fieldList == null || fieldList.contains(RK_ID)) {
            values.put(RK_ID, model.rk_id);
        }
        if (fieldList == null || fieldList.contains(RC_ID)) {
            values.put(RC_ID, model.rc_id);
        }
        if (fieldList == null || fieldList.contains(EXPOSURE_TIME)) {
            values.put(EXPOSURE_TIME, model.exposure_time);
        }
        if (fieldList == null || fieldList.contains(EX_STR)) {
            values.put(EX_STR, model.ex_str);
        }
        return values;
    }


    /**
     * Inserts every model in one transaction, all or nothing. Returns false for a null or empty
     * list, a closed database, or any failed row.
     */
    public static synchronized boolean insert(List<AskFeedExposureRecordModel> list) {
        long start = SystemClock.elapsedRealtime();
        boolean result = false;
        int insertNum = 0;
        SQLiteDatabase db = DatabaseManager.getDatabase();

        if (list == null || list.size() == 0) {
            return false;
        }
        if (db != null && db.isOpen()) {
            db.beginTransaction();
            try {
                for (AskFeedExposureRecordModel detail : list) {
                    ContentValues values;
                    try {
                        values = getContentValues(detail, null);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        // Returning inside the try still runs the finally block, which ends the
                        // transaction unmarked and so rolls back every row inserted so far; the
                        // performance log is skipped on this path.
                        return false;
                    }
                    long rowId = db.insertOrThrow(TABLE_NAME, null, values);
                    // A non-positive row id aborts the batch the same way, by rollback through the
                    // finally block.
                    if (rowId <= 0) {
                        return false;
                    }
                    insertNum++;
                }
                // Reached only when the loop completes, so insertNum equals list.size() here. If
                // an exception is thrown instead, the catch leaves the transaction unmarked and
                // the count short.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
            // With three models and a throw on the second, insertNum is 1, 1 != 3, and result is
            // false even though the rollback already undid the first row.
            result = (insertNum == list.size());
            DatabaseManager.getPerformanceLogger().logInsert(TABLE_NAME,
                    SystemClock.elapsedRealtime() - start, list.size(), result);
        }
        return result;
    }


    /**
     * Batch form of replace with the same all-or-nothing transaction and the same early-return
     * rollback paths as the batch insert.
     */
    public static synchronized boolean replace(List<AskFeedExposureRecordModel> list) {
        long start = SystemClock.elapsedRealtime();
        boolean result = false;
        int insertNum = 0;
        SQLiteDatabase db = DatabaseManager.getDatabase();

        if (list == null || list.size() == 0) {
            return false;
        }
        if (db != null && db.isOpen()) {
            db.beginTransaction();
            try {
                for (AskFeedExposureRecordModel detail : list) {
                    ContentValues values;
                    try {
                        values = getContentValues(detail, null);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        return false;
                    }
                    long rowId = db.replaceOrThrow(TABLE_NAME, null, values);
                    if (rowId <= 0) {
                        return false;
                    }
                    insertNum++;
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
            result = (insertNum == list.size());
            DatabaseManager.getPerformanceLogger().logReplace(TABLE_NAME,
                    SystemClock.elapsedRealtime() - start, list.size(), result);
        }
        return result;
    }


    /**
     * Updates the rows matching a caller-supplied where clause, writing only the columns named in
     * fields, or all of them when fields is null. Returns true only if exactly one row changed. A
     * clause matching three rows still updates all three but reports false.
     */
    public static synchronized boolean update(AskFeedExposureRecordModel detail, String[] fields,
                                              String where, Object... selectionArgs) {
        long start = SystemClock.elapsedRealtime();
        boolean result = false;
        SQLiteDatabase db = DatabaseManager.getDatabase();

        if (detail == null) {
            return false;
        }
        if (db != null && db.isOpen()) {
            // Arguments are turned into strings first because SQLiteDatabase binds selection
            // arguments as strings.
            String[] convertedArgs = getConvertedArgs(selectionArgs);
            int num = 0;
            try {
                num = db.update(TABLE_NAME, getContentValues(detail, fields), where, convertedArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = (num == 1);
            DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME,
                    SystemClock.elapsedRealtime() - start, result);
        }
        return result;
    }


    /**
     * Overwrites every column of the row whose articleid equals the model's articleid. Returns
     * true only when exactly one row changed.
     */
    public static synchronized boolean updateByPrimaryKey(AskFeedExposureRecordModel detail) {
        long start = SystemClock.elapsedRealtime();
        boolean result = false;
        SQLiteDatabase db = DatabaseManager.getDatabase();

        if (detail == null) {
            return false;
        }
        if (db != null && db.isOpen()) {
            // A one-element array backs the single placeholder in the articleid match.
            String[] where = new String[1];
            where[0] = String.valueOf(detail.articleid);
            int num = 0;
            try {
                num = db.update(TABLE_NAME, getContentValues(detail, null), PRIMARY_KEY_WHERE, where);
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = (num == 1);
            DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME,
                    SystemClock.elapsedRealtime() - start, result);
        }
        return result;
    }


    /**
     * Updates each model's row by articleid in one transaction and returns the total rows changed.
     * A model with no matching row adds 0 rather than failing the batch.
     */
    public static synchronized int updateByPrimaryKey(List<AskFeedExposureRecordModel> list) {
        long start = SystemClock.elapsedRealtime();
        int updateNum = 0;
        SQLiteDatabase db = DatabaseManager.getDatabase();
        String[] where = new String[1];

        if (list == null || list.size() == 0) {
            return 0;
        }
        if (db != null && db.isOpen()) {
            db.beginTransaction();
            try {
                // The same where array is reused on each pass; its value is overwritten before
                // each update call.
                for (AskFeedExposureRecordModel detail : list) {
                    where[0] = String.valueOf(detail.articleid);
                    int num = db.update(TABLE_NAME, getContentValues(detail, null), PRIMARY_KEY_WHERE, where);
                    updateNum += num;
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                // After an exception the transaction is rolled back, so the count is reset to 0 to
                // match what the table holds.
                updateNum = 0;
            } finally {
                db.endTransaction();
            }
            DatabaseManager.getPerformanceLogger().logUpdate(TABLE_NAME,
                    SystemClock.elapsedRealtime() - start, updateNum, updateNum == list.size());
        }
        return updateNum;
    }


    /**
     * Deletes the rows matching the clause and returns how many went. It returns -1 when the
     * database is not open or the delete throws. A null where clause deletes every row.
     */
    public static synchronized int delete(String where, Object... selectionArgs) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        int result = -1;

        if (db != null && db.isOpen()) {
            String[] convertedArgs = getConvertedArgs(selectionArgs);
            try {
                result = db.delete(TABLE_NAME, where, convertedArgs);
            } catch (Exception e) {
                e.printStackTrace();
                result = -1;
            }
            DatabaseManager.getPerformanceLogger().logDelete(TABLE_NAME,
                    SystemClock.elapsedRealtime() - start, "DELETE from "
                            + TABLE_NAME + " where " + where, result);
        }
        return result;
    }


    /**
     * Deletes the row whose articleid matches the model and returns true only when exactly one row
     * was removed.
     */
    public static synchronized boolean deleteByPrimaryKey(AskFeedExposureRecordModel model) {
        long start = SystemClock.elapsedRealtime();
        boolean ret = false;
        SQLiteDatabase db = DatabaseManager.getDatabase();

        if (db != null && db.isOpen()) {
            // This null check sits inside the open-database test, so a closed database also yields
            // false without reaching it.
            if (model == null) {
                return false;
            }
            String[] where = new String[1];
            where[0] = String.valueOf(model.articleid);
            try {
                ret = (1 == db.delete(TABLE_NAME, PRIMARY_KEY_WHERE, where));
            } catch (Exception e) {
                e.printStackTrace();
            }
            DatabaseManager.getPerformanceLogger().logDeleteSingle(TABLE_NAME,
                    SystemClock.elapsedRealtime() - start, ret);

        }
        return ret;
    }


    /**
     * Empties the table in a transaction and returns true once the statement completes. Only
     * SQLException is caught, so other exceptions pass to the caller after the finally block ends
     * the transaction.
     */
    public static synchronized boolean deleteAll() {
        long start = SystemClock.elapsedRealtime();
        boolean ret = false;
        SQLiteDatabase db = DatabaseManager.getDatabase();

        if (db != null && db.isOpen()) {
            db.beginTransaction();
            try {
                // The brackets quote the table name as an SQLite identifier.
                db.execSQL("DELETE FROM [" + TABLE_NAME + "]");
                db.setTransactionSuccessful();
                ret = true;
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
            DatabaseManager.getPerformanceLogger().logDeleteAll(TABLE_NAME,
                    SystemClock.elapsedRealtime() - start);
        }
        return ret;
    }


    /**
     * Convenience overloads follow; each forwards to the full query with distinct false and null
     * for every option it does not take.
     */
    public static List<AskFeedExposureRecordModel> query(String selection,
                                                         Object... selectionArgs) {
        return query(false, null, selection, selectionArgs, null, null, null, null);
    }


    public static List<AskFeedExposureRecordModel> queryAll() {
        return query(false, null, null, null, null, null, null, null);
    }


    public static List<AskFeedExposureRecordModel> query(String selection,
                                                         Object[] selectionArgs, String orderBy) {
        return query(false, null, selection, selectionArgs, null, null, orderBy, null);
    }


    public static List<AskFeedExposureRecordModel> query(String selection,
                                                         Object[] selectionArgs, String orderBy, String limit) {
        return query(false, null, selection, selectionArgs, null, null, orderBy, limit);
    }


    /**
     * Runs a SELECT on the table and maps each row to a model. Returns null, not an empty list,
     * when the database is closed, no row matches, or the query throws. Unlike the write methods,
     * the logger still runs on the null-result paths after the query starts, reporting a count of
     * 0.
     */
    public static synchronized List<AskFeedExposureRecordModel> query(boolean distinct,
                                                                      String[] columns, String selection, Object[] selectionArgs, String groupBy,
                                                                      String having, String orderBy, String limit) {
        ArrayList<AskFeedExposureRecordModel> list = null;
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();

        // This return happens before the timing is logged, so a closed database produces no log
        // entry.
        if (db == null || !db.isOpen()) {
            return null;
        }

        Cursor cursor = null;
        String[] convertedArgs = getConvertedArgs(selectionArgs);
        try {
            cursor = db.query(distinct, TABLE_NAME, columns, selection, convertedArgs,
                    groupBy, having, orderBy, limit);
            if (cursor != null && cursor.getCount() > 0) {
                // the result is only kept when every row could be read
                ArrayList<AskFeedExposureRecordModel> models = new ArrayList<>();
                while (cursor.moveToNext()) {
                    AskFeedExposureRecordModel model = getModelByCursor(cursor);
                    // A row that getModelByCursor cannot read comes back as null and is dropped,
                    // so the list can be shorter than cursor.getCount().
                    if (model != null) {
                        models.add(model);
                    }
                }
                list = models;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed in all cases, and a failure while closing is ignored so it
            // cannot replace the result.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        // The logged SQL text is rebuilt from the arguments; it holds the placeholders, not the
        // bound values.
        DatabaseManager.getPerformanceLogger().logQuery(TABLE_NAME,
                SystemClock.elapsedRealtime() - start,
                SQLiteQueryBuilder.buildQueryString(distinct, TABLE_NAME,
                        columns, selection, groupBy, having, orderBy, limit),
                (list == null ? 0 : list.size()));

        return list;
    }


    /**
     * Fills a fresh model from the cursor's current row. A column that is absent from the
     * projection (index -1) or holds SQL NULL leaves that field at its default. If any read
     * throws, the whole row yields null instead of a partial model.
     */
    private static AskFeedExposureRecordModel getModelByCursor(Cursor cursor) {
        AskFeedExposureRecordModel model = new AskFeedExposureRecordModel();
        try {
            int index = cursor.getColumnIndex(ID);
            // Only id and exposure_time are read as longs; the other columns are read as strings.
            if (index != -1 && !cursor.isNull(index)) {
                model.id = cursor.getLong(index);
            }

            index = cursor.getColumnIndex(ARTICLEID);
            if (index != -1 && !cursor.isNull(index)) {
                model.articleid = cursor.getString(index);
            }

            index = cursor.getColumnIndex(POSITION);
            if (index != -1 && !cursor.isNull(index)) {
                model.position = cursor.getString(index);
            }

            index = cursor.getColumnIndex(RANDNUM);
            if (index != -1 && !cursor.isNull(index)) {
                model.randnum = cursor.getString(index);
            }

            index = cursor.getColumnIndex(RK_ID);
            if (index != -1 && !cursor.isNull(index)) {
                model.rk_id = cursor.getString(index);
            }

            index = cursor.getColumnIndex(RC_ID);
            if (index != -1 && !cursor.isNull(index)) {
                model.rc_id = cursor.getString(index);
            }

            index = cursor.getColumnIndex(EXPOSURE_TIME);
            if (index != -1 && !cursor.isNull(index)) {
                model.exposure_time = cursor.getLong(index);
            }

            index = cursor.getColumnIndex(EX_STR);
            if (index != -1 && !cursor.isNull(index)) {
                model.ex_str = cursor.getString(index);
            }

            return model;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Converts query arguments to the string array SQLite binds. A null or empty input gives null,
     * which means no arguments. For example, {true, 5L, "a"} becomes {"1", "5", "a"}.
     */
    private static String[] getConvertedArgs(Object[] selectionArgs) {
        String[] ret = null;
        if (selectionArgs != null && selectionArgs.length > 0) {
            ret = new String[selectionArgs.length];
            int i = 0;
            for (Object o : selectionArgs) {
                // Booleans become "1" or "0" to match SQLite's integer storage of truth values;
                // String.valueOf would give "true" or "false", which would not compare equal to
                // stored 1 or 0.
                if (o instanceof Boolean) {
                    ret[i] = (Boolean) o ? "1" : "0";
                } else {
                    ret[i] = String.valueOf(o);
                }
                i++;
            }
        }
        return ret;
    }

}
