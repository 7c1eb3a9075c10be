/*
 * Implements the PageStateMachine.Condition checks by reading state held on
 * NewV2PicManySearchActivity. Whether the page may pause follows the bottom sheet's state, and
 * whether it is busy follows the finger guide bubble. Each method first asks the Robust PatchProxy
 * redirect and returns its boxed Boolean when supported.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import com.baidu.homework.activity.search.newsearchv3.whole.widget.FingerBubbleGuideView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.pager.PageStateMachine;

public final class DrawableHelper implements PageStateMachine.Condition {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewV2PicManySearchActivity activity;

    public DrawableHelper(NewV2PicManySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean canPause() {
        boolean fallback = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8907, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NewV2PicManySearchActivity activity = this.activity;
        // True while the bottom sheet is half expanded (6) or expanded (3).
        ViewPagerBottomSheetBehaviorV2 behavior = activity.bottomSheetBehavior;
        // A null behavior fails both tests, so with no bottom sheet attached canPause is false.
        // Any state other than 6 or 3 also gives false. The field is read again for the second
        // test, not cached.
        if (behavior == null || behavior.getState() != 6) {
            ViewPagerBottomSheetBehaviorV2 currentBehavior = activity.bottomSheetBehavior;
            if (currentBehavior == null || currentBehavior.getState() != 3) {
                return fallback;
            }
        }
        return true;
    }

    @Override
    public final boolean isBusy() {
        boolean fallback = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8909, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        FingerBubbleGuideView guideView = activity.fingerBubbleGuideView;
        // With no guide view the page is never reported busy.
        return guideView != null ? guideView.isShowBubble() : fallback;
    }
}
