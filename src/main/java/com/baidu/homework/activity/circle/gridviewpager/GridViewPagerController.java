/*
 * Abstract base for code that builds a BaseAdapter for grid pages and refreshes them, with page
 * data kept in the raw pages list.
 */
package com.baidu.homework.activity.circle.gridviewpager;

import android.widget.BaseAdapter;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public abstract class GridViewPagerController<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List pages;

    public abstract BaseAdapter createAdapter();

    public abstract void refresh();
}
