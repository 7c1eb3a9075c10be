package com.baidu.android.db.core;

/**
 * DatabaseManager's own table: the version each model table was last created or upgraded to.
 */
@DatabaseCreator.Version(1)
public class MasterTable extends TableSchema {

    @DatabaseCreator.PrimaryKey
    public String tableName;

    public int version;
}
