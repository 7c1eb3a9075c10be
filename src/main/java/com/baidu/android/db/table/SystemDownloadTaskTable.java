/*
 * Reads and writes download records in the SystemDownloadTaskModel table through the database that
 * DatabaseManager hands out. Every public method is static and synchronized on the class, so calls
 * from different threads run one at a time. Each one times itself with SystemClock.elapsedRealtime
 * and reports the elapsed milliseconds and the outcome to DatabaseManager's performance logger
 * before it returns. Models are turned into ContentValues for writing and rebuilt from cursor rows
 * when read, and caller arguments for where clauses are bound as strings through getConvertedArgs.
 */
package com.baidu.android.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.model.SystemDownloadTaskModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Static data-access helpers for the SystemDownloadTaskModel table, keyed by the download id.
 * Each method returns its failure value when the database is null or closed.
 */
public class SystemDownloadTaskTable {

    /**
     * The table name is the model's simple class name, as TableSchema lays down; the column
     * constants below must match the model's public field names.
     */
    public final static String TABLE_NAME = "SystemDownloadTaskModel";
    public final static String ID = "id";
    public final static String TYPE = "type";
    public final static String URL = "url";
    public final static String EXTRA = "extra";
    public final static String TIME = "time";
    /**
     * Bound to the model's id, turned into a string, in deleteByPrimaryKey.
     */
    private static final String PRIMARY_KEY_WHERE = ID + " =? ";

    /**
     * Every column is written, including id; replace relies on that id, the non-autoincrement
     * primary key, to find the row to overwrite.
     */
    private static ContentValues getContentValues(SystemDownloadTaskModel model) {
        ContentValues values = new ContentValues();
        values.put(ID, model.id);
        values.put(TYPE, model.type);
        values.put(URL, model.url);
        values.put(EXTRA, model.extra);
        values.put(TIME, model.time);
        return values;
    }

    /** Booleans become "1"/"0", anything else its string; no args give null. */
    private static String[] getConvertedArgs(Object... args) {
        if (args == null || args.length == 0) {
            return null;
        }
        String[] converted = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            // Example: arguments (true, 42L) become {"1", "42"}, so booleans match integer 0/1
            // columns.
            converted[i] = arg instanceof Boolean ? (((Boolean) arg) ? "1" : "0") : String.valueOf(arg);
        }
        return converted;
    }

    private static SystemDownloadTaskModel getModelByCursor(Cursor cursor) {
        SystemDownloadTaskModel model = new SystemDownloadTaskModel();
        // getColumnIndex gives -1 for a column the cursor lacks; a missing or NULL column leaves
        // the field at its Java default (0 or null).
        int index = cursor.getColumnIndex(ID);
        if (index != -1 && !cursor.isNull(index)) {
            model.id = cursor.getLong(index);
        }
        index = cursor.getColumnIndex(TYPE);
        if (index != -1 && !cursor.isNull(index)) {
            model.type = cursor.getInt(index);
        }
        index = cursor.getColumnIndex(URL);
        if (index != -1 && !cursor.isNull(index)) {
            model.url = cursor.getString(index);
        }
        index = cursor.getColumnIndex(EXTRA);
        if (index != -1 && !cursor.isNull(index)) {
            model.extra = cursor.getString(index);
        }
        index = cursor.getColumnIndex(TIME);
        if (index != -1 && !cursor.isNull(index)) {
            model.time = cursor.getLong(index);
        }
        return model;
    }

    /** Inserts the record, or overwrites the one with the same download id. */
    public static synchronized boolean replace(SystemDownloadTaskModel model) {
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (model == null || db == null || !db.isOpen()) {
            return false;
        }
        // Stays -1 if replaceOrThrow throws, so an exception reads as failure.
        long rowId = -1;
        try {
            // REPLACE removes any existing row with the same id before inserting, so one download
            // id never has two rows.
            rowId = db.replaceOrThrow(TABLE_NAME, null, getContentValues(model));
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatabaseManager.getPerformanceLogger().logReplaceSingle(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime,
                rowId != -1);
        return rowId != -1;
    }

    /** The records matching the where clause (all when null); null when there are none. */
    public static synchronized List<SystemDownloadTaskModel> query(String selection, Object... selectionArgs) {
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (db == null || !db.isOpen()) {
            return null;
        }
        // Stays null when nothing matches or the query throws, so callers must test for null
        // rather than for an empty list.
        List<SystemDownloadTaskModel> rtn = null;
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_NAME, null, selection, getConvertedArgs(selectionArgs), null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                rtn = new ArrayList<>();
                while (cursor.moveToNext()) {
                    rtn.add(getModelByCursor(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor even when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        DatabaseManager.getPerformanceLogger().logQuery(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime,
                SQLiteQueryBuilder.buildQueryString(false, TABLE_NAME, null, selection, null, null, null, null),
                rtn == null ? 0 : rtn.size());
        return rtn;
    }

    /** The number of rows deleted, or -1 when the database is unavailable or the delete fails. */
    public static synchronized int delete(String whereClause, Object... whereArgs) {
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (db == null || !db.isOpen()) {
            return -1;
        }
        // Stays -1 if the delete throws, which keeps a failure apart from a delete that matched 0
        // rows.
        int delRows = -1;
        try {
            // A null whereClause makes SQLiteDatabase.delete remove every row.
            delRows = db.delete(TABLE_NAME, whereClause, getConvertedArgs(whereArgs));
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatabaseManager.getPerformanceLogger().logDelete(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime,
                "DELETE from " + TABLE_NAME + " where " + whereClause, delRows);
        return delRows;
    }

    /**
     * Deletes the row whose id equals model.id and ignores the other fields; it returns true only
     * when at least one row was removed.
     */
    public static synchronized boolean deleteByPrimaryKey(SystemDownloadTaskModel model) {
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (model == null || db == null || !db.isOpen()) {
            return false;
        }
        // Stays 0 when the delete throws, so a failure reports as nothing deleted.
        int rows = 0;
        try {
            rows = db.delete(TABLE_NAME, PRIMARY_KEY_WHERE, new String[]{String.valueOf(model.id)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatabaseManager.getPerformanceLogger().logDeleteSingle(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime,
                rows > 0);
        return rows > 0;
    }
}
