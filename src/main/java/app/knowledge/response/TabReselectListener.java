/*
 * Moves the knowledge activity's view pager to a tab when that tab is selected again, unless a
 * Robust patch takes the call.
 */
package app.knowledge.response;

import com.baidu.homework.activity.exercises.newpager.KnowledgeNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;

public final class TabReselectListener implements TabPageIndicatorV2.OnTabReselectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KnowledgeNewActivity activity;

    public TabReselectListener(KnowledgeNewActivity knowledgeNewActivity) {
        this.activity = knowledgeNewActivity;
    }

    @Override
    public final void onTabReselected(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2507, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The tab index i is passed straight to setCurrentItem, so tab positions and pager pages
        // must match one to one.
        this.activity.viewPager.setCurrentItem(i);
    }
}
