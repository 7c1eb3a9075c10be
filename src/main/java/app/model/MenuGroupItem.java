/*
 * Exposes a menu group's fixed id and title, its changeable selection flag and its child list
 * through the TreeItem accessors. The children are set after construction.
 */
package app.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

import popup.item.TreeItem;

/**
 * A titled group of menu items: its children are the items set with setItems.
 */
public final class MenuGroupItem implements TreeItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int id;
    private final String title;
    /**
     * Starts false, so a new group shows as unselected.
     */
    private boolean isSelected;
    /**
     * Null until setItems is called, so getIItemData returns null for such a group. The caller's
     * list is kept as is, so later changes to it show through.
     */
    private List<? extends TreeItem> items;

    public MenuGroupItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public final void setItems(List<? extends TreeItem> items) {
        this.items = items;
    }

    @Override
    public final List<? extends TreeItem> getIItemData() {
        return this.items;
    }

    @Override
    public final String getItemText() {
        return this.title;
    }

    @Override
    public final int getItemId() {
        return this.id;
    }

    @Override
    public final boolean getItemSelected() {
        return this.isSelected;
    }

    @Override
    public final void setItemSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
