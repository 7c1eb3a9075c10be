/*
 * Callbacks for a text being selected or submitted, each given that text.
 */
package com.baidu.homework.activity.word;

public interface TextActionListener {
    void onTextSelected(String text);
    void onTextSubmitted(String text);
}
