/*
 * Each callback first offers the call to PatchProxy and returns at once if a loaded patch takes
 * it. Otherwise it runs the base observer's handling and then announces the same change on the
 * outer header adapter. Range events are moved up by the header count the outer adapter reports at
 * that moment. A whole-data change goes on as a plain notifyDataSetChanged with nothing to shift.
 */
package com.baidu.homework.feature.home.pages.feed.list.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Watches the wrapped adapter and forwards its changes to the header adapter, shifted past the
 * header views.
 */
public class HeaderDataObserver extends RecyclerView.AdapterDataObserver {
    /**
     * The adapter that receives the shifted notifications. Its header count is asked for on every
     * event rather than stored, so headers added or removed later still give the right offset.
     */
    public final DHeaderRecyclerViewAdapter adapter;

    public HeaderDataObserver(DHeaderRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onChanged() {
        // If a loaded patch handles this call, nothing is forwarded to the outer adapter.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23374, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onChanged();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(positionStart), new Integer(itemCount)}, this, changeQuickRedirect, false, 23375, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onItemRangeChanged(positionStart, itemCount);
        // Wrapped positions are shifted by the header count. With 2 headers, a change at
        // wrapped position 0 is reported at outer position 2.
        adapter.notifyItemRangeChanged(positionStart + adapter.getHeaderCount(), itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(positionStart), new Integer(itemCount)}, this, changeQuickRedirect, false, 23376, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onItemRangeInserted(positionStart, itemCount);
        // With 3 headers, 5 items inserted at wrapped position 10 appear at outer positions 13
        // through 17.
        adapter.notifyItemRangeInserted(positionStart + adapter.getHeaderCount(), itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(positionStart), new Integer(itemCount)}, this, changeQuickRedirect, false, 23377, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onItemRangeRemoved(positionStart, itemCount);
        adapter.notifyItemRangeRemoved(positionStart + adapter.getHeaderCount(), itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(fromPosition), new Integer(toPosition), new Integer(itemCount)}, this, changeQuickRedirect, false, 23378, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        // The count is read once so both ends get the same offset: with 1 header, a move from 0 to
        // 3 is reported as 1 to 4.
        int headerCount = adapter.getHeaderCount();
        adapter.notifyItemMoved(fromPosition + headerCount, toPosition + headerCount);
    }
}
