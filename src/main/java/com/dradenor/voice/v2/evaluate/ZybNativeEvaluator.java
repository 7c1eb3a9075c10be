/*
 * Adapts ZybNative to the Evaluator interface, turning its JSON results and error codes into
 * EvaluatorCallback events and keeping a request status for getValue. The calls must come in
 * order: applyConfig creates a fresh ZybNative, setCallback wires the result handler and starts
 * the model load, then start and feed, and finally stop, cancel or destroy. mReqRespStatus is 1
 * after configuring, 2 after start, 3 once a result is delivered and 4 after any error, while
 * errorCode and errorMsg hold the last error. mRatioStat records start, success, failure, cancel
 * and destroy for success-rate statistics.
 */
package com.dradenor.voice.v2.evaluate;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.log.SLog;
import com.dradenor.voice.audio_model.ModelResRoot;
import com.dradenor.voice.v1.evaluate.news.EvaluateResponse;
import com.dradenor.voice.v1.evaluate.news.EvaluatorInnerObj;
import com.dradenor.voice.v1.evaluate.news.config.GlobalConfig;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.news.inter.Evaluator;
import com.dradenor.voice.v1.evaluate.news.inter.EvaluatorCallback;
import com.dradenor.voice.v1.evaluate.utils.ExtraDotUtils;
import com.dradenor.voice.v1.evaluate.utils.LogUtils;
import com.dradenor.voice.v1.evaluate.utils.SucRatioStat;

import org.json.JSONObject;

public class ZybNativeEvaluator implements Evaluator {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ZybNativeEvaluator";

    private RequestConfig mReqConfig;
    private ZybNative mZybNative;
    /**
     * Stops start from running twice; cleared again by stop, cancel and destroy.
     */
    private volatile boolean isStarted;
    private int mReqRespStatus;

    private int errorCode;
    private String errorMsg = "";
    private final SucRatioStat mRatioStat = new SucRatioStat("Zyb_Native");
    @NonNull
    private final ModelResRoot mModelResRoot;

    public ZybNativeEvaluator(@NonNull ModelResRoot modelResRoot) {
        mModelResRoot = modelResRoot;
    }

    /**
     * Each call replaces mZybNative with a new ZybNative that has no model loaded, so setCallback
     * must follow before anything can run.
     */
    @Override
    public void applyConfig(GlobalConfig globalConfig, RequestConfig reqConfig) {
        if (!PatchProxy.proxy(new Object[]{globalConfig, reqConfig}, this, changeQuickRedirect, false, 54424, new Class[]{GlobalConfig.class, RequestConfig.class}, Void.TYPE).isSupported) {
            this.mReqConfig = reqConfig;
            mZybNative = new ZybNative();
            mReqRespStatus = 1;
            mRatioStat.setRequestConfig(mReqConfig);

            ExtraDotUtils.onStatistic(reqConfig, "8_1 (applyConfig)");
        }
    }

