/*
 * Holds the selected and unselected text colours of a tab label as two public ints set by the
 * constructor.
 */
package com.dradenor.camera.entity;

/**
 * 四级页面Tab的文字样式
 */
public class CameraModeTextStyleConfigEntity {

    /**
     * 当前页面文字的高亮颜色
     */
    public int mSelectTextColor;

    /**
     * 当前页面文字的未选中颜色
     */
    public int mUnSelectTextColor;

    public CameraModeTextStyleConfigEntity(int selectTextColor, int unSelectTextColor) {
        mSelectTextColor = selectTextColor;
        mUnSelectTextColor = unSelectTextColor;
    }
}
