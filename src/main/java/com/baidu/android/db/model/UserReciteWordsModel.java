/*
 * Row model for the UserReciteWordsModel table, annotated version 2, so a MasterTable entry of 1
 * triggers upgrade(db, 1, 2). Identity is the spell string.
 */
package com.baidu.android.db.model;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.core.TableSchema;

/**
 * 表示用户背诵的单词记录
 */
@DatabaseCreator.Version(2)
public class UserReciteWordsModel extends TableSchema {
    /**
     * 单词本身，用于key标识
     */
    @DatabaseCreator.PrimaryKey(autoIncrement = false)
    public String spell;

    /**
     * 上次复习时间
     */
    public String lastReciteTime;

    /**
     * 计划复习时间
     */
    public String planLastReciteTime;

    /**
     * 第一次复习时间
     */
    public String firstReciteTime;

    /**
     * 掌握程度
     */
    public int masteryDegree;


    /**
     * 背诵单词状态
     */
    @DatabaseCreator.Default(intValue = 0)
    public int status;

    /**
     * When spell is set, equality is by value; when it is null, only the same instance is equal.
     */
    @Override
    public boolean equals(Object o) {
        UserReciteWordsModel model = (UserReciteWordsModel) o;
        if (spell != null) {
            return spell.equals(model.spell);
        }
        return o == this;
    }

    /**
     * Follows equals: a set spell hashes by its string, otherwise super.hashCode is used.
     */
    @Override
    public int hashCode() {
        if (spell == null) {
            return super.hashCode();
        }
        return spell.hashCode();
    }

}
