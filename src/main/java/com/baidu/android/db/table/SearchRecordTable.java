/*
 * Static data-access helpers for one SQLite table of search records. Each database method fetches
 * the shared database from DatabaseManager, returns a failure value early when it is null or
 * closed, and runs its statement; most then report elapsed time and outcome to the
 * PerformanceLogger. Writes turn a SearchRecordModel into ContentValues through getContentValues,
 * and reads turn each cursor row back into a model through getModelByCursor. Methods that touch
 * the database are synchronized on the class or delegate to the synchronized eight-argument query,
 * so calls from different threads run one at a time. Most exceptions are printed and turned into
 * false, -1, 0 or null rather than thrown.
 */
package com.baidu.android.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.core.PerformanceLogger;
import com.baidu.android.db.model.SearchRecordModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.search.cache.SearchRecordCache;

/**
 * SearchRecordTable
 * Database operation
 */
public class SearchRecordTable {
    /**
     * Where clause matching a row by its sid column; the primary-key delete, update and lookup
     * methods fill its single placeholder with String.valueOf(model.sid) or the given key.
     */
    private static final String PRIMARY_KEY_WHERE = "sid =? ";

    /**
     * Used in every statement and passed to the logger; deleteAll and
     * removeDuplicatedTextRecordByQuery splice it straight into their SQL text.
     */
    public static final String TABLE_NAME = "SearchRecordModel";

    /**
     * Column names shared by getContentValues, getModelByCursor and the hand-written where
     * clauses; a new column must be added to both mapping methods or it is neither written nor
     * read.
     */
    public static final String SID = "sid";
    public static final String UID = "uid";
    /**
     * removeDuplicatedTextRecordByQuery keeps repeated-query rows whose time matches one of the
     * group maxima, so this column decides which duplicate survives.
     */
    public static final String TIME = "time";
    public static final String QUERY = "query";
    public static final String PID = "pid";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    public static final String RESULTCNT = "resultCnt";
    /**
     * Only rows with type 1 or 2 are pruned by removeDuplicatedTextRecordByQuery and
     * tryDeleteSameRecordByQuery; rows with other type values are left alone by those deletes.
     */
    public static final String TYPE = "type";
    public static final String SUBJECTID = "subjectId";
    public static final String COLORID = "colorId";
    public static final String TAGID1 = "tagId1";
    public static final String TAGID2 = "tagId2";
    public static final String TAGID3 = "tagId3";
    public static final String VIDEOTAG = "videoTag";
    public static final String SEARCHTAG = "searchTag";

