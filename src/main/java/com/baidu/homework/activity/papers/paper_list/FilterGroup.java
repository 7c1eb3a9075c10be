/*
 * Holds a titled group of filter items as the parent level of a TreeItem tree, and getIItemData
 * returns its child list. The list stays null until code in this package assigns it. The group can
 * never be selected: getItemSelected returns false and setItemSelected ignores its argument.
 */
package com.baidu.homework.activity.papers.paper_list;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

import popup.item.TreeItem;

public class FilterGroup implements Serializable, TreeItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    String textStr;
    int id;
    List<? extends FilterItem> list;

    public FilterGroup(String text, int id) {
        this.textStr = text;
        this.id = id;
    }

    @Override
    public final List<? extends FilterItem> getIItemData() {
        return list;
    }

    @Override
    public final int getItemId() {
        return id;
    }

    @Override
    public final String getItemText() {
        return textStr;
    }

    @Override
    public final boolean getItemSelected() {
        return false;
    }

    @Override
    public final void setItemSelected(boolean isChecked) {
    }
}
