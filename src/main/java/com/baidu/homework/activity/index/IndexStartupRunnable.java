/*
 * Runnable keyed by an int type that casts its target object and runs one startup or UI step. The
 * steps are: showing the sticky lottie animation over the home tab, requesting a question list
 * guide on the correct-search page, leaving one-key login mode in ThirdPartyLoginActivity,
 * scrolling an AiBottomDrawView, and reporting an ad holder's exposure. Any type outside 0 to 5
 * initializes routing, common features and hybrid settings through ConfigHolder. Most branches
 * first ask PatchProxy and skip their body when a patch takes the call. The target must be of the
 * class its type expects, or the cast throws.
 */
package com.baidu.homework.activity.index;

import android.view.View;
import com.android.volley.AppRequest;
import com.baidu.homework.activity.newhomepage.a_home.holder.ADNewBaseHolder;
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectBubbleFunction;
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.activity.user.passport.ThirdPartyLoginActivity;
import com.baidu.homework.base.ViewPoster;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.homework.ai_tab.widget.AiBottomDrawView;
import com.meituan.robust.PatchProxy;
import com.syronix.common.CommonFeature;
import com.syronix.common.CommonInitializer;
import com.syronix.export.WxAppletInterface;
import com.syronix.hybrid.abtest.HybridABTestManager;
import com.syronix.hybrid.util.ThrowableUtil;
import com.syronix.router.PageRouter;
import com.syronix.router.SpHelper;
import com.dradenor.router.ServiceFactory;

import app.ConfigHolder;
import featureconfig.FeatureConfig;
import app.stat2.StatisticsLogger;
import stats.StatsLogger;
import app.share.QuestionListGuideBridge;

public final class IndexStartupRunnable implements Runnable {
    /**
     * Picks the branch in run. The constructor receives it after the target.
     */
    public final int type;
    public final Object target;