    /**
     * 删除数据
     */
    public synchronized static int delete(String whereClause, Object... whereArgs) {
        // Stays -1 when the database is unavailable or the delete throws, so callers can tell
        // failure from a delete that matched zero rows.
        int deleteCount = -1;
        long starttime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (database == null || !database.isOpen()) return deleteCount;

        // Booleans become "1" or "0", and an empty argument list becomes null so a clause without
        // placeholders still works.
        String[] converArgs = getConvertedArgs(whereArgs);

        try {
            deleteCount = database.delete(TABLE_NAME, whereClause, converArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 操作日志
        long endtime = SystemClock.elapsedRealtime();
        PerformanceLogger logger = DatabaseManager.getPerformanceLogger();
        // The logged SQL shows the raw clause with its ? placeholders, not the bound values.
        logger.logDelete(TABLE_NAME, (endtime - starttime), "DELETE from " + TABLE_NAME + " where " + whereClause, deleteCount);
        return deleteCount;
    }


    /**
     * 删除全部数据
     */
    public synchronized static boolean deleteAll() {
        long starttime = SystemClock.elapsedRealtime();
        boolean delete = false;
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (database == null || !database.isOpen()) return false;

        // If execSQL throws, setTransactionSuccessful is skipped and endTransaction rolls back,
        // leaving delete false.
        database.beginTransaction();
        try {
            database.execSQL("DELETE FROM [" + TABLE_NAME + "]");
            database.setTransactionSuccessful();
            // execSQL returns no row count, so an already empty table still yields true.
            delete = true;
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

        // 操作日志
        long endtime = SystemClock.elapsedRealtime();
        PerformanceLogger logger = DatabaseManager.getPerformanceLogger();
        logger.logDeleteAll(TABLE_NAME, endtime - starttime);
        return delete;
    }


    /**
     * 主键删除
     */
    public synchronized static boolean  deleteByPrimaryKey(SearchRecordModel model) {
        long starttime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (database == null || !database.isOpen()) return false;
        // A null model returns false before any logging, as does an unavailable database above.
        if (model == null) return false;
        boolean delete = false;
        String[] args = new String[] { String.valueOf(model.sid) };

        try {
            int deleteResult = database.delete(TABLE_NAME, PRIMARY_KEY_WHERE, args);
            // True only when exactly one row went away; a sid that matches nothing gives 0 and
            // false, which is also what gets logged.
            if (deleteResult == 1) {
                delete = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 操作日志
        long endtime = SystemClock.elapsedRealtime();
        PerformanceLogger logger = DatabaseManager.getPerformanceLogger();
        logger.logDeleteSingle(TABLE_NAME, endtime - starttime, delete);
        return delete;
    }

    /**
     * 按主键批量删除
    */
    public synchronized static boolean deleteByPrimaryKeySet(ArrayList<String> primaryKeys) {
        // Unlike the other deletes, this method neither times nor logs anything.
        boolean delete = false;
        if (primaryKeys == null || primaryKeys.isEmpty()) return delete;
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (database == null || !database.isOpen()) return false;
        String[] args = new String[primaryKeys.size()];
        // Keys are bound in list order, one per placeholder built below.
        primaryKeys.toArray(args);
        StringBuilder primaryKeyIds = new StringBuilder();
        // Builds one placeholder per key with comma separators; for three keys the clause becomes
        // sid IN (?, ?, ?).
        for (int i = 0, length = args.length; i < length; i++) {
            primaryKeyIds.append("?");
            if (i < (length - 1)) {
                primaryKeyIds.append(", ");
            }
        }

        String whereSQL = "sid IN (" + primaryKeyIds.toString() + ")";
        try {
            int deleteResult = database.delete(TABLE_NAME, whereSQL, args);
            // True only when every key removed a row: with keys [a, a] the IN clause matches one
            // row, deleteResult is 1 against a size of 2, and the result is false although the row
            // is gone.
            if (primaryKeys.size() == deleteResult) {
                delete = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return delete;
    }

    /**
     * 主键查询
     */
    public synchronized static SearchRecordModel getByPrimaryKey(String primaryKey) {
        SearchRecordModel model = null;
        long starttime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (database == null || !database.isOpen()) return model;
        // Null or empty keys return null without querying or logging.
        if (TextUtils.isEmpty(primaryKey)) return model;

        String[] args = new String[] { String.valueOf(primaryKey) };
        Cursor cursor = null;

        try {
            // A null column list selects every column, so getModelByCursor can fill every field.
            cursor = database.query(TABLE_NAME, null, PRIMARY_KEY_WHERE, args, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                // Only the first matching row is mapped; returning here still runs the finally
                // block that closes the cursor, but it skips the logging below.
                if (cursor.moveToNext()) {
                    model = getModelByCursor(cursor);
                    return model;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }

        // 未查到记录时记录日志
        long endtime = SystemClock.elapsedRealtime();
        PerformanceLogger logger = DatabaseManager.getPerformanceLogger();
        // Reached when nothing matched or the query threw, and a count of 0 is logged either way.
        logger.logQuery(TABLE_NAME, (endtime - starttime), "SELECT * from " + TABLE_NAME + " where " + PRIMARY_KEY_WHERE, 0);
        return model;
    }


    /**
     * model转ContentValues
     */
    private static ContentValues getContentValues(SearchRecordModel model, String[] columns) {
        // A null columns array writes all sixteen fields; otherwise only fields whose names appear
        // in the array are put, and unknown names are ignored. For columns {"query", "time"} only
        // those two go in, so an update leaves every other column as stored.
        ContentValues contentValues = new ContentValues();

        List<String> columnsList = null;
        if (columns != null) {
            columnsList = Arrays.asList(columns);
        }
        // Reading model fields throws NullPointerException when model is null; every caller
        // catches it or checks for null first and reports failure.
        if (columnsList == null || columnsList.contains(SID)) {
            contentValues.put(SID, model.sid);
        }
        if (columnsList == null || columnsList.contains(UID)) {
            contentValues.put(UID, model.uid);
        }
        if (columnsList == null || columnsList.contains(TIME)) {
            contentValues.put(TIME, model.time);
        }
        if (columnsList == null || columnsList.contains(QUERY)) {
            contentValues.put(QUERY, model.query);
        }
        if (columnsList == null || columnsList.contains(PID)) {
            contentValues.put(PID, model.pid);
        }
        if (columnsList == null || columnsList.contains(WIDTH)) {
            contentValues.put(WIDTH, model.width);
        }
        if (columnsList == null || columnsList.contains(HEIGHT)) {
            contentValues.put(HEIGHT, model.height);
        }
        if (columnsList == null || columnsList.contains(RESULTCNT)) {
            contentValues.put(RESULTCNT, model.resultCnt);
        }
        if (columnsList == null || columnsList.contains(TYPE)) {
            contentValues.put(TYPE, model.type);
        }
        if (columnsList == null || columnsList.contains(SUBJECTID)) {
            contentValues.put(SUBJECTID, model.subjectId);
        }
        if (columnsList == null || columnsList.contains(COLORID)) {
            contentValues.put(COLORID, model.colorId);
        }
        if (columnsList == null || columnsList.contains(TAGID1)) {
            contentValues.put(TAGID1, model.tagId1);
        }
        if (columnsList == null || columnsList.contains(TAGID2)) {
            contentValues.put(TAGID2, model.tagId2);
        }
        if (columnsList == null || columnsList.contains(TAGID3)) {
            contentValues.put(TAGID3, model.tagId3);
        }
        if (columnsList == null || columnsList.contains(VIDEOTAG)) {
            contentValues.put(VIDEOTAG, model.videoTag);
        }
        if (columnsList == null || columnsList.contains(SEARCHTAG)) {
            contentValues.put(SEARCHTAG, model.searchTag);
        }
        return contentValues;
    }


    /**
     * 将池里面的参数进行转换
     * boolean类型，需要转成1,0值来表示
     *
     * @param args 原始值
     * @return 格式化后的参数
     */
    private static String[] getConvertedArgs(Object... args) {
        // Null or zero-length input returns null, so SQLite receives no bind arguments.
        if (args != null && args.length > 0) {
            String[] convertArgs = new String[args.length];
            int pos = 0;
            for (Object arg : args) {
                // SQLite has no boolean type, so booleans are bound as the text 1 or 0; every
                // other value, null included, goes through String.valueOf, so null becomes the
                // text "null". Example: (true, 5, "x") gives {"1", "5", "x"}.
                boolean isBoolean = (arg instanceof Boolean);
                if (isBoolean) {
                    boolean value = (boolean) arg;
                    if (value) {
                        convertArgs[pos] = "1";
                    } else {
                        convertArgs[pos] = "0";
                    }
                } else {
                    convertArgs[pos] = String.valueOf(arg);
                }
                pos++;
            }
            return convertArgs;
        }
        return null;
    }

    /**
     * 从游标中将内容反序列化到数据模型中
     */
    public static SearchRecordModel getModelByCursor(Cursor cursor) {
        // Reads the cursor's current row without moving it, so callers must position the cursor
        // first.
        SearchRecordModel model = new SearchRecordModel();
        try {
            // getColumnIndex returns -1 for a column the projection left out; such columns, like
            // SQL NULL values, are skipped, so the field keeps whatever a new SearchRecordModel
            // holds.
            int columnIndexOrThrow = cursor.getColumnIndex(SID);
            if (columnIndexOrThrow != -1) {
                if (!cursor.isNull(columnIndexOrThrow)) {
                    model.sid = cursor.getString(columnIndexOrThrow);
                }
            }

            columnIndexOrThrow = cursor.getColumnIndex(UID);
            if (columnIndexOrThrow != -1) {
                if (!cursor.isNull(columnIndexOrThrow)) {
                    // uid and time are read as long; the other numeric columns are read as int.
                    model.uid = cursor.getLong(columnIndexOrThrow);
                }
            }

            columnIndexOrThrow = cursor.getColumnIndex(TIME);
            if (columnIndexOrThrow != -1) {
                if (!cursor.isNull(columnIndexOrThrow)) {
                    model.time = cursor.getLong(columnIndexOrThrow);
                }
            }

            columnIndexOrThrow = cursor.getColumnIndex(QUERY);
            if (columnIndexOrThrow != -1) {
                if (!cursor.isNull(columnIndexOrThrow)) {
                    model.query = cursor.getString(columnIndexOrThrow);
                }
            }

            columnIndexOrThrow = cursor.getColumnIndex(PID);
            if (columnIndexOrThrow != -1) {
                if (!cursor.isNull(columnIndexOrThrow)) {
                    model.pid = cursor.getString(columnIndexOrThrow);
                }
            }

            columnIndexOrThrow = cursor.getColumnIndex(WIDTH);
            if (columnIndexOrThrow != -1) {
                if (!cursor.isNull(columnIndexOrThrow)) {
                    model.width = cursor.getInt(columnIndexOrThrow);
                }
            }

            columnIndexOrThrow = cursor.getColumnIndex(HEIGHT);
            if (columnIndexOrThrow != -1) {
                if (!cursor.isNull(columnIndexOrThrow)) {
                    model.height = cursor.getInt(columnIndexOrThrow);
                }
            }

            columnIndexOrThrow = cursor.getColumnIndex(RESULTCNT);
            if (columnIndexOrThrow != -1) {
                if (!cursor.isNull(columnIndexOrThrow)) {
                    model.resultCnt = cursor.getInt(columnIndexOrThrow);
                }
            }

            columnIndexOrThrow = cursor.getColumnIndex(TYPE);
            if (columnIndexOrThrow != -1) {
                if (!cursor.isNull(columnIndexOrThrow)) {
                    model.type = cursor.getInt(columnIndexOrThrow);
                }
            }

            columnIndexOrThrow = cursor.getColumnIndex(SUBJECTID);
            if (columnIndexOrThrow != -1) {
                if (!cursor.isNull(columnIndexOrThrow)) {
                    model.subjectId = cursor.getInt(columnIndexOrThrow);
                }
            }

            columnIndexOrThrow = cursor.getColumnIndex(COLORID);
            if (columnIndexOrThrow != -1) {
                if (!cursor.isNull(columnIndexOrThrow)) {
                    model.colorId = cursor.getInt(columnIndexOrThrow);
                }
            }

            columnIndexOrThrow = cursor.getColumnIndex(TAGID1);
            if (columnIndexOrThrow != -1) {
                if (!cursor.isNull(columnIndexOrThrow)) {
                    model.tagId1 = cursor.getInt(columnIndexOrThrow);
                }
            }

            columnIndexOrThrow = cursor.getColumnIndex(TAGID2);
            if (columnIndexOrThrow != -1) {
                if (!cursor.isNull(columnIndexOrThrow)) {
                    model.tagId2 = cursor.getInt(columnIndexOrThrow);
                }
            }

            columnIndexOrThrow = cursor.getColumnIndex(TAGID3);
            if (columnIndexOrThrow != -1) {
                if (!cursor.isNull(columnIndexOrThrow)) {
                    model.tagId3 = cursor.getInt(columnIndexOrThrow);
                }
            }

            columnIndexOrThrow = cursor.getColumnIndex(VIDEOTAG);
            if (columnIndexOrThrow != -1) {
                if (!cursor.isNull(columnIndexOrThrow)) {
                    model.videoTag = cursor.getInt(columnIndexOrThrow);
                }
            }

            columnIndexOrThrow = cursor.getColumnIndex(SEARCHTAG);
            if (columnIndexOrThrow != -1) {
                if (!cursor.isNull(columnIndexOrThrow)) {
                    model.searchTag = cursor.getInt(columnIndexOrThrow);
                }
            }
            return model;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception while reading drops the whole row: null is returned, and the query loop
        // skips null models.
        return null;
    }

    /**
     * 插入数据
     */
    public synchronized static boolean insert(SearchRecordModel model) {
        long starttime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        long id = -1;
        ContentValues serialize;
        try {
            // Serializing comes before the database check, so a null model returns false without
            // touching the database or logging.
            serialize = getContentValues(model, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (database == null || !database.isOpen()) return false;

        try {
            // insertOrThrow throws rather than returning -1 on failure; the catch leaves id at -1,
            // so success means id > 0.
            id = database.insertOrThrow(TABLE_NAME, null, serialize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 操作日志
        long endtime = SystemClock.elapsedRealtime();
        PerformanceLogger logger = DatabaseManager.getPerformanceLogger();
        logger.logInsertSingle(TABLE_NAME, endtime - starttime, id > 0);
        return id > 0;
    }

    /**
     * 插入并返回数据
     */
    public synchronized static SearchRecordModel insertAndGet(SearchRecordModel model) {
        long starttime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        SearchRecordModel result = null;
        long id = -1;
        ContentValues serialize;
        try {
            serialize = getContentValues(model, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        if (database == null || !database.isOpen()) return null;

        // Insert and read-back share one transaction, so a failed read-back rolls the insert back.
        database.beginTransaction();
        try {
            id = database.insertOrThrow(TABLE_NAME, null, serialize);

            if (id != -1) {
                // Reads the new row back by SQLite's implicit rowid, which insertOrThrow returned.
                // The nested synchronized query re-enters the class lock this thread already
                // holds. When it finds nothing it yields null, the transaction is not marked
                // successful, and result stays null.
                List<SearchRecordModel> insertedModels = query("_rowid_=?", id);
                if (insertedModels != null) {
                    database.setTransactionSuccessful();
                    // A rowid is unique within a table, so the lookup matches at most one row.
                    result = insertedModels.get(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

        // 操作日志
        long endtime = SystemClock.elapsedRealtime();
        PerformanceLogger logger = DatabaseManager.getPerformanceLogger();
        logger.logInsertAndGetSingle(TABLE_NAME, endtime - starttime, result != null);
        return result;
    }

    /**
     * 查询数据
     */
    public static List<SearchRecordModel> query(String selection, Object... selectionArgs) {
        // Varargs form: each argument fills one ? in order after getConvertedArgs turns it into
        // text.
        return query(false, null, selection, selectionArgs, null, null, null, null);
    }



    /**
     * 查询全部数据
     */
    public static List<SearchRecordModel> queryAll() {
        // Returns null, not an empty list, when the table is empty.
        return query(false, null, null, null, null, null, null, null);
    }

    /**
     * Meant for background threads; nothing is logged, and the delete count is discarded.
     */
    @WorkerThread
    public synchronized static void removeDuplicatedTextRecordByQuery(){
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (database == null || !database.isOpen()) {
            return ;
        }
        try {
            // Deletes type 1 and 2 rows whose query text occurs more than once, keeping those
            // whose time equals the maximum time of some repeated query. Example: query "a" stored
            // at times 1, 2 and 3 with type 1 leaves only the time-3 row. Both subqueries count
            // rows of every type, and the time test checks against the maxima of all repeated
            // queries, not just the row's own group.
            database.delete(TABLE_NAME, "query IN (select query from " + TABLE_NAME +
                    " group by query having count(query) > 1) and time not in (select max(time) from " + TABLE_NAME +
                    " group by query having count(query) > 1) and (type = 2 or type = 1)", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 替换数据
     */
    public synchronized static boolean replace(SearchRecordModel model) {
        long starttime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();

        long id = -1;
        ContentValues serialize;
        try {
            // A null model throws here, and the method returns false before touching the database
            // or logging.
            serialize = getContentValues(model, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (database == null || !database.isOpen()) return false;

        try {
            // Drops earlier type 1 or 2 rows with the same query text first, so the new record
            // takes their place. The three steps run outside a transaction, so this delete stands
            // even if replaceOrThrow then throws.
            tryDeleteSameRecordByQuery(database,model.query);
            // replaceOrThrow deletes any row that conflicts on a unique constraint before
            // inserting, and it throws on other errors, leaving id at -1.
            id = database.replaceOrThrow(TABLE_NAME, null, serialize);
            // Runs after the write on the same database; if it throws, id is already set and the
            // method still reports success.
            SearchRecordCache.INSTANCE.trimSpecialRecords(database);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 操作日志
        long endtime = SystemClock.elapsedRealtime();
        PerformanceLogger logger = DatabaseManager.getPerformanceLogger();
        logger.logReplaceSingle(TABLE_NAME, endtime - starttime, id > 0);
        return id > 0;
    }

    /**
     * Errors are swallowed without printing, so a failed cleanup never stops the replace that
     * follows.
     */
    private static void tryDeleteSameRecordByQuery(SQLiteDatabase database,String query){
        if (database == null || !database.isOpen()) {
            return ;
        }
        try {
            // The query text is bound as a placeholder, so it needs no escaping.
            database.delete(TABLE_NAME, "(type = 2 OR type = 1) AND query = ?",new String[]{query});
        } catch (Exception e) {
        }
    }

    /**
     * 字段更新
     */
    public synchronized static boolean update(SearchRecordModel model, String[] columns, String whereClause, Object... whereArgs) {
        boolean update = false;
        long starttime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        // A null model or an unavailable database returns false without logging.
        if (model == null) return update;
        if (database == null || !database.isOpen()) return update;

        String[] converArgs = getConvertedArgs(whereArgs);

        try {
            // Writes the columns listed in columns, or all of them when columns is null. Success
            // means exactly one row changed, so a whereClause matching three rows updates all
            // three yet returns false.
            int updateResult = database.update(TABLE_NAME, getContentValues(model, columns), whereClause, converArgs);
            if (updateResult == 1) {
                update = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 操作日志
        long endtime = SystemClock.elapsedRealtime();
        PerformanceLogger logger = DatabaseManager.getPerformanceLogger();
        logger.logUpdateSingle(TABLE_NAME, endtime - starttime, update);
        return update;
    }

    /**
     * 主键更新
     */
    public synchronized static boolean  updateByPrimaryKey(SearchRecordModel model) {
        SQLiteDatabase database = DatabaseManager.getDatabase();
        boolean update = false;
        long starttime = SystemClock.elapsedRealtime();
        if (database == null || !database.isOpen()) return update;
        if (model == null) return update;
        // Writes every column, sid included, to the row whose sid equals the model's; when no row
        // has that sid nothing changes and false is returned.
        String[] args = new String[] {String.valueOf(model.sid) };
        try {
            int updateResult = database.update(TABLE_NAME, getContentValues(model, null), PRIMARY_KEY_WHERE, args);
            if (updateResult == 1) {
                update = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 操作日志
        long endtime = SystemClock.elapsedRealtime();
        PerformanceLogger logger = DatabaseManager.getPerformanceLogger();
        logger.logUpdateSingle(TABLE_NAME, endtime - starttime, update);
        return update;
    }


    /**
     * 查询数据
     */
    public static List<SearchRecordModel> query(String selection, Object[] selectionArgs, String orderBy) {
        // orderBy is an SQL fragment without the ORDER BY keyword, for example "time DESC".
        return query(false, null, selection, selectionArgs, null, null, orderBy, null);
    }

    /**
     * 查询数据
     */
    public static List<SearchRecordModel> query(String selection, Object[] selectionArgs, String orderBy, String limit) {
        // limit is passed without the LIMIT keyword, for example "10".
        return query(false, null, selection, selectionArgs, null, null, orderBy, limit);
    }


    /**
     * 查询数据库
     */
    public synchronized static List<SearchRecordModel> query(boolean distinct, String[] columns, String selection, Object[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        long starttime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (database == null || !database.isOpen()) return null;

        List<SearchRecordModel> resultModels = null;
        // selectionArgs go through getConvertedArgs, so Boolean arguments are bound as 1 or 0.
        String[] converArgs = getConvertedArgs(selectionArgs);
        Cursor cursor = null;

        try {
            // A non-null columns array narrows the projection, and fields for omitted columns keep
            // their defaults in each model.
            cursor = database.query(distinct, TABLE_NAME, columns, selection, converArgs, groupBy, having, orderBy, limit);

            // An empty result leaves resultModels null, so callers get null both for no rows and
            // for failure; if every row fails to map, the list is empty instead.
            if (cursor != null && cursor.getCount() > 0) {
                resultModels = new ArrayList<>();
                // The cursor starts before the first row, so moveToNext visits every row once.
                while (cursor.moveToNext()) {
                    SearchRecordModel data = getModelByCursor(cursor);
                    if (data != null) {
                        resultModels.add(data);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }

        // 操作日志
        long endtime = SystemClock.elapsedRealtime();
        PerformanceLogger logger = DatabaseManager.getPerformanceLogger();
        // The SQL is rebuilt from the arguments with ? placeholders left in; the bound values are
        // not part of the logged string.
        logger.logQuery(TABLE_NAME, endtime - starttime,
                SQLiteQueryBuilder.buildQueryString(distinct, TABLE_NAME, columns, selection, groupBy, having, orderBy, limit),
                resultModels == null ? 0 : resultModels.size());

        return resultModels;
    }


    /**
     * insert list
     */
    public synchronized static boolean insert(List<SearchRecordModel> models) {
        long starttime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();

        // A null or empty list fails without logging.
        if (models == null || models.size() == 0) {
            return false;
        }

        if (database == null || !database.isOpen()) return false;

        int saved = 0;
        // All inserts share one transaction, so either every model is stored or none is.
        database.beginTransaction();
        try {
            for (SearchRecordModel model : models) {
                ContentValues serialize;
                try {
                    serialize = getContentValues(model, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning inside the try still runs finally: endTransaction without
                    // setTransactionSuccessful rolls back the rows already inserted, and the log
                    // call below is skipped.
                    return false;
                }
                // If insertOrThrow throws, the catch below leaves the transaction unmarked, so it
                // rolls back; saved then falls short of the list size and false is returned and
                // logged.
                long id = database.insertOrThrow(TABLE_NAME, null, serialize);
                if (id <= 0) {
                    return false;
                }
                saved++;
            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

        // 操作日志
        long endtime = SystemClock.elapsedRealtime();
        PerformanceLogger logger = DatabaseManager.getPerformanceLogger();
        logger.logInsert(TABLE_NAME, endtime - starttime, models.size(), saved == models.size());
        return saved == models.size();
    }


    /**
     * 主键批量更新
     */
    public synchronized static int updateByPrimaryKey(List<SearchRecordModel> newModels) {
        long starttime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();

        if (newModels == null || newModels.size() == 0) {
            return 0;
        }

        int update = 0;
        if (database == null || !database.isOpen()) return update;

        // One argument array is reused; its single slot is overwritten with each model's sid
        // before that model's update.
        String[] whereArgs = new String[1];

        database.beginTransaction();
        try {
            for (SearchRecordModel model : newModels) {
                whereArgs[0] = String.valueOf(model.sid);
                // Counts add up across models, and a sid matching no row adds 0. With three models
                // and one unknown sid the result is 2, which is logged as incomplete, while the
                // two updates still commit.
                int count = database.update(TABLE_NAME, getContentValues(model, null), PRIMARY_KEY_WHERE, whereArgs);
                update = update + count;
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a null model in the list, resets the count to 0 and rolls
            // back every update made so far.
            update = 0;
        } finally {
            database.endTransaction();
        }

        // 操作日志
        long endtime = SystemClock.elapsedRealtime();
        PerformanceLogger logger = DatabaseManager.getPerformanceLogger();
        logger.logUpdate(TABLE_NAME, endtime - starttime, update, update == newModels.size());

        return update;
    }

    /**
     * replace list
     */
    public synchronized static boolean replace(List<SearchRecordModel> models) {
        long starttime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();

        if (models == null || models.size() == 0) {
            return false;
        }
        if (database == null || !database.isOpen()) return false;

        int replace = 0;
        // Uses the same all-or-nothing transaction as insert(List), but each row goes through
        // replaceOrThrow. This form does not run tryDeleteSameRecordByQuery or the cache trim that
        // replace(SearchRecordModel) performs.
        database.beginTransaction();
        try {
            for (SearchRecordModel model : models) {
                ContentValues serialize;
                try {
                    serialize = getContentValues(model, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

                long id = database.replaceOrThrow(TABLE_NAME, null, serialize);
                if (id <= 0) {
                    // This early return rolls back the whole batch and skips logging, as in
                    // insert(List).
                    return false;
                }

                replace++;
            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

        // 操作日志
        long endtime = SystemClock.elapsedRealtime();
        PerformanceLogger logger = DatabaseManager.getPerformanceLogger();
        logger.logReplace(TABLE_NAME, endtime - starttime, models.size(), replace == models.size());
        // True only when every model was replaced and the transaction was marked successful.
        return replace == models.size();
    }
}
