/*
 * Turns each raw upload result into an EvaluateResponse and decides whether the callback gets it.
 * onResultData parses rawMsg as JSON and picks a path from the operation type, the WebSocket flag
 * and real-time mode. Delivered responses go through notifyResponseV2, which counts failures in
 * mRatioStat when the WebSocket flag is off. Every parsed message is then logged, and on a final
 * success, timing is recorded and retry state is cleared in the shared mRequestConfig.
 */
package com.dradenor.voice.v2.evaluate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.voice.v1.evaluate.news.EvaluateResponse;
import com.dradenor.voice.v1.evaluate.news.ZybOnlineEvaluator;
import com.dradenor.voice.v1.evaluate.news.inter.EvaluatorCallback;
import com.dradenor.voice.v1.evaluate.upload.UploadResultData;
import com.dradenor.voice.v1.evaluate.utils.LogUtils;
import com.dradenor.voice.v1.evaluate.utils.StatistUtils;
import com.dradenor.voice.v1.evaluate.utils.VoiceUtils;

import org.json.JSONObject;

public class ZybOnlineEvaluatorV2 extends ZybOnlineEvaluator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Failures are counted here only when the WebSocket flag is off. The callback is invoked
     * whatever the status.
     */
    private void notifyResponseV2(EvaluatorCallback evaluatorCallback, EvaluateResponse evaluateResponse,
                                  String originMsg) {
        if (PatchProxy.proxy(new Object[]{evaluatorCallback, evaluateResponse, originMsg}, this, changeQuickRedirect, false, 54436, new Class[]{EvaluatorCallback.class, EvaluateResponse.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!VoiceUtils.isSuccessResponse(evaluateResponse.status)) {
            if (!mRequestConfig.zybRequestConfig.isUseWebSocket()) {
                // Appending "" turns a null resultOrigin into the text "null".
                mRatioStat.onFailed(evaluateResponse.status, evaluateResponse.resultOrigin + "");
            }
        }
        evaluatorCallback.onResultV2(this, evaluateResponse, originMsg);
    }

    @Override
    public void onResultData(UploadResultData uploadResultData, EvaluatorCallback evaluatorCallback) {
        if (PatchProxy.proxy(new Object[]{uploadResultData, evaluatorCallback}, this, changeQuickRedirect, false, 54435, new Class[]{UploadResultData.class, EvaluatorCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(uploadResultData.rawMsg);
            // A message without a status field counts as 0.
            int status = jSONObject.optInt("status", 0);

            EvaluateResponse evaluateResponse = new EvaluateResponse();
            evaluateResponse.resultOrigin = uploadResultData.rawMsg;
            evaluateResponse.resultSource = "Zyb_Cloud";
            evaluateResponse.status = status;
            // Stays true on every path that never reads is_final, so non-WebSocket results always
            // count as final.
            boolean isFinal = true;
            if (mRequestConfig.getOperationType() != 0) {
                evaluateResponse.isFinalV2 = true;
                // Non-zero operation types set the status to 3 directly instead of going through
                // setReqRespStatus.
                mReqRespStatus = 3;
                if (mRequestConfig.zybRequestConfig.isUseWebSocket() && mRequestConfig.realTimeMode) {
                    isFinal = jSONObject.optInt("is_final") == 1;
                    evaluateResponse.isFinalV2 = isFinal;
                }
                notifyResponseV2(evaluatorCallback, evaluateResponse, uploadResultData.rawMsg);
            } else {
                if (mRequestConfig.zybRequestConfig.isUseWebSocket()) {
                    isFinal = jSONObject.optInt("is_final") == 1;
                    // Non-real-time WebSocket partials are dropped. With is_final 0, status 0 and
                    // realTimeMode false, both the callback and the status update are skipped,
                    // though resultNlog below still runs with isFinal false.
                    if (isFinal || mRequestConfig.realTimeMode || status != 0) {
                        evaluateResponse.isFinalV2 = isFinal;
                        notifyResponseV2(evaluatorCallback, evaluateResponse, uploadResultData.rawMsg);
                        setReqRespStatus(evaluateResponse, isFinal);
                    }
                } else {
                    evaluateResponse.isFinalV2 = true;
                    notifyResponseV2(evaluatorCallback, evaluateResponse, uploadResultData.rawMsg);
                    setReqRespStatus(evaluateResponse, true);
                }
            }
            resultNlog(uploadResultData, isFinal, evaluateResponse);
            // Success bookkeeping runs only on a final success. Zeroing retryCount and
            // firstSendDataTime resets the shared config for the next request.
            if (isFinal && VoiceUtils.isSuccessResponse(evaluateResponse.status)) {
                mRequestConfig.setReceiveResultTime(System.currentTimeMillis());
                LogUtils.printLog("voice_evaluate_result", mRequestConfig, "ZybOnlineEvaluator", System.currentTimeMillis());
                mRatioStat.onSuccess();
                StatistUtils.evaluateDurationStatis(this.mRequestConfig);
                this.mRequestConfig.reqContext.retryCount = 0;
                this.mRequestConfig.firstSendDataTime = 0L;
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
            onErrorData(17, "ZybOnlineEvaluator," + e.getMessage(), evaluatorCallback);
        }
    }

    /**
     * Shifts codes by 10000, so for example 17 becomes 10017.
     */
    @Override
    public int getReportErrorCode(int i) {
        return i + 10000;
    }
}
