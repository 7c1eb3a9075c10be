/*
 * Mutable holder pairing an integer type code with its text.
 */
package com.baidu.homework.activity.search.scancode;

public class ScanCodeItem {
    public int type;
    public String text;

    public ScanCodeItem(int type, String text) {
        this.type = type;
        this.text = text;
    }

    /**
     * Leaves type at 0 and text null until fields are assigned.
     */
    public ScanCodeItem() {

    }


}
