/*
 * Adapts an UploadTask to the Evaluator interface. applyConfig builds the task from a
 * RequestConfig, setCallback (re)builds and starts it and routes its events back, start asks it to
 * connect, feed posts audio bytes to its Handler, and stop, cancel and destroy end it. Server
 * messages come back through onResultData, which turns them into an EvaluateResponse, hands it to
 * the callback and updates mReqRespStatus. Errors go through onErrorData, which first tries
 * onReconnect for connection-type codes. applyConfig must run before setCallback or start do any
 * work, and getValue later reads the shared status and error fields.
 */
package com.dradenor.voice.v1.evaluate.news;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import jsonadapter.GsonHolder;
import com.baidu.homework.common.utils.NetworkUtils;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.voice.v1.evaluate.model_net.ConverterUtils;
import com.dradenor.voice.v1.evaluate.model_net.EvaluateResult;
import com.dradenor.voice.v1.evaluate.model_net.Hypotheses;
import com.dradenor.voice.v1.evaluate.news.config.GlobalConfig;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.news.inter.Evaluator;
import com.dradenor.voice.v1.evaluate.news.inter.EvaluatorCallback;
import com.dradenor.voice.v1.evaluate.upload.IUploadResultCallBack;
import com.dradenor.voice.v1.evaluate.upload.UploadResultData;
import com.dradenor.voice.v1.evaluate.upload.UploadTask;
import com.dradenor.voice.v1.evaluate.utils.ExtraDotUtils;
import com.dradenor.voice.v1.evaluate.utils.LogUtils;
import com.dradenor.voice.v1.evaluate.utils.StatistUtils;
import com.dradenor.voice.v1.evaluate.utils.SucRatioStat;
import com.dradenor.voice.v1.evaluate.utils.VoiceUtils;

import org.json.JSONObject;

public class ZybOnlineEvaluator implements Evaluator {
    protected static final String TAG = "ZybOnlineEvaluator";
    /**
     * Passed to every PatchProxy.proxy call; when the proxy result is supported, the method
     * returns at once (or returns the proxied result) without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected int errorCode;
    protected String errorMsg = "";
    /**
     * Set true only by start and false by stop, cancel and destroy; start returns early while it
     * is true, and onReconnect treats it as a reason to retry.
     */
    protected volatile boolean isStart;
    protected Gson mGson;
    protected UploadTask mUploadTask;
    protected GlobalConfig mGlobalConfig;
    protected RequestConfig mRequestConfig;
    protected EvaluatorCallback mEvaluatorCallback;
    /**
     * Counts attempts, successes and failures under the same "Zyb_Cloud" tag used as resultSource;
     * start calls onStart only when retryCount is 0, so a retry is not counted as a new attempt.
     */
    protected final SucRatioStat mRatioStat = new SucRatioStat("Zyb_Cloud");

    /**
     * Written by applyConfig and setCallback (1), start (2), setReqRespStatus and the non-zero
     * operation type path (2, 3 or 4) and onErrorData (4); getValue returns it.
     */
    protected volatile int mReqRespStatus;               //评测请求响应状态, 1=BeforeStart, 2=Started, 3=Completed, 4=Error

    public ZybOnlineEvaluator() {
        // If this is null, setCallback returns without storing the callback or starting the task.
        mGson = GsonHolder.getGson();
    }