    public IndexStartupRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0: {
                IndexActivity.TabBarController holder = (IndexActivity.TabBarController) obj;
                HPTabStickLottieRelativeLayout stickLottieLayout = holder.stickLottieView;
                IndexActivity activity = holder.getActivity();
                // The animation is skipped when the activity is destroyed or finishing, or when
                // the current tab is not 0, so it never starts on a dead activity or over another
                // tab.
                if (!PatchProxy.proxy(new Object[0], holder, IndexActivity.TabBarController.changeQuickRedirect, false, 3371, new Class[0], Void.TYPE).isSupported && !activity.isDestroyed() && !activity.isFinishing() && activity.getCurrentTab() == 0) {
                    // INVISIBLE, so the home tab keeps its layout space while the lottie
                    // layout is made VISIBLE.
                    holder.setHomeTabVisibility(4);
                    stickLottieLayout.setVisibility(View.VISIBLE);
                    stickLottieLayout.firstAnim();
                    holder.stickAnimShown = true;
                }
                return;
            }
            case 1: {
                AbstractSearchV2Activity activity = (NewV2CorrectSearchActivity) obj;
                if (!PatchProxy.proxy(new Object[]{activity}, null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7611, new Class[]{NewV2CorrectSearchActivity.class}, Void.TYPE).isSupported) {
                    HybridWebView webView = activity.getCurrentWebView();
                    // The current web view and a CorrectBubbleFunction built over this activity
                    // with type 0 are passed to the shared QuestionListGuideBridge instance.
                    CorrectBubbleFunction callback = new CorrectBubbleFunction(activity, 0);
                    QuestionListGuideBridge.instance.requestQuestionListGuide(webView, callback);
                }
                return;
            }
            case 2: {
                ThirdPartyLoginActivity activity = (ThirdPartyLoginActivity) obj;
                if (!PatchProxy.proxy(new Object[0], activity, ThirdPartyLoginActivity.changeQuickRedirect, false, 12225, new Class[0], Void.TYPE).isSupported) {
                    // The one-key event is logged only while the page is still in one-key mode, so
                    // this check must come before isOneKeyMode is cleared below.
                    if (activity.isOneKeyMode) {
                        StatisticsLogger.logEvent("JC_N7_0_1", "SJHBD_from", "2");
                    }
                    StatsLogger.logFlow2(0);
                    activity.isOneKeyMode = false;
                    AppRequest tokenCheckRequest = activity.tokenCheckRequest;
                    if (tokenCheckRequest != null) {
                        // tokenCheckRequest may be null. Otherwise any pending check is cancelled
                        // before the input is re-enabled.
                        tokenCheckRequest.cancel();
                    }
                    // Leaving one-key mode is followed by making the phone input focusable,
                    // focusable in touch mode and showing its cursor, so the field can be edited
                    // again. The activity and the input are then given to ViewPoster.postIfAlive.
                    activity.setOneKeyMode(false);
                    activity.phoneInput.setFocusable(true);
                    activity.phoneInput.setFocusableInTouchMode(true);
                    activity.phoneInput.setCursorVisible(true);
                    ViewPoster.postIfAlive(activity, activity.phoneInput);
                }
                return;
            }
            case 3:
                AiBottomDrawView.lambda$scrollStyleToSelected$0((AiBottomDrawView) obj);
                return;
            case 4:
                throw new UnsupportedOperationException("type 4 stands inline in PaperMainView.showPopWindow (its postDelayed lambdas)");
            case 5:
                ADNewBaseHolder.exposeIfVisible((ADNewBaseHolder) obj);
                return;
            default: {
                // Runs the init steps in a fixed order: SpHelper.init,
                // CommonInitializer.initialize, applying the hybrid debugging feature, loading the
                // page router with "init", enabling Brotli and tar reads for hybrid, and then
                // checking for a WxAppletInterface service. Each step has its own PatchProxy
                // guard, and the outer guard can skip them all.
                ConfigHolder configHolder = (ConfigHolder) obj;
                if (!PatchProxy.proxy(new Object[0], configHolder, ConfigHolder.changeQuickRedirect, false, 36076, new Class[0], Void.TYPE).isSupported) {
                    if (!PatchProxy.proxy(new Object[0], null, SpHelper.changeQuickRedirect, true, 41280, new Class[0], Void.TYPE).isSupported) {
                        SpHelper.init();
                    }
                    if (!PatchProxy.proxy(new Object[0], null, CommonInitializer.changeQuickRedirect, true, 34381, new Class[0], Void.TYPE).isSupported) {
                        // Exceptions from initialize are caught and dropped, so a failure there
                        // does not stop the later steps.
                        try {
                            CommonInitializer.initialize();
                        } catch (Exception e) {
                        }
                    }
                    CommonFeature feature = CommonFeature.HYBRID_USE_DEBUGGING_ENABLED;
                    if (!PatchProxy.proxy(new Object[]{feature}, null, FeatureConfig.changeQuickRedirect, true, 40827, new Class[]{FeatureConfig.Feature.class}, Void.TYPE).isSupported) {
                        try {
                            // Failures from FeatureConfig.apply are dropped in the same way, and
                            // router loading still follows.
                            FeatureConfig.apply(feature);
                        } catch (Exception e) {
                        }
                    }
                    PageRouter.getInstance().load("init");
                    if (!PatchProxy.proxy(new Object[0], configHolder, ConfigHolder.changeQuickRedirect, false, 36079, new Class[0], Void.TYPE).isSupported) {
                        HybridABTestManager.enableBrotli();
                        HybridABTestManager.enableReadFromTar();
                    }
                    // A missing WxAppletInterface service only leads to a call to
                    // checkThrowOnQaOrDebug, which comes after every other init step has already
                    // run.
                    if (!PatchProxy.proxy(new Object[0], configHolder, ConfigHolder.changeQuickRedirect, false, 36077, new Class[0], Void.TYPE).isSupported && (WxAppletInterface) ServiceFactory.getService(WxAppletInterface.class) == null) {
                        ThrowableUtil.checkThrowOnQaOrDebug("WxAppletInterface not impl, core_openWxApplet will not work");
                    }
                }
                return;
            }
        }
    }
}
