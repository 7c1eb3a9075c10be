/*
 * Callback that receives the chosen text as a string.
 */
package com.baidu.homework.activity.notebook.helper;

public interface TextSelectListener {
    void onTextSelected(String selectText);
}
