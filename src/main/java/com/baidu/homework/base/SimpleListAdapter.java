/*
 * Base list adapter that inflates one layout per row and leaves filling it to subclasses. getView
 * takes the row's item from getItem, returns a blank tagged placeholder when the item is null,
 * inflates a layout only when there is no reusable view, and then calls bindView. When
 * layoutIdsByType is set, it maps the value from getItemViewType to a layout; otherwise the layout
 * given to the constructor is used for every row.
 */
package com.baidu.homework.base;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class SimpleListAdapter<ItemType> extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private int layoutId;
    private int viewTypeCount;
    private SparseIntArray layoutIdsByType;
    /**
     * Compared by identity, so only the placeholders made in getView carry it.
     */
    private static final Object PLACEHOLDER_TAG = new Object();

    public abstract void bindView(int i, View view, ItemType itemtype);

    @Override
    public abstract ItemType getItem(int position);

    public SimpleListAdapter(Context context, int i) {
        this.context = context;
        this.layoutId = i;
        this.viewTypeCount = 1;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        int i2;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 13441, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ItemType item = getItem(i);
        if (item == null) {
            // bindView is not called for null items, and the placeholder view is never bound.
            View placeholder = new View(this.context);
            placeholder.setTag(PLACEHOLDER_TAG);
            return placeholder;
        }
        // A recycled view other than a placeholder is reused without inflating again, but it is always rebound.
        if (view == null || view.getTag() == PLACEHOLDER_TAG) {
            if (this.layoutIdsByType == null) {
                i2 = this.layoutId;
            } else {
                // SparseIntArray.get returns 0 for an unmapped key, so 0 means no layout, e.g. a
                // view type of 2 with no entry gives 0 and throws.
                i2 = this.layoutIdsByType.get(getItemViewType(i));
                if (i2 == 0) {
                    throw new RuntimeException(String.format("LayoutId(postion=%d itemType=%d) can not be founded, have you overrideSimpleListAdapter.getItemViewType?", Integer.valueOf(i), Integer.valueOf(getItemViewType(i))));
                }
            }
            // The parent is passed with attachToRoot false, so the parent's layout params are used
            // and the list attaches the row itself.
            view = LayoutInflater.from(this.context).inflate(i2, viewGroup, false);
        }
        bindView(i, view, item);
        return view;
    }

    public long getItemId(int i) {
        // The id is simply the row position.
        return i;
    }

    public final int getViewTypeCount() {
        return this.viewTypeCount;
    }
}
