/*
 * Handles a long press on a sorted photo cell: it marks the adapter as long-pressed, then passes
 * the cell's holder to the adapter's long-press listener, if one is set.
 */
package com.homework.take.paper.adapter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SortPicItemAdapter adapter;
    public final SortPicItemAdapter.ViewHolder holder;

    public ItemLongClickListener(SortPicItemAdapter adapter, SortPicItemAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // If PatchProxy reports a supported patch for this method, that result is returned and the
        // body is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, ItemLongClickListener.changeQuickRedirect, false, 31769, new Class[]{View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean)result.result);
        }
        // The flag is set before the listener runs, so the listener already sees it as true.
        adapter.longPressed = true;
        SortPicItemAdapter.ItemLongPressListener listener = adapter.longPressListener;
        if (listener != null) {
            listener.onLongPress(holder);
        }
        // Returning true consumes the long press, so the view does not also deliver a click for
        // it.
        return true;
    }
}
