/*
 * Maps CollectCompositionModel objects to and from rows of one SQLite table through static,
 * class-synchronized methods for delete, insert, replace, query and update. Every public path
 * first fetches the shared database from DatabaseManager and bails out with -1, false or null when
 * it is missing or closed. Writes turn a model into ContentValues through getContentValues, query
 * filters turn their arguments into strings through getConvertedArgs, and reads rebuild models row
 * by row through getModelByCursor. Each operation times itself with the elapsed-realtime clock and
 * reports the duration and outcome to the performance logger before returning.
 */
package com.baidu.android.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.model.CollectCompositionModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 收藏作文列表数据表操作
 * 
 */
public class CollectCompositionTable {

    /**
     * Table name used in every statement and performance log entry; the column constants below are
     * the exact column names used both when writing ContentValues and when reading cursors.
     */
    public static final String TABLE_NAME = "CollectCompositionModel";

    public static final String ID = "id";

    public static final String UID = "uid";

    public static final String COMPOSITIONTYPE = "compositionType";

    public static final String TITLE = "title";

    public static final String SUMMARY = "summary";

    public static final String URI = "uri";

    public static final String CONTENT = "content";

    public static final String TIME = "time";

    public static final String QUALITYFLAG = "qualityFlag";

    /**
     * Bound to the model's id as a string; shared by deleteByPrimaryKey and both
     * updateByPrimaryKey methods.
     */
    private static final String PRIMARY_KEY_WHERE = "id =? ";

    /**
     * Deletes every row matching the caller's where clause and returns the row count, or -1 when
     * the database is unavailable or the delete throws.
     */
    public synchronized static int delete(String queryWhere, Object... queryWhereArgs) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (database != null && database.isOpen()) {
            int affectedRows = -1;
            // Null or empty args become a null array, so a where clause without placeholders works
            // unchanged.
            String[] convertedWhereArgs = getConvertedArgs(queryWhereArgs);
            try {
                // If this throws, affectedRows stays -1, and that value is both logged and
                // returned.
                affectedRows = database.delete(TABLE_NAME, queryWhere,
                        convertedWhereArgs);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            long time = SystemClock.elapsedRealtime() - start;
            // The logged statement text has the raw where clause with its "?" placeholders, not
            // the bound values.
            DatabaseManager.getPerformanceLogger().logDelete(
                    TABLE_NAME,
                    time,
                    "DELETE from " + TABLE_NAME + " where " + queryWhere,
                    affectedRows);
            return affectedRows;
        } else {
            return -1;
        }
    }

    /**
     * Clears the table inside a transaction and returns true only when the statement ran without
     * an SQLException.
     */
    public synchronized static boolean deleteAll() {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (database != null && database.isOpen()) {
            boolean result = false;
            database.beginTransaction();
            try {
                // The brackets quote the table name for SQLite.
                database.execSQL("DELETE FROM [" + TABLE_NAME + "]");
                database.setTransactionSuccessful();
                result = true;
            } catch (SQLException ex) {
                // Any other runtime exception is not caught here; it still runs the finally block,
                // rolling back, then leaves the method unlogged.
                ex.printStackTrace();
            } finally {
                database.endTransaction();
            }
            long time = SystemClock.elapsedRealtime() - start;
            DatabaseManager.getPerformanceLogger().logDeleteAll(TABLE_NAME,
                    time);
            return result;
        } else {
            return false;
        }
    }

    /**
     * Deletes the row whose id equals model.id; true only when exactly one row went away, so an id
     * that matches nothing gives false.
     */
    public synchronized static boolean deleteByPrimaryKey(
            CollectCompositionModel model) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (database != null && database.isOpen()) {
            // A null model is checked only after the database check and returns without logging.
            if (model == null) {
                return false;
            }
            boolean result = false;
            String[] whereArgs = new String[] {
                    String.valueOf(model.id)
            };
            try {
                int deleteRow = database.delete(TABLE_NAME,
                        PRIMARY_KEY_WHERE,
                        whereArgs);
                result = (1 == deleteRow);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            long time = SystemClock.elapsedRealtime() - start;
            DatabaseManager.getPerformanceLogger().logDeleteSingle(TABLE_NAME,
                    time,
                    result);
            return result;
        } else {
            return false;
        }
    }

