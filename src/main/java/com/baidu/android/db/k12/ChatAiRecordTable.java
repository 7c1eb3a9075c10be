/*
 * Reads and writes rows of the ChatAiRecordModel table through the shared SQLiteDatabase that
 * DatabaseManager hands out. getContentValues turns a model into column values for insert, replace
 * and update, and getModelByCursor turns a cursor row back into a model for the query paths. The
 * methods that touch the database are static synchronized, or delegate to one that is, so calls
 * from different threads run one at a time. Each one fetches the database and gives up if it is
 * null or closed. It catches exceptions and returns a failure value instead of throwing, and most
 * operations report elapsed time to PerformanceLogger.
 */
package com.baidu.android.db.k12;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;

import app.grade.UserIdHelper;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.core.PerformanceLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds no state of its own; every member is static and all persistent state lives in the database
 * returned by DatabaseManager.
 */
public class ChatAiRecordTable {
	public static final String TABLE_NAME = "ChatAiRecordModel";
	/**
	 * Single-placeholder filter on chatId; callers pair it with a one-element argument array
	 * holding the id as text.
	 */
	private static final String PRIMARY_KEY_WHERE = "chatId =? ";
	/**
	 * Column names shared by getContentValues, getModelByCursor and the built where clauses, so
	 * each must match the table's schema exactly.
	 */
	public static final String CHAT_ID = "chatId";
	public static final String UID = "uid";
	public static final String TIME = "time";
	public static final String SHOW_CONTENT = "showContent";
	public static final String QUESTION_CONTENT = "questionContent";
	public static final String SESSION_ID = "sessionId";
	public static final String QUESTION_ID = "questionId";
	public static final String CATEGORY = "category";
	public static final String CONTENT_TYPE = "contentType";
	public static final String TAGID1 = "tagId1";
	public static final String TAGID2 = "tagId2";
	public static final String TAGID3 = "tagId3";
	public static final String TAGID4 = "tagId4";
	public static final String TAG1 = "tag1";
	public static final String TAG2 = "tag2";
	public static final String TAG3 = "tag3";

