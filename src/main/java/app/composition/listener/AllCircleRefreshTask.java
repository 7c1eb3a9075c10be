/*
 * Shows the outcome of a refresh of the all-articles circle list in the fragment's footer text,
 * then schedules the fragment's own hide runnable on its handler. The success flag and update
 * count are fixed at construction. The fragment's handler, footer view and hide runnable are
 * shared state that the task reads only when it runs.
 */
package app.composition.listener;

import android.os.Handler;

import android.view.View;
import com.baidu.homework.activity.composition.circle.CompoCircleAllFragment;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AllCircleRefreshTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompoCircleAllFragment fragment;
    public final boolean refreshSuccess;
    public final long updateCount;

    public AllCircleRefreshTask(CompoCircleAllFragment compoCircleAllFragment, boolean z, long j) {
        this.fragment = compoCircleAllFragment;
        this.refreshSuccess = z;
        this.updateCount = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final CompoCircleAllFragment compoCircleAllFragment = this.fragment;
        Runnable runnable = compoCircleAllFragment.hideTipRunnable;
        Handler handler = compoCircleAllFragment.handler;
        // Returns without touching any view when PatchProxy handles the call or when the
        // fragment's activity is gone or finishing.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1219, new Class[0], Void.TYPE).isSupported || compoCircleAllFragment.getActivity() == null || compoCircleAllFragment.getActivity().isFinishing()) {
            return;
        }
        if (this.refreshSuccess) {
            compoCircleAllFragment.footerView.setVisibility(View.VISIBLE);
            // A positive count is formatted into the message, so a count of 5 puts 5 into the
            // text. A count of zero or below picks the fixed alternative text instead.
            if (this.updateCount > 0) {
                compoCircleAllFragment.footerView.setText(String.format("已更新 %1$s 条", Long.valueOf(this.updateCount)));
            } else {
                compoCircleAllFragment.footerView.setText("暂时没有新文章啦");
            }
        } else {
            compoCircleAllFragment.footerView.setVisibility(View.VISIBLE);
            // On failure the footer text depends on whether a network connection exists.
            if (NetworkUtils.isNetworkConnected2()) {
                compoCircleAllFragment.footerView.setText("刷新失败，请重试~");
            } else {
                compoCircleAllFragment.footerView.setText("没有网络连接，请稍后再试哟~");
            }
        }
        // Removing first keeps at most one pending hide, so each run restarts the 2000 ms
        // countdown.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 2000L);
    }
}
