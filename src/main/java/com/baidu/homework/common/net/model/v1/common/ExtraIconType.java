/*
 * Lists the tag icon kinds, from NONE to three marked icons, each carrying a display label.
 */
package com.baidu.homework.common.net.model.v1.common;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 标签相关属性
 *
 */
public enum ExtraIconType {
    NONE("无图标"),
    NEW("新"),
    HOT("热"),
    RUSH("抢");

    public static ChangeQuickRedirect changeQuickRedirect;

    ExtraIconType(String label) {
        this.label = label;
    }

    /**
     * Public and non-final, so a reassignment affects every use of that constant.
     */
    public String label;
}
