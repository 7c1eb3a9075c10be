/*
 * Fills an existing EvaluateResponse from one server message: the scalar fields are overwritten, a
 * null id or type becomes an empty string, and each non-null hypothesis is appended as a new
 * entity.
 */
package com.dradenor.voice.v1.evaluate.model_net;

import com.dradenor.voice.v1.evaluate.news.EvaluateResponse;
import com.google.gson.Gson;

/**
 * Turns the server's evaluation messages into the EvaluateResponse that the evaluators hand on.
 */
public final class ConverterUtils {

    private ConverterUtils() {
    }

    /** Copies a WebSocket message into response; each hypothesis is a copy made through gson. */
    public static void covert(Gson gson, EvaluateResult result, EvaluateResponse response) {
        response.status = result.status;
        response.segment = result.segment;
        response.is_final = result.is_final;
        response.id = result.id == null ? "" : result.id;
        response.type = result.type == null ? "" : result.type;
        // Without a result, the response's result and hypotheses are left exactly as they were.
        if (result.result == null) {
            return;
        }
        response.result.isFinal = result.result.isFinal;
        if (result.result.hypotheses != null) {
            for (EvaluateResult.HypothesesItem item : result.result.hypotheses) {
                if (item != null && item.hypotheses != null) {
                    addHypotheses(response, gson.fromJson(gson.toJson(item.hypotheses), Hypotheses.class));
                }
            }
        }
    }

    public static void addHypotheses(EvaluateResponse response, Hypotheses hypotheses) {
        EvaluateResponse.ResultEntity.HypothesesEntity entity = new EvaluateResponse.ResultEntity.HypothesesEntity();
        entity.setHypotheses(hypotheses);
        // Appends and never clears, so converting two messages into the same response keeps the
        // hypotheses of both.
        response.result.hypotheses.add(entity);
    }
}
