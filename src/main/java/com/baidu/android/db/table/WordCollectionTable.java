/*
 * Maps WordCollectionModel objects to and from rows of the WordCollectionModel SQLite table
 * through static insert, replace, update, delete and query helpers. Each helper fetches the shared
 * database from DatabaseManager, returns a failure value (false, -1, 0 or null) when it is null or
 * closed, and catches database exceptions by printing them instead of throwing. Writes turn a
 * model into ContentValues with getContentValues, and reads rebuild models row by row with
 * getModelByCursor. Every method that touches the database directly is synchronized on the class,
 * and the list-based writes and insertAndGet run inside one transaction. Paths that reach the
 * database normally report their elapsed time to DatabaseManager's performance logger.
 */
package com.baidu.android.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.model.WordCollectionModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WordCollectionTable {

    public static final String TABLE_NAME = "WordCollectionModel";

    public static final String ID = "id";

    public static final String WORDID = "wordId";

    public static final String FAVORTIME = "favorTime";

    public static final String WORD = "word";

    public static final String PARAPHRASE = "paraphrase";

    /**
     * Bound to String.valueOf(model.id) by the primary-key delete and update methods.
     */
    private static final String PRIMARY_KEY_WHERE = ID + " =? ";

 
    /**
     * Returns the number of rows SQLite deleted, or -1 when the database is unavailable or the
     * delete throws; a null where deletes every row.
     */
    public synchronized static int delete(String where, Object... whereArgs) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();

        if (db == null || !db.isOpen()) {
            return -1;
        }
        // Boolean arguments become "1" or "0" so they match integer-stored flags, e.g. (7, true)
        // binds as {"7", "1"}.
        String[] args = getConvertedArgs(whereArgs);
        int ret = -1;

        try {
            ret = db.delete(TABLE_NAME, where, args);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String sql = "DELETE from " + TABLE_NAME + " where " + where;
        DatabaseManager.getPerformanceLogger().logDelete(TABLE_NAME, SystemClock.elapsedRealtime() - start, sql, ret);

        return ret;
    }

 
    /**
     * Returns true only when the DELETE statement ran without an SQLException; the transaction
     * commits only in that case.
     */
    public synchronized static boolean deleteAll() {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();

        if (db == null || !db.isOpen()) {
            return false;
        }
        boolean ret = false;

        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM [" + TABLE_NAME + "]");
            db.setTransactionSuccessful();
            ret = true;
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        DatabaseManager.getPerformanceLogger().logDeleteAll(TABLE_NAME, SystemClock.elapsedRealtime() - start);

        return ret;
    }

 
    /**
     * Succeeds only when exactly one row matched the model's id, so an id with no stored row
     * returns false.
     */
    public synchronized static boolean deleteByPrimaryKey(WordCollectionModel model) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();

        if (db == null || !db.isOpen()) {
            return false;
        }
        if (model == null) {
            return false;
        }

        String[] whereArgs = new String[] { String.valueOf(model.id) };

        boolean ret = false;

        try {
            ret = (1 == db.delete(TABLE_NAME, PRIMARY_KEY_WHERE, whereArgs));
        } catch (Exception e) {
            e.printStackTrace();
        }

        DatabaseManager.getPerformanceLogger().logDeleteSingle(TABLE_NAME, SystemClock.elapsedRealtime() - start, ret);

        return ret;
    }

   
    /**
     * A null columns array writes all four data columns; otherwise only the listed names are
     * written, so {"word", "id"} writes just word and an empty array writes nothing. The id column
     * is never added here; the replace methods put it themselves. A null model throws
     * NullPointerException as soon as a column is included, which callers catch.
     */
    private static ContentValues getContentValues(WordCollectionModel model, String[] columns) {
        ContentValues content = new ContentValues();
        List<String> list = null;

        if (null != columns) {
            list = Arrays.asList(columns);
        }

        if (null == list || list.contains(WORDID)) {
            content.put(WORDID, model.wordId);
        }

        if (null == list || list.contains(FAVORTIME)) {
            content.put(FAVORTIME, model.favorTime);
        }

        if (null == list || list.contains(WORD)) {
            content.put(WORD, model.word);
        }

        if (null == list || list.contains(PARAPHRASE)) {
            content.put(PARAPHRASE, model.paraphrase);
        }

        return content;
    }

   
    /**
     * Returns null for a null or empty array so SQLite gets no bound arguments. Example: {5,
     * false, "a"} becomes {"5", "0", "a"}; a null element becomes the text "null" through
     * String.valueOf.
     */
    private static String[] getConvertedArgs(Object... whereArgs) {
        String[] args = null;

        if (whereArgs != null && whereArgs.length > 0) {
            args = new String[whereArgs.length];
            int i = 0;

            for (Object obj : whereArgs) {
                if (obj instanceof Boolean) {
                    if ((Boolean) obj) {
                        args[i] = "1";
                    } else {
                        args[i] = "0";
                    }
                } else {
                    args[i] = String.valueOf(obj);
                }

                i++;
            }
        }

        return args;
    }

   
    /**
     * Each field is read only when its column is in the cursor and not NULL, so a query with a
     * narrowed projection leaves the other fields at the model's defaults. Any exception returns
     * null, and query drops that row.
     */
    private static WordCollectionModel getModelByCursor(Cursor cursor) {
        WordCollectionModel model = new WordCollectionModel();

        int id = -1;
        int wordid = -1;
        int favortime = -1;
        int word = -1;
        int paraphrase = -1;

        try {
            id = cursor.getColumnIndex(ID);
            if (id != -1 && !cursor.isNull(id)) {
                model.id = cursor.getInt(id);
            }
            wordid = cursor.getColumnIndex(WORDID);
            if (wordid != -1 && !cursor.isNull(wordid)) {
                model.wordId = cursor.getString(wordid);
            }
            favortime = cursor.getColumnIndex(FAVORTIME);
            if (favortime != -1 && !cursor.isNull(favortime)) {
                model.favorTime = cursor.getLong(favortime);
            }
            word = cursor.getColumnIndex(WORD);
            if (word != -1 && !cursor.isNull(word)) {
                model.word = cursor.getString(word);
            }
            paraphrase = cursor.getColumnIndex(PARAPHRASE);
            if (paraphrase != -1 && !cursor.isNull(paraphrase)) {
                model.paraphrase = cursor.getString(paraphrase);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return model;
    }

   
    /**
     * ContentValues are built before the database check, so a null model fails here even if the
     * database is closed. insertOrThrow returns the new row id, and only a positive id counts as
     * success.
     */
    public synchronized static boolean insert(WordCollectionModel model) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();

        ContentValues content;

        try {
            content = getContentValues(model, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (db == null || !db.isOpen()) {
            return false;
        }
        long ret = -1;

        try {
            ret = db.insertOrThrow(TABLE_NAME, null, content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DatabaseManager.getPerformanceLogger().logInsertSingle(TABLE_NAME, SystemClock.elapsedRealtime() - start,
                ret > 0);

        return ret > 0;
    }

  
    /**
     * Inserts and reads the row back inside one transaction, returning the stored model or null.
     * The nested query call re-enters the class lock, which Java monitors allow on the same
     * thread.
     */
    public synchronized static WordCollectionModel insertAndGet(WordCollectionModel model) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();

        ContentValues content;

        try {
            content = getContentValues(model, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        if (db == null || !db.isOpen()) {
            return null;
        }
        List<WordCollectionModel> ret = null;

        db.beginTransaction();
        try {
            long id = db.insertOrThrow(TABLE_NAME, null, content);
            if (id != -1) {
                // _rowid_ selects by the row id insertOrThrow returned; the long is converted to a
                // string by getConvertedArgs.
                ret = query("_rowid_=?", id);
                if (ret != null) {
                    // Only a non-null list marks the transaction successful; otherwise
                    // endTransaction rolls the insert back, so no unreadable row is left behind.
                    db.setTransactionSuccessful();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        DatabaseManager.getPerformanceLogger().logInsertAndGetSingle(TABLE_NAME, SystemClock.elapsedRealtime() - start,
                ret == null ? false : true);

        return ret == null ? null : ret.get(0);
    }

   
    /**
     * Returns null rather than an empty list when nothing matches.
     */
    public static List<WordCollectionModel> query(String selection, Object... selectionArgs) {
        return query(false, null, selection, selectionArgs, null, null, null, null);
    }

    /**
     * Like every query overload, returns null for an empty table.
     */
    public static List<WordCollectionModel> queryAll() {
        return query(false, null, null, null, null, null, null, null);
    }

    public synchronized static boolean replace(WordCollectionModel model) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();

        ContentValues content;

        try {
            content = getContentValues(model, null);
            // Adding the id makes replaceOrThrow overwrite the row holding that id instead of
            // always creating a new one.
            content.put(ID, model.id);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (db == null || !db.isOpen()) {
            return false;
        }
        long ret = -1;

        try {
            ret = db.replaceOrThrow(TABLE_NAME, null, content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DatabaseManager.getPerformanceLogger().logReplaceSingle(TABLE_NAME, SystemClock.elapsedRealtime() - start,
                ret > 0);

        return ret > 0;
    }

  
    /**
     * columns limits which fields are written. The result is true only when exactly one row
     * changed, so a where clause matching two rows still updates both but returns false.
     */
    public synchronized static boolean update(WordCollectionModel model, String[] columns, String where,
            Object... whereArgs) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();

        if (null == model) {
            return false;
        }
        if (db == null || !db.isOpen()) {
            return false;
        }
        String[] args = getConvertedArgs(whereArgs);
        boolean ret = false;

        try {
            ret = (1 == db.update(TABLE_NAME, getContentValues(model, columns), where, args));
        } catch (Exception e) {
            e.printStackTrace();
        }

        DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME, SystemClock.elapsedRealtime() - start, ret);

        return ret;
    }

    /**
     * Overwrites all four data columns of the row whose id equals model.id; true only when exactly
     * one row changed.
     */
    public synchronized static boolean updateByPrimaryKey(WordCollectionModel model) {
        SQLiteDatabase db = DatabaseManager.getDatabase();
        long start = SystemClock.elapsedRealtime();

        if (db == null || !db.isOpen()) {
            return false;
        }
        if (model == null) {
            return false;
        }

        boolean ret = false;

        String[] whereArgs = new String[] { String.valueOf(model.id) };

        try {
            if (1 == db.update(TABLE_NAME, getContentValues(model, null), PRIMARY_KEY_WHERE, whereArgs)) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME, SystemClock.elapsedRealtime() - start, ret);

        return ret;
    }

    /**
     * Convenience overload with ordering and no limit.
     */
    public static List<WordCollectionModel> query(String where, Object[] whereArgs, String orderBy) {
        return query(false, null, where, whereArgs, null, null, orderBy, null);
    }


    /**
     * limit is passed as SQL text, e.g. "10" or "20,10".
     */
    public static List<WordCollectionModel> query(String where, Object[] whereArgs, String orderBy,
            String limit) {
        return query(false, null, where, whereArgs, null, null, orderBy, limit);
    }


    /**
     * Returns null when the database is unavailable, no row matches or the query throws; otherwise
     * the list of models, which can be shorter than the row count when getModelByCursor fails for
     * a row.
     */
    public synchronized static List<WordCollectionModel> query(boolean distinct, String[] columns, String where,
            Object[] whereArgs, String groupBy, String having, String orderBy, String limit) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();

        if (db == null || !db.isOpen()) {
            return null;
        }
        Cursor cursor = null;
        String[] args = getConvertedArgs(whereArgs);
        List<WordCollectionModel> ret = null;

        try {
            // getConvertedArgs already yields null for a null or empty array, so this check only
            // repeats that rule.
            cursor = db.query(distinct, TABLE_NAME, columns, where, (whereArgs != null ? args : null), groupBy, having,
                    orderBy, limit);

            if (cursor != null && cursor.getCount() > 0) {
                ret = new ArrayList<WordCollectionModel>();
                WordCollectionModel model;

                while (cursor.moveToNext()) {
                    model = getModelByCursor(cursor);
                    if (null != model) {
                        ret.add(model);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor even when reading a row throws; a failure
            // while closing is ignored.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }

        // The logged SQL is built without arguments, so placeholders appear as "?", and the logged
        // count is the number of models returned.
        DatabaseManager.getPerformanceLogger().logQuery(
                TABLE_NAME,
                SystemClock.elapsedRealtime() - start,
                SQLiteQueryBuilder.buildQueryString(distinct, TABLE_NAME, columns, where, groupBy, having, orderBy,
                        limit), (ret == null ? 0 : ret.size()));

        return ret;
    }

 
    /**
     * All-or-nothing batch insert: a model that cannot be converted or a row that is not inserted
     * returns false at once, and the finally block ends the transaction without marking it
     * successful, so every earlier row is rolled back. Those early returns skip the performance
     * log. If insertOrThrow throws instead, the catch leaves count short of the list size, so
     * false is logged and returned.
     */
    public synchronized static boolean insert(List<WordCollectionModel> modelList) {
        long start = SystemClock.elapsedRealtime();

        SQLiteDatabase db = DatabaseManager.getDatabase();
        ContentValues values;
        int count = 0;

        if (null == modelList || modelList.size() == 0) {
            return false;
        } else {
            if (db == null || !db.isOpen()) {
                return false;
            }
            db.beginTransaction();

            try {
                for (WordCollectionModel c : modelList) {
                    try {
                        values = getContentValues(c, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                    if (db.insertOrThrow(TABLE_NAME, null, values) > 0) {
                        count++;
                    } else {
                        return false;
                    }

                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }

            DatabaseManager.getPerformanceLogger().logInsert(TABLE_NAME, SystemClock.elapsedRealtime() - start,
                    modelList.size(), count == modelList.size());

            return count == modelList.size();
        }
    }

    /**
     * Returns the total number of rows updated across the list, or 0 for an empty list, an
     * unavailable database or any exception, which also rolls back all updates. A model whose id
     * matches no row adds 0 yet the transaction still commits, so callers compare the result with
     * the list size; the log records that comparison.
     */
    public synchronized static int updateByPrimaryKey(List<WordCollectionModel> modelList) {
        long start = SystemClock.elapsedRealtime();

        SQLiteDatabase db = DatabaseManager.getDatabase();
        // One array is reused, with its single element overwritten for each model before its
        // update.
        String[] whereArgs = new String[1];

        int ret = 0;

        if (null == modelList || modelList.size() == 0) {
            return ret;
        } else {
            if (db == null || !db.isOpen()) {
                return ret;
            }
            db.beginTransaction();

            try {
                for (WordCollectionModel c : modelList) {
                    whereArgs[0] = String.valueOf(c.id);
                    ret += db.update(TABLE_NAME, getContentValues(c, null), PRIMARY_KEY_WHERE, whereArgs);
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                ret = 0;
            } finally {
                db.endTransaction();
            }

            DatabaseManager.getPerformanceLogger().logUpdate(TABLE_NAME, SystemClock.elapsedRealtime() - start, ret,
                    ret == modelList.size());

            return ret;
        }
    }

    /**
     * Same all-or-nothing transaction and early-return rules as the batch insert, but each row
     * carries its id, so an existing row with that id is overwritten instead of a new one being
     * added.
     */
    public synchronized static boolean replace(List<WordCollectionModel> modelList) {
        long start = SystemClock.elapsedRealtime();

        SQLiteDatabase db = DatabaseManager.getDatabase();
        ContentValues values;
        int count = 0;

        if (null == modelList || modelList.size() == 0) {
            return false;
        } else {
            if (db == null || !db.isOpen()) {
                return false;
            }
            db.beginTransaction();

            try {
                for (WordCollectionModel c : modelList) {
                    try {
                        values = getContentValues(c, null);
                        values.put(ID, c.id);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                    // replaceOrThrow returns the row id, so only a positive id counts the model as
                    // stored.
                    if (db.replaceOrThrow(TABLE_NAME, null, values) > 0) {
                        count++;
                    } else {
                        return false;
                    }
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }

            DatabaseManager.getPerformanceLogger().logReplace(TABLE_NAME, SystemClock.elapsedRealtime() - start,
                    modelList.size(), count == modelList.size());

            return count == modelList.size();
        }
    }
}
