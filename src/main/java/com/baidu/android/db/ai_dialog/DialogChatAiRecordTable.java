/*
 * Maps DialogChatAiRecordModel objects to and from rows of one SQLite table, with the column names
 * kept as constants. Writes turn a model into ContentValues through getContentValues, and reads
 * turn each cursor row back into a model through getModelByCursor, so a new column must be added
 * to the constants and to both methods. Each database operation first fetches the database from
 * DatabaseManager and gives up with a false, null, 0 or -1 result when it is missing or closed.
 * Failures are printed and reported through the return value instead of being thrown. Most public
 * methods are synchronized on the class, so calls from different threads run one at a time, and
 * most report elapsed time and outcome to the DatabaseManager performance logger.
 */
package com.baidu.android.db.ai_dialog;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;

import util.TextFormatter;

import com.baidu.android.db.core.DatabaseManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All members are static, and the class keeps no state between calls; the database handle is
 * fetched again on every call.
 */
public class DialogChatAiRecordTable {
    /**
     * The table name is the model's simple class name, so renaming DialogChatAiRecordModel also
     * renames the table every statement here targets.
     */
    public static final String TABLE_NAME = DialogChatAiRecordModel.class.getSimpleName();

    /**
     * These names serve both as ContentValues keys and as cursor column lookups; getContentValues
     * and getModelByCursor each handle the same eighteen columns.
     */
    public static final String CHAT_ID = "chatId";
    public static final String SCENE = "scene";
    public static final String GRADE_TYPE = "gradeType";
    public static final String UID = "uid";
    public static final String TIME = "time";
    public static final String SHOW_CONTENT = "showContent";
    public static final String QUESTION_CONTENT = "questionContent";
    public static final String SESSION_ID = "sessionId";
    public static final String QUESTION_ID = "questionId";
    public static final String CATEGORY = "category";
    public static final String CONTENT_TYPE = "contentType";
    public static final String TAGID4 = "tagId4";
    public static final String TAG3 = "tag3";
    public static final String TAGID1 = "tagId1";
    public static final String TAGID2 = "tagId2";
    public static final String TAGID3 = "tagId3";
    public static final String TAG1 = "tag1";
    public static final String TAG2 = "tag2";

    /**
     * Where clause for single-row access by chatId; its one placeholder is filled with
     * String.valueOf of the id, so 42 is bound as "42".
     */
    private static final String PRIMARY_KEY_WHERE = CHAT_ID + " =? ";

