/*
 * One selectable option: a paramName key, a showName label, and three flags for default selection,
 * whether it can be unchecked, and hiding when print data is present. The booleans read false and
 * the strings null until their setters run.
 */
package com.lanlavo.libprint.ui.hybrid.model;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

public class SelectorItemModel extends BaseEntity {

    /**
     * 默认选中
     */
    private boolean defaultChecked;

    /**
     * 是否允许取消
     */
    private boolean cancelable;

    /**
     * 参数名
     */
    private String paramName;

    /**
     * 显示参数
     */
    private String showName;

    /**
     * PrintData 不为空的时候隐藏
     */
    private boolean hideByPrintData;

    /**
     * Entries in PrintPreviewSelectorModel's mustSelectOne list are compared against this name, so
     * it should stay unique among the items.
     */
    public String getParamName() {
        return paramName;
    }

    public String getShowName() {
        return showName;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isDefaultChecked() {
        return defaultChecked;
    }

    public boolean isHideByPrintData() {
        return hideByPrintData;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setDefaultChecked(boolean defaultChecked) {
        this.defaultChecked = defaultChecked;
    }

    public void setHideByPrintData(boolean hideByPrintData) {
        this.hideByPrintData = hideByPrintData;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
