package com.android.volley.toolbox;

import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.baidu.homework.feature.home.pages.feed.list.holder.ADCardComplexPageHolder;
import com.syronix.imp.splash.nativ.AdItem;

import java.util.ArrayList;

/**
 * Work posted to a view, chosen by kind. Kind 2: the search-book camera's mode change. Kind 3: a
 * carousel holder was bound to its pages; the pager shows page 0 without a page-selected event, so
 * that page's ad is exposed here.
 */
public final class c_2 implements Runnable {
    private final Object target;
    private final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                // The search-book camera changed mode: its hints were hidden, so the idle timer
                // that starts them again is restarted.
                ((ZybSearchCameraActivity) target).scheduleHintHide();
                break;
            case 3: {
                ADCardComplexPageHolder holder = (ADCardComplexPageHolder) target;
                ArrayList<AdItem> items = holder.getAdItems();
                if (items != null && !items.isEmpty()) {
                    items.get(0).onExposured(holder.getPagerView());
                }
                break;
            }
        }
    }
}
