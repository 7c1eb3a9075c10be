/*
 * Draws a section-title row by putting the item's title into titleView, which the adapter assigns
 * right after creating the holder. The value, the checkbox and the enabled state are not drawn
 * here.
 */
package com.baidu.homework.debug.adapter;

import android.view.View;
import android.widget.TextView;

import com.baidu.homework.debug.DebugNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.debug.DebugItem;

/**
 * 文件描述：标题调试项 ViewHolder。
 */
public class DebugTitleViewHolder extends DebugBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleView;

    public DebugTitleViewHolder(DebugNewActivity activity, View itemView) {
        super(activity, itemView);
    }

    @Override
    public final void bindItem(DebugItem item, int position) {
        // A Robust patch that supports this call replaces the binding.
        if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 22151, new Class[]{DebugItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.titleView.setText(item.title);
    }
}
