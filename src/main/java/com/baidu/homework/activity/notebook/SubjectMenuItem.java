/*
 * Wraps a fixed id and display text as a MenuItem; the getters return the constructor values, the
 * item reports no child items (null) and always reports itself as not selected.
 */
package com.baidu.homework.activity.notebook;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.menu.model.MenuItem;

import java.util.List;

public class SubjectMenuItem implements MenuItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int itemId;
    private String itemText;

    public SubjectMenuItem(int itemId, String itemText) {
        this.itemId = itemId;
        this.itemText = itemText;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }

    @Override
    public String getItemText() {
        return this.itemText;
    }

    @Override
    public List<? extends MenuItem> getIItemData() {
        return null;
    }

    @Override
    public boolean getItemSelected() {
        return false;
    }

    @Override
    public void setItemSelected(boolean selected) {
    }
}
