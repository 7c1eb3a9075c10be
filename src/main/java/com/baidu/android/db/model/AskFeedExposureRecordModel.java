/*
 * Row model for the AskFeedExposureRecordModel table at version 1; DatabaseManager keys its
 * MasterTable row by that class name. Equality follows articleid, the primary key.
 */
package com.baidu.android.db.model;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.core.TableSchema;

/**
 * @ClassName: AskFeedExposureRecordModel
 **/
@DatabaseCreator.Version(1)
public class AskFeedExposureRecordModel extends TableSchema {

    @DatabaseCreator.PrimaryKey(autoIncrement = false)
    public String articleid;

    // id
    public long id;

    // randnum
    public String randnum;

    // ex_str
    public String ex_str;

    public String position;

    // rc_id
    public String rc_id;

    // rk_id
    public String rk_id;

    // exposure_time 记录曝光时间
    public long exposure_time;


    /**
     * The == test makes two null ids equal; a non-null id is compared with String.equals.
     */
    @Override
    public boolean equals(Object obj) {
        AskFeedExposureRecordModel otherObj = (AskFeedExposureRecordModel) obj;
        return articleid == otherObj.articleid
                || (articleid != null && articleid.equals(otherObj.articleid));
    }
}
