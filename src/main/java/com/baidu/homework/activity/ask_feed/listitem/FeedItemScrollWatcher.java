package com.baidu.homework.activity.ask_feed.listitem;

import android.os.Handler;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 监测列表项是否滚动到可见区域
public class FeedItemScrollWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AskFeedItemContract presenter;
    View itemView;
    ScrollCallback callback; // 滚动回调
    Handler handler;
    VScrollSelfListener scrollListener;
    private Runnable checkRunnable;

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pending checks are removed through the item view's handler, which exists only while the
        // view is attached, and through the watcher's own handler.
        if (itemView != null && itemView.getHandler() != null) {
            itemView.getHandler().removeCallbacks(checkRunnable);
        }
        if (handler != null) {
            handler.removeCallbacks(checkRunnable);
        }
        if (scrollListener != null && presenter != null && presenter.getScrollPresenter() != null) {
            presenter.getScrollPresenter().removeScrollListener(scrollListener);
            // Cleared so a later check can register a fresh listener.
            scrollListener = null;
        }
    }

    /**
     * The item counts as visible past this many pixels of visible height. It is also used as the
     * scroll listener's threshold.
     */
    final int getThreshold() {
        return 10;
    }

    // 列表项可见时的回调
    public interface ScrollCallback {
        // 显示的时候处理事件
        void onVisible();

        // 判断是否执行完成，如果执行完成，解绑事件
        boolean isFinished();
    }
}
