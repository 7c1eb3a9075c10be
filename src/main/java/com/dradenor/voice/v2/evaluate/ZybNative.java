/*
 * Wraps a StreamRecognizer so an audio session can be loaded, started, fed and finished without
 * blocking the caller's thread. Every recognizer method call runs as a task on one single-thread
 * executor, so model loading, session start, feed drains, stop, cancel and destroy reach the
 * engine in the order they were submitted. feed puts chunks into a shared list and schedules a
 * drain task only when the feed gate is open; the drain task empties the list and then reopens the
 * gate. Results and errors go back through ResultCallBack on the executor thread, and the volatile
 * flags isInited and isStarted let callers drop work that no longer applies.
 */
package com.dradenor.voice.v2.evaluate;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.voice.audio_model.ModelResRoot;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.news.config.zyb.ZYBRequestConfig;
import com.dradenor.voice.v1.evaluate.upload.UploadDataWrapper;
import com.dradenor.voice.v1.evaluate.upload.UploadUtil;
import com.dradenor.voice.v1.evaluate.utils.ExtraDotUtils;
import com.dradenor.voice.v1.evaluate.utils.LogUtils;
import com.dradenor.voice.v1.evaluate.utils.StatistUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import com.dradenor.tp.CommonThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.speech.StreamRecognizer;

public class ZybNative {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile because initNative sets it on the calling thread while a failed load or destroy
     * clears it on the executor thread; null means there is no engine, and most public methods
     * return early on it.
     */
    private volatile StreamRecognizer nativeEngine;

    /**
     * Upper bound on the record timeout passed to loadModel; a larger nativeTimeout from the ZYB
     * request config is clamped down to this value.
     */
    private final int NATIVE_TIMEOUT = 300;
    // 缓冲区Feed状态标记
    // 前一个Feed使用完成，允许新Feed操作
    private final int ALLOW_FEED_STATUS = 0;
    private final int WAITING_FEED_STATUS = 1;     // 上一个Feed正在执行，等候执行完后，修改为 ALLOW_FEED_STATUS

    /**
     * Gate between feed and the drain task: feed switches it to WAITING when it schedules a drain,
     * and it goes back to ALLOW only in finishDrain, in the drain's failure path or after a
     * successful start, so feeds arriving while a drain is pending only enqueue.
     */
    private volatile int mFeedStatus = ALLOW_FEED_STATUS;
    /**
     * Chunks waiting for the recognizer, filled by feed and emptied by the drain task;
     * synchronizedList makes each call atomic, and its own monitor is also the lock that
     * finishDrain and the failure path hold.
     */
    private volatile List<UploadDataWrapper> list = Collections.synchronizedList(new LinkedList<UploadDataWrapper>());
    private ResultCallBack resultCallBack;
    private volatile boolean isInited = false;
    private volatile boolean isStarted = false;
    /**
     * One-shot flags armed by each start task, so the first chunk fed and the first chunk result
     * of a session are each reported to statistics once.
     */
    private volatile boolean isFirstFeed = false;
    private volatile boolean isFirstFeedResult = false;

