/*
 * Row model for the WelneRixRecordModel table at version 1. It uses the same column names and
 * defaults as SearchRecordModel but is tracked under its own MasterTable entry. Identity is sid.
 */
package com.baidu.android.db.model;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.core.TableSchema;

/**
 * @ClassName: WelneRixRecordModel
 **/
@DatabaseCreator.Version(1)
public class WelneRixRecordModel extends TableSchema {

    /**
     * Annotated as primary key without auto-increment; it is the only field equality reads.
     */
    @DatabaseCreator.PrimaryKey(autoIncrement = false)
    public String sid;

    @DatabaseCreator.Default(longValue = 0)
    public long uid;

    @DatabaseCreator.Default(longValue = 0)
    public long time;

    @DatabaseCreator.Default(intValue = 0)
    public int type;

    @DatabaseCreator.Default(intValue = 0)
    public int subjectId;

    @DatabaseCreator.Default(intValue = 0)
    public int colorId;

    public String query;

    @DatabaseCreator.Default(intValue = 0)
    public int resultCnt;

    @DatabaseCreator.Default(intValue = 0)
    public int width;

    @DatabaseCreator.Default(intValue = 0)
    public int height;

    public String pid;

    @DatabaseCreator.Default(intValue = 0)
    public int searchTag;

    @DatabaseCreator.Default(intValue = 0)
    public int videoTag;

    @DatabaseCreator.Default(intValue = 0)
    public int tagId1;

    @DatabaseCreator.Default(intValue = 0)
    public int tagId2;

    @DatabaseCreator.Default(intValue = 0)
    public int tagId3;

    /**
     * equals
     * 判断两个AiDiagnoseRecordModel对象是否相等
     * 
     * @param obj
     * @return true if equals
     * @Title: equals
     */
    @Override
    public boolean equals(Object obj) {
        WelneRixRecordModel otherObj = (WelneRixRecordModel) obj;
        // Null-safe comparison: two null sids are equal, and all other columns are ignored.
        return sid == null ? otherObj.sid == null : sid.equals(otherObj.sid);
    }
}