	/**
	 * 更新，只有恰好更新一行时返回true
	 */
	public synchronized static boolean update(ChatAiRecordModel model, String[] columns, String where, Object... whereArgs) {
		long beginTime = SystemClock.elapsedRealtime();
		boolean result = false;
		// A null model returns false before any timing is logged, as does an unavailable database.
		if(model == null) return result;
		SQLiteDatabase database = getSQLiteDatabase();
		if (database == null || !database.isOpen())
			return result;
		// Boolean arguments become "1"/"0" and everything else its string form; see
		// getConvertedArgs.
		String[] converArgs = getConvertedArgs(whereArgs);
		try {
			// A null columns array writes all sixteen columns, including chatId itself; otherwise
			// only the named columns change.
			ContentValues values = getContentValues(model, columns);
			int size = database.update(TABLE_NAME, values, where, converArgs);
			// A where clause matching three rows still updates all three, but the method reports
			// false and logs a failed single update.
			if (1 == size)
				result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		PerformanceLogger performanceLogger = DatabaseManager.getPerformanceLogger();
		long endTime = SystemClock.elapsedRealtime();
		performanceLogger.logUpdateSingle(TABLE_NAME, endTime - beginTime, result);
		return result;
	}

	/**
	 * Matches on model.chatId and rewrites every column; if no row has that chatId nothing is
	 * inserted and false is returned.
	 */
	public synchronized static boolean updateByPrimaryKey(ChatAiRecordModel model) {
		SQLiteDatabase database = getSQLiteDatabase();
		long beginTime = SystemClock.elapsedRealtime();
		boolean result = false;
		if (database == null || !database.isOpen())
			return result;
		if(model == null) return result;
		String[] whereArgs = {String.valueOf(model.chatId)};
		try {
			ContentValues values = getContentValues(model, null);
			int size = database.update(TABLE_NAME, values, PRIMARY_KEY_WHERE, whereArgs);
			if (1 == size)
				result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		PerformanceLogger performanceLogger = DatabaseManager.getPerformanceLogger();
		long endTime = SystemClock.elapsedRealtime();
		performanceLogger.logUpdateSingle(TABLE_NAME, endTime - beginTime, result);
		return result;
	}


	/**
	 * Updates each model by chatId inside one transaction and returns the total number of rows
	 * changed, or 0 for an empty or null list.
	 */
	public synchronized static int updateByPrimaryKey(List<ChatAiRecordModel> models) {
		if(models == null || models.size() == 0)
			return 0;
		long beginTime = SystemClock.elapsedRealtime();
		SQLiteDatabase database = getSQLiteDatabase();
		int result = 0;
		if (database == null || !database.isOpen())
			return result;
		database.beginTransaction();
		// One argument array is reused for every model; each update call reads it before the next
		// iteration overwrites it.
		String[] whereArgs = new String[1];
		try {
			// A model whose chatId matches no row adds 0 but does not abort the batch: with three
			// models and one missing row, result is 2, the transaction still commits, and the log
			// records the batch as not fully successful. A null element throws on model.chatId and
			// takes the rollback path.
			for (ChatAiRecordModel model : models) {
				whereArgs[0] = String.valueOf(model.chatId);
				ContentValues values = getContentValues(model, null);
				int size = database.update(TABLE_NAME, values, PRIMARY_KEY_WHERE, whereArgs);
				result += size;
			}
			// If any update throws, endTransaction rolls back the batch and result is reset to 0.
			database.setTransactionSuccessful();
		} catch(Exception e) {
			e.printStackTrace();
			result = 0;
		} finally {
			database.endTransaction();
		}
		PerformanceLogger performanceLogger = DatabaseManager.getPerformanceLogger();
		long endTime = SystemClock.elapsedRealtime();
		performanceLogger.logUpdate(TABLE_NAME, endTime - beginTime, result, result == models.size());
        return result;
	}


	/**
	 * Returns the number of rows deleted, or -1 when the database is unavailable or the delete
	 * throws. Passing a String[] as the second argument selects the String[] overload further down
	 * instead, which skips argument conversion.
	 */
	public synchronized static int delete(String where, Object... whereArgs) {
		long beginTime = SystemClock.elapsedRealtime();
		SQLiteDatabase database = getSQLiteDatabase();
		if (database == null || !database.isOpen())
			return -1;
		String[] converArgs = getConvertedArgs(whereArgs);
		int count = -1;
		try {
			// A null where clause lets SQLiteDatabase.delete remove every row in the table.
			count = database.delete(TABLE_NAME, where, converArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		PerformanceLogger performanceLogger = DatabaseManager.getPerformanceLogger();
		long endTime = SystemClock.elapsedRealtime();
        // The where text is logged with its ? placeholders, not the bound values.
        performanceLogger.logDelete(TABLE_NAME, endTime - beginTime, "DELETE from " + TABLE_NAME + " where " + where, count);
        return count;
	}


	/**
	 * True only when exactly one row with this chatId was removed; an absent id gives false.
	 */
	public synchronized static boolean deleteByPrimaryKey(long chatId) {
		long beginTime = SystemClock.elapsedRealtime();
		SQLiteDatabase database = getSQLiteDatabase();
		boolean flag = false;
		if (database == null || !database.isOpen())
			return flag;
		String[] whereArgs = {String.valueOf(chatId)};
		try {
			int size = database.delete(TABLE_NAME, PRIMARY_KEY_WHERE, whereArgs);
			if (1 == size)
				flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		PerformanceLogger performanceLogger = DatabaseManager.getPerformanceLogger();
		long endTime = SystemClock.elapsedRealtime();
		performanceLogger.logDeleteSingle(TABLE_NAME, endTime - beginTime, flag);
		return flag;
	}


	public synchronized static boolean deleteAll() {
		long beginTime = SystemClock.elapsedRealtime();
		boolean flag = false;
		SQLiteDatabase database = getSQLiteDatabase();
		if (database == null || !database.isOpen())
			return flag;
		// The DELETE runs inside a transaction so it either takes effect whole or is rolled back
		// by endTransaction.
		database.beginTransaction();
		try {
			database.execSQL("DELETE FROM [" + TABLE_NAME + "]");
			database.setTransactionSuccessful();
			flag = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
		PerformanceLogger performanceLogger = DatabaseManager.getPerformanceLogger();
		long endTime = SystemClock.elapsedRealtime();
		// The log call records only the time, not whether the delete succeeded.
		performanceLogger.logDeleteAll(TABLE_NAME, endTime - beginTime);
		return flag;
	}


	/**
	 * Deletes every row whose chatId is in the list with one statement, and reports true only when
	 * the deleted count equals the list size. Nothing is sent to PerformanceLogger.
	 */
	public synchronized static boolean deleteByPrimaryKeySet(List<Long> chatIds) {
		if(chatIds == null || chatIds.isEmpty()) return false;
		SQLiteDatabase database = getSQLiteDatabase();
		if (database == null || !database.isOpen())
			return false;

		String[] whereArgs = new String[chatIds.size()];

		StringBuilder sb = new StringBuilder();
		// For ids [5, 7, 9] the loop builds "?, ?, ?" with args {"5", "7", "9"}, giving "chatId IN
		// (?, ?, ?)".
		for(int i = 0; i < chatIds.size(); i++){
			whereArgs[i] = String.valueOf(chatIds.get(i));
			sb.append("?");

			if(i < whereArgs.length - 1)
				sb.append(", ");
		}

        String TEMP_PRIMARY_KEY_WHERE = CHAT_ID +" IN (" + sb.toString() + ")";

		boolean flag = false;
		try {
			int size = database.delete(TABLE_NAME, TEMP_PRIMARY_KEY_WHERE, whereArgs);
			// Ids missing from the table, or duplicates such as [5, 5] that remove a single row,
			// make the count differ from the list size and the result false even though rows were
			// deleted. A very long list can exceed SQLite's limit on bound parameters; the delete
			// then throws, and the exception is caught.
			if (chatIds.size() == size)
				flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return flag;
	}

	/**
	 * Deletes rows whose chatId or questionId is in the list, using a single statement and without
	 * performance logging.
	 */
	public synchronized static boolean deleteByChatAndQuestionIds(List<Long> chatIds) {
      if(chatIds == null || chatIds.isEmpty()) return false;
      SQLiteDatabase database = getSQLiteDatabase();
      if (database == null || !database.isOpen())
         return false;

      int len = chatIds.size();
      // The argument array holds the ids twice: the first half binds the chatId IN list and the
      // second half binds the questionId IN list, in the same order as the placeholders appear.
      String[] whereArgs = new String[len * 2];

      StringBuilder sb = new StringBuilder();
      for(int i = 0; i < chatIds.size(); i++){
         whereArgs[i] = String.valueOf(chatIds.get(i));
         whereArgs[len + i] = String.valueOf(chatIds.get(i));
         sb.append("?");

         if(i < chatIds.size() - 1)
            sb.append(", ");
      }

      final String ccidIds = sb.toString();
      String TEMP_PRIMARY_KEY_WHERE = CHAT_ID + " IN (" + ccidIds + ")";
      String TEMP_PRIMARY_KEY_WHERE2 = QUESTION_ID + " IN (" + ccidIds + ")";
      // For ids [5, 7] the clause is "(chatId IN (?, ?)) OR (questionId IN (?, ?))" with args
      // {"5", "7", "5", "7"}.
      final String WHERE = "(" + TEMP_PRIMARY_KEY_WHERE + ") OR (" + TEMP_PRIMARY_KEY_WHERE2 + ")";
      boolean flag = false;
      try {
         int size = database.delete(TABLE_NAME, WHERE, whereArgs);
         // The count covers both conditions, so ids [5] removing the row with chatId 5 plus
         // another row whose questionId is 5 gives 2 ≠ 1 and returns false after deleting both.
         if (chatIds.size() == size)
            flag = true;
      } catch (Exception e) {
         e.printStackTrace();
      }

      return flag;
   }

	public synchronized static boolean insert(ChatAiRecordModel model) {
		ContentValues values;
		long beginTime = SystemClock.elapsedRealtime();
		boolean flag = false;
		try {
			// Conversion runs before the database is fetched; a null model throws inside
			// getContentValues and returns false with nothing logged.
			values = getContentValues(model, null);
		} catch (Exception e) {
			e.printStackTrace();
			return flag;
		}
		SQLiteDatabase database = getSQLiteDatabase();
		if (database == null || !database.isOpen())
			return false;
		long result = -1;
		try {
			// insertOrThrow returns the new row id, and a constraint violation throws and is
			// caught, leaving result at -1.
			result = database.insertOrThrow(TABLE_NAME, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		PerformanceLogger performanceLogger = DatabaseManager.getPerformanceLogger();
		long endTime = SystemClock.elapsedRealtime();
		performanceLogger.logInsertSingle(TABLE_NAME, endTime - beginTime, result > 0);
		// Succeeds only for a positive row id.
		return result <= 0 ? flag : true;
	}


	public synchronized static boolean replace(ChatAiRecordModel model) {
		ContentValues values;
		long beginTime = SystemClock.elapsedRealtime();
		boolean flag = false;
		try {
			values = getContentValues(model, null);
		} catch (Exception e) {
			e.printStackTrace();
			return flag;
		}
		SQLiteDatabase database = getSQLiteDatabase();
		if (database == null || !database.isOpen())
			return false;
		long result = -1;
		try {
			// SQLite REPLACE removes any row that conflicts on a unique key and then inserts, so
			// an existing record is fully overwritten by the model.
			result = database.replaceOrThrow(TABLE_NAME, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		PerformanceLogger performanceLogger = DatabaseManager.getPerformanceLogger();
		long endTime =  SystemClock.elapsedRealtime();
		performanceLogger.logReplaceSingle(TABLE_NAME, endTime - beginTime, result > 0);
		return result <= 0 ? flag : true;
	}


	/**
	 * Because REPLACE deletes the conflicting row before inserting, columns left out of the
	 * columns array are not carried over from the old row; they take the column defaults instead.
	 */
	public synchronized static boolean replace(ChatAiRecordModel model, String columns[]) {
		ContentValues values;
		long beginTime = SystemClock.elapsedRealtime();
		boolean flag = false;
		try {
			values = getContentValues(model, columns);
		} catch (Exception e) {
			e.printStackTrace();
			return flag;
		}
		SQLiteDatabase database = getSQLiteDatabase();
		if (database == null || !database.isOpen())
			return false;
		long result = -1;
		try {
			result = database.replaceOrThrow(TABLE_NAME, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		PerformanceLogger performanceLogger = DatabaseManager.getPerformanceLogger();
		long endTime = SystemClock.elapsedRealtime();
		performanceLogger.logReplaceSingle(TABLE_NAME, endTime - beginTime, result > 0);
		return result <= 0 ? flag : true;
	}


	public synchronized static boolean replace(List<ChatAiRecordModel> models) {
		long beginTime = SystemClock.elapsedRealtime();
		SQLiteDatabase database = getSQLiteDatabase();
		boolean result = false;
		// An empty or null list returns false without logging, as does an unavailable database.
		if(models == null || models.size() == 0) return result;
		if (database == null || !database.isOpen())
			return result;
		database.beginTransaction();
		int affectRows = 0;
		try {
			for (ChatAiRecordModel model : models) {
				ContentValues values;
				try {
					values = getContentValues(model, null);
				} catch (Exception e) {
					e.printStackTrace();
					// Returning from inside the try skips setTransactionSuccessful, so the finally
					// block's endTransaction rolls back rows already replaced in this batch.
					// Logging is skipped too; with three models and a second that fails
					// conversion, the first replacement is undone and false is returned.
					return result;
				}
				long retService = database.replaceOrThrow(TABLE_NAME, null, values);
				if (retService <= 0) return result;
				else affectRows++;
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
		PerformanceLogger performanceLogger = DatabaseManager.getPerformanceLogger();
		long endTime  = SystemClock.elapsedRealtime();
		// Logged as successful only when every model produced a positive row id.
		performanceLogger.logReplace(TABLE_NAME, endTime - beginTime, models.size(), affectRows == models.size());
		return affectRows == models.size();
	}


	/**
	 * Inserts all models in one transaction: any conversion failure, non-positive row id or
	 * exception rolls the whole batch back and returns false. Only the exception path still logs.
	 */
	public synchronized static boolean insert(List<ChatAiRecordModel> models) {
		long beginTime = SystemClock.elapsedRealtime();
		SQLiteDatabase database = getSQLiteDatabase();
		if(models == null || models.size() == 0) return false;
		if (database == null || !database.isOpen())
			return false;
		database.beginTransaction();
		int affectRows = 0;
		try {
			for (ChatAiRecordModel model : models) {
				ContentValues values;
				try {
					values = getContentValues(model, null);
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
				long retService = database.insertOrThrow(TABLE_NAME, null, values);
				if (retService <= 0) return false;
				else affectRows++;
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
		PerformanceLogger performanceLogger = DatabaseManager.getPerformanceLogger();
		long endTime  = SystemClock.elapsedRealtime();
		performanceLogger.logInsert(TABLE_NAME, endTime - beginTime, models.size(), affectRows == models.size());
		return affectRows == models.size();
	}


	/**
	 * Convenience overloads delegate to the full synchronized query; the varargs selection
	 * arguments pass through getConvertedArgs there.
	 */
	public static List<ChatAiRecordModel> query(String selection, Object... selectionArgs) {
		return query(false, null, selection, selectionArgs, null, null, null, null);
	}

	public static List<ChatAiRecordModel> query(String selection, Object[] selectionArgs, String orderBy) {
		return query(false, null, selection, selectionArgs, null, null, orderBy, null);
	}

	public static List<ChatAiRecordModel> query(String selection, Object[] selectionArgs, String orderBy, String limit) {
		return query(false, null, selection, selectionArgs, null, null, orderBy, limit);
	}

	/**
	 * Returns null rather than an empty list when the table has no rows.
	 */
	public static List<ChatAiRecordModel> queryAll() {
		return query(false, null, null, null, null, null, null, null);
	}


	/**
	 * Delegates to the chatId overload; the nested synchronized call is reentrant on the same
	 * class lock.
	 */
	public synchronized static boolean deleteByPrimaryKey(ChatAiRecordModel model) {
		if(model == null) return false;
		return deleteByPrimaryKey(model.chatId);
	}

	/**
	 * @param distinct
	 *            true if you want each row to be unique, false otherwise.
	 * @param columns
	 *            A list of which columns to return. Passing null will return
	 *            all columns, which is discouraged to prevent reading data from
	 *            storage that isn't going to be used.
	 * @param selection
	 *            A filter declaring which rows to return, formatted as an SQL
	 *            WHERE clause (excluding the WHERE itself). Passing null will
	 *            return all rows for the given table.
	 * @param selectionArgs
	 *            You may include ?s in selection, which will be replaced by the
	 *            values from selectionArgs, in order that they appear in the
	 *            selection. The values will be bound as Strings.
	 * @param groupBy
	 *            A filter declaring how to group rows, formatted as an SQL
	 *            GROUP BY clause (excluding the GROUP BY itself). Passing null
	 *            will cause the rows to not be grouped.
	 * @param having
	 *            A filter declare which row groups to include in the cursor, if
	 *            row grouping is being used, formatted as an SQL HAVING clause
	 *            (excluding the HAVING itself). Passing null will cause all row
	 *            groups to be included, and is required when row grouping is not
	 *            being used.
	 * @param orderBy
	 *            How to order the rows, formatted as an SQL ORDER BY clause
	 *            (excluding the ORDER BY itself). Passing null will use the
	 *            default sort order, which may be unordered.
	 * @param limit
	 *            Limits the number of rows returned by the query, formatted as
	 *            LIMIT clause. Passing null denotes no LIMIT clause.
	 *
	 * @return the matching rows, or null if none were found or the database
	 *         is unavailable.
	 */

	public synchronized static List<ChatAiRecordModel> query(boolean distinct, String[] columns, String selection, Object[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
		SQLiteDatabase database = getSQLiteDatabase();
		long beginTime = SystemClock.elapsedRealtime();
		if (database == null || !database.isOpen())
			return null;

		Cursor cursor = null;
		List<ChatAiRecordModel> results = null;
		// A null or empty argument array becomes null, which means no bound arguments.
		String[] converArgs = getConvertedArgs(selectionArgs);
		try {
			// When columns is a subset, getModelByCursor leaves the unselected fields at the
			// model's defaults because their column index is -1.
			cursor = database.query(distinct, TABLE_NAME, columns, selection, converArgs, groupBy, having, orderBy, limit);
			if (cursor != null && cursor.getCount() > 0) {
				results = new ArrayList<>();
				while (cursor.moveToNext()) {
					ChatAiRecordModel model = getModelByCursor(cursor);
					// Rows that fail to convert are dropped, so the list can be shorter than the
					// cursor count; if every row fails, an empty list is returned rather than
					// null.
					if (model != null) {
						results.add(model);
					}
				}
			}
		} catch (Exception e) {
			// An exception during iteration keeps the rows already added, so a partial list can be
			// returned.
			e.printStackTrace();
		} finally {
			// The cursor is closed on every path, and a failure while closing is swallowed so it
			// cannot hide the result.
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}

		PerformanceLogger performanceLogger = DatabaseManager.getPerformanceLogger();
		long endTime = SystemClock.elapsedRealtime();
		performanceLogger.logQuery(
			TABLE_NAME,
			endTime - beginTime,
			SQLiteQueryBuilder.buildQueryString(distinct, TABLE_NAME, columns, selection, groupBy, having, orderBy, limit),
			(results != null) ? results.size() : 0);
		return results;
	}

	/**
	 * With fields null every one of the sixteen columns is written. Otherwise a column is written
	 * only when its exact, case-sensitive name appears in fields: {"time", "tag1"} yields two
	 * entries, unknown names are ignored and an empty array yields empty values. A null model
	 * throws NullPointerException, which the callers catch.
	 */
	private static ContentValues getContentValues(ChatAiRecordModel model, String[] fields) {
		ContentValues values = new ContentValues();
		List<String> list = fields != null ? Arrays.asList(fields) : null;
		if(  list == null || list.contains(CHAT_ID)   ) values.put(CHAT_ID, model.chatId);
		if(  list == null || list.contains(UID)   ) values.put(UID, model.uid);
		if(  list == null || list.contains(TIME)   ) values.put(TIME, model.time);
		if(  list == null || list.contains(SHOW_CONTENT)   ) values.put(SHOW_CONTENT, model.showContent);
		if(  list == null || list.contains(QUESTION_CONTENT)   ) values.put(QUESTION_CONTENT, model.questionContent);
		if(  list == null || list.contains(SESSION_ID)   ) values.put(SESSION_ID, model.sessionId);
		if(  list == null || list.contains(QUESTION_ID)   ) values.put(QUESTION_ID, model.questionId);
		if(  list == null || list.contains(CATEGORY)   ) values.put(CATEGORY, model.category);
		if(  list == null || list.contains(CONTENT_TYPE)   ) values.put(CONTENT_TYPE, model.contentType);
		if(  list == null || list.contains(TAGID4)   ) values.put(TAGID4, model.tagId4);
		if(  list == null || list.contains(TAG3)   ) values.put(TAG3, model.tag3);
		if(  list == null || list.contains(TAGID1)   ) values.put(TAGID1, model.tagId1);
		if(  list == null || list.contains(TAGID2)   ) values.put(TAGID2, model.tagId2);
		if(  list == null || list.contains(TAGID3)   ) values.put(TAGID3, model.tagId3);
		if(  list == null || list.contains(TAG1)   ) values.put(TAG1, model.tag1);
		if(  list == null || list.contains(TAG2)   ) values.put(TAG2, model.tag2);
		return values;
	}

	/**
	 * Reads only the cursor's current row and never moves it. A column absent from the projection
	 * or holding SQL NULL leaves the model's default value. tag1 and tag2 are read as int, tag3 as
	 * long, and the tagId columns as text. Any read exception returns null, and query then skips
	 * that row.
	 */
	public static ChatAiRecordModel getModelByCursor(Cursor cursor) {
		ChatAiRecordModel model = new ChatAiRecordModel();
		try {
			final int idx0 = cursor.getColumnIndex(CHAT_ID);
			if(idx0 != -1 && !cursor.isNull(idx0)) model.chatId = cursor.getLong(idx0);

			final int idx1 = cursor.getColumnIndex(UID);
			if(idx1 != -1 && !cursor.isNull(idx1)) model.uid = cursor.getLong(idx1);

			final int idx2 = cursor.getColumnIndex(TIME);
			if(idx2 != -1 && !cursor.isNull(idx2)) model.time = cursor.getLong(idx2);

			final int idx3 = cursor.getColumnIndex(SHOW_CONTENT);
			if(idx3 != -1 && !cursor.isNull(idx3)) model.showContent = cursor.getString(idx3);

			final int idx4 = cursor.getColumnIndex(QUESTION_CONTENT);
			if(idx4 != -1 && !cursor.isNull(idx4)) model.questionContent = cursor.getString(idx4);

			final int idx5 = cursor.getColumnIndex(SESSION_ID);
			if(idx5 != -1 && !cursor.isNull(idx5)) model.sessionId = cursor.getLong(idx5);

			final int idx6 = cursor.getColumnIndex(QUESTION_ID);
			if(idx6 != -1 && !cursor.isNull(idx6)) model.questionId = cursor.getLong(idx6);

			final int idx7 = cursor.getColumnIndex(CATEGORY);
			if(idx7 != -1 && !cursor.isNull(idx7)) model.category = cursor.getInt(idx7);

			final int idx8 = cursor.getColumnIndex(CONTENT_TYPE);
			if(idx8 != -1 && !cursor.isNull(idx8)) model.contentType = cursor.getInt(idx8);

			final int idx9 = cursor.getColumnIndex(TAGID1);
			if(idx9 != -1 && !cursor.isNull(idx9)) model.tagId1 = cursor.getString(idx9);

			final int idx10 = cursor.getColumnIndex(TAGID2);
			if(idx10 != -1 && !cursor.isNull(idx10)) model.tagId2 = cursor.getString(idx10);

			final int idx11 = cursor.getColumnIndex(TAGID3);
			if(idx11 != -1 && !cursor.isNull(idx11)) model.tagId3 = cursor.getString(idx11);

			final int idx12 = cursor.getColumnIndex(TAGID4);
			if(idx12 != -1 && !cursor.isNull(idx12)) model.tagId4 = cursor.getString(idx12);

			final int idx13 = cursor.getColumnIndex(TAG1);
			if(idx13 != -1 && !cursor.isNull(idx13)) model.tag1 = cursor.getInt(idx13);

			final int idx14 = cursor.getColumnIndex(TAG2);
			if(idx14 != -1 && !cursor.isNull(idx14)) model.tag2 = cursor.getInt(idx14);

			final int idx15 = cursor.getColumnIndex(TAG3);
			if(idx15 != -1 && !cursor.isNull(idx15)) model.tag3 = cursor.getLong(idx15);

		} catch(Exception e) {
			e.printStackTrace();
			return null;
		}
		return model;
	}

	/**
	 * Catching Throwable turns any failure to obtain the database, errors included, into null,
	 * which every caller treats as unavailable.
	 */
	public static SQLiteDatabase getSQLiteDatabase() {
		try {
			return DatabaseManager.getDatabase();
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * Converts bind arguments to the strings SQLite expects: (true, 42L, "x") becomes {"1", "42",
	 * "x"}. A null element becomes the text "null" through String.valueOf, not SQL NULL. A null or
	 * empty input returns null, meaning no arguments.
	 */
	public static String[] getConvertedArgs(Object... objs) {
		if (objs != null && objs.length > 0) {
			String[] args = new String[objs.length];
			int length = objs.length;
			Object val;
			for (int i = 0; i < length; i++) {
				val = objs[i];
				if (val instanceof Boolean) {
					if (((Boolean) val).booleanValue()) {
						args[i] = "1";
					} else {
						args[i] = "0";
					}
				} else if (val instanceof String) {
					args[i] = (String) objs[i];
				} else {
					args[i] = String.valueOf(objs[i]);
				}
			}
			return args;
		} else {
			return null;
		}
	}

	public synchronized static ChatAiRecordModel getByPrimaryKey(long chatId){
		long beginTime = SystemClock.elapsedRealtime();
		SQLiteDatabase database = getSQLiteDatabase();
		if (database == null || !database.isOpen())
			return null;
		Cursor cursor = null;
		ChatAiRecordModel model = null;
		String[] selectionArgs = {String.valueOf(chatId)};
		try {
			cursor = database.query(TABLE_NAME, null, PRIMARY_KEY_WHERE, selectionArgs, null, null, null);
			// Only the first matching row is read; the result is null when there is no match, the
			// database is unavailable or conversion fails.
			if(cursor != null && cursor.getCount() > 0 && cursor.moveToNext()){
				model = getModelByCursor(cursor);
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}

		PerformanceLogger performanceLogger = DatabaseManager.getPerformanceLogger();
		long endTime = SystemClock.elapsedRealtime();
		performanceLogger.logQuery(
			TABLE_NAME,
			endTime - beginTime,
			SQLiteQueryBuilder.buildQueryString(false, TABLE_NAME, null, PRIMARY_KEY_WHERE, null, null, null, null),
			(model != null) ? 1 : 0);
		return model;
	}

	/**
	 * Inserts the model and returns the stored row as read back from the table. It returns null on
	 * any failure, in which case the insert is rolled back.
	 */
	public synchronized static ChatAiRecordModel insertAndGet(ChatAiRecordModel model) {
		long beginTime = SystemClock.elapsedRealtime();
		SQLiteDatabase database = getSQLiteDatabase();
		ChatAiRecordModel retModel = null;
		ContentValues values;
		try {
			values = getContentValues(model, null);
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		}

		if(database == null || !database.isOpen()) return null;
		database.beginTransaction();
		try {
			long result = database.insertOrThrow(TABLE_NAME, null, values);
			if(result != -1) {
				// read the inserted row back by its SQLite row id
				String where = "_rowid_=?";
				// The long row id goes through getConvertedArgs to bind as text. The nested query
				// runs on the same thread and connection inside the open transaction, so it sees
				// the uncommitted row; its synchronized lock is reentrant.
				List<ChatAiRecordModel> retList = ChatAiRecordTable.query(where, result);
				if(retList != null) {
					// The transaction commits only when the read-back returned rows; otherwise
					// endTransaction rolls the insert back and null is returned.
					database.setTransactionSuccessful();
					retModel = retList.get(0);
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
		PerformanceLogger performanceLogger = DatabaseManager.getPerformanceLogger();
		long endTime = SystemClock.elapsedRealtime();
		performanceLogger.logInsertAndGetSingle(TABLE_NAME, endTime - beginTime, retModel != null);
		return retModel;
	}

	/**
	 * Chosen by the compiler when a String[] is passed; the arguments are bound as given, with no
	 * Boolean-to-"1"/"0" conversion. Returns the deleted count, or -1 when the database is
	 * unavailable or the delete fails.
	 */
	public synchronized static int delete(String where, String[] whereArgs) {
		long beginTime = SystemClock.elapsedRealtime();
		SQLiteDatabase database = getSQLiteDatabase();
		if (database == null || !database.isOpen())
			return -1;
		int count = -1;
		try {
			count = database.delete(TABLE_NAME, where, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		PerformanceLogger performanceLogger = DatabaseManager.getPerformanceLogger();
		long endTime = SystemClock.elapsedRealtime();
		performanceLogger.logDelete(TABLE_NAME, endTime - beginTime, "DELETE from " + TABLE_NAME + " where " + where, count);
		return count;
	}

	/**
	 * A null or empty list yields an empty string. Otherwise each entry is appended followed by a
	 * comma, so ["a", "b"] gives "a,b,", and that text is passed to UserIdHelper.trimEnd with 2
	 * and 0 to produce the returned value.
	 */
	private static String processchatIds(ArrayList<String> list) {
		String result = "";
		if (list == null || list.isEmpty()) {
			return result;
		}
		StringBuilder sb = new StringBuilder();
		for (String s : list) {
			sb.append(s).append(",");
		}
		result = UserIdHelper.trimEnd(2, 0, sb.toString());
		return result;
	}
}
