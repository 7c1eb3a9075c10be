/*
 * Adapts a list to the item source interface, and returns an empty string instead of failing for a
 * position outside the list.
 */
package collection.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import app.data2.ItemSource;

public final class ListWrapper<T> implements ItemSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final List<T> items;

    public ListWrapper(ArrayList items) {
        // The list is stored by reference, so later changes to it change count and getItem.
        this.items = items;
    }

    @Override
    public int count() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35193, new Class[0], Integer.TYPE);
        // The size is returned unless a Robust patch supplies its own count.
        return result.isSupported ? ((Integer) result.result).intValue() : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 35192, new Class[]{Integer.TYPE}, Object.class);
        // Negative positions and positions at or past the size yield "" rather than an exception.
        // A two-item list returns "" for position 2.
        return result.isSupported ? result.result : (position < 0 || position >= this.items.size()) ? "" : this.items.get(position);
    }
}
