/*
 * Toggles one feedback option in the adapter's shared set of selected positions. It then redraws
 * the list and reports the new number of selected options to the adapter's CountCallback.
 */
package com.homework.take.paper.adapter;

import android.view.View;

import com.homework.take.paper.controller.CountCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;

public final class SelectToggleListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FeedBackItemAdapter adapter;
    public final int position;

    public SelectToggleListener(FeedBackItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        HashSet<Integer> positions = adapter.selectedPositions;
        if (PatchProxy.proxy(new Object[] {view}, this, SelectToggleListener.changeQuickRedirect, false, 31738, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // 切换选中状态
        if (positions.contains(position)) {
            // The set never holds a position twice, so its size is the count of checked options.
            // For example, {0, 2} becomes {0} when position 2 is tapped again, and 1 is reported.
            positions.remove(position);
        } else {
            positions.add(position);
        }
        adapter.notifyDataSetChanged();
        CountCallback countCallback = adapter.countCallback;
        if (countCallback != null) {
            // size() is boxed to an Integer, which CountCallback casts its argument back to.
            countCallback.callback(positions.size());
        }
    }
}
