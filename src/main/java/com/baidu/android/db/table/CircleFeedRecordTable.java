/*
 * Maps CircleFeedRecordModel objects to rows of one SQLite table and back, with static CRUD
 * methods that all take the database from DatabaseManager. Writes go through getContentValues,
 * which turns a model into ContentValues. Reads go through the general query method, which turns
 * where-arguments into strings with getConvertedArgs and rebuilds each row with getModelByCursor.
 * Every public method checks that the database is open before use, reports failure through its
 * return value instead of throwing, and sends its elapsed time to the performance logger. Most
 * methods are static synchronized, so calls on this class run one at a time.
 */
package com.baidu.android.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.model.CircleFeedRecordModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CircleFeedRecordTable {
    /**
     * Both the table name and the column constants below are used directly as SQL identifiers and
     * ContentValues keys, so they must match the table schema.
     */
    public static final String TABLE_NAME = "CircleFeedRecordModel";

    /**
     * Column names for each model field; getContentValues, getModelByCursor and callers' where
     * clauses all depend on these exact strings.
     */
    public static final String TYPE = "type";
    public static final String SUBTYPE = "subType";
    public static final String ARTICLEID = "articleid";
    public static final String ISREAD = "isRead";
    public static final String STARTTIME = "startTime";
    public static final String TITLE = "title";
    public static final String ISSUBLINE = "issubline";
    public static final String CONTENT = "content";
    public static final String URL = "url";
    public static final String COMMENTNUM = "commentNum";
    public static final String COMMENTSCORE = "commentScore";
    public static final String PAGEVIEW = "pageView";
    public static final String NICKNAME = "nickName";
    public static final String AVATAR = "avatar";
    public static final String PUBLISHTIME = "publishTime";
    public static final String HASFAVOR = "hasFavor";
    public static final String VIPSTATUS = "vipStatus";
    public static final String ID = "id";

    /**
     * Rows are keyed by articleid, not by id, in the methods that update or delete by primary key.
     */
    private static final String PRIMARY_KEY_WHERE = ARTICLEID + " =? ";

    /**
     * 获取model对应的ContentValues对象
     * 
     * @param columns 要存储到ContentValues中的列名，为null时存储全部列
     * @return ContentValues对象
     */
    private static ContentValues getContentValues(CircleFeedRecordModel model, String[] columns) {
        // A null column array means every field is written; otherwise only the listed names are
        // written and unknown names are ignored. For example, columns {"title", "isRead"} yields
        // exactly two entries.
        ContentValues values = new ContentValues();
        List<String> columnList = null;

        if (columns != null) {
            // The list view lets each field below be tested with contains; a null model throws a
            // NullPointerException on the first field read, which callers catch.
            columnList = Arrays.asList(columns);
        }

        if (columnList == null || columnList.contains(ID))
            values.put(ID, model.id);
        if (columnList == null || columnList.contains(TYPE))
            values.put(TYPE, model.type);
        if (columnList == null || columnList.contains(SUBTYPE))
            values.put(SUBTYPE, model.subType);
        if (columnList == null || columnList.contains(ARTICLEID))
            values.put(ARTICLEID, model.articleid);
        if (columnList == null || columnList.contains(ISREAD))
            values.put(ISREAD, model.isRead ? 1 : 0);
        if (columnList == null || columnList.contains(STARTTIME))
            values.put(STARTTIME, model.startTime);
        if (columnList == null || columnList.contains(TITLE))
            values.put(TITLE, model.title);
        if (columnList == null || columnList.contains(ISSUBLINE))
            values.put(ISSUBLINE, model.issubline ? 1 : 0);
        if (columnList == null || columnList.contains(CONTENT))
            values.put(CONTENT, model.content);
        if (columnList == null || columnList.contains(URL))
            values.put(URL, model.url);
        if (columnList == null || columnList.contains(COMMENTNUM))
            values.put(COMMENTNUM, model.commentNum);
        if (columnList == null || columnList.contains(COMMENTSCORE))
            values.put(COMMENTSCORE, model.commentScore);
        if (columnList == null || columnList.contains(PAGEVIEW))
            values.put(PAGEVIEW, model.pageView);
        if (columnList == null || columnList.contains(NICKNAME))
            values.put(NICKNAME, model.nickName);
        if (columnList == null || columnList.contains(AVATAR))
            values.put(AVATAR, model.avatar);
        if (columnList == null || columnList.contains(PUBLISHTIME))
            values.put(PUBLISHTIME, model.publishTime);
        if (columnList == null || columnList.contains(HASFAVOR))
            values.put(HASFAVOR, model.hasFavor);
        if (columnList == null || columnList.contains(VIPSTATUS))
            values.put(VIPSTATUS, model.vipStatus);

        return values;
    }

    /**
     * 将用户传入的参数args,转换为String[]数组
     * 
     * @param args 传入的参数
     * @return 生成的String[]
     */
    private static String[] getConvertedArgs(Object... args) {

        // A null or empty array becomes null, which SQLite accepts when the where clause has no
        // placeholders.
        if (args == null || args.length <= 0) {
            return null;
        }
        String[] newArgs = new String[args.length];
        int index = 0;
        // 为了解决sqlite boolean 类型数值转换问题
        for (Object obj : args) {
            // Boolean arguments become "1" or "0" to match how flags are stored. For example,
            // (true, 5L) converts to {"1", "5"}.
            if (obj instanceof Boolean) {
                if ((Boolean) obj) {
                    newArgs[index] = "1";
                } else {
                    newArgs[index] = "0";
                }
            } else {
                // String concatenation turns any other value into its text, and a null element
                // becomes the text "null".
                newArgs[index] = obj + "";
            }
            index++;
        }
        return newArgs;
    }

    /**
     * 
     * 解析结果集，封装并返回model对象
     * 每次读取前调用cursor.isNull()方法作为防护措施
     * 
     * @param cursor
     * @return <p>
     *         成功返回model对象
     *         </p>
     *         <p>
     *         失败返回null
     *         </p>
     */
    private static CircleFeedRecordModel getModelByCursor(Cursor cursor) {

        // Fields whose column is missing from the projection (index -1) or holds SQL NULL keep the
        // model's default values, so partial-column queries still produce models.
        CircleFeedRecordModel model = new CircleFeedRecordModel();
        try {
            int id = cursor.getColumnIndex(ID);
            if (id != -1 && !cursor.isNull(id)) {
                model.id = cursor.getLong(id);
            }

            id = cursor.getColumnIndex(TYPE);
            if (id != -1 && !cursor.isNull(id)) {
                model.type = cursor.getInt(id);
            }

            id = cursor.getColumnIndex(SUBTYPE);
            if (id != -1 && !cursor.isNull(id)) {
                model.subType = cursor.getInt(id);
            }

            id = cursor.getColumnIndex(ARTICLEID);
            if (id != -1 && !cursor.isNull(id)) {
                model.articleid = cursor.getString(id);
            }

            id = cursor.getColumnIndex(ISREAD);
            if (id != -1 && !cursor.isNull(id)) {
                // Only the stored value 1 reads as true; any other integer reads as false.
                model.isRead = cursor.getInt(id) == 1;
            }

            id = cursor.getColumnIndex(STARTTIME);
            if (id != -1 && !cursor.isNull(id)) {
                model.startTime = cursor.getLong(id);
            }

            id = cursor.getColumnIndex(TITLE);
            if (id != -1 && !cursor.isNull(id)) {
                model.title = cursor.getString(id);
            }

            id = cursor.getColumnIndex(ISSUBLINE);
            if (id != -1 && !cursor.isNull(id)) {
                model.issubline = cursor.getInt(id) == 1;
            }

            id = cursor.getColumnIndex(CONTENT);
            if (id != -1 && !cursor.isNull(id)) {
                model.content = cursor.getString(id);
            }

            id = cursor.getColumnIndex(URL);
            if (id != -1 && !cursor.isNull(id)) {
                model.url = cursor.getString(id);
            }

            id = cursor.getColumnIndex(COMMENTNUM);
            if (id != -1 && !cursor.isNull(id)) {
                model.commentNum = cursor.getString(id);
            }

            id = cursor.getColumnIndex(COMMENTSCORE);
            if (id != -1 && !cursor.isNull(id)) {
                model.commentScore = cursor.getString(id);
            }

            id = cursor.getColumnIndex(PAGEVIEW);
            if (id != -1 && !cursor.isNull(id)) {
                model.pageView = cursor.getString(id);
            }

            id = cursor.getColumnIndex(NICKNAME);
            if (id != -1 && !cursor.isNull(id)) {
                model.nickName = cursor.getString(id);
            }

            id = cursor.getColumnIndex(AVATAR);
            if (id != -1 && !cursor.isNull(id)) {
                model.avatar = cursor.getString(id);
            }

            id = cursor.getColumnIndex(PUBLISHTIME);
            if (id != -1 && !cursor.isNull(id)) {
                model.publishTime = cursor.getLong(id);
            }

            id = cursor.getColumnIndex(HASFAVOR);
            if (id != -1 && !cursor.isNull(id)) {
                model.hasFavor = cursor.getInt(id);
            }

            id = cursor.getColumnIndex(VIPSTATUS);
            if (id != -1 && !cursor.isNull(id)) {
                model.vipStatus = cursor.getInt(id);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any read failure discards the whole row, and query skips rows that come back null.
            return null;
        }

        return model;
    }

    /**
     * 插入一条数据
     * 
     * @param model 待插入数据库的对象
     * @return <p>
     *         插入成功返回true
     *         </p>
     *         <p>
     *         失败返回false
     *         </p>
     */
    public static synchronized boolean insert(CircleFeedRecordModel model) {
        long startTime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        ContentValues values = null;
        try {
            // The values are built before the database check, so a null model fails here and
            // returns false without touching the database.
            values = getContentValues(model, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (database == null || !database.isOpen()) {
            return false;
        }
        long rowId = -1;
        try {
            // insertOrThrow raises on constraint errors instead of returning -1. The catch leaves
            // rowId at -1, so the method reports failure and the time is still logged.
            rowId = database.insertOrThrow(TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatabaseManager.getPerformanceLogger().logInsertSingle(TABLE_NAME,
                SystemClock.elapsedRealtime() - startTime, (rowId > 0));
        return rowId > 0;
    }

    /**
     * 插入一条数据,并将插入后的结果返回
     * 
     * @param model 待插入的数据
     * @return <p>
     *         插入成功返回插入后生成的model对象
     *         </p>
     *         <p>
     *         失败返回null
     *         </p>
     */
    public static synchronized CircleFeedRecordModel insertAndGet(CircleFeedRecordModel model) {
        long startTime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        CircleFeedRecordModel m = null;
        ContentValues values = null;
        try {
            values = getContentValues(model, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (database == null || !database.isOpen()) {
            return m;
        }
        // The insert and the read-back share one transaction, so the new row is committed only if
        // it can be reread.
        database.beginTransaction();
        try {
            long lastInsertRowid = database.insertOrThrow(TABLE_NAME, null, values);
            if (lastInsertRowid != -1) {
                // The lookup uses SQLite's built-in _rowid_ with the returned row id. The Long
                // argument is passed to getConvertedArgs as a string, and query can re-enter
                // because this thread already holds the class lock.
                List<CircleFeedRecordModel> list =
                        query("_rowid_=?", new Object[] {
                            lastInsertRowid
                        });
                // query returns null when no row matches and never returns an empty list for a
                // found row, so get(0) is reached only when there is a result.
                if (list != null) {
                    m = list.get(0);
                    database.setTransactionSuccessful();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Without setTransactionSuccessful, endTransaction rolls the insert back, so a failed
            // reread leaves no row behind and returns null.
            database.endTransaction();
        }
        DatabaseManager.getPerformanceLogger().logInsertAndGetSingle(TABLE_NAME,
                SystemClock.elapsedRealtime() - startTime, (m != null));
        return m;
    }

    /**
     * 更新一条数据,并指定更新的列
     * 
     * @param model 更新的数据内容
     * @param columns 需要更新的列
     * @param whereClause 用于过滤更新的数据
     * @param selectionArgs 用于过滤更新的数据
     * @return <p>
     *         更新成功返回true
     *         </p>
     *         <p>
     *         失败返回false
     *         </p>
     */
    public static synchronized boolean update(CircleFeedRecordModel model, String[] columns,
            String whereClause, Object... selectionArgs) {
        long startTime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (model == null) {
            return false;
        }
        if (database == null || !database.isOpen()) {
            return false;
        }
        boolean ret = false;
        // The where arguments are converted to strings once, before the call, so Boolean arguments
        // match the stored 1/0 flags.
        String[] valuesArgs = getConvertedArgs(selectionArgs);
        try {
            // Success means exactly one row changed. A clause matching zero or several rows
            // returns false, but any rows it matched are still updated.
            if (1 == database.update(TABLE_NAME, getContentValues(model, columns), whereClause,
                    valuesArgs)) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME,
                SystemClock.elapsedRealtime() - startTime, ret);
        return ret;
    }

    /**
     * 根据主键更新数据
     * 
     * @param model 待更新的数据
     * @return <p>
     *         更新成功返回 true
     *         </p>
     *         <p>
     *         更新失败返回 false
     *         </p>
     */
    public static synchronized boolean updateByPrimaryKey(CircleFeedRecordModel model) {
        SQLiteDatabase database = DatabaseManager.getDatabase();
        long startTime = SystemClock.elapsedRealtime();
        if (database == null || !database.isOpen()) {
            return false;
        }
        if (model == null) {
            return false;
        }
        String[] whereArgs = new String[1];
        boolean result = false;
        // The key comes from articleid; String.valueOf turns a null articleid into the text
        // "null".
        whereArgs[0] = String.valueOf(model.articleid);
        try {
            // All columns are written, including id, so every field of the stored row is
            // overwritten with the model's values.
            if (1 == database.update(TABLE_NAME, getContentValues(model, null), PRIMARY_KEY_WHERE,
                    whereArgs)) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME,
                SystemClock.elapsedRealtime() - startTime, result);
        return result;
    }

    /**
     * 替换一条数据，如果不存在则插入
     * 
     * @param model 替换的数据内容
     * @return <p>
     *         替换成功返回true
     *         </p>
     *         失败返回 false
     */
    public static synchronized boolean replace(CircleFeedRecordModel model) {
        long startTime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        ContentValues values = null;
        try {
            values = getContentValues(model, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (database == null || !database.isOpen()) {
            return false;
        }
        long rowId = -1;
        try {
            // replaceOrThrow runs INSERT OR REPLACE, so a row that clashes on a unique constraint
            // is deleted and the new one inserted in its place.
            rowId = database.replaceOrThrow(TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatabaseManager.getPerformanceLogger().logReplaceSingle(TABLE_NAME,
                SystemClock.elapsedRealtime() - startTime, (rowId > 0));
        return rowId > 0;
    }

    /**
     * 删除数据库全部记录
     * 
     * @return <p>
     *         删除成功返回true
     *         </p>
     *         <p>
     *         失败返回 false
     *         </p>
     */
    public static synchronized boolean deleteAll() {
        long startTime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (database == null || !database.isOpen()) {
            return false;
        }
        boolean ret = false;
        // The transaction makes the delete all-or-nothing. The timing is logged whether or not it
        // succeeded.
        database.beginTransaction();
        try {
            // The square brackets quote the table name as an SQLite identifier.
            database.execSQL("DELETE FROM [" + TABLE_NAME + "]");
            database.setTransactionSuccessful();
            ret = true;
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
        DatabaseManager.getPerformanceLogger().logDeleteAll(TABLE_NAME,
                SystemClock.elapsedRealtime() - startTime);
        return ret;
    }

    /**
     * 根据主键删除一条数据
     * 
     * @param model 待删除的数据
     * @see CircleFeedRecordModel
     * @return <p>
     *         删除成功返回true
     *         </p>
     *         <p>
     *         失败返回false
     *         </p>
     */
    public static synchronized boolean deleteByPrimaryKey(CircleFeedRecordModel model) {
        long startTime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (database == null || !database.isOpen()) {
            return false;
        }
        if (model == null) {
            return false;
        }
        boolean result = false;
        String[] whereArgs = {
                String.valueOf(model.articleid)
        };
        try {
            // As with updateByPrimaryKey, success requires exactly one removed row matching the
            // model's articleid.
            if (1 == database.delete(TABLE_NAME, PRIMARY_KEY_WHERE, whereArgs)) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatabaseManager.getPerformanceLogger().logDeleteSingle(TABLE_NAME,
                SystemClock.elapsedRealtime() - (startTime), result);
        return result;
    }

    /**
     * @param whereClause 查询条件
     * @param whereArgs 查询参数
     */
    public static List<CircleFeedRecordModel> query(String whereClause, Object... whereArgs) {
        // These overloads fill in the remaining arguments of the full query with null and use
        // distinct = false, so they share its null-on-empty result.
        return query(false, null, whereClause, whereArgs, null, null, null, null);
    }

    /**
     * @param whereClause 查询条件
     * @param whereArgs 查询参数
     * @param orderBy 排序
     */
    public static List<CircleFeedRecordModel> query(String whereClause, Object[] whereArgs,
            String orderBy) {
        return query(false, null, whereClause, whereArgs, null, null, orderBy, null);
    }

    /**
     * @param whereClause 查询条件
     * @param whereArgs 查询参数
     * @param orderBy 排序
     * @param limit 查询结果数量
     */
    public static List<CircleFeedRecordModel> query(String whereClause, Object[] whereArgs,
            String orderBy, String limit) {
        return query(false, null, whereClause, whereArgs, null, null, orderBy, limit);
    }

    public static List<CircleFeedRecordModel> queryAll() {
        // Passing null for the selection returns every row, or null if the table is empty.
        return query(false, null, null, null, null, null, null, null);
    }

    /**
     * 查询数据
     */
    public static synchronized List<CircleFeedRecordModel> query(boolean distinct,
            String[] columns, String selection, Object[] selectionArgs, String groupBy,
            String having, String orderBy, String limit) {
        long startTime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        // The method returns null in three cases: the database is unavailable, no row matches, or
        // the query throws. Callers must check for null before using the list.
        if (database == null || !database.isOpen()) {
            return null;
        }
        String[] params = getConvertedArgs(selectionArgs);
        Cursor cursor = null;
        List<CircleFeedRecordModel> list = null;
        try {
            cursor = database.query(distinct, TABLE_NAME, columns, selection, params, groupBy,
                    having, orderBy, limit);
            // getCount forces the cursor to run the query; an empty result leaves list null
            // instead of an empty list.
            if (cursor != null && cursor.getCount() > 0) {
                // 全部读取成功后才返回结果
                List<CircleFeedRecordModel> models = new ArrayList<CircleFeedRecordModel>();
                CircleFeedRecordModel model;
                while (cursor.moveToNext()) {
                    model = getModelByCursor(cursor);
                    // Rows that fail to parse are dropped. If every row fails, an empty list is
                    // returned.
                    if (model != null) {
                        models.add(model);
                    }
                }
                list = models;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, and any close error is ignored so it cannot
            // replace the result.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        // The logged SQL is rebuilt from the query parts without the argument values, and the row
        // count is 0 when the result is null.
        DatabaseManager.getPerformanceLogger().logQuery(
                TABLE_NAME,
                SystemClock.elapsedRealtime() - startTime,
                SQLiteQueryBuilder.buildQueryString(distinct, TABLE_NAME, columns, selection,
                        groupBy, having, orderBy, limit), (list == null) ? 0 : list.size());
        return list;
    }

    /**
     * 插入数据库多条记录
     * 
     * @param objects 待插入数据
     * @return <p>
     *         插入成功返回 true
     *         </p>
     *         <p>
     *         插入失败返回false
     *         </p>
     */
    public static synchronized boolean insert(List<CircleFeedRecordModel> objects) {
        long startTime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (objects == null || objects.size() == 0) {
            return false;
        }

        if (database == null || !database.isOpen()) {
            return false;
        }

        int successNumber = 0;
        // All inserts share one transaction that is marked successful only after the last one. For
        // three models where the second throws, successNumber stays 1, the batch rolls back and
        // false is returned.
        database.beginTransaction();
        try {
            for (CircleFeedRecordModel model : objects) {
                ContentValues values = null;
                try {
                    values = getContentValues(model, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning here still runs the finally block, which ends the transaction
                    // unmarked and rolls back the rows already inserted in this batch.
                    return false;
                }

                if (database.insertOrThrow(TABLE_NAME, null, values) > 0) {
                    successNumber++;
                } else {
                    return false;
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
        DatabaseManager.getPerformanceLogger().logInsert(TABLE_NAME,
                SystemClock.elapsedRealtime() - startTime, objects.size(),
                successNumber == objects.size());
        return successNumber == objects.size();
    }

    /**
     * 替换多条数据库记录
     * 
     * @param objects 待替换的数据
     * @return <p>
     *         替换成功返回true
     *         </p>
     *         <p>
     *         替换失败返回false
     *         </p>
     */
    public static synchronized boolean replace(List<CircleFeedRecordModel> objects) {
        long startTime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (objects == null || objects.size() == 0) {
            return false;
        }

        if (database == null || !database.isOpen()) {
            return false;
        }

        int successNumber = 0;
        // Same all-or-nothing pattern as the list insert, but using INSERT OR REPLACE for each
        // model.
        database.beginTransaction();
        try {
            for (CircleFeedRecordModel model : objects) {
                ContentValues values = null;
                try {
                    values = getContentValues(model, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                if (database.replaceOrThrow(TABLE_NAME, null, values) > 0) {
                    successNumber++;
                } else {
                    return false;
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
        DatabaseManager.getPerformanceLogger().logReplace(TABLE_NAME,
                SystemClock.elapsedRealtime() - startTime, objects.size(),
                successNumber == objects.size());
        return successNumber == objects.size();
    }

    /**
     * 更新多条数据库记录
     * 
     * @param objects 待更新的数据库对象
     * @return 更新的行数，失败返回0
     */
    public static synchronized int updateByPrimaryKey(List<CircleFeedRecordModel> objects) {

        long startTime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (objects == null || objects.size() == 0) {
            return 0;
        }
        // One argument array is reused, and its single slot is overwritten with each model's key
        // on every pass.
        String[] whereArgs = new String[1];
        int successNumber = 0;
        if (database == null || !database.isOpen()) {
            return 0;
        }
        database.beginTransaction();
        try {
            for (CircleFeedRecordModel model : objects) {
                // A null model throws here, which moves to the catch, resets the count and rolls
                // back every earlier update.
                whereArgs[0] = String.valueOf(model.articleid);
                // The counts are summed before the commit. If a later model throws, the
                // transaction rolls back and 0 is returned.
                successNumber +=
                        database.update(TABLE_NAME, getContentValues(model, null), PRIMARY_KEY_WHERE,
                                whereArgs);
            }
            // A model whose articleid matches no row adds 0 but does not stop the commit. For
            // three models with two matches, 2 is returned and the batch is logged as not fully
            // successful.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            successNumber = 0;
        } finally {
            database.endTransaction();
        }
        DatabaseManager.getPerformanceLogger().logUpdate(TABLE_NAME,
                SystemClock.elapsedRealtime() - startTime, successNumber,
                successNumber == objects.size());
        return successNumber;
    }

    /**
     * 删除数据库记录
     * 
     * @param whereClause 查询条件
     * @param whereArgs 查询参数
     * @return <p>
     *         删除成功返回删除的行数
     *         </p>
     *         <p>
     *         删除失败返回-1
     *         </p>
     */
    public static synchronized int delete(String whereClause, Object... whereArgs) {
        long startTime = SystemClock.elapsedRealtime();
        SQLiteDatabase database = DatabaseManager.getDatabase();
        if (database == null || !database.isOpen()) {
            return -1;
        }
        // Boolean arguments become "1" or "0" here so they compare equal to stored flags.
        String[] convertedArgs = getConvertedArgs(whereArgs);
        int ret = -1;
        try {
            // A null where clause deletes every row. Any thrown error leaves ret at -1, which
            // separates failure from a successful delete of 0 rows.
            ret = database.delete(TABLE_NAME, whereClause, convertedArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatabaseManager.getPerformanceLogger().logDelete(TABLE_NAME,
                SystemClock.elapsedRealtime() - startTime,
                "DELETE from " + TABLE_NAME + " where " + whereClause, ret);
        return ret;
    }
}
