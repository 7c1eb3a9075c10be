/*
 * A single Runnable whose type selects one of four unrelated jobs, with arg1 and arg2 holding that
 * job's inputs, cast to the expected classes only inside run. Type 0 runs a queued task for the
 * hook task's SerialExecutor and then schedules the next one; type 1 shows the error panel of a
 * NewV2PicManySearchActivity for a failed search result; type 2 passes a config to RuleHelper;
 * every other type forwards a camera capture statistic. Arguments of the wrong classes for the
 * type fail with ClassCastException when run executes.
 */
package com.baidu.homework.activity.index.tasks;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel;
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchCameraHelper;
import com.baidu.homework.activity.search.newsearchv3.whole.ActionInvokeFunction;
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity;
import com.baidu.homework.activity.search.newsearchv3.whole.SearchCallbackFunction;
import com.baidu.homework.activity.search.newsearchv3.whole.SearchActionHandler;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.camel.ZybCameraView;
import com.dradenor.doraemon.common.model.ConfigBean;
import com.dradenor.doraemon.regulation.RuleHelper;
import app.search.cache2.PathRedirectHolder;
import app.stat2.StatisticsLogger;
import stats.LoginManager;

public final class TaskDispatchRunnable implements Runnable {
    /**
     * Selects the branch in run: 0, 1 and 2 have their own cases, and every other value takes the
     * default camera-statistics branch.
     */
    public final int type;
    /**
     * First argument; its expected class depends on type: the task, the search result, the config,
     * or the camera statistics task.
     */
    public final Object arg1;
    /**
     * Second argument: the executor for type 0, the activity for 1, the rule string for 2, and
     * otherwise the event keys.
     */
    public final Object arg2;

