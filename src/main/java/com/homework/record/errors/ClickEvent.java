/*
 * Carries one tap from the decor container to its listener: the bubble index, whether it is now
 * selected and, for a selecting tap, the screen point.
 */
package com.homework.record.errors;

/** 装饰容器上的点击事件数据 */
public class ClickEvent {

    public int type;      // 0=编辑, 1=选中/取消
    public int index;
    public boolean selected;
    /**
     * These stay 0 unless the five-argument constructor is used; the fragment starts the pick
     * animation from this point.
     */
    public float pointX, pointY;

    public ClickEvent(int type, int index, boolean selected) {
        this.type = type;
        this.index = index;
        this.selected = selected;
    }

    public ClickEvent(int type, int index, boolean selected, float pointX, float pointY) {
        this.type = type;
        this.index = index;
        this.selected = selected;
        this.pointX = pointX;
        this.pointY = pointY;
    }
}
