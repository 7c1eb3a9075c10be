/*
 * Callback contract for voice evaluation: structured or string results, a final JSON payload and
 * an error report.
 */
package app.voice;

import com.dradenor.voice.v1.evaluate.news.EvaluateResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评测结果回调
 **/
public interface EvaluateListener {

    void onResult(@Nullable EvaluateResponse data);

    void onResultV2(@Nullable String data);

    void onEnd(@NotNull JSONObject data);

    /**
     * Implementations may throw JSONException here, so callers must handle it.
     */
    void onError(@NotNull String errorMsg, @Nullable String code) throws JSONException;
}
