package com.dradenor.voice.v1.evaluate.news.inter;

import com.dradenor.voice.v1.evaluate.news.EvaluateResponse;

import org.json.JSONException;

/**
 * 评测引擎回调
 */
public interface EngineCallback {
    /**
     * 连接就绪，可以开始评测
     */
    void onReady() throws JSONException;

    /**
     * 重连成功
     */
    void onReconnect();

    /**
     * 得到评测结果
     */
    void onResult(EvaluateResponse res);

    /**
     * 评测引擎在评测时出错
     */
    void onError(int code, String msg) throws JSONException;

    /**
     * 评测结束
     */
    void onEnd();

    /**
     * 第二版评测结果回调
     */
    void onResultV2(String result);
}
