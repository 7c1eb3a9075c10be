/*
 * Static data-access layer for the WordsBookModel table over one shared SQLiteDatabase held in
 * mDatabase. setDataBase must fill that field before any other call; until then every operation
 * returns its failure value. Each public operation reads the database through getDatabase,
 * converts bind arguments with getConvertedArgs, maps models to columns with getContentValues and
 * rows back with getModelByCursor. It then reports elapsed time and outcome to DatabaseManager's
 * performance logger. The full query and every mutating method are static synchronized, so they
 * serialize on the class lock, and the batch methods run their loops in one transaction so an
 * exception rolls back the whole batch.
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
import com.baidu.android.db.model.WordsBookModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class WordsBookTable {
	
	/**
	 * The table name is the model's simple class name, so renaming the model class changes the
	 * table that every method reads and writes.
	 */
	public static final String TABLE_NAME=WordsBookModel.class.getSimpleName();
	/**
	 * Shared by every method and set only through setDataBase; because it is static, all callers
	 * in the process use the same connection.
	 */
	private static SQLiteDatabase mDatabase;
	
	/**
	 * Column names matching the model's fields; getContentValues and getModelByCursor repeat the
	 * same names as string literals, so a rename must change both places.
	 */
	public static final String SPELL="spell";
	public static final String PHONOGRAMEN="phonogramEn";
	public static final String PHONOGRAMUS="phonogramUs";
	public static final String PRONUNURLEN="pronunUrlEn";
	public static final String PRONUNURLUS="pronunUrlUs";
	public static final String MEANS="means";
	
	/**
	 * Selection used by the by-primary-key methods: spell is bound as the single argument, so
	 * these methods find rows by spell alone.
	 */
	private static final String PRIMARY_KEY_WHERE=SPELL+" =? ";
	
	/**
	 * Table creation is delegated to DatabaseCreator with the model class as the schema source; it
	 * uses the given database directly and does not set mDatabase.
	 */
	public static void createTable(SQLiteDatabase database){
		DatabaseCreator.createTable(database, WordsBookModel.class, null);
	}
	/**
	 * A null argument is ignored, so once set, the shared database can be replaced but never
	 * cleared through this method.
	 */
	public static void setDataBase(SQLiteDatabase database){
		if(database!=null)
		   mDatabase=database;
	}
	/**
	 * Returns the number of deleted rows, or -1 when there is no open database or the delete
	 * throws; a null whereClause deletes every row, as SQLiteDatabase.delete does.
	 */
	public static synchronized int delete(String whereClause, Object... whereArgs){
        // elapsedRealtime is monotonic, so the logged durations are not skewed by wall-clock
        // changes.
        long t = SystemClock.elapsedRealtime();
        SQLiteDatabase database = getDatabase();
        if(database != null && database.isOpen())
        {
            String args[] = getConvertedArgs(whereArgs);
            int nCount = -1;
            try
            {
                nCount = database.delete(TABLE_NAME, whereClause, args);
                
            }
            catch(Exception e)
            {
                e.printStackTrace();
                nCount = -1;
            }
            // The logged statement shows the where clause with its ? placeholders, not the bound
            // values; a failed delete is logged with count -1.
            DatabaseManager.getPerformanceLogger().logDelete(TABLE_NAME, SystemClock.elapsedRealtime() - t, (new StringBuilder()).append("DELETE from ").append(TABLE_NAME).append(" where ").append(whereClause).toString(), nCount);
            return nCount;
        } else
        {
            return -1;
        }
    }
	
    /**
     * Clears the table with a raw DELETE inside a transaction; returns true only when the
     * statement ran and the transaction was marked successful.
     */
    public static synchronized boolean deleteAll()
    {
        long t = SystemClock.elapsedRealtime();
        SQLiteDatabase database = getDatabase();
        boolean deleteSuccess = false;
        if(database != null && database.isOpen())
        {
            database.beginTransaction();
            try
            {
                // The brackets quote the table name as an SQLite identifier.
                database.execSQL((new StringBuilder()).append("DELETE FROM [").append(TABLE_NAME).append("]").toString());
                database.setTransactionSuccessful();
                deleteSuccess = true;
            }
            catch(SQLException e)
            {
                e.printStackTrace();
                deleteSuccess = false;
            }
            finally
            {
                // endTransaction commits only if setTransactionSuccessful was reached; after an
                // SQLException it rolls the delete back.
                database.endTransaction();
            }
            DatabaseManager.getPerformanceLogger().logDeleteAll(TABLE_NAME, SystemClock.elapsedRealtime() - t);
            return deleteSuccess;
        } else
        {
            return deleteSuccess;
        }
    }
    
    /**
     * Deletes the row whose spell equals the model's spell and returns true only when exactly one
     * row was removed, so no match returns false. A null model returns false without logging.
     */
    public static synchronized boolean deleteByPrimaryKey(WordsBookModel wordsBookModel)
    {
        long t = SystemClock.elapsedRealtime();
        SQLiteDatabase database = getDatabase();
        boolean deleteSuccess = false;
        if(database != null && database.isOpen())
        {
            if(wordsBookModel == null)
                return deleteSuccess;
            String args[] = {
                String.valueOf(wordsBookModel.spell)
            };
            try
            {
                if(1 == database.delete(TABLE_NAME, PRIMARY_KEY_WHERE, args))
                    deleteSuccess = true;
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            DatabaseManager.getPerformanceLogger().logDeleteSingle(TABLE_NAME, SystemClock.elapsedRealtime() - t, deleteSuccess);
            return deleteSuccess;
        } else
        {
            return false;
        }
    }
    /**
     * Builds the column map from the model. A null fields array copies all six columns; otherwise
     * only the named ones are copied, so {"means"} yields a map holding just means. Names outside
     * the six are ignored. A null model throws NullPointerException, which callers catch.
     */
    private static ContentValues getContentValues(WordsBookModel wordsBookModel, String fields[]){
        ContentValues cv = new ContentValues();
        List<String> fieldList = null;
        if(fields != null)
            fieldList = Arrays.asList(fields);
        if(fieldList == null || fieldList.contains("spell"))
            cv.put("spell", wordsBookModel.spell);
        if(fieldList == null || fieldList.contains("phonogramEn"))
            cv.put("phonogramEn", wordsBookModel.phonogramEn);
        if(fieldList == null || fieldList.contains("phonogramUs"))
            cv.put("phonogramUs", wordsBookModel.phonogramUs);
        if(fieldList == null || fieldList.contains("pronunUrlEn"))
            cv.put("pronunUrlEn", wordsBookModel.pronunUrlEn);
        if(fieldList == null || fieldList.contains("pronunUrlUs"))
            cv.put("pronunUrlUs", wordsBookModel.pronunUrlUs);
        if(fieldList == null || fieldList.contains("means"))
            cv.put("means", wordsBookModel.means);
        return cv;
    }
    
    /**
     * Turns bind arguments into the strings SQLiteDatabase expects. Booleans become "1" or "0"
     * because SQLite stores them as integers, so (true, 5, "cat") becomes {"1", "5", "cat"}. A
     * null or empty array yields null, meaning no bindings.
     */
    private static String[] getConvertedArgs(Object[] whereArgs){
        String args[] = null;
        if(whereArgs != null && whereArgs.length > 0)
        {
            args = new String[whereArgs.length];
            int nArgsCount = whereArgs.length;
            int i = 0;
            while(i < nArgsCount) 
            {
                Object cond = whereArgs[i];
                if(cond instanceof Boolean)
                {
                    if(((Boolean)cond).booleanValue())
                        args[i] = "1";
                    else
                        args[i] = "0";
                } else
                {
                    // String.valueOf also accepts a null element, which becomes the text "null".
                    args[i] = String.valueOf(whereArgs[i]);
                }
                i++;
            }
        }
        return args;
    }
    public static SQLiteDatabase getDatabase()
    {
        return mDatabase;
    }

    /**
     * Reads the cursor's current row into a new model. Columns missing from the projection, or
     * holding NULL, leave the model's default value. Any exception yields null, which query drops
     * from its result.
     */
    private static WordsBookModel getModelByCursor(Cursor cursor){
        WordsBookModel wordsBookModelTemp = new WordsBookModel();
        try
        {
            int nIndex = cursor.getColumnIndex("spell");
            if(nIndex != -1 && !cursor.isNull(nIndex))
                wordsBookModelTemp.spell = cursor.getString(nIndex);
            nIndex = cursor.getColumnIndex("phonogramEn");
            if(nIndex != -1 && !cursor.isNull(nIndex))
                wordsBookModelTemp.phonogramEn = cursor.getString(nIndex);
            nIndex = cursor.getColumnIndex("phonogramUs");
            if(nIndex != -1 && !cursor.isNull(nIndex))
                wordsBookModelTemp.phonogramUs = cursor.getString(nIndex);
            nIndex = cursor.getColumnIndex("pronunUrlEn");
            if(nIndex != -1 && !cursor.isNull(nIndex))
                wordsBookModelTemp.pronunUrlEn = cursor.getString(nIndex);
            nIndex = cursor.getColumnIndex("pronunUrlUs");
            if(nIndex != -1 && !cursor.isNull(nIndex))
                wordsBookModelTemp.pronunUrlUs = cursor.getString(nIndex);
            nIndex = cursor.getColumnIndex("means");
            if(nIndex != -1 && !cursor.isNull(nIndex))
                wordsBookModelTemp.means = cursor.getString(nIndex);

        }
        catch(Exception e)
        {
            e.printStackTrace();
            wordsBookModelTemp = null;
        }
        return wordsBookModelTemp;
    }
    /**
     * Inserts one row with all columns and returns true only for a positive row id. insertOrThrow
     * raises on a constraint violation instead of returning -1; that exception is caught and
     * printed, leaving nRowId at -1.
     */
    public static synchronized boolean insert(WordsBookModel wordsBookModel){
        long t = SystemClock.elapsedRealtime();
        SQLiteDatabase database = getDatabase();
        boolean insertSuccess = false;
        ContentValues cv = null;
        // Values are built before the database check, so a null model returns false even with no
        // database, and the attempt is not logged.
        try
        {
            cv = getContentValues(wordsBookModel, null);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            insertSuccess = false;
            return insertSuccess;
        }
        if(database != null && database.isOpen())
        {
            long nRowId = -1L;
            try
            {
                nRowId = database.insertOrThrow(TABLE_NAME, null, cv);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            DatabaseManager.getPerformanceLogger().logInsertSingle(TABLE_NAME, SystemClock.elapsedRealtime() - t, nRowId > 0L);
            insertSuccess = nRowId > 0L;
            return insertSuccess;
        } else
        {
            return false;
        }
    }
    
    /**
     * Inserts the model and reads the stored row back by SQLite's _rowid_, so columns the table
     * fills itself appear in the result. The insert and the read share one transaction. If the
     * read finds nothing, the transaction is never marked successful, the insert rolls back and
     * null is returned.
     */
    public static synchronized WordsBookModel insertAndGet(WordsBookModel wordsBookModel){
        WordsBookModel wordsBookModelTemp;
        long t = SystemClock.elapsedRealtime();
        SQLiteDatabase database = getDatabase();
        wordsBookModelTemp = null;
        ContentValues cv = null;
        try
        {
            cv = getContentValues(wordsBookModel, null);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            wordsBookModelTemp = null;
            return wordsBookModelTemp;
        }
        if(database != null && database.isOpen())
        {
            database.beginTransaction();
            try
            {
                long insertRowId = database.insertOrThrow(TABLE_NAME, null, cv);
                if(insertRowId != -1L)
                {
                    // query is synchronized on the same class lock, which this thread already
                    // holds, so the nested call does not block; it runs on the same connection
                    // inside the open transaction.
                    List<WordsBookModel> modelList = query("_rowid_=?", new Object[] {
                        Long.valueOf(insertRowId)
                    });
                    if(modelList != null)
                    {
                        database.setTransactionSuccessful();
                        // A rowid identifies at most one row, so the first element is the row just
                        // inserted.
                        wordsBookModelTemp = modelList.get(0);
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                database.endTransaction();
            }
            DatabaseManager.getPerformanceLogger().logInsertAndGetSingle(TABLE_NAME, SystemClock.elapsedRealtime() - t, wordsBookModelTemp != null);
        } else
        {
            wordsBookModelTemp = null;
        }
        return wordsBookModelTemp;
    }
    /**
     * Inserts the row or, on a uniqueness conflict, replaces the existing row via replaceOrThrow.
     * Returns true only for a positive row id; errors are caught, printed and return false.
     */
    public static synchronized boolean replace(WordsBookModel wordsBookModel){
        long t = SystemClock.elapsedRealtime();
        SQLiteDatabase database = getDatabase();
        boolean success = false;
        ContentValues cv = null;
        try
        {
            cv = getContentValues(wordsBookModel, null);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            success = false;
            return success;
        }
        if(database != null && database.isOpen())
        {
            long nRowId = -1L;
            try
            {
                nRowId = database.replaceOrThrow(TABLE_NAME, null, cv);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            DatabaseManager.getPerformanceLogger().logReplaceSingle(TABLE_NAME, SystemClock.elapsedRealtime() - t, nRowId > 0L);
            success = nRowId > 0L;
           return success;
        } else
        {
            return false;
        }
    }
    /**
     * Updates the columns listed in fields (all of them when fields is null) on rows matching
     * whereClause. Returns true only when exactly one row changed, so a clause matching two rows
     * updates both yet returns false.
     */
    public static synchronized boolean update(WordsBookModel wordsBookModel, String fields[], String whereClause, Object... whereArgs){
        long t = SystemClock.elapsedRealtime();
        SQLiteDatabase database = getDatabase();
        boolean success = false;
        if(wordsBookModel == null)
            return success;
        if(database != null && database.isOpen())
        {
            String args[] = getConvertedArgs(whereArgs);
            try
            {
                if(1 == database.update(TABLE_NAME, getContentValues(wordsBookModel, fields), whereClause, args))
                    success = true;
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME, SystemClock.elapsedRealtime() - t, success);
            return success;
        } else
        {
            return false;
        }
    }
    
    /**
     * Updates every column of the row whose spell equals the model's spell; the result is true
     * only when exactly one row changed. A null model returns false without logging.
     */
    public static synchronized boolean updateByPrimaryKey(WordsBookModel wordsBookModel)
    {
        SQLiteDatabase database = getDatabase();
        long t = SystemClock.elapsedRealtime();
        boolean nRowCounts = false;
        if(database != null && database.isOpen())
        {
            if(wordsBookModel == null)
                return nRowCounts;
            String args[] = {
                    String.valueOf(wordsBookModel.spell)
            };
            try
            {
                if(1 == database.update(TABLE_NAME, getContentValues(wordsBookModel, null), PRIMARY_KEY_WHERE, args))
                    nRowCounts = true;
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME, SystemClock.elapsedRealtime() - t, nRowCounts);
            return nRowCounts;
        } else
        {
            return false;
        }
    }
    
    /**
     * These convenience overloads fill the unused query parts with null. None is synchronized
     * itself, but each reaches the synchronized full query.
     */
    public static List<WordsBookModel> query(String whereClause, Object... whereArgs){
        return query(false, null, whereClause, whereArgs, null, null, null, null);
    }
    
    public static List<WordsBookModel> query(String whereClause, Object whereArgs[], String orderBy){
        return query(false, null, whereClause, whereArgs, null, null, orderBy, null);
    }
    
    public static List<WordsBookModel> query(String whereClause, Object whereArgs[], String orderBy, String limit){
        return query(false, null, whereClause, whereArgs, null, null, orderBy, limit);
    }
    
    public static List<WordsBookModel> queryAll(){
        return query(false, null, null, null, null, null, null, null);
    }
    
    /**
     * Runs the query and maps each row with getModelByCursor. Returns null, not an empty list,
     * when there is no open database, no row matches or the query throws, so callers must check
     * for null before use.
     */
    public static synchronized List<WordsBookModel> query(boolean distinct, String columns[], String whereClause, Object whereArgs[], String groupBy, String having, String orderBy, String limit){
        long t = SystemClock.elapsedRealtime();
        SQLiteDatabase database = getDatabase();
        List<WordsBookModel> wordsBookModelList = null;
        if(database != null && database.isOpen())
        {
            String args[] = getConvertedArgs(whereArgs);
            Cursor cursor = null;
            try
            {
            	cursor = database.query(distinct, TABLE_NAME, columns, whereClause, args, groupBy, having, orderBy, limit);
            	// Rows that getModelByCursor cannot read are skipped, so the list can be shorter
            	// than getCount.
            	if(cursor != null && cursor.getCount()>0)
            	{
            		wordsBookModelList = new ArrayList<WordsBookModel>();
            		while (cursor.moveToNext()) {
            			WordsBookModel model = getModelByCursor(cursor);
            			if(model!=null)
            				wordsBookModelList.add(model);
					}
            	}
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }finally{
            	// The cursor is closed on every path, and a failure to close is swallowed so it
            	// cannot replace the result.
            	if(cursor!=null)
            		try {
            			cursor.close();
            		} catch (Exception e) {
            		}
            }
            // The logged SQL is rebuilt without the bound arguments, so it shows ? placeholders;
            // the row count is logged as 0 when the result is null.
            DatabaseManager.getPerformanceLogger().logQuery(TABLE_NAME, SystemClock.elapsedRealtime() - t, SQLiteQueryBuilder.buildQueryString(distinct, TABLE_NAME, columns, whereClause, groupBy, having, orderBy, limit), wordsBookModelList != null ? wordsBookModelList.size(): 0);
            return wordsBookModelList;
        } else
        {
            return null;
        }
    }
    
    /**
     * Inserts a list inside one transaction and returns true only if every element got a positive
     * row id. A null or empty list returns false at once.
     */
    public static synchronized boolean insert(List<WordsBookModel> allWordsBookModel){
        long t = SystemClock.elapsedRealtime();
        SQLiteDatabase database = getDatabase();
        boolean success = false;
        if(allWordsBookModel == null || allWordsBookModel.size() == 0)
            return success;
        if(database != null && database.isOpen())
        {
            database.beginTransaction();
            int successCount = 0;
            WordsBookModel wordsBookModel=null;
            ContentValues cv = null;
            try
            {
                for(Iterator<WordsBookModel> iterator = allWordsBookModel.iterator(); iterator.hasNext();)
                {
                    wordsBookModel = (WordsBookModel)iterator.next();
                    try
                    {
                        cv = getContentValues(wordsBookModel, null);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                        success = false;
                        // Returning here skips setTransactionSuccessful and the log; the finally
                        // block still ends the transaction, rolling back every row inserted so
                        // far.
                        return success;
                    }
                    if(database.insertOrThrow(TABLE_NAME, null, cv) <= 0L)
                    {
                        success = false;
                        return success;
                    }
                    successCount++;
                }
                database.setTransactionSuccessful();
            }
            catch(Exception e)
            {
                // An exception from insertOrThrow lands here, leaving successCount below the list
                // size, so the transaction rolls back and false is returned.
                e.printStackTrace();
            }
            finally
            {
                database.endTransaction();
            }
            DatabaseManager.getPerformanceLogger().logInsert(TABLE_NAME, SystemClock.elapsedRealtime() - t, allWordsBookModel.size(), successCount == allWordsBookModel.size());
            success = successCount == allWordsBookModel.size();
            return success;
        } else
        {
            return false;
        }
    }
    
    /**
     * Works like the list insert, with one all-or-nothing transaction, but each row goes through
     * replaceOrThrow, so rows that conflict on a unique key replace existing ones.
     */
    public static synchronized boolean replace(List<WordsBookModel> allWordsBookModel){
        long t = SystemClock.elapsedRealtime();
        SQLiteDatabase database = getDatabase();
        boolean success = false;
        if(allWordsBookModel == null || allWordsBookModel.size() == 0)
            return success;
        if(database != null && database.isOpen())
        {
            database.beginTransaction();
            int successCount = 0;
            WordsBookModel wordsBookModel=null;
            ContentValues cv = null;
            try
            {
                for(Iterator<WordsBookModel> iterator = allWordsBookModel.iterator(); iterator.hasNext();)
                {
                    wordsBookModel = (WordsBookModel)iterator.next();
                    try
                    {
                        cv = getContentValues(wordsBookModel, null);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                        success = false;
                        return success;
                    }
                    if(database.replaceOrThrow(TABLE_NAME, null, cv) <= 0L)
                    {
                        success = false;
                        return success;
                    }
                    successCount++;
                }
                database.setTransactionSuccessful();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                database.endTransaction();
            }
            DatabaseManager.getPerformanceLogger().logReplace(TABLE_NAME, SystemClock.elapsedRealtime() - t, allWordsBookModel.size(), successCount == allWordsBookModel.size());
            success = successCount == allWordsBookModel.size();
            return success;
        } else
        {
            return false;
        }
    }
    
    /**
     * Updates each model by its spell inside one transaction and returns the total number of rows
     * changed. Unmatched models add 0 without failing the batch: for three models where two match,
     * it commits, returns 2 and logs the batch as not fully successful. Any exception, such as a
     * null element, rolls back and returns 0.
     */
    public static synchronized int updateByPrimaryKey(List<WordsBookModel> allWordsBookModel){
        long t = SystemClock.elapsedRealtime();
        SQLiteDatabase database = getDatabase();
        int updateCount = 0;
        if(allWordsBookModel == null || allWordsBookModel.size() == 0)
            return updateCount;
        // One array is reused for every update; each call binds its current content, so
        // overwriting the array in the next iteration does not affect earlier updates.
        String args[] = new String[1];
        if(database != null && database.isOpen())
        {
            database.beginTransaction();
            WordsBookModel wordsBookModel=null;
            try
            {
                for(Iterator<WordsBookModel> iterator = allWordsBookModel.iterator(); iterator.hasNext();)
                {
                    wordsBookModel = (WordsBookModel)iterator.next();
                    args[0] = String.valueOf(wordsBookModel.spell);
                    // update returns the rows changed by this statement, so a spell that appears
                    // twice in the list is counted once for each update.
                    updateCount += database.update(TABLE_NAME, getContentValues(wordsBookModel, null), PRIMARY_KEY_WHERE, args);
                }
                database.setTransactionSuccessful();
            }
            catch(Exception e)
            {
                e.printStackTrace();
                updateCount = 0;
            }
            finally
            {
                database.endTransaction();
            }
            DatabaseManager.getPerformanceLogger().logUpdate(TABLE_NAME, SystemClock.elapsedRealtime() - t, updateCount, updateCount == allWordsBookModel.size());
            return updateCount;
        } else
        {
            return 0;
        }
    }
}
