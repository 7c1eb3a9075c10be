package com.baidu.homework.activity.search.scancode.widget;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Hands a TagFlowLayout one view per item. notifyDataChanged tells the layout that is showing
 * the adapter to build its tag views again.
 */
public abstract class TagAdapter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final List<T> dataList;
    public OnDataChangedListener onDataChangedListener;

    public interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    /**
     * A null list counts as no items.
     */
    public int getCount() {
        if (this.dataList == null) {
            return 0;
        }
        return this.dataList.size();
    }

    public T getItem(int position) {
        return this.dataList.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9376, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.onDataChangedListener.onChanged();
    }
}
