package com.baidu.android.db.model;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.core.TableSchema;

/**
 * @ClassName: AskFeedRecordModel
 **/
@DatabaseCreator.Version(1)
public class AskFeedRecordModel extends TableSchema {

    // id
    @DatabaseCreator.Index("order_id")
    @DatabaseCreator.PrimaryKey(autoIncrement = true)
    public long id;

    // feedid
    public int feedid;

    // feedid
    public String feedidstr;

    // randnum
    public String randnum;

    public String content;

    public long starttime;

    // feedtag
    public String feedtag;

    public boolean isclick;

    /**
     * equals
     * 判断两个 对象是否相等
     *
     * @param obj
     * @return true if equals
     * @Title: equals
     */
    @Override
    public boolean equals(Object obj) {
        // Equality uses the generated id only. Records not yet inserted all hold id 0 and compare
        // equal.
        AskFeedRecordModel otherObj = (AskFeedRecordModel) obj;
        return id == otherObj.id;
    }
}