    @Override
    public void applyConfig(GlobalConfig globalConfig, RequestConfig requestConfig) {
        if (PatchProxy.proxy(new Object[]{globalConfig, requestConfig}, this, changeQuickRedirect, false, 40324, new Class[]{GlobalConfig.class, RequestConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mGlobalConfig = globalConfig;
        this.mRequestConfig = requestConfig;
        // The task is only built here; setCallback is what starts it.
        this.mUploadTask = new UploadTask(mRequestConfig);
        mReqRespStatus = 1;
        mRatioStat.setRequestConfig(mRequestConfig);
        ExtraDotUtils.setRequestConfig(mRequestConfig);
    }

    @Override
    public void setCallback(final EvaluatorCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 40325, new Class[]{EvaluatorCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without applyConfig, mRequestConfig is null and the method returns before it touches
        // mUploadTask.
        if (mRequestConfig == null || mGson == null) {
            return;
        }
        // A quit task is replaced with a new one from the same config; start depends on this when
        // it finds the task quit.
        if (mUploadTask.isQuit()) {
            mUploadTask = new UploadTask(mRequestConfig);
        }
        mReqRespStatus = 1;

        mEvaluatorCallback = callback;
        // The listener uses the callback passed in here, not mEvaluatorCallback. Connection
        // lifecycle events (open, connecting, closing, closed, send) are ignored.
        mUploadTask.setDataCallback(new IUploadResultCallBack() {
            public void onSendData() {
            }

            public void onOpen() {
            }

            public void onConnecting() {
            }

            public void onClosing(int code, String reason) {
            }

            public void onClosed(int code, String reason) {
            }

            public void onReady(int code, String reason) {
                if (PatchProxy.proxy(new Object[]{code, reason}, this, changeQuickRedirect, false, 40337, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onReady(ZybOnlineEvaluator.this);
            }

            public void onReceiveData(UploadResultData resultData) {
                if (PatchProxy.proxy(new Object[]{resultData}, this, changeQuickRedirect, false, 40338, new Class[]{UploadResultData.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResultData(resultData, callback);
            }

            public void onError(int errorCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 40339, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                onErrorData(errorCode, errorMsg, callback);
            }

            public void onEnd(int errorCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 40340, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onEnd(ZybOnlineEvaluator.this, errorCode);
            }
        });
        // A task that is already alive is not started again, so calling this twice only replaces
        // the listener.
        if (!mUploadTask.isAlive()) {
            mUploadTask.start();
        }
    }

    public void onErrorData(int errorCode, String errorMsg, EvaluatorCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg, callback}, this, changeQuickRedirect, false, 40326, new Class[]{Integer.TYPE, String.class, EvaluatorCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // For a code in isConnectError, a queued retry swallows the error: no status change, no
        // failure stat and no callback.
        if (isConnectError(errorCode) && onReconnect()) {
            return;
        }
        // The stored code and message stay until the next start, which clears them, so getValue
        // can report them.
        mReqRespStatus = 4;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        mRatioStat.onFailed(getReportErrorCode(errorCode), errorMsg);
        callback.onError(this, errorCode, errorMsg);
    }

    public void onResultData(UploadResultData data, EvaluatorCallback callback) {
        if (PatchProxy.proxy(new Object[]{data, callback}, this, changeQuickRedirect, false, 40327, new Class[]{UploadResultData.class, EvaluatorCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            EvaluateResponse response = new EvaluateResponse();
            // Defaults to true, so the HTTP hypothesis path and a non-real-time non-zero operation
            // type count as final.
            boolean isFinal = true;
            response.resultOrigin = data.rawMsg;
            response.resultSource = "Zyb_Cloud";
            // Example: operation type 0 over WebSocket, a non-final message with status 0 and
            // realTimeMode off is neither converted nor reported; isFinal is false, so resultNlog
            // records stream stats and the success block is skipped.
            if (mRequestConfig.getOperationType() == 0) {
                if (mRequestConfig.zybRequestConfig.isUseWebSocket()) {
                    EvaluateResult evaluateResult = mGson.fromJson(data.rawMsg, EvaluateResult.class);
                    isFinal = evaluateResult.getResult().isFinalX();
                    // non-final results are only reported in real-time mode or on error
                    if (isFinal || mRequestConfig.realTimeMode || evaluateResult.getStatus() != 0) {
                        ConverterUtils.covert(mGson, evaluateResult, response);
                        notifyResponse(callback, response);
                        setReqRespStatus(response, isFinal);
                    }
                } else {
                    // The whole Hypotheses payload is taken as one final result.
                    Hypotheses hypotheses = mGson.fromJson(data.rawMsg, Hypotheses.class);
                    response.status = hypotheses.getStatus();
                    response.result.isFinal = true;
                    ConverterUtils.addHypotheses(response, hypotheses);
                    notifyResponse(callback, response);
                    setReqRespStatus(response, true);
                }
            } else {
                // Other operation types read only "status" from the raw JSON, and the status
                // becomes 3 before success is checked.
                JSONObject jsonObject = new JSONObject(data.rawMsg);
                response.status = jsonObject.optInt("status", 0);
                notifyResponse(callback, response);
                mReqRespStatus = 3;
                // The final flag is read only for WebSocket in real-time mode; a missing "result"
                // object keeps true, while a "result" without "final" gives false through
                // optBoolean's default.
                if (mRequestConfig.zybRequestConfig.isUseWebSocket() && mRequestConfig.realTimeMode) {
                    JSONObject result = jsonObject.optJSONObject("result");
                    if (result != null) {
                        isFinal = result.optBoolean("final");
                    }
                }
            }
            resultNlog(data, isFinal, response);
            // Runs once per final success response; clearing retryCount and firstSendDataTime lets
            // the next request start with a full retry budget.
            if (isFinal && VoiceUtils.isSuccessResponse(response.status)) {
                mRequestConfig.setReceiveResultTime(System.currentTimeMillis());
                LogUtils.printLog("voice_evaluate_result", mRequestConfig, TAG, System.currentTimeMillis());
                mRatioStat.onSuccess();
                StatistUtils.evaluateDurationStatis(mRequestConfig);
                mRequestConfig.reqContext.retryCount = 0;
                mRequestConfig.firstSendDataTime = 0;
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
            onErrorData(17, TAG + "," + e.getMessage(),callback);
        }
    }

    private void notifyResponse(EvaluatorCallback callback, EvaluateResponse response) {
        if (PatchProxy.proxy(new Object[]{callback, response}, this, changeQuickRedirect, false, 40328, new Class[]{EvaluatorCallback.class, EvaluateResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // Failures are counted here only for the non-WebSocket transport; the response is passed
        // to the callback either way.
        if (!VoiceUtils.isSuccessResponse(response.status) && !mRequestConfig.zybRequestConfig.isUseWebSocket()) {
            mRatioStat.onFailed(response.status, "" + response.resultOrigin);
        }
        callback.onResult(this, response);
    }

    @Override
    public void start() {
        // Returns early while already started or before applyConfig has run.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40329, new Class[0], Void.TYPE).isSupported || isStart || mUploadTask == null || mRequestConfig == null) {
            return;
        }
        // An existing session UUID is kept, and a new one is made only when it is empty.
        if (TextUtils.isEmpty(mRequestConfig.sessionUUID)) {
            mRequestConfig.setSessionUUID(StatistUtils.getUUID());
        }
        mRequestConfig.setStartEvalRecTime(System.currentTimeMillis());
        // Per-request counters and error details are reset before the status moves to 2.
        mRequestConfig.sendDataSize = 0;
        mRequestConfig.errorInfoMap.clear();
        String msg = LogUtils.stringFormat("%s,UploadTask.isQuit = %s", TAG, mUploadTask.isQuit());
        LogUtils.printLog("voice_evaluate_start", mRequestConfig, msg, System.currentTimeMillis());
        isStart = true;
        errorCode = 0;
        errorMsg = "";
        mReqRespStatus = 2;
        // A quit task is rebuilt and started through setCallback with the stored callback; in this
        // branch no connect message is sent and onStart is not counted.
        if (mUploadTask.isQuit()) {
            setCallback(mEvaluatorCallback);
        } else {
            if (mRequestConfig.reqContext.retryCount == 0) {
                mRatioStat.onStart();
            }
            mUploadTask.sendConnectMsg();
        }
    }

    @Override
    public void feed(int status, byte[] bytes, int len) {
        if (PatchProxy.proxy(new Object[]{status, bytes, len}, this, changeQuickRedirect, false, 40330, new Class[]{Integer.TYPE, byte[].class, Integer.TYPE}, Void.TYPE).isSupported || mUploadTask == null) {
            return;
        }
        // Frames with status 0 are dropped before they reach the task.
        if (status == 0) {
            return;
        }
        Handler handler = mUploadTask.getHandler();
        if (handler == null) {
            return;
        }
        // Bytes fed after the task has quit are discarded.
        if (mUploadTask.isQuit()) {
            return;
        }
        // msg.obj carries the array itself under what 1; len is not part of the message.
        Message msg = handler.obtainMessage(1);
        msg.obj = bytes;
        handler.sendMessage(msg);
    }

    @Override
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40331, new Class[0], Void.TYPE).isSupported || mRequestConfig == null || mUploadTask == null) {
            return;
        }
        LogUtils.printLog("voice_evaluate_stop", mRequestConfig, TAG, System.currentTimeMillis());
        // Cleared before the end message, so a connection error after stop is retried only when
        // isRecordCompleteUpload is set.
        isStart = false;
        mUploadTask.sendEndMsg();
    }

    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40332, new Class[0], Void.TYPE).isSupported || mUploadTask == null) {
            return;
        }
        isStart = false;
        // Records the cancel in the ratio stats before asking the task to cancel.
        mRatioStat.onCancel();
        LogUtils.printLog("voice_evaluate_cancel", mRequestConfig, TAG, System.currentTimeMillis());
        mUploadTask.cancel();
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40333, new Class[0], Void.TYPE).isSupported || mUploadTask == null) {
            return;
        }
        isStart = false;
        // Records the destroy in the ratio stats before the task is told to destroy its voice
        // data.
        mRatioStat.onDestroy();
        LogUtils.printLog("voice_evaluate_destroy", mRequestConfig, TAG, System.currentTimeMillis());
        mUploadTask.destroyVoice();
    }

    @Override
    public int getValue(Type type, Object... o) {
        if (type == Type.EVALUATOR_TYPE) {
            return 0;
        } else if (type == Type.EVALUATOR_STATUS) {
            if (o != null && o.length > 0 && o[0] instanceof EvaluatorInnerObj) {
                EvaluatorInnerObj innerObject = (EvaluatorInnerObj) o[0];
                innerObject.errorCode = errorCode;
                innerObject.errorMsg = errorMsg;
            }
            return mReqRespStatus;
        }
        return 0;
    }

    @Override
    public int setValue(Type type, Object o) {
        return 0;
    }

    /**
     * Returns true only when a retry message was queued. Example: with maxRetryCount 2, the first
     * two connection errors raise retryCount to 1 and 2 and retry; the third returns false, so
     * onErrorData reports it. A network connection, a memory-cached voice and either
     * isRecordCompleteUpload or a running session are also required.
     */
    public boolean onReconnect() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40334, new Class[0],
                boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (mRequestConfig == null || mUploadTask == null) {
            return false;
        }
        boolean needUpload = mRequestConfig.isRecordCompleteUpload() || isStart;
        if (NetworkUtils.isNetworkConnected() && needUpload &&
                mRequestConfig.reqContext.retryCount < mRequestConfig.reqContext.maxRetryCount && mRequestConfig.isMemoryCacheVoice) {
            mRequestConfig.reqContext.retryCount++;
            mUploadTask.sendRetryUploadMsg();
            return true;
        }
        return false;
    }

    /**
     * A successful final response gives 3 and a successful partial one 2; any failure gives 4
     * whether final or not. A null response leaves the status as it was.
     */
    public void setReqRespStatus(EvaluateResponse response, boolean isFinalResult) {
        if (PatchProxy.proxy(new Object[]{response, Byte.valueOf(isFinalResult ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40335, new Class[]{EvaluateResponse.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (response == null) {
            return;
        }
        if (VoiceUtils.isSuccessResponse(response.status)) {
            if (isFinalResult) {
                mReqRespStatus = 3;
            } else {
                mReqRespStatus = 2;
            }
        } else {
            mReqRespStatus = 4;
        }
    }

    /**
     * A final success records engine-end stats, a final failure records nothing, and every
     * non-final result records stream stats whatever its status.
     */
    public void resultNlog(UploadResultData source, boolean isFinalResult, EvaluateResponse response) {
        if (PatchProxy.proxy(new Object[]{source, Byte.valueOf(isFinalResult ? (byte) 1 : (byte) 0), response}, this, changeQuickRedirect, false, 40336, new Class[]{UploadResultData.class, Boolean.TYPE, EvaluateResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mRequestConfig == null || source == null) {
            return;
        }
        if (isFinalResult) {
            if (VoiceUtils.isSuccessResponse(response.status)) {
                StatistUtils.engineEndStatis(mRequestConfig, source.rawMsg);
            }
        } else {
            StatistUtils.onStreamResultStatis(mRequestConfig, source.rawMsg);
        }
    }

    /**
     * The nine codes listed here are the only ones onErrorData will try to retry.
     */
    public static boolean isConnectError(int errorCode) {
        return errorCode == 100 || errorCode == 101 || errorCode == 105 || errorCode == 106 || errorCode == 107 || errorCode == 108 || errorCode == 12 || errorCode == 13 || errorCode == 16;
    }

    /**
     * Returns the code unchanged; onErrorData passes it to the failure stats, and since the method
     * is public and not final a subclass can map it differently.
     */
    public int getReportErrorCode(int errorCode) {
        return errorCode;
    }
}
