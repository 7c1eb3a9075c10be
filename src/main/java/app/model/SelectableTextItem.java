/*
 * Holds one selectable text entry for a popup tree, with a fixed text and id plus a selected flag
 * that can change later. Each getter first asks the patch redirect in changeQuickRedirect and
 * returns the patched result when it is supported, otherwise the stored field.
 */
package app.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

import popup.item.TreeItem;

public class SelectableTextItem implements Serializable, TreeItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 6043532527435995368L;
    private String contentTxt = "";
    private int id;
    private boolean isSelected;

    @Override
    public final List<? extends TreeItem> getIItemData() {
        // Always null, so the item exposes no child items.
        return null;
    }

    @Override
    public final int getItemId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35120, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.id;
    }

    @Override
    public final boolean getItemSelected() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35119, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.isSelected;
    }

    @Override
    public final String getItemText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35118, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.contentTxt;
    }

    @Override
    public final void setItemSelected(boolean isSelected) {
        // Unlike the getters, no patch redirect is consulted here, so the write always reaches the
        // field.
        this.isSelected = isSelected;
    }

    /**
     * Stores arguments as given; a null text is not replaced by the empty default.
     */
    public SelectableTextItem(String contentTxt, boolean isSelected, int id) {
        this.contentTxt = contentTxt;
        this.isSelected = isSelected;
        this.id = id;
    }

    /**
     * Leaves text empty, id 0 and the item unselected.
     */
    public SelectableTextItem() {
    }
}
