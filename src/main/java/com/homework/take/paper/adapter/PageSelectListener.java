/*
 * Handles a tap on a page thumbnail. It records the tapped position as the adapter's selection,
 * redraws the list, and then moves the ViewPager reached through the adapter's ControllerHolder to
 * the same index. The position is fixed when the listener is built, so each bound row needs its
 * own instance.
 */
package com.homework.take.paper.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.homework.take.paper.view.ControllerHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageSelectListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MainPicItemAdapter adapter;
    public final int position;

    public PageSelectListener(MainPicItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[] {view}, this, PageSelectListener.changeQuickRedirect, false, 31753, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        adapter.selectedPosition = position;
        // A full refresh is used because both the previously selected row and the new one must be
        // redrawn.
        adapter.notifyDataSetChanged();
        ControllerHolder controllerHolder = adapter.listener;
        // The ControllerHolder's own patch check runs here; if a patch takes it over, this code
        // does not change the page.
        if (controllerHolder != null && !PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, controllerHolder, ControllerHolder.changeQuickRedirect, false, 32264, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // 翻到所选页
            ViewPager viewPager = controllerHolder.controller.viewPager;
            if (viewPager != null) {
                // Page index and adapter position are the same number: tapping position 2 shows
                // page 2.
                viewPager.setCurrentItem(position);
            }
        }
    }
}