    private RequestConfig reqConfig;
    /**
     * Private copy of conf.refTextV2 taken in initNative and used later by start to build the
     * recognizer params.
     */
    private String[] refTextV2;
    /**
     * Runs tasks one at a time in submission order, so no two recognizer calls overlap and each
     * task sees what earlier tasks left behind.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new CommonThreadFactory("ZybNative"));


    /**
     * Ends the current session without a final result. isStarted is cleared at once on the calling
     * thread so later feed and stop calls do nothing, then the recognizer is released after any
     * tasks already queued. nativeEngine and isInited are left as they are, so start can open a
     * new session without another initNative.
     */
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54416, new Class[0], Void.TYPE).isSupported || nativeEngine == null || !isStarted) {
            return;
        }

        isStarted = false;
        executor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54422, new Class[0], Void.TYPE).isSupported) {
                    try {
                        nativeEngine.releaseRecognizer();
                        StatistUtils.nativeCancelStatis(reqConfig);
                        StatistUtils.onCustomStatis(reqConfig, "Native is canceled");
                    } catch (Exception e) {
                        ExceptionReporter.report(e);
                    }
                }
            }
        });

    }

    /**
     * Clears both flags at once, then closes the engine after the queued work and nulls
     * nativeEngine, after which every public call except initNative returns early. Does nothing
     * when nativeEngine is already null.
     */
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54417, new Class[0], Void.TYPE).isSupported || nativeEngine == null) {
            return;
        }

        isStarted = false;
        isInited = false;
        executor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54423, new Class[0], Void.TYPE).isSupported) {
                    try {
                        // Checked again here because a model-load task queued before this one may
                        // have failed and already cleared the field.
                        if (nativeEngine != null) {
                            nativeEngine.close();
                            nativeEngine = null;
                        }
                    } catch (Exception e) {
                        ExceptionReporter.report(e);
                    }
                }
            }
        });

    }

    /**
     * Queues one chunk and schedules a drain if none is pending. Chunks are dropped while there is
     * no engine or while isStarted is false, which includes audio fed before the start task's
     * createRecognizer has succeeded.
     */
    public void feed(byte[] audioBytes, int size) {
        if (!PatchProxy.proxy(new Object[]{audioBytes, Integer.valueOf(size)}, this, changeQuickRedirect, false, 54414, new Class[]{byte[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (nativeEngine == null || !isStarted) {
                return;
            }

            UploadDataWrapper wrapper = new UploadDataWrapper();
            wrapper.setBytes(audioBytes);
            wrapper.setSize(size);
            if (list == null) {
                list = Collections.synchronizedList(new LinkedList<UploadDataWrapper>());
            }

            list.add(wrapper);

            // Only the call that finds the gate open schedules a drain; while it is WAITING, new
            // chunks just join the list and are taken by the drain task that is running or queued.
            if (mFeedStatus == ALLOW_FEED_STATUS) {
                mFeedStatus = WAITING_FEED_STATUS;
                executor.execute(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54420, new Class[0], Void.TYPE).isSupported) {
                            try {
                                // The size check alone could miss a chunk added just after it, so
                                // the loop ends only when finishDrain, holding the list lock, sees
                                // the list empty and reopens the gate in one step; a chunk added
                                // after that finds the gate open and schedules a new drain.
                                while (list.size() > 0 || !finishDrain()) {
                                    UploadDataWrapper wrapper = list.remove(0);
                                    if (isFirstFeed) {
                                        StatistUtils.nativeFirstFeedStatis(reqConfig);
                                        isFirstFeed = false;
                                    }

                                    // Chunks reach the recognizer in the order they were queued,
                                    // each passed with its stored size and byte array.
                                    String result = nativeEngine.recognizeChunk(wrapper.getSize(), wrapper.getBytes());


                                    // Partial results are forwarded only in real-time mode and
                                    // only when not empty; otherwise the caller gets just the
                                    // final result produced by stop.
                                    if (resultCallBack != null && reqConfig.realTimeMode && !TextUtils.isEmpty(result)) {
                                        resultCallBack.onResult(result);
                                    }

                                    // Reported once per session with the first chunk's result,
                                    // even when that result is empty.
                                    if (isFirstFeedResult) {
                                        StatistUtils.nativeFirstResultStatis(reqConfig, result);
                                        isFirstFeedResult = false;
                                    }
                                }

                                // This is reached only after a full drain; finishDrain() has set
                                // ALLOW. If recognizeChunk throws, the queued chunks are dropped
                                // and the status is set back to ALLOW.

                            } catch (Exception e) {
                                ExceptionReporter.report(e);
                                // Holds the same monitor as finishDrain, so clearing the queue and
                                // reopening the gate happen as one step with respect to the drain
                                // check.
                                synchronized (list) {
                                    list.clear();
                                    mFeedStatus = ALLOW_FEED_STATUS;
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Creates the engine on the calling thread and loads the model on the executor. If a model is
     * already loaded, only onReady is sent again and the new conf is ignored. conf and
     * conf.refTextV2 must be non-null, since the array length is read here. The engine is
     * published before loadModel runs, so start may pass its null check early, but its task still
     * runs after the load task because the executor is sequential.
     */
    public void initNative(RequestConfig conf, ModelResRoot modelResRoot) {
        if (!PatchProxy.proxy(new Object[]{conf, modelResRoot}, this, changeQuickRedirect, false, 54412, new Class[]{RequestConfig.class, ModelResRoot.class}, Void.TYPE).isSupported) {
            if (isInited && nativeEngine != null) {
                if (resultCallBack != null) {
                    resultCallBack.onReady();
                }
                ExtraDotUtils.onStatistic(conf, "8_7 (" + isInited + ", " + (nativeEngine != null) + ", " + (resultCallBack != null) + ")");
                return;
            }

            ExtraDotUtils.onStatistic(conf, "8_8 (" + isInited + ", " + (nativeEngine != null) + ", " + (resultCallBack != null) + ")");

            this.reqConfig = conf;

            this.refTextV2 = new String[conf.refTextV2.length];
            System.arraycopy(conf.refTextV2, 0, this.refTextV2, 0, conf.refTextV2.length);

            StreamRecognizer engine = new StreamRecognizer();
            engine.sessionId = "";
            engine.startTime = 0L;
            nativeEngine = engine;

            final RequestConfig requestConfig = conf;
            final ModelResRoot modelResRoot2 = modelResRoot;
            executor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54418, new Class[0], Void.TYPE).isSupported) {
                        try {
                            JSONObject parameters = new JSONObject();

                            // The model directory is passed with a trailing slash added to
                            // dirPath.
                            parameters.put("dir", modelResRoot2.dirPath + "/");             //模型路径

                            parameters.put("model_type", 5);

                            int nativeTimeoutTmp = NATIVE_TIMEOUT;
                            if (requestConfig.zybRequestConfig != null) {
                                nativeTimeoutTmp = requestConfig.zybRequestConfig.nativeTimeout;
                            }

                            // The timeout is the smaller of the config value and 300: a
                            // nativeTimeout of 500 becomes 300, 120 stays 120, and without a ZYB
                            // config 300 is used.
                            nativeTimeoutTmp = nativeTimeoutTmp > NATIVE_TIMEOUT ? NATIVE_TIMEOUT : nativeTimeoutTmp;
                            parameters.put("record_timeout", nativeTimeoutTmp);
                            int status = nativeEngine.loadModel(parameters);
                            // Only status 0 counts as loaded; any other status, like an exception,
                            // clears the engine and sends error code 21 to the callback.
                            if (status == 0) {
                                isInited = true;

                                if (resultCallBack != null) {
                                    resultCallBack.onReady();
                                }
                            } else {
                                isInited = false;
                                nativeEngine = null;
                                if (resultCallBack != null) {
                                    resultCallBack.onError(21, LogUtils.stringFormat("NativeError: Init() status is %s", status));
                                }
                            }
                        } catch (Exception e) {
                            isInited = false;
                            nativeEngine = null;
                            if (resultCallBack != null) {
                                resultCallBack.onError(21, ",NativeError: Init() " + e.getMessage());
                            }
                        }
                        // Runs after both success and failure, reporting whether the model loaded.
                        StatistUtils.nativeEngineInitStatis(reqConfig, isInited);
                    }
                }
            });
        }
    }

    /**
     * Must be called before initNative to receive onReady or load errors, because those are sent
     * only if a callback is present when the load task finishes.
     */
    public void setResultCallBack(ResultCallBack callBack) {
        this.resultCallBack = callBack;
    }

    /**
     * Called by the drain loop once the list looks empty. Under the list lock it reopens the gate
     * and returns true when the list really is empty, or returns false so the loop takes the chunk
     * that just arrived.
     */
    private boolean finishDrain() {
        synchronized (list) {
            if (list.isEmpty()) {
                mFeedStatus = ALLOW_FEED_STATUS;
                return true;
            }
            return false;
        }
    }

    /**
     * Opens a recognizer session on the executor and returns without scheduling anything if there
     * is no engine. On status 0, isStarted becomes true and the feed gate reopens; a non-zero
     * status or an exception sends error code 22 to the callback.
     */
    public void start() {
        boolean z = false;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54413, new Class[0], Void.TYPE).isSupported) {
            if (nativeEngine == null) {
                ExtraDotUtils.onStatistic("8_9 (" + (nativeEngine == null) + ")");
                return;
            }

            if (nativeEngine == null) {
                z = true;
            }
            ExtraDotUtils.onStatistic("8_10 (" + z + ")");
            executor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54419, new Class[0], Void.TYPE).isSupported) {
                        try {
                            JSONObject recParams = new JSONObject();

                            // The sample rate is fixed at 16000 whatever the config says.
                            double sampleRate = 16000.0f;
                            recParams.put("sample_rate", sampleRate);

                            // Params are built from the stored config and the refTextV2 copy, both
                            // taken in initNative, so initNative must have been called first.
                            JSONObject params = UploadUtil.constructNativeParams(reqConfig, refTextV2);

                            recParams.put("params", params);

                            recParams.put("session_id", reqConfig.sessionUUID);
                            ExtraDotUtils.onStatistic("8_11 (" + (nativeEngine == null) + ")");
                            int status = nativeEngine.createRecognizer(recParams);
                            if (status == 0) {
                                isStarted = true;
                                // Reopens the feed gate for the new session.
                                mFeedStatus = ALLOW_FEED_STATUS;
                            } else {
                                isStarted = false;
                                if (resultCallBack != null) {
                                    resultCallBack.onError(22, LogUtils.stringFormat("NativeError: Start() status is %s", status));
                                }
                            }

                            // Armed even when createRecognizer failed.
                            isFirstFeed = true;
                            isFirstFeedResult = true;

                            ExtraDotUtils.onStatistic("8_12 (before StatistUtils.nativeStartStatis)");
                            StatistUtils.nativeStartStatis(reqConfig);

                        } catch (Exception e) {
                            ExtraDotUtils.onStatistic("8_13 (" + e.getMessage() + ")");
                            isStarted = false;
                            if (resultCallBack != null) {
                                resultCallBack.onError(22, ",NativeError: Start() " + e.getMessage());
                            }
                        }
                    }
                }
            });
        }
    }

    public void stop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54415, new Class[0], Void.TYPE).isSupported) {
            if (nativeEngine != null && isStarted) {
                executor.execute(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54421, new Class[0], Void.TYPE).isSupported) {
                            try {
                                // 等待已送入的音频全部处理完
                                if (list != null && list.size() > 0) {
                                    // Puts this task back on the executor while chunks are still
                                    // queued, so getFinalResult runs only once every chunk fed
                                    // before stop has gone through recognizeChunk.
                                    executor.execute(this);
                                    return;
                                }

                                // Cleared before the final result is fetched, so chunks fed from
                                // now on are dropped instead of queued.
                                isStarted = false;
                                long start = System.currentTimeMillis();
                                String result = nativeEngine.getFinalResult();
                                if (resultCallBack != null) {
                                    // The final result is forwarded whether or not real-time mode
                                    // is on.
                                    resultCallBack.onResult(result);
                                }

                                StatistUtils.nativeStopResultStatis(reqConfig, start, result);
                            } catch (Exception e) {
                                ExceptionReporter.report(e);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Callbacks run on the executor thread. This class sends error code 21 for a failed model load
     * and 22 for a failed recognizer start; onResult receives partial results from the drain and
     * the final result from stop.
     */
    public interface ResultCallBack {
        void onReady();

        void onResult(String json);

        void onError(int i, String str);
    }

}
