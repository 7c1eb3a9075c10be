/*
 * Lists the three admin kinds, each carrying a display label given through its constructor.
 */
package com.baidu.homework.common.net.model.v1.common;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 管理员类型
 */
public enum AdminType {
    NONE("非管理员"),
    NATIVE("客户端管理员"),
    IKNOW("知道管理员");

    public static ChangeQuickRedirect changeQuickRedirect;

    AdminType(String label) {
        this.label = label;
    }

    /**
     * Public and non-final, so any reassignment changes the label for every user.
     */
    public String label;
}
