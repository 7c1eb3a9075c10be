/*
 * Maps PdfDownloadRecordModel objects to rows of one SQLite table and back, using the database
 * handed out by DatabaseManager. Each operation checks that the database is non-null and open,
 * converts its input (models through getContentValues, loose Object arguments through
 * getConvertedArgs), runs one SQLiteDatabase call or a transaction, then reports elapsed time and
 * outcome to the performance logger. Errors are caught and printed, then turned into false, null,
 * 0 or -1 instead of being thrown. The synchronized methods lock the class, so they run one at a
 * time, and insertAndGet relies on calling query while already holding that lock inside its own
 * transaction.
 */
package com.baidu.android.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.model.PdfDownloadRecordModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static-only helper; every method reads the same database from DatabaseManager, so none of them
 * open or close it themselves.
 */
public class PdfDownloadRecordTable {

    /**
     * Also pasted into raw SQL text by deleteAll and into the logged statement of delete, so it
     * must stay a plain identifier.
     */
    public final static String TABLE_NAME = "PdfDownloadRecordModel";
    // 列名
    public final static String UID = "uid";
    public final static String URL = "url";
    public final static String TITLE = "title";
    public final static String TIME = "time";
    public final static String REALURL = "realUrl";
    /**
     * Never written by getContentValues, so inserts and updates leave it to the database; only the
     * replace methods put it explicitly, and getModelByCursor reads it back.
     */
    public final static String ID = "id";
    /**
     * One placeholder, filled with String.valueOf(model.id) by deleteByPrimaryKey and both
     * updateByPrimaryKey methods.
     */
    private static final String PRIMARY_KEY_WHERE = ID + " =? ";

    /**
     * POJO --> ContentValues
     * 
     * @param model
     *            POJO对象
     * @param columns
     *            表格列，null代表全部列
     */
    private static ContentValues getContentValues(PdfDownloadRecordModel model, String[] columns) {
        // A null columns array writes all five data columns; otherwise only listed known names are
        // written and unknown ones are ignored, e.g. {"title", "id"} yields just title. A null
        // model throws here, which callers catch as failure.
        ContentValues values = new ContentValues();
        List<String> columnsArray = null;
        if (columns != null) {
            columnsArray = Arrays.asList(columns);
        }
        if (columnsArray == null || columnsArray.contains(UID)) {
            values.put(UID, model.uid);
        }
        if (columnsArray == null || columnsArray.contains(URL)) {
            values.put(URL, model.url);
        }
        if (columnsArray == null || columnsArray.contains(TITLE)) {
            values.put(TITLE, model.title);
        }
        if (columnsArray == null || columnsArray.contains(TIME)) {
            values.put(TIME, model.time);
        }
        if (columnsArray == null || columnsArray.contains(REALURL)) {
            values.put(REALURL, model.realUrl);
        }
        return values;
    }

    /**
     * 将Object...参数转换成String[] （例如Boolean --> "1"/"0"）
     */
    private static String[] getConvertedArgs(Object... args) {

        // Null or empty input returns null, which SQLiteDatabase treats as no bound arguments;
        // e.g. (true, 5) becomes {"1", "5"}, and a null element becomes the text "null".
        if (args != null && args.length > 0) {

            String[] convertedArgs = new String[args.length];
            int length = args.length;
            for (int i = 0; i < length; i++) {
                Object arg = args[i];
                // Booleans are bound as 1/0 because SQLite keeps booleans as integers, so "flag=?"
                // with true matches stored 1.
                if (arg instanceof Boolean) {
                    if ((Boolean) arg) {
                        convertedArgs[i] = "1";
                    } else {
                        convertedArgs[i] = "0";
                    }
                } else {
                    convertedArgs[i] = String.valueOf(arg);
                }

            }
            return convertedArgs;
        }
        return null;
    }

