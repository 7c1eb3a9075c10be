/*
 * Runs one of three jobs, chosen by type, with first and second cast to the types that job
 * expects. Type 0 takes an ActivityTimeoutCallbacks and a weak activity reference. It resolves the
 * activity's class name and page URL, then queues a ResourceUsageTask. Type 1 passes an Intent to
 * ProxyChangeListener.ProxyReceiver.a. Any other type turns a SearchSubmitSingle into a
 * SearchResultV2, stores it on a NewV2DraroLioActivity, then logs and shows it. Each job's steps
 * can be handled by PatchProxy, in which case they are skipped.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2;
import com.baidu.homework.activity.search.newsearchv3.model.TinfoItem;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchLogUtils;
import com.baidu.homework.common.net.model.v1.SearchSubmitSingle;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.camera.statics.CameraStatistic;
import com.dradenor.org.chromium.net.ProxyChangeListener;

import app.errorbook.AddErrorBookHelper;
import com.baidu.homework.common.task.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.List;

public final class TaskRunnable implements Runnable {

    /**
     * 0 and 1 pick the first two cases. Any other value, negative ones included, takes the default
     * branch.
     */
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * Nothing is checked here. A first or second of the wrong type fails with ClassCastException
     * only when run casts it.
     */
    public TaskRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        Object second = this.second;
        Object first = this.first;

        ActivityTimeoutCallbacks listener = null;
        switch (this.type) {
            case 0:
                listener = (ActivityTimeoutCallbacks) first;
                WeakReference reference = (WeakReference) second;

                if (PatchProxy.proxy(new Object[]{reference}, listener, ActivityTimeoutCallbacks.changeQuickRedirect, false, 15662, new Class[]{WeakReference.class}, Void.TYPE).isSupported) {
                    break;
                }
                // The activity may already have been collected. In that case nothing is reported.
                Activity activity = (Activity) reference.get();
                if (activity != null) {
                    // The class name comes from PatchProxy's result when it is supported, and
                    // otherwise from getName.
                    PatchProxyResult classResult = PatchProxy.proxy(new Object[]{activity}, listener, ActivityTimeoutCallbacks.changeQuickRedirect, false, 15652, new Class[]{Activity.class}, String.class);
                    String activityClass;
                    if (classResult.isSupported) {
                        activityClass = (String) classResult.result;
                    } else {
                        activityClass = activity.getClass().getName();
                    }
                    PatchProxyResult urlResult = PatchProxy.proxy(new Object[]{activity}, listener, ActivityTimeoutCallbacks.changeQuickRedirect, false, 15653, new Class[]{Activity.class}, String.class);
                    String activityUrl1;
                    if (urlResult.isSupported) {
                        activityUrl1 = (String) urlResult.result;
                    } else {
                        // "NA" stays the URL for activities that are not hybrid pages, and also
                        // when reading the web view's URL throws. The exception is then printed
                        // and reported.
                        activityUrl1 = "NA";
                        if (activity instanceof BaseCacheHybridActivity) {
                            try {
                                activityUrl1 = ((BaseCacheHybridActivity) activity).webView.getUrl();
                            } catch (Exception e) {
                                e.printStackTrace();
                                ExceptionReporter.report(e);
                            }
                            // drop the query string
                            if (!TextUtils.isEmpty(activityUrl1) && activityUrl1.contains("?")) {
                                int indexOf = activityUrl1.indexOf("?");
                                if (indexOf > 0) {
                                    activityUrl1 = activityUrl1.substring(0, indexOf);
                                }
                            }
                        }
                    }
                    if (!PatchProxy.proxy(new Object[]{activityClass, activityUrl1}, listener, ActivityTimeoutCallbacks.changeQuickRedirect, false, 15658, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                        // Queued on TaskExecutor, so the report runs off this runnable.
                        TaskExecutor.execute(new ResourceUsageTask(listener, activityClass, activityUrl1));
                    }
                }
                break;
            case 1:
                ProxyChangeListener.ProxyReceiver.a((ProxyChangeListener.ProxyReceiver) first, (Intent) second);
                break;
            default :
                // The default branch expects a NewV2DraroLioActivity and a SearchSubmitSingle.
                // submit.answers, submit.picture and submit.searchInfo are dereferenced without
                // checks, so each must be non-null.
                NewV2DraroLioActivity activity1 = (NewV2DraroLioActivity) first;
                SearchSubmitSingle submit = (SearchSubmitSingle) second;
                if (!PatchProxy.proxy(new Object[]{activity1, submit}, null, NewV2DraroLioActivity.changeQuickRedirect, true, 8370, new Class[]{NewV2DraroLioActivity.class, SearchSubmitSingle.class}, Void.TYPE).isSupported) {
                    // Conversion from the submit response. PatchProxy's result is used when it is
                    // supported, and otherwise the result is built field by field below.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{submit}, null, SearchResultV2.changeQuickRedirect, true, 7267, new Class[]{SearchSubmitSingle.class}, SearchResultV2.class);
                    SearchResultV2 searchResultV2;
                    if (result.isSupported) {
                        searchResultV2 = (SearchResultV2) result.result;
                    } else {
                        searchResultV2 = new SearchResultV2();
                        searchResultV2.sid = submit.sid;
                        searchResultV2.pid = submit.picture.pid;
                        // Always left null for results built here.
                        searchResultV2.attachedData = null;
                        SearchSubmitSingle.Answers answers = submit.answers;
                        searchResultV2.answerCount = answers.count;
                        searchResultV2.tids = answers.tids;
                        List<TinfoItem> tinfo = answers.tinfo;
                        // tinfoItems is assigned only for a non-empty list. Otherwise the default
                        // from SearchResultV2 stays.
                        if (tinfo != null && !tinfo.isEmpty()) {
                            searchResultV2.tinfoItems = submit.answers.tinfo;
                        }
                        SearchSubmitSingle.Answers answers1 = submit.answers;
                        searchResultV2.gradeIds = answers1.gradeIds;
                        searchResultV2.autoAnswerIndex = answers1.autoAnswerIndex;
                        searchResultV2.source = answers1.source;
                        SearchSubmitSingle.SearchInfo searchInfo = submit.searchInfo;
                        searchResultV2.subjectId = searchInfo.subjectId;
                        searchResultV2.subjectName = searchInfo.subjectName;
                        searchResultV2.videoTag = submit.videoTag;
                        searchResultV2.commonPageInfo = answers1.commonPageInfo;
                        // mainPageInfo is filled into the new object's own list rather than taking
                        // a reference to the response's list.
                        searchResultV2.mainPageInfo.clear();
                        searchResultV2.mainPageInfo.addAll(submit.answers.mainPageInfo);
                        searchResultV2.logExt = submit.logExt;
                        searchResultV2.rotateAngle = submit.rotateAngle;
                        SearchSubmitSingle.Picture picture = submit.picture;
                        searchResultV2.width = picture.width;
                        searchResultV2.height = picture.height;
                        searchResultV2.encode = submit.encode;
                        // A non-empty validatedInfo marks the result as type 4. Otherwise the type
                        // is 0.
                        if (!TextUtils.isEmpty(submit.validatedInfo)) {
                            searchResultV2.validatedInfo = submit.validatedInfo;
                            searchResultV2.resultType = 4;
                        } else {
                            searchResultV2.resultType = 0;
                        }
                    }
                    // Stored first so that the display steps below can read it back from
                    // activity1.
                    activity1.searchResult = searchResultV2;
                    // If PatchProxy handles the activity's display step, the result stays stored
                    // but is not set, logged or shown.
                    if (!PatchProxy.proxy(new Object[0], activity1, NewV2DraroLioActivity.changeQuickRedirect, false, 8326, new Class[0], Void.TYPE).isSupported) {
                        activity1.setSearchResult(activity1.searchResult);
                        // The null checks on searchResult keep the log call from failing, but pid
                        // and qid are then logged as null.
                        SearchLogUtils.logDebug("OCR_RETURN_RESULT", "pid", activity1.searchResult != null ? activity1.searchResult.pid : null, "qid", activity1.searchResult != null ? activity1.searchResult.sid : null, "logId", String.valueOf(NewV2DraroLioActivity.requestLogId));
                        // Passes the current time as the end point of the crop-to-result-shown
                        // cost.
                        CameraStatistic.getInstance().statisticCropOKToSearchResultShowCost(System.currentTimeMillis());
                        // fromTag is set on the shared helper before showResult, which is handed
                        // the same activity and result.
                        AddErrorBookHelper.getInstance().fromTag = "search";
                        AddErrorBookHelper.getInstance().showResult(activity1, activity1.searchResult);
                        break;
                    }
                }
                break;

        }
    }
}
