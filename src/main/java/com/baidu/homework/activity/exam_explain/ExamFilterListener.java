/*
 * Callback that reports a changed subject and province filter.
 */
package com.baidu.homework.activity.exam_explain;

/**
 * 处理筛选框变化
 */
public interface ExamFilterListener {
    /**
     * Both filter values arrive together on each change.
     */
    void onFilterChanged(int subjectId, String province);
}
