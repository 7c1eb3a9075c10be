package com.syronix.design.widget;

/**
 * The popup window the design drop-downs extend.
 */
public class BasePopupWindow extends CustomPopupWindow {

    public BasePopupWindow(int width, int height) {
        super(width, height);
    }
}
