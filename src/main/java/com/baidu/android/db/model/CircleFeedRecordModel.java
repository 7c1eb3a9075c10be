/*
 * Row model for the CircleFeedRecordModel table, version 1 in MasterTable. Its identity is
 * articleid: equals compares only that string and ignores the read flags, counts and timestamps.
 */
package com.baidu.android.db.model;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.core.TableSchema;

/**
 * @ClassName: CircleFeedRecordModel
 **/
@DatabaseCreator.Version(1)
public class CircleFeedRecordModel extends TableSchema {

    /**
     * Annotated both NotNull and primary key without auto-increment; equality depends on this
     * field alone.
     */
    @DatabaseCreator.NotNull
    @DatabaseCreator.PrimaryKey(autoIncrement = false)
    public String articleid;

    @DatabaseCreator.Default(booleanValue = false)
    public boolean isRead;

    @DatabaseCreator.Default(booleanValue = false)
    public boolean issubline;

    public  int subType;
    
    public String avatar;
    public String commentNum;
    public String commentScore;
    public long id;
    public String title;
    public String nickName;
    public String pageView;
    public long publishTime;
    public int hasFavor;
    public int type;
    public String url;
    public int vipStatus;
    public String content;

    public long startTime;

    /**
     * equals
     * <p>
     * 判断两个 CircleFeedRecordModel 对象是否相等
     *
     * @param obj
     * @return true if equals
     * @Title: equals
     */
    @Override
    public boolean equals(Object obj) {
        CircleFeedRecordModel otherObj = (CircleFeedRecordModel) obj;
        // Null-safe comparison: two null ids are equal, and a null id never equals a set one.
        return articleid == null ? otherObj.articleid == null : articleid.equals(otherObj.articleid);
    }

}
