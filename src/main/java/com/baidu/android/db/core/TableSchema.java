package com.baidu.android.db.core;

import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the models that DatabaseManager keeps as tables: the public fields are the columns,
 * the simple class name is the table name, and @DatabaseCreator.Version is the table version.
 */
public abstract class TableSchema {

    public void create(SQLiteDatabase database) {
        DatabaseCreator.createTable(database, getClass(), null);
    }

    /** Adds the columns that a newer version of the model declares. */
    public void upgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        DatabaseCreator.upgradeTable(database, getClass());
    }
}
