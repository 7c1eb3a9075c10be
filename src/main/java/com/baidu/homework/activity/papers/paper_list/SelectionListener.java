/*
 * Callback that receives the chosen paper filters, or is told that they were cleared.
 */
package com.baidu.homework.activity.papers.paper_list;

public interface SelectionListener {

    void onSelect(int examCode, int subjectId, int currentGrade, int professional, String areaName);

    void onClear();
}
