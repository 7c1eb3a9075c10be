/*
 * A Function0 that gathers lazily computed values and actions for unrelated screens. Type picks
 * the branch, and target is cast to that branch's class. Branch 0 sends a "bottom" script to the
 * current web view and posts a follow-up task. Other branches build a log message, look up views
 * by resource id, create a TranslateLauncher or delegate to AISearchBottomInputView. Types 1 and 4
 * throw UnsupportedOperationException instead of producing a value.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.feedback.FeedbackTaskRunnable;
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.activity.search.newsearchv3.ai.WebJsHelper;
import com.baidu.homework.activity.search.newsearchv3.translate.TranslateSearchUIHelper;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.alrato.ks.half.open.ShakeGate;
import com.homework.alrato.util.CodePosStateTracker;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.preview.CommunityMultiPreviewActivity;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;
import com.syronix.lib_correct.widget.CorrectNestedScrollWebView;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.translate3.TranslateLauncher;

/**
 * Lazy value provider; {@code type} selects which value is produced from {@code target}.
 */
public final class SearchLazyProvider implements Function0 {
    public final int type;
    public final Object target;

    public SearchLazyProvider(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                {
                    NewV2PicManySearchActivity activity = (NewV2PicManySearchActivity) target;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                            NewV2PicManySearchActivity.changeQuickRedirect, true, 8850,
                            new Class[]{NewV2PicManySearchActivity.class}, Unit.class);
                    Unit unit;
                    if (result.isSupported) {
                        unit = (Unit) result.result;
                    } else {
                        // This inner redirect guards only the web-view step. If it reports
                        // support, that step is skipped but the FeedbackTaskRunnable is still
                        // posted.
                        if (!PatchProxy.proxy(new Object[0], activity, NewV2PicManySearchActivity.changeQuickRedirect,
                                false, 8779, new Class[0], void.class).isSupported) {
                            HybridWebView view = activity.getCurrentWebView();
                            if (view != null) {
                                // Any nested scroll in progress is stopped before the script is
                                // sent. With no current web view, the whole step is skipped.
                                view.stopNestedScroll();
                                WebJsHelper.INSTANCE.sendScript(view, "bottom");
                            }
                        }
                        // Posting defers the task to a later main-thread turn, after invoke has
                        // already returned Unit.
                        activity.mainHandler.post(new FeedbackTaskRunnable(activity, 1));
                        unit = Unit.INSTANCE;
                    }
                    return unit;
                }
            case 1:
                // Stands inline in ShakeGate (its lazy log-message lambdas that name the view).
                throw new UnsupportedOperationException("ShakeGate builds its own log messages");
            case 2:
                {
                    CodePosStateTracker tracker = (CodePosStateTracker) target;
                    // The message is concatenated anew on each call, reading enabled and
                    // coolConfig at that moment.
                    return "SmartDrop \u8df3\u8fc7 reason=\u5f00\u5173\u5173\u95ed\u6216\u914d\u7f6e\u7f3a\u5931, enable="
                            + tracker.enabled + ", rule=" + tracker.coolConfig;
                }
            case 3:
                {
                    AppCompatActivity activity = (CommunityMultiPreviewActivity) target;
                    // findViewById returns null when no view with that id is in the activity's
                    // layout, and the result goes back as a plain View.
                    return activity.findViewById(2131300777);
                }
            // Stands inline in DHomepageFragment (its headParams by lazy).
            case 4:
                throw new UnsupportedOperationException("DHomepageFragment keeps its header params lazy inline");
            case 5:
                {
                    Activity activity = (CorrectMultiGroupResultActivity) target;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                            CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39702,
                            new Class[]{CorrectMultiGroupResultActivity.class}, CorrectNestedScrollWebView.class);
                    // The cast lets a null through, but throws ClassCastException if the id names
                    // a view of another class.
                    return result.isSupported ? (CorrectNestedScrollWebView) result.result
                            : (CorrectNestedScrollWebView) activity.findViewById(2131297388);
                }
            case 6:
                {
                    TranslateSearchUIHelper helper = (TranslateSearchUIHelper) target;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{helper}, null,
                            TranslateSearchUIHelper.changeQuickRedirect, true, 8492,
                            new Class[]{TranslateSearchUIHelper.class}, TranslateLauncher.class);
                    // Unpatched, every invoke builds a new TranslateLauncher for helper.activity.
                    return result.isSupported ? (TranslateLauncher) result.result : new TranslateLauncher(helper.activity);
                }
            default:
                // The default covers every type outside 0 to 6, including negatives.
                return AISearchBottomInputView.lazyLayoutHelper((AISearchBottomInputView) target);
        }
    }
}
