/*
 * Tags a paper list item with a display mode (TITLE, CONTENT or DRAWER) and an optional first
 * value. The no-argument constructor picks CONTENT.
 */
package com.baidu.homework.activity.papers.item;

public class PaperState {
    public static final int TITLE = 1;
    public static final int CONTENT = 2;
    public static final int DRAWER = 3;

    int mode;
    /**
     * Stays -1 until setFirstValue is called; AnswerSheet fills it from its first answer.
     */
    int firstValue = -1;

    public PaperState() {
        mode = CONTENT;
    }

    public PaperState(int mode) {
        this.mode = mode;
    }

    public int getFirstValue() {
        return firstValue;
    }

    public PaperState setFirstValue(int firstValue) {
        this.firstValue = firstValue;
        return this;
    }

    public int getMode() {
        return mode;
    }

    /**
     * DRAWER, like any number outside the three constants, counts as invalid here.
     */
    public boolean isValidMode() {
        return mode == CONTENT || mode == TITLE;
    }
}
