/*
 * RecyclerView adapter base that keeps its items in dataList and inflates each row from
 * getLayoutResId. The subclass builds the holder and binds item data. Clicks on child views travel
 * from the holder through this adapter to a single OnItemChildClickListener, which also receives
 * the adapter itself.
 */
package com.lanlavo.libprint.ui.module.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<M, T extends BasePrintViewHolder> extends RecyclerView.Adapter<T> implements BasePrintViewHolder.OnViewClickListener {

    protected List<M> dataList = new ArrayList<>();
    private OnItemChildClickListener onItemChildClickListener;

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false);
        T viewHolder = initViewHolder(view);
        // The adapter hooks itself up only to a non-null holder, but the holder is returned either
        // way.
        if (null != viewHolder) {
            viewHolder.setOnItemChildClickListener(this);
        }
        return viewHolder;
    }

    public abstract T initViewHolder(View view);

    public abstract int getLayoutResId();

    @Override
    public void onBindViewHolder(T holder, int position) {
        M item = getItem(position);
        // A null item skips binding, leaving the holder's previous content in place.
        if (item == null) {
            return;
        }
        onBindViewData(item, holder, position);
    }

    public M getItem(int position) {
        // For example, with 3 items, positions -1 and 3 return null, and 0 to 2 return the
        // element.
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return dataList.get(position);
    }

    public abstract void onBindViewData(M item, T holder, int position);

    @Override
    public int getItemCount() {

        return dataList.size();
    }

    /**
     * The data is copied into a new list, so later changes to the caller's list don't reach the
     * adapter; null gives an empty list.
     */
    public void setNewData(List<M> data) {
        if (data == null) {
            this.dataList = new ArrayList<>();
        } else {
            this.dataList = new ArrayList<>(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<M> data) {
        // Null or empty input returns early, without a refresh.
        if (null == data || data.isEmpty()) {
            return;
        }
        // dataList is always an ArrayList owned by the adapter, so appending never touches a
        // caller's list.
        this.dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(View v, int position) {
        if (null != onItemChildClickListener) {
            onItemChildClickListener.onItemChildClick(this, v, position);
        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(RecyclerView.Adapter adapter, View v, int position);
    }

}
