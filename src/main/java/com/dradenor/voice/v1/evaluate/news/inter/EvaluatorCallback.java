/*
 * Receives Evaluator events: ready, results (onResultV2 also passes a JSON string), errors with a
 * code and message, and an end id.
 */
package com.dradenor.voice.v1.evaluate.news.inter;

import com.dradenor.voice.v1.evaluate.news.EvaluateResponse;

public interface EvaluatorCallback {

    void onReady(Evaluator evaluator);

    void onResult(Evaluator engine, EvaluateResponse response);

    void onResultV2(Evaluator engine, EvaluateResponse result, String json);

    void onError(Evaluator engine, int code, String msg);

    void onEnd(Evaluator engine, int endId);
}
