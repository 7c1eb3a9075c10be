/*
 * Page item of type TYPE_NORMAL_PAGE that keeps the tid given to its constructor.
 */
package com.dradenor.practice.paper.data;

/**
 * Desc: 单页面题，普通题目
 */
public class SingleQuestionItem extends PageItem {

    public SingleQuestionItem(String _tid) {
        super(PageItem.TYPE_NORMAL_PAGE);
        tid = _tid;
    }
}
