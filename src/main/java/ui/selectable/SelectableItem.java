/*
 * A leaf entry for a tree popup that holds its display text and a selected flag. The text and flag
 * getters return the plain fields unless a patch supplies a value. The setter writes the flag
 * directly without consulting the proxy.
 */
package ui.selectable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import popup.item.TreeItem;

public final class SelectableItem implements TreeItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean selected;
    public String text;

    @Override // popup.item.TreeItem
    public final String getItemText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4266, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : this.text;
    }

    @Override // popup.item.TreeItem
    public final boolean getItemSelected() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4267, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.selected;
    }

    @Override // popup.item.TreeItem
    public final void setItemSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    @Override // popup.item.TreeItem
    public final List<? extends TreeItem> getIItemData() {
        // Returns null, so the item reports no child items.
        return null;
    }

    @Override // popup.item.TreeItem
    public final int getItemId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4265, new Class[0], Integer.TYPE);
        // The id is 0 unless a patch supplies one, so by default every instance reports the same
        // id.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : 0;
    }
}
