/*
 * Represents one selectable filter option, pairing its display text with an id, a selected flag
 * and a FilterItemType category. These values are exposed through the TreeItem accessors. An item
 * is a leaf, so getIItemData returns null. getItemId, getItemText and getItemSelected ask
 * PatchProxy first and return its result when it reports the call as supported; otherwise they
 * return the stored fields.
 */
package com.baidu.homework.activity.papers.paper_list;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

import popup.item.TreeItem;

/**
 * 筛选项
 */
public class FilterItem implements Serializable, TreeItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String contentTxt;
    private boolean isSelected;
    private int id;
    private FilterItemType type;

    public FilterItem(String contentTxt, boolean isSelected, int id, FilterItemType type) {
        this.contentTxt = contentTxt;
        this.isSelected = isSelected;
        this.id = id;
        this.type = type;
    }

    public final String getContentText() {
        return contentTxt;
    }

    public final int getId() {
        return id;
    }

    public FilterItemType getType() {
        return type;
    }

    /**
     * setSelected and setItemSelected write the same flag, so either one changes what
     * getItemSelected reports.
     */
    public final void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public final List<? extends TreeItem> getIItemData() {
        return null;
    }

    /**
     * Category of a filter item. Each constant carries an int from 0 to 4 in declaration order,
     * boxed and stored as an Object in defaultValue.
     */
    public enum FilterItemType {
        TYPE_EXAM(0), TYPE_GRADE(1), TYPE_AREA(2), TYPE_PAGE(3), TYPE_SUBJECT(4);
        public static ChangeQuickRedirect changeQuickRedirect;
        private Object defaultValue;

        FilterItemType(Object value) {
            this.defaultValue = value;
        }
    }

    @Override
    public final int getItemId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5726, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return id;
    }

    @Override
    public final String getItemText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5727, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return contentTxt;
    }

    @Override
    public final boolean getItemSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5728, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isSelected;
    }

    @Override
    public final void setItemSelected(boolean isChecked) {
        // Unlike the getters, this setter does not consult PatchProxy, so it always writes the
        // field.
        isSelected = isChecked;
    }
}
