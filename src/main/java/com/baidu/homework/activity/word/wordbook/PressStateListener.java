/*
 * Links a word row's press events to the controller, keeping the row position bindView had when it
 * created the listener.
 */
package com.baidu.homework.activity.word.wordbook;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Press listener of a word item.
 */
public final class PressStateListener implements PressListenerRelativeLayout.PressListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PressDelayController controller;
    public final int position;

    public PressStateListener(PressDelayController controller, int position) {
        this.controller = controller;
        this.position = position;
    }
}
