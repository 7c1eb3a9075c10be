/*
 * Abstract RecyclerView holder whose constructor inflates the given layout id into its item view;
 * subclasses fill that view from a RecommendItem in bindView.
 */
package com.dradenor.practice.paper.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.practice.paper.data.RecommendItem;

/**
 * RecyclerView复用的baseHolder
 */
public abstract class RecommendBaseHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RecommendBaseHolder(Context context, int id, ViewGroup parent) {
        // Passing false leaves attaching the view to RecyclerView, while parent still supplies its
        // layout params.
        super(LayoutInflater.from(context).inflate(id, parent, false));
    }

    /**
     * 绑定holder
     *
     * @param item：item对应的数据
     */
    public abstract void bindView(RecommendItem item);
}
