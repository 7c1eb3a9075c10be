/*
 * Reacts to a RecyclerView's scrolling: each onScrolled call hands the vertical delta to
 * FeedRVScrollHelper.access$8400, and each change to the idle state may pass 1 or 2 to
 * access$8500. Every accessor is static and is called with a null helper, so the listener uses no
 * FeedRVScrollHelper instance.
 */
package com.baidu.homework.activity.newhomepage.a_home.util;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FeedRVScrollHelper$1 extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // When PatchProxy reports that a patch handles this call (id 5047), the method returns
        // without running its own body.
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 5047, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The idle-state work runs only while access$7600 is below 5.
            if (FeedRVScrollHelper.access$7600(null) < 5) {
                FeedRVScrollHelper.access$7700(null);
                // The value passed is 1 when access$8200 is strictly greater than access$8300, and
                // 2 otherwise, so equal values such as 3 and 3 give 2.
                if (FeedRVScrollHelper.access$8200(null) > FeedRVScrollHelper.access$8300(null)) {
                    FeedRVScrollHelper.access$8500(null, 1);
                } else {
                    FeedRVScrollHelper.access$8500(null, 2);
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 5048, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) return;
        // Only dy is passed on; the horizontal delta dx is not used.
        FeedRVScrollHelper.access$8400(null, dy);
    }
}
