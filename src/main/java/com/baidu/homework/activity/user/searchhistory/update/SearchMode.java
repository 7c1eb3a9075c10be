/*
 * Lists three search modes, POLYMERIZE, TEXT and CROP, plus the changeQuickRedirect field.
 */
package com.baidu.homework.activity.user.searchhistory.update;

import com.meituan.robust.ChangeQuickRedirect;

public enum SearchMode {
    POLYMERIZE,
    TEXT,
    CROP;

    public static ChangeQuickRedirect changeQuickRedirect;
}
