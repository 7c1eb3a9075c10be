/*
 * Base for the debug list rows. It keeps the activity as a Context for resource lookups and leaves
 * bindItem to subclasses; the adapter calls bindItem with the row's DebugItem and position on each
 * bind.
 */
package com.baidu.homework.debug.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.debug.DebugNewActivity;
import com.meituan.robust.ChangeQuickRedirect;

import app.debug.DebugItem;

/**
 * 文件描述：RecyclerView ViewHolder 基类。
 */
public abstract class DebugBaseViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;

    public DebugBaseViewHolder(DebugNewActivity activity, View itemView) {
        super(itemView);
        this.context = activity;
    }

    public abstract void bindItem(DebugItem item, int position);
}
