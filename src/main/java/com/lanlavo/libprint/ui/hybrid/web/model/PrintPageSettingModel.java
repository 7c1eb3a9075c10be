/*
 * Print setting change holding an equipment string, an integer font size level and a list of page
 * content strings. Fields start as null or zero, and the setters store values without checks.
 */
package com.lanlavo.libprint.ui.hybrid.web.model;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

import java.util.List;

/**
 * Description：打印设置修改
 */
public class PrintPageSettingModel extends BaseEntity {

    private String equipment;

    /**
     * Reads 0 until setFontSizeLevel is called, and any int value is accepted.
     */
    private int fontSizeLevel;

    private List<String> pageContents;

    public String getEquipment() {
        return equipment;
    }

    public int getFontSizeLevel() {
        return fontSizeLevel;
    }

    public List<String> getPageContents() {
        return pageContents;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public void setFontSizeLevel(int fontSizeLevel) {
        this.fontSizeLevel = fontSizeLevel;
    }

    public void setPageContents(List<String> pageContents) {
        this.pageContents = pageContents;
    }
}
