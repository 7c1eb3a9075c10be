/*
 * Watches a container's on-screen height while the list scrolls and calls onThresholdReached when
 * that height first reaches threshold. Both scroll callbacks lead into checkThreshold. The static
 * computeVisibleHeight does the measuring, and CheckTask also calls it directly with mode 1.
 */
package com.baidu.homework.activity.ask_feed.listitem;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.utils.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;

public abstract class VScrollSelfListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ViewGroup container;
    /**
     * Starts at 0 and is written only when the listener fires, with the height measured at that
     * moment.
     */
    public int lastValue;
    public int threshold;

    public abstract void onThresholdReached(int threshold);

    public VScrollSelfListener(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    /**
     * Fires at most once. With threshold 10 and lastValue 0, a measured height of 12 calls
     * onThresholdReached(10) and sets lastValue to 12. From then on, lastValue >= 10 blocks every
     * later call.
     */
    public final void checkThreshold() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 216, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = this.container;
        // Detached containers are skipped, which also keeps computeVisibleHeight from reading a
        // null parent.
        if (view == null || view.getParent() == null) {
            return;
        }
        int visibleHeight = getVisibleHeight(this.container);
        int threshold = this.threshold;
        if (visibleHeight < threshold || this.lastValue >= threshold) {
            return;
        }
        this.lastValue = visibleHeight;
        onThresholdReached(threshold);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 214, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        checkThreshold();
    }

    @Override
    public final void onScrolled(@Nullable RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 215, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        checkThreshold();
    }

    public static int getVisibleHeight(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 217, new Class[]{View.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return computeVisibleHeight(0, view);
    }

    // Estimates how many pixels of the view are on screen; views reaching below the
    // screen (and, in mode 1, all others that are not cut off at the top) are limited
    // by the space left above a 56dp bottom bar.
    public static int computeVisibleHeight(int mode, View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Integer(mode)}, null, changeQuickRedirect, true, 218, new Class[]{View.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (view == null) {
            return 0;
        }
        // The parent must be a ViewGroup; it is read only in the two capped branches below.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int screenHeight = DisplayUtils.getScreenMetrics().heightPixels;
        // The view is cut off at the top with its centre above mid-screen, so the hidden part is
        // subtracted. For example, height 300, top -100, screen y -60 and a 60px status bar give
        // 300 + min(-100, -120) = 180.
        if (view.getTop() <= 0 && view.getHeight() / 2 + location[1] < screenHeight / 2) {
            int min = Math.min(view.getTop(), location[1] - ActivityUtils.getStatusBarHeight());
            return view.getHeight() + min;
        }
        // The view extends past the screen bottom. For example, a 2000px screen, y 1900, height
        // 300 and density 3 give min(300 + parent space below, 100 - 168) = -68, so results can be
        // negative.
        if (screenHeight - location[1] < view.getHeight()) {
            int spaceBelow = viewGroup.getHeight() - view.getBottom();
            return Math.min(view.getHeight() + spaceBelow, screenHeight - location[1] - DisplayUtils.dpToPx(56.0f));
        }
        // Mode 0 reports the full height of a view that fits on screen; only mode 1 applies the
        // bottom-bar cap here as well.
        if (mode != 1) {
            return view.getHeight();
        }
        int spaceBelow = viewGroup.getHeight() - view.getBottom();
        return Math.min(view.getHeight() + spaceBelow, screenHeight - location[1] - DisplayUtils.dpToPx(56.0f));
    }
}
