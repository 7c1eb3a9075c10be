package com.dradenor.voice.v1.evaluate.upload;

import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Builds the parameters of a voice request, sent as JSON: the evaluation parameters (the
 * reference text to score against, one text in v1, a list with extra flags in v2), the
 * recognition parameters, and those of the on-device engine.
 */
public final class UploadUtil {

    private UploadUtil() {
    }

    public static JSONObject getEvalParamV1(RequestConfig config) {
        JSONObject params = commonParams(config);
        put(params, "text", config.getRefText());
        put(params, "score_type", config.getScoreType());
        return params;
    }

    public static JSONObject getEvalParamV2(RequestConfig config) {
        JSONObject params = commonParams(config);
        put(params, "text", textList(config.refTextV2));
        put(params, "score_type", config.getScoreType());
        putAll(params, config.mAdditionalFlagsMapV2);
        return params;
    }

    public static JSONObject getRecogParamV1(RequestConfig config) {
        return commonParams(config);
    }

    public static JSONObject getRecogParamV2(RequestConfig config) {
        JSONObject params = commonParams(config);
        putAll(params, config.mAdditionalFlagsMapV2);
        return params;
    }

    /** The parameters of the on-device engine: the reference texts and the score type. */
    public static JSONObject constructNativeParams(RequestConfig config, String[] refTextV2) {
        JSONObject params = new JSONObject();
        put(params, "text", textList(refTextV2));
        put(params, "score_type", config.getScoreType());
        putAll(params, config.mAdditionalFlagsMapV2);
        return params;
    }

    private static JSONObject commonParams(RequestConfig config) {
        JSONObject params = new JSONObject();
        put(params, "session_id", config.sessionUUID);
        put(params, "uid", config.zybRequestConfig.getUid());
        put(params, "cuid", config.zybRequestConfig.getCuid());
        put(params, "ak", config.zybRequestConfig.getAkString());
        put(params, "sample_rate", config.recordConfig.sampleRate);
        put(params, "real_score", config.zybRequestConfig.getRealScore());
        put(params, "age_detect", config.zybRequestConfig.mAgeDetect);
        put(params, "from", config.getFrom());
        putAll(params, config.zybRequestConfig.getExtraParams());
        return params;
    }

    private static JSONArray textList(String[] texts) {
        JSONArray array = new JSONArray();
        if (texts != null) {
            for (String text : texts) {
                array.put(text);
            }
        }
        return array;
    }

    private static void putAll(JSONObject params, Map<String, Object> extra) {
        if (extra != null) {
            for (Map.Entry<String, Object> e : extra.entrySet()) {
                put(params, e.getKey(), e.getValue());
            }
        }
    }

    private static void put(JSONObject params, String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException ignored) {
            // only a NaN or infinite number is refused; such a value is left out
        }
    }
}
