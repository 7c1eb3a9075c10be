package com.syronix.game.touchball;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The play area handed to the native game when it starts: its left and top edge, width and height,
 * each as a fraction of the view's width or height.
 */
public class Playground {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float mLeft;
    public float mTop;
    public float mWidth;
    public float mHeight;

    public Playground(float left, float top, float width, float height) {
        mLeft = left;
        mTop = top;
        mWidth = width;
        mHeight = height;
    }
}
