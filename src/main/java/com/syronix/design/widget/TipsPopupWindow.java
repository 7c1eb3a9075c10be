package com.syronix.design.widget;

/**
 * The popup window that shows a tips bubble (UxcTipsView) under its anchor.
 */
public class TipsPopupWindow extends DesignPopupWindow {

    public TipsPopupWindow(int width, int height) {
        super(width, height);
    }
}
