/*
 * Base RecyclerView adapter that inflates one layout for every row and leaves holder creation and
 * binding to subclasses through onCreateViewHolder(View) and convert. Each new holder gets the
 * adapter as its callback, so a row click goes from the holder to onItemClick here and then to the
 * listener set with setOnItemClickListener. Rows come from a list held by reference, and the item
 * count is zero while that list is null.
 */
package com.lanlavo.libprint.ui.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseAdapterViewHolder> extends RecyclerView.Adapter<K> implements BaseAdapterViewHolder.OnAdapterViewHolderCallback {
    private List<T> dataList;
    private int layoutResId;
    private OnAdapterItemClickListener clickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> dataList) {
        this.layoutResId = layoutResId;
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // getItem returns null for a null list or an out-of-range position; such a row keeps
        // whatever an earlier bind put in it.
        T item = getItem(position);
        if (item == null) {
            return;
        }
        holder.setPosition(position);
        convert(holder, item, position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored. attachToRoot is false so RecyclerView adds the view itself, while
        // parent still supplies its layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        K holder = onCreateViewHolder(inflate);
        holder.setOnEditorViewHolderCallback(this);
        return holder;
    }

    public abstract K onCreateViewHolder(View inflate);

    public void addNewData(List<T> dataList) {
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        if (dataList != null) {
            // Appends to the stored list object, which is the caller's own list when it came from
            // the constructor or setDataList.
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public abstract void convert(@NonNull K holder, T bean, int position);

    public T getItem(int position) {
        if (dataList != null && position >= 0 && position < dataList.size()) {
            return dataList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onItemClick(View v, int position) {
        if (clickListener == null) return;
        clickListener.onItemClick(v, position);
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnAdapterItemClickListener l) {
        this.clickListener = l;
    }
}
