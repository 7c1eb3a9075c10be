/*
 * Reads and writes rows of the UserReciteWordsModel SQLite table, mapping each row to a
 * UserReciteWordsModel that is keyed by its spell column. A connection must first be handed over
 * through setDataBase and is kept in one static field. Each data method reads it through
 * getDatabase and returns a failure value (false, -1, 0 or null) while it is null or closed.
 * Writes turn a model into ContentValues with getContentValues, reads turn cursor rows back with
 * getModelByCursor, and caller where-arguments pass through getConvertedArgs. Most operations time
 * themselves with SystemClock.elapsedRealtime and report the duration and outcome to the
 * performance logger from DatabaseManager, and exceptions from the SQL calls are printed and
 * turned into failure results instead of being thrown.
 */
package com.baidu.android.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.model.UserReciteWordsModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserReciteWordsTable {
    
    /**
     * Shared connection read by each data operation; it stays null until setDataBase stores one,
     * and until then every operation returns its failure value.
     */
    private static SQLiteDatabase mDatabase = null;
    /**
     * Primary-key filter whose single placeholder is bound to String.valueOf(model.spell) by the
     * by-key delete and update methods.
     */
    private static final String PRIMARY_KEY_WHERE = "spell =? ";
    /**
     * Column names used both as ContentValues keys and as cursor column lookups; a columns filter
     * passed to update must match these strings exactly.
     */
    public static final String SPELL = "spell";
    public static final String MASTERYDEGREE = "masteryDegree";
    public static final String LASTRECITETIME = "lastReciteTime";
    public static final String FIRSTRECITETIME = "firstReciteTime";
    public static final String STATUS = "status";
    public static final String PLANLASTRECITETIME = "planLastReciteTime";

    public static final String TABLE_NAME = "UserReciteWordsModel";
    
    /**
     * 创建基于该类的表
     * 
     * @param database
     */
    public static void createTable(SQLiteDatabase database) {
        // The schema comes from the model class through DatabaseCreator; this uses the passed
        // database, not the stored one, so it can run before setDataBase.
        DatabaseCreator.createTable(database, UserReciteWordsModel.class, null);
    }
    /**
     * 根据条件从表中删除相应的数据
     * 
     * @param whereClause
     * @param whereArgs
     * @return
     */
    public static synchronized int delete(String whereClause,
            Object... whereArgs) {

        long begin = SystemClock.elapsedRealtime();
        SQLiteDatabase database = getDatabase();
        // -1 stands for both an unavailable database and a failed delete, which keeps them apart
        // from a successful delete that matched 0 rows.
        int rowCount = -1;
        if (database == null || !database.isOpen()) {
            return rowCount;
        }
        // Placeholders in whereClause are bound from the converted strings; a null whereClause
        // makes SQLiteDatabase.delete remove every row.
        String[] args = getConvertedArgs(whereArgs);
        try {
            rowCount = database.delete(TABLE_NAME, whereClause, args);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The logged SQL keeps the ? placeholders; the argument values are not included.
        DatabaseManager
                .getPerformanceLogger()
                .logDelete(
                        TABLE_NAME,
                        SystemClock.elapsedRealtime() - begin,
                        "DELETE from " + TABLE_NAME + " where " + whereClause,
                        rowCount);

        return rowCount;
    }
    /**
     * 从表中删除所有数据
     * 
     * @return
     */
    public static synchronized boolean deleteAll() {

        long begin = SystemClock.elapsedRealtime();
        SQLiteDatabase database = getDatabase();

        if (database == null || !database.isOpen()) {
            return false;
        }
        // The single DELETE runs in a transaction; if execSQL throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back.
        database.beginTransaction();

        boolean deleteSuccess = false;

        try {
            // Square brackets quote the table name for SQLite; unlike delete, no row count is
            // returned, only whether the statement ran.
            database.execSQL("DELETE FROM [" + TABLE_NAME + "]");
            database.setTransactionSuccessful();
            deleteSuccess = true;
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
        DatabaseManager
                .getPerformanceLogger()
                .logDeleteAll(TABLE_NAME, SystemClock.elapsedRealtime() - begin);
        return deleteSuccess;
    }
    /**
     * 根据主键从表中删除对应数据
     * 
     * @param model
     *            数据模型
     * @return
     */
    public static synchronized boolean deleteByPrimaryKey(
            UserReciteWordsModel model) {
        long begin = SystemClock.elapsedRealtime();
        SQLiteDatabase database = getDatabase();

        if (database == null || !database.isOpen()) {
            return false;
        }
        if (model == null)
            return false;

        boolean deleteSuccess = false;
        String whereArgs[] = new String[] { String.valueOf(model.spell) };
        try {
            // Success means exactly one row matched the spell key; a count of 0, meaning no such
            // word, gives false.
            deleteSuccess = 1 == database.delete(TABLE_NAME, PRIMARY_KEY_WHERE,
                    whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatabaseManager.getPerformanceLogger().logDeleteSingle(TABLE_NAME,
                SystemClock.elapsedRealtime() - begin, deleteSuccess);

        return deleteSuccess;
    }

    /**
     * Builds insert and update values from the model. With columns null, all six fields are
     * copied; otherwise only the listed names are copied and unknown names are ignored. Example:
     * columns {"status", "spell"} yields just those two keys. A null model throws
     * NullPointerException at the first field access, which the insert and replace methods catch
     * and turn into a failure result.
     */
    private static ContentValues getContentValues(UserReciteWordsModel model,
            String[] columns) {

        ContentValues values = new ContentValues();
        List<String> columnList = null;

        if (columns != null) {
            // Arrays.asList gives a list view for the contains checks below; each check is a
            // linear scan over the requested names.
            columnList = Arrays.asList(columns);
        }

        if (columnList == null || columnList.contains(SPELL))
            values.put(SPELL, model.spell);
        if (columnList == null || columnList.contains(MASTERYDEGREE))
            values.put(MASTERYDEGREE, model.masteryDegree);
        if (columnList == null || columnList.contains(LASTRECITETIME))
            values.put(LASTRECITETIME, model.lastReciteTime);
        if (columnList == null || columnList.contains(FIRSTRECITETIME))
            values.put(FIRSTRECITETIME, model.firstReciteTime);
        if (columnList == null || columnList.contains(STATUS))
            values.put(STATUS, model.status);
        if (columnList == null || columnList.contains(PLANLASTRECITETIME))
            values.put(PLANLASTRECITETIME, model.planLastReciteTime);
        return values;
    }

    /**
     * Turns caller arguments into the String[] that SQLite binds. Booleans become "1" or "0", and
     * everything else goes through String.valueOf. Example: (true, 3, "apple") gives {"1", "3",
     * "apple"}. Null or zero-length input yields null, meaning there is nothing to bind.
     */
    private static String[] getConvertedArgs(Object... whereArgs) {
        String[] args = null;
        if (whereArgs != null && whereArgs.length > 0) {
            args = new String[whereArgs.length];
            int index = 0;
            for (Object obj : whereArgs) {
                if (obj instanceof Boolean) {
                    if ((Boolean) obj)
                        args[index] = "1";
                    else
                        args[index] = "0";
                } else
                    args[index] = String.valueOf(obj);
                index++;
            }
        }
        return args;
    }

    /**
     * Not synchronized; it returns whatever setDataBase last stored, which may be null.
     */
    public static SQLiteDatabase getDatabase() {
        return mDatabase;
    }
    /**
     * 通过Cursor从对应数据指点行数据
     * 
     * @param cursor
     * @return
     */
    private static UserReciteWordsModel getModelByCursor(Cursor cursor) {

        // Starts from a fresh model, so a column missing from the cursor (getColumnIndex returns
        // -1, as when query projects only some columns) or holding SQL NULL keeps the model's
        // default value. Any exception while reading discards the partial model and returns null,
        // and query skips that row.
        UserReciteWordsModel model = new UserReciteWordsModel();
        try {
            int columnIndex = -1;

            columnIndex = cursor.getColumnIndex(SPELL);
            if (columnIndex != -1 && !cursor.isNull(columnIndex))
                model.spell = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex(MASTERYDEGREE);
            if (columnIndex != -1 && !cursor.isNull(columnIndex))
                model.masteryDegree = cursor.getInt(columnIndex);
            columnIndex = cursor.getColumnIndex(LASTRECITETIME);
            if (columnIndex != -1 && !cursor.isNull(columnIndex))
                model.lastReciteTime = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex(FIRSTRECITETIME);
            if (columnIndex != -1 && !cursor.isNull(columnIndex))
                model.firstReciteTime = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex(STATUS);
            if (columnIndex != -1 && !cursor.isNull(columnIndex))
                model.status = cursor.getInt(columnIndex);
            columnIndex = cursor.getColumnIndex(PLANLASTRECITETIME);
            if (columnIndex != -1 && !cursor.isNull(columnIndex))
                model.planLastReciteTime = cursor.getString(columnIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return model;
    }
    /**
     * 向数据库中插入一个数据模型对应的数据
     * 
     * @param model
     *            数据模型，不可为空
     * @return
     */
    public static synchronized boolean insert(UserReciteWordsModel model) {
        long begin = SystemClock.elapsedRealtime();
        SQLiteDatabase database = getDatabase();

        ContentValues values = null;
        try {
            // Values are built before the database check, so a null model fails here even when no
            // database is set.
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
            // insertOrThrow throws when the insert fails, for example on a constraint violation;
            // the catch leaves rowId at -1, so the method returns false.
            rowId = database.insertOrThrow(TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DatabaseManager.getPerformanceLogger().logInsertSingle(TABLE_NAME,
                SystemClock.elapsedRealtime() - begin, rowId > 0);
        return rowId > 0;
    }

    
    /**
     * 向数据库中插入一个数据模型对应的数据，并返回插入以后对应的数据模型
     * 
     * @param model
     *            数据模型，不可为空
     * @return
     */
    public static synchronized UserReciteWordsModel insertAndGet(UserReciteWordsModel model) {
        long begin = SystemClock.elapsedRealtime();
        SQLiteDatabase database = getDatabase();

        ContentValues values = null;
        try {
            values = getContentValues(model, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (database == null || !database.isOpen()) {
            return null;
        }
        UserReciteWordsModel newModel = null;

        // The insert and the read-back share one transaction, which is committed only after the
        // new row has been read back; otherwise endTransaction rolls the insert back and null is
        // returned.
        database.beginTransaction();
        try {
            long rowId = database.insertOrThrow(TABLE_NAME, null, values);

            if (rowId != -1) {
                // Reads the row back by SQLite's implicit rowid, which getConvertedArgs turns into
                // a string. query takes the same class lock that this thread already holds, so the
                // nested call does not block.
                List<UserReciteWordsModel> modelList = query("_rowid_=?",
                        rowId);
                // query returns null when no row matches; a non-null list is expected to hold the
                // new row at index 0, and an empty one would throw here, be caught, and roll back.
                if (modelList != null) {
                    newModel = modelList.get(0);
                    database.setTransactionSuccessful();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

        DatabaseManager
                .getPerformanceLogger()
                .logInsertAndGetSingle(TABLE_NAME,
                        SystemClock.elapsedRealtime() - begin,
                        newModel != null);
        return newModel;
    }

    /**
     * 根据条件，从数据库中查找对应的数据，注意，这边的selections必须为表中的一个字段名称 若使用非该表中的字段，报异常。
     * 
     * @param selections
     *            selection必须为该表中含有的字段，不可为空
     * @param args
     *            selection中对应的参数，与selections一一对应
     * @return 满足条件的数据
     */
    public static List<UserReciteWordsModel> query(String selections,
            Object... args) {
        // Varargs overload: each arg binds one ? in selections, in order, after conversion by
        // getConvertedArgs.
        return query(false, null, selections, args, null, null, null, null);
    }
    /**
     * 直接从数据库中查找所有的数据
     * 
     * @return
     */
    public static List<UserReciteWordsModel> queryAll() {
        // Returns null, not an empty list, when the table is empty or the database is unavailable.
        return query(false, null, null, null, null, null, null, null);
    }

    /**
     * 向数据库中插入一个数据模型对应的数据
     * 
     * @param model
     *            数据模型，不可为空
     * @return
     */
    public static synchronized boolean replace(UserReciteWordsModel model) {
        long begin = SystemClock.elapsedRealtime();
        SQLiteDatabase database = getDatabase();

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
            // replaceOrThrow issues INSERT OR REPLACE, so a row that conflicts on a unique
            // constraint is replaced instead of failing as it would in insert.
            rowId = database.replaceOrThrow(TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DatabaseManager.getPerformanceLogger().logReplaceSingle(TABLE_NAME,
                SystemClock.elapsedRealtime() - begin, rowId > 0);
        return rowId > 0;
    }

    /**
     * 将创建的数据库对象传递给这边
     * 
     * @param database
     *            创建的数据库对象
     */
    public static void setDataBase(SQLiteDatabase database) {
        // A null argument is ignored, so once a connection is stored this method cannot clear it.
        if (database != null)
            mDatabase = database;
    }

    /**
     * 将model数据更新到表中
     * 
     * @param model
     *            实体类数据
     * @param columns
     *            需要更新的字段字符串，可为空
     * @param selection
     *            更新条件
     * @param selectionArgs
     *            更新条件参数
     * 
     * @return 返回是否更新成功
     */
    public static synchronized boolean update(UserReciteWordsModel model,
            String[] columns, String selection, Object... selectionArgs) {

        long begin = SystemClock.elapsedRealtime();
        SQLiteDatabase database = getDatabase();

        if (model == null)
            return false;
        if (database == null || !database.isOpen()) {
            return false;
        }
        // selection placeholders bind from the converted args; columns limits which model fields
        // getContentValues writes, so listed fields are overwritten and the others stay unchanged.
        String[] args = getConvertedArgs(selectionArgs);
        int rowCount = -1;
        boolean updateSuccess = false;
        try {
            rowCount = database.update(TABLE_NAME, getContentValues(model, columns),
                    selection, args);
            // Only exactly one affected row counts as success: a selection matching 2 rows updates
            // both but returns false, and one matching no rows also returns false.
            updateSuccess = 1 == rowCount;
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME,
                SystemClock.elapsedRealtime() - begin, updateSuccess);

        return updateSuccess;
    }

    /**
     * 根据主键更新数据库中的数据
     * 
     * @param model
     *            对应的实体类
     * @return
     */
    public static synchronized boolean updateByPrimaryKey(
            UserReciteWordsModel model) {

        SQLiteDatabase database = getDatabase();
        long begin = SystemClock.elapsedRealtime();

        if (database == null || !database.isOpen()) {
            return false;
        }
        if (model == null)
            return false;

        String whereArgs[] = new String[] { String.valueOf(model.spell) };
        boolean updateSuccess = false;
        int updateCount = -1;
        try {
            // Writes all six fields, spell included, to the row whose spell equals the model's;
            // success requires exactly one match.
            updateCount = database.update(TABLE_NAME, getContentValues(model, null),
                    PRIMARY_KEY_WHERE, whereArgs);
            updateSuccess = updateCount == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME,
                SystemClock.elapsedRealtime() - begin, updateSuccess);

        return updateSuccess;
    }

    /**
     * 根据条件，从数据库中查找对应的数据，注意，这边的selection必须为表中的一个字段名称 若使用非该表中的字段，报异常。
     * 
     * @param selection
     *            selection必须为该表中含有的字段，不可为空
     * @param args
     *            selection中对应的参数，与selection一一对应
     * @param orderBy
     *            排序条件
     * @return 满足条件的数据
     */
    public static List<UserReciteWordsModel> query(String selection,
            Object[] args, String orderBy) {
        return query(false, null, selection, args, null, null, orderBy, null);
    }

    public static List<UserReciteWordsModel> query(String selection,
            Object[] args, String orderBy, String limit) {
        return query(false, null, selection, args, null, null, orderBy, limit);
    }

    /**
     * Core query that every other query overload delegates to. It returns null when the database
     * is unavailable, when no row matches, or when the query throws before any row is read;
     * otherwise it returns a list in cursor order that leaves out rows getModelByCursor could not
     * read.
     */
    public static synchronized List<UserReciteWordsModel> query(boolean distinct,
            String[] columns, String selection, Object[] selectionArgs,
            String groupBy, String having, String orderBy, String limit) {

        long begin = SystemClock.elapsedRealtime();

        SQLiteDatabase database = getDatabase();
        if (database == null || !database.isOpen()) {
            return null;
        }

        String[] args = getConvertedArgs(selectionArgs);

        Cursor cursor = null;
        List<UserReciteWordsModel> resultList = null;
        try {
            cursor = database.query(distinct, TABLE_NAME, columns, selection,
                    args, groupBy, having, orderBy, limit);
            // The list is allocated only when the cursor has rows, which is what makes "no rows"
            // come back as null instead of an empty list.
            if (cursor != null && cursor.getCount() > 0) {
                resultList = new ArrayList<UserReciteWordsModel>();
                while (cursor.moveToNext()) {
                    UserReciteWordsModel model = getModelByCursor(cursor);
                    if (model != null)
                        resultList.add(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor even after an exception; a failure while
            // closing is ignored so it cannot replace the result.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }

        // The logged SQL is rebuilt from the same parts without the arguments, and the logged
        // count is 0 when the result is null.
        DatabaseManager.getPerformanceLogger().logQuery(TABLE_NAME,
                SystemClock.elapsedRealtime() - begin,
                SQLiteQueryBuilder.buildQueryString(distinct, TABLE_NAME,
                        columns, selection, groupBy, having, orderBy, limit),
                resultList == null ? 0 : resultList.size());
        return resultList;
    }

    /**
     * 将数据插入到DB中,在一个事务中操作
     * 
     * @param list
     * @return
     */
    public static synchronized boolean insert(List<UserReciteWordsModel> list) {
        long begin = SystemClock.elapsedRealtime();

        SQLiteDatabase database = getDatabase();
        if (list == null || list.size() == 0) {
            return false;
        }

        if (database == null || !database.isOpen()) {
            return false;
        }

        // All rows go into one transaction, which commits only if every model converts and inserts
        // with a positive rowid.
        database.beginTransaction();
        int insertCount = 0;
        try {
            for (UserReciteWordsModel model : list) {
                ContentValues values = null;
                try {
                    values = getContentValues(model, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                long rowId = database.insertOrThrow(TABLE_NAME, null, values);
                // An early return leaves the transaction unmarked, so endTransaction in finally
                // rolls back the rows already inserted, and the logger call below is skipped.
                if (rowId <= 0) {
                    return false;
                }
                insertCount++;
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
        DatabaseManager
                .getPerformanceLogger()
                .logInsert(TABLE_NAME,
                        SystemClock.elapsedRealtime() - begin,
                        list.size(),
                        insertCount == list.size());
        return insertCount == list.size();
    }

    /**
     * 将list插入到表中
     * 
     * @param list
     *            model数据集合
     * @return 是否插入成功
     */
    public static synchronized boolean replace(List<UserReciteWordsModel> list) {
        long begin = SystemClock.elapsedRealtime();

        SQLiteDatabase database = getDatabase();
        if (list == null || list.size() == 0) {
            return false;
        }

        if (database == null || !database.isOpen()) {
            return false;
        }

        // Same all-or-nothing transaction as the list insert, but using INSERT OR REPLACE for each
        // model; an early false return rolls back every replacement made so far.
        database.beginTransaction();
        int replaceCount = 0;
        try {
            for (UserReciteWordsModel model : list) {
                ContentValues values = null;

                try {
                    values = getContentValues(model, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                long rowId = database.replaceOrThrow(TABLE_NAME, null, values);
                if (rowId <= 0) {
                    return false;
                }
                replaceCount++;
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();

        }
        DatabaseManager
                .getPerformanceLogger()
                .logReplace(TABLE_NAME,
                        SystemClock.elapsedRealtime() - begin,
                        list.size(),
                        replaceCount == list.size());
        // True only when every model was replaced; for example, 3 models with a failure on the
        // second return false with nothing committed.
        return replaceCount == list.size();
    }

    /**
     * 根据主键更新数据库中的数据
     * 
     * @param modelList
     *            对应的实体类集合
     * @return 更新的行数
     */
    public static synchronized int updateByPrimaryKey(
            List<UserReciteWordsModel> modelList) {

        long begin = SystemClock.elapsedRealtime();
        SQLiteDatabase database = getDatabase();

        if (modelList == null || modelList.size() == 0) {
            return 0;
        }

        if (database == null || !database.isOpen()) {
            return 0;
        }

        // Sums the affected rows across all models in one transaction; a model whose spell matches
        // no row adds 0 without stopping the loop.
        int updateCount = 0;
        database.beginTransaction();
        try {
            for (UserReciteWordsModel model : modelList) {
                String whereArgs[] = new String[] { String.valueOf(model.spell) };
                updateCount += database.update(TABLE_NAME, getContentValues(model, null),
                        PRIMARY_KEY_WHERE, whereArgs);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a null element in the list, rolls back every update and
            // reports 0 rows.
            updateCount = 0;
        } finally {
            database.endTransaction();
        }

        DatabaseManager
                .getPerformanceLogger()
                .logUpdate(TABLE_NAME,
                        SystemClock.elapsedRealtime() - begin,
                        updateCount,
                        updateCount == modelList.size());

        return updateCount;
    }
}
