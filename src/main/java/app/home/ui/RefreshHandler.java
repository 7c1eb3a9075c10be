/*
 * Handles pull-to-refresh for a DHomepageFragment: checkCanDoRefresh decides whether a pull may
 * start, and onRefreshBegin logs the current grade and then refreshes the pager's current tab.
 * Both methods first call PatchProxy.proxy and skip their body when the result isSupported; the
 * check then returns the proxy's Boolean.
 */
package app.home.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.feature.home.pages.feed.DHomepageFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.stat2.StatisticsLogger;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public final class RefreshHandler implements PtrHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DHomepageFragment fragment;

    public RefreshHandler(DHomepageFragment dHomepageFragment) {
        this.fragment = dHomepageFragment;
    }

    @Override // in.srain.cube.views.ptr.PtrHandler
    public final void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        Object[] args = {ptrFrameLayout};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 22971, new Class[]{PtrFrameLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        // The grade is logged before selectTabAndRefresh starts, so the log records a refresh even
        // if the tab refresh fails.
        StatisticsLogger.logEvent("DVC_068", "grade", String.valueOf(GradeHelper.getCurrentGrade()));
        DHomepageFragment fragment = this.fragment;
        ViewPager viewPager = fragment.viewPager;
        // With no viewPager, tab 0 is refreshed; otherwise the tab currently shown is refreshed,
        // so item 2 refreshes tab 2.
        fragment.selectTabAndRefresh(viewPager != null ? viewPager.getCurrentItem() : 0);
    }

    @Override // in.srain.cube.views.ptr.PtrHandler
    public final boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ptrFrameLayout, content, header}, this, changeQuickRedirect, false, 22970, new Class[]{PtrFrameLayout.class, View.class, View.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Only the fragment's appBarExpanded flag decides this. The layout, content and header
        // views are ignored.
        return this.fragment.appBarExpanded;
    }
}
