/*
 * A plain mutable bean with no logic: the full constructor stores the enabled flag inherited from
 * BaseShaderBean and then fills every other field through set, so set is the single place where
 * those values are written.
 */
package com.syronix.view;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A text sprite of the oral-arithmetic ball game (a question or an answer on a ball): the text,
 * its colours and font size, its place and size, and its rotation.
 */
public class TextShaderParams extends BaseShaderBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String text;
    public int textColor;
    public int bgColor;
    public int fontSize;
    public float x;
    public float y;
    public float width;
    public float height;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float rotateX;

    /**
     * Leaves text null and every number 0 until set is called.
     */
    public TextShaderParams() {
    }

    public TextShaderParams(boolean enabled, String text, int textColor, int bgColor, int fontSize, float x, float y,
                            float width, float height, float left, float top, float right, float bottom, float rotateX) {
        this.enabled = enabled;
        set(text, textColor, bgColor, fontSize, x, y, width, height, left, top, right, bottom, rotateX);
    }

    /**
     * Overwrites all thirteen fields in one call and leaves enabled alone, so a caller that shows
     * or hides the sprite must change enabled itself.
     */
    public void set(String text, int textColor, int bgColor, int fontSize, float x, float y, float width, float height,
                    float left, float top, float right, float bottom, float rotateX) {
        this.text = text;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.fontSize = fontSize;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.rotateX = rotateX;
    }
}
