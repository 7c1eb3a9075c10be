/*
 * Jumps a ListView straight to its first row with setSelection(0), which goTopListView posts after
 * a short smooth scroll so that long lists reach the top quickly.
 */
package com.baidu.homework.activity.base;

import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 滚动到顶部任务
 */
public final class ScrollToTopTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ListView listView;

    public ScrollToTopTask(ListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.listView.setSelection(0);
    }
}
