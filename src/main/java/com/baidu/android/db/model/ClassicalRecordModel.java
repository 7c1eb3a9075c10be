/*
 * Row model for the ClassicalRecordModel table at version 1, holding per-section progress for one
 * item keyed by id. Most sections get a pair of int columns, a finish flag and a current position,
 * each defaulting to 0. The recite section has only the flag.
 */
package com.baidu.android.db.model;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.core.TableSchema;

/**
 * 表示经典
 **/
@DatabaseCreator.Version(1)
public class ClassicalRecordModel extends TableSchema {

    // 经典id
    @DatabaseCreator.PrimaryKey(autoIncrement = false)
    public String id;

    // 重点词句
    @DatabaseCreator.Default(intValue = 0)
    public int isNotionalWordFinish;

    /**
     * Position paired with isNotionalWordFinish; the same flag-plus-position pattern repeats for
     * each section below.
     */
    @DatabaseCreator.Default(intValue = 0)
    public int notionalWordCurrentPosition;

    // 虚词解析
    @DatabaseCreator.Default(intValue = 0)
    public int isFunctionWordFinish;

    @DatabaseCreator.Default(intValue = 0)
    public int functionWordCurrentPosition;

    // 句型分析
    @DatabaseCreator.Default(intValue = 0)
    public int isSentencePatternFinish;

    @DatabaseCreator.Default(intValue = 0)
    public int sentencePatternCurrentPosition;

    // 全文注释
    @DatabaseCreator.Default(intValue = 0)
    public int isInterpretFinish;

    @DatabaseCreator.Default(intValue = 0)
    public int interpretCurrentPosition;

    // 名句赏析
    @DatabaseCreator.Default(intValue = 0)
    public int isAnalysisFinish;

    @DatabaseCreator.Default(intValue = 0)
    public int analysisCurrentPosition;

    // 背诵识记
    @DatabaseCreator.Default(intValue = 0)
    public int isReciteFinish;

    /**
     * equals
     * 判断两个ClassicalRecordModel对象是否相等
     *
     * @param obj
     * @return true if equals
     * @Title: equals
     */
    @Override
    public boolean equals(Object obj) {
        ClassicalRecordModel otherObj = (ClassicalRecordModel) obj;
        // Identity is id only; two null ids compare equal.
        return id == null ? otherObj.id == null : id.equals(otherObj.id);
    }
}
