package com.dradenor.voice.v1.evaluate.model_net;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One evaluation message of the WebSocket server (Gson model): its status, segment, id and type,
 * and the result, which is final once the server has heard the whole reference text.
 */
public class EvaluateResult implements Serializable {
    public int status;
    public int segment;
    public int is_final;
    public String id = "";
    public String type = "";
    public Result result = new Result();

    public static class Result implements Serializable {
        @SerializedName("final")
        public boolean isFinal;
        public List<HypothesesItem> hypotheses = new ArrayList<>();

        public boolean isFinalX() {
            return isFinal;
        }
    }

    public static class HypothesesItem implements Serializable {
        public Hypotheses hypotheses = new Hypotheses();
    }

    public int getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }
}
