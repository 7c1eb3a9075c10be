/*
 * Stores and loads ClassicalRecordModel objects as rows of the SQLite table named by TABLE_NAME,
 * using only static methods. Writes turn a model into ContentValues with getContentValues, which
 * can be limited to a list of columns. Reads pass Object arguments through getConvertedArgs, then
 * turn each cursor row into a model with getModelByCursor. Each public operation takes its
 * database from DatabaseManager and returns a failure value without touching SQL when that
 * database is null or closed; once it runs, it reports the elapsed time and outcome to the
 * performance logger. The batch insert, replace and update methods each run in one transaction.
 */
package com.baidu.android.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.core.PerformanceLogger;
import com.baidu.android.db.model.ClassicalRecordModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no instance state. Each synchronized method locks the class object, so these synchronized
 * operations run one at a time across threads. The lock is reentrant, which lets insertAndGet call
 * query while already holding it.
 */
public class ClassicalRecordTable {

    /**
     * Used by the primary-key update and delete, which bind the single ? to
     * String.valueOf(model.id); a null id binds the text "null" rather than SQL NULL.
     */
    private static final String PRIMARY_KEY_WHERE = "id =? ";

    /**
     * 表名
     */
    public static final String TABLE_NAME = "ClassicalRecordModel";
    /**
     * 记录id
     */
    public static final String ID = "id";
    /**
     * 是否背诵完毕
     */
    public static final String ISRECITEFINISH = "isReciteFinish";
    /**
     * 文章剖析当前播放位置
     */
    public static final String ANALYSISCURRENTPOSITON = "analysisCurrentPosition";
    /**
     * 文章剖析否播放完毕
     */
    public static final String ISANALYSISFINISH = "isAnalysisFinish";
    /**
     *  实词各点当前播放位置
     */
    public static final String NOTIONALWORDCURRENTPOSITON = "notionalWordCurrentPosition";
    /**
     *  实词各点否播放完毕
     */
    public static final String ISNOTIONALWORDFINISH = "isNotionalWordFinish";
    /**
     *  虚词用法当前播放位置
     */
    public static final String FUNCTIONWORDCURRENTPOSITION = "functionWordCurrentPosition";
    /**
     *  虚词用法否播放完毕
     */
    public static final String ISFUNCTIONWORDFINISH = "isFunctionWordFinish";
    /**
     *  特殊句式当前播放位置
     */
    public static final String SENTENCEPATTERNCURRENTPOSITON = "sentencePatternCurrentPosition";
    /**
     *  特殊句式否播放完毕
     */
    public static final String ISSENTENCEPATTERNFINISH = "isSentencePatternFinish";
    /**
     *  翻译当前播放位置
     */
    public static final String INTERPRETCURRENTPOSITION = "interpretCurrentPosition";
    /**
     *  翻译否播放完毕
     */
    public static final String ISINTERPRETFINISH = "isInterpretFinish";

