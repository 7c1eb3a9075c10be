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

/**
 * List adapter that inflates one layout per view type, makes a holder for each new row with
 * onCreateViewHolder, keeps it as the row's tag, and binds each row's item with bindView.
 * Layouts come as one id (a single view type, 0) or as pairs {viewType, layoutId}.
 */
public abstract class BaseListAdapter2<ItemType, HolderType extends BaseListAdapter2.BaseViewHolder2> extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** What a row keeps of its views between binds. */
    public interface BaseViewHolder2 {
    }

    public interface ViewHolder2 extends BaseViewHolder2 {
    }

    public interface ViewHolder extends BaseViewHolder2 {
    }

    public Context context;
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseListAdapter2(Context context, int layoutId) {
        this.context = context;
        layouts.put(0, layoutId);
    }

    public BaseListAdapter2(Context context, int[]... viewTypeLayouts) {
        this.context = context;
        for (int[] pair : viewTypeLayouts) {
            layouts.put(pair[0], pair[1]);
        }
    }

    protected abstract HolderType onCreateViewHolder(View itemView, int viewType);

    protected abstract void bindView(int position, HolderType holder, ItemType item);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, layouts.size());
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this,
                changeQuickRedirect, false, 13270, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        int viewType = getItemViewType(position);
        View view = convertView;
        HolderType holder;
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(context).inflate(layouts.get(viewType), parent, false);
            holder = onCreateViewHolder(view, viewType);
            view.setTag(holder);
        } else {
            holder = (HolderType) view.getTag();
        }
        bindView(position, holder, (ItemType) getItem(position));
        return view;
    }
}
