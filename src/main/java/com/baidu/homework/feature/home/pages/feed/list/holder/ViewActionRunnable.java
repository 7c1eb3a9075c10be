package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.widget.ViewFlipper;

import com.baidu.homework.activity.search.correct.ViewPagerBottomSheetBehaviorCorrect;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/* Shared runnable; caseId selects which call site it serves. */
public final class ViewActionRunnable implements Runnable {
    public final Object $target;
    public final int caseId;

    /**
     * Unlike the click listeners, the target comes first and caseId second. Targets by caseId: 0
     * HPHotTopicHolder, any other NewV2CorrectMultiSearchActivity.
     */
    public ViewActionRunnable(Object obj, int i) {
        this.caseId = i;
        this.$target = obj;
    }

    @Override
    public final void run() {
        int i = this.caseId;
        Object obj = this.$target;
        switch (i) {
            case 0:
                HPHotTopicHolder hPHotTopicHolder = (HPHotTopicHolder) obj;
                // There are two proxy checks. The outer one can take over the whole step, and the
                // inner one can supply the flipper in place of getFlipper().
                if (!PatchProxy.proxy(new Object[]{hPHotTopicHolder}, null, HotTopicRefreshTask.changeQuickRedirect, true, 23572, new Class[]{HPHotTopicHolder.class}, Void.TYPE).isSupported) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hPHotTopicHolder}, null, HPHotTopicHolder.changeQuickRedirect, true, 23570, new Class[]{HPHotTopicHolder.class}, ViewFlipper.class);
                    (proxy.isSupported ? (ViewFlipper) proxy.result : hPHotTopicHolder.getFlipper()).showNext();
                    break;
                }
                break;
            // Variants 1 to 3 were ForceBackManager's stopped-activity check, the printer link's
            // delayed task and the slice card's hide step; those classes post their own, so
            // nothing builds those variants here.
            default:
                NewV2CorrectMultiSearchActivity newV2CorrectMultiSearchActivity = (NewV2CorrectMultiSearchActivity) obj;
                if (!PatchProxy.proxy(new Object[]{newV2CorrectMultiSearchActivity}, null, NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 7996, new Class[]{NewV2CorrectMultiSearchActivity.class}, Void.TYPE).isSupported) {
                    // A null bottomSheetBehavior makes this step a no-op.
                    ViewPagerBottomSheetBehaviorCorrect bottomSheetBehavior = newV2CorrectMultiSearchActivity.bottomSheetBehavior;
                    if (bottomSheetBehavior != null) {
                        bottomSheetBehavior.setState(3);
                        break;
                    }
                }
                break;
        }
    }
}
