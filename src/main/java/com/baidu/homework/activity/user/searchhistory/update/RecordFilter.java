/*
 * Lists three filter kinds, ALL, TAB and SUBJECT, plus the changeQuickRedirect field.
 */
package com.baidu.homework.activity.user.searchhistory.update;

import com.meituan.robust.ChangeQuickRedirect;

public enum RecordFilter {
    ALL,
    TAB,
    SUBJECT;

    public static ChangeQuickRedirect changeQuickRedirect;
}
