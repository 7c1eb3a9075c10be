/*
 * Abstract base whose subclasses build a BaseAdapter from a list of items and a column count and
 * handle item clicks, with page index, page size and items kept as public fields.
 */
package com.baidu.homework.activity.circle.gridviewpager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public abstract class GridItemHandler<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 页码 **/
    public int pageIndex;
    /** 每页的个数 **/
    public int pageSize;
    /**
     * Raw untyped list, unlike the List<T> that createAdapter takes.
     */
    public List items;

    public abstract BaseAdapter createAdapter(List<T> items, int columnCount);

    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id, int columnCount);
}
