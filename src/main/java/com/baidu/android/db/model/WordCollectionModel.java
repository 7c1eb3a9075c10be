/*
 * Row model for the WordCollectionModel table at version 1, identified by an auto-increment int
 * id.
 */
package com.baidu.android.db.model;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.core.TableSchema;

/**
 * 单词收藏表
 */
@DatabaseCreator.Version(1)
public class WordCollectionModel extends TableSchema {

    @DatabaseCreator.PrimaryKey(autoIncrement = true)
    public int id;

    public String word;
    public String wordId;
    public String paraphrase;

    public boolean isSelected;

    @DatabaseCreator.Default(longValue = 0)
    public long favorTime;

    /**
     * equals
     * 判断两个对象是否相等
     *
     * @param obj
     * @return true if equals
     * @Title: equals
     */
    @Override
    public boolean equals(Object obj) {
        // Equal ids mean equal objects, whatever word, paraphrase or flags differ.
        WordCollectionModel otherObj = (WordCollectionModel) obj;
        return id == otherObj.id;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, which matches equals.
        return id;
    }
}
