/*
 * Fixed leaf entry for the bottom menu: an id and a label, no child list (null), never reported as
 * selected, and setItemSelected ignores its argument, so no selection is stored on it.
 */
package app.notebook.ui;

import com.meituan.robust.ChangeQuickRedirect;

import popup.item.TreeItem;

import java.util.List;

public final class MenuItem implements TreeItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int itemId;
    public final String itemText;

    public MenuItem(int itemId, String itemText) {
        this.itemId = itemId;
        this.itemText = itemText;
    }

    @Override
    public final int getItemId() {
        return this.itemId;
    }

    @Override
    public final String getItemText() {
        return this.itemText;
    }

    @Override
    public final List<? extends TreeItem> getIItemData() {
        return null;
    }

    @Override
    public final boolean getItemSelected() {
        return false;
    }

    @Override
    public final void setItemSelected(boolean z) {
    }
}
