/*
 * Static data-access helper for one SQLite table of search-code records with eight columns, where
 * the code column identifies a row for the primary-key methods. Each public method takes the
 * shared database from DatabaseManager and checks that it is non-null and open. It then turns
 * models into ContentValues through getContentValues, runs the statement, and maps cursor rows
 * back with getModelByCursor. Elapsed time and outcome go to DatabaseManager's performance logger.
 * Every write and the full query are synchronized on the class, so they run one at a time. Errors
 * are printed and come back as false, null, 0 or -1 instead of being thrown.
 */
package com.baidu.android.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.model.SearchCodeRecord2Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchCodeRecord2Table {

	/**
	 * Used as the table in every statement and as the key for every performance-log entry.
	 */
	public final static String TABLE_NAME = "SearchCodeRecord2Model";

	public final static String CODE = "code";
	public final static String BOOKID = "bookId";
	public final static String UID = "uid";
	public final static String TIME = "time";
	public final static String NAME = "name";
	public final static String SUBJECT = "subject";
	public final static String GRADE = "grade";
	public final static String COVER = "cover";

	/**
	 * Binds exactly one argument, String.valueOf(model.code); a null code therefore binds the text
	 * "null" rather than SQL NULL.
	 */
	private static final String PRIMARY_KEY_WHERE = CODE + " =? ";


	/**
	 * 将SearchCodeRecord2Model对象转换为ContentValues对象
	 * 
	 * @param model  SearchCodeRecord2Model对象
	 * @param columns
	 * @return
	 */
	private static ContentValues getContentValues(SearchCodeRecord2Model model,
			String[] columns) {
		// A null columns array writes all eight fields. Otherwise only names found in the array
		// are written, and unknown names are ignored. For example, {"name","cover"} yields two
		// entries, so an update changes only those columns. A null model throws
		// NullPointerException here, which every caller catches.
		ContentValues values = new ContentValues();

		List<String> columnsList = null;
		// The Arrays.asList view is only used for contains lookups, one linear scan per column.
		if (columns != null) {
			columnsList = Arrays.asList(columns);
		}

		if (columnsList == null || columnsList.contains(CODE)) {
			values.put(CODE, model.code);
		}

		if (columnsList == null || columnsList.contains(BOOKID)) {
			values.put(BOOKID, model.bookId);
		}

		if (columnsList == null || columnsList.contains(UID)) {
			values.put(UID, model.uid);
		}

		if (columnsList == null || columnsList.contains(TIME)) {
			values.put(TIME, model.time);
		}

		if (columnsList == null || columnsList.contains(NAME)) {
			values.put(NAME, model.name);
		}

		if (columnsList == null || columnsList.contains(SUBJECT)) {
			values.put(SUBJECT, model.subject);
		}

		if (columnsList == null || columnsList.contains(GRADE)) {
			values.put(GRADE, model.grade);
		}

		if (columnsList == null || columnsList.contains(COVER)) {
			values.put(COVER, model.cover);
		}

		return values;
	}


	/**
	 * Booleans become "1" or "0" to match SQLite's integer storage of booleans, and everything
	 * else goes through String.valueOf, so null becomes "null". For example, (true, 5L) gives
	 * {"1","5"}. A null or empty array gives null, so the statement runs with no bound arguments.
	 */
	private static String[] getConvertedArgs(Object... args) {
		if (args != null && args.length > 0) {
			String[] result = new String[args.length];
			int i = 0;
			for (Object o : args) {
				if (o instanceof Boolean) {
					if ((Boolean) o) {
						result[i++] = "1";
					} else {
						result[i++] = "0";
					}
				} else {
					result[i++] = String.valueOf(o);
				}
			}
			return result;
		} else {
			return null;
		}
	}


	/**
	 * Reads the cursor's current row and looks up each column by name. A column missing from the
	 * projection (index -1) or holding SQL NULL leaves that field at the model's default. Any
	 * exception turns the whole row into null, which query then skips.
	 */
	private static SearchCodeRecord2Model getModelByCursor(Cursor cursor) {
		SearchCodeRecord2Model model = new SearchCodeRecord2Model();
		try {
			
			int columnIndexCode = cursor.getColumnIndex(SearchCodeRecord2Table.CODE);
			if (columnIndexCode != -1
					&& !cursor.isNull(columnIndexCode)) {
				model.code = cursor.getString(columnIndexCode);
			}

			int columnIndexBookId = cursor
					.getColumnIndex(SearchCodeRecord2Table.BOOKID);
			if (columnIndexBookId != -1
					&& !cursor.isNull(columnIndexBookId)) {
				model.bookId = cursor.getString(columnIndexBookId);
			}

			int columnIndexUid = cursor.getColumnIndex(SearchCodeRecord2Table.UID);
			if (columnIndexUid != -1
					&& !cursor.isNull(columnIndexUid)) {
				model.uid = cursor.getLong(columnIndexUid);
			}

			int columnIndexTime = cursor
					.getColumnIndex(SearchCodeRecord2Table.TIME);
			if (columnIndexTime != -1
					&& !cursor.isNull(columnIndexTime)) {
				model.time = cursor.getLong(columnIndexTime);
			}

			int columnIndexName = cursor
					.getColumnIndex(SearchCodeRecord2Table.NAME);
			if (columnIndexName != -1
					&& !cursor.isNull(columnIndexName)) {
				model.name = cursor.getString(columnIndexName);
			}

			int columnIndexSubject = cursor
					.getColumnIndex(SearchCodeRecord2Table.SUBJECT);
			if (columnIndexSubject != -1
					&& !cursor.isNull(columnIndexSubject)) {
				model.subject = cursor.getString(columnIndexSubject);
			}

			int columnIndexGrade = cursor
					.getColumnIndex(SearchCodeRecord2Table.GRADE);
			if (columnIndexGrade != -1
					&& !cursor.isNull(columnIndexGrade)) {
				model.grade = cursor.getString(columnIndexGrade);
			}

			int columnIndexCover = cursor
					.getColumnIndex(SearchCodeRecord2Table.COVER);
			if (columnIndexCover != -1
					&& !cursor.isNull(columnIndexCover)) {
				model.cover = cursor.getString(columnIndexCover);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return model;
	}


	/**
	 * 插入单个对象
	 * 
	 * @param model
	 * @return
	 */
	public synchronized static boolean insert(SearchCodeRecord2Model model) {
		// The start time is taken before the database lookup, so the logged duration covers
		// conversion and the insert.
		long t = SystemClock.elapsedRealtime();
		SQLiteDatabase db = DatabaseManager.getDatabase();
		ContentValues cv = null;
		try {
			// When conversion fails, the method returns false before any performance log is
			// written.
			cv = SearchCodeRecord2Table.getContentValues(model, null);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		if (db != null && db.isOpen()) {
			long result = -1;
			try {
				// insertOrThrow throws on failure instead of returning -1; the catch leaves result
				// at -1, so success means a row id greater than 0.
				result = db.insertOrThrow(TABLE_NAME, null, cv);
			} catch (Exception e) {
				e.printStackTrace();
			}
			DatabaseManager.getPerformanceLogger().logInsertSingle(TABLE_NAME,
					SystemClock.elapsedRealtime() - t, result > 0);
			return result > 0;
		} else {
			return false;
		}
	}


	/**
	 * 插入单个对象
	 * 
	 * @param model
	 * @return
	 */
	public synchronized static SearchCodeRecord2Model insertAndGet(SearchCodeRecord2Model model) {
		// Inserts and reads the row back by SQLite's _rowid_ inside one transaction. The insert is
		// committed only when the read-back returns a list; otherwise endTransaction rolls it
		// back. The nested query call re-enters the class lock, which Java allows because monitors
		// are reentrant.
		long t = SystemClock.elapsedRealtime();
		SQLiteDatabase db = DatabaseManager.getDatabase();
		ContentValues cv = null;
		try {
			cv = SearchCodeRecord2Table.getContentValues(model, null);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		SearchCodeRecord2Model result = null;
		if (db != null && db.isOpen()) {
			db.beginTransaction();
			try {
				long rowId = db.insertOrThrow(TABLE_NAME, null, cv);
				if (rowId != -1) {
					List<SearchCodeRecord2Model> results = SearchCodeRecord2Table.query(
							"_rowid_=?", rowId);
					if (results != null) {
						db.setTransactionSuccessful();
						result = results.get(0);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
			DatabaseManager.getPerformanceLogger().logInsertAndGetSingle(
					TABLE_NAME, SystemClock.elapsedRealtime() - t,
					result != null);
		} else {
			// An unavailable database returns null without a performance log entry.
			return null;
		}
		return result;
	}


	/**
	 * 插入多个SearchCodeRecord2Model对象,如果其中有失败的,则所有的插入均被取消(回滚)
	 * 
	 * @param list
	 * @return
	 */
	public synchronized static boolean insert(List<SearchCodeRecord2Model> list) {
		// All or nothing. An early return from inside the try still runs the finally block's
		// endTransaction without setTransactionSuccessful, so every earlier insert in the batch is
		// rolled back. These early returns also skip the performance log.
		long t = SystemClock.elapsedRealtime();
		SQLiteDatabase db = DatabaseManager.getDatabase();
		int successCount = 0;
		// An empty or null list counts as failure, not as a trivially successful batch.
		if (list == null || list.size() == 0) {
			return false;
		}
		if (db != null && db.isOpen()) {
			db.beginTransaction();
			try {
				for (SearchCodeRecord2Model model : list) {
					ContentValues cv = null;
					try {
						cv = SearchCodeRecord2Table.getContentValues(model, null);
					} catch (Exception e) {
						e.printStackTrace();
						return false;
					}
					// If insertOrThrow throws, the catch below runs, setTransactionSuccessful is
					// skipped and successCount stays below the list size, so the method returns
					// false.
					if (db.insertOrThrow(TABLE_NAME, null, cv) > 0) {
						successCount++;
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
			DatabaseManager.getPerformanceLogger().logInsert(TABLE_NAME,
					SystemClock.elapsedRealtime() - t, list.size(),
					successCount == list.size());
			return successCount == list.size();
		} else {
			return false;
		}
	}


	/**
	 * 如果不存在则插入,否则更新
	 * 
	 * @param model
	 * @return
	 */
	public synchronized static boolean replace(SearchCodeRecord2Model model) {
		long t = SystemClock.elapsedRealtime();
		SQLiteDatabase db = DatabaseManager.getDatabase();
		ContentValues cv = null;
		try {
			cv = SearchCodeRecord2Table.getContentValues(model, null);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		if (db != null && db.isOpen()) {
			long result = -1;
			try {
				// replaceOrThrow issues INSERT OR REPLACE. On a constraint conflict SQLite deletes
				// the clashing row and inserts a new one, so the returned row id can differ from
				// the old row's.
				result = db.replaceOrThrow(TABLE_NAME, null, cv);
			} catch (Exception e) {
				e.printStackTrace();
			}
			DatabaseManager.getPerformanceLogger().logReplaceSingle(TABLE_NAME,
					SystemClock.elapsedRealtime() - t, result > 0);
			return result > 0;
		} else {
			return false;
		}

	}


	/**
	 * 如果不存在则插入,否则更新(如果其中某个插入失败,则全部回滚)
	 * 
	 * @param list
	 * @return
	 */
	public synchronized static boolean replace(List<SearchCodeRecord2Model> list) {
		// Same rollback rules as the batch insert: a failed conversion, a non-positive row id or
		// an exception discards every replace in the list.
		long t = SystemClock.elapsedRealtime();
		SQLiteDatabase db = DatabaseManager.getDatabase();
		int successCount = 0;
		if (list == null || list.size() == 0) {
			return false;
		}
		if (db != null && db.isOpen()) {
			db.beginTransaction();
			try {
				for (SearchCodeRecord2Model model : list) {
					ContentValues cv = null;
					try {
						cv = SearchCodeRecord2Table.getContentValues(model, null);
					} catch (Exception e) {
						e.printStackTrace();
						return false;
					}
					if (db.replaceOrThrow(TABLE_NAME, null, cv) > 0) {
						successCount++;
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
			DatabaseManager.getPerformanceLogger().logReplace(TABLE_NAME,
					SystemClock.elapsedRealtime() - t, list.size(),
					successCount == list.size());
			return successCount == list.size();
		} else {
			return false;
		}
	}


	/**
	 * 根据selection和selectionArgs指定的where子句来更新
	 * 
	 * @param model
	 *            最新的record
	 * @param columns
	 *            所指定的字段为需要更新的字段
	 * @param selection
	 * @param selectionArgs
	 * @return
	 */
	public synchronized static boolean update(SearchCodeRecord2Model model,
			String[] columns, String selection, Object... selectionArgs) {
		// Success requires exactly one changed row. A selection such as "grade=?" with "3" that
		// matches three rows updates all three but returns false, and matching no rows also
		// returns false. Arguments go through getConvertedArgs, so booleans bind as "1" or "0".
		long t = SystemClock.elapsedRealtime();
		SQLiteDatabase db = DatabaseManager.getDatabase();
		// A null model returns before logging, although the timer has already started.
		if (model == null) {
			return false;
		}
		String[] convertedArgs = getConvertedArgs(selectionArgs);

		if (db != null && db.isOpen()) {
			boolean result = false;
			int count = 0;
			try {
				// With a null columns array every field is written, including code, so the
				// selection's rows all receive the model's code value.
				count = db.update(TABLE_NAME,
						SearchCodeRecord2Table.getContentValues(model, columns), selection,
						convertedArgs);

				if (count == 1) {
					result = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME,
					SystemClock.elapsedRealtime() - t, result);
			return result;
		} else {
			return false;
		}

	}


	/**
	 * 更新
	 * 
	 * 符合主键constraint的对象将被更新
	 * 
	 * @param model
	 * @return
	 */
	public synchronized static boolean updateByPrimaryKey(SearchCodeRecord2Model model) {
		// Rewrites all eight columns of the row whose code equals model.code. A count of exactly
		// one is needed for true.
		SQLiteDatabase db = DatabaseManager.getDatabase();
		long t = SystemClock.elapsedRealtime();
		if (db != null && db.isOpen()) {
			boolean result = false;
			if (model == null) {
				return false;
			}

			int count = 0;

			String[] whereArgs = new String[1];
			whereArgs[0] = String.valueOf(model.code);
			try {
				count = db.update(TABLE_NAME,
						SearchCodeRecord2Table.getContentValues(model, null),
						SearchCodeRecord2Table.PRIMARY_KEY_WHERE, whereArgs);

				if (count == 1) {
					result = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME,
					SystemClock.elapsedRealtime() - t, result);
			return result;
		} else {
			return false;
		}
	}


	/**
	 * 批量更新多个对象
	 * 
	 * 符合主键constraint的对象将被更新
	 * 
	 * @param list
	 *            待更新的结果集
	 * @return
	 */
	public synchronized static int updateByPrimaryKey(List<SearchCodeRecord2Model> list) {
		// Returns the total number of rows changed, not a boolean. The logger's success flag
		// compares that total with the list size.
		SQLiteDatabase db = DatabaseManager.getDatabase();
		long t = SystemClock.elapsedRealtime();
		int count = 0;
		String[] bindArgs = new String[1];
		if (list == null || list.size() == 0) {
			return 0;
		}
		if (db != null && db.isOpen()) {
			db.beginTransaction();
			try {
				for (SearchCodeRecord2Model model : list) {
					// The one-element bindArgs array is reused, and each update binds its value
					// before the next iteration overwrites it.
					bindArgs[0] = String.valueOf(model.code);
					count += db.update(TABLE_NAME,
							SearchCodeRecord2Table.getContentValues(model, null),
							SearchCodeRecord2Table.PRIMARY_KEY_WHERE, bindArgs);
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
				// A null element or any SQL error resets the count to 0, and the transaction,
				// never marked successful, rolls back every update already made.
				count = 0;
			} finally {
				db.endTransaction();
			}
			DatabaseManager.getPerformanceLogger().logUpdate(TABLE_NAME,
					SystemClock.elapsedRealtime() - t, count,
					count == list.size());
			return count;
		} else {
			return 0;
		}
	}


	/**
	 * 根据一个给定的对象的constraint,删除与该constraint对应的记录
	 * 
	 * @param model
	 *            提供constraint信息的对象,与此对象的constraint一致的数据会被删除
	 * @return
	 */
	public synchronized static boolean deleteByPrimaryKey(SearchCodeRecord2Model model) {
		// Removes the row whose code equals model.code, and is true only when exactly one row is
		// deleted.
		SQLiteDatabase db = DatabaseManager.getDatabase();
		long t = SystemClock.elapsedRealtime();
		if (db != null && db.isOpen()) {
			boolean result = false;
			if (model == null) {
				return false;
			}
			String[] bindArgs = new String[1];
			bindArgs[0] = String.valueOf(model.code);
			try {
				int count = db.delete(TABLE_NAME,
						SearchCodeRecord2Table.PRIMARY_KEY_WHERE, bindArgs);
				if (count == 1) {
					result = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			DatabaseManager.getPerformanceLogger().logDeleteSingle(TABLE_NAME,
					SystemClock.elapsedRealtime() - t, result);
			return result;
		} else {
			return false;
		}
	}


	/**
	 * 根据selection和selectionArgs指定的约束条件删除记录
	 * 
	 * @param selection
	 * @param selectionArgs
	 * @return
	 */
	public synchronized static int delete(String selection, Object... selectionArgs) {
		// Returns -1 when the database is unavailable or the delete throws; otherwise it returns
		// the number of rows removed. Per SQLiteDatabase.delete, a null selection removes every
		// row.
		long t = SystemClock.elapsedRealtime();
		SQLiteDatabase db = DatabaseManager.getDatabase();
		int result = -1;
		if (db != null && db.isOpen()) {

			String[] convertedArgs = getConvertedArgs(selectionArgs);
	
			try {
				result = db.delete(TABLE_NAME, selection, convertedArgs);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The logged text is plain concatenation without the bound arguments, so it shows "?"
			// placeholders, or "null" for a null selection.
			DatabaseManager.getPerformanceLogger().logDelete(
					TABLE_NAME,
					SystemClock.elapsedRealtime() - t,
					"DELETE from " + TABLE_NAME + " where " + selection,
					result);
		}
		return result;
	}


	/**
	 * 删除表的所有记录
	 * 
	 * @return
	 */
	public synchronized static boolean deleteAll() {
		// The square brackets quote the table name for SQLite. result turns true only after the
		// transaction is marked successful.
		long t = SystemClock.elapsedRealtime();
		SQLiteDatabase db = DatabaseManager.getDatabase();
		boolean result = false;
		if (db != null && db.isOpen()) {

			db.beginTransaction();
			try {
				db.execSQL("DELETE FROM [" + TABLE_NAME + "]");
				db.setTransactionSuccessful();
				result = true;
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}

			DatabaseManager.getPerformanceLogger().logDeleteAll(TABLE_NAME,SystemClock.elapsedRealtime() - t);
		}
		return result;
	}


	/**
	 * Varargs convenience form without ordering or limit. It is not synchronized itself but
	 * delegates to the synchronized full query.
	 */
	public static List<SearchCodeRecord2Model> query(String selection, Object... selectionArgs) {
		return query(false, null, selection, selectionArgs, null, null, null,
				null);
	}


	/**
	 * Same as the varargs form but takes an explicit array and an ORDER BY clause.
	 */
	public static List<SearchCodeRecord2Model> query(String selection, Object[] selectionArgs,
			String orderBy) {
		return query(false, null, selection, selectionArgs, null, null,
				orderBy, null);
	}


	/**
	 * Adds a LIMIT clause, passed through as text, for example "10" or "20,10".
	 */
	public static List<SearchCodeRecord2Model> query(String selection, Object[] selectionArgs,
			String orderBy, String limit) {
		return query(false, null, selection, selectionArgs, null, null,
				orderBy, limit);
	}


	/**
	 * Returns every row, or null when the table is empty.
	 */
	public static List<SearchCodeRecord2Model> queryAll() {
		return query(false, null, null, null, null, null, null, null);
	}


	/**
	 * 根据selection和selectionArgs指定的where子句条件来查询,并可以指定结果排序和limit值
	 * 
	 * @param selection
	 * @param selectionArgs
	 * @param orderBy
	 * @param limit
	 * @return
	 */
	public synchronized static List<SearchCodeRecord2Model> query(boolean distinct,
			String[] columns, String selection, Object[] selectionArgs,
			String groupBy, String having, String orderBy, String limit) {
		// Returns null when the database is unavailable, the query throws or no row matches, so an
		// empty table never yields an empty list. A non-null but empty list appears only if every
		// row fails conversion in getModelByCursor.
		long t = SystemClock.elapsedRealtime();
		SQLiteDatabase db = DatabaseManager.getDatabase();
		List<SearchCodeRecord2Model> list = null;
		if (db != null && db.isOpen()) {
			Cursor c = null;

			String[] convertedArgs = getConvertedArgs(selectionArgs);
			try {
				c = db.query(distinct, TABLE_NAME, columns, selection,
						convertedArgs, groupBy, having, orderBy, limit);
				// A projection in columns that omits some fields still works, because
				// getModelByCursor skips columns it cannot find.
				if (c != null && c.getCount() > 0) {
					list = new ArrayList<SearchCodeRecord2Model>();
					while (c.moveToNext()) {
						SearchCodeRecord2Model model = SearchCodeRecord2Table.getModelByCursor(c);
						if (model != null) {
							list.add(model);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The cursor is closed in finally on every path, and errors raised while closing
				// are discarded.
				if (c != null) {
					try {
						c.close();
					} catch (Exception e) {
					}
				}
			}

			// buildQueryString rebuilds the SQL for the log without the bound arguments, and the
			// logged count is the number of converted models.
			DatabaseManager.getPerformanceLogger().logQuery(
					TABLE_NAME,
					SystemClock.elapsedRealtime() - t,
					SQLiteQueryBuilder.buildQueryString(distinct, TABLE_NAME,
							columns, selection, groupBy, having, orderBy,
							limit), list == null ? 0 : list.size());
		}
		return list;
	}

}
