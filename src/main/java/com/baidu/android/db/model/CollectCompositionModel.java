/*
 * Row model for the CollectCompositionModel table at version 1. The primary key is an
 * auto-increment id, but identity is taken from articleId.
 */
package com.baidu.android.db.model;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.core.TableSchema;

/**
 * @ClassName: CollectCompositionModel
 **/
@DatabaseCreator.Version(1)
public class CollectCompositionModel extends TableSchema {

    /**
     * Generated key that equals does not read, so rows with different ids and the same articleId
     * are equal.
     */
    @DatabaseCreator.PrimaryKey(autoIncrement = true)
    public int id;

    public String articleId;
    public String title;
    public long time;
    public int compositionType;
    public String uri;

    @DatabaseCreator.Default(longValue = 0)
    public long uid;

    @DatabaseCreator.Default(stringValue = "null")
    public String content;

    public String summary;


    // 用来记录当前登陆用户是否点过赞
    public int hasFavor;
    
    public int qualityFlag;

    /**
     * equals
     * 判断两个CollectCompositionModel对象是否相等
     * 
     * @param obj
     * @return true if equals
     * @Title: equals
     */
    @Override
    public boolean equals(Object obj) {
        CollectCompositionModel otherObj = (CollectCompositionModel) obj;
        // Null-safe comparison: two null articleIds are equal.
        return articleId == null ? otherObj.articleId == null : articleId.equals(otherObj.articleId);
    }
}
