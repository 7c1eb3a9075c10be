/*
 * A callback that receives the new length of a text whenever that length changes.
 */
package com.baidu.homework.activity.user.ugc;

public interface TextLengthListener {
    void onTextLengthChanged(int length);
}
