/*
 * Holds a menu entry's id, display text and selection flag and exposes them through the MenuItem
 * interface. Each of getItemId, getItemText and getItemSelected first asks PatchProxy for a
 * replacement result and returns it when supported; otherwise it forwards to the matching plain
 * getter.
 */
package com.baidu.homework.activity.more.menu;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.menu.model.MenuItem;

import java.util.List;

public class UnitChoiceItem implements MenuItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int id;
    private String text;
    private boolean selected;

    public boolean isSelected() {
        return this.selected;
    }

    public int getId() {
        return this.id;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getItemId() {
        // When a patch reports the call as supported, its boxed result is returned and getId is
        // skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4416, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return getId();
    }

    @Override
    public String getItemText() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4417, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return getText();
    }

    @Override
    public boolean getItemSelected() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4418, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return isSelected();
    }

    @Override
    public void setItemSelected(boolean selected) {
        // Unlike the three getters above, this setter writes the field directly with no PatchProxy
        // check.
        this.selected = selected;
    }

    @Override
    public List<? extends MenuItem> getIItemData() {
        // This entry has no child items, so callers of getIItemData must handle a null list.
        return null;
    }
}
