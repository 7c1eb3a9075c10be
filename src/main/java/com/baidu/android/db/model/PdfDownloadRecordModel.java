/*
 * Row model for the PdfDownloadRecordModel table at version 1, identified by its auto-increment
 * id.
 */
package com.baidu.android.db.model;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.core.TableSchema;

/**
 * @ClassName: PdfDownloadRecordModel
 **/
@DatabaseCreator.Version(1)
public class PdfDownloadRecordModel extends TableSchema {

    @DatabaseCreator.PrimaryKey(autoIncrement = true)
    public int id;

    public String title;
    public String url;
    public String realUrl;
    public String uid;

    public long time;

    /**
     * equals
     * 判断两个PdfDownloadRecordModel对象是否相等
     * 
     * @param obj
     * @return true if equals
     * @Title: equals
     */
    @Override
    public boolean equals(Object obj) {
        PdfDownloadRecordModel otherObj = (PdfDownloadRecordModel) obj;
        // Two instances whose id is still the Java default 0 compare equal.
        return id == otherObj.id;
    }
}