    /**
     * Returns null instead of letting any Throwable from DatabaseManager escape, which is why
     * every caller checks for null and for isOpen before use.
     */
    public static SQLiteDatabase getSQLiteDatabase() {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = DatabaseManager.getDatabase();
        } catch (Throwable e) {
            return null;
        }
        return sqLiteDatabase;
    }

    /**
     * Turns bind values into the String[] form SQLiteDatabase takes: a Boolean becomes "1" or "0",
     * a String passes through, and anything else goes through String.valueOf. For example, (true,
     * 42L, "a") yields ["1", "42", "a"], and a null element yields the text "null".
     */
    public static String[] getConvertedArgs(Object... args) {
        if (args != null && args.length > 0) {
            String[] rV = new String[args.length];
            int index = 0;
            for (Object arg : args) {
                if (arg instanceof Boolean) {
                    boolean value = ((Boolean) arg).booleanValue();
                    if (value) {
                        rV[index] = "1";
                    } else {
                        rV[index] = "0";
                    }
                } else if (arg instanceof String) {
                    rV[index] = (String) arg;
                } else {
                    rV[index] = String.valueOf(arg);
                }
                index++;
            }
            return rV;
        }
        // Null or empty input gives null, which the SQLite query, update and delete calls accept
        // as having no bind arguments.
        return null;
    }

    /**
     * Builds the values to write. With columns null, all eighteen columns are copied from the
     * model; otherwise only names found in columns are copied, so {"scene", "time"} yields two
     * entries and unknown names are silently ignored.
     */
    private static ContentValues getContentValues(DialogChatAiRecordModel model, String[] columns) {
        ContentValues cv = new ContentValues();
        List<String> columnList = null;
        if (columns != null) {
            columnList = Arrays.asList(columns);
        }
        if (columnList == null || columnList.contains(CHAT_ID)) {
            cv.put(CHAT_ID, model.chatId);
        }
        if (columnList == null || columnList.contains(SCENE)) {
            cv.put(SCENE, model.scene);
        }
        if (columnList == null || columnList.contains(GRADE_TYPE)) {
            cv.put(GRADE_TYPE, model.gradeType);
        }
        if (columnList == null || columnList.contains(UID)) {
            cv.put(UID, model.uid);
        }
        if (columnList == null || columnList.contains(TIME)) {
            cv.put(TIME, model.time);
        }
        if (columnList == null || columnList.contains(SHOW_CONTENT)) {
            cv.put(SHOW_CONTENT, model.showContent);
        }
        if (columnList == null || columnList.contains(QUESTION_CONTENT)) {
            cv.put(QUESTION_CONTENT, model.questionContent);
        }
        if (columnList == null || columnList.contains(SESSION_ID)) {
            cv.put(SESSION_ID, model.sessionId);
        }
        if (columnList == null || columnList.contains(QUESTION_ID)) {
            cv.put(QUESTION_ID, model.questionId);
        }
        if (columnList == null || columnList.contains(CATEGORY)) {
            cv.put(CATEGORY, model.category);
        }
        if (columnList == null || columnList.contains(CONTENT_TYPE)) {
            cv.put(CONTENT_TYPE, model.contentType);
        }
        if (columnList == null || columnList.contains(TAGID4)) {
            cv.put(TAGID4, model.tagId4);
        }
        if (columnList == null || columnList.contains(TAG3)) {
            cv.put(TAG3, model.tag3);
        }
        if (columnList == null || columnList.contains(TAGID1)) {
            cv.put(TAGID1, model.tagId1);
        }
        if (columnList == null || columnList.contains(TAGID2)) {
            cv.put(TAGID2, model.tagId2);
        }
        if (columnList == null || columnList.contains(TAGID3)) {
            cv.put(TAGID3, model.tagId3);
        }
        if (columnList == null || columnList.contains(TAG1)) {
            cv.put(TAG1, model.tag1);
        }
        if (columnList == null || columnList.contains(TAG2)) {
            cv.put(TAG2, model.tag2);
        }
        return cv;
    }

    /**
     * Reads the cursor's current row into a new model. A column absent from the projection (index
     * -1) or holding SQL NULL is skipped, so that field keeps the value the model was constructed
     * with; this lets queries with a partial column list still map.
     */
    public static DialogChatAiRecordModel getModelByCursor(Cursor cursor) {
        DialogChatAiRecordModel model = new DialogChatAiRecordModel();
        try {
            // chatId, uid, time, sessionId, questionId and tag3 are read as long; category,
            // contentType, tag1 and tag2 as int; the rest as String. A change to a model field's
            // type needs the matching getter here and in getContentValues.
            int p_chatId = cursor.getColumnIndex(CHAT_ID);
            if (p_chatId != -1 && !cursor.isNull(p_chatId)) {
                model.chatId = cursor.getLong(p_chatId);
            }
            int p_scene = cursor.getColumnIndex(SCENE);
            if (p_scene != -1 && !cursor.isNull(p_scene)) {
                model.scene = cursor.getString(p_scene);
            }
            int p_gradeType = cursor.getColumnIndex(GRADE_TYPE);
            if (p_gradeType != -1 && !cursor.isNull(p_gradeType)) {
                model.gradeType = cursor.getString(p_gradeType);
            }
            int p_uid = cursor.getColumnIndex(UID);
            if (p_uid != -1 && !cursor.isNull(p_uid)) {
                model.uid = cursor.getLong(p_uid);
            }
            int p_time = cursor.getColumnIndex(TIME);
            if (p_time != -1 && !cursor.isNull(p_time)) {
                model.time = cursor.getLong(p_time);
            }
            int p_showContent = cursor.getColumnIndex(SHOW_CONTENT);
            if (p_showContent != -1 && !cursor.isNull(p_showContent)) {
                model.showContent = cursor.getString(p_showContent);
            }
            int p_questionContent = cursor.getColumnIndex(QUESTION_CONTENT);
            if (p_questionContent != -1 && !cursor.isNull(p_questionContent)) {
                model.questionContent = cursor.getString(p_questionContent);
            }
            int p_sessionId = cursor.getColumnIndex(SESSION_ID);
            if (p_sessionId != -1 && !cursor.isNull(p_sessionId)) {
                model.sessionId = cursor.getLong(p_sessionId);
            }
            int p_questionId = cursor.getColumnIndex(QUESTION_ID);
            if (p_questionId != -1 && !cursor.isNull(p_questionId)) {
                model.questionId = cursor.getLong(p_questionId);
            }
            int p_category = cursor.getColumnIndex(CATEGORY);
            if (p_category != -1 && !cursor.isNull(p_category)) {
                model.category = cursor.getInt(p_category);
            }
            int p_contentType = cursor.getColumnIndex(CONTENT_TYPE);
            if (p_contentType != -1 && !cursor.isNull(p_contentType)) {
                model.contentType = cursor.getInt(p_contentType);
            }
            int p_tagId1 = cursor.getColumnIndex(TAGID1);
            if (p_tagId1 != -1 && !cursor.isNull(p_tagId1)) {
                model.tagId1 = cursor.getString(p_tagId1);
            }
            int p_tagId2 = cursor.getColumnIndex(TAGID2);
            if (p_tagId2 != -1 && !cursor.isNull(p_tagId2)) {
                model.tagId2 = cursor.getString(p_tagId2);
            }
            int p_tagId3 = cursor.getColumnIndex(TAGID3);
            if (p_tagId3 != -1 && !cursor.isNull(p_tagId3)) {
                model.tagId3 = cursor.getString(p_tagId3);
            }
            int p_tagId4 = cursor.getColumnIndex(TAGID4);
            if (p_tagId4 != -1 && !cursor.isNull(p_tagId4)) {
                model.tagId4 = cursor.getString(p_tagId4);
            }
            int p_tag1 = cursor.getColumnIndex(TAG1);
            if (p_tag1 != -1 && !cursor.isNull(p_tag1)) {
                model.tag1 = cursor.getInt(p_tag1);
            }
            int p_tag2 = cursor.getColumnIndex(TAG2);
            if (p_tag2 != -1 && !cursor.isNull(p_tag2)) {
                model.tag2 = cursor.getInt(p_tag2);
            }
            int p_tag3 = cursor.getColumnIndex(TAG3);
            if (p_tag3 != -1 && !cursor.isNull(p_tag3)) {
                model.tag3 = cursor.getLong(p_tag3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return model;
    }

    /**
     * Inserts one row with all columns and reports true only for a positive row id. A
     * ContentValues failure or a missing database returns false before anything is logged.
     */
    public static synchronized boolean insert(DialogChatAiRecordModel model) {
        long beginTime = SystemClock.elapsedRealtime();
        boolean success = false;
        SQLiteDatabase db = getSQLiteDatabase();
        ContentValues cv = null;
        try {
            cv = getContentValues(model, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (db != null && db.isOpen()) {
            long rV = -1;
            try {
                // insertOrThrow raises instead of returning -1; the exception is printed and rV
                // stays -1, so both the log entry and the result record a failure.
                rV = db.insertOrThrow(TABLE_NAME, null, cv);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DatabaseManager.getPerformanceLogger().logInsertSingle(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime, rV > 0);
            if (rV > 0) {
                success = true;
            }
        }
        return success;
    }

    /**
     * Same flow as insert, but uses REPLACE. In SQLite, REPLACE deletes any row that conflicts on
     * a unique constraint before inserting, so an existing record with the same key is overwritten
     * in full.
     */
    public static synchronized boolean replace(DialogChatAiRecordModel model) {
        long beginTime = SystemClock.elapsedRealtime();
        boolean success = false;
        SQLiteDatabase db = getSQLiteDatabase();
        ContentValues cv = null;
        try {
            cv = getContentValues(model, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (db != null && db.isOpen()) {
            long rV = -1;
            try {
                rV = db.replaceOrThrow(TABLE_NAME, null, cv);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DatabaseManager.getPerformanceLogger().logReplaceSingle(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime, rV > 0);
            if (rV > 0) {
                success = true;
            }
        }
        return success;
    }

    /**
     * Replaces with only the listed columns in the new row. Because REPLACE removes the
     * conflicting row first, columns left out take their table defaults rather than keeping their
     * old values; update(model, columns, ...) keeps them instead.
     */
    public static synchronized boolean replace(DialogChatAiRecordModel model, String[] columns) {
        long beginTime = SystemClock.elapsedRealtime();
        boolean success = false;
        SQLiteDatabase db = getSQLiteDatabase();
        ContentValues cv = null;
        try {
            cv = getContentValues(model, columns);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (db != null && db.isOpen()) {
            long rV = -1;
            try {
                rV = db.replaceOrThrow(TABLE_NAME, null, cv);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DatabaseManager.getPerformanceLogger().logReplaceSingle(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime, rV > 0);
            if (rV > 0) {
                success = true;
            }
        }
        return success;
    }

    /**
     * Inserts every model inside one transaction and returns true only if every row went in.
     */
    public static synchronized boolean insert(List<DialogChatAiRecordModel> models) {
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase db = getSQLiteDatabase();
        int rV = 0;
        if (models == null || models.size() == 0) {
            return false;
        }
        if (db == null || !db.isOpen()) {
            return false;
        }
        db.beginTransaction();
        try {
            rV = 0;
            for (DialogChatAiRecordModel model : models) {
                ContentValues cv = null;
                try {
                    cv = getContentValues(model, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning from inside the try still runs the finally, and endTransaction
                    // without setTransactionSuccessful rolls back rows already inserted; these
                    // early returns also skip the performance log.
                    return false;
                }
                long rowIndex = db.insertOrThrow(TABLE_NAME, null, cv);
                if (rowIndex > 0) {
                    rV++;
                } else {
                    return false;
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            db.endTransaction();
        }
        DatabaseManager.getPerformanceLogger().logInsert(TABLE_NAME, 
                SystemClock.elapsedRealtime() - beginTime, models.size(), rV == models.size());
        return rV == models.size();
    }

    /**
     * Transactional counterpart of insert(List) using REPLACE; the same all-or-nothing rollback
     * and early-return rules apply.
     */
    public static synchronized boolean replace(List<DialogChatAiRecordModel> models) {
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase db = getSQLiteDatabase();
        int rV = 0;
        if (models == null || models.size() == 0) {
            return false;
        }
        if (db == null || !db.isOpen()) {
            return false;
        }
        db.beginTransaction();
        try {
            rV = 0;
            for (DialogChatAiRecordModel model : models) {
                ContentValues cv = null;
                try {
                    cv = getContentValues(model, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                long rowIndex = db.replaceOrThrow(TABLE_NAME, null, cv);
                if (rowIndex > 0) {
                    rV++;
                } else {
                    return false;
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            db.endTransaction();
        }
        DatabaseManager.getPerformanceLogger().logReplace(TABLE_NAME, 
                SystemClock.elapsedRealtime() - beginTime, models.size(), rV == models.size());
        return rV == models.size();
    }

    /**
     * Returns an empty string for null or empty input. Otherwise it appends a comma after each id,
     * so ["3", "8"] becomes "3,8,", and passes that to TextFormatter.format with the arguments 2
     * and 0.
     */
    private static String processchatIds(ArrayList<String> chatIds) {
        if (chatIds == null || chatIds.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int size = chatIds.size();
        for (int i = 0; i < size; i++) {
            sb.append(chatIds.get(i));
            sb.append(",");
        }
        return TextFormatter.format(2, 0, sb.toString());
    }

    /**
     * Convenience overloads delegate to the full query with distinct false, every column and no
     * grouping. Like it, they return null rather than an empty list when nothing matches.
     */
    public static List<DialogChatAiRecordModel> query(String selection, Object... selectionArgs) {
        return query(false, null, selection, selectionArgs, null, null, null, null);
    }

    /**
     * Reads every row with no filter, ordering or limit.
     */
    public static List<DialogChatAiRecordModel> queryAll() {
        return query(false, null, null, null, null, null, null, null);
    }
    
    public static List<DialogChatAiRecordModel> query(String selection, Object[] selectionArgs, String orderBy) {
        return query(false, null, selection, selectionArgs, null, null, orderBy, null);
    }
    
    public static List<DialogChatAiRecordModel> query(String selection, Object[] selectionArgs, String orderBy, String limit) {
        return query(false, null, selection, selectionArgs, null, null, orderBy, limit);
    }

    /**
     * Runs the query and maps each row through getModelByCursor. Returns null when the database is
     * unavailable, when the cursor has no rows, or when the query throws before the list exists.
     */
    public static synchronized List<DialogChatAiRecordModel> query(boolean distinct, String[] columns, String selection, Object[] selectionArgs,
            String groupBy, String having, String orderBy, String limit) {
        List<DialogChatAiRecordModel> rVList = null;
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase db = getSQLiteDatabase();
        if (db == null || !db.isOpen()) {
            return null;
        }
        Cursor cursor = null;
        String[] stringSelectionArgs = getConvertedArgs(selectionArgs);
        try {
            cursor = db.query(distinct, TABLE_NAME, columns, selection, stringSelectionArgs, groupBy, having, orderBy, limit);
            // The list is created only for a positive count, so callers must check the result for
            // null instead of testing for emptiness.
            if (cursor != null && cursor.getCount() > 0) {
                rVList = new ArrayList<DialogChatAiRecordModel>();
                while (cursor.moveToNext()) {
                    DialogChatAiRecordModel model = getModelByCursor(cursor);
                    if (model != null) {
                        rVList.add(model);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, and errors from close are swallowed so they
            // cannot replace the result.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        // The logged SQL is rebuilt from the query parts with placeholders, not bound values; the
        // logged count is the number of mapped models, or 0 for null.
        DatabaseManager.getPerformanceLogger().logQuery(
                TABLE_NAME, SystemClock.elapsedRealtime() - beginTime,
                SQLiteQueryBuilder.buildQueryString(distinct, TABLE_NAME, columns, selection, groupBy, having, orderBy, limit), rVList == null ? 0 : rVList.size());
        return rVList;
    }

    /**
     * Updates matching rows with all columns, or only those listed, and reports true only when
     * exactly one row changed. A selection matching two rows updates both yet returns false, and a
     * selection matching none also returns false.
     */
    public static synchronized boolean update(DialogChatAiRecordModel model, String[] columns, String selection, Object... selectionArgs) {
        long beginTime = SystemClock.elapsedRealtime();
        boolean success = false;
        SQLiteDatabase db = getSQLiteDatabase();
        if (model == null) {
            return false;
        }
        if (db == null || !db.isOpen()) {
            return false;
        }
        String[] stringSelectionArgs = getConvertedArgs(selectionArgs);
        try {
            int rV = db.update(TABLE_NAME, getContentValues(model, columns), selection, stringSelectionArgs);
            if (rV == 1) {
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime, success);
        return success;
    }

    /**
     * Deletes rows matching the selection after converting the bind values with getConvertedArgs.
     * Returns the affected row count, or -1 when the database is unavailable or the delete throws.
     */
    public static synchronized int delete(String selection, Object... selectionArgs) {
        long beginTime = SystemClock.elapsedRealtime();
        int rV = -1;
        SQLiteDatabase db = getSQLiteDatabase();
        if (db == null || !db.isOpen()) {
            return -1;
        }
        String[] stringSelectionArgs = getConvertedArgs(selectionArgs);
        try {
            rV = db.delete(TABLE_NAME, selection, stringSelectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DatabaseManager.getPerformanceLogger().logDelete(
                TABLE_NAME, SystemClock.elapsedRealtime() - beginTime,
                "DELETE from " + TABLE_NAME + " where " + selection, rV);
        return rV;
    }

    /**
     * Java picks this overload over the varargs one whenever a String[] is passed, so such arrays
     * reach SQLite unchanged, without Boolean conversion.
     */
    public static synchronized int delete(String selection, String[] selectionArgs) {
        long beginTime = SystemClock.elapsedRealtime();
        int rV = -1;
        SQLiteDatabase db = getSQLiteDatabase();
        if (db == null || !db.isOpen()) {
            return -1;
        }
        try {
            rV = db.delete(TABLE_NAME, selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The log text holds the selection with its placeholders, not the bound values; a null
        // selection shows as "where null" only in this text.
        DatabaseManager.getPerformanceLogger().logDelete(
                TABLE_NAME, SystemClock.elapsedRealtime() - beginTime,
                "DELETE from " + TABLE_NAME + " where " + selection, rV);
        return rV;
    }

    /**
     * Empties the table with one DELETE statement inside a transaction; the table name is
     * bracket-quoted as an SQLite identifier.
     */
    public static synchronized boolean deleteAll() {
        long beginTime = SystemClock.elapsedRealtime();
        boolean success = false;
        SQLiteDatabase db = getSQLiteDatabase();
        if (db == null || !db.isOpen()) {
            return false;
        }
        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM [" + TABLE_NAME + "]");
            db.setTransactionSuccessful();
            // success is set only after setTransactionSuccessful, so a true result means
            // endTransaction commits; only SQLException is caught here.
            success = true;
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        DatabaseManager.getPerformanceLogger().logDeleteAll(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime);
        return success;
    }

    /**
     * Looks up one row by chatId and returns null when the database is unavailable, no row
     * matches, mapping fails or the query throws.
     */
    public static synchronized DialogChatAiRecordModel getByPrimaryKey(long chatId) {
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase db = getSQLiteDatabase();
        if (db == null || !db.isOpen()) {
            return null;
        }
        Cursor cursor = null;
        DialogChatAiRecordModel model = null;
        String[] primaryKeyArgs = new String[] { String.valueOf(chatId) };
        try {
            cursor = db.query(TABLE_NAME, null, PRIMARY_KEY_WHERE, primaryKeyArgs, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                // The loop breaks after the first row, so at most one model is returned even if
                // several rows share the id.
                while (cursor.moveToNext()) {
                    model = getModelByCursor(cursor);
                    break;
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
        DatabaseManager.getPerformanceLogger().logQuery(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime,
                SQLiteQueryBuilder.buildQueryString(false, TABLE_NAME, null, PRIMARY_KEY_WHERE, null, null, null, null),
                model == null ? 0 : 1);
        return model;
    }

    /**
     * Rewrites every column of each model's row, matched by that model's chatId, in one
     * transaction, and returns the total number of rows changed.
     */
    public static synchronized int updateByPrimaryKey(List<DialogChatAiRecordModel> models) {
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase db = getSQLiteDatabase();
        if (models == null || models.size() == 0) {
            return 0;
        }
        // One argument array is reused for every model; this works because each update binds the
        // value before the next iteration overwrites it.
        String[] primaryKeyArgs = new String[1];
        int rV = 0;
        if (db == null || !db.isOpen()) {
            return 0;
        }
        db.beginTransaction();
        try {
            for (DialogChatAiRecordModel model : models) {
                primaryKeyArgs[0] = String.valueOf(model.chatId);
                long updateRows = db.update(TABLE_NAME, getContentValues(model, null),
                        PRIMARY_KEY_WHERE, primaryKeyArgs);
                // A model without a matching row adds 0 and the batch still commits, so three
                // models with one missing return 2 and are logged as not fully successful.
                rV += updateRows;
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            rV = 0;
        } finally {
            db.endTransaction();
        }
        DatabaseManager.getPerformanceLogger().logUpdate(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime,
                rV, rV == models.size());
        return rV;
    }

    /**
     * Writes all columns of the model to the row whose chatId matches. Returns true only when
     * exactly one row changed, so a missing row gives false and nothing is inserted.
     */
    public static synchronized boolean updateByPrimaryKey(DialogChatAiRecordModel model) {
        SQLiteDatabase db = getSQLiteDatabase();
        long beginTime = SystemClock.elapsedRealtime();
        boolean success = false;
        if (db == null || !db.isOpen()) {
            return false;
        }
        if (model == null) {
            return false;
        }
        String[] primaryKeyArgs = new String[1];
        primaryKeyArgs[0] = String.valueOf(model.chatId);
        try {
            int rV = db.update(TABLE_NAME, getContentValues(model, null), PRIMARY_KEY_WHERE, primaryKeyArgs);
            if (rV == 1) {
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime, success);
        return success;
    }

    /**
     * Deletes the row with this chatId; returns true only when exactly one row was removed, so an
     * absent id returns false.
     */
    public static synchronized boolean deleteByPrimaryKey(long chatId) {
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase db = getSQLiteDatabase();
        boolean success = false;
        if (db == null || !db.isOpen()) {
            return false;
        }
        String[] primaryKeyArgs = new String[] { String.valueOf(chatId) };
        try {
            int rV = db.delete(TABLE_NAME, PRIMARY_KEY_WHERE, primaryKeyArgs);
            if (rV == 1) {
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatabaseManager.getPerformanceLogger().logDeleteSingle(TABLE_NAME,
                SystemClock.elapsedRealtime() - beginTime, success);
        return success;
    }

    /**
     * A null model gives false; otherwise this delegates to the id overload, re-entering the class
     * lock it already holds.
     */
    public static synchronized boolean deleteByPrimaryKey(DialogChatAiRecordModel model) {
        if (model == null) {
            return false;
        }
        return deleteByPrimaryKey(model.chatId);
    }

    /**
     * Deletes every row whose chatId is in the list with one IN clause holding a placeholder per
     * key. For example, [5, 7, 9] gives "chatId IN (?, ?, ?)" with the arguments ["5", "7", "9"].
     */
    public static synchronized boolean deleteByPrimaryKeySet(List<Long> keySet) {
        if (keySet == null || keySet.isEmpty()) {
            return false;
        }
        SQLiteDatabase db = getSQLiteDatabase();
        if (db == null || !db.isOpen()) {
            return false;
        }
        int len = keySet.size();
        String[] primaryKeyArgs = new String[len];
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keySet.size(); i++) {
            primaryKeyArgs[i] = String.valueOf(keySet.get(i));
            sb.append("?");
            if (i < len - 1) {
                sb.append(", ");
            }
        }
        String where = CHAT_ID + " IN (" + sb.toString() + ")";
        boolean success = false;
        try {
            int rows = db.delete(TABLE_NAME, where, primaryKeyArgs);
            // Success needs the deleted count to equal the list length, so a repeated key such as
            // [5, 5] removes one row and returns false. This method writes nothing to the
            // performance logger.
            if (keySet.size() == rows)
                success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Deletes every row whose chatId or questionId is in the list, binding the same ids twice in
     * one statement; like the key-set delete, it does not log timing.
     */
    public static synchronized boolean deleteByChatAndQuestionIds(List<Long> chatIds) {
        if (chatIds == null || chatIds.isEmpty()) {
            return false;
        }
        SQLiteDatabase db = getSQLiteDatabase();
        if (db == null || !db.isOpen()) {
            return false;
        }
        
        // 构建参数数组
        String[] whereArgs = new String[chatIds.size() * 2];
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chatIds.size(); i++) {
            whereArgs[i] = String.valueOf(chatIds.get(i));
            // The first half of whereArgs feeds the chatId IN list and the second half the
            // questionId IN list, following the placeholder order in the combined clause. For
            // example, [5, 7] gives ["5", "7", "5", "7"].
            whereArgs[chatIds.size() + i] = String.valueOf(chatIds.get(i));
            sb.append("?");
            if (i < chatIds.size() - 1) {
                sb.append(", ");
            }
        }
        
        // 构建删除条件：chatId或questionId在列表中
        String chatIdCondition = CHAT_ID + " IN (" + sb.toString() + ")";
        String questionIdCondition = QUESTION_ID + " IN (" + sb.toString() + ")";
        String whereClause = "(" + chatIdCondition + ") OR (" + questionIdCondition + ")";
        
        boolean success = false;
        try {
            int rows = db.delete(TABLE_NAME, whereClause, whereArgs);
            // The count can exceed the list length when both a chat row and rows carrying its id
            // as questionId match. For example, [5] removing chatId 5 and one row with questionId
            // 5 deletes 2 rows and returns false, though both rows are gone.
            if (chatIds.size() == rows) {
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Inserts the model, then reads the stored row back by SQLite rowid inside one transaction, so
     * the returned model carries values as the table holds them.
     */
    public static synchronized DialogChatAiRecordModel insertAndGet(DialogChatAiRecordModel obj) {
        DialogChatAiRecordModel rvModel = null;
        long beginTime = SystemClock.elapsedRealtime();
        SQLiteDatabase db = getSQLiteDatabase();
        ContentValues cv = null;
        try {
            cv = getContentValues(obj, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (db == null || !db.isOpen()) {
            return null;
        }
        db.beginTransaction();
        try {
            long rowIndex = db.insertOrThrow(TABLE_NAME, null, cv);
            if (rowIndex != -1) {
                // The re-read goes through query, which re-enters the class lock and writes its
                // own log entry; the Long row id is bound as its decimal text.
                List<DialogChatAiRecordModel> rv = query("_rowid_=?", rowIndex);
                // Only a non-null re-read marks the transaction successful. Otherwise
                // endTransaction rolls the insert back and the method returns null.
                if (rv != null) {
                    db.setTransactionSuccessful();
                    rvModel = rv.get(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        DatabaseManager.getPerformanceLogger().logInsertAndGetSingle(TABLE_NAME, SystemClock.elapsedRealtime() - beginTime, rvModel != null);
        return rvModel;
    }
}
