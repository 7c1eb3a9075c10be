/*
 * Adapts a list of items for a TagFlowLayout. It reports the item count, returns items by position
 * and leaves view creation to subclasses through createView. notifyDataChanged passes straight to
 * the attached layout's onChanged, so tagFlowLayout must be set before any data change is
 * announced. Each concrete method first asks PatchProxy whether a registered redirect handles the
 * call, and if one does it returns that result instead.
 */
package com.homework.ai_tab.widget.tag;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.List;

public abstract class TagAdapter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final List<T> dataList;
    public TagFlowLayout tagFlowLayout;
    public final HashSet<Integer> selectedPositions = new HashSet<>();

    public interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    public final int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27706, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        List<T> list = this.dataList;
        // A null list counts as zero items rather than throwing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public abstract View createView(TagFlowLayout tagFlowLayout, int i, T t);

    public final T getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 27708, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        return this.dataList.get(position);
    }

    public final void notifyDataChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27707, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Throws NullPointerException if no layout has been assigned yet.
        this.tagFlowLayout.onChanged();
    }
}
