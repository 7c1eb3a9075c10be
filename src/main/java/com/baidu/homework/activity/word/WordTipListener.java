/*
 * Callbacks for a tip being shown, clicked or closed, with shown and clicked carrying the tip
 * type.
 */
package com.baidu.homework.activity.word;

public interface WordTipListener {
    void onTipShown(int type);
    void onTipClicked(int type);
    void onTipClosed();
}
