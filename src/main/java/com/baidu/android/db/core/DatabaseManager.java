/*
 * Keeps one process-wide SQLiteDatabase in static fields and brings every registered table class
 * up to its annotated version. init opens the file through a SQLiteOpenHelper whose onCreate makes
 * only MasterTable. Then, in one transaction, it compares each class's DatabaseCreator.Version
 * with the row MasterTable holds under the class's simple name, and creates or upgrades tables as
 * needed. On a helper version change, or on a failed pass when AppContext allows resets, the file
 * is deleted and init runs again. getDatabase reopens lazily from the stored context and table
 * list after close(), and getAndSelection and getOrSelection build placeholder WHERE clauses.
 */
package com.baidu.android.db.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.baidu.homework.base.AppContext;
import com.dradenor.base.ExceptionReporter;

import java.util.ArrayList;

import diagnostics.Logger2;

public class DatabaseManager {
    private static Logger2 log = Logger2.forTag("DatabaseManager");
    /**
     * Table classes last given to init; reused when getDatabase or a reset reinitializes the
     * database.
     */
    private static ArrayList<Class<? extends TableSchema>> tables = new ArrayList<>();
    private static SQLiteDatabase database;
    private static Context sContext;
    private static PerformanceLogger performanceLogger;

    /**
     * Set before the retry that follows a failed table pass. Once it is true, a failed pass
     * deletes the file and then throws instead of recursing again.
     */
    private static boolean isRetrying = false;

    private static final String DATABASE_NAME = "iknow.db";
    private static final int VERSION = 1;

    /**
     * 数据库版本号发生变化时，删除旧库并重新初始化数据库
     */
    static boolean isDbVersionChanged = false;
    /**
     * File name used by the one-argument init and by resets; each three-argument init call
     * replaces it.
     */
    static String defDbName = DATABASE_NAME;

    /**
     * Clears the field even when the database was already closed, so the next getDatabase reopens
     * it through init.
     */
    public static synchronized void close() {
        if (database != null && database.isOpen()) {
            database.close();
        }
        database = null;
    }

    public static String getAndSelection(String... values) {
        return getSelection("and", values);
    }

    /**
     * Returns null before the first init because sContext is still null; init failures propagate
     * as RuntimeException.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null && sContext != null && tables != null) {
            init(sContext, tables);
        }
        return database;
    }

    @Nullable
    public static SQLiteDatabase getDatabaseSafely() {
        // Locks the same class monitor that getDatabase and init use. An exception from lazy init
        // is passed to ExceptionReporter, and null is returned if that call returns.
        synchronized (DatabaseManager.class) {
            try {
                return DatabaseManager.getDatabase();
            } catch (Exception e) {
                ExceptionReporter.reportAndThrowOnDebug(e);
                return null;
            }
        }
    }

    public static String getOrSelection(String... values) {
        return getSelection("or", values);
    }

    public static PerformanceLogger getPerformanceLogger() {
        return performanceLogger;
    }

    /**
     * Joins column names as name=? with the token between them. Null or no names give null, one
     * name gives "a=?", and ("a", "b") with "and" gives "a=? and b=? " with a trailing space.
     */
    private static String getSelection(String token, String... values) {
        if (values == null || values.length == 0) {
            return null;
        }
        if (values.length == 1) {
            return new StringBuilder().append(values[0]).append("=?").toString();
        }
        StringBuilder sb = new StringBuilder();
        int count = values.length;
        for (int i = 0; i < count; i++) {
            sb.append(values[i]).append("=? ");
            if (i < count - 1) {
                sb.append(token).append(" ");
            }
        }
        return sb.toString();
    }

    public static void init(Context context, ArrayList<Class<? extends TableSchema>> tableClasses) {
        init(context, tableClasses, defDbName);
    }