    /**
     * Copies model fields into ContentValues, either all of them when projection is null, or only
     * those whose column names appear in projection. The id column is never written, so inserts,
     * replaces and updates built from this never set or change it. For example, projection
     * {"title", "time"} yields values for just those two columns, and names that match no column
     * are ignored. A null model makes the first put throw, which callers catch.
     */
    private static ContentValues getContentValues(CollectCompositionModel model,
            String[] projection) {
        ContentValues cv = new ContentValues();
        List<String> columns = null;
        if (projection != null) {
            // Wraps the array as a list only so contains can be used for each column check.
            columns = Arrays.asList(projection);
        }
        if (columns == null || columns.contains(UID)) {
            cv.put(UID,
                    model.uid);
        }
        if (columns == null || columns.contains(COMPOSITIONTYPE)) {
            cv.put(COMPOSITIONTYPE,
                    model.compositionType);
        }
        if (columns == null || columns.contains(TITLE)) {
            cv.put(TITLE,
                    model.title);
        }
        if (columns == null || columns.contains(SUMMARY)) {
            cv.put(SUMMARY,
                    model.summary);
        }
        if (columns == null || columns.contains(URI)) {
            cv.put(URI,
                    model.uri);
        }
        if (columns == null || columns.contains(CONTENT)) {
            cv.put(CONTENT,
                    model.content);
        }
        if (columns == null || columns.contains(TIME)) {
            cv.put(TIME,
                    model.time);
        }

        if (columns == null || columns.contains(QUALITYFLAG)) {
            cv.put(QUALITYFLAG, model.qualityFlag);
        }

        return cv;
    }

    /**
     * Turns bind arguments into the strings SQLite expects: Boolean as "1" or "0", an Enum as its
     * ordinal, anything else via String.valueOf. For example, (true, an enum constant at ordinal
     * 2, 5L) becomes {"1", "2", "5"}. A null element becomes the text "null", and a null or empty
     * input returns null rather than an empty array.
     */
    private static String[] getConvertedArgs(Object... queryWhereArgs) {
        String[] convertedWhereArgs = null;
        if (queryWhereArgs != null && queryWhereArgs.length > 0) {
            convertedWhereArgs = new String[queryWhereArgs.length];
            int count = queryWhereArgs.length;
            for (int i = 0; i < count; i++) {
                Object obj = queryWhereArgs[i];
                if (obj instanceof Boolean) {
                    if ((Boolean) obj) {
                        convertedWhereArgs[i] = "1";
                    } else {
                        convertedWhereArgs[i] = "0";
                    }
                } else if (obj instanceof Enum) {
                    convertedWhereArgs[i] = String.valueOf(((Enum) queryWhereArgs[i])
                            .ordinal());
                } else {
                    convertedWhereArgs[i] = String.valueOf(queryWhereArgs[i]);
                }
            }
        }
        return convertedWhereArgs;
    }