    /**
     * 获取model对应的ContentValues，columns不为null时只包含其中列出的字段
     *
     * @param model 被转化的model
     * @param columns 需要包含的字段,null为全部字段
     * @return 转化后的ContentValues
     */
    private static ContentValues getContentValues(ClassicalRecordModel model, String[] columns) {
        // A null model throws NullPointerException at the first field read; each caller wraps this
        // call in a try and reports failure.
        ContentValues cv = new ContentValues();
        // A null columns array means every field is written. Otherwise List.contains compares with
        // equals, so entries must match the constants exactly; for example, {ISRECITEFINISH}
        // yields ContentValues holding only isReciteFinish.
        List<String> columnList = columns != null ? Arrays.asList(columns) : null;
        // The id column is included whenever all fields are written, so the primary-key updates
        // also write id back with its current value.
        if (columnList == null || columnList.contains(ID)) {
            cv.put(ID, model.id);
        }
        if (columnList == null || columnList.contains(ISRECITEFINISH)) {
            cv.put(ISRECITEFINISH, model.isReciteFinish);
        }
        if (columnList == null || columnList.contains(ANALYSISCURRENTPOSITON)) {
            cv.put(ANALYSISCURRENTPOSITON, model.analysisCurrentPosition);
        }
        if (columnList == null || columnList.contains(ISANALYSISFINISH)) {
            cv.put(ISANALYSISFINISH, model.isAnalysisFinish);
        }
        if (columnList == null || columnList.contains(NOTIONALWORDCURRENTPOSITON)) {
            cv.put(NOTIONALWORDCURRENTPOSITON, model.notionalWordCurrentPosition);
        }
        if (columnList == null || columnList.contains(ISNOTIONALWORDFINISH)) {
            cv.put(ISNOTIONALWORDFINISH, model.isNotionalWordFinish);
        }
        if (columnList == null || columnList.contains(FUNCTIONWORDCURRENTPOSITION)) {
            cv.put(FUNCTIONWORDCURRENTPOSITION, model.functionWordCurrentPosition);
        }
        if (columnList == null || columnList.contains(ISFUNCTIONWORDFINISH)) {
            cv.put(ISFUNCTIONWORDFINISH, model.isFunctionWordFinish);
        }
        if (columnList == null || columnList.contains(SENTENCEPATTERNCURRENTPOSITON)) {
            cv.put(SENTENCEPATTERNCURRENTPOSITON, model.sentencePatternCurrentPosition);
        }
        if (columnList == null || columnList.contains(ISSENTENCEPATTERNFINISH)) {
            cv.put(ISSENTENCEPATTERNFINISH, model.isSentencePatternFinish);
        }
        if (columnList == null || columnList.contains(INTERPRETCURRENTPOSITION)) {
            cv.put(INTERPRETCURRENTPOSITION, model.interpretCurrentPosition);
        }
        if (columnList == null || columnList.contains(ISINTERPRETFINISH)) {
            cv.put(ISINTERPRETFINISH, model.isInterpretFinish);
        }

        return cv;
    }

    /**
     * 获取参数转为字符串数组
     *
     * @param selectionArgs 需要转为字符串数组的参数
     * @return 转换后的字符串数组
     */
    private static String[] getConvertedArgs(Object... selectionArgs) {
        // Returns null when there are no arguments, so the query binds nothing; otherwise the
        // array has one string per argument at the same index.
        String[] convertedSelectionArgs = null;
        if (selectionArgs != null && selectionArgs.length > 0) {
            convertedSelectionArgs = new String[selectionArgs.length];
            for (int i = 0, len = selectionArgs.length; i < len; i++) {
                Object arg = selectionArgs[i];
                // Booleans become "1" or "0" so they can be compared against integer flag columns;
                // for example, (true, 5) becomes {"1", "5"}.
                if (arg instanceof Boolean) {
                    if ((Boolean) arg) {
                        convertedSelectionArgs[i] = "1";
                    } else {
                        convertedSelectionArgs[i] = "0";
                    }
                } else if (arg instanceof Enum) {
                    // An enum binds as its ordinal, so the third constant of an enum becomes "2".
                    convertedSelectionArgs[i] = String.valueOf(((Enum) arg).ordinal());
                } else {
                    // String.valueOf(Object) turns a null argument into the four-letter text
                    // "null", which is bound as a string and is not SQL NULL.
                    convertedSelectionArgs[i] = String.valueOf(arg);
                }
            }
        }
        return convertedSelectionArgs;
    }