    public static synchronized void init(Context context, ArrayList<Class<? extends TableSchema>> tableClasses, String name) {
        // Stored as the application context so getDatabase can reopen lazily later.
        sContext = context.getApplicationContext();
        performanceLogger = new PerformanceLogger();
        tables = tableClasses;
        defDbName = name;
        // VERSION is the whole-file version: SQLiteOpenHelper calls onCreate for a new file and
        // onUpgrade when the stored version is lower. Per-table versions live in MasterTable
        // instead.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, defDbName, null, VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                DatabaseCreator.createTable(db, MasterTable.class, null);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Only flags the change; the file is deleted and rebuilt after getWritableDatabase
                // returns.
                isDbVersionChanged = true;
            }

        };
        try {
            database = helper.getWritableDatabase();
        } catch (Exception e) {
            database = null;
            throw new RuntimeException("Database initialize failed.", e);
        }

        // The recursive call uses the two-argument init, which reuses defDbName as just set, so
        // the rebuild targets the same file. The flag is cleared first so the rebuild runs once.
        if (isDbVersionChanged || database == null) {
            // 数据库版本发生变化了，删除旧的创建新库，然后递归调用一次重新初始化
            if (database != null) {
                database.close();
            }
            context.deleteDatabase(defDbName);
            isDbVersionChanged = false;
            init(context, tables);
            return;
        }

        try {
            database.beginTransaction();
            for (Class<? extends TableSchema> tableClass : tables) {
                // Each registered class must carry DatabaseCreator.Version; its value is compared
                // with the stored one.
                DatabaseCreator.Version annotation = tableClass.getAnnotation(DatabaseCreator.Version.class);
                int newVersion = annotation.value();
                // The simple class name is both the table name and the MasterTable key, so
                // renaming a class makes its table look new.
                String tableName = tableClass.getSimpleName();
                Cursor cursor = database.query("MasterTable",
                        new String[]{"version"},
                        "tableName=?",
                        new String[]{tableName}, null, null, null, null);
                try {
                Boolean isFirst = cursor.moveToFirst();
                if (isFirst) {
                    int version = cursor.getInt(0);
                    // Only a higher annotated version triggers an upgrade: a stored 3 with
                    // Version(4) calls upgrade(db, 3, 4), while an equal or lower version leaves
                    // the table alone.
                    if (newVersion > version) {
                        //升级表
                        try {
                            tableClass.newInstance().upgrade(database, version, newVersion);
                        } catch (Exception e) {
                            // With resets disallowed, the failure escapes to the outer catch,
                            // which rolls back the whole pass. Otherwise the table is dropped and
                            // recreated empty.
                            if (!AppContext.allowsDatabaseReset()) {
                                throw new RuntimeException("Table upgrade failed:" + tableName, e);
                            }
                            //如果升级表失败，先删除老表
                            database.execSQL("DROP TABLE " + tableName);
                            //再新建表结构
                            tableClass.newInstance().create(database);
                        } finally {
                            // Runs even when the upgrade throws. The new version is written, but
                            // if the exception propagates, the transaction ends without success
                            // and this write is rolled back.
                            ContentValues values = new ContentValues();
                            values.put("version", newVersion);
                            database.update("MasterTable", values, "tableName=?", new String[]{tableName});
                        }
                    }
                } else {
                    //创建表
                    tableClass.newInstance().create(database);
                    // A new table gets its MasterTable row at once; insertOrThrow makes a failed
                    // insert abort the whole pass.
                    ContentValues values = new ContentValues();
                    values.put("version", newVersion);
                    values.put("tableName", tableName);
                    database.insertOrThrow("MasterTable", null, values);
                }
                } finally {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
                }
            }
            // Marking success before endTransaction commits every create, upgrade and version row
            // together.
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            log.errorWithCause(e, "Upgrade table failed");
            try {
                // Ends the transaction without success, discarding this pass; if it had already
                // ended, the second call's exception is only printed.
                database.endTransaction();
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            if (!AppContext.allowsDatabaseReset()) {
                throw new RuntimeException("Upgrade table failed", e);
            }

            // The whole file is deleted, so every table is rebuilt empty on the retry.
            database.close();
            context.deleteDatabase(defDbName);

            if (isRetrying) {
                throw new RuntimeException("Database initialize failed.", e);
            }

            isRetrying = true;
            init(context, tables);
        }

    }
}
