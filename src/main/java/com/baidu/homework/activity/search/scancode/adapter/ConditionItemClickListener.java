/*
 * Forwards a tap on one ConditionMapAdapter cell: it takes the pair at its fixed index in
 * adapter.items, passes it to the adapter's listener if one is set, then redraws the grid.
 */
package com.baidu.homework.activity.search.scancode.adapter;

import android.view.View;

import com.baidu.homework.base.KeyValuePair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConditionItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ConditionMapAdapter adapter;
    public final int position;

    public ConditionItemClickListener(ConditionMapAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9341, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        final ConditionMapAdapter.OnConditionSelectedListener listener = adapter.listener;
        if (listener != null) {
            KeyValuePair<Integer, String>
                    condition = (KeyValuePair<Integer, String>) adapter.items.get(position);
            listener.onSelected(condition);
        }
        // The redraw runs even with no listener set, so every tap refreshes the grid.
        adapter.notifyDataSetChanged();
    }
}
