/*
 * Base adapter for lists whose rows all use one fixed layout. getView reuses or inflates that
 * layout, then hands it to the subclass's bindView with the position and item. Null items become
 * blank Views marked ITEM_VIEW_TYPE_IGNORE, so they are never recycled into real rows.
 */
package com.baidu.homework.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class ItemListAdapter<ItemType> extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    /**
     * The single layout that every non-null row inflates; a viewTypeCount of 1 matches it.
     */
    public final int layoutRes = 2131493312;
    public final int viewTypeCount = 1;

    @Override // android.widget.BaseAdapter
    public final int getViewTypeCount() {
        return this.viewTypeCount;
    }

    @Override // android.widget.BaseAdapter
    public int getItemViewType(int i) {
        return getItem(i) == null ? AdapterView.ITEM_VIEW_TYPE_IGNORE : 0;
    }

    public abstract void bindView(View view, int i, ItemType itemtype);

    public ItemListAdapter(Context context) {
        this.context = context;
    }

    @Override // android.widget.BaseAdapter
    public final View getView(int i, View view, ViewGroup parent) {
        View inflate;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), view, parent}, this, changeQuickRedirect, false, 15916, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        Object item = getItem(i);
        // A null item gets a fresh empty View instead of a bound row, which matches the ignore
        // type.
        if (item == null) {
            return new View(this.context);
        }
        ItemType itemtype = (ItemType) item;
        // Only type-0 views are recycled, so a non-null convertView already holds this layout and
        // is rebound without being inflated again.
        if (view == null) {
            inflate = LayoutInflater.from(this.context).inflate(this.layoutRes, parent, false);
        } else {
            inflate = view;
        }
        bindView(inflate, i, itemtype);
        return inflate;
    }
}
