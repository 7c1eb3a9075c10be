/*
 * Starts an image upload as soon as it is built and holds the outcome until a listener asks for
 * it. The success and error callbacks either hand the result once to a registered listener and
 * then drop it, or store it in data or error; addListener later replays a stored result at once.
 * Start and result events are logged for photo search and whole-page correction uploads, chosen
 * from the input's __aClass. cancel stops the request and clears all of this shared state.
 */
package com.baidu.homework.common.net;

import android.content.Context;

import com.android.volley.Request;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.common.AskTimeRecord;
import com.baidu.homework.common.camera.timing.LoadTimingStats;
import com.baidu.homework.common.net.model.v1.Picsearchnew;
import com.baidu.homework.common.net.model.v1.Search__submit_wholecorrectsearch;
import com.baidu.homework.common.net.model.v1.WholeSearch;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.stat.StatsManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.nlog.statistics.StatTracker;

public class ResultDispatcher<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private byte[] imageBytes;
    ResultListener2<T> listener;
    private Request<T> request;
    public T data = null;
    public NetException error = null;
    // 1: photo search upload, 2: whole-page correction upload, 0: other
    private int type = 0;
    /**
     * Records response timings, logs resultType "0" for typed uploads, then delivers to the
     * waiting listener and clears it so it fires only once; with no listener yet, the value waits
     * in data for addListener.
     */
    private NetRequest.ResponseListener<T> responseListener = new NetRequest.ResponseListener<T>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResponse(T t) {
            if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 14638, new Class[]{Object.class},
                    void.class).isSupported) {
                return;
            }
            if (t.getClass() == Picsearchnew.class) {
                StatTracker.getTracker("OCR_SEARCH_TIME").timeEnd("search");
            }
            AskTimeRecord.setResponseTime(System.currentTimeMillis());
            LoadTimingStats.ocrResultArriveTime = System.currentTimeMillis();
            // Type 0 matches no case, so nothing is logged for other uploads.
            switch (ResultDispatcher.this.type) {
                case 1:
                    StatsManager.logParamsEvent("PHOTO_UPLOAD_RESULT", new String[]{"resultType", "0"});
                    break;
                case 2:
                    StatsManager.logParamsEvent("CORRECT_SDK_UPLOAD_RESULT", new String[]{"resultType", "0"});
                    break;
            }
            if (ResultDispatcher.this.listener != null) {
                ResultDispatcher.this.listener.onSuccess(t);
                ResultDispatcher.this.listener = null;
                return;
            }
            ResultDispatcher.this.data = t;
        }
    };
    /**
     * Mirrors the success path, but resultType "1" is logged only when the exception carries an
     * error code above zero; a null exception or code 0 logs nothing, yet it is still delivered or
     * stored.
     */
    private NetRequest.ErrorListener errorListener = new NetRequest.ErrorListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onErrorResponse(NetException netException) {
            if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 14639,
                    new Class[]{NetException.class}, void.class).isSupported) {
                return;
            }
            if (ResultDispatcher.this.type == 1 && netException != null && netException.getErrorCode() != null && netException.getErrorCode().code > 0) {
                StatsManager.logParamsEvent("PHOTO_UPLOAD_RESULT", new String[]{"resultType", "1"});
            } else if (ResultDispatcher.this.type == 2 && netException != null && netException.getErrorCode() != null && netException.getErrorCode().code > 0) {
                StatsManager.logParamsEvent("CORRECT_SDK_UPLOAD_RESULT", new String[]{"resultType", "1"});
            }
            if (ResultDispatcher.this.listener != null) {
                ResultDispatcher.this.listener.onError(netException);
                ResultDispatcher.this.listener = null;
                return;
            }
            ResultDispatcher.this.error = netException;
        }
    };

    public interface ResultListener2<T> {
        void onError(NetException netException);

        void onSuccess(T t);
    }

    public byte[] getImageBytes() {
        return this.imageBytes;
    }

    /**
     * Picsearchnew or WholeSearch in __aClass gives type 1 and starts the search timer,
     * Search__submit_wholecorrectsearch gives 2, anything else stays 0. The upload starts here
     * with the application context, so callbacks may arrive before any listener is added.
     */
    public ResultDispatcher(Context context, InputBase inputBase, String str, byte[] bArr) {
        if (inputBase.__aClass == Picsearchnew.class || inputBase.__aClass == WholeSearch.class) {
            StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("search");
            StatsManager.logParamsEvent("PHOTO_START_UPLOAD", new String[]{"logId", String.valueOf(NewV2DraroLioActivity.requestLogId)});
            this.type = 1;
        } else if (inputBase.__aClass == Search__submit_wholecorrectsearch.class) {
            StatsManager.logNoParamEvent("CORRECT_SDK_UPLOAD_START");
            this.type = 2;
        }
        // Kept for getImageBytes until cancel clears it.
        this.imageBytes = bArr;
        this.request = NetRequest.upload(context.getApplicationContext(), inputBase, str, bArr, this.responseListener, this.errorListener);
    }

    /**
     * Only one listener is kept; a second call before the result arrives replaces the first, which
     * is never called.
     */
    public void addListener(ResultListener2<T> resultListener2) {
        if (PatchProxy.proxy(new Object[]{resultListener2}, this, changeQuickRedirect, false, 14636,
                new Class[]{ResultListener2.class}, void.class).isSupported) {
            return;
        }
        // When the request is cancelled the listener is dropped and never called.
        if (this.request.isCanceled()) {
            return;
        }
        // Neither field set means the result is still pending; otherwise data is checked first and
        // delivered immediately.
        if (this.data == null && this.error == null) {
            this.listener = resultListener2;
        } else if (this.data != null) {
            resultListener2.onSuccess(this.data);
        } else {
            resultListener2.onError(this.error);
        }
    }

    /**
     * After cancelling, data, error and listener are cleared, so a late addListener returns early
     * and any stored result or image bytes are released; getImageBytes then returns null.
     */
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14637, new Class[0], void.class).isSupported) {
            return;
        }
        this.request.cancel();
        this.data = null;
        this.error = null;
        this.listener = null;
        this.imageBytes = null;
    }
}
