/*
 * Row model for the WordsBookModel table at version 1, keyed by spell, with a string default on
 * every column. Equality and hashing follow spell and fall back to instance identity when it is
 * null.
 */
package com.baidu.android.db.model;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.core.TableSchema;

/**
 * 表示单词本
 */
@DatabaseCreator.Version(1)
public class WordsBookModel extends TableSchema {
    /**
     * 单词本身，用于key标识
     */
    @DatabaseCreator.Default(stringValue = "")
    @DatabaseCreator.PrimaryKey(autoIncrement = false)
    public String spell;

    /**
     * 英音音标
     */
    @DatabaseCreator.Default(stringValue = "")
    public String phonogramEn;

    /**
     * 美音音标
     */
    @DatabaseCreator.Default(stringValue = "")
    public String phonogramUs;

    /**
     * 英音音频
     */
    @DatabaseCreator.Default(stringValue = "")
    public String pronunUrlEn;

    /**
     * 美音音频
     */
    @DatabaseCreator.Default(stringValue = "")
    public String pronunUrlUs;

    /**
     * 中文释义
     */
    @DatabaseCreator.Default(stringValue = "")
    public String means;

    /**
     * A set spell compares by value; a null spell equals only this instance.
     */
    @Override
    public boolean equals(Object o) {
        WordsBookModel model = (WordsBookModel) o;
        if (spell != null) {
            return spell.equals(model.spell);
        }
        return o == this;
    }

    /**
     * Kept in step with equals so that equal spells hash alike.
     */
    @Override
    public int hashCode() {
        if (spell == null) {
            return super.hashCode();
        }
        return spell.hashCode();
    }

}
