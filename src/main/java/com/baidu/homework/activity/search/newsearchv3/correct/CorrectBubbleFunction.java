/*
 * Implements a Kotlin Function1 whose only working branch, caseIndex 0, takes point parameters for
 * NewV2CorrectSearchActivity and either places the finger guide bubble over that point or ends the
 * activity's search state machine. A usable point is converted from dp to pixels, its center is
 * shifted by the result view's vertical screen offset, and the guide view gets skip button, text,
 * position and a skip listener. A missing point, or a point with a zero coordinate, marks
 * searchHelper finished and calls moveNext. Any other caseIndex throws.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import android.view.View;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.search.correct.ViewPagerBottomSheetBehaviorCorrect;
import com.baidu.homework.activity.search.newsearchv3.whole.widget.FingerBubbleGuideView;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.utils.SafeScreenUtil;

import app.pager.PageStateMachine;
import app.share.FePointParams;
import app.stat2.StatisticsLogger;

import kotlin.jvm.functions.Function1;

// Function whose behavior is chosen by caseIndex.
public final class CorrectBubbleFunction implements Function1 {
    public final int caseIndex;
    /**
     * Case 0 casts this to NewV2CorrectSearchActivity, so a target of another type makes invoke
     * throw ClassCastException.
     */
    public final CompatTitleActivity target;

    public CorrectBubbleFunction(CompatTitleActivity compatTitleActivity, int index) {
        this.caseIndex = index;
        this.target = compatTitleActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                {
                    NewV2CorrectSearchActivity activity = (NewV2CorrectSearchActivity) this.target;
                    FePointParams point = (FePointParams) obj;
                    // The arguments and parameter types are listed in the same order, (activity,
                    // point); when the result is supported its value, cast to Unit, is returned
                    // and the body below is skipped.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, point}, null,
                            NewV2CorrectSearchActivity.changeQuickRedirect, true, 7610,
                            new Class[]{NewV2CorrectSearchActivity.class, FePointParams.class}, kotlin.Unit.class);
                    kotlin.Unit unit;
                    if (result.isSupported) {
                        unit = (kotlin.Unit) result.result;
                    } else if (point == null) {
                        PageStateMachine stateMachine = activity.searchHelper;
                        if (stateMachine != null) {
                            stateMachine.finished = true;
                        }
                        if (stateMachine != null) {
                            stateMachine.moveNext();
                        }
                        unit = kotlin.Unit.INSTANCE;
                    } else {
                        int y = point.y;
                        int x = point.x;
                        // A zero x or a zero y is handled like a missing point by the
                        // finish-and-advance branch further down; only points with both
                        // coordinates nonzero can get a bubble.
                        if (x != 0 && y != 0) {
                            ViewPagerBottomSheetBehaviorCorrect behavior = activity.bottomSheetBehavior;
                            // While the bottom sheet reports state 1 no bubble is shown and the
                            // machine is only flagged finished, without moveNext.
                            if (behavior != null && behavior.getState() == 1) {
                                PageStateMachine stateMachine = activity.searchHelper;
                                if (stateMachine != null) {
                                    stateMachine.finished = true;
                                }
                            } else {
                                // Position and size arrive in dp and are converted to pixels
                                // before the center is computed; if dp2px yields left 20, top 40,
                                // width 200 and height 80, then centerX = 200 * 0.5 + 20 = 120 and
                                // centerY = 80 * 0.5 + 40 = 80.
                                int left = SafeScreenUtil.dp2px(activity, x);
                                int top = SafeScreenUtil.dp2px(activity, y);
                                int width = SafeScreenUtil.dp2px(activity, point.width);
                                int height = SafeScreenUtil.dp2px(activity, point.height);
                                float centerX = width * 0.5F + left;
                                float centerY = height * 0.5F + top;
                                // location stays {0, 0} when there is no result view, so screenY
                                // then equals centerY; with a result view whose top is at screen y
                                // 300, the example above gives screenY = 380.
                                int[] location = new int[2];
                                View resultView = activity.getResultView();
                                if (resultView != null) {
                                    resultView.getLocationOnScreen(location);
                                }
                                // Convert the view-relative center to a screen position
                                float screenY = location[1] + centerY;
                                // The guide is set up only when both values are positive;
                                // otherwise nothing is shown and the state machine is left as it
                                // is.
                                if (centerX > 0.0F && screenY > 0.0F) {
                                    // fingerGuideView is read and null-checked before each call,
                                    // so without a guide view every step becomes a no-op while the
                                    // event below is still logged.
                                    FingerBubbleGuideView guideView = activity.fingerGuideView;
                                    if (guideView != null) {
                                        guideView.setSkipButtonShow(true);
                                    }
                                    FingerBubbleGuideView textGuideView = activity.fingerGuideView;
                                    if (textGuideView != null) {
                                        textGuideView.setBubbleText("\u70b9\u51fb\u67e5\u770b\u66f4\u591a\u7ed3\u679c");
                                    }
                                    FingerBubbleGuideView positionGuideView = activity.fingerGuideView;
                                    if (positionGuideView != null) {
                                        positionGuideView.setFingerPosition(centerX, screenY);
                                    }
                                    StatisticsLogger.logEvent("K76_008", "mode", "9");
                                    FingerBubbleGuideView skipGuideView = activity.fingerGuideView;
                                    if (skipGuideView != null) {
                                        // Tapping skip runs CorrectValueSupplier case 0, which
                                        // resumes searchHelper.
                                        skipGuideView.setOnSkipClickListener(new CorrectValueSupplier(activity, 0));
                                    }
                                }
                            }
                        } else {
                            PageStateMachine stateMachine = activity.searchHelper;
                            if (stateMachine != null) {
                                stateMachine.finished = true;
                            }
                            if (stateMachine != null) {
                                stateMachine.moveNext();
                            }
                        }
                        // Every path that is not patched returns Unit.INSTANCE, whether or not a
                        // bubble was shown.
                        unit = kotlin.Unit.INSTANCE;
                    }
                    return unit;
                }
            default:
                // Stands inline in PracticeLoadingActivity (its loadCompositionFromAsset callback).
                throw new UnsupportedOperationException("PracticeLoadingActivity starts its spot animation itself");
        }
    }
}
