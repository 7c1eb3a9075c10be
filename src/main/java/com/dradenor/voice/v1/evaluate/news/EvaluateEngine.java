/*
 * Coordinates one audio recorder and a list of evaluators for a single evaluation or recognition
 * request, and passes their results, errors and recorder events up to the callbacks taken from the
 * request config. The constructor stores the shared SucRatioStat and then calls setConfig; install
 * supplies the evaluators, and start either starts the evaluators and recorder at once or waits
 * for onReady from the evaluators. Recorder events arrive through an OnRecordStatusListener, audio
 * is routed to evaluators by data type, and most upper-layer callbacks are posted through
 * VoiceUtils.checkRunOnMainThread. When a replacement engine is set, start, stop, cancel and
 * destroy are forwarded to it instead. A native result is held in mRespResult and delivered by the
 * postRespNative task, so a final cloud result can cancel it in mix mode.
 */
package com.dradenor.voice.v1.evaluate.news;

import android.text.TextUtils;

import com.baidu.homework.common.task.AsyncRunner;
import com.baidu.homework.common.task.Task;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.voice.audio_source.recorder.IAudioRecorder;
import com.dradenor.voice.audio_source.recorder.OnRecordStatusListener;
import com.dradenor.voice.v1.evaluate.news.config.EvaluateRequestConfig;
import com.dradenor.voice.v1.evaluate.news.config.RecognitionRequestConfig;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.news.inter.EngineCallback;
import com.dradenor.voice.v1.evaluate.news.inter.Evaluator;
import com.dradenor.voice.v1.evaluate.news.inter.EvaluatorCallback;
import com.dradenor.voice.v1.evaluate.news.inter.RecorderCallback;
import com.dradenor.voice.v1.evaluate.utils.ExtraDotUtils;
import com.dradenor.voice.v1.evaluate.utils.LogUtils;
import com.dradenor.voice.v1.evaluate.utils.StatistUtils;
import com.dradenor.voice.v1.evaluate.utils.SucRatioStat;
import com.dradenor.voice.v1.evaluate.utils.VoiceUtils;
import com.dradenor.voice.v2.evaluate.ZybNativeEvaluator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the EvaluatorCallback the evaluators report to and as the RecorderCallback the
 * recorder listener reports to, and relays both kinds of event upward.
 */