    /**
     * 将Cursor中当前指向的一行记录通过get*函数读出并生成一个POJO对象
     */
    private static PdfDownloadRecordModel getModelByCursor(Cursor cursor) {

        PdfDownloadRecordModel model = new PdfDownloadRecordModel();
        try {
            // getColumnIndex gives -1 when a column is missing from the projection (a query with a
            // column subset), and SQL NULL is skipped too; in both cases the field keeps its model
            // default.
            int index = -1;
            index = cursor.getColumnIndex(ID);
            if (index != -1 && !cursor.isNull(index)) {
                model.id = cursor.getInt(index);
            }
            index = cursor.getColumnIndex(UID);
            if (index != -1 && !cursor.isNull(index)) {
                model.uid = cursor.getString(index);
            }
            index = cursor.getColumnIndex(URL);
            if (index != -1 && !cursor.isNull(index)) {
                model.url = cursor.getString(index);
            }
            index = cursor.getColumnIndex(TITLE);
            if (index != -1 && !cursor.isNull(index)) {
                model.title = cursor.getString(index);
            }
            index = cursor.getColumnIndex(TIME);
            if (index != -1 && !cursor.isNull(index)) {
                model.time = cursor.getLong(index);
            }
            index = cursor.getColumnIndex(REALURL);
            if (index != -1 && !cursor.isNull(index)) {
                model.realUrl = cursor.getString(index);
            }
        } catch (Exception e) {
            // Any read error drops the whole row; query skips null models, so the result can hold
            // fewer entries than the cursor had rows.
            e.printStackTrace();
            return null;
        }
        return model;
    }

