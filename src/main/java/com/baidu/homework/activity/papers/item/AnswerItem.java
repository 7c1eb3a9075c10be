/*
 * Holds a named entry with a numeric kind and detail text, always built in PaperState's TITLE
 * mode.
 */
package com.baidu.homework.activity.papers.item;

public class AnswerItem extends PaperState{
    public String name = "";
    public int kind = 0;
    public String detail = "";

    public AnswerItem(String name, int kind, String detail) {
        super(PaperState.TITLE);
        this.name = name;
        this.kind = kind;
        this.detail = detail;
    }
}
