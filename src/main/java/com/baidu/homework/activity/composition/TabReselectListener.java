/*
 * Handles a reselected tab in the material activity's indicator by moving the ViewPager to that
 * index and recording it as the current page.
 */
package com.baidu.homework.activity.composition;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;

public final class TabReselectListener implements TabPageIndicatorV2.OnTabReselectedListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final CompositionChineseMaterialActivity activity;

    public TabReselectListener(CompositionChineseMaterialActivity compositionChineseMaterialActivity) {
        this.activity = compositionChineseMaterialActivity;
    }

    @Override
    public final void onTabReselected(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 651, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            CompositionChineseMaterialActivity compositionChineseMaterialActivity = this.activity;
            // The pager moves before currentPage is stored, so the field matches the page shown.
            // Reselecting the second tab, for example, sets both to 1.
            compositionChineseMaterialActivity.viewPager.setCurrentItem(i);
            compositionChineseMaterialActivity.currentPage = i;
        }
    }
}