public class EvaluateEngine implements com.baidu.homework.voice.api.EvaluateEngine,
        EvaluatorCallback, RecorderCallback {
    private static final String TAG = "EvaluateEngine";
    /**
     * The only config name setConfig acts on; any other name leaves the engine unchanged.
     */
    public static final String REQ_CONFIG = "RequestConfig";
    /**
     * Passed to every PatchProxy.proxy call below; whenever that call reports isSupported, the
     * method body is skipped, and for methods that return a value, the proxy's result is returned
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set true once the first evaluator has reported onReady. It is cleared by setIAudioRecorder,
     * onEnd and the error paths. It gates feed and decides which branch start takes.
     */
    private volatile boolean isReady;
    private EvaluateRequestConfig mEvaluateRequestConfig;
    private RecognitionRequestConfig mRecognitionRequestConfig;
    /**
     * Stays null when the config was neither kind accepted by setConfig; most entry points return
     * early in that case.
     */
    private RequestConfig mRequestConfig;
    /**
     * Both callback fields below come from the same callback object of whichever config was given.
     */
    private EngineCallback mEngineCallback;
    private RecorderCallback mRecorderCallback;
    /**
     * Starts empty rather than null, so every loop over it works before install is called.
     */
    private List<Evaluator> mEvaluatorList = new ArrayList<>();
    /**
     * Only read by isStarted. Start sets it (unless it forwards to a replacement engine), and
     * stop, cancel and destroy clear it.
     */
    private boolean isEngineStarted;
    private volatile IAudioRecorder mIAudioRecorder;
    /**
     * Holds the last accepted result string. A non-empty value makes later native results be
     * dropped as duplicates. It is reset to empty by start and set to null once postRespNative has
     * delivered it.
     */
    private String mRespResult;
    /**
     * When non-null, the lifecycle calls are forwarded to this engine and this instance does no
     * work of its own.
     */
    EvaluateEngine mReConnEvaluateEngine;
    IAudioCallBack mInnerIAudioCallBack;
    IOnReconnect mInnerIOnReconnect;

    /**
     * Swapping the recorder clears isReady, so the next start registers callbacks and waits for
     * onReady before it records.
     */
    public void setIAudioRecorder(IAudioRecorder iAudioRecorder) {
        isReady = false;
        mIAudioRecorder = iAudioRecorder;
    }

    public IAudioRecorder getIAudioRecorder() {
        return mIAudioRecorder;
    }

    /**
     * Accepts only an EvaluateRequestConfig or a RecognitionRequestConfig; for either, it stores
     * the config, pushes it to the ratio stat and ExtraDotUtils, and takes both callbacks from it.
     */
    void setConfig(String configName, Object config) {
        if (PatchProxy.proxy(new Object[]{configName, config}, this, changeQuickRedirect, false, 40260, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (REQ_CONFIG.equals(configName)) {
            if (config instanceof EvaluateRequestConfig) {
                this.mEvaluateRequestConfig = (EvaluateRequestConfig) config;
                this.mRequestConfig = (RequestConfig) config;
                this.mRatioStat.setRequestConfig(mRequestConfig);
                ExtraDotUtils.setRequestConfig(mRequestConfig);
                this.mEngineCallback = mEvaluateRequestConfig.evaluateCallback;
                this.mRecorderCallback = mEvaluateRequestConfig.evaluateCallback;
            } else if (config instanceof RecognitionRequestConfig) {
                this.mRecognitionRequestConfig = (RecognitionRequestConfig) config;
                this.mRequestConfig = (RequestConfig) config;
                this.mRatioStat.setRequestConfig(mRequestConfig);
                ExtraDotUtils.setRequestConfig(mRequestConfig);
                this.mEngineCallback = mRecognitionRequestConfig.recognitionCallback;
                this.mRecorderCallback = mRecognitionRequestConfig.recognitionCallback;
            }
        }
    }

    /**
     * A null list keeps the current list. Otherwise the list is held by reference, so later
     * changes by the caller are seen here.
     */
    void install(List<Evaluator> list) {
        if (list != null) {
            mEvaluatorList = list;
        }
    }

    @Override
    public void start() throws IOException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40261, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without an accepted config, start does nothing, not even logging.
        if (mRequestConfig == null) {
            return;
        }
        String message = LogUtils.stringFormat("%s,isReady = %s," +
                "EvaluatorList size = %d", TAG, isReady, mEvaluatorList.size());
        LogUtils.printLog("voice_engine_start", mRequestConfig, message, System.currentTimeMillis());
        // Per-session state is reset before a possible forward to a replacement engine, so saved
        // error codes and old results from the previous run do not leak into this one.
        onlineErrCode = 0;
        onlineErrMsg = "";
        mRespResult = "";
        if (mReConnEvaluateEngine != null) {
            mReConnEvaluateEngine.start();
            return;
        }
        // Only reached when no replacement engine exists; the start is counted once in the shared
        // stat.
        isEngineStarted = true;
        mRatioStat.onStart();
        if (mIAudioRecorder != null) {
            // With no evaluators installed, only the recorder runs, and its data goes out through
            // the recorder callbacks alone.
            if (mEvaluatorList.size() == 0) {
                startIAudioRecorder();
            } else if (isReady) {
                //子评测器已经回调ready
                for (Evaluator evaluator : mEvaluatorList) {
                    // Evaluators are started before the recorder, so the first buffers have
                    // somewhere to go.
                    evaluator.start();
                }
                startIAudioRecorder();
            } else {
                // Not ready yet: only this engine is registered as callback; evaluators, the
                // recorder and onReady follow later, from onReady.
                if (!isReady) {
                    for (Evaluator evaluator : mEvaluatorList) {
                        evaluator.setCallback(this);
                    }
                }
            }
            // The listener is set in every recorder branch, including the waiting one, so record
            // events reach this engine once recording begins.
            setOnRecordStatusListener();
        } else {
            // With no recorder, evaluators are started directly, and audio must arrive through
            // feed.
            for (Evaluator evaluator : mEvaluatorList) {
                evaluator.start();
            }
        }
    }

    /**
     * The isRecording check lets onReady and start both call this without restarting a running
     * recorder. A start failure is reported as error 19 through reportError.
     */
    private void startIAudioRecorder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mIAudioRecorder != null && !mIAudioRecorder.isRecording()) {
            try {
                mIAudioRecorder.start();
            } catch (Exception e) {
                ExceptionReporter.report(e);
                reportError(VoiceUtils.isZybNativeMode(mRequestConfig),
                        19,
                        "EvaluateEngine,AudioRecorder start error:" + e.getMessage());
            }
        }
    }

    private void setOnRecordStatusListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40263, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mIAudioRecorder == null) {
            return;
        }
        // Routes recorder events to this class's RecorderCallback methods. Pause and resume events
        // are ignored.
        mIAudioRecorder.setOnRecordStatusListener(new OnRecordStatusListener() {
            @Override
            public void onStart(boolean successful) {
                if (PatchProxy.proxy(new Object[]{new Byte(successful ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40289, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                onRecordStart(successful);
            }

            @Override
            public void onRecording(int typ, byte[] buffer) {
                if (PatchProxy.proxy(new Object[]{typ, buffer}, this, changeQuickRedirect, false, 40290, new Class[]{Integer.TYPE, byte[].class}, Void.TYPE).isSupported) {
                    return;
                }
                onRecordData(typ, buffer);
            }

            @Override
            public void onVolume(int volume) {
                if (PatchProxy.proxy(new Object[]{new Integer(volume)}, this, changeQuickRedirect, false, 40291, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Volume is dropped when no config was accepted; the other events are checked in
                // the handlers they call.
                if (mRequestConfig == null) {
                    return;
                }
                onRecordVolume(volume);
            }

            @Override
            public void onStop() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40292, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                onRecordStop();
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onError(int errCode, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(errCode), message}, this, changeQuickRedirect, false, 40293, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                onRecordError(errCode, message);
            }
        });
    }

    public boolean isStarted() {
        return isEngineStarted;
    }


    /**
     * While recording, only the recorder is stopped. The evaluators are stopped afterwards in
     * onRecordStop, once the recorder reports that it has stopped. Otherwise they are stopped here
     * directly.
     */
    @Override
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mRequestConfig == null) {
            return;
        }
        LogUtils.printLog("voice_engine_stop", mRequestConfig, TAG, System.currentTimeMillis());
        isEngineStarted = false;
        if (mReConnEvaluateEngine != null) {
            mReConnEvaluateEngine.stop();
            return;
        }
        if (mIAudioRecorder != null && mIAudioRecorder.isRecording()) {
            mIAudioRecorder.stop();
        } else {
            for (Evaluator evaluator : mEvaluatorList) {
                evaluator.stop();
            }
        }
    }

    /**
     * With stopRecorder the same as stop(); without, the evaluators are stopped at once instead of
     * after the recorder has ended (its source has already ended).
     */
    public void stop(boolean stopRecorder) {
        if (stopRecorder) {
            stop();
            return;
        }
        if (mRequestConfig == null) {
            return;
        }
        isEngineStarted = false;
        // Stops the evaluators of this instance only; the recorder and any replacement engine are
        // left as they are.
        for (Evaluator evaluator : mEvaluatorList) {
            evaluator.stop();
        }
    }

    /**
     * Cancels the recorder and every evaluator, and removes a pending postRespNative run, so no
     * held native result is delivered after the cancel.
     */
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mRequestConfig == null) {
            return;
        }
        LogUtils.printLog("voice_engine_cancel", mRequestConfig, TAG, System.currentTimeMillis());
        // Counted before the forward check, so a cancel on a forwarding engine is also recorded in
        // the shared stat.
        mRatioStat.onCancel();
        isEngineStarted = false;
        if (mReConnEvaluateEngine != null) {
            mReConnEvaluateEngine.cancel();
        } else {
            if (mIAudioRecorder != null) {
                mIAudioRecorder.cancel();
            }
            for (Evaluator evaluator : mEvaluatorList) {
                evaluator.cancel();
            }
            AsyncRunner.remove(postRespNative);
        }
    }

    /**
     * 销毁一次引擎实例
     */
    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40266, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtils.printLog("voice_engine_destroy", mRequestConfig, TAG, System.currentTimeMillis());
        mRatioStat.onDestroy();
        isEngineStarted = false;
        if (mReConnEvaluateEngine != null) {
            mReConnEvaluateEngine.destroy();
        } else {
            mEngineCallback = null;
            if (mIAudioRecorder != null) {
                mIAudioRecorder.stop();
            }
            for (Evaluator evaluator : mEvaluatorList) {
                evaluator.destroy();
            }
            AsyncRunner.remove(postRespNative);
        }
    }

    @Override
    public void onRecordStart(final boolean startSus) {
        if (PatchProxy.proxy(new Object[]{new Byte(startSus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40267, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        VoiceUtils.checkRunOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40298, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (mRecorderCallback != null) {
                    mRecorderCallback.onRecordStart(startSus);
                }
            }
        });
    }

    @Override
    public void onRecordData(final int type, final byte[] data) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), data}, this, changeQuickRedirect, false, 40268, new Class[]{Integer.TYPE, byte[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Each buffer goes to an evaluator by data type: type 0 only to ZybNativeEvaluator
        // instances, type 1 only to the others, and other types to none. For example, a 640-byte
        // type-0 buffer is fed with size 640 to the native evaluator and skipped by the rest.
        for (Evaluator evaluator : mEvaluatorList) {
            if (evaluator instanceof ZybNativeEvaluator) {
                if (type == 0) {
                    evaluator.feed(type, data, data.length);
                }
            } else {
                if (type == 1) {
                    evaluator.feed(type, data, data.length);
                }
            }
        }
        // The raw buffer is also passed unchanged to the recorder callback, after the evaluators
        // have been fed.
        VoiceUtils.checkRunOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40299, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (mRecorderCallback != null) {
                    mRecorderCallback.onRecordData(type, data);
                }
            }
        });
    }

    /**
     * 主动feed引擎
     */
    public void feed(int type, byte[] data, int size) {
        if (PatchProxy.proxy(new Object[]{type, data, new Integer(size)}, this, changeQuickRedirect, false, 40269, new Class[]{Integer.TYPE, byte[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mRequestConfig == null) {
            return;
        }
        if (!isReady) {
            return;
        }
        //子评测器已经回调ready
        for (Evaluator evaluator : mEvaluatorList) {
            if (type == 0) {
                if (evaluator instanceof ZybNativeEvaluator) {
                    evaluator.feed(type, data, size);
                } else {
                    soundAudioFeed(data);
                }
            } else {
                evaluator.feed(type, data, size);
            }
        }
    }

    /**
     * Converts the bytes to shorts with VoiceUtils and hands them to the recorder with the short
     * count. Nothing happens while the recorder is not recording.
     */
    private void soundAudioFeed(byte[] data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 40270, new Class[]{byte[].class}, Void.TYPE).isSupported) {
            return;
        }
        short[] shorts = VoiceUtils.bytes2Shorts(data);
        if (mIAudioRecorder != null &&
                mIAudioRecorder.isRecording()) {
            mIAudioRecorder.soundFeedWithCustomAudio(shorts, shorts.length);
        }
    }


    @Override
    public void onRecordVolume(final int volume) {
        if (PatchProxy.proxy(new Object[]{new Integer(volume)}, this, changeQuickRedirect, false, 40271, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        VoiceUtils.checkRunOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40300, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (mRecorderCallback != null) {
                    mRecorderCallback.onRecordVolume(volume);
                }
            }
        });
    }

    @Override
    public void onRecordStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40272, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mRequestConfig == null || mIAudioRecorder == null) {
            return;
        }
        VoiceUtils.checkRunOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40301, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (mInnerIAudioCallBack != null) {
                    mInnerIAudioCallBack.onStop();
                } else {
                    if (mRecorderCallback != null) {
                        mRecorderCallback.onRecordStop();
                    }
                    if (!mIAudioRecorder.isRecording()) {
                        for (Evaluator evaluator : mEvaluatorList) {
                            evaluator.stop();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRecordError(final int errCode, final String errMessage) {
        if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMessage}, this, changeQuickRedirect, false, 40273, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mRequestConfig == null) {
            return;
        }
        VoiceUtils.checkRunOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40302, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (mRecorderCallback != null) {
                    mRecorderCallback.onRecordError(VoiceUtils.convertErrorCode(mRequestConfig, errCode), errMessage);
                }
            }
        });
    }

    /**
     * 以下为EvaluatorCallback方法:
     */

    @Override
    public void onReady(final Evaluator evaluator) {
        if (PatchProxy.proxy(new Object[]{evaluator}, this, changeQuickRedirect, false, 40274, new Class[]{Evaluator.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mRequestConfig == null || evaluator == null) {
            return;
        }
        String message = LogUtils.stringFormat("%s,isReady = %s", TAG, isReady);
        LogUtils.printLog("voice_engine_ready", mRequestConfig, message, System.currentTimeMillis());
        VoiceUtils.checkRunOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40303, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    evaluator.start();
                    if (!isReady) {
                        startIAudioRecorder();
                        if (mEngineCallback != null) {
                            mEngineCallback.onReady();
                        }
                    }
                    isReady = true;
                } catch (Throwable throwable) {
                    ExceptionReporter.report(throwable);
                }
            }
        });
    }

    /**
     * Error saved from an earlier evaluator failure in the two-evaluator case; when both have
     * ended, it is preferred over the last error. Start resets it.
     */
    private int onlineErrCode = 0;
    private String onlineErrMsg = "";

    /**
     * 任意一种评测器发生错误时,将优先停止其余评测器,防止多余出错回调,然后判断是否需要错误重连操作,否则直接通知上游错误
     *
     * @param evaluator Evaluator
     * @param errCode   int
     * @param errMsg    String
     */
    @Override
    public void onError(final Evaluator evaluator, final int errCode, final String errMsg) {
        if (PatchProxy.proxy(new Object[]{evaluator, new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 40275, new Class[]{Evaluator.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mRequestConfig == null) {
            return;
        }
        VoiceUtils.checkRunOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40304, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (errCode == 195 || errCode == 5) {
                        stop();
                        return;
                    }
                    // Evaluator types 0 and 1 are looked up by EVALUATOR_TYPE; the two-evaluator
                    // branch needs both of them.
                    Evaluator onlineEval = getEvaluator(0);
                    Evaluator nativeEval = getEvaluator(1);
                    if (onlineEval != null && nativeEval != null) {
                        //多评测器
                        boolean nativeIsStopped = nativeEval.getValue(Evaluator.Type.EVALUATOR_STATUS) == 4;
                        boolean onlineIsStopped = onlineEval.getValue(Evaluator.Type.EVALUATOR_STATUS) == 4;
                        // Both evaluators at status 4: this is the final error, so the engine
                        // stops and reports it once.
                        if (nativeIsStopped && onlineIsStopped) {
                            stop();
                            // A saved code wins over the current one. If 100 was saved earlier and
                            // 200 arrives now, the stats and the upper layer both see 100; the
                            // message is chosen the same way.
                            int responseErrCode = (onlineErrCode == 0) ? errCode : onlineErrCode;
                            String responseErrMessage = TextUtils.isEmpty(onlineErrMsg) ? errMsg : onlineErrMsg;
                            errorStatis(false, responseErrCode, "onError() :" + responseErrMessage);
                            StatistUtils.nativeExceptionStatis(mRequestConfig,
                                    "errCode = " +
                                            VoiceUtils.convertErrorCode(mRequestConfig, errCode)
                                            + ",errMsg = "
                                            + errMsg);
                            if (mEngineCallback != null) {
                                mEngineCallback.onError(VoiceUtils.convertErrorCode(mRequestConfig, responseErrCode), responseErrMessage);
                            }
                            // The first-send time and isReady are cleared, so the next session
                            // starts fresh.
                            mRequestConfig.firstSendDataTime = 0;
                            isReady = false;
                        } else {
                            //先停止掉错误的评测器，并保存其错误码
                            evaluator.stop();
                            if (onlineIsStopped) {
                                onlineErrCode = errCode;
                                onlineErrMsg = errMsg;
                            }
                        }
                    } else {
                        //单评测器
                        if (onlineEval != null && ZybOnlineEvaluator.isConnectError(errCode)) {
                            // A reconnect that was started replaces the error report entirely; the
                            // upper layer is told through onReconnect instead.
                            if (onReconnect()) {
                                return;
                            }
                            // No reconnect was possible, so the retry count goes back to 0 before
                            // the error is reported.
                            mRequestConfig.reqContext.retryCount = 0;
                        }
                        stop();
                        // 单评测器或是单离线评测器有错误回调，则是真正意义上的在线或离线评测出错
                        boolean isNative = nativeEval != null;
                        // The failure counts as native whenever a type-1 evaluator exists.
                        errorStatis(isNative, errCode, "onError() :" + errMsg);
                        if (mEngineCallback != null) {
                            mEngineCallback.onError(VoiceUtils.convertErrorCode(mRequestConfig, errCode), errMsg);
                        }
                        isReady = false;
                        mRequestConfig.firstSendDataTime = 0;
                    }
                } catch (Throwable throwable) {
                    ExceptionReporter.report(throwable);
                }
            }
        });
    }

    /**
     * Converts the code once and uses it for the ratio-stat failure, for native or general
     * exception statistics, and for the log line. Any exception is reported and swallowed, so
     * statistics never break the error path.
     */
    private void errorStatis(final boolean isNative, final int errCode, String errMsg) {
        if (PatchProxy.proxy(new Object[]{new Byte(isNative ? (byte) 1 : (byte) 0), new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 40276, new Class[]{Boolean.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            int code = VoiceUtils.convertErrorCode(mRequestConfig, errCode);
            String message = LogUtils.stringFormat("%s,errCode = %d,errMsg = %s", TAG, code, errMsg);
            mRatioStat.onFailed(code, message);
            if (isNative) {
                StatistUtils.nativeExceptionStatis(mRequestConfig, "errCode = " + code + ",errMsg = " + errMsg);
            } else {
                StatistUtils.onExceptionStatis(mRequestConfig, "errCode = " + code + ",errMsg = " + errMsg, message);
            }
            LogUtils.printLog("voice_engine_error", mRequestConfig, message, System.currentTimeMillis());
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Returns true only when a config and a recorder exist, the recorder is still recording or the
     * config uploads after recording completes, retries remain, and mInnerIOnReconnect is set.
     * With maxRetryCount 2, the count goes 0→1 and then 1→2, and the third attempt gets false.
     * True is returned whatever mInnerIOnReconnect.onReconnect returns.
     */
    private boolean onReconnect() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40277, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (mRequestConfig == null || mIAudioRecorder == null) {
            return false;
        }
        if (!mRequestConfig.isRecordCompleteUpload() && !mIAudioRecorder.isRecording()) {
            return false;
        }
        //只有在最大重试次数之内才执行重连操作
        if (mRequestConfig.reqContext.retryCount < mRequestConfig.reqContext.maxRetryCount) {
            // The count is raised before the listener is checked, so an attempt without a listener
            // still uses up a retry.
            mRequestConfig.reqContext.retryCount += 1;
            if (mInnerIOnReconnect != null) {
                mInnerIOnReconnect.onReconnect();
                if (mEngineCallback != null) {
                    mEngineCallback.onReconnect();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Used for local failures (recorder start, result handling). It clears isReady, and records
     * statistics only when an upper callback exists to receive the error.
     */
    private void reportError(final boolean isNative, final int errCode, final String errMsg) {
        if (PatchProxy.proxy(new Object[]{new Byte(isNative ? (byte) 1 : (byte) 0), new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 40278, new Class[]{Boolean.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mRequestConfig == null) {
            return;
        }
        VoiceUtils.checkRunOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40305, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    isReady = false;
                    if (mEngineCallback != null) {
                        errorStatis(isNative, errCode, "local onError() :" + errMsg);
                        mEngineCallback.onError(VoiceUtils.convertErrorCode(mRequestConfig, errCode), errMsg);
                    }
                } catch (Throwable throwable) {
                    ExceptionReporter.report(throwable);
                }
            }
        });
    }

    @Override
    public void onResult(final Evaluator evaluator, final EvaluateResponse resp) {
        if (PatchProxy.proxy(new Object[]{evaluator, resp}, this, changeQuickRedirect, false, 40279, new Class[]{Evaluator.class, EvaluateResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mRequestConfig == null) {
            return;
        }
        VoiceUtils.checkRunOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40294, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if ("Zyb_Cloud".equals(resp.resultSource)) {
                        if (VoiceUtils.isSuccessResponse(resp.status)) {
                            if (resp.result.isFinal) {
                                AsyncRunner.remove(postRespNative);
                                mRatioStat.onSuccess();
                                mRatioStat.onSuccessCallback();
                            }
                            if (mEngineCallback != null) {
                                mEngineCallback.onResult(resp);
                            }
                        } else {
                            if (!mRequestConfig.zybRequestConfig.isUseWebSocket()) {
                                errorStatis(false, resp.status, "onResult() :" + resp.resultOrigin);
                                if (mEngineCallback != null) {
                                    mEngineCallback.onError(VoiceUtils.convertErrorCode(mRequestConfig, resp.status),
                                            resp.resultOrigin);
                                }
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    ExceptionReporter.report(throwable);
                    // A failure while handling the result becomes local error 18, reported through
                    // reportError.
                    reportError(false, 18,
                            "EvaluateEngine,onResult:" + throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void onResultV2(final Evaluator evaluator, final EvaluateResponse resp, final String result) {
        if (PatchProxy.proxy(new Object[]{evaluator, resp, result}, this, changeQuickRedirect, false, 40280, new Class[]{Evaluator.class, EvaluateResponse.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mRequestConfig == null) {
            return;
        }
        VoiceUtils.checkRunOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40295, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (resp.isFinalV2 || VoiceUtils.isZybOnlineMode(mRequestConfig)) {
                        if ("Zyb_Cloud".equals(resp.resultSource)) {
                            if (VoiceUtils.isSuccessResponse(resp.status)) {
                                if (resp.isFinalV2) {
                                    AsyncRunner.remove(postRespNative);
                                    mRatioStat.onSuccess();
                                    mRatioStat.onSuccessCallback();
                                }
                                // Storing the cloud result makes a later native result be dropped
                                // as a duplicate.
                                mRespResult = result;
                                if (mEngineCallback != null) {
                                    mEngineCallback.onResultV2(result);
                                }
                                StatistUtils.engineControlStatis(mRequestConfig, false);
                            } else {
                                if (!mRequestConfig.zybRequestConfig.isUseWebSocket()) {
                                    errorStatis(false, resp.status, "onResult() :" + resp.resultOrigin);
                                    if (mEngineCallback != null) {
                                        mEngineCallback.onError(VoiceUtils.convertErrorCode(mRequestConfig, resp.status),
                                                resp.resultOrigin);
                                    }
                                }
                            }
                            // In mix mode, any cloud response, success or failure, cancels the
                            // type-1 evaluator.
                            if (VoiceUtils.isZybMixMode(mRequestConfig)) {
                                Evaluator nativeEvaluator = getEvaluator(1);
                                if (nativeEvaluator != null) {
                                    nativeEvaluator.cancel();
                                }
                            }
                        } else if ("Zyb_Native".equals(resp.resultSource)) {
                            //如果有了响应，本地去重
                            if (!TextUtils.isEmpty(mRespResult)) {
                                // A result is already held or delivered, so this native result is
                                // dropped.
                                return;
                            }
                            mRespResult = result;
                            // Success is counted when the native result arrives; onSuccessCallback
                            // is counted only when postRespNative actually delivers it.
                            mRatioStat.onSuccess();
                            if (VoiceUtils.isZybMixMode(mRequestConfig)) {
                                // In mix mode, the native result is held back for
                                // nativeResultWaitTime so that a final cloud result can cancel it
                                // (see AsyncRunner.remove above). In other modes it is posted at
                                // once.
                                AsyncRunner.postDelayed(postRespNative, mRequestConfig.zybRequestConfig.nativeResultWaitTime);
                            } else {
                                AsyncRunner.postDelayed(postRespNative, 0);
                            }
                        }
                    } else {
                        if (evaluator instanceof ZybNativeEvaluator) {
                            if (mEngineCallback != null) {
                                mEngineCallback.onResultV2(result);
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    ExceptionReporter.report(throwable);
                    reportError(false, 18,
                            "EvaluateEngine,onResult:" + throwable.getMessage());
                }
            }
        });
    }

    /**
     * Delivers the held native result only if a callback, a non-empty mRespResult and a type-1
     * evaluator all exist. It then sets that evaluator's status to 3 and, in mix mode, cancels the
     * type-0 evaluator. Cancel, destroy and a final cloud result remove it before it runs.
     */
    Task postRespNative = new Task() {
        @Override
        public void work() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40296, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            try {
                Evaluator nativeEvaluator = getEvaluator(1);
                if (mEngineCallback != null && !TextUtils.isEmpty(mRespResult) && nativeEvaluator != null) {
                    mEngineCallback.onResultV2(mRespResult);
                    mRatioStat.onSuccessCallback();
                    nativeEvaluator.setValue(Evaluator.Type.EVALUATOR_STATUS, 3);
                    // Cleared after delivery, so a repeated run of this task does nothing.
                    mRespResult = null;
                    StatistUtils.engineControlStatis(mRequestConfig, true);
                    if (VoiceUtils.isZybMixMode(mRequestConfig)) {
                        Evaluator onlineEvaluator =
                                getEvaluator(0);
                        if (onlineEvaluator != null) {
                            onlineEvaluator.cancel();
                        }
                    }
                }
            } catch (Throwable throwable) {
                ExceptionReporter.report(throwable);
                reportError(true,
                        18,
                        "EvaluateEngine,"
                                + throwable.getMessage());
            }
        }
    };

    /** Shared with the engine that replaces this one on reconnect, so the statistics go on. */
    final SucRatioStat mRatioStat;

    /**
     * Without a shared stat, a fresh one tagged "Zyb_Mix" is made.
     */
    public EvaluateEngine(RequestConfig config) {
        this(config, new SucRatioStat("Zyb_Mix"));
    }

    public EvaluateEngine(RequestConfig config, SucRatioStat ratioStat) {
        // The stat must be assigned before setConfig, because setConfig calls
        // mRatioStat.setRequestConfig.
        mRatioStat = ratioStat;
        setConfig(REQ_CONFIG, config);
    }

    /**
     * Returns the first evaluator in list order whose EVALUATOR_TYPE value equals type, or null
     * when none matches or the list is empty.
     */
    public Evaluator getEvaluator(int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 40281, new Class[]{Integer.TYPE}, Evaluator.class);
        if (proxyResult.isSupported) {
            return (Evaluator) proxyResult.result;
        }
        for (Evaluator evaluator : mEvaluatorList) {
            if (type == evaluator.getValue(Evaluator.Type.EVALUATOR_TYPE)) {
                return evaluator;
            }
        }
        return null;
    }

    @Override
    public void onEnd(final Evaluator evaluator, final int reason) {
        if (PatchProxy.proxy(new Object[]{evaluator, new Integer(reason)}, this, changeQuickRedirect, false, 40282, new Class[]{Evaluator.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mRequestConfig == null) {
            return;
        }
        LogUtils.printLog("voice_engine_end", mRequestConfig, TAG, System.currentTimeMillis());
        VoiceUtils.checkRunOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40297, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                isReady = false;
                if (mEngineCallback != null) {
                    mEngineCallback.onEnd();
                }
            }
        });
    }

    @Override
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40283, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mIAudioRecorder != null) {
            mIAudioRecorder.pause();
        }
    }

    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mIAudioRecorder != null) {
            mIAudioRecorder.resume();
        }
    }

    /**
     * Once set, start, stop, cancel and destroy delegate to this engine.
     */
    void setOnReconnectEvaluateEngine(EvaluateEngine evaluateEngine) {
        this.mReConnEvaluateEngine = evaluateEngine;
    }

    /**
     * When set, onRecordStop notifies only this callback and skips the upper callback and the
     * evaluator stop.
     */
    void setRecorderStatus(IAudioCallBack iAudioCallBack) {
        mInnerIAudioCallBack = iAudioCallBack;
    }

    /**
     * Needed for onReconnect to succeed; without it, connect errors are reported as errors.
     */
    void setReconnect(IOnReconnect iOnReconnect) {
        this.mInnerIOnReconnect = iOnReconnect;
    }

    public interface IAudioCallBack {
        void onStop();
    }

    public interface IOnReconnect {
        boolean onReconnect();
    }
}
