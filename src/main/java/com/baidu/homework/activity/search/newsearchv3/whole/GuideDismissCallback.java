package com.baidu.homework.activity.search.newsearchv3.whole;

import com.baidu.homework.activity.search.newsearchv3.whole.widget.FingerBubbleGuideView;
import com.meituan.robust.ChangeQuickRedirect;

import app.pager.PageStateMachine;

/**
 * Answers the first-use guide's conditions on the whole-page result page from the state of its
 * bottom sheet and finger guide view.
 */
public final class GuideDismissCallback implements PageStateMachine.Condition {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewV2PicManySearchActivity activity;

    public GuideDismissCallback(NewV2PicManySearchActivity activity) {
        this.activity = activity;
    }

    /** True when the bottom sheet is anchored (6) or expanded (3). */
    @Override
    public final boolean canPause() {
        ViewPagerBottomSheetBehaviorNew behavior = activity.bottomSheetBehavior;
        // A null behavior counts as neither state.
        return behavior != null && (behavior.getState() == 6 || behavior.getState() == 3);
    }

    /** True while the guide's bubble shows. */
    @Override
    public final boolean isBusy() {
        FingerBubbleGuideView guideView = activity.fingerBubbleGuideView;
        return guideView != null && guideView.isShowBubble();
    }
}
