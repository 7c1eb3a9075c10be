/*
 * Serializable model of one photo and its split regions, passed whole as a Bundle argument to the
 * selection pages; each region can hold child regions and link back to its parent.
 */
package com.homework.record.errors;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图界面 - 图片信息（和分析结果）
 */
public class PelriRiaImageInfo implements Serializable {
    // 题目结果及类型常量
    public static final int QUESTION_RESULT_UNKNOW = 1;
    /**
     * Values for LocInfo.result: 0 correct, 2 wrong, 1 not yet known (the default); -1 is the
     * default OCR question type.
     */
    public static final int QUESTION_DEFAULT_TYPE = -1;
    public static final int QUESTION_RESULT_OK = 0;
    public static final int QUESTION_RESULT_ERROR = 2;

    public int subjectId = 0; // 学科
    public String sid = ""; // 拍摄唯一标识
    public int rotateAngle = 0; // 旋转角度
    public List<LocInfo> locInfoList = new ArrayList<>(); //分割后的locinfo列表

    public static ChangeQuickRedirect changeQuickRedirect;

    public static class LocInfo implements Serializable {
        public String locs = ""; // bubbleLoc
        public int result = QUESTION_RESULT_UNKNOW;
        public String tid = "";
        public int ocrQuestionType = QUESTION_DEFAULT_TYPE; // ocr题目类型
        /**
         * The parent link and the child list form a two-way tree; Java serialization keeps these
         * back references as shared objects.
         */
        public LocInfo parentLocInfo = null;
        public List<LocInfo> childLocInfoList = new ArrayList<>();
    }
}