    /**
     * 从Cursor转为ClassicalRecordModel
     *
     * @param cursor Cursor
     * @return 转为ClassicalRecordModel，出错时返回null
     */
    private static ClassicalRecordModel getModelByCursor(Cursor cursor) {
        // Reads each column by name, so the cursor's column order does not matter. getColumnIndex
        // gives -1 for a column that the cursor does not contain.
        int columnIndex = 0;
        ClassicalRecordModel model = new ClassicalRecordModel();
        try {
            columnIndex = cursor.getColumnIndex(ID);
            // A NULL column is skipped, which leaves the model's field at whatever value a new
            // ClassicalRecordModel gives it.
            if (!cursor.isNull(columnIndex)) {
                model.id = cursor.getString(columnIndex);
            }
            columnIndex = cursor.getColumnIndex(ISRECITEFINISH);
            if (!cursor.isNull(columnIndex)) {
                model.isReciteFinish = cursor.getInt(columnIndex);
            }
            columnIndex = cursor.getColumnIndex(ANALYSISCURRENTPOSITON);
            if (!cursor.isNull(columnIndex)) {
                model.analysisCurrentPosition = cursor.getInt(columnIndex);
            }
            columnIndex = cursor.getColumnIndex(ISANALYSISFINISH);
            if (!cursor.isNull(columnIndex)) {
                model.isAnalysisFinish = cursor.getInt(columnIndex);
            }
            columnIndex = cursor.getColumnIndex(NOTIONALWORDCURRENTPOSITON);
            if (!cursor.isNull(columnIndex)) {
                model.notionalWordCurrentPosition = cursor.getInt(columnIndex);
            }
            columnIndex = cursor.getColumnIndex(ISNOTIONALWORDFINISH);
            if (!cursor.isNull(columnIndex)) {
                model.isNotionalWordFinish = cursor.getInt(columnIndex);
            }
            columnIndex = cursor.getColumnIndex(FUNCTIONWORDCURRENTPOSITION);
            if (!cursor.isNull(columnIndex)) {
                model.functionWordCurrentPosition = cursor.getInt(columnIndex);
            }
            columnIndex = cursor.getColumnIndex(ISFUNCTIONWORDFINISH);
            if (!cursor.isNull(columnIndex)) {
                model.isFunctionWordFinish = cursor.getInt(columnIndex);
            }
            columnIndex = cursor.getColumnIndex(SENTENCEPATTERNCURRENTPOSITON);
            if (!cursor.isNull(columnIndex)) {
                model.sentencePatternCurrentPosition = cursor.getInt(columnIndex);
            }
            columnIndex = cursor.getColumnIndex(ISSENTENCEPATTERNFINISH);
            if (!cursor.isNull(columnIndex)) {
                model.isSentencePatternFinish = cursor.getInt(columnIndex);
            }
            columnIndex = cursor.getColumnIndex(INTERPRETCURRENTPOSITION);
            if (!cursor.isNull(columnIndex)) {
                model.interpretCurrentPosition = cursor.getInt(columnIndex);
            }
            columnIndex = cursor.getColumnIndex(ISINTERPRETFINISH);
            if (!cursor.isNull(columnIndex)) {
                model.isInterpretFinish = cursor.getInt(columnIndex);
            }
        } catch (Exception e) {
            model = null;
            e.printStackTrace();
        }
        return model;
    }

