/*
 * Each instance is tied to one thumbnail position. A tap marks that position selected in the
 * adapter, then moves the pager of the holder's controller to the same position.
 */
package com.homework.take.paper.adapter;

import android.view.View;

import com.homework.take.paper.view.ControllerHolder;
import com.homework.take.paper.view.MainPicController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Tap on a thumbnail of the strip: the thumbnail is marked selected and the page pager moves to
 * the same photo.
 */
public final class MainPicItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MainPicItemAdapter adapter;
    public final int position;

    public MainPicItemClickListener(MainPicItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // When PatchProxy reports the call as supported, it has handled the click, and the steps
        // below are skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31748, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        adapter.setSelectedPosition(position);
        ControllerHolder holder = adapter.listener;
        // The pager move is skipped when the holder, its controller or its pager is null, while
        // the selection still changes.
        MainPicController controller = holder != null ? holder.controller : null;
        if (controller != null && controller.viewPager != null) {
            controller.viewPager.setCurrentItem(position);
        }
    }
}
