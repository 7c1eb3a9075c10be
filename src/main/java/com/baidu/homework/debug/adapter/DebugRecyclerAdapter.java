/*
 * Feeds the debug list from a list of DebugItem objects, picking a title row or a normal row for
 * each item. Items of type 0 become DebugTitleViewHolder rows and every other type becomes a
 * DebugNormalViewHolder row, both inflated with the activity field as context. Each bind attaches
 * a fresh DebugItemClickListener and then lets the holder draw itself. The input-dialog listeners
 * change an item's value and then call refresh.
 */
package com.baidu.homework.debug.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.debug.DebugNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import app.debug.DebugItem;
import app.debug.DebugItemClickListener;

/**
 * 文件描述：调试 RecyclerView 适配器。
 * 包含逻辑：getItemViewType、onCreateViewHolder、onBindViewHolder、getItemCount、refresh
 */
public class DebugRecyclerAdapter extends RecyclerView.Adapter
{
    /**
     * Each method first asks PatchProxy. When a Robust patch reports the call as supported, the
     * patch's result is used and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public DebugNewActivity activity;
    public DebugNewActivity hostActivity;
    /**
     * A raw list whose elements the methods cast to DebugItem; the position RecyclerView passes in
     * indexes it directly.
     */
    public ArrayList items;

    /** 刷新列表 */
    public final void refresh()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22143, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Marks the whole data set as changed, so every visible row is rebound and reads its
        // item's current values.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22147, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (this.items.size() <= 0) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 22146, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null list or an item of type 0 gives view type 0, a title row; any other type, for
        // example 2, collapses to 1, a normal row.
        if (this.items == null || ((DebugItem) this.items.get(i)).type == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 22148, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DebugBaseViewHolder holder = (DebugBaseViewHolder) viewHolder;
        ArrayList list = items;
        // A second patch check, keyed on the holder typed as DebugBaseViewHolder, can take over
        // the binding after the first check declines.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 22145, new Class[]{DebugBaseViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A new listener holding this adapter and the holder is set on every bind, replacing
        // whatever listener the recycled view had before.
        holder.itemView.setOnClickListener(new DebugItemClickListener(this, holder));
        // Enabled is set from the item before bindItem runs; DebugNormalViewHolder sets it again,
        // while a title row relies on this line alone.
        holder.itemView.setEnabled(((DebugItem)list.get(position)).enabled);
        holder.bindItem((DebugItem)list.get(position), position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(type)}, this, changeQuickRedirect, false, 22149, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Creation has a second patch check as well, this one typed to return a
        // DebugBaseViewHolder.
        PatchProxyResult holderResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(type)}, this, changeQuickRedirect, false, 22144, new Class[]{ViewGroup.class, Integer.TYPE}, DebugBaseViewHolder.class);
        if (holderResult.isSupported) {
            return (DebugBaseViewHolder) holderResult.result;
        }
        // Only view type 1 builds a normal row and fills its name, value and checkbox fields right
        // after inflation; any other type falls through to a title row.
        if (type == 1) {
            View view = View.inflate(activity, R.layout.debug_test_item_view, null);
            DebugNormalViewHolder viewHolder = new DebugNormalViewHolder(activity, view);
            viewHolder.nameView = view.findViewById(R.id.debug_item_name);
            viewHolder.valueView = view.findViewById(R.id.debug_item_value);
            viewHolder.checkBox = view.findViewById(R.id.debug_item_checkbox);
            return viewHolder;
        }
        View view = View.inflate(activity, R.layout.debug_title_item_view, null);
        DebugTitleViewHolder viewHolder = new DebugTitleViewHolder(activity, view);
        viewHolder.titleView = view.findViewById(R.id.debug_item_name);
        return viewHolder;
    }
}
