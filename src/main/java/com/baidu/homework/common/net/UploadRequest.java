/*
 * Submits an upload through NetRequest and holds its outcome until a caller supplies a Callback2.
 * Both listeners log upload statistics first. Each then either hands the outcome to the current
 * callback and clears it, or stores it in result or error. setCallback delivers a stored outcome
 * at once or keeps the callback for a later one. cancel clears all three fields.
 */
package com.baidu.homework.common.net;

import android.content.Context;

import com.android.volley.Request;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.common.PerfMonitor;
import com.baidu.homework.common.net.model.v1.Picsearchnew;
import com.baidu.homework.common.net.model.v1.Search__submit_wholecorrectsearch;
import com.baidu.homework.common.net.model.v1.WholeSearch;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.nlog.statistics.StatTracker;

import app.stat2.StatisticsLogger;
import app.search.config.PageLoadTimings;

/**
 * 上传请求；结果先于回调到达时暂存，设置回调时再分发
 */
public final class UploadRequest<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Request request;
    public NetException error;
    public UploadRequest.Callback2<T> callback;
    public T result;
    //0:else 1:OCR 2:Correct sdk
    public int uploadType = 0;

    public UploadRequest(Context context, InputBase inputBase, byte[] bytes) {
        Class __aClass = inputBase.__aClass;
        // The input type is chosen by exact class identity, so subclasses of these inputs fall
        // through to uploadType 0 and log no upload statistics.
        if (__aClass == Picsearchnew.class || __aClass == WholeSearch.class) {
            StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("search");
            StatisticsLogger.logEvent("PHOTO_START_UPLOAD", "logId", String.valueOf(NewV2DraroLioActivity.requestLogId));
            this.uploadType = 1;
        } else if (__aClass == Search__submit_wholecorrectsearch.class) {
            StatisticsLogger.logEvent("CORRECT_SDK_UPLOAD_START");
            this.uploadType = 2;
        }
        NetRequest.ErrorListener errorListener = new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException error) {
                int type = uploadType;
                if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 17298, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    // A failure statistic is logged only when the exception carries an ErrorCode
                    // whose code is above zero. A null error, or a code of zero or below, skips
                    // the statistic but is still delivered or stored.
                    if (type == 1 && error != null && error.getErrorCode() != null && error.getErrorCode().code > 0) {
                        StatisticsLogger.logEvent("PHOTO_UPLOAD_RESULT", "resultType", "1");
                    } else if (type == 2 && error != null && error.getErrorCode() != null && error.getErrorCode().code > 0) {
                        StatisticsLogger.logEvent("CORRECT_SDK_UPLOAD_RESULT", "resultType", "1");
                    }

                    // Clearing the callback after use means it is called at most once; any later
                    // outcome is stored instead.
                    if (callback != null) {
                        callback.onError(error);
                        callback = null;
                    } else {
                        UploadRequest.this.error = error;
                    }
                }
            }
        };
        NetRequest.ResponseListener<T> responseListener = new NetRequest.ResponseListener<T>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(T response) {
                if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17297, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    // Only a response whose exact class is Picsearchnew ends the timer started in
                    // the constructor.
                    if (response.getClass() == Picsearchnew.class) {
                        StatTracker.getTracker("OCR_SEARCH_TIME").timeEnd("search");
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    // One timestamp is both recorded as feedStart and used as the report's end
                    // time.
                    if (!PatchProxy.proxy(new Object[]{new Long(currentTimeMillis)}, null, PerfMonitor.changeQuickRedirect, true, 16059, new Class[]{long.class}, Void.TYPE).isSupported) {
                        PerfMonitor.feedStart = currentTimeMillis;
                        // When launchReported is set, timing starts at pictureStart with tag "0".
                        // Otherwise it starts at searchStartTime, tagged "2" if eventStep is 5 and
                        // "1" if not. For example, searchStartTime 1000, now 1800 and eventStep 5
                        // report the span from 1000 to 1800 with "2", then reset searchStartTime
                        // to 0.
                        if (PerfMonitor.launchReported) {
                            PerfMonitor.report("return_result_time", PerfMonitor.pictureStart, currentTimeMillis, "search", "0");
                            PerfMonitor.pictureStart = 0L;
                        } else {
                            if (PerfMonitor.eventStep == 5) {
                                PerfMonitor.report("return_result_time", PerfMonitor.searchStartTime, currentTimeMillis, "search", "2");
                            } else {
                                PerfMonitor.report("return_result_time", PerfMonitor.searchStartTime, currentTimeMillis, "search", "1");
                            }
                            PerfMonitor.searchStartTime = 0L;
                        }
                    }
                    PageLoadTimings.ocrResultArriveTime = System.currentTimeMillis();
                    int type = uploadType;
                    if (type == 1) {
                        StatisticsLogger.logEvent("PHOTO_UPLOAD_RESULT", "resultType", "0");
                    } else if (type == 2) {
                        StatisticsLogger.logEvent("CORRECT_SDK_UPLOAD_RESULT", "resultType", "0");
                    }
                    if (callback != null) {
                        callback.onSuccess(response);
                        UploadRequest.this.callback = null;
                    } else {
                        // The response is kept until setCallback delivers it.
                        result = response;
                    }
                }
            }
        };
        request = NetRequest.submit(context.getApplicationContext(), inputBase, bytes, responseListener, errorListener);
    }

    /**
     * After cancel, a late listener call can only store its outcome. setCallback then returns
     * without delivering, because the request reports canceled.
     */
    public final void cancel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17296, new Class[0], Void.TYPE).isSupported) {
            request.cancel();
            result = null;
            error = null;
            callback = null;
        }
    }

    public final void setCallback(UploadRequest.Callback2<T> callback) {
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 17295, new Class[]{Callback2.class}, Void.TYPE).isSupported) {
            // A callback set on a canceled request is dropped without being called.
            if (!request.isCanceled()) {
                // A stored outcome is delivered at once and the callback is not kept. The stored
                // value also remains, so a second setCallback receives the same outcome again.
                if (result != null || error != null) {
                    // If both fields are set, the result is delivered instead of the error.
                    if (result != null) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(error);
                    }
                } else {
                    this.callback = callback;
                }
            }
        }
    }

    public interface Callback2<T> {
        void onSuccess(T response);

        void onError(NetException error);
    }
}