    /**
     * Does nothing until applyConfig has run. Installs the adapter as the ZybNative callback and
     * then calls initNative, so registering the callback is what loads the model; the caller's
     * onReady comes when loading finishes.
     */
    @Override
    public void setCallback(final EvaluatorCallback callback) {
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 54425, new Class[]{EvaluatorCallback.class}, Void.TYPE).isSupported) {
            if (mReqConfig == null || mZybNative == null) {
                ExtraDotUtils.onStatistic("8_2 (" + (mReqConfig == null) + ", " + ((mZybNative == null) ? true : false) + ")");
                return;
            }

            ExtraDotUtils.onStatistic("8_3 (" + (mReqConfig != null) + ", " + (mZybNative != null ? true : false) + ")");

            mZybNative.setResultCallBack(new ZybNative.ResultCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onError(int code, String errorResp) {
                    if (!PatchProxy.proxy(new Object[]{Integer.valueOf(code), errorResp}, this, changeQuickRedirect, false, 54433, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        mReqRespStatus = 4;
                        errorCode = code;
                        errorMsg = errorResp;

                        // code 未包含HttpCode和RequestCode，使用单独error code段，1W开头
                        mRatioStat.onFailed(code + 10000, errorResp);
                        callback.onError(ZybNativeEvaluator.this, code, errorResp);
                    }
                }

                @Override
                public void onReady() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54432, new Class[0], Void.TYPE).isSupported) {
                        callback.onReady(ZybNativeEvaluator.this);
                    }
                }

                @Override
                public void onResult(String source) {
                    boolean final_flag;
                    String jsonResult;
                    int status;
                    if (!PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 54434, new Class[]{String.class}, Void.TYPE).isSupported) {
                        SLog.i(TAG, "onResult");
                        try {
                            JSONObject result = new JSONObject(source);
                            status = result.optInt("status", 0);
                            jsonResult = source;
                            if (result.optInt("is_final") == 1) {
                                final_flag = true;
                            } else {
                                final_flag = false;
                            }

                            EvaluateResponse response = new EvaluateResponse();
                            response.resultOrigin = jsonResult;
                            response.status = status;
                            response.resultSource = "Zyb_Native";

                            // Final results with status 0 always reach the caller, intermediate
                            // ones only in real-time mode; the raw JSON is passed on unchanged.
                            if (status == 0) {
                                if (final_flag || mReqConfig.realTimeMode) {
                                    response.isFinalV2 = final_flag;
                                    callback.onResultV2(ZybNativeEvaluator.this, response, jsonResult);
                                    mReqRespStatus = 3;
                                }
                            } else {
                                mReqRespStatus = 4;
                                errorCode = status;
                                errorMsg = LogUtils.stringFormat("NativeError: Status is %d, isFinal is %s", status, final_flag);
                                mRatioStat.onFailed(errorCode, errorMsg);
                                callback.onError(ZybNativeEvaluator.this, errorCode, errorMsg);
                            }

                            // Success is counted only for a final result with status 0.
                            if (final_flag && status == 0) {
                                LogUtils.printLog("voice_evaluate_result", mReqConfig, TAG, System.currentTimeMillis());
                                mRatioStat.onSuccess();
                            }
                        } catch (Exception e) {
                            ExceptionReporter.report(e);
                            ExtraDotUtils.onStatistic("8_4 exception = " + e.getMessage());
                        }
                    }
                }
            });

            mReqRespStatus = 1;
            mZybNative.initNative(mReqConfig, mModelResRoot);
        }
    }

    /**
     * Ignored while already started or before applyConfig. Clears the last error and asks
     * ZybNative to open a session; the status becomes 2 before the native start task has run, so a
     * later native failure moves it to 4 through onError.
     */
    @Override
    public void start() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54426, new Class[0], Void.TYPE).isSupported) {
            if (!isStarted && mReqConfig != null && mZybNative != null) {
                LogUtils.printLog("voice_evaluate_start", mReqConfig, TAG, System.currentTimeMillis());
                mRatioStat.onStart();
                errorCode = 0;
                errorMsg = "";
                isStarted = true;
                mZybNative.start();
                mReqRespStatus = 2;
                SLog.i(TAG, "start");
                return;
            }

            ExtraDotUtils.onStatistic("8_5 (" + isStarted + ", " + (mReqConfig == null) + ", " + ((mZybNative == null) ? true : false) + ")");
        }
    }

    /**
     * seq is not passed on, and offset goes to ZybNative as the chunk size, so it should be the
     * number of valid bytes in src.
     */
    @Override
    public void feed(int seq, byte[] src, int offset) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(seq), src, Integer.valueOf(offset)}, this, changeQuickRedirect, false, 54427, new Class[]{Integer.TYPE, byte[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            ExtraDotUtils.onStatistic("8_6 (" + ((mZybNative != null) ? true : false) + ")");

            if (mZybNative != null) {
                mZybNative.feed(src, offset);
            }
        }
    }

    /**
     * Clears isStarted so start can run again; the final result arrives later through onResult
     * once ZybNative has drained the queued audio.
     */
    @Override
    public void stop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54428, new Class[0], Void.TYPE).isSupported) {
            if (mZybNative != null) {
                LogUtils.printLog("voice_evaluate_stop", mReqConfig, TAG, System.currentTimeMillis());
                isStarted = false;
                mZybNative.stop();
            }
        }
    }

    /**
     * Counts a cancel even when no ZybNative exists; the native side then ends the session without
     * a final result.
     */
    @Override
    public void cancel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54429, new Class[0], Void.TYPE).isSupported) {
            mRatioStat.onCancel();
            if (mZybNative != null) {
                LogUtils.printLog("voice_evaluate_cancel", mReqConfig, TAG, System.currentTimeMillis());
                isStarted = false;
                mZybNative.cancel();
            }
        }
    }

    /**
     * Counts a destroy even when no ZybNative exists, then has ZybNative close its engine.
     */
    @Override
    public void destroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54430, new Class[0], Void.TYPE).isSupported) {
            mRatioStat.onDestroy();
            if (mZybNative != null) {
                LogUtils.printLog("voice_evaluate_destroy", mReqConfig, TAG, System.currentTimeMillis());
                isStarted = false;
                mZybNative.destroy();
            }
        }
    }

    /**
     * EVALUATOR_TYPE gives 1. For EVALUATOR_STATUS, an EvaluatorInnerObj passed as the first
     * option is filled with the last error code and message, and the current status is returned;
     * any other type gives 0.
     */
    @SuppressWarnings("unchecked")
    @Override
    public int getValue(Type type, Object... options) {
        if (type == Type.EVALUATOR_TYPE) {
            return 1;
        } else if (type == Type.EVALUATOR_STATUS) {
            if (options != null && options.length > 0) {

                Object obj = options[0];
                if (obj instanceof EvaluatorInnerObj) {
                    EvaluatorInnerObj innerObj = ((EvaluatorInnerObj) obj);
                    innerObj.errorCode = errorCode;
                    innerObj.errorMsg = errorMsg;
                }
            }
            return mReqRespStatus;
        }

        return 0;
    }

    /**
     * Only an Integer value with EVALUATOR_STATUS changes anything, and it overwrites the request
     * status directly; the body returns 0 in every case.
     */
    @SuppressWarnings("unchecked")
    @Override
    public int setValue(Type type, Object optionsObj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type, optionsObj}, this, changeQuickRedirect, false, 54431, new Class[]{Type.class, Object.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }

        if (type == Type.EVALUATOR_STATUS && optionsObj instanceof Integer) {
            mReqRespStatus = (int) optionsObj;
        }

        return 0;
    }
}
