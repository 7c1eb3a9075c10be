/*
 * Provides a fixed, never-selected tree item whose id and text are public fields that callers set
 * directly. The id and text getters defer to the patch redirect when it supports the call, while
 * selection and children are constant.
 */
package app.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import popup.item.TreeItem;

public final class SimpleItem implements TreeItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int itemId;
    public String itemText;

    @Override
    public final List<? extends TreeItem> getIItemData() {
        return null;
    }

    @Override
    public final int getItemId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35125, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.itemId;
    }

    @Override
    public final boolean getItemSelected() {
        // Always false; the setter below ignores its argument, so selection is never stored.
        return false;
    }

    @Override
    public final String getItemText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35124, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null until a caller assigns itemText.
        return this.itemText;
    }

    @Override
    public final void setItemSelected(boolean selected) {
    }
}
