/*
 * Checks whether the feed item held by its FeedItemScrollWatcher has become visible. An attached
 * item visible beyond the watcher's threshold gets onVisible at once. Otherwise a single
 * VScrollSelfListener is registered with the presenter's scroll presenter; it reports visibility
 * later and releases the watcher once the callback says it is finished. A detached item is
 * rechecked by reposting this runnable on the watcher's handler.
 */
package com.baidu.homework.activity.ask_feed.listitem;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 检查列表项是否可见：不可见时监听滚动，未挂载时1秒后重试
public class FeedItemVisibilityRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the item view, callback, handler, presenter and scroll-listener slot that this
     * runnable reads and fills.
     */
    FeedItemScrollWatcher watcher;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 214, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.watcher.itemView != null && this.watcher.itemView.getParent() != null && this.watcher.callback != null) {
            // 未完成时判断是否已可见
            if (!this.watcher.callback.isFinished()) {
                // With the threshold of 10, a visible height of 11 calls onVisible, while 10 falls
                // through to scroll listening.
                if (VScrollSelfListener.computeVisibleHeight(1, this.watcher.itemView) > this.watcher.getThreshold()) {
                    // Item已可见
                    this.watcher.callback.onVisible();
                } else if (this.watcher.scrollListener == null && this.watcher.presenter != null && this.watcher.presenter.getScrollPresenter() != null) {
                    // Item未可见，监听滚动事件
                    this.watcher.scrollListener = new VScrollSelfListener((ViewGroup) this.watcher.itemView) {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onThresholdReached(int threshold) {
                            if (PatchProxy.proxy(new Object[]{new Integer(threshold)}, this, changeQuickRedirect, false, 215, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            FeedItemVisibilityRunnable.this.watcher.callback.onVisible();
                            // 回调执行完毕后释放监听
                            if (FeedItemVisibilityRunnable.this.watcher.callback.isFinished()) {
                                FeedItemVisibilityRunnable.this.watcher.release();
                            }
                        }
                    };
                    // The listener uses the same threshold as the direct check, so both paths
                    // agree on what counts as visible.
                    this.watcher.scrollListener.threshold = this.watcher.getThreshold();
                    this.watcher.presenter.getScrollPresenter().addScrollListener(this.watcher.scrollListener);
                }
            }
            return;
        }
        // Reached only when the item is detached or has no callback; a missing or finished
        // callback posts no retry, so checking stops.
        if (this.watcher.callback != null && !this.watcher.callback.isFinished()) {
            // 在1秒后重新触发
            this.watcher.handler.postDelayed(this, 1000L);
        }
    }
}
