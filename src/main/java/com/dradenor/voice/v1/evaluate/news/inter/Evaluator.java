/*
 * Interface for an evaluation engine with life cycle calls (applyConfig, start, feed, stop,
 * cancel, destroy). Results go to the EvaluatorCallback set through setCallback. setValue and
 * getValue read and write settings keyed by Type, and both return an int.
 */
package com.dradenor.voice.v1.evaluate.news.inter;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.voice.v1.evaluate.news.config.GlobalConfig;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;

public interface Evaluator {

    void applyConfig(GlobalConfig globalConfig, RequestConfig requestConfig);
    void start();
    void feed(int len, byte[] content, int contentLen);
    void stop();
    void cancel();
    void destroy();
    void setCallback(EvaluatorCallback cb);
    int setValue(Type type, Object value);
    int getValue(Type type, Object... args);

    /**
     * Keys passed to setValue and getValue.
     */
    enum Type {
        // 引擎类型
        EVALUATOR_TYPE,
        // 引擎状态
        EVALUATOR_STATUS;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    // 引擎使用类型
    interface EvaluatorType {
        // 线上引擎
        int EVALUATOR_TYPE_ONLINE = 0;

        // 离线引擎
        int EVALUATOR_TYPE_NATIVE = 1;

    }
    // 引擎状态类型
    interface EvaluatorStatus {
        // 初始状态
        int REQ_RESP_STATUS_INIT = 1;

        // 请求中
        int REQ_RESP_STATUS_REQ = 2;
        // 请求成功
        int REQ_RESP_STATUS_SUCCESS = 3;
        // 请求失败
        int REQ_RESP_STATUS_FAIL = 4;
    }

}
