/*
 * Holds one final reference to a search activity so other code can pass it around as a single
 * object.
 */
package com.baidu.homework.activity.search.core;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 搜索Activity对象引用
 */
public final class SearchActivityHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final AbstractSearchActivity activity;

    public SearchActivityHolder(AbstractSearchActivity context) {
        activity = context;
    }

}