    /**
     * Builds one model from the cursor's current row; columns holding NULL leave the field at the
     * model's default. Any exception while reading returns null, and query then drops that row.
     */
    private static CollectCompositionModel getModelByCursor(Cursor cursor) {
        CollectCompositionModel model = null;
        try {
            model = new CollectCompositionModel();
            // getColumnIndex returns -1 for a column absent from the result set; the read that
            // follows then goes to the catch.
            int id = cursor.getColumnIndex(ID);
            if (!cursor.isNull(id)) {
                model.id = cursor.getInt(id);
            }
            int uid = cursor.getColumnIndex(UID);
            if (!cursor.isNull(uid)) {
                model.uid = cursor.getLong(uid);
            }
            int compositionType = cursor.getColumnIndex(COMPOSITIONTYPE);
            if (!cursor.isNull(compositionType)) {
                model.compositionType = cursor.getInt(compositionType);
            }
            int title = cursor.getColumnIndex(TITLE);
            if (!cursor.isNull(title)) {
                model.title = cursor.getString(title);
            }
            int summary = cursor.getColumnIndex(SUMMARY);
            if (!cursor.isNull(summary)) {
                model.summary = cursor.getString(summary);
            }
            int uri = cursor.getColumnIndex(URI);
            if (!cursor.isNull(uri)) {
                model.uri = cursor.getString(uri);
            }
            int content = cursor.getColumnIndex(CONTENT);
            if (!cursor.isNull(content)) {
                model.content = cursor.getString(content);
            }
            int time = cursor.getColumnIndex(TIME);
            if (!cursor.isNull(time)) {
                model.time = cursor.getLong(time);
            }

            int qualityFlag = cursor.getColumnIndex(QUALITYFLAG);
            if (!cursor.isNull(qualityFlag)) {
                model.qualityFlag = cursor.getInt(qualityFlag);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            model = null;
        }
        return model;
    }

    /**
     * Inserts one model and returns true when SQLite reports a positive row id.
     */
    public synchronized static boolean insert(CollectCompositionModel model) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        boolean result = false;
        ContentValues cv;
        // Building the values runs before the database check, so a null model returns false
        // without any logging.
        try {
            cv = getContentValues(model, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (database != null && database.isOpen()) {
            long id = -1;
            try {
                // insertOrThrow raises on constraint failures instead of returning -1; the catch
                // turns that into id -1 and so a false result.
                id = database.insertOrThrow(TABLE_NAME, null, cv);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            result = (id > 0);
            long time = SystemClock.elapsedRealtime() - start;
            DatabaseManager.getPerformanceLogger().logInsertSingle(TABLE_NAME,
                    time,
                    result);
            return result;
        } else {
            return false;
        }
    }

    /**
     * Inserts one model and reads the stored row back inside a single transaction, returning the
     * row as stored, or null on any failure.
     */
    public synchronized static CollectCompositionModel insertAndGet(
            CollectCompositionModel model) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        ContentValues cv;
        try {
            cv = getContentValues(model, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (database != null && database.isOpen()) {
            long id = -1;
            CollectCompositionModel insertModel = null;
            // The transaction makes the insert and read-back all or nothing: unless the read-back
            // succeeds, endTransaction rolls the insert back.
            database.beginTransaction();
            try {
                id = database.insertOrThrow(TABLE_NAME, null, cv);
                if (id != -1) {
                    // Looks the row up by SQLite's internal rowid; the Long id passes through
                    // getConvertedArgs as its decimal string. query is synchronized on the same
                    // class, and the lock is reentrant, so this nested call does not block.
                    List<CollectCompositionModel> models = query("_rowid_=?",
                            id);
                    // query returns null rather than an empty list when nothing matches, so a
                    // non-null list here always has at least one element and get(0) is safe.
                    if (models != null) {
                        database.setTransactionSuccessful();
                        insertModel = models.get(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
            long time = SystemClock.elapsedRealtime() - start;
            DatabaseManager.getPerformanceLogger().logInsertAndGetSingle(
                    TABLE_NAME,
                    time,
                    (insertModel != null) );
            return insertModel;
        } else {
            return null;
        }
    }

    /**
     * Varargs shortcut: where clause plus bind values, all other query options unset.
     */
    public static List<CollectCompositionModel> query(String queryWhere,
            Object... queryWhereArgs) {
        return query(false, null, queryWhere, queryWhereArgs, null, null,
                null, null);
    }

    /**
     * Same as above with an ORDER BY clause; args are passed as an explicit array here.
     */
    public static List<CollectCompositionModel> query(String queryWhere,
            Object[] queryWhereArgs, String orderBy) {
        return query(false, null, queryWhere, queryWhereArgs, null, null,
                orderBy, null);
    }

    /**
     * Adds a LIMIT string, passed unchanged to SQLite, for example "10" or "20,10".
     */
    public static List<CollectCompositionModel> query(String queryWhere,
            Object[] queryWhereArgs, String orderBy, String limit) {
        return query(false, null, queryWhere, queryWhereArgs, null, null,
                orderBy, limit);
    }

    /**
     * Reads every row with no filter or ordering; returns null when the table is empty.
     */
    public static List<CollectCompositionModel> queryAll() {
        return query(false, null, null, null, null, null,
                null, null);
    }

    /**
     * Core read used by every query overload and by insertAndGet. It returns null when the
     * database is unavailable, when no rows match, or when the query throws before any row is
     * read. Otherwise it returns a list of the rows that converted, which may be shorter than the
     * cursor count if some rows failed in getModelByCursor. Callers must therefore null-check
     * rather than test for an empty list.
     */
    public synchronized static List<CollectCompositionModel> query(boolean distinct,
            String[] columns,
            String selection,
            Object[] selectionArgs, String groupBy, String having,
            String orderBy, String limit) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (database != null && database.isOpen()) {
            ArrayList<CollectCompositionModel> models = null;
            // Selection args are converted before the query so Booleans and Enums bind as "1"/"0"
            // and ordinals.
            String[] convertedSelectionArgs = getConvertedArgs(selectionArgs);
            Cursor cursor = null;
            try {
                cursor = database.query(distinct, TABLE_NAME, columns,
                        selection, convertedSelectionArgs,
                        groupBy, having, orderBy, limit);
                if (cursor != null && cursor.getCount() > 0) {
                    models = new ArrayList<CollectCompositionModel>();
                    CollectCompositionModel model = null;
                    // moveToNext starts before the first row, so the first call positions on row
                    // 0.
                    while (cursor.moveToNext()) {
                        model = getModelByCursor(cursor);
                        if (model != null) {
                            models.add(model);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Closing in finally releases the cursor even when reading throws; an exception
                // from close itself is ignored.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ex) {
                    }
                }
            }
            long time = SystemClock.elapsedRealtime() - start;
            DatabaseManager.getPerformanceLogger().logQuery(
                    TABLE_NAME,
                    time,
                    SQLiteQueryBuilder.buildQueryString(distinct, TABLE_NAME,
                            columns, selection,
                            groupBy, having, orderBy, limit),
                            (models == null ? 0 : models.size()));
            return models;
        } else {
            return null;
        }
    }

    /**
     * Inserts all models in one transaction; true only when every insert succeeded and the batch
     * was committed.
     */
    public synchronized static boolean insert(List<CollectCompositionModel> models) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        // A null or empty list returns false before the database is touched and nothing is logged.
        if (models == null || models.size() == 0) {
            return false;
        }
        if (database != null && database.isOpen()) {
            boolean result = false;
            int successCount = 0;
            database.beginTransaction();
            try {
                ContentValues cv;
                for (CollectCompositionModel model : models) {
                    long insertedId = -1;
                    try {
                        cv = getContentValues(model, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Returning from inside the try still runs the finally, ending the
                        // transaction without marking it successful, so earlier inserts in the
                        // batch are rolled back; this path skips logging.
                        return false;
                    }
                    // A throw here jumps to the outer catch, so the batch rolls back and
                    // successCount stays below the list size. For example, with three models and
                    // the second one failing, successCount is 1, the result is false, and no row
                    // is kept.
                    insertedId = database.insertOrThrow(TABLE_NAME, null,
                            cv);
                    if (insertedId <= 0) {
                        return false;
                    }
                    successCount++;
                }
                database.setTransactionSuccessful();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                database.endTransaction();
            }
            // successCount equals the size only when the loop finished and
            // setTransactionSuccessful ran.
            result = (successCount == models.size());
            long time = SystemClock.elapsedRealtime() - start;
            DatabaseManager.getPerformanceLogger().logInsert(TABLE_NAME, time,
                    models.size(),
                    result);
            return result;
        } else {
            return false;
        }
    }

    /**
     * Writes one model with SQLite REPLACE semantics, where a conflicting row is deleted and the
     * new one inserted; true when the returned row id is positive.
     */
    public synchronized static boolean replace(CollectCompositionModel model) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        boolean result = false;
        ContentValues cv;
        try {
            cv = getContentValues(model, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (database != null && database.isOpen()) {
            long id = -1;
            try {
                // Since id is not among the values, any conflict that triggers a replacement comes
                // from some other constraint on the table.
                id = database.replaceOrThrow(TABLE_NAME, null, cv);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            result = (id > 0);
            long time = SystemClock.elapsedRealtime() - start;
            DatabaseManager.getPerformanceLogger().logReplaceSingle(TABLE_NAME,
                    time,
                    result);
            return result;
        } else {
            return false;
        }
    }

    /**
     * Batch version of replace with the same all-or-nothing transaction rules as the batch insert:
     * an early false return or an exception rolls back every row in the list.
     */
    public synchronized static boolean replace(List<CollectCompositionModel> models) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (models == null || models.size() == 0) {
            return false;
        }
        if (database != null && database.isOpen()) {
            boolean result = false;
            int successCount = 0;
            database.beginTransaction();
            try {
                for (CollectCompositionModel model : models) {
                    long replacecedId = -1;
                    ContentValues cv;
                    try {
                        cv = getContentValues(model, null);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return false;
                    }
                    replacecedId = database.replaceOrThrow(TABLE_NAME,
                            null, cv);
                    if (replacecedId <= 0) {
                        return false;
                    }
                    successCount++;
                }
                database.setTransactionSuccessful();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                database.endTransaction();
            }
            result = (successCount == models.size());
            long time = SystemClock.elapsedRealtime() - start;
            DatabaseManager.getPerformanceLogger().logReplace(TABLE_NAME,
                    time,
                    models.size(),
                    result);
            return result;
        } else {
            return false;
        }
    }

    /**
     * Updates the rows matching the where clause with the columns chosen by projection, or with
     * all columns when projection is null. It returns true only when exactly one row changed. If
     * the clause matches two rows, both are updated and committed, yet the result is false.
     */
    public synchronized static boolean update(CollectCompositionModel model,
            String[] projection,
            String queryWhere,
            Object... queryWhereArgs) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        // Checked before the database so a null model never reaches getContentValues.
        if (model == null) {
            return false;
        }
        if (database != null && database.isOpen()) {
            boolean result = false;
            String[] whereArgs = getConvertedArgs(queryWhereArgs);
            try {
                ContentValues values = getContentValues(model, projection);
                int updateRow = database.update(TABLE_NAME, values,
                        queryWhere,
                        whereArgs);
                result = (1 == updateRow);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            long time = SystemClock.elapsedRealtime() - start;
            DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME,
                    time,
                    result);
            return result;
        } else {
            return false;
        }
    }

    /**
     * Overwrites every non-id column of the row whose id equals model.id; true only when exactly
     * one row changed.
     */
    public synchronized static boolean updateByPrimaryKey(
            CollectCompositionModel model) {
        SQLiteDatabase database = DatabaseManager.getDatabase();
        long start = SystemClock.elapsedRealtime();
        if (database != null && database.isOpen()) {
            if (model == null) {
                return false;
            }
            boolean result = false;
            String[] whereArgs = new String[] {
                    String.valueOf(model.id)
            };
            try {
                ContentValues values = getContentValues(model, null);
                int updateRow = database.update(TABLE_NAME, values,
                        PRIMARY_KEY_WHERE,
                        whereArgs);
                result = (1 == updateRow);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            long time = SystemClock.elapsedRealtime() - start;
            DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME,
                    time,
                    result);
            return result;
        } else {
            return false;
        }
    }

    /**
     * Updates each model by its id in one transaction and returns the total number of rows
     * changed. An id that matches nothing adds 0 but does not stop the commit. For example, three
     * models where one id is missing return 2, log as not fully successful, and keep the other two
     * updates.
     */
    public synchronized static int updateByPrimaryKey(List<CollectCompositionModel> models) {
        long start = SystemClock.elapsedRealtime();
        int successCount = 0;
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (models == null || models.size() == 0) {
            return successCount;
        }
        if (database != null && database.isOpen()) {
            database.beginTransaction();
            try {
                // One array is reused for each update; its single slot is overwritten with the
                // current model's id.
                String[] whereArgs = new String[1];
                for (CollectCompositionModel model : models) {
                    // A null element throws here; the catch then resets the count and the whole
                    // batch rolls back.
                    whereArgs[0] = String.valueOf(model.id);
                    successCount += database.update(
                            TABLE_NAME, getContentValues(model, null),
                            PRIMARY_KEY_WHERE,
                            whereArgs);
                }
                database.setTransactionSuccessful();
            } catch (Exception ex) {
                ex.printStackTrace();
                // After any exception the transaction is not marked successful and rolls back, so
                // 0 matches what is actually stored.
                successCount = 0;
            } finally {
                database.endTransaction();
            }
            long time = SystemClock.elapsedRealtime() - start;
            DatabaseManager.getPerformanceLogger().logUpdate(TABLE_NAME,
                    time,
                    successCount,
                    (successCount == models.size()));
            return successCount;
        } else {
            return successCount;
        }
    }
}