    public TaskDispatchRunnable(int type, Object arg1, Object arg2) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object second = this.arg2;
        Object first = this.arg1;
        switch (type) {
            case 0:
                Runnable task = (Runnable) first;
                VivoAsyncTaskHookTask.SerialExecutor executor = (VivoAsyncTaskHookTask.SerialExecutor) second;
                // A patch handling this step skips both the task and scheduleNext.
                if (PatchProxy.proxy(new Object[]{task, executor}, null, VivoAsyncTaskHookTask.SerialExecutor.changeQuickRedirect, true, 3935, new Class[]{Runnable.class, VivoAsyncTaskHookTask.SerialExecutor.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // An Exception from the task is logged and not rethrown; an Error is not
                    // caught here.
                    task.run();
                } catch (Exception e) {
                    VivoAsyncTaskHookTask.loggerHolder.getLogger().info("SafeSerialExecutor execute error" + e);
                    return;
                } finally {
                    // Runs after success, after a logged exception and after an Error alike, so
                    // the executor moves on to its next queued task even when one fails.
                    executor.scheduleNext();
                    VivoAsyncTaskHookTask.loggerHolder.getLogger().info("SafeSerialExecutor execute finally");
                }
                return;
            case 1:
                SearchResultV2 mLoadResult = (SearchResultV2) first;
                NewV2PicManySearchActivity activity = (NewV2PicManySearchActivity) second;
                if (PatchProxy.proxy(new Object[]{mLoadResult, activity}, null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8864, new Class[]{SearchResultV2.class, NewV2PicManySearchActivity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The query type is used only by the no-result event below; 5 is passed through as
                // given.
                String queryType = SearchCameraHelper.getQueryType(mLoadResult, 5);
                View resultListView = activity.resultListLayout;
                CorrectRetryPanel activityHelper = activity.activityHelper;
                // These view changes apply to every outcome: show the result list and placeholder,
                // hide the app bar, pager and preview, fade the scroll container to alpha 0, and
                // hide the bottom input.
                if (resultListView != null) {
                    resultListView.setVisibility(View.VISIBLE);
                }
                activity.appBarLayout.setVisibility(View.GONE);
                activity.resultPager.setVisibility(View.GONE);
                View view = activity.placeholderLayout;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                View view2 = activity.scrollContainer;
                if (view2 != null) {
                    view2.setAlpha(0.0f);
                }
                View view3 = activity.previewView;
                if (view3 != null) {
                    view3.setVisibility(View.INVISIBLE);
                }
                // The bottom input is hidden here only when no patch takes over the
                // AbstractSearchV2Activity step.
                if (!PatchProxy.proxy(new Object[0], activity, AbstractSearchV2Activity.changeQuickRedirect, false, 7130, new Class[0], Void.TYPE).isSupported) {
                    activity.bottomInputView.setVisibility(View.GONE);
                }
                activity.animateBottomInput(false);
                // A null result counts as error code 0 for the retry check.
                int errorCode = mLoadResult != null ? mLoadResult.errorCode : 0;
                boolean isNetworkError = CorrectRetryPanel.ErrorCodeUtils.isRetryableCode(errorCode);
                // The network panel is chosen when the result is null, errorType is 1 or 822001,
                // or the code is retryable; otherwise code 9999 gives the reach-limit panel and
                // anything else the no-result panel. For example, errorType 2 with code 9999, if
                // that code is not retryable, yields reach-limit.
                if (mLoadResult != null && mLoadResult.errorType != 1 && mLoadResult.errorType != 822001 && !isNetworkError) {
                    if (mLoadResult != null && mLoadResult.errorCode == 9999) {
                        // Animation is turned off for the reach-limit and no-result panels and
                        // turned on only for the network panel.
                        activity.allowAnimation = false;
                        activity.animateBottomInput(false);
                        View view4 = activity.resultListLayout;
                        if (view4 != null) {
                            view4.setVisibility(View.GONE);
                        }
                        View createView = activityHelper.createStateView(CorrectRetryPanel.StateType.REACH_LIMIT);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The overlay is cleared before the view is added so only one state view
                        // shows; each step re-reads overlayLayout and skips it when it is null.
                        ViewGroup viewGroup = activity.overlayLayout;
                        if (viewGroup != null) {
                            viewGroup.removeAllViews();
                        }
                        ViewGroup viewGroup2 = activity.overlayLayout;
                        if (viewGroup2 != null) {
                            viewGroup2.addView(createView, layoutParams);
                        }
                        ViewGroup viewGroup3 = activity.overlayLayout;
                        if (viewGroup3 != null) {
                            viewGroup3.setVisibility(View.VISIBLE);
                        }
                        activityHelper.actionCallback = new ActionInvokeFunction(activity, 0);
                        View view5 = activity.resultListLayout;
                        if (view5 != null) {
                            view5.setVisibility(View.GONE);
                        }
                        return;
                    }
                    if (mLoadResult != null) {
                        // Marks the result itself with display type 1 before the no-result panel
                        // is shown.
                        mLoadResult.displayType = 1;
                    }
                    activity.allowAnimation = false;
                    SearchPreference preference = SearchPreference.PIC_MANY_SHOW_NO_RESULT_TIME;
                    // Counts no-result displays in PIC_MANY_SHOW_NO_RESULT_TIME unless a patch
                    // handles the count.
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{preference, 2}, null, PathRedirectHolder.changeQuickRedirect, true, 9544, new Class[]{SearchPreference.class, Integer.TYPE}, Void.TYPE);
                    if (!proxy.isSupported) {
                        int shownCount = PreferenceHelper.getInt(preference);
                        // The counter stops growing once it passes 2: stored 0, 1 and 2 become 1,
                        // 2 and 3, while 3 stays 3.
                        if (shownCount <= 2) {
                            PreferenceHelper.setInt(preference, shownCount + 1);
                        }
                    }
                    // Logged only for the no-result panel, with the user id, grade, search session
                    // id, query type and device cuid.
                    StatisticsLogger.logEvent("PS_N31_0_1", "uid", "" + LoginManager.getInstance().getUid(), "grade", androidx.constraintlayout.core.parser.StatTextHelper.c(LoginManager.getInstance().getGradeId()), "mSid", activity.getSearchSid(), "querytype", queryType, "page type", "old", "cuid", BaseApplication.getCuid());
                    View createView2 = activityHelper.createStateView(CorrectRetryPanel.StateType.NO_RESULT);
                    ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ViewGroup viewGroup4 = activity.overlayLayout;
                    if (viewGroup4 != null) {
                        viewGroup4.removeAllViews();
                    }
                    ViewGroup viewGroup5 = activity.overlayLayout;
                    if (viewGroup5 != null) {
                        viewGroup5.addView(createView2, layoutParams2);
                    }
                    ViewGroup viewGroup6 = activity.overlayLayout;
                    if (viewGroup6 != null) {
                        viewGroup6.setVisibility(View.VISIBLE);
                    }
                    activityHelper.actionCallback = new SearchActionHandler(activity, 0);
                    View view6 = activity.resultListLayout;
                    if (view6 != null) {
                        view6.setVisibility(View.GONE);
                    }
                    activity.animateBottomInput(false);
                    return;
                }
                activity.allowAnimation = true;
                // The network-error event carries only the user id and grade.
                StatisticsLogger.logEvent("PS_N42_0_1", "uid", "" + LoginManager.getInstance().getUid(), "grade", androidx.constraintlayout.core.parser.StatTextHelper.c(LoginManager.getInstance().getGradeId()));
                View createView3 = activityHelper.createStateView(CorrectRetryPanel.StateType.NO_NETWORK);
                ViewGroup.LayoutParams layoutParams3 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewGroup viewGroup7 = activity.overlayLayout;
                if (viewGroup7 != null) {
                    viewGroup7.removeAllViews();
                }
                ViewGroup viewGroup8 = activity.overlayLayout;
                if (viewGroup8 != null) {
                    viewGroup8.addView(createView3, layoutParams3);
                }
                ViewGroup viewGroup9 = activity.overlayLayout;
                if (viewGroup9 != null) {
                    viewGroup9.setVisibility(View.VISIBLE);
                }
                // Each panel gets its own retry action: reach-limit uses ActionInvokeFunction,
                // no-result uses SearchActionHandler, and no-network uses SearchCallbackFunction.
                activityHelper.actionCallback = new SearchCallbackFunction(activity, 0);
                return;
            case 2:
                // Hands the tracker config and its rules to RuleHelper, with no patch check of its own.
                RuleHelper.handleConfig((ConfigBean) first, (String) second);
                return;
            default:
                ZybCameraView.CameraStatisticsTask statisticsTask = (ZybCameraView.CameraStatisticsTask) first;
                String[] keys = (String[]) second;
                // The ZybCameraView that owns the statistics task; its callback receives the
                // event.
                ZybCameraView zybCameraView = statisticsTask.this$0;
                // The event goes out only when no patch handles it and the view has a statistics
                // callback; otherwise nothing happens. The event name is fixed as
                // CameraCaptureDetail and the keys are forwarded unchanged.
                if (!PatchProxy.proxy(new Object[]{"CameraCaptureDetail", keys}, statisticsTask, ZybCameraView.CameraStatisticsTask.changeQuickRedirect, false, 33831, new Class[]{String.class, String[].class}, Void.TYPE).isSupported && zybCameraView.mStatisticsCallback != null) {
                    zybCameraView.mStatisticsCallback.onStatisticsEvent("CameraCaptureDetail", keys);
                    return;
                }
                return;
        }
    }
}
