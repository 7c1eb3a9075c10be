/*
 * Represents one selectable entry in a paper filter menu: a display name, a numeric code and a
 * FilterType that says which filter it belongs to. The MenuItem methods forward to the plain
 * getters. The menu's id is therefore the code and its text is the name, and both selection
 * setters write the same selected flag. The provider keeps shared static instances of these items
 * and puts the same objects into every list it returns. Changing the selection through one list
 * therefore changes it wherever that object is held.
 */
package com.baidu.homework.activity.papers.paper_list;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.menu.model.MenuItem;

import java.io.Serializable;
import java.util.List;

public class PaperFilterItem implements MenuItem, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 筛选条目所属的type
     */
    private FilterType type;
    /**
     * 筛选条目名称
     */
    private String name = "";

    /**
     * 筛选条目code
     */
    private int code;

    /**
     * 是否被选中
     */
    private boolean selected;

    public enum FilterType {
        TYPE_EXAM(0), TYPE_GRADE(1), TYPE_AREA(2), TYPE_PAGE(3), TYPE_SUBJECT(4);

        public static ChangeQuickRedirect changeQuickRedirect;
        private Object value;

        FilterType(Object value) {
            this.value = value;
        }
    }

    /**
     * Returns null because an item has no nested child entries.
     */
    @Override
    public List<? extends MenuItem> getIItemData() {
        return null;
    }

    @Override
    public int getItemId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5780, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Several items can share a code, such as both terms of one grade, so menu ids are not
        // unique.
        return getCode();
    }

    @Override
    public String getItemText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5781, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getName();
    }

    @Override
    public boolean getItemSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5782, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return isSelected();
    }

    @Override
    public void setItemSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * name is stored exactly as given and replaces the empty default, even when it is null.
     */
    public PaperFilterItem(String name, boolean selected, int code, FilterType type) {
        this.name = name;
        this.selected = selected;
        this.code = code;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCode() {
        return code;
    }

    public FilterType getType() {
        return type;
    }
}
