/*
 * Receives red point count changes from RedPointManager and shows them on the fourth bottom tab of
 * IndexActivity through its BottomTabHolder. The number badge is hidden and reset, and the red dot
 * is shown when the count is positive. Two nested PatchProxy checks guard the update, and either
 * one can skip it.
 */
package com.baidu.homework.activity.index;

import android.view.View;
import com.baidu.homework.activity.message.RedPointManager;
import com.meituan.robust.PatchProxy;
import com.syronix.design.badge.BadgeTextView;

public final class IndexRedPointListener implements RedPointManager.RedPointListener {
    public final IndexActivity.BottomTabHolder holder;

    public IndexRedPointListener(IndexActivity.BottomTabHolder bottomTabHolder) {
        this.holder = bottomTabHolder;
    }

    @Override // com.baidu.homework.activity.message.RedPointManager.RedPointListener
    public final void onChanged(int i) {
        IndexActivity.BottomTabHolder bottomTabHolder = this.holder;
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, bottomTabHolder, IndexActivity.BottomTabHolder.changeQuickRedirect, false, 3373, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            BadgeTextView[] tabBadges = bottomTabHolder.tabBadges;
            // The values 3, 0 and i match what the body below uses: tab index 3, badge number 0
            // and the incoming count.
            if (!PatchProxy.proxy(new Object[]{new Integer(3), new Integer(0), new Integer(i)}, bottomTabHolder, IndexActivity.BottomTabHolder.changeQuickRedirect, false, 3368, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                // the fourth tab shows only a red dot, never a number
                tabBadges[3].setVisibility(View.GONE);
                tabBadges[3].bindNumView(0);
                // A count of 2 shows the dot, while 0 or any negative count hides it.
                bottomTabHolder.tabRedDots[3].setVisibility(i <= 0 ? View.GONE : View.VISIBLE);
            }
        }
    }
}