    /**
     * <p>
     * 描述：插入单条记录
     * </p>
     *
     * @param model 插入的记录
     * @return true 插入成功| false 插入失败
     */
    public static synchronized boolean insert(ClassicalRecordModel model) {
        // elapsedRealtime is monotonic, so the timing sent to the logger is not affected by
        // changes to the wall clock.
        long begin = SystemClock.elapsedRealtime();
        long result = -1;
        SQLiteDatabase database = DatabaseManager.getDatabase();
        ContentValues cv = null;
        // A conversion failure, such as a null model, returns false before the database is
        // touched, and nothing is logged.
        try {
            cv = getContentValues(model, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (database != null && database.isOpen()) {
            try {
                // insertOrThrow throws on errors such as constraint violations; the exception is
                // caught here and result stays -1. A successful insert returns the new row id,
                // which is positive, so result > 0 is the success test.
                result = database.insertOrThrow(TABLE_NAME, null, cv);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Logged on both success and failure, but only when the database was open.
            DatabaseManager.getPerformanceLogger().logInsertSingle(TABLE_NAME,
                    SystemClock.elapsedRealtime() - begin, result > 0);
            return result > 0 ? true : false;
        }
        return false;
    }

    /**
     * <p>
     * 描述：插入单条记录并返回插入后从表中读取的记录
     * </p>
     *
     * @param model 插入的记录
     * @return 插入后的记录，失败返回null
     */
    public static synchronized ClassicalRecordModel insertAndGet(ClassicalRecordModel model) {
        long begin = SystemClock.elapsedRealtime();
        ClassicalRecordModel result = null;
        SQLiteDatabase database = DatabaseManager.getDatabase();
        ContentValues cv = null;
        try {
            cv = getContentValues(model, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (database != null && database.isOpen()) {
            // The insert is committed only if the row can be read back; if it cannot,
            // setTransactionSuccessful is never called, and endTransaction rolls the insert back.
            database.beginTransaction();
            try {
                long rowId = database.insertOrThrow(TABLE_NAME, null, cv);
                if (rowId != -1) {
                    // 通过rowid读回刚插入的记录
                    List<ClassicalRecordModel> list = query("_rowid_=?", Long.valueOf(rowId));
                    // query returns null when no row matched, and in that case the transaction
                    // stays unmarked and is rolled back.
                    if (list != null) {
                        database.setTransactionSuccessful();
                        result = list.get(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
            DatabaseManager.getPerformanceLogger().logInsertAndGetSingle(TABLE_NAME,
                    SystemClock.elapsedRealtime() - begin, result != null);
            return result;
        }
        return null;
    }

    /**
     * <p>
     * 描述：批量插入
     * </p>
     *
     * @param modelList 需要插入的记录复数
     * @return true 插入成功| false 插入失败
     */
    public static synchronized boolean insert(List<ClassicalRecordModel> modelList) {
        long begin = SystemClock.elapsedRealtime();
        long result = -1;
        SQLiteDatabase database = DatabaseManager.getDatabase();
        // A null or empty list returns false without opening a transaction and without logging.
        if ((modelList == null) || (modelList.size() == 0)) {
            return false;
        }

        if (database != null && database.isOpen()) {
            // Makes the batch all-or-nothing: every model is inserted in the same transaction.
            database.beginTransaction();
            int successCount = 0;
            try {
                for (ClassicalRecordModel model : modelList) {
                    ContentValues cv = null;
                    try {
                        cv = getContentValues(model, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Returning from inside the try still runs the finally block, which ends
                        // the transaction without marking it successful, so rows already inserted
                        // in this batch are rolled back; the performance log is skipped on this
                        // path.
                        return false;
                    }
                    // If insertOrThrow throws, the exception is caught below, successCount stays
                    // below the list size, and the whole batch is rolled back, so the method
                    // returns false.
                    result = database.insertOrThrow(TABLE_NAME, null, cv);
                    if (result <= 0) {
                        return false;
                    }
                    successCount++;
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
            DatabaseManager.getPerformanceLogger().logInsert(TABLE_NAME,
                    SystemClock.elapsedRealtime() - begin, modelList.size(),
                    successCount == modelList.size());
            // Only equal when the loop finished, so true means every row was inserted and
            // committed.
            return successCount == modelList.size() ? true : false;
        }
        return false;
    }

    /**
     * <p>
     * 描述：插入单条记录，如果有同样id的记录，会被替换
     * </p>
     *
     * @param model 插入的记录
     * @return true 插入成功| false 插入失败
     */
    public static synchronized boolean replace(ClassicalRecordModel model) {
        long begin = SystemClock.elapsedRealtime();
        long result = -1;
        SQLiteDatabase database = DatabaseManager.getDatabase();
        ContentValues cv = null;
        try {
            cv = getContentValues(model, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (database != null && database.isOpen()) {
            try {
                // replaceOrThrow issues INSERT OR REPLACE. On a unique conflict SQLite deletes the
                // old row and inserts a new one, so the returned row id can differ from the one
                // the old row had.
                result = database.replaceOrThrow(TABLE_NAME, null, cv);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DatabaseManager.getPerformanceLogger().logReplaceSingle(TABLE_NAME,
                    SystemClock.elapsedRealtime() - begin, result > 0);
            return result > 0 ? true : false;
        }
        return false;
    }

    /**
     * <p>
     * 描述：批量插入，如果有相同id，会被替换
     * </p>
     *
     * @param modelList 需要插入的记录复数
     * @return true 插入成功| false 插入失败
     */
    public static synchronized boolean replace(List<ClassicalRecordModel> modelList) {
        long begin = SystemClock.elapsedRealtime();
        long result = -1;
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if ((modelList == null) || (modelList.size() == 0)) {
            return false;
        }

        if (database != null && database.isOpen()) {
            // The same transaction pattern as the batch insert: one failure rolls back every
            // replace in the list.
            database.beginTransaction();
            int successCount = 0;
            try {
                for (ClassicalRecordModel model : modelList) {
                    ContentValues cv = null;
                    try {
                        cv = getContentValues(model, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                    // A single conflicting row is replaced, not treated as an error, so duplicate
                    // ids in the input end with the last model's values.
                    result = database.replaceOrThrow(TABLE_NAME, null, cv);
                    if (result <= 0) {
                        return false;
                    }
                    successCount++;
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
            DatabaseManager.getPerformanceLogger().logReplace(TABLE_NAME,
                    SystemClock.elapsedRealtime() - begin, modelList.size(),
                    successCount == modelList.size());
            return successCount == modelList.size() ? true : false;
        }
        return false;
    }

    /**
     * <p>
     * 描述：根据主键id更新对应的数据
     * </p>
     *
     * @param model 需要更新的数据
     * @return true 更新成功| false 更新失败
     */
    public synchronized static boolean updateByPrimaryKey(ClassicalRecordModel model) {
        SQLiteDatabase database = DatabaseManager.getDatabase();
        long begin = SystemClock.elapsedRealtime();
        if (database != null && database.isOpen()) {
            boolean result = false;
            // The null check comes after the database check; either way the result is false, and
            // nothing is logged.
            if (model == null) {
                return false;
            }
            int updateCount = 0;
            String[] selectArgs = new String[1];
            selectArgs[0] = String.valueOf(model.id);
            ContentValues cv = null;

            try {
                // Writes every field, not only the changed ones, so stale values held in the model
                // overwrite the row.
                cv = getContentValues(model, null);
                updateCount = database.update(TABLE_NAME, cv, PRIMARY_KEY_WHERE, selectArgs);
            } catch (Exception e) {
                e.printStackTrace();
                updateCount = 0;
            }

            // Success means exactly one row changed. A missing id gives 0, and both 0 and more
            // than one count as failure.
            if (1 == updateCount) {
                result = true;
            }
            DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME,
                    SystemClock.elapsedRealtime() - begin, result);
            return result;
        }
        return false;
    }

    /**
     * <p>
     * 描述：根据主键id批量更新对应的数据
     * </p>
     *
     * @param modelList 需要更新的数据
     * @return 更新的条数
     */
    public static synchronized int updateByPrimaryKey(List<ClassicalRecordModel> modelList) {
        long begin = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (modelList == null || modelList.size() == 0) {
            return 0;
        }
        // One argument array is reused for every model, because each update call binds its
        // arguments during that call.
        String[] selectArgs = new String[1];
        if (database != null && database.isOpen()) {
            database.beginTransaction();
            ContentValues cv = null;
            int updateCount = 0;
            try {
                for (ClassicalRecordModel model : modelList) {
                    selectArgs[0] = String.valueOf(model.id);
                    cv = getContentValues(model, null);
                    // Adds the rows each update changed. A model whose id matches nothing adds 0
                    // without stopping the loop, and the transaction is still committed.
                    updateCount += database.update(TABLE_NAME, cv, PRIMARY_KEY_WHERE, selectArgs);
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including a NullPointerException from a null list element, rolls
                // back every update in the batch and reports 0.
                updateCount = 0;
            } finally {
                database.endTransaction();
            }
            // The success flag compares changed rows with list size; for example, three models
            // with one unknown id return 2 and log a failure.
            DatabaseManager.getPerformanceLogger().logUpdate(TABLE_NAME,
                    SystemClock.elapsedRealtime() - begin, updateCount, updateCount ==
                            modelList.size());
            return updateCount;
        }
        return 0;
    }

    /**
     * <p>
     * 描述：根据主键id删除对应的数据
     * </p>
     *
     * @param model 需要删除的model
     * @return true 删除成功| false 删除失败
     */
    public synchronized static boolean deleteByPrimaryKey(ClassicalRecordModel model) {
        long begin = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (database != null && database.isOpen()) {
            boolean result = false;
            if (model == null) {
                return false;
            }
            int deleteCount = 0;
            String[] selectArgs = new String[1];
            // Only the model's id is used to find the row; its other fields are ignored.
            selectArgs[0] = String.valueOf(model.id);
            try {
                deleteCount = database.delete(TABLE_NAME, PRIMARY_KEY_WHERE, selectArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // As with the single update, success needs exactly one deleted row.
            if (1 == deleteCount) {
                result = true;
            }
            DatabaseManager.getPerformanceLogger().logDeleteSingle(TABLE_NAME,
                    SystemClock.elapsedRealtime() - begin, result);
            return result;
        }
        return false;
    }

    /**
     * <p>
     * 描述：清空表数据
     * </p>
     *
     * @return true 清空成功| false 清空失败
     */
    public static synchronized boolean deleteAll() {
        SQLiteDatabase database = DatabaseManager.getDatabase();
        long begin = SystemClock.elapsedRealtime();
        if (database != null && database.isOpen()) {
            // Starts as true and is cleared only when the statement throws SQLException. Any other
            // runtime exception propagates to the caller after the finally block ends the
            // transaction.
            boolean result = true;
            database.beginTransaction();
            try {
                // The square brackets quote the table name as an SQLite identifier. With no WHERE
                // clause, the statement removes every row.
                database.execSQL("DELETE FROM [" + TABLE_NAME + "]");
                database.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
                result = false;
            } finally {
                database.endTransaction();
            }

            DatabaseManager.getPerformanceLogger().logDeleteAll(TABLE_NAME,
                    SystemClock.elapsedRealtime() - begin);
            return result;
        }
        return false;
    }

    /**
     * <p>
     * 描述：根据条件删除对应的数据
     * </p>
     *
     * @param selection 条件
     * @param args 与whereClause中的"?”相关的查询数据
     * @return 被删除数据的总数
     */
    public static synchronized int delete(String selection, Object... args) {
        long begin = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        // -1 stands for a closed database or a failed delete, which keeps it apart from 0, meaning
        // nothing matched.
        int deleteCount = -1;
        if (database != null && database.isOpen()) {
            String[] selectionArgs = getConvertedArgs(args);
            try {
                // SQLiteDatabase.delete treats a null selection as "delete all rows", and then
                // returns the number of rows it removed.
                deleteCount = database.delete(TABLE_NAME, selection, selectionArgs);
            } catch (Exception e) {
                e.printStackTrace();
                deleteCount = -1;
            }
            // Logs the selection text with its ? placeholders still in it; the bound values are
            // not included.
            DatabaseManager.getPerformanceLogger().logDelete(TABLE_NAME,
                    SystemClock.elapsedRealtime() - begin,
                    "DELETE from " + TABLE_NAME + " where " + selection, deleteCount);
            return deleteCount;
        }
        return -1;
    }

    /**
     * <p>
     * 描述：根据条件更新对应的数据
     * </p>
     *
     * @param model 需要更新的数据
     * @param columns 需要更新的字段
     * @param whereClause 条件
     * @param whereArgs 与whereClause中的"?”相关的查询数据
     * @return true 更新成功| false 更新失败
     */
    public static synchronized boolean update(ClassicalRecordModel model, String[] columns,
                                              String whereClause, Object... whereArgs) {
        long begin = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (database != null && database.isOpen()) {
            boolean result = false;
            if (model == null) {
                return false;
            }
            int updateCount = 0;
            // The Object arguments go through getConvertedArgs, so Booleans and enums bind the
            // same way they do in query and delete.
            String[] selectArgs = getConvertedArgs(whereArgs);
            ContentValues cv = null;
            try {
                // A columns subset gives a partial update; for example, {ISINTERPRETFINISH} with
                // "id=?" and "a1" changes only isInterpretFinish for row a1.
                cv = getContentValues(model, columns);
                updateCount = database.update(TABLE_NAME, cv, whereClause, selectArgs);
            } catch (Exception e) {
                e.printStackTrace();
                updateCount = 0;
            }
            // A where clause that matches several rows updates all of them, yet the method returns
            // false, because only exactly one changed row counts as success.
            if (1 == updateCount) {
                result = true;
            }
            DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME,
                    SystemClock.elapsedRealtime() - begin, result);
            return result;
        }
        return false;
    }

    /**
     * <p>
     * 描述：指定条件查询
     * </p>
     *
     * @param distinct 不允许重复
     * @param columns 需要查询的列,null为全部列
     * @param selection 查询的条件，不包含"where"
     * @param args 对应selection中"?"以字符串形式表示的条件
     * @param groupBy 指定聚组(可为空)
     * @param having 指定聚条件(可为空)
     * @param orderBy 排列方式(可为空)
     * @param limit 查询的条目限制(可为空)
     * @return T实例的数组，未找到返回null
     */
    public static synchronized List<ClassicalRecordModel> query(
            boolean distinct, String[] columns, String selection, Object[] args,
            String groupBy, String having, String orderBy, String limit) {
        List<ClassicalRecordModel> result = null;
        long begin = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (database != null && database.isOpen()) {
            Cursor cursor = null;
            // The Object arguments are converted up front; a null or empty args array gives a null
            // selection array.
            String[] selectionArgs = getConvertedArgs(args);
            try {
                cursor = database.query(distinct, TABLE_NAME, columns, selection, selectionArgs,
                        groupBy, having, orderBy, limit);
                // A list is created only when rows exist, so callers get null rather than an empty
                // list when nothing matches.
                if (cursor != null && cursor.getCount() > 0) {
                    result = new ArrayList<ClassicalRecordModel>();
                    while (cursor.moveToNext()) {
                        // Rows that getModelByCursor cannot read are dropped, so the list can be
                        // shorter than the cursor's row count.
                        ClassicalRecordModel model = getModelByCursor(cursor);
                        if (model != null) {
                            result.add(model);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed in finally on every path; an error during close is ignored so that it
                // cannot hide the query's result.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        // 忽略
                    }
                }
            }
            // Logs the SQL text rebuilt from the parts with no bound arguments, plus the number of
            // models returned. Nothing is logged when the database was unavailable.
            DatabaseManager.getPerformanceLogger().logQuery(TABLE_NAME,
                    SystemClock.elapsedRealtime() - begin,
                    SQLiteQueryBuilder.buildQueryString(distinct, TABLE_NAME, columns, selection,
                            groupBy, having, orderBy, limit), (result == null ? 0 : result.size()));
        }
        return result;
    }

    /**
     * <p>
     * 描述：通过给定的列的值查询表中的多项实例
     * </p>
     *
     * @param selection 查询的条件，不包含"where"
     * @param args 对应selection中"?"以字符串形式表示的条件
     * @return T实例的数组，未找到返回null
     */
    public static List<ClassicalRecordModel> query(String selection, Object... args) {
        // A call with no arguments passes an empty array, which getConvertedArgs turns into null.
        return query(false, null, selection, args, null, null, null, null);
    }

    /**
     * <p>
     * 描述：通过给定的列的值查询表中的多项实例
     * </p>
     *
     * @param selection 查询的条件，不包含"where"
     * @param args 对应selection中"?"以字符串形式表示的条件
     * @param orderBy 排列方式(可为空)
     * @return T实例的数组，未找到返回null
     */
    public static List<ClassicalRecordModel> query(String selection, Object[] args, String orderBy) {
        // The same as the selection-only form, with a sort order added; a null orderBy leaves the
        // row order to SQLite.
        return query(false, null, selection, args, null, null, orderBy, null);
    }

    /**
     * <p>
     * 描述：通过给定的列的值查询表中的多项实例
     * </p>
     *
     * @param selection 查询的条件，不包含"where"
     * @param args 对应selection中"?"以字符串形式表示的条件
     * @param orderBy 排列方式(可为空)
     * @param limit 查询的条目限制(可为空)
     * @return T实例的数组，未找到返回null
     */
    public static List<ClassicalRecordModel> query(String selection, Object[] args,
                                                   String orderBy, String limit) {
        // limit is passed to SQLite as text, for example "10" or "20,10".
        return query(false, null, selection, args, null, null, orderBy, limit);
    }

    /**
     * <p>
     * 描述：查找全部数据
     * </p>
     *
     * @return T实例的数组，未找到返回null
     */
    public static List<ClassicalRecordModel> queryAll() {
        // A null selection matches every row; an empty table still returns null.
        return query(false, null, null, null, null, null, null, null);
    }
}
