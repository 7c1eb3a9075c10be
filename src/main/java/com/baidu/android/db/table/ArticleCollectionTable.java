/*
 * Static data-access helpers that read and write rows of one SQLite table, mapping each row to an
 * ArticleCollectionModel and back. Every public method fetches the shared database from
 * DatabaseManager, returns a failure value if it is missing or closed, converts arguments, runs
 * the statement, and reports elapsed time and outcome to the performance logger. Writes pass
 * through getContentValues and reads through getModelByCursor, so those two are the only places
 * where column names meet model fields. All public methods are synchronized on the class, so calls
 * through this class never overlap, and batch methods wrap their loop in one transaction.
 */
package com.baidu.android.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.model.ArticleCollectionModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArticleCollectionTable {
	/**
	 * The table name is the model class's simple name, so renaming that class changes which table
	 * every statement here targets.
	 */
	public static final String TABLE_NAME = ArticleCollectionModel.class.getSimpleName();

	/** id, Integer, 「主键」 */
	public static final String ID = "id";
	/** articleId, String */
	public static final String ARTICLEID = "articleId";
	/** favorTime, Long */
	public static final String FAVORTIME = "favorTime";
	/** url, String */
	public static final String URL = "url";
	/** title, String */
	public static final String TITLE = "title";
	/** content, String */
	public static final String CONTENT = "content";
	/** grade, String */
	public static final String GRADE = "grade";
	/** theme, String */
	public static final String THEME = "theme";
	/** wordCountDesc, String */
	public static final String WORDCOUNTDESC = "wordCountDesc";
	/** qualityFlag, Integer */
	public static final String QUALITYFLAG = "qualityFlag";

	/**
	 * 查询全部数据
	 */
	public static List<ArticleCollectionModel> queryAll() {
		// All-null arguments select every column and row with no ordering; like every query
		// overload, it returns null rather than an empty list when nothing matches.
		return query(false, null, null, null, null, null, null, null);
	}

	/**
	 * 支持使用形如 “field=? and field2 >? and field3 <=?” 的selection、selectionArgs这样的条件查询
	 */
	public static List<ArticleCollectionModel> query(String selection, Object... selectionArgs) {
		// Varargs let callers pass typed values such as query("qualityFlag=?", 1);
		// getConvertedArgs turns them into strings before binding.
		return query(false, null, selection, selectionArgs, null, null, null, null);
	}

	/**
	 * 支持使用形如 “field=? and field2 >? and field3 <=?”的selection、selectionArgs这样的条件查询，并且支持orderBy
	 */
	public static List<ArticleCollectionModel> query(String selection, Object[] selectionArgs, String orderBy) {
		return query(false, null, selection, selectionArgs, null, null, orderBy, null);
	}

	/**
	 * 查询数据
	 */
	public static List<ArticleCollectionModel> query(String selection, Object[] selectionArgs, String orderBy, String limit) {
		return query(false, null, selection, selectionArgs, null, null, orderBy, limit);
	}

	/**
	 * 支持使用形如“field=? and field2 >? and field3 <=?” 的selection、selectionArgs这样的条件查询，且查询结果按指定字段排序
	 */
	public synchronized static List<ArticleCollectionModel> query(boolean distinct, String[] columns, String selection, Object[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
		// The timer starts before the database is fetched, but the early return below skips the
		// log call, so only attempted queries are logged.
		long start = SystemClock.elapsedRealtime();
		SQLiteDatabase db = DatabaseManager.getDatabase();
		if (db == null || !db.isOpen())
			return null;
		String[] args = getConvertedArgs(selectionArgs);
		List<ArticleCollectionModel> result = null;
		Cursor cursor = null;
		try {
			cursor = db.query(distinct, TABLE_NAME, columns, selection, args, groupBy, having, orderBy, limit);
			// The list is created only when at least one row exists, so a query with no matches
			// returns null, the same value as an unavailable database or a failed query.
			if (cursor != null && cursor.getCount() > 0) {
				result = new ArrayList<ArticleCollectionModel>();
				ArticleCollectionModel model;
				while (cursor.moveToNext()) {
					model = getModelByCursor(cursor);
					// Rows that getModelByCursor could not map are skipped, so the list can be
					// shorter than the cursor's count.
					if (model != null)
						result.add(model);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				try {
					// The cursor is closed in finally so it is released even when mapping throws;
					// a failure while closing is ignored.
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		// The logged SQL is rebuilt from the same parts; it holds the ? placeholders, not the
		// bound values, and the count is 0 when the result is null.
		DatabaseManager.getPerformanceLogger().logQuery(TABLE_NAME, SystemClock.elapsedRealtime() - start, SQLiteQueryBuilder.buildQueryString(distinct, TABLE_NAME, columns, selection, groupBy,
				having, orderBy, limit), (result == null) ? 0 : result.size());
		return result;
	}

	/**
	 * 通过唯一主键替换一行记录
	 * @param model
	 * @return true if success, else false
	 */
	public synchronized static boolean replace(ArticleCollectionModel model) {
		long start = SystemClock.elapsedRealtime();
		SQLiteDatabase db = DatabaseManager.getDatabase();
		ContentValues cv;
		try {
			// getContentValues never writes id, so it is added here; this makes replace act on the
			// row whose primary key equals model.id. A null model throws inside this try and
			// yields false.
			cv = getContentValues(model, null);
			cv.put(ID, Integer.valueOf(model.id));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		if (db == null || !db.isOpen())
			return false;
		long result = -1;
		try {
			result = db.replaceOrThrow(TABLE_NAME, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}
		DatabaseManager.getPerformanceLogger().logReplaceSingle(TABLE_NAME, SystemClock.elapsedRealtime() - start, result > 0);
		// replaceOrThrow returns the new row id, and only a positive id counts as success.
		return (result > 0) ? true : false;
	}

	/**
	 * 替换多行数据（事务）
	 * @param models
	 * @return true if all success, else false
	 */
	public synchronized static boolean replace(List<ArticleCollectionModel> models) {
		long start = SystemClock.elapsedRealtime();
		SQLiteDatabase db = DatabaseManager.getDatabase();
		// An empty or null list is treated as failure and nothing is logged.
		if (models == null || models.size() == 0)
			return false;
		if (db == null || !db.isOpen())
			return false;
		db.beginTransaction();
		int result = 0;
		try {
			for (ArticleCollectionModel model : models) {
				// >>>>>>>> 事务开始
				ContentValues cv;
				try {
					cv = getContentValues(model, null);
					cv.put(ID, Integer.valueOf(model.id));
				} catch (Exception e) {
					e.printStackTrace();
					// Returning here leaves the loop before setTransactionSuccessful, so the
					// finally block ends the transaction and rolls back rows already replaced in
					// this batch; no log entry is written for that path.
					return false;
				}
				if (db.replaceOrThrow(TABLE_NAME, null, cv) > 0) {
					result++;
				} else {
					// A non-positive row id also aborts the whole batch the same way.
					return false;
				}
			}
			db.setTransactionSuccessful(); // 事务成功
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction(); // 事务结束
		}
		DatabaseManager.getPerformanceLogger().logReplace(TABLE_NAME, SystemClock.elapsedRealtime() - start, models.size(), result == models.size());
		// Success requires every model to be replaced; when an exception is caught, result stays
		// below the list size and false is returned.
		return (result == models.size()) ? true : false;
	}

	/**
	 * 插入一行数据并查询返回（事务）
	 * @param model
	 * @return null if failure, else success
	 */
	public synchronized static ArticleCollectionModel insertAndGet(ArticleCollectionModel model) {
		long start = SystemClock.elapsedRealtime();
		SQLiteDatabase db = DatabaseManager.getDatabase();
		ContentValues cv;
		try {
			// Unlike replace, id is not put, so the inserted row gets its key from the table's
			// definition and the returned model carries that stored key.
			cv = getContentValues(model, null);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		if (db == null || !db.isOpen())
			return null;
		db.beginTransaction();
		ArticleCollectionModel result = null;
		try {
			// >>>>>>>> 事务开始
			long rowid = db.insertOrThrow(TABLE_NAME, null, cv);
			if (rowid != -1) {
				// The row is read back by SQLite's built-in rowid inside the same transaction;
				// query is synchronized on this same class, and the lock is re-entrant, so this
				// nested call does not block.
				List<ArticleCollectionModel> models = query("_rowid_=?", rowid);
				if (models != null) {
					// The insert is committed only if the read-back found the row; otherwise
					// endTransaction rolls it back and null is returned, so the caller never gets
					// a model for an uncommitted row.
					db.setTransactionSuccessful(); // 事务成功
					result = models.get(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction(); // 事务结束
		}
		DatabaseManager.getPerformanceLogger().logInsertAndGetSingle(TABLE_NAME, SystemClock.elapsedRealtime() - start, (result == null) ? false : true);
		return result;
	}

	/**
	 * 插入一行数据
	 * @param model
	 * @return true if success, else false
	 */
	public synchronized static boolean insert(ArticleCollectionModel model) {
		long start = SystemClock.elapsedRealtime();
		SQLiteDatabase db = DatabaseManager.getDatabase();
		ContentValues cv;
		try {
			cv = getContentValues(model, null);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		if (db == null || !db.isOpen())
			return false;
		long result = -1;
		try {
			// id is left out as in insertAndGet; a constraint error is caught here and leaves
			// result at -1.
			result = db.insertOrThrow(TABLE_NAME, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}
		DatabaseManager.getPerformanceLogger().logInsertSingle(TABLE_NAME, SystemClock.elapsedRealtime() - start, result > 0);
		return (result > 0) ? true : false;
	}

	/**
	 * 插入多行数据（事务）
	 * @param models
	 * @return true if all success, else false
	 */
	public synchronized static boolean insert(List<ArticleCollectionModel> models) {
		long start = SystemClock.elapsedRealtime();
		SQLiteDatabase db = DatabaseManager.getDatabase();
		if (models == null || models.size() == 0)
			return false;
		if (db == null || !db.isOpen())
			return false;
		db.beginTransaction();
		int result = 0;
		try {
			for (ArticleCollectionModel model : models) {
				// >>>>>>>> 事务开始
				ContentValues cv;
				try {
					cv = getContentValues(model, null);
				} catch (Exception e) {
					e.printStackTrace();
					// As in the batch replace, this early return rolls back every insert made so
					// far in the batch and skips logging.
					return false;
				}
				if (db.insertOrThrow(TABLE_NAME, null, cv) > 0) {
					result++;
				} else {
					return false;
				}
			}
			db.setTransactionSuccessful(); // 事务成功
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction(); // 事务结束
		}
		DatabaseManager.getPerformanceLogger().logInsert(TABLE_NAME, SystemClock.elapsedRealtime() - start, models.size(), result == models.size());
		// true only when all rows were inserted and committed; a single failure makes the whole
		// call return false with nothing stored.
		return (result == models.size()) ? true : false;
	}

	/**
	 * 支持使用形如 “field=? and field2 >? and field3 <=?” 的selection、selectionArgs这样的条件删除
	 * @param selection
	 * @param whereArgs
	 * @return count
	 */
	public synchronized static int delete(String selection, Object... whereArgs) {
		long start = SystemClock.elapsedRealtime();
		SQLiteDatabase db = DatabaseManager.getDatabase();
		if (db == null || !db.isOpen())
			return -1;
		String[] args = getConvertedArgs(whereArgs);
		int result = -1;
		try {
			// With a null selection the Android API deletes every row and returns the count.
			result = db.delete(TABLE_NAME, selection, args);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The logged statement joins the raw selection text, so a null selection appears as "where
		// null" in the log.
		DatabaseManager.getPerformanceLogger().logDelete(TABLE_NAME, SystemClock.elapsedRealtime() - start, "DELETE from " + TABLE_NAME + " where "
				+ selection, result);
		return result;
	}

	/**
	 * 删除全部数据（事务）
	 * @return true if success, else false
	 */
	public synchronized static boolean deleteAll() {
		long start = SystemClock.elapsedRealtime();
		SQLiteDatabase db = DatabaseManager.getDatabase();
		if (db == null || !db.isOpen())
			return false;
		boolean result = false;
		db.beginTransaction();
		try {
			// >>>>>>>> 事务开始
			db.execSQL("DELETE FROM [" + TABLE_NAME + "]");
			db.setTransactionSuccessful(); // 事务成功
			result = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction(); // 事务结束
		}
		DatabaseManager.getPerformanceLogger().logDeleteAll(TABLE_NAME, SystemClock.elapsedRealtime() - start);
		return result;
	}

	/**
	 * 支持使用形如 “field=? and field2 >? and field3 <=?” 的whereClause、whereArgs这样的条件更新 并且支持指定更新内容
	 * @param model 提供更新的内容
	 * @param columns 此参数用于指定model的哪些字段将被更新到数据库中，如果为null则更新全部字段
	 * @param whereClause
	 * @param whereArgs
	 * @return true if success, else false
	 */
	public synchronized static boolean update(ArticleCollectionModel model, String[] columns, String whereClause, Object... whereArgs) {
		long start = SystemClock.elapsedRealtime();
		SQLiteDatabase db = DatabaseManager.getDatabase();
		if (model == null)
			return false;
		if (db == null || !db.isOpen())
			return false;
		String[] args = getConvertedArgs(whereArgs);
		boolean result = false;
		try {
			// Success means exactly one row changed: a where clause that matches two rows updates
			// both yet returns false, and one that matches none also returns false.
			// getContentValues is called inside the try, so a column list naming no known field
			// produces empty values and the resulting exception is caught as a failure.
			if (1 == db.update(TABLE_NAME, getContentValues(model, columns), whereClause, args)) {
				result = true;
			} else {
				result = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME, SystemClock.elapsedRealtime() - start, result);
		return result;
	}

	/**
	 * Shared where clause for the primary-key methods; the single ? is bound to
	 * String.valueOf(model.id).
	 */
	private static final String PRIMARY_KEY_WHERE = ID + " =? ";

	/**
	 * 根据唯一主键删除(推荐使用)
	 * @param model 提供主键
	 * @return true if success, else false
	 */
	public synchronized static boolean deleteByPrimaryKey(ArticleCollectionModel model) {
		long start = SystemClock.elapsedRealtime();
		SQLiteDatabase db = DatabaseManager.getDatabase();
		if (db == null || !db.isOpen())
			return false;
		if (model == null)
			return false;
		String[] args = new String[] { String.valueOf(model.id) };
		boolean result = false;
		try {
			// Deleting by id removes at most one row when id is the primary key, so the result is
			// true only when that row existed.
			if (1 == db.delete(TABLE_NAME, PRIMARY_KEY_WHERE, args)) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DatabaseManager.getPerformanceLogger().logDeleteSingle(TABLE_NAME, SystemClock.elapsedRealtime() - start, result);
		return result;
	}

	/**
	 * 根据唯一主键更新(推荐使用) 更新全部字段
	 * @param model
	 * @return true if success, else false
	 */
	public synchronized static boolean updateByPrimaryKey(ArticleCollectionModel model) {
		SQLiteDatabase db = DatabaseManager.getDatabase();
		long start = SystemClock.elapsedRealtime();
		if (db == null || !db.isOpen())
			return false;
		if (model == null)
			return false;
		String[] args = new String[] { String.valueOf(model.id) };
		boolean result = false;
		try {
			// Every column except id is overwritten from the model, including null fields, which
			// become NULL in the row.
			if (1 == db.update(TABLE_NAME, getContentValues(model, null), PRIMARY_KEY_WHERE, args)) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME, SystemClock.elapsedRealtime() - start, result);
		return result;
	}

	/**
	 * 根据唯一主键更新(推荐使用)（事务） 更新所有字段
	 * @param models
	 * @return count
	 */
	public synchronized static int updateByPrimaryKey(List<ArticleCollectionModel> models) {
		long start = SystemClock.elapsedRealtime();
		SQLiteDatabase db = DatabaseManager.getDatabase();
		if (models == null || models.size() == 0)
			return 0;
		if (db == null || !db.isOpen())
			return 0;
		db.beginTransaction();
		int result = 0;
		try {
			// One argument array is reused across iterations, and only its single element changes
			// for each model.
			String[] args = new String[1];
			for (ArticleCollectionModel model : models) {
				// >>>>>>>> 事务开始
				args[0] = String.valueOf(model.id);
				// Each update adds the number of rows it changed; a model whose id matches no row
				// adds 0 and does not stop the batch.
				result += db.update(TABLE_NAME, getContentValues(model, null), PRIMARY_KEY_WHERE, args);
			}
			db.setTransactionSuccessful(); // 事务成功
		} catch (Exception e) {
			e.printStackTrace();
			// After an exception the transaction rolls back, so the count is reset to 0 to match
			// what was stored.
			result = 0;
		} finally {
			db.endTransaction(); // 事务结束
		}
		// The logger receives the changed-row count and whether it equals the list size, e.g. 3
		// models with one unknown id gives 2 and false.
		DatabaseManager.getPerformanceLogger().logUpdate(TABLE_NAME, SystemClock.elapsedRealtime() - start, result, result == models.size());
		return result;
	}

	/**
	 * Builds column values from the model. A null columns array selects every field; otherwise
	 * only listed names are copied. For example, {"title","grade"} yields just title and grade. id
	 * is never included even if listed, and unknown names are ignored.
	 */
	private static ContentValues getContentValues(ArticleCollectionModel model, String[] columns) {
		ContentValues cv = new ContentValues();
		List<String> columnNames = null;
		if (columns != null) {
			columnNames = Arrays.asList(columns);
		}
		if (columnNames == null || columnNames.contains(ARTICLEID)) {
			cv.put(ARTICLEID, model.articleId);
		}
		if (columnNames == null || columnNames.contains(FAVORTIME)) {
			// Primitive fields are boxed so ContentValues stores them with the matching column
			// type.
			cv.put(FAVORTIME, Long.valueOf(model.favorTime));
		}
		if (columnNames == null || columnNames.contains(URL)) {
			cv.put(URL, model.url);
		}
		if (columnNames == null || columnNames.contains(TITLE)) {
			cv.put(TITLE, model.title);
		}
		if (columnNames == null || columnNames.contains(CONTENT)) {
			cv.put(CONTENT, model.content);
		}
		if (columnNames == null || columnNames.contains(GRADE)) {
			cv.put(GRADE, model.grade);
		}
		if (columnNames == null || columnNames.contains(THEME)) {
			cv.put(THEME, model.theme);
		}
		if (columnNames == null || columnNames.contains(WORDCOUNTDESC)) {
			cv.put(WORDCOUNTDESC, model.wordCountDesc);
		}
		if (columnNames == null || columnNames.contains(QUALITYFLAG)) {
			cv.put(QUALITYFLAG, Integer.valueOf(model.qualityFlag));
		}
		return cv;
	}

	/**
	 * Each field is read only when its column appears in the cursor and is not NULL; otherwise the
	 * model keeps its default value, so projections with fewer columns still map. Any exception
	 * makes the method return null, and query then skips that row.
	 */
	private static ArticleCollectionModel getModelByCursor(Cursor cursor) {
		ArticleCollectionModel model = new ArticleCollectionModel();
		try {
			int index;

			index = cursor.getColumnIndex(ID);
			if (index != -1 && !cursor.isNull(index)) {
				model.id = cursor.getInt(index);
			}

			index = cursor.getColumnIndex(ARTICLEID);
			if (index != -1 && !cursor.isNull(index)) {
				model.articleId = cursor.getString(index);
			}

			index = cursor.getColumnIndex(FAVORTIME);
			if (index != -1 && !cursor.isNull(index)) {
				model.favorTime = cursor.getLong(index);
			}

			index = cursor.getColumnIndex(URL);
			if (index != -1 && !cursor.isNull(index)) {
				model.url = cursor.getString(index);
			}

			index = cursor.getColumnIndex(TITLE);
			if (index != -1 && !cursor.isNull(index)) {
				model.title = cursor.getString(index);
			}

			index = cursor.getColumnIndex(CONTENT);
			if (index != -1 && !cursor.isNull(index)) {
				model.content = cursor.getString(index);
			}

			index = cursor.getColumnIndex(GRADE);
			if (index != -1 && !cursor.isNull(index)) {
				model.grade = cursor.getString(index);
			}

			index = cursor.getColumnIndex(THEME);
			if (index != -1 && !cursor.isNull(index)) {
				model.theme = cursor.getString(index);
			}

			index = cursor.getColumnIndex(WORDCOUNTDESC);
			if (index != -1 && !cursor.isNull(index)) {
				model.wordCountDesc = cursor.getString(index);
			}

			index = cursor.getColumnIndex(QUALITYFLAG);
			if (index != -1 && !cursor.isNull(index)) {
				model.qualityFlag = cursor.getInt(index);
			}

			return model;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Converts bind values to the strings the Android API expects. Booleans become "1" or "0" to
	 * match SQLite's integer storage of truth values; other values use String.valueOf, so (true,
	 * 5L, "a") becomes {"1","5","a"} and a null element becomes "null". A null or empty input
	 * returns null, meaning no bound arguments.
	 */
	private static String[] getConvertedArgs(Object... args) {
		String[] selectionArgs = null;
		if (args != null && args.length > 0) {
			selectionArgs = new String[args.length];
			for (int i = 0, l = args.length; i < l; i++) {
				if (args[i] instanceof Boolean) {
					if ((Boolean) (args[i])) {
						selectionArgs[i] = "1";
					} else {
						selectionArgs[i] = "0";
					}
				} else {
					selectionArgs[i] = String.valueOf(args[i]);
				}
			}
		}
		return selectionArgs;
	}
}
