/*
 * Row model for the SearchRecordModel table, annotated version 4. DatabaseManager.init therefore
 * calls upgrade(db, stored, 4) when MasterTable holds a lower number for this class name. Identity
 * is sid, and most numeric columns default to 0. inRemoveState and isRemoveSelected start false on
 * each new instance.
 */
package com.baidu.android.db.model;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.core.TableSchema;

/**
 * @ClassName: SearchRecordModel
 **/
@DatabaseCreator.Version(4)
public class SearchRecordModel extends TableSchema {

    /**
     * Annotated as primary key without auto-increment; it is the only field equals reads.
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
    public int colorId;
    
    @DatabaseCreator.Default(intValue = 0)
    public int subjectId;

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
     * 是否处于移除状态
     */
    public boolean inRemoveState = false;

    /**
     * 移除状态下该条数据是否被选中
     */
    public boolean isRemoveSelected = false;

    /**
     * equals
     * 判断两个SearchRecordModel对象是否相等
     * 
     * @param obj
     * @return true if equals
     * @Title: equals
     */
    @Override
    public boolean equals(Object obj) {
        SearchRecordModel otherObj = (SearchRecordModel) obj;
        // Null-safe comparison: a null sid equals only another null sid.
        return sid != null ? sid.equals(otherObj.sid) : otherObj.sid == null;
    }
}