    /**
     * 插入一条记录
     */
    public static synchronized boolean insert(PdfDownloadRecordModel model) {
        // True only when insertOrThrow returns a row id above 0; a thrown insert leaves id at -1,
        // so it returns false but is still logged.
        long beginTime = SystemClock.elapsedRealtime();
        long id = -1;
        SQLiteDatabase db = DatabaseManager.getDatabase();
        ContentValues contentValues = null;
        try {
            // A null model fails here and returns false before the database is even checked, and
            // skips the log.
            contentValues = getContentValues(model, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (db == null || !db.isOpen()) {
            return false;
        }

        try {
            id = db.insertOrThrow(TABLE_NAME, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // do performance log
        DatabaseManager.getPerformanceLogger().logInsertSingle(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime,
                id > 0);

        return id > 0;
    }

    /**
     * 向数据库批量插入数据（整个操作在一个事务中完成，其中一条失败就全部失败）
     */
    public static synchronized boolean insert(List<PdfDownloadRecordModel> modelList) {
        long beginTime = SystemClock.elapsedRealtime();
        long id = -1;
        int succCount = 0;

        SQLiteDatabase db = DatabaseManager.getDatabase();

        // 入参检查
        if (modelList == null || modelList.size() == 0) {
            return false;
        }
        if (db == null || !db.isOpen()) {
            return false;
        }

        ContentValues contentValues = null;
        // Returning from inside this try still runs the finally, and endTransaction without
        // setTransactionSuccessful rolls back every earlier insert; e.g. with three models where
        // the second fails, the first is undone and false is returned. Those early returns skip
        // the performance log.
        db.beginTransaction();
        try {
            for (PdfDownloadRecordModel element : modelList) {
                try {
                    contentValues = getContentValues(element, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                // If this throws, the catch below leaves succCount below the list size, so the
                // batch is rolled back, logged as failed and reported as false.
                id = db.insertOrThrow(TABLE_NAME, null, contentValues);
                if (id <= 0) {
                    return false;
                }
                succCount += 1;
            }

            // Reached only after every element was inserted, which is what makes the batch
            // all-or-nothing.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        // do performance log
        DatabaseManager.getPerformanceLogger().logInsert(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime,
                modelList.size(), succCount == modelList.size());

        return succCount == modelList.size();
    }

    /**
     * 插入一条数据，并且返回它在数据库中的独立数据对象
     */
    public static synchronized PdfDownloadRecordModel insertAndGet(PdfDownloadRecordModel model) {

        long beginTime = SystemClock.elapsedRealtime();
        long id = -1;
        PdfDownloadRecordModel rtn = null;
        SQLiteDatabase db = DatabaseManager.getDatabase();
        ContentValues contentValues = null;
        try {
            contentValues = getContentValues(model, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (db == null || !db.isOpen()) {
            return null;
        }

        // The read-back runs in the same transaction so the returned model is the row just
        // written, including its generated id.
        db.beginTransaction();
        try {
            id = db.insertOrThrow(TABLE_NAME, null, contentValues);
            if (id != -1) {
                // _rowid_ is the value insertOrThrow returns; the nested synchronized query
                // re-enters the lock this thread already holds, so it does not block.
                List<PdfDownloadRecordModel> models = query("_rowid_=?", id);
                // query returns null for zero rows, so the insert is committed only when the row
                // is found; otherwise it is rolled back and null is returned.
                if (models != null) {
                    db.setTransactionSuccessful();
                    rtn = models.get(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        // do performance log
        DatabaseManager.getPerformanceLogger().logInsertAndGetSingle(TABLE_NAME,
                SystemClock.elapsedRealtime() - beginTime, rtn != null);

        return rtn;
    }

    /**
     * 查询数据中所有的记录
     */
    public static List<PdfDownloadRecordModel> queryAll() {
        // Returns null, not an empty list, when the table is empty or the database is unavailable.
        return query(false, null, null, null, null, null, null, null);
    }

    /**
     * 基本查询
     * 
     * @param selection
     *            where条件，例如：a=? and b=?（如果为null，则为全表）
     * @param selectionArgs
     *            where条件参数，例如：new String[]{“stringValue”,“1”}，其中的Boolean值会被自动转成String类型
     */
    public static List<PdfDownloadRecordModel> query(String selection, Object... selectionArgs) {
        // Called with only a selection, the varargs array is empty and getConvertedArgs turns it
        // into null.
        return query(false, null, selection, selectionArgs, null, null, null, null);
    }

    /**
     * 基本查询
     * 
     * @param selection
     *            where条件，例如：a=? and b=?（如果为null，则为全表）
     * @param selectionArgs
     *            where条件参数，例如：new String[]{“stringValue”,“1”}，其中的Boolean值会被自动转成String类型
     * @param orderBy
     *            排序字段，例如: salary DESC
     */
    public static List<PdfDownloadRecordModel> query(String selection, Object[] selectionArgs, String orderBy) {
        return query(false, null, selection, selectionArgs, null, null, orderBy, null);
    }

    /**
     * 基本查询
     * 
     * @param selection
     *            where条件，例如：a=? and b=?（如果为null，则为全表）
     * @param selectionArgs
     *            where条件参数，例如：new String[]{“stringValue”,“1”}，其中的Boolean值会被自动转成String类型
     * @param orderBy
     *            排序字段，例如: salary DESC
     * @param limit
     *            分页，例如："5" / "5,10"
     */
    public static List<PdfDownloadRecordModel> query(String selection, Object[] selectionArgs, String orderBy,
            String limit) {
        return query(false, null, selection, selectionArgs, null, null, orderBy, limit);
    }

    /**
     * 复杂查询
     * 
     * @param distinct
     *            是否去重
     * @param columns
     *            显示哪些列，null则为全部列
     * @param selection
     *            where条件，例如：a=? and b=?（如果为null，则为全表）
     * @param selectionArgs
     *            where条件参数，例如：new String[]{“stringValue”,“1”}，其中的Boolean值会被自动转成String类型
     * @param groupBy
     *            分组字段，例如：class_id
     * @param having
     *            分组过滤条件，例如：SUM(salary) > 2500
     * @param orderBy
     *            排序字段，例如: salary DESC
     * @param limit
     *            分页，例如："5" / "5,10"
     */
    public static synchronized List<PdfDownloadRecordModel> query(boolean distinct, String[] columns, String selection,
            Object[] selectionArgs, String groupBy, String having, String orderBy, String limit) {

        // The result is null when the database is unavailable, when no row matches, or when the
        // query throws before the list exists; if the cursor fails after that, the rows read so
        // far are returned.
        long beginTime = SystemClock.elapsedRealtime();
        List<PdfDownloadRecordModel> rtn = null;
        Cursor cursor = null;
        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (db == null || !db.isOpen()) {
            return null;
        }
        // Conversion runs outside the try; the log written afterwards records SQL rebuilt by
        // buildQueryString, which keeps the ? placeholders and not these values.
        String[] convertedArgs = getConvertedArgs(selectionArgs);
        try {
            cursor = db.query(distinct, TABLE_NAME, columns, selection, convertedArgs, groupBy, having, orderBy, limit);

            // 根据cursor使用get*函数读取后，转化成POJO
            if (cursor != null && cursor.getCount() > 0) {
                rtn = new ArrayList<PdfDownloadRecordModel>();

                while (cursor.moveToNext()) {
                    PdfDownloadRecordModel model = getModelByCursor(cursor);
                    if (model != null) {
                        rtn.add(model);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed in finally, and a failing close is swallowed so it cannot
            // replace the result.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                }
            }
        }

        // do performance log
        DatabaseManager.getPerformanceLogger()
                .logQuery(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime,
                        SQLiteQueryBuilder.buildQueryString(distinct, TABLE_NAME, columns, selection, groupBy, having,
                                orderBy, limit), rtn == null ? 0 : rtn.size());
        return rtn;
    }

    /**
     * 根据主键删除一条记录
     */
    public static synchronized boolean deleteByPrimaryKey(PdfDownloadRecordModel model) {

        long beginTime = SystemClock.elapsedRealtime();
        int delRows = 0;

        SQLiteDatabase db = DatabaseManager.getDatabase();
        // The database is checked before the model, so with a closed database a null model also
        // returns false.
        if (db == null || !db.isOpen()) {
            return false;
        }

        if (model == null) {
            return false;
        }
        // True only when exactly one row is deleted; a model whose id matches no row returns
        // false.
        String[] whereArgs = { String.valueOf(model.id) };
        try {
            delRows = db.delete(TABLE_NAME, PRIMARY_KEY_WHERE, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // do performance log
        DatabaseManager.getPerformanceLogger().logDeleteSingle(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime,
                delRows == 1);

        return delRows == 1;
    }

    /**
     * 通用删除
     */
    public static synchronized int delete(String whereClause, Object... whereArgs) {
        long beginTime = SystemClock.elapsedRealtime();

        // -1 means the database was unavailable or the delete threw; 0 means no row matched.
        int delRows = -1;
        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (db == null || !db.isOpen()) {
            return -1;
        }

        String[] convertedArgs = getConvertedArgs(whereArgs);
        try {
            delRows = db.delete(TABLE_NAME, whereClause, convertedArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // do performance log
        DatabaseManager.getPerformanceLogger().logDelete(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime,
                "DELETE from " + TABLE_NAME + " where " + whereClause, delRows);

        return delRows;
    }

    /**
     * 清空整个表
     */
    public static synchronized boolean deleteAll() {
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        boolean rtn = false;
        if (db == null || !db.isOpen()) {
            return false;
        }
        // Only SQLException is caught; other runtime exceptions still end the transaction in
        // finally, then propagate. The square brackets quote the table name as an SQLite
        // identifier.
        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM [" + TABLE_NAME + "]");
            db.setTransactionSuccessful();
            rtn = true;
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        // do performance log
        DatabaseManager.getPerformanceLogger().logDeleteAll(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime);
        return rtn;

    }

    /**
     * 更新一条记录
     * 
     * @param newValue
     *            需要被更新的数据内容
     * @param affectedColumns
     *            需要更新的列名，null代表全部列
     */
    public static synchronized boolean update(PdfDownloadRecordModel newValue, String[] affectedColumns,
            String whereClause, Object... whereArgs) {

        // newValue is checked before the database, the reverse of updateByPrimaryKey's order; both
        // paths return false.
        long beginTime = SystemClock.elapsedRealtime();
        int updateRows = 0;

        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (newValue == null) {
            return false;
        }
        if (db == null || !db.isOpen()) {
            return false;
        }

        String[] convertedArgs = getConvertedArgs(whereArgs);
        try {
            // affectedColumns limits which columns are written; the result is true only when
            // exactly one row changed, so a where clause matching two rows updates both yet
            // returns false.
            updateRows = db.update(TABLE_NAME, getContentValues(newValue, affectedColumns), whereClause, convertedArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // do performance log
        DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime,
                updateRows == 1);

        return updateRows == 1;
    }

    /**
     * 根据主键，修改整条记录
     */
    public static synchronized boolean updateByPrimaryKey(PdfDownloadRecordModel newValue) {
        SQLiteDatabase db = DatabaseManager.getDatabase();
        long beginTime = SystemClock.elapsedRealtime();
        int updateRows = 0;
        if (db == null || !db.isOpen()) {
            return false;
        }
        if (newValue == null) {
            return false;
        }

        // All five data columns are overwritten from newValue and the id stays as is; true only
        // when one row matches that id.
        String[] whereArgs = { String.valueOf(newValue.id) };
        try {
            updateRows = db.update(TABLE_NAME, getContentValues(newValue, null), PRIMARY_KEY_WHERE, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // do performance log
        DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime,
                updateRows == 1);

        return updateRows == 1;
    }

    /**
     * 根据主键，批量修改数据（整个操作在一个事务中完成，其中一条失败就全部失败）
     */
    public static synchronized int updateByPrimaryKey(List<PdfDownloadRecordModel> modelArray) {

        // A null element throws at element.id, which lands in the catch, rolls back the batch and
        // returns 0.
        long beginTime = SystemClock.elapsedRealtime();
        int succCount = 0;

        SQLiteDatabase db = DatabaseManager.getDatabase();

        // 入参检查
        if (modelArray == null || modelArray.size() == 0) {
            return 0;
        }
        if (db == null || !db.isOpen()) {
            return 0;
        }

        // One argument array is reused for each element and refilled before each update.
        String[] whereArgs = new String[1];
        db.beginTransaction();
        try {
            for (PdfDownloadRecordModel element : modelArray) {
                whereArgs[0] = String.valueOf(element.id);
                // A model whose id matches no row adds 0 without stopping the batch, so the result
                // can be below the list size even though the transaction commits. If an update
                // throws, everything is rolled back and the returned count is 0.
                succCount += db.update(TABLE_NAME, getContentValues(element, null), PRIMARY_KEY_WHERE, whereArgs);
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            succCount = 0;
        } finally {
            db.endTransaction();
        }

        // do performance log
        DatabaseManager.getPerformanceLogger().logUpdate(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime,
                succCount, succCount == modelArray.size());

        return succCount;
    }

    /**
     * 根据主键，替换一条记录
     */
    public static synchronized boolean replace(PdfDownloadRecordModel model) {

        long beginTime = SystemClock.elapsedRealtime();
        long updateRows = -1;
        SQLiteDatabase db = DatabaseManager.getDatabase();
        ContentValues contentValues = null;
        try {
            contentValues = getContentValues(model, null);
            // The id is put explicitly so replaceOrThrow works on that primary key: SQLite REPLACE
            // deletes a row with the same id and inserts this one, or simply inserts if none
            // exists; e.g. id 7 overwrites row 7 or creates it.
            contentValues.put(ID, model.id);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (db == null || !db.isOpen()) {
            return false;
        }

        try {
            // A thrown replace leaves updateRows at -1, so the result is false and the failure is
            // still logged.
            updateRows = db.replaceOrThrow(TABLE_NAME, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // do performance log
        DatabaseManager.getPerformanceLogger().logReplaceSingle(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime,
                updateRows > 0);

        return updateRows > 0;
    }

    /**
     * 根据主键，替换掉原来的记录，如果不存在则创建（整个操作在一个事务中完成，其中一条失败就全部失败）
     */
    public static synchronized boolean replace(List<PdfDownloadRecordModel> modelList) {

        long beginTime = SystemClock.elapsedRealtime();
        long updateRows = -1;
        int succCount = 0;

        SQLiteDatabase db = DatabaseManager.getDatabase();

        // 入参检查
        if (modelList == null || modelList.size() == 0) {
            return false;
        }
        if (db == null || !db.isOpen()) {
            return false;
        }

        ContentValues contentValues = null;
        // As in the batch insert, an early return here rolls back every earlier replace through
        // the finally and skips the performance log.
        db.beginTransaction();
        try {
            for (PdfDownloadRecordModel element : modelList) {
                try {
                    contentValues = getContentValues(element, null);
                    contentValues.put(ID, element.id);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

                // An exception here is caught below, leaving succCount short, so the whole batch
                // is rolled back and false is returned.
                updateRows = db.replaceOrThrow(TABLE_NAME, null, contentValues);
                if (updateRows <= 0) {
                    return false;
                }
                succCount += 1;
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        // do performance log
        DatabaseManager.getPerformanceLogger().logReplace(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime,
                modelList.size(), succCount == modelList.size());

        return succCount == modelList.size();
    }

}
