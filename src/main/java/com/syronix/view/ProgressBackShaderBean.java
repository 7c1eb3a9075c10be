/*
 * Carries the progress bar's style as one bean. setParam replaces all nine values before
 * notifying, so an observing renderer sees a complete style and never a half-written one.
 */
package com.syronix.view;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The ball games' progress bar style, as ProgressBarRenderer.setStyle takes it.
 */
public class ProgressBackShaderBean extends BaseShaderBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int type;
    public int color;
    public float leftBottomX;
    public float leftBottomY;
    public float rightTopX;
    public float rightTopY;
    public float rightProgressTopX;
    public float rightProgressTopY;
    public float slope;

    public void setParam(int type, int color, float leftBottomX, float leftBottomY, float rightTopX, float rightTopY,
                         float rightProgressTopX, float rightProgressTopY, float slope) {
        this.type = type;
        this.color = color;
        this.leftBottomX = leftBottomX;
        this.leftBottomY = leftBottomY;
        this.rightTopX = rightTopX;
        this.rightTopY = rightTopY;
        this.rightProgressTopX = rightProgressTopX;
        this.rightProgressTopY = rightProgressTopY;
        this.slope = slope;
        // Setting a style always enables the bean, and nothing in this class disables it again.
        this.enabled = true;
        // BaseShaderBean is an Observable, so setChanged must come first or notifyObservers sends
        // nothing.
        setChanged();
        notifyObservers();
    }
}
